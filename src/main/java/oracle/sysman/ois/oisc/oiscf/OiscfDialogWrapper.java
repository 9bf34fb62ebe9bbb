/*
 * Represents a dialog from a library catalog as a text block inside an install component. It holds
 * the library ID, the alias, the bean and jar names, a help entity and an ordered list of
 * property-value arguments. The inherited text is the working form: tokenize() feeds the parser in
 * compile and verify, and alias or identifier renames rewrite tokens and store new text with
 * setTextData. Most getters call validate() before reading fields. registerObserver ties argument
 * expressions and a lazily built container to the component and its catalog items, so renames and
 * copies unregister first and register again afterwards.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDialogTable;
import oracle.sysman.oii.oiil.OiilDlgPropertyInfo;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpLibUserToken;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Extends the text block so that text data, tokenize(), validate() and invalidate() come from the
 * parent; the observer, verifier, copy and comparison roles declared here are served by
 * propertyChanging, verify, createCopy and compareTo below.
 */
public class OiscfDialogWrapper extends OiscuTextBlock
								implements OiscsISerializable, OiscfIBlock, OiscfIVisible, Cloneable, 
										   OiscsIObserver,OiscsIVerifiable, OiscdICompareDiffable, OiscfILibrary
{


	/**
	 * Serialization format number: writeObject always writes 180, and initReadObject only acts
	 * when the value read back is 180.
	 */
	private int									m_iVersion = 180;
	private String								m_sDialogName;			// The dialog name
	/**
	 * Stored inverted: isDlgNameSpecified returns the negation, so the default false means the
	 * name counts as specified.
	 */
	private boolean								m_bIsDialogNameUnspecified =	false;
	private String								m_sBeanName;			// The corresponding Java Bean name
	private String								m_sJarName;				// The jar name containing the dialog
	/**
	 * Null when built with the name-only constructor; getAlias then falls back to an empty alias
	 * instead of the library name.
	 */
	private OiiiLibraryID 						m_oLibID;				// To locate the dialog in  the catalog
	protected String							m_sLibAlias = null;		// To locate the dialog in the catalog
	private String								m_sClassName = "";		// The dialog class name
	/**
	 * Taken from the running count at construction, and also embedded in the help ID as
	 * WCE_DIALOG_STRING plus this number; setID updates both so they stay in step.
	 */
	private int									m_nID;					// To track renaming of the dialog
	/**
	 * Transient, so it is lost on deserialization; it is set again by setComponent, copyFrom and
	 * registerObserver with bAdd true, and several methods return early or skip steps while it is
	 * null.
	 */
	private transient OiscsInstallComponent 	m_oComp;
	private OiscuHelpEntity						m_oDlgHelp;				// The dialog help info

	/**
	 * Tag list returned by getObservedList; 600 is one of the tags that propertyChanging vetoes
	 * for referenced variables and constants.
	 */
	public static final int[]					s_aiObserve = {
																600,
															};
	static final long							serialVersionUID = -228393786051074482L;
	/**
	 * Ordered argument list: addProperty keeps every plain argument ahead of the first in-out one,
	 * and the getters index into it by position.
	 */
	private OiscuUniqueVector					m_oPropertyValuePair;
	/**
	 * registerObserver reads this to skip a removal when nothing is registered and to remove first
	 * when asked to add twice.
	 */
	private boolean								m_bRegistered = false;	// Has registered with the comp.

	/**
	 * Built lazily by getLWContainer and transient; clone resets it so a copy never shares the
	 * source's container.
	 */
	private transient OiscsLWContainer				m_oLWContainer=null;
	public static final String					WCE_DIALOG_STRING = "_WCE_Dialog";
	/**
	 * Pushed into the container both by setPhase and when getLWContainer first builds it, so the
	 * container always starts with the current phase.
	 */
	protected int								m_iPhase=0;

	/**
	 * Creates a wrapper from a name alone: no library ID, empty bean and jar names, a fresh ID
	 * from the running count, and a help entity keyed on that ID; the block is marked invalid at
	 * the end.
	 */
	public OiscfDialogWrapper(String dialog) 
	{
		m_oLibID = null;
		m_sBeanName = "";
		m_sJarName  = "";
		m_sDialogName = dialog;
		m_oPropertyValuePair = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		m_nID = OiscsInstallComponent.getRunningCount();
		m_bRegistered = false;
		m_oDlgHelp = new OiscuHelpEntity(WCE_DIALOG_STRING + m_nID);
		// The alias starts as null, so setting "" counts as a change and runs changingAliasName
		// once.
		setAlias("");
		invalidate();
	}

	/**
	 * Same setup as above, but with library, bean and jar given; lid must be non-null because its
	 * name becomes the alias, and this constructor does not invalidate the block.
	 */
	public OiscfDialogWrapper(OiiiLibraryID	lid,
							  String		bean,
							  String		sJarName,
							  String		dialog) 
	{
		m_oLibID = lid;
		m_sBeanName = bean; 
		m_sJarName = sJarName;
		m_sDialogName = dialog;
		m_oPropertyValuePair = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		m_nID = OiscsInstallComponent.getRunningCount();
		m_bRegistered = false;
		m_oDlgHelp = new OiscuHelpEntity(WCE_DIALOG_STRING + m_nID);
		setAlias(lid.getName());
	}

	/**
	 * When a component is given, the alias is looked up in its component catalog under kind 2, the
	 * same value getLibraryType returns. When the component is null, the library name is kept only
	 * in a local, so m_sLibAlias stays null until getAlias fills it in.
	 */
	public OiscfDialogWrapper(OiiiLibraryID			lid,
							  String				bean,
							  String				sJarName,
							  String				dialog,
							  OiscsInstallComponent oComp) 
	{
		m_oLibID = lid;
		m_sBeanName = bean; 
		m_sJarName = sJarName;
		m_sDialogName = dialog;
		m_oPropertyValuePair = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		m_nID = OiscsInstallComponent.getRunningCount();
		m_bRegistered = false;
		m_oDlgHelp = new OiscuHelpEntity(WCE_DIALOG_STRING + m_nID);
		String szAlias = new String("");

		if (oComp != null)
		{
			try
			{
				szAlias = oComp.getComponentCatalog().getAlias(2, lid);
				setAlias(szAlias);
			}
			catch(OiscuNoSuchObjectException excpn)
			{
				// Lookup miss: start from the library's own name, and if the component catalog
				// already holds a library under that name, ask it for a default name instead.
				szAlias = lid.getName();
				
				if (oComp.getComponentCatalog().isLibExisting(szAlias))
				{
					szAlias = oComp.getComponentCatalog().getDefaultName(szAlias);
					OiscfComponentCatalogItem occi = 
							new OiscfComponentCatalogItem(2, szAlias, lid); 
				}
				
				setAlias(szAlias);
			}
		}
		else
		{
			szAlias = lid.getName();
		}
	}

	public int getPhase()
	{
		return m_iPhase;
	}

	/**
	 * Creates the container through getLWContainer if none exists yet, so calling this on a fresh
	 * wrapper also builds its container.
	 */
	public void setPhase(int iPhase)
	{
		m_iPhase = iPhase;
		getLWContainer().setPhase(m_iPhase);
	}

	/** 
	 * Returns the default value of the given member, or null if it has none.
	 */
	public Object getDefaultValue(int memberID)
	{
		// Returns null both without a component and without a flow manager, so setDefaultValues
		// then passes a null name on to setBlockName.
		if (m_oComp == null)
			return null;
		OiscsFlowManager flowMgr = m_oComp.getFlowManager();
		if (flowMgr == null)
			return null;
		// Only member 66 has a default: the flow manager's default name for a flow object; any
		// other ID gives null.
		switch(memberID)
		{
			case 66:
				return flowMgr.getDefaultName("FLOW_OBJECT");
		}
		return null;
	}

	public void setDefaultValues()
	{
		// Passing false marks the resulting name as not user-specified.
		setBlockName((String)getDefaultValue(66), false);
	}

	public void setBlockName(String sName, boolean bSpecified)
	{
		// Order matters: setBlockName goes through setDialogName, which can set the specified flag
		// to true, so the explicit flag is applied afterwards to win.
		setBlockName(sName);
		setIsDlgNameSpecified(bSpecified);
	}

	public void setDialogName(String sName, boolean bSpecified)
	{
		setDialogName(sName);
		setIsDlgNameSpecified(bSpecified);
	}

	public boolean isDlgNameSpecified()
	{
		return !m_bIsDialogNameUnspecified;
	}

	public void setIsDlgNameSpecified(boolean bSpecified)
	{
		m_bIsDialogNameUnspecified = !bSpecified;
	}

	public int getVersion()
	{
		return m_iVersion;
	}

	/**
	 * Returns a clone whose arguments all hold one shared OiscfObject placeholder with type -1.
	 * When the source is valid, clone() gives the copy its own cloned property values, so the
	 * source keeps its arguments; a type error is logged and the clone is still returned.
	 */
	public OiscfDialogWrapper createDummyWrapper()
	{
		OiscfDialogWrapper odw = (OiscfDialogWrapper)clone();
		OiscfObject obj = new OiscfObject();
		try
		{
			Enumeration args = odw.elements();
			while (args.hasMoreElements())
			{
				OiscfPropertyValue opv = (OiscfPropertyValue)args.nextElement();
				opv.setValue(obj);
				opv.setType(-1);
			}
		}
		catch(OiscuTextException excpn)
		{
			OiscuDebug.log(excpn);
		}
		return odw;
	}

	/**
	 * @see OiscfILibrary
	 */
	public String getAlias()
	{
		// Lazily fills a null or blank alias, for example "  " after trimming, with the library
		// name, or with "" when there is no library ID.
		if ((m_sLibAlias == null) || (m_sLibAlias.trim().length() == 0))
		{
			if (m_oLibID != null)
			{
				String szAlias = m_oLibID.getName();
				setAlias(szAlias);
			}
			else
			{
				setAlias("");
			}
		}
		return m_sLibAlias;
	}

	/**
	 * @see OiscfILibrary
	 */
	public void setAlias(String sAlias)
	{
		// sAlias must be non-null because equals is called on it; an unchanged alias skips both
		// the assignment and the text rewrite in changingAliasName.
		if (!sAlias.equals(m_sLibAlias))
		{
			m_sLibAlias = sAlias;
			changingAliasName(m_sLibAlias, sAlias);
		}
	}

	/**
	 * Gets all the queries used in the Dialog
	 */
	public Vector getQueriesUsed()
	{
		// Collects queries into one shared vector: each argument contributes the queries in its
		// value expression, and in-out arguments also those in their default-value expression;
		// non-expression values add nothing.
		int size = m_oPropertyValuePair.size();
		Vector vQueries = new Vector(5,5);
		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if (opv.getValue() instanceof OiscuExpression)
			{
				OiscuExpression value = (OiscuExpression)opv.getValue();
				value.getQueriesUsed(vQueries);
			}
			if (opv.getInOut())
			{
				Object defVal = opv.getDefaultValue();
				if (defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.getQueriesUsed(vQueries);
				}
			}
		}
		return vQueries;
	}

	public void compile()
	{
		// Parses the current text as a dialog; on success the parsed wrapper's state is copied
		// into this one without regenerating text, since the text is already the source. A
		// ParseException only prints a stack trace and leaves this wrapper unchanged.
		OiscpALTokenSupplier supplier = new OiscpALTokenSupplier(tokenize());
		OiscpALParser parser = new OiscpALParser(m_oComp, null, false, 0, 
				supplier, null);
		OiscfDialogWrapper odw = null;
		try
		{
			odw = (OiscfDialogWrapper)parser.compileDialog();
			if (odw != null)
			{
				setProcessedDataValid(true);
				// copyFrom clones the other wrapper's help into this one, so giving it this
				// wrapper's help first keeps the current help settings through the copy; setHelp
				// keeps the other wrapper's help ID.
				odw.setHelp(m_oDlgHelp);
				copyFrom(m_oComp, odw, false);
			}
		}
		catch(ParseException excpn)
		{
			excpn.printStackTrace();
		}
	}

	/**
	 * Creates a DialogWrapper object given an {@link OiiiLibraryID} and {@link OiilDialogInfo}
	 * @param lid Library ID.
	 * @param odi Dialog info.
	 * @param name Name of the dialog.
	 * @return {@link OiscfDialogWrapper}.
	 */
	public static OiscfDialogWrapper createDialogWrapper(OiiiLibraryID lid, OiilDialogInfo odi, String name,
														OiscsInstallComponent oComp)
	{
		// Builds a wrapper from catalog dialog info with one argument per property info: a
		// placeholder value, the converted value type, LITERAL type, and in-out arguments required
		// while plain ones are optional. Add and lookup failures are logged and the wrapper built
		// so far, or null if construction failed, is returned.
		OiscfDialogWrapper odw = null;

		OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
    
		String sInternalName = odi.getInternalName();

		try
		{
			odw = new OiscfDialogWrapper(lid,
										sInternalName, 
										oCatalog.getJarName(lid), 
										name,
										oComp);
			// Replaces the ID taken in the constructor with a new running count, and setID also
			// moves the help ID to match it.
			odw.setID(OiscsInstallComponent.getRunningCount());

			Enumeration propInfoList = odi.getPropertyInfoList();
			while(propInfoList.hasMoreElements()){

				OiilDlgPropertyInfo propInfo = (OiilDlgPropertyInfo) propInfoList.nextElement();
				OiscfPropertyValue opv = new OiscfPropertyValue(propInfo.getName());

				opv.setValue((Object) new OiscfObject());
        
				opv.setValueType(OiscsVariable.toAjantaVarType(propInfo.getType()));

				boolean bInOut = propInfo.inOut();
				// setPropertyWithoutValidate below inserts plain arguments before the first in-out
				// one, so the in-out flag set here decides each argument's position.
				opv.setInOut(new Boolean(bInOut));
				
				if(bInOut)
					opv.setOptional(false);
				else
					opv.setOptional(true);

				try
				{
					opv.setType(OiscfPropertyValue.LITERAL);
				}
				catch(OiscuTextException excpn)
				{
					OiscuDebug.log(excpn);
				}
        
				opv.setInternalName(propInfo.getInternalName());
				opv.setDescription(propInfo.getDescription());
        
				// The bean is only consulted when osp.gui is set and not "true" in any case: unset
				// or "TRUE" skips it, while "false" loads the bean panel and reads initial values.
				if (System.getProperty("osp.gui") != null &&
					!(System.getProperty("osp.gui")).equalsIgnoreCase("true"))
				{
					LWContainer  oBeanPanel = (LWContainer )oCatalog.getDialogInstance(lid, sInternalName);
					Object initialVal = getBeanPropertyValue(oBeanPanel,propInfo.getInternalName());

					// Only plain arguments take the bean's current value; in-out arguments, and
					// plain ones whose getter gave null or failed, get type -1 instead.
					if (initialVal != null && opv.getInOut() == false)
					{
						opv.setValue(initialVal);
					}
					else
					{
						try
						{
							opv.setType(-1);
						}
						catch(OiscuTextException excpn)
						{
							OiscuDebug.log(excpn);
						}
					}
				}

				// Skips validate(), since the wrapper is still being filled in and has no parsed
				// text yet.
				odw.setPropertyWithoutValidate(opv);
			}
		}
		catch(OiscuNoSuchObjectException excpn)
		{
			OiscuDebug.log(excpn);
		}
		catch(OiscuTextException excpn)
		{
			OiscuDebug.log(excpn);
		}
		catch(OiscuCannotAddException excpn)
		{
			OiscuDebug.log(excpn);
		}
        
		return odw;
	}

	/**
	 * Calls a public no-argument getter named "get" plus the property name as given, so internal
	 * name "Title" calls getTitle(); no case change is applied. Any failure, whether a missing
	 * method, an access problem or an exception in the getter, is printed and yields null.
	 */
	private static Object getBeanPropertyValue(LWContainer  oBeanPanel, String sPropName)
	{
		try
		{
			Method getter;
			getter   = oBeanPanel.getClass().getMethod("get"+sPropName,new Class[] {});
			Object result = getter.invoke(oBeanPanel, new Object[] {});
			return result;
		}
	    catch (Exception e)
		{
			OiscuDebug.print("Error in setting bean method .. ");
			OiscuDebug.print("method name not found for property: "+ sPropName + " is: " + "get"+sPropName);
			return null;
		}
	}

	/**
	 * Finds a dialog given the alias and dialog name. 
	 * @param alias Library alias name to be used to get the library ID.
	 * @param dialogName Internal name of the dialog.
	 * @return {@link OiilDialogInfo} Dialog info.
	 * @exception OiscuNoSuchObjectException If the alias is illegal or library not in catalog or dialog not in catalog
	 */
	public static OiilDialogInfo findDialog(String alias, String dialogName)
			throws OiscuNoSuchObjectException 
	{
		// Searches the global catalog: for each dialog library it resolves the alias to a library
		// ID and, on a match, compares internal names ignoring case.
		OiscfCatalog catalog = OiscfCatalog.getCatalog();
		
		Enumeration dialogLibs = catalog.getDialogLibs();
		  
		while(dialogLibs.hasMoreElements())
		{
			OiilDialogTable table = (OiilDialogTable) dialogLibs.nextElement();

			OiiiLibraryID lid = table.getLibraryID();
			
			// The alias is resolved inside the loop, so with no dialog libraries at all the loop
			// never runs and the result is S_ILLEGAL_DIALOG_NAME even for an unknown alias.
			OiiiLibraryID reqlid = catalog.getLibID(alias);
			
			if(reqlid == null)
				throw new OiscuNoSuchObjectException("S_ILLEGAL_ALIAS_RAW", null, null);
			
			// A table without a library ID ends the whole search with this exception, even if a
			// later table would have matched.
			if(lid == null)
				throw new OiscuNoSuchObjectException("S_LIBRARY_NOT_IN_CATALOG", null, null);
			
			if(lid.equals(reqlid))
			{
				Enumeration dialog = table.getDialogInfoList();
				while(dialog.hasMoreElements())
				{
					OiilDialogInfo dInfo = (OiilDialogInfo) dialog.nextElement();
					if(dialogName.equalsIgnoreCase(dInfo.getInternalName()))
						return dInfo;
				}
			}
		}
		throw new OiscuNoSuchObjectException("S_ILLEGAL_DIALOG_NAME", null, null);
	}

	/**
	 * Finds a dialog given an alias and a dialog name
	 * @param alias Library alias name to be used to get the library ID. 
	 * @param dialogName Internal name of the dialog.
	 * @return {@link OiilDialogInfo} Dialog info.
	 */
	public static OiilDialogInfo findDialog(String 				alias, 
											String 				dialogName,
											OiscsInstallComponent oComp) 
												throws OiscuNoSuchObjectException 
	{
		// Unlike the two-argument form, the alias is resolved once before the loop, first through
		// the component's catalog under kind 2 and then through the global catalog when that
		// lookup fails or no component is given.
		OiscfCatalog catalog = OiscfCatalog.getCatalog();

		OiiiLibraryID reqlid;
		if (oComp != null)
		{
			OiscfComponentCatalog oCompCatalog = oComp.getComponentCatalog();
			try
			{
				reqlid = oCompCatalog.getLibraryID(2, alias);
			}
			catch(OiscuNoSuchObjectException excpn)
			{
				reqlid = catalog.getLibID(alias);
			}
		}
		else
		{
			reqlid = catalog.getLibID(alias);
		}
		
		if(reqlid == null)
			throw new OiscuNoSuchObjectException("S_ILLEGAL_ALIAS_RAW", null, null);

		Enumeration dialogLibs = catalog.getDialogLibs();
		  
		while(dialogLibs.hasMoreElements())
		{
			OiilDialogTable table = (OiilDialogTable) dialogLibs.nextElement();

			OiiiLibraryID lid = table.getLibraryID();
			
			
			if(lid == null)
				throw new OiscuNoSuchObjectException("S_LIBRARY_NOT_IN_CATALOG", null, null);
			
			if(lid.equals(reqlid))
			{
				Enumeration dialog = table.getDialogInfoList();
				while(dialog.hasMoreElements())
				{
					OiilDialogInfo dInfo = (OiilDialogInfo) dialog.nextElement();
					if(dialogName.equalsIgnoreCase(dInfo.getInternalName()))
						return dInfo;
				}
			}
		}
		throw new OiscuNoSuchObjectException("S_ILLEGAL_DIALOG_NAME", null, null);
	}

	/**
	 * Get all the queries used in the Dialog.
	 * @param comp Install Component.
	 * @return {@link Vector} List of {@link OiscfQueryWrapper}.
	 */
	public Vector getQueriesUsed(OiscsInstallComponent comp)
	{
		// Same collection as getQueriesUsed() above, but passes the component to each expression
		// for the lookup.
		int size = m_oPropertyValuePair.size();
		Vector vQueries = new Vector(5,5);
		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if (opv.getValue() instanceof OiscuExpression)
			{
				OiscuExpression value = (OiscuExpression)opv.getValue();
				value.getQueriesUsed(vQueries, comp);
			}
			if (opv.getInOut())
			{
				Object defVal = opv.getDefaultValue();
				if (defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.getQueriesUsed(vQueries, comp);
				}
			}
		}
		return vQueries;
	}

	public void setComponent(OiscsInstallComponent oComp)
	{
		m_oComp = oComp;
	}

	/** 
	 * Sets the help file for the specified platform
	 */
	public void setHelpFileFor(int platform, String sHelpFile) throws OiscuTextException
	{
		m_oDlgHelp.setHelpFor(platform, sHelpFile);
	}

	/** 
	 * Gets the help file name for the specified platform
	 */
	public String getHelpFileNameFor(int platform)
	{
		return m_oDlgHelp.getHelpFileNameFor(platform);
	}

	/** 
	 * Sets the help block
	 */
	public void setHelp(OiscuHelpEntity help)
	{
		// Takes a clone of the given help but keeps this dialog's help ID, so the help stays keyed
		// to this dialog's ID.
		String id = m_oDlgHelp.getID();
		m_oDlgHelp = (OiscuHelpEntity)help.clone();
		m_oDlgHelp.setID(id);
	}

	/**
	 * Creates the dialog wrapper help configuration info.
	 */
	public void createDialogHelp()
	{
		// Discards any configured help files and starts over with an entity keyed on the current
		// ID.
		m_oDlgHelp = new OiscuHelpEntity(WCE_DIALOG_STRING + m_nID);
	}

	/** 
	 * Gets the help block
	 */
	public OiscuHelpEntity getHelp()
	{
		return m_oDlgHelp;
	}

	/** 
	 * Gets the size.
	 */
	public int getArgumentsSize()
	{
		return m_oPropertyValuePair.size();
	}
	/**
	 * Get the Property Values 
	 * if (bReturnImplicit == true) it returns the implicit properties as well
	 * else it returns the other properties
	 */

	public OiscuUniqueVector getArguments(boolean bReturnImplicit, boolean bInArgs, boolean bInOutArgs)
	{
		// An argument is kept when (bInArgs and it is plain) or (bInOutArgs and it is in-out), and
		// when it is either not implicit or bReturnImplicit is true. For example getInputArguments
		// passes (false, true, false) and gets only plain, non-implicit arguments. The returned
		// vector is new but holds the same argument objects.
		OiscuUniqueVector vSupportedPlatforms = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		int iNumArgs = m_oPropertyValuePair.size();

		if(m_oPropertyValuePair == null ||
		   m_oPropertyValuePair.size() == 0)
		   	return vSupportedPlatforms;

	    for(int i=0; i<iNumArgs; i++)
	    {
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if(((bInArgs &&  !opv.getInOut()) || (bInOutArgs && opv.getInOut())) &&(
					(!opv.isImplicit()) || bReturnImplicit))
			{
				try
				{
					vSupportedPlatforms.addElement(opv);
				}
				catch (OiscuCannotAddException excpn)
				{
					OiscuDebug.log(excpn);
				}
			}
		}
		return vSupportedPlatforms;
	}

	/**
	 * Get the Property Values 
	 * if (bReturnImplicit == true) it returns the implicit properties as well
	 * else it returns the other properties
	 */
	public OiscuUniqueVector getArguments(boolean bReturnImplicit)
	{
		return getArguments(bReturnImplicit, true, true);
	}

	/**
	 * Gets all the arguments
	 */
	public OiscuUniqueVector getArguments()
	{
		return getArguments(false, true, true);
	}

	/**
	 * Gets the input arguments
	 */
	public OiscuUniqueVector getInputArguments()
	{
		return getArguments(false, true, false);
	}

	/**
	 * Gets the output arguments
	 */
	public OiscuUniqueVector getOutputArguments()
	{
		return getArguments(false, false, true);
	}

	/**
	 * @see oracle.sysman.ois.oisc.oiscf.OiscfILibrary
	 */
	public int getLibraryType()
	{
		// Kind 2 is the same value used for dialog entries in the catalog lookups in this file,
		// where 1 is used for query libraries.
		return 2;
	}

	/** 
	 * Returns the library ID
	 */
	public OiiiLibraryID getLibraryID()
	{
		validate();
		return m_oLibID;
	}
	
	/** 
	 * Gets all the supported platform for the dialog
	 */ 
	public int[] getSupportedPlatforms()
	{
		try
		{
			// A conversion failure of the platform vector gives null rather than an empty array.
			return OiscuHelper.vectorToIntArr(m_oLibID.getPlatforms());
		}
		catch(OiscuTextException excpn)
		{
			return null;
		}
	}
	
	/** 
	 * Changes the library for this dialog
 	 */ 
	public void setLibraryID(OiiiLibraryID id, OiscsInstallComponent oComponent) throws OiscuCantChngPropExcpn
	{
		// Does nothing when the ID is unchanged.
		if ((m_oLibID != null) &&
			(m_oLibID.equals(id)))
			return;
		
		OiscfCatalog ctlg = OiscfCatalog.getCatalog();
		OiscfCatalogItem oItem = null;
		try
		{
			oItem = ctlg.getItem(id, 2);
		}
		catch(OiscuNoSuchObjectException excpn)
		{
		}
		
		// If the catalog has a dialog entry (kind 2) for the ID, the wrapper adopts it. Otherwise,
		// if the ID names a query library (kind 1), every query this dialog uses whose library is
		// compatible is moved to that ID, and m_oLibID is left as it was. Lookup and retarget
		// failures are ignored.
		if (oItem != null)
		{
			m_oLibID = id;
		}
		else
		{
			try
			{
				oItem = ctlg.getItem(id, 1);
				if (oItem != null)
				{
					Vector vQueries = getQueriesUsed();
					int nQueries = vQueries.size();
					for(int j = 0; j < nQueries; j++)
					{
						OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt(j);
						
						if (id.isCompatible(oqw.getLibraryID()))
						{
							try
							{
								oqw.setLibraryID(id, m_oComp);
							}
							catch(OiscuCannotAddException excpn)
							{
							}
							catch(OiscuTextException excpn)
							{
							}
						}
					}
				}
			}
			catch(OiscuNoSuchObjectException excpn)
			{
			}
		}

		// A flow-items change is recorded whenever a component is given, whichever branch above
		// ran.
		if (oComponent != null)
		{
			OiscsComponentChangeManager oCompChngMgr = oComponent.getComponentChangeManager();

			if (oCompChngMgr != null)
			{
				try
				{
					oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);									
				}
				catch(OiscuTextException excpn)
				{
					OiscuDebug.log(excpn);
				}
			}
		}
	}


	public void updateText()
	{
		// Regenerates the inherited text from the current fields through getString().
		setTextData(getString());
	}

	/**
	* Gets the internal ID of the dialog
	 */
	public int getID()
	{
		return m_nID;
	}

	/**
	* Sets the internal ID of the dialog
	 */
	public void setID(int id)
	{
		m_nID = id;
		m_oDlgHelp.setID(WCE_DIALOG_STRING + m_nID);
	}

	/**
	* Gets the Java Bean name for the dialog
	 */
	public String getBeanName()
	{
		validate();
		return m_sBeanName;
	}

	/**
	* Gets the Jar Name for the dialog
	 */
	public String getJarName()
	{
		validate();
		return m_sJarName;
	}


	/** 
	 * Returns an enumeration of all the property value pairs associated with this dialog wrapper
	 */
	public final synchronized Enumeration elements()
	{
		// validate() runs first, so callers enumerate the arguments of the current text.
		validate();
		return m_oPropertyValuePair.toVector().elements();
	}

	public String getDialogName()
	{
		return m_sDialogName;
	}

	public void setDialogName(String name)
	{
	    // Flag rules: null to "" marks the name specified, and any change from a non-null name to
	    // a different one does too; null to a non-empty name or an unchanged name leaves the flag
	    // alone. For example "dlg1" to "dlg2" sets it, while null to "x" does not.
	    if (m_sDialogName == null && name != null && name.equals(""))
			setIsDlgNameSpecified(true);

		if ( (m_sDialogName != null) && (!m_sDialogName.equals(name)) )
		{
			setIsDlgNameSpecified(true);
		}

		m_sDialogName = name;
	}

	/**
	 * @see OiscfIBlock
	 */
	public int getBlockType()
	{
		return 2;
	}

	/**
	 * @see OiscfIBlock
	 */
	public String getBlockName()
	{
		return m_sDialogName;
	}

	public void setClassName(String s)
	{
		m_sClassName = s;
	}
	
	public String getClassName()
	{
		return m_sClassName;
	}

	/**
	 * @see OiscfIBlock
	 */
	public void setBlockName(String sBlockName)
	{
		// An unchanged non-null name returns at once. Otherwise observers are removed under the
		// old state, the dialog and container are renamed, and observers are added again so they
		// see the new name.
		if ( (sBlockName != null) && (m_sDialogName != null) && (m_sDialogName.equals(sBlockName)) )
			return;
		
		if (m_oComp != null)
		{
			registerObserver(m_oComp, false);
		}

		setDialogName(sBlockName);

		m_oLWContainer = getLWContainer();
		m_oLWContainer.setName(m_sDialogName);

		if (m_oComp != null)
		{
			registerObserver(m_oComp, true);
		}
	}

	public String toString()
	{
		return getDisplayName();
	}


	/**
	 * Adds a new OiscfPropertyValue to the dictionary
	 * @param propertyName language name of the property
	 * @param value value of the property
	 * @param type Type of value.
	 */
	private void addProperty(String propertyName, Object value, int type) 
							throws OiscuCannotAddException
	{
		m_oPropertyValuePair.addElement( new OiscfPropertyValue(propertyName, value, type) );
	}

	/**
	 * Keeps every plain argument ahead of the in-out ones: with [a, b, X] where X is in-out,
	 * adding plain c stops the scan at index 2 and gives [a, b, c, X], while an in-out argument
	 * always goes to the end.
	 */
	private void addProperty(OiscfPropertyValue opv) 
							throws OiscuCannotAddException
	{
		int nArgs = m_oPropertyValuePair.size();

		// If the addition is INOUT, or the number
		// of properties is zero, simply add the object
		// to the unique-vec, in which case it will be
		// added to the end of the vector.
		if (opv.getInOut() || nArgs == 0)
		{
			m_oPropertyValuePair.addElement(opv);
			return;
		}

		// The addition is not an inout, so put it in before
		// the first object that is an inout.

		int i = 0;
		for (/* empty */; i < nArgs; i++)
		{
			OiscfPropertyValue prop = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if (prop.getInOut())
				break;
		}

		m_oPropertyValuePair.insertElementAt(opv, i);
	}

	/**
	 * Linear, case-sensitive match of each internal name against propertyName with quotes
	 * stripped; returns null when nothing matches.
	 */
	private OiscfPropertyValue findProperty(String propertyName)
	{
		OiscfPropertyValue tempPair = null;
		for (int i = 0; i < m_oPropertyValuePair.size(); i++)
		{
			tempPair = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if(tempPair.getInternalName().equals( OiscuHelper.stripQuotes(propertyName) ))
				break;
			tempPair = null;
		}
		return tempPair;
	}

	/**
	 * Sets a OiscfPropertyValue associated with a dialog
	 * @param opv A OiscfPropertyValue object containing the property name and its associated value
	 * @exception OiscuTextException
	 * @exception OiscuCannotAddException
	 */
	public void setProperty(OiscfPropertyValue opv) 
							throws OiscuTextException, OiscuCannotAddException
	{
		validate();
		setPropertyWithoutValidate(opv);
	}

	public void setPropertyWithoutValidate(OiscfPropertyValue opv)
			throws OiscuTextException, OiscuCannotAddException
	{
		// An existing argument with the same internal name is updated in place through copyFrom,
		// so its identity and list position are kept; only a new name goes through addProperty.
		OiscfPropertyValue tempPair = findProperty(opv.getInternalName() );
		if (tempPair == null)
			addProperty(opv);
		else
		{
			if (tempPair.getValue() instanceof OiscsVariable)
			{
				OiscsVariable v = (OiscsVariable)tempPair.getValue();
			}
			tempPair.copyFrom(opv);
		}

		// When the incoming value is a variable, its type is set to the argument's value type; any
		// failure is only printed.
		if (opv.getValue() instanceof OiscsVariable)
		{
			OiscsVariable v = (OiscsVariable)opv.getValue();
			try
			{
				v.setType(opv.getValueType());
			}
			catch(Exception excpn)
			{
				excpn.printStackTrace();
			}
		}
	}

	/**
	 * Returns the number of properties (in-out and positional) associated with this Dialog
	 * @return int Number of properties
	 */
	public int getSize()
	{
		validate();
		if (m_oPropertyValuePair == null)
			return 0;
		return m_oPropertyValuePair.size();
	}

	public void removeAllArgs()
	{
		validate();
		m_oPropertyValuePair.removeAllElements();
	}

	/**
	 * Gets the property value at the specified index
	 * @param i Index
	 * @return OiscfPropertyValue Property
	 */
	public OiscfPropertyValue getProperty(int i)
	{
		validate();
		// Out-of-range indexes, including negative ones, return null instead of throwing.
		if (i >= 0 && i < m_oPropertyValuePair.size())
			return (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
		else
			return null;
	}

	/**
	 * Gets the property value with the given name, or null if there is none
	 */
	public OiscfPropertyValue getProperty(String propertyName)
	{
		validate();
		OiscfPropertyValue tempPair = null;

		OiscfPropertyValue opv = findProperty(propertyName);

		return opv;
	}

	/**
	 * Returns the display name of the dialog
	 */
	public String getDisplayName()
	{
		return m_sDialogName;
	}

//----------------------------------------------------------------------------
//		Methods called by the verifier
//----------------------------------------------------------------------------

	/** 
	 * For a given component get all the constants used in any of its propert value pairs
	 */
	public void getConstantsUsed(Vector vConstants)
	{
		// Only value expressions are scanned; default values of in-out arguments add no constants,
		// and a null vector returns at once.
		if (vConstants == null)
			return;
		
		validate();
		
		if (m_oPropertyValuePair == null)
			return;
		
		int nProperties = m_oPropertyValuePair.size();

		for ( int i = 0; i < nProperties; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			Object value = opv.getValue();
			if (value instanceof OiscuExpression)
			{
				((OiscuExpression)value).getConstantsUsed(vConstants);
			}
		}
	}

	/** 
	 * Verifies the dialog: reports deprecation, checks the block name, compiles the
	 * dialog text, checks the arguments for lexical errors and verifies the help.
	 */
	public void verify(Object o, int[] plats, OiscgIMessageListener ml, int[] aiFdbk,
					OiscmThreadStatus oThreadStatus) throws OiscmAbortException
	{			
		oThreadStatus.canContinue();

		// Logs a progress message, then a deprecation warning from the global catalog (a failed
		// lookup is skipped) and a block-name check. It then compiles the text with the listener
		// attached, adds the parser's error and warning counts into aiFdbk when it has exactly two
		// slots, checks the arguments for lexical errors, and finally verifies the help.
		Object[] info = new Object[1];
		info[0] = this.getDisplayName();

		String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_DIALOG"), info);
		OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 
						2,
						sInfo);
					
		OiscuHelper.logError(oInfo, ml, aiFdbk);

		try
		{
			// Check if the OiilDialogInfo is marked as a DeprecatedDialog
			OiilDialogInfo dInfo = findDialog(m_sLibAlias, m_sDialogName);

			if (dInfo != null && dInfo.isDeprecated())
			{
				String sDep = dInfo.getDeprecatedDescription();
				OiscuErrorInformation oDep = new OiscuErrorInformation(this,
																	   1,
																	   sDep);
				OiscuHelper.logError(oDep, ml, aiFdbk);
			}
		}
		catch(OiscuNoSuchObjectException excpn)
		{
		}

		if (!OiscuHelper.validateBlockName(getBlockName()))
		{
			String sErrorMsg = OisrbResourceLoader.getString("S_INVALID_BLOCKNAME");
			OiscuErrorInformation oErr = 
					new OiscuErrorInformation(this, 0, sErrorMsg);
			OiscuHelper.logError(oErr, ml, aiFdbk);
		}

		// compile
		OiscpALTokenSupplier supplier = new OiscpALTokenSupplier(tokenize());
		OiscpALParser parser = new OiscpALParser(m_oComp, null, false, 0, 
				supplier, ml);
		try
		{
			parser.compileDialog();
		}
		catch(ParseException excpn)
		{
			OiscuErrorInformation err = new 
				OiscuErrorInformation(this, 0, getBlockName() + " : " + excpn.getMessage());
			OiscuHelper.logError(err, ml, aiFdbk);
		}

		if (aiFdbk != null && aiFdbk.length == 2)
		{
			aiFdbk[0] += parser.getErrors();
			aiFdbk[1] += parser.getWarnings();
		}

		// o must be an OiscsInstallComponent; any other type fails with ClassCastException at this
		// cast.
		OiscsInstallComponent comp = (OiscsInstallComponent)o;
		if (m_oPropertyValuePair != null)
		{
			int size = m_oPropertyValuePair.size(); 

			// The argument checks can replace null in-out values with placeholders, so observers
			// are removed for the loop and registered again afterwards.
			registerObserver(comp, false);

			for (int i = 0; i < size; i++)
			{
				OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);

				// Plain arguments with a real expression are checked in value mode (0); in-out
				// arguments are checked in default mode (1) when their default is an expression.
				if ( !(opv.getValue() instanceof OiscfObject) && !opv.getInOut())
				{
					if (opv.getValue() instanceof OiscuExpression)
					{
						verifyLexicalErrors(opv, aiFdbk, ml, 0);
					}
				}
							
				if (opv.getInOut())
				{
					if(opv.getValue() == null){
						opv.setValue(new OiscfObject());
					}

					if (opv.getDefaultValue() instanceof OiscuExpression)
					{
						verifyLexicalErrors(opv, aiFdbk, ml, 1);
					}
				}
			}

			registerObserver(comp, true);
		}
		oThreadStatus.canContinue();
		m_oDlgHelp.verify(comp.getSLVizer(), plats, ml, aiFdbk, oThreadStatus);
	}

	private void verifyLexicalErrors(OiscfPropertyValue opv, int[] aiFdbk, OiscgIMessageListener ml, int defValue)	
	{
		// Step 1: extract the tokens from the expression
		OiscuExpression value = null;
		Object oVal = null;
		// A nonzero defValue selects the default value, otherwise the value; null, empty strings
		// and other types are skipped.
		if (defValue != 0)
			oVal = opv.getDefaultValue();
		else
			oVal = opv.getValue();

		if (oVal == null)
			return;

		String szValue = null;
		if (oVal instanceof OiscuExpression)
		{	
			szValue = ((OiscuExpression)oVal).getStringValue(); 
		}
		else if (oVal instanceof String)
			szValue = (String)oVal;

		try
		{
			if (szValue != null && szValue.length() > 0)
			{
				// Tokenizing only serves to raise TokenMgrError: the token vector is discarded,
				// and a lexical error is reported naming the argument's property.
				Vector tokens = OiscuHelper.tokenize(szValue);
			}
		}
		catch(TokenMgrError excpn)
		{
			OiscuDebug.log(excpn);
			Object[] errArgs = new Object[1];
			errArgs[0] = opv.getProperty();
			String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LEXICAL_ERROR_DIALOG_ARGUMENT"), errArgs);
			OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
			OiscuHelper.logError(err, ml, aiFdbk);
		}

	}

	private void verifyPropertyValueExpression(OiscsInstallComponent comp, OiscfPropertyValue opv, int[] aiFdbk, 
											   OiscgIMessageListener ml, int defValue, boolean bShowLexicalErrors)	
	{
		// Step 1: extract the tokens from the expression
		OiscuExpression value;
		// The value or default is cast to OiscuExpression, so it must be one. With a parsed
		// expression it is tokenized and parsed with the argument's value type and the
		// expression's queries, and the parsed result replaces the value or default. Otherwise a
		// non-blank code string is verified instead.
		if (defValue != 0)
			value = (OiscuExpression)opv.getDefaultValue();
		else
			value = (OiscuExpression)opv.getValue();

		value.createExpressionFlow(comp);

		if( value.getValue() != null && value.getSize() > 0)
		{
			try
			{
				Vector tokens = OiscuHelper.tokenize(comp, value);
				OiscpALTokenSupplier supplier = new OiscpALTokenSupplier(tokens);
				OiscpALParser parser = 
					new OiscpALParser(comp, null, false, opv.getValueType(), 
							supplier, ml);
				parser.setInfoTable(OiscuHelper.getQueriesUsed(value));

				try
				{
					if (defValue != 0)
						opv.setDefaultValue(parser.Expressions(true, true, null));
					else
						opv.setValue(parser.Expressions(true, true, null));
				}
				catch (ParseException excpn)
				{
					// bShowLexicalErrors picks what gets reported: true reports only
					// TokenMgrError, false reports only ParseException and adds the parser's error
					// and warning counts.
					if (!bShowLexicalErrors)
					{
						OiscuErrorInformation err = new OiscuErrorInformation(this,
																			  0,
																			  getDisplayName() + " : " + excpn.getMessage());
						OiscuHelper.logError(err, ml, aiFdbk);		
					}
				}

				if (!bShowLexicalErrors && aiFdbk != null && aiFdbk.length == 2)
				{
					aiFdbk[0] += parser.getErrors();
					aiFdbk[1] += parser.getWarnings();
				}
			}
			catch(TokenMgrError excpn)
			{
				if (bShowLexicalErrors)
				{
					OiscuDebug.log(excpn);
					Object[] errArgs = new Object[1];
					errArgs[0] = opv.getProperty();
					String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LEXICAL_ERROR_DIALOG_ARGUMENT"), errArgs);
					OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
				}
			}
		}
		else if (value.getStringValue() != null && value.getStringValue().trim().length() > 0)
		{
		    // No parsed expression, verify the code string instead.
			try
			{
				value.verifyCodeString(comp, aiFdbk, ml, opv.getProperty());				
			}
			catch (ParseException excpn)
			{
				if (!bShowLexicalErrors)
				{
					OiscuErrorInformation err = new OiscuErrorInformation(this,
																		  0,
																		  excpn.getMessage());
					OiscuHelper.logError(err, ml, aiFdbk);		
				}
			}
			catch(TokenMgrError excpn)
			{
				if (bShowLexicalErrors)
				{
					Object[] errArgs = new Object[1];
					errArgs[0] = opv.getProperty();
					String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LEXICAL_ERROR_DIALOG_ARGUMENT"), errArgs);
					OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
				}
			}
		}
	}

	public void cleanup()
	{
		int size = getSize();

		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if (opv.getType() == OiscfPropertyValue.VARIABLE && opv.getValue() instanceof OiscsVariable)
			{
				OiscsVariable oVar = (OiscsVariable)opv.getValue();
			}
		}

	}

//----------------------------------------------------------------------------------------------
//			Methods called by the GUI/verifier etc.
//----------------------------------------------------------------------------------------------

	/** 
	 * Called by the component when an observed property changes.
	 * @param propname Tag of the change.
	 */ 
	public void propertyChanging(int propname,Object old, Object newValue)throws OiscuCantChngPropExcpn
	{
		// Tags 600 and 699 veto any change to a referenced variable or constant; 601, 603, 800 and
		// 802 rewrite or check this dialog after validate(); 602 is always vetoed; other tags are
		// ignored. newValue must match each case's cast: String for 601, Integer for 602, Boolean
		// for 603.
		switch(propname)
		{
		case 600:
		case 699:
			if (old instanceof OiscsVariable)
				throw new OiscuCantChngPropExcpn(getDisplayName() + ": " +
												 OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
			else if (old instanceof OiscsConstant)
				throw new OiscuCantChngPropExcpn (getDisplayName() + ": " +
												 OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
			break;
		case 601:
		    validate();
			changingIdenName((OiscsIdentifier)old, (String)newValue);
			break;
		case 602:
		    validate();
			int iNewValue = ((Integer)newValue).intValue();
			changingIdenType((OiscsIdentifier)old, iNewValue);
			break;
		case 603:
		    validate();
			boolean bNewValue = ((Boolean)newValue).booleanValue();
			changingIdenExported((OiscsIdentifier)old, bNewValue);
			break;
		case 800:
		    validate();
			String oldAlias = (String)old;
			String newAlias = (String)newValue;
			changingAliasName(oldAlias, newAlias);
			break;
		case 802:
		    validate();
			changingLibraryID((OiiiLibraryID)old, (OiiiLibraryID)newValue);
			break;
		default:
			// No operation
			break;
		}
	}

	/**
	 * Replaces each library-user token whose library name equals oldAlias, ignoring case, with a
	 * kind-102 token built from newAlias, ".", and the token's name, so "libA.Foo" becomes
	 * "libB.Foo"; other tokens are kept. The text is then rebuilt by joining each token's
	 * textualize() output. An empty token list returns early without updating the alias.
	 */
	public void changingAliasName(String oldAlias, String newAlias)
	{
		Vector vTkns = new Vector(5,5);
		vTkns = tokenize();

		int iSize = vTkns.size();
		if (iSize == 0)
			return;
		boolean bAliasFound = false;
		int i;
		for (i = 0; i < iSize; i++)
		{
			bAliasFound = false;

			OiscpLibUserToken repTkn = new OiscpLibUserToken(102, "");
			Object o = vTkns.elementAt(i);
			if (o instanceof OiscpLibUserToken)
			{
				OiscpLibUserToken oTkn = (OiscpLibUserToken)o;
				String szLibraryName = oTkn.getLibraryName();
				String szName = oTkn.getName();
				repTkn = oTkn;
				if (oldAlias.equalsIgnoreCase(szLibraryName))
				{
					repTkn = 
						new OiscpLibUserToken(
								102, 
								newAlias + "." + szName);
				}
				vTkns.setElementAt(repTkn, i);
				continue;
			}
		}

		StringBuffer sText = new StringBuffer("");
		for (i = 0; i < iSize; i++)
		{
			sText.append(((OiscpToken)vTkns.elementAt(i)).textualize());
		}
		m_sLibAlias = newAlias;
		setTextData(sText.toString());
	}

	/**
	 * Handles a change of the library ID.
	 * @param old Old library ID.
	 * @param newValue New library ID.
	 * @exception OiscuCantChngPropExcpn
	 */
	private void changingLibraryID(OiiiLibraryID old, 
								   OiiiLibraryID newValue)
				throws OiscuCantChngPropExcpn
	{
		setLibraryID(newValue, m_oComp);
	}

	/**
	 * Handles a rename of an identifier referenced by the dialog.
	 * @param v Identifier being renamed.
	 * @param name New name
	 * @exception OiscuCantChngPropExcpn
	 */ 
	private void changingIdenName(OiscsIdentifier v, String name) 
				throws OiscuCantChngPropExcpn
	{
		Vector vTkns = new Vector();
		vTkns = tokenize();

		int iSize = vTkns.size();
		if (iSize == 0)
			return;

		boolean bNameFound = false;
		Vector newTkns = new Vector();
		int i;
		for ( i = 0; i < iSize; i++)
		{
			bNameFound = false;

			OiscpGenericToken repTkn = new OiscpGenericToken(103, "");
			Object o = vTkns.elementAt(i);
			if (o instanceof OiscpGenericToken)
			{
				OiscpGenericToken oTkn = (OiscpGenericToken)o;
				if (oTkn.kind == 103)
				{
					String szValue = oTkn.image;
					if ( szValue.equalsIgnoreCase(v.getName()) )
					{
						repTkn = new OiscpGenericToken(103, name);
						bNameFound = true;
					}
				}
			}

			if (bNameFound)
				newTkns.addElement(repTkn);
			else
				newTkns.addElement(vTkns.elementAt(i));
			
		}

		String sText = new String("");
		for ( int j = 0; j < iSize; j++)
		{
			sText = sText + ((OiscpToken)newTkns.elementAt(j)).textualize();
		}
		setTextData(sText);

		// Nothing more to update if the new text is not valid.
		if (!isValid())
			return;

		int size = m_oPropertyValuePair.size();
		for (i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if (opv.getValue() instanceof OiscuExpression)
			{
				OiscuExpression value = (OiscuExpression)opv.getValue();
				value.identifierNameChanged(v, name);
			}
			if (opv.getInOut())
			{
				Object defVal = opv.getDefaultValue();
				if (defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.identifierNameChanged(v, name);
				}
			}
		}
		boolean bError = false;
		Enumeration enumeration = elements();
		while(enumeration.hasMoreElements())
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)enumeration.nextElement();

			String parameter;
			String newValue = "";
			if(opv.getType() == OiscfPropertyValue.LITERAL &&
			   opv.getValueType() == OiscsIdentifier.STRING &&
			   opv.getValue() instanceof String)
			{
				// Replaces each "%old%" occurrence, using the display name, until none are left:
				// with display name "HOME" and new name "NEW", "a%HOME%b%HOME%" becomes
				// "a%NEW%b%NEW%" after two passes.
				boolean bSubstrFound = true;
				parameter = (String) opv.getValue();
				do
				{
					String varStr = "%"+v.getDisplayName()+"%";
					int index = parameter.indexOf(varStr);	
					if (index != -1)
					{
						newValue = parameter.substring(0, index) + 
								   "%" + 
								   name + 
								   "%" + 
								   parameter.substring(index+varStr.length());
						parameter = newValue;
					}
					else
						bSubstrFound = false;
				} while(bSubstrFound);
				opv.setValue(parameter);
			}
		}
	}


	/** 
	 * When an identifier name is changed,
	 * this method will recursively set the expressions of each of
	 * the properties. This is so that the expressions will get the
	 * new tokens for the newly renamed object. Without this step, the
	 * tokens will remain the same.
	 */
	public void handleRefIdNameChange()
	{
		// Lets each value expression, and each in-out default expression, refresh its tokens
		// against the component; an invalid block is skipped.
		validate();
		if (!isValid())
			return;

		int size = m_oPropertyValuePair.size();
		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			if (opv.getValue() instanceof OiscuExpression)
			{
				OiscuExpression value = (OiscuExpression)opv.getValue();
				value.handleRefIdNameChange(m_oComp);
			}
			if (opv.getInOut())
			{
				Object defVal = opv.getDefaultValue();
				if (defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.handleRefIdNameChange(m_oComp);
				}
			}
		}
	}

	/** 
	 * Handles a change of the type of an identifier, which is not allowed.
	 * @param v Identifier being changed<br> 
	 * @param type Value of the new type of the identifier<br> 
	 * @exception OiscuCantChngPropExcpn 
	 */ 
	private void changingIdenType(OiscsIdentifier v, int type)
				throws OiscuCantChngPropExcpn
	{
		// Always throws: a referenced variable or constant may never change type.
		String error = "";
		if (v instanceof OiscsVariable)
		{
			error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
		}
		else
		{
			error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
		}

		throw new OiscuCantChngPropExcpn(error);
	}
	
	/** 
	 * Handles a change of the exportability of an identifier.
	 * @param v Object reference being changed.
	 * @param bExported New value if exportable<br> 
	 * @exception OiscuCantChngPropExcpn
	 */ 
	private void changingIdenExported(OiscsIdentifier v, boolean bExported)
				throws OiscuCantChngPropExcpn
	{
		// Only turning a variable non-exported can be vetoed, and only when an in-out argument's
		// expression has that variable as its first element; constants and turning export on
		// always pass.
		String error = "";
		if (v instanceof OiscsVariable)
		{
			int size = m_oPropertyValuePair.size();
			for (int i = 0; i < size; i++)
			{
				OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
				if (opv.getInOut() && opv.getValue() != null && opv.getValue() instanceof OiscuExpression)
				{
					Object param = ((OiscuExpression)opv.getValue()).getAt(0);
					if (param instanceof OiscsVariable && v.equals(param))
					{
						if(!bExported)
						{
							error = OisrbResourceLoader.getString("S_VARIABLE_PUBLIC_CHANGE_NOT_ALLOWED");
							throw new OiscuCantChngPropExcpn(error);
						}
					}
				}
			}
		}
	}

	public boolean isExternal()
	{
		return false;
	}
	
	public int[]getObservedList()
	{
	    return s_aiObserve;
	}
	
	public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
	{
		// Adding while already registered first runs a full removal so nothing is registered
		// twice; removing while unregistered is a no-op.
		if(m_bRegistered && bAdd){
            registerObserver(oComp, false);
		}

		if (!m_bRegistered && !bAdd)
			return;

		m_oLWContainer = getLWContainer();

		if (m_oPropertyValuePair == null)
			return;
		
		validate();
		
		boolean      bLoadedFromText    = false;
		boolean      bTextComp          = oComp.isTextInstallUnit();

		// For text install units the component variables are loaded first, and argument
		// expressions are only attached if loading succeeded. Both branches assume every argument
		// value that is not an OiscfObject is an OiscuExpression, and attach the shared container
		// to it before registering.
		if(bTextComp)
		{
			if(!oComp.getIdentifierManager().isCompVariablesLoaded())
				oComp.getIdentifierManager().loadCompVariables();

		    if(oComp.getIdentifierManager().isCompVariablesLoaded())
		    {
			    for(int i=0; i<m_oPropertyValuePair.size(); i++)
				{	
		    		OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
		    	    if (!(opv.getValue() instanceof OiscfObject))
		    	    {
		    	        OiscuExpression value = (OiscuExpression)opv.getValue();
						if(opv.getInOut() && !(opv.getDefaultValue() instanceof OiscfObject)){
		    	    	    OiscuExpression valNew = (OiscuExpression)opv.getDefaultValue();
							valNew.setLWContainer(m_oLWContainer);
		    	    	    valNew.registerObserver( oComp, bAdd);
						}
                    	
		    	        value.setLWContainer(m_oLWContainer);
		    	        value.registerObserver( oComp, bAdd);
					}
		    	}
	    	}
		}
		else
		{
	 	    for(int i=0; i<m_oPropertyValuePair.size(); i++)
	 	    {
				OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			    if (!(opv.getValue() instanceof OiscfObject))
			    {
			    	OiscuExpression value = (OiscuExpression)opv.getValue();

			    	if(opv.getInOut() && !(opv.getDefaultValue() instanceof OiscfObject)){
			    	   	OiscuExpression valNew = (OiscuExpression)opv.getDefaultValue();
						valNew.setLWContainer(m_oLWContainer);
			   	    	valNew.registerObserver( oComp, bAdd);
					}

			    	value.setLWContainer(m_oLWContainer);
			    	value.registerObserver( oComp, bAdd);
			   	}
			}
		}

		// The container itself observes the component, and registerCatalogItems hooks it to the
		// catalog items; the component is remembered only on add, and the flag records the final
		// state.
		if(bAdd)
			oComp.addObserver(m_oLWContainer);
		else
			oComp.removeObserver(m_oLWContainer);

		registerCatalogItems(oComp, bAdd);

		if (bAdd)
		{
			m_oComp = oComp;
		}
		m_bRegistered = bAdd;
	}

	private void registerCatalogItems(OiscsInstallComponent oComp, boolean bAdd)
	{
		// Finds the component-catalog item for this dialog's alias and library (kind 2), creating
		// and adding one when alias and ID are present, then attaches or detaches the container.
		// The same is done for each query's library under kind 1, so items may be created even
		// during removal.
		OiscfComponentCatalog occ = oComp.getComponentCatalog();
		if (occ == null)
			return;

		OiscfComponentCatalogItem occi = occ.getCatalogItem(2, m_sLibAlias, m_oLibID);
		if (occi == null)
		{
			if (m_sLibAlias != null && m_sLibAlias.length() != 0 && m_oLibID != null)
			{
				occi = new OiscfComponentCatalogItem(2, m_sLibAlias, m_oLibID);
				try
				{
					occ.addLibrary(2, occi);
				}
				catch(OiscuTextException excpn)
				{
					OiscuDebug.log(excpn);
				}
			}
		}
		
		if (!bAdd)
		{
			if (occi != null)
				occi.removeObserver(getLWContainer());
		}
		else
		{
			if (occi != null)
				occi.addObserver(getLWContainer());
		}

		Vector vQueries = getQueriesUsed(oComp);
		if (vQueries != null)
		{
			int iSize = vQueries.size();
			for (int i = 0; i < iSize; i++)
			{
				OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt(i);
				occi = occ.getCatalogItem(1, oqw.getAlias(), oqw.getLibraryID());
				if (occi == null)
				{
					String szAlias = oqw.getAlias();
					OiiiLibraryID olid = oqw.getLibraryID();
					if (szAlias != null && szAlias.length() != 0 && olid != null)
					{
						occi = new OiscfComponentCatalogItem(1, oqw.getAlias(), oqw.getLibraryID());
						try
						{
							occ.addLibrary(1, occi);
						}
						catch(OiscuTextException excpn)
						{
							OiscuDebug.log(excpn);
						}
					}
				}
				
				if (!bAdd)
				{
					if (occi != null)
						occi.removeObserver(getLWContainer());
				}
				else
				{
					if (occi != null)
						occi.addObserver(getLWContainer());
				}
			}
		}
	}
		
	public OiscsLWContainer getLWContainer()
	{
		// Built once, as container type 4 named after the block name and set to the current phase;
		// later calls return the same instance.
		if (m_oLWContainer != null)
			return m_oLWContainer;

		String sName = getBlockName();
		int iContainerType = 4;
		m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);

		m_oLWContainer.setPhase(m_iPhase);
		return m_oLWContainer;
	}
	
	public void updateLWContainer(OiscsLWContainer oLWContainer)
	{
		// Brings a container passed in up to date with the current block name and phase, without
		// storing it.
		oLWContainer.setName(getBlockName());
		oLWContainer.setPhase(getPhase());
	}

	/** 
	 * Clones the components without cloning the installcomponent
	 */
	public synchronized Object clone()
	{
		// An invalid block gets only the shallow super.clone, sharing the argument list and
		// library ID. A valid one gets a new library ID with the same name, versions, install
		// version and a cloned platform vector, cloned arguments re-added in order, a cloned help
		// and its own container. The component is shared.
		validate();

		OiscfDialogWrapper newOdw = (OiscfDialogWrapper)super.clone();
		if (!isValid())
			return newOdw;
			
		OiiiVersion ver = new OiiiVersion(m_oLibID.getVersion().toString());
		OiiiVersion replaceVer = new OiiiVersion(m_oLibID.getReplaceVersion().toString());
		Vector plats = (Vector)m_oLibID.getPlatforms().clone();

		OiiiLibraryID newLid = new OiiiLibraryID(m_oLibID.getName() ,ver ,plats ,replaceVer);
		newLid.setInstVer(m_oLibID.getInstVer());
		newOdw.m_oLibID = newLid;

		newOdw.m_oPropertyValuePair = 
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		newOdw.m_oComp = m_oComp;
		int iSize = m_oPropertyValuePair.size();
			
		for(int i = 0; i < iSize; i++)
		{
			try
			{
				OiscfPropertyValue value = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
				newOdw.addProperty((OiscfPropertyValue)value.clone());
			}
			catch(OiscuCannotAddException excpn)
			{
			}
		}
		newOdw.m_oDlgHelp = (OiscuHelpEntity)m_oDlgHelp.clone();

		newOdw.m_oLWContainer = null;

		// setPhase builds the clone's container through getLWContainer, since it was reset just
		// above.
		newOdw.setPhase(m_iPhase);
		
		return newOdw;
	}

	/**
	 * Copies the properties of the supplied OiscfDialogWrapper to this object
	 */
	public void copyFrom(OiscsInstallComponent oComp, OiscfDialogWrapper odw)
	{
		// Regenerates text after copying, unlike the three-argument form when bUpdateText is
		// false.
		copyFrom(oComp, odw, true);
	}

	public void copyFrom(OiscsInstallComponent oComp, OiscfDialogWrapper odw, boolean bUpdateText)
	{
		// Observers are removed before the arguments change and added again at the end, so
		// registration follows the new arguments.
		registerObserver( oComp, false);

		setProcessedDataValid(true);
		
		m_nID = odw.m_nID;
		m_sDialogName = odw.m_sDialogName;

		m_oLWContainer = getLWContainer();
		m_oLWContainer.setName(m_sDialogName);

		m_sJarName = odw.m_sJarName;
		m_sBeanName = odw.m_sBeanName;
		m_sClassName = odw.m_sClassName;
		m_sLibAlias = odw.m_sLibAlias;

		int iSize = odw.getSize();
 
		if (m_oPropertyValuePair != null)
			m_oPropertyValuePair.removeAllElements();
		else
			m_oPropertyValuePair = 
                              new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        
		for(int i = 0; i < iSize; i++)
		{
			try
			{
				// Argument objects are shared with odw, as is the library ID, so later edits
				// through either wrapper affect both.
				OiscfPropertyValue value = odw.getProperty(i);
				// The property is shared, not cloned
				m_oPropertyValuePair.addElement(value);
			}
			catch(OiscuException excpn)
			{
			}
		}
		m_oLibID = odw.m_oLibID;
		m_oDlgHelp = (OiscuHelpEntity)odw.getHelp().clone();
		// Help is cloned so the two wrappers keep separate help, then synced with the component's
		// SLV handler.
		m_oDlgHelp.updateSLVs(oComp.getSLVizer());
		setPhase(odw.getPhase());
		if (oComp != null)
		{
			OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
			if (oCompChngMgr != null)
			{
				try
				{
					oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);									
				}
				catch(OiscuTextException excpn)
				{
					OiscuDebug.log(excpn);
				}
			}
			m_oComp = oComp;
		}
		if (bUpdateText)
			updateText();

		registerObserver( oComp, true);
	}

	public void initReadObject(Object oHint)
	{
		// A stream tagged 180 marks the block invalid and names the dialog through
		// updateBlockName("dialog"); a missing help entity is recreated from the ID.
		switch(m_iVersion)
		{
			case 180:
				invalidate();
				m_sDialogName = updateBlockName("dialog");
				break;
			default:
				break;
		}

		if (m_oDlgHelp == null)
		{
			m_oDlgHelp = new OiscuHelpEntity(WCE_DIALOG_STRING + m_nID);
		}
	}

	private void readObject170(ObjectInputStream in) throws IOException, ClassNotFoundException,
															OiscuCannotAddException
	{
		// Read object references
		try
		{
			// Reads the ID as an Integer and then the help entity; stream errors are only printed.
			Integer iID = (Integer)in.readObject();
			m_nID = iID.intValue();

			m_oDlgHelp = (OiscuHelpEntity)in.readObject();
		}
		catch(StreamCorruptedException excpn)
		{
			excpn.printStackTrace();
		}
		catch(IOException excpn)
		{
			excpn.printStackTrace();
		}
	}
    
	/** 
	 * A custom implementation of readObject to take care of backward-compatibility issues w\ releases
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException,
															OiscuCannotAddException
	{
		try
		{
			// Version and components
			Object firstObj = in.readObject();
			// The first object gives the format: an Integer is the version and is followed by ID
			// and help; a String is the bean name of a layout without help; anything else is the
			// help followed by the bean name. Those two layouts then carry jar, name, library ID,
			// ID, an int count and that many property values.
			if (firstObj instanceof Integer)
			{
				Integer oVersion = (Integer)firstObj;
				m_iVersion = oVersion.intValue();
				
				readObject170(in);
			}
			else
			{
				if (firstObj instanceof String)
				{
					m_sBeanName = (String)firstObj;
				}
				else
				{
					m_oDlgHelp = (OiscuHelpEntity)firstObj;
					m_sBeanName = (String)in.readObject();
				}

				m_sJarName = (String)in.readObject();
				m_sDialogName = (String)in.readObject();
		
				// Read object references
				m_oLibID = (OiiiLibraryID)in.readObject();

				Integer id = (Integer)in.readObject();
				m_nID = id.intValue();


				// Properties re-built
				m_oPropertyValuePair = 
					new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
				int size = in.readInt();
				for (int i = 0; i < size; ++i)
				{
					m_oPropertyValuePair.addElement((OiscfPropertyValue)in.readObject());
				}

				for (int i = 0; i < size; ++i)
				{
					OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
				}	

				updateText();
			}
		}
		catch(StreamCorruptedException excpn)
		{
			excpn.printStackTrace();
			// On a corrupt stream, reading falls back to the ID-and-help layout.
			readObject170(in);
		}
		catch(IOException excpn)
		{
			excpn.printStackTrace();
			throw excpn;			
		}

		// Runs after every successful format, so the version handling and the help check always
		// apply.
		initReadObject(null);
	}

	/** 
	 * A custom implementation of writeObject to allow backward compatibility
	 */
	private void writeObject(ObjectOutputStream out)
									throws IOException, ClassNotFoundException,
											OiscuCannotAddException
	{
		IOException ioExcpn = null;

		// The fields are saved, cleared, and put back in the finally block before any IOException
		// is rethrown, so the object keeps its state even when writing fails.
		String sDialogName = m_sDialogName;
		String sBeanName = m_sBeanName;
		String sJarName = m_sJarName;
		OiiiLibraryID oLibID = m_oLibID;
		String sLibAlias = m_sLibAlias;
		String sClassName = m_sClassName;
		OiscuUniqueVector oPropertyValuePair = m_oPropertyValuePair;

		m_sDialogName = null;
		m_sBeanName = null;
		m_sJarName = null;
		m_oLibID = null;
		m_sLibAlias = null;
		m_sClassName = null;
		m_oPropertyValuePair = null;
		
		// Forces the written version to 180, which readObject reads through its Integer branch and
		// initReadObject then handles.
		m_iVersion = 180;

		try
		{
			// Version and components
			out.writeObject(new Integer(m_iVersion));

			out.writeObject(new Integer(m_nID));
			out.writeObject(m_oDlgHelp);
		}
		catch(IOException excpn)
		{
			ioExcpn = excpn;
		}
		finally
		{
			m_sDialogName = sDialogName;
			m_sBeanName = sBeanName;
			m_sJarName = sJarName;
			m_oLibID = oLibID;
			m_sLibAlias = sLibAlias;
			m_sClassName = sClassName;
			m_oPropertyValuePair = oPropertyValuePair;
		
			if (ioExcpn != null)
				throw ioExcpn;
		}
	}

	/** 
	 * Creates a deep copy of the dialog wrapper
	 */
	public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables,
									 Vector vMLs,
									 OiscmThreadStatus oThreadStatus)
				throws OiscmAbortException
	{
		// Deep copy for another component: the new name comes from the name table at index 8,
		// keyed by display name, and is null if absent. Unlike clone, the new library ID gets no
		// install version, and each argument is copied through its own createCopy.
		OiiiVersion ver = new OiiiVersion(m_oLibID.getVersion().toString());
		OiiiVersion replaceVer = new OiiiVersion(m_oLibID.getReplaceVersion().toString());
		Vector plats = (Vector)m_oLibID.getPlatforms().clone();
		OiiiLibraryID newLid = new OiiiLibraryID(m_oLibID.getName() ,ver ,plats ,replaceVer);

		Hashtable oVarTable = (Hashtable)vNameTables.elementAt(8);
		String sNewName = (String)oVarTable.get(getDisplayName());

		OiscfDialogWrapper newOdw = new OiscfDialogWrapper(newLid, m_sBeanName, m_sJarName, sNewName);
		newOdw.m_oPropertyValuePair = 
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		newOdw.m_oComp = oComp;
		int iSize = m_oPropertyValuePair.size();
		for(int i = 0; i < iSize; i++)
		{
			try
			{
				OiscfPropertyValue value = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
				newOdw.addProperty(
					(OiscfPropertyValue)value.createCopy(oComp, vNameTables, 
														 vMLs, oThreadStatus));
			}
			catch(OiscuCannotAddException excpn)
			{
			}
		}
		
		// Keeps the source's ID rather than the running count from the constructor; setID moves
		// the help ID to match.
		newOdw.setID(m_nID);
		newOdw.m_oDlgHelp = (OiscuHelpEntity)m_oDlgHelp.clone();
		
		return newOdw;
	}

	/** 
	 * Retrieves the editable text from the OiscuEditableStringInfo of the expression
	 * for displaying in the grid
	 */
	public String getExprnString(OiscuExpression exprn)
	{
		return (new OiscpTokenizer().getEditableString(exprn));
	}

	/** 
	 * Compares the dialog names, ignoring case
	 */
	public int compareTo(OiscuIComparable otherObject)
								throws OiscuDiffObjMismatchException
	{
		// Compares lower-cased names, so "Alpha" sorts before "beta"; any other type throws
		// OiscuDiffObjMismatchException.
		if(otherObject instanceof OiscfDialogWrapper)
		{
			return (m_sDialogName.toLowerCase().
					compareTo(((OiscfDialogWrapper)otherObject).m_sDialogName.toLowerCase()));
		}
		else
		{
			throw new OiscuDiffObjMismatchException("Objects don't match. Expecting " + 
													getClass() +
													" but got :" + 
													otherObject.getClass());
		}
	}

	public void convertToText(OiscsInstallComponent comp)
	{
		validate();
		// Converts plain arguments' value expressions, skipping placeholders, and in-out
		// arguments' default expressions.
		int size = m_oPropertyValuePair.size();
		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			Object  opvVal = null;
			boolean bInOut = opv.getInOut();

			opvVal = opv.getValue();
			if (opvVal != null && !(opvVal instanceof OiscfObject) && !bInOut)
			{
				if (opvVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)opvVal;
					exp.convertToText(comp);
				}
			}
				
			if (bInOut)
			{
				Object defVal = opv.getDefaultValue();
				if (defVal != null && defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.convertToText(comp);
				}
			}
		}
	}

	public void convert161(OiscsInstallComponent comp)
	{
		// Same pass as convertToText, calling convert161 on the expressions instead.
		int size = getSize();
		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			Object  opvVal = null;
			boolean bInOut = opv.getInOut();

			opvVal = opv.getValue();
			if (opvVal != null && !(opvVal instanceof OiscfObject) && !bInOut)
			{
				if (opvVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)opvVal;
					exp.convert161(comp);
				}
			}
				
			if (bInOut)
			{
				Object defVal = opv.getDefaultValue();
				if (defVal != null && defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.convert161(comp);
				}
			}
		}
	}

	public void convert170(OiscsInstallComponent comp)
	{
		int size = getSize();
		for (int i = 0; i < size; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue)m_oPropertyValuePair.elementAt(i);
			Object  opvVal = null;
			boolean bInOut = opv.getInOut();

			opvVal = opv.getValue();
			if (opvVal != null && !(opvVal instanceof OiscfObject) && !bInOut)
			{
				if (opvVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)opvVal;
					exp.convert170(comp);
				}
			}
				
			// Also resets the optional flag to match createDialogWrapper, so in-out is required
			// and plain is optional, and additionally converts in-out value expressions.
			if (bInOut)
			{
				opv.setOptional(false);
				if (opvVal != null && !(opvVal instanceof OiscfObject) && opvVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)opvVal;
					exp.convert170(comp);
				}
			}
			else
			{
				opv.setOptional(true);
			}
				
			if (bInOut)
			{
				Object defVal = opv.getDefaultValue();
				if (defVal != null && defVal instanceof OiscuExpression)
				{
					OiscuExpression exp = (OiscuExpression)defVal;
					exp.convert170(comp);
				}
			}
		}

		OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
		String szAlias;
		try
		{
			// The alias comes from the global catalog, or its default alias for this library when
			// none is recorded.
			szAlias = oCatalog.getAlias(getLibraryID());
		}
		catch(OiscuNoSuchObjectException excpn)
		{
			szAlias = oCatalog.getDefaultAlias(getLibraryID());
		}
		
		m_sLibAlias = szAlias;
		// Set without calling registerObserver, so the next registerObserver call with bAdd true
		// first runs a removal pass.
		m_bRegistered = true;

		// Renames to the internal form of the block name, which unregisters and re-registers when
		// a component is set, then regenerates the text.
		setBlockName(OiscuHelper.makeInternalName(getBlockName()));

		setTextData(getString());
	}

}
