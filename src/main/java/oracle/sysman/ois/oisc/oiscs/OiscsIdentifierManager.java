/*
 * Keeps a component's constants, component variables, installer variables and patch base variables
 * in one Hashtable keyed by name. Each value is a lightweight identifier whose getHWRef gives the
 * full object. Most query methods walk that table and filter by the lightweight type flags.
 * Lookups try the exact key first and then a case-insensitive scan. Adding, removing and editing
 * report to the component's change manager, and variables are loaded lazily from text or from the
 * binary location under a set of load-state flags. The text methods read identifiers from parsed
 * sections and write them back out as [CONSTANTS] and [VARIABLES] blocks.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiid.OiidVariablesList;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Owns the name-to-lightweight-identifier table for m_oComponent. Results built with addAscending
 * are ordered, while plain Vector results follow Hashtable enumeration order, which is
 * unspecified. Several methods dereference m_oIdentifiersTable without a null check, so the table
 * must exist before they are called.
 */
public final class OiscsIdentifierManager extends OiscsObjectManager implements
		OiscsITextualize, OiscsIOffloadable
{
	// Maps identifier names to their lightweight identifiers
	private Hashtable m_oIdentifiersTable;
	/**
	 * Load state for non-text components; setAllObjectsLoaded and setVariablesLoaded both write
	 * this same field, and isCompVariablesLoaded reads it only when the component is not a text
	 * install unit.
	 */
	private transient boolean m_bCompVariablesLoaded;
	/**
	 * Tri-state used only for text install units; loadCompVariables moves it from 0 to 1 on
	 * success or to -1 on an IOException, and updateUserVariablesFromText sets it to 1 when the
	 * text defines no user variables.
	 */
	private transient int m_iTextVariablesLoaded = 0; // Used in a create on
	// demand pattern
	// -1 means loading failure
	// 0 means not loaded
	// 1 means loaded successfully
	private transient boolean m_bIgnoreTextVariables; // Skips loading the
	// variables from text
	
	protected transient boolean m_bIdentifiersLoaded = true;
	/**
	 * Same tri-state scheme as m_iTextVariablesLoaded, but for constants loaded by
	 * updateIdentifiersFromText; verify stops with a fatal error when it is -1.
	 */
	protected transient int m_iTextIdentifiersLoaded = 0; // Used in a create
	
	// on demand pattern
	// -1 means loading
	// failure
	// 0 means not
	// loaded
	// 1 means loaded
	// successfully
	
	// default vars
	private boolean m_bIsProdhomeUnspecified = false;
	/**
	 * Both default-variable flags are stored inverted, so their initial false means "specified"
	 * until a constructor or setter clears them.
	 */
	private boolean m_bIsPreReqUnspecified = false;
	
	/**
	 * Created lazily by addToStringVarsInActionsVector; the getter hands out a fresh empty Vector
	 * while this is null.
	 */
	private transient Vector m_vStringVarNamesInActions;
	/**
	 * Like m_uvUninitedVars, this is only stored and returned here; while null the getter returns
	 * a new empty vector, so additions made to that returned vector are not kept.
	 */
	private transient OiscuUniqueVector m_uvInitedVars;
	private transient OiscuUniqueVector m_uvUninitedVars;
	
	/**
	 * Marks both default installer variables as unspecified before setDefaultValues, so
	 * setDefaultValues adds PROD_HOME and PRE_REQUISITE to the new table and leaves both flagged
	 * unspecified.
	 */
	public OiscsIdentifierManager(OiscsInstallComponent oComponent)
	{
		this(oComponent, true);
		setIsInstVariablesSpecified(false);
		setDefaultValues();
	}
	
	/**
	 * With bCreate false the table stays null and the loaded flag stays false; the caller must
	 * then supply a table through setIdentifiers before using methods that enumerate it.
	 */
	public OiscsIdentifierManager(OiscsInstallComponent oComponent,
			boolean bCreate)
	{
		super(oComponent);
		if (bCreate)
		{
			m_oIdentifiersTable = new Hashtable();
			setAllObjectsLoaded(true);
		}
	}
	
	/**
	 * Returns the live list when one exists, so callers that add to it change this manager's
	 * state; callers that get the empty fallback do not.
	 */
	public Vector getStringVarsInActionsVector()
	{
		if (m_vStringVarNamesInActions == null)
		{
			return new Vector();
		}
		return m_vStringVarNamesInActions;
	}
	
	public void setStringVarsInActionsVector(Vector vInput)
	{
		m_vStringVarNamesInActions = vInput;
	}
	
	/**
	 * Null names and names already present (by String equals, so case matters) are dropped; for
	 * example adding "A", "A", "a" keeps "A" and "a".
	 */
	public void addToStringVarsInActionsVector(String sStr)
	{
		if (m_vStringVarNamesInActions == null)
		{
			m_vStringVarNamesInActions = new Vector();
		}
		if (sStr != null && !m_vStringVarNamesInActions.contains(sStr))
		{
			m_vStringVarNamesInActions.addElement(sStr);
		}
	}
	
	/**
	 * The fallback vector is typed to OiscsVariable like the stored one, but it is new on every
	 * call and not kept.
	 */
	public OiscuUniqueVector getUninitedVarsVector()
	{
		if (m_uvUninitedVars == null)
		{
			return new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsVariable");
		}
		return m_uvUninitedVars;
	}
	
	public OiscuUniqueVector getInitedVarsVector()
	{
		if (m_uvInitedVars == null)
		{
			return new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsVariable");
		}
		return m_uvInitedVars;
	}
	
	public void setInitedVarsVector(OiscuUniqueVector uvInited)
	{
		m_uvInitedVars = uvInited;
	}
	
	public void setUninitedVarsVector(OiscuUniqueVector uvInited)
	{
		m_uvUninitedVars = uvInited;
	}
	
	/**
	 * Member ID 70 returns a new PROD_HOME installer variable and 71 a new PRE_REQUISITE one,
	 * built by the getDefault methods rather than taken from the table; any other ID gives null.
	 */
	public Object getDefaultValue(int memberID)
	{
		
		switch (memberID)
		{
			case 70:
				return getDefaultProdHome();
				
			case 71:
				return getDefaultPreReq();
		}
		return null;
	}
	
	/**
	 * Adds a default only for the variables flagged unspecified, and each add resets its flag to
	 * unspecified again through the boolean overloads.
	 */
	public void setDefaultValues()
	{
		if (!isProdHomeSpecified())
		{
			addDefaultProdHome(false);
		}
		
		if (!isPreReqSpecified())
		{
			addDefaultPreReq(false);
		}
	}
	
	/**
	 * The stored flag is inverted, so this negates m_bIsProdhomeUnspecified.
	 */
	public boolean isProdHomeSpecified()
	{
		return !m_bIsProdhomeUnspecified;
	}
	
	public void setIsProdHomeSpecified(boolean bSpecified)
	{
		m_bIsProdhomeUnspecified = !bSpecified;
	}
	
	public boolean isPreReqSpecified()
	{
		return !m_bIsPreReqUnspecified;
	}
	
	public void setIsPreReqSpecified(boolean bSpecified)
	{
		m_bIsPreReqUnspecified = !bSpecified;
	}
	
	/**
	 * Sets both default installer variables at once; the no-argument constructor calls it with
	 * false so setDefaultValues adds both.
	 */
	public void setIsInstVariablesSpecified(boolean bSpecified)
	{
		setIsProdHomeSpecified(bSpecified);
		setIsPreReqSpecified(bSpecified);
	}
	
	/**
	 * Builds a new read-only STRING installer variable bound to m_oComponent without adding it to
	 * the table. If the constructor throws the result is null; if setType or enableReadOnly
	 * throws, a partly configured variable is returned.
	 */
	public OiscsInstallerVariable getDefaultProdHome()
	{
		OiscsInstallerVariable var = null;
		
		try
		{
			var = new OiscsInstallerVariable(OiidVariablesList
				.getVariable("PROD_HOME"), m_oComponent);
			var.setType(OiscsIdentifier.STRING);
			
			// setting the PROD_HOME variable as read-only
			var.enableReadOnly(true);
		} catch (OiscuEnumException e)
		{
			e.printStackTrace();
		} catch (OiscuCantModifyObjectExcpn e)
		{
			e.printStackTrace();
		} catch (OiscuTextException e)
		{
			// Prints the trace of a freshly made Throwable, so the output shows this call path
			// rather than the caught exception's details.
			new Throwable().printStackTrace();
		}
		
		return var;
	}
	
	/**
	 * Same construction as getDefaultProdHome but for PRE_REQUISITE; the same null or partly
	 * configured results apply when a step fails.
	 */
	public OiscsInstallerVariable getDefaultPreReq()
	{
		OiscsInstallerVariable var = null;
		
		try
		{
			var =
				new OiscsInstallerVariable(OiidVariablesList
					.getVariable("PRE_REQUISITE"), m_oComponent);
			var.setType(OiscsIdentifier.STRING);
			
			// setting the PRE_REQUISITE variable as read-only
			var.enableReadOnly(true);
		} catch (OiscuEnumException e)
		{
			e.printStackTrace();
		} catch (OiscuCantModifyObjectExcpn e)
		{
			e.printStackTrace();
		} catch (OiscuTextException e)
		{
			new Throwable().printStackTrace();
		}
		
		return var;
	}
	
	/**
	 * Adds a new PROD_HOME entry unless one already exists under the exact key. In that case the
	 * newly built object is returned, not the stored one, and nothing is registered. On a fresh
	 * add it records an INSTALLER_VARIABLES ADDED change and registers the component as an
	 * observer of the variable.
	 */
	public OiscsInstallerVariable addDefaultProdHome()
	{
		OiscsInstallerVariable var = getDefaultProdHome();
		
		// Shorthand
		String sName = var.getName();
		// Check if a variable with that name already exists
		if (m_oIdentifiersTable.containsKey(var.getName()))
		{
			return var;
		}
		// The table stores the lightweight form, so this lid is what later lookups and getHWRef
		// calls go through.
		OiscsLWIdentifier lid = var.getLWIdentifier();
		
		if (m_oComponent.getName() != null)
		{
			OiscuDebug.print("Adding PROD_HOME variable to the component "
				+ m_oComponent.getName());
		}
		
		m_oIdentifiersTable.put(sName, lid);
		
		// register a change for the Prod_Home variable addition
		{
			try
			{
				m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.ADDED);
			} catch (OiscuTextException e)
			{
				new Throwable().printStackTrace();
			}
		}
		// Registration happens after the put, so the variable is already findable by name when
		// observation starts.
		var.registerObserver(m_oComponent, true);
		
		return var;
	}
	
	/**
	 * addDefaultProdHome never touches the flag, so it is set afterwards; setDefaultValues passes
	 * false to keep PROD_HOME marked unspecified after adding it.
	 */
	public void addDefaultProdHome(boolean bSpecified)
	{
		addDefaultProdHome();
		
		// reset the flag
		setIsProdHomeSpecified(bSpecified);
	}
	
	/**
	 * Mirrors addDefaultProdHome for PRE_REQUISITE, but also calls setDefaultPreReqFail(false) on
	 * both the early-return path and the fresh-add path.
	 */
	public OiscsInstallerVariable addDefaultPreReq()
	{
		OiscsInstallerVariable var = getDefaultPreReq();
		
		// Shorthand
		String sName = var.getName();
		// Check if a variable with that name already exists
		if (m_oIdentifiersTable.containsKey(var.getName()))
		{
			var.setDefaultPreReqFail(false);
			return var;
		}
		OiscsLWIdentifier lid = var.getLWIdentifier();
		
		if (m_oComponent.getName() != null)
		{
			OiscuDebug
				.print("Adding Pre_Requisite variable to the component "
					+ m_oComponent.getName());
		}
		
		m_oIdentifiersTable.put(sName, lid);
		
		{
			try
			{
				m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.ADDED);
			} catch (OiscuTextException e)
			{
				new Throwable().printStackTrace();
			}
		}
		var.registerObserver(m_oComponent, true);
		
		var.setDefaultPreReqFail(false);
		
		return var;
	}
	
	/**
	 * Like addDefaultProdHome(boolean), the flag is written only after the add completes.
	 */
	public void addDefaultPreReq(boolean bSpecified)
	{
		addDefaultPreReq();
		
		// reset the flag
		setIsPreReqSpecified(bSpecified);
	}
	
	/**
	 * Hands the whole table to OiscsInstVariablesList to update the installer variables in place,
	 * then records an INSTALLER_VARIABLES MODIFIED change. That change is only recorded when the
	 * update did not throw, since both enum and modify exceptions skip it.
	 */
	public void initContents()
	{
		try
		{
			OiscsInstVariablesList.updateInstallerVariables(m_oComponent,
				m_oIdentifiersTable);
			try
			{
				m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED);
			} catch (OiscuTextException e)
			{
				new Throwable().printStackTrace();
			}
		} catch (OiscuEnumException e)
		{
			e.printStackTrace();
		} catch (OiscuCantModifyObjectExcpn e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the same field as setVariablesLoaded; for text install units the value is ignored by
	 * isCompVariablesLoaded.
	 */
	public void setAllObjectsLoaded(boolean bLoaded)
	{
		m_bCompVariablesLoaded = bLoaded;
	}
	
	public void setVariablesLoaded(boolean bLoaded)
	{
		m_bCompVariablesLoaded = bLoaded;
	}
	
	/**
	 * For text install units only state 1 counts as loaded, so both 0 (not tried) and -1 (failed)
	 * return false and a later loadCompVariables call is allowed to run.
	 */
	public boolean isCompVariablesLoaded()
	{
		if (m_oComponent.isTextInstallUnit())
		{
			if (m_iTextVariablesLoaded == 1)
			{
				return true;
			} else
			{
				return false;
			}
		}
		return m_bCompVariablesLoaded;
	}
	
	/**
	 * A binary component never reports an error here even if loadCompVariables set
	 * m_iTextVariablesLoaded to -1 after an IOException, because only text units consult that
	 * field.
	 */
	public boolean isErrorInCompVariables()
	{
		if (m_oComponent.isTextInstallUnit())
		{
			if (m_iTextVariablesLoaded == -1)
			{
				return true;
			} else
			{
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Lookup is case-insensitive and limited to installer variables. The variable is cleaned up
	 * and detached from all observers before it leaves the table. removeIdentifier then removes it
	 * by its exact name.
	 */
	public void removeOracleHome()
	{
		OiscsInstallerVariable oVar = getInstallerVariable("ORACLE_HOME");
		if (oVar != null)
		{
			oVar.cleanup();
			oVar.registerObserver(m_oComponent, false);
			oVar.removeAllObservers();
			removeIdentifier(oVar);
		}
	}
	
	/**
	 * Uses an exact-key containsKey check, unlike the case-insensitive lookups elsewhere, so an
	 * entry stored under a differently cased name does not stop a second ORACLE_HOME being added.
	 */
	public void addOracleHome()
	{
		try
		{
			if (!m_oIdentifiersTable.containsKey("ORACLE_HOME"))
			{
				OiscsInstallerVariable var = new OiscsInstallerVariable(
					OiidVariablesList.getVariable("ORACLE_HOME"),
					m_oComponent);
				var.setType(OiscsIdentifier.STRING);
				var.enableReadOnly(true);
				
				String sName = var.getName();
				
				OiscsLWIdentifier lid = var.getLWIdentifier();
				
				if (m_oComponent.getName() != null)
				{
					OiscuDebug
						.print("Adding ORACLE_HOME variable to component "
							+ m_oComponent.getName());
				}
				
				m_oIdentifiersTable.put(sName, lid);
				
				try
				{
					m_oComponent.getComponentChangeManager()
						.registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.ADDED);
				} catch (OiscuTextException e)
				{
					new Throwable().printStackTrace();
				}
				var.registerObserver(m_oComponent, true);
			}
		} catch (OiscuTextException e)
		{
			// FUTURE: Warn here and process
			OiscuDebug.print("Can't set variable type : " + e);
		} catch (OiscuCantModifyObjectExcpn e)
		{
			// FUTURE: Warn here and process
			OiscuDebug.print("Can't modify variable type : " + e);
		} catch (OiscuEnumException e)
		{
			// FUTURE: Warn here and process
			OiscuDebug.print("Can't set variable type : " + e);
		}
	}
	
	/**
	 * change the internal name in
	 * the PROD_HOME variable.
	 * 
	 * @param newInternalName
	 */
	public void changeInternalNameInProdHome(String newInternalName)
	{
		// The current default expression text is computed before the null check, so
		// getInitProdHomeValue runs even when no PROD_HOME exists. PROD_HOME's calculation flow is
		// replaced only when its first block is a return block whose expression text equals the
		// default built from the current internal name. A user-edited PROD_HOME calculation is
		// therefore left alone.
		String initProdHomeStr =
			getInitProdHomeValue(m_oComponent.getInternalName()).toString();
		
		OiscsVariable prodHomeVar = getInstallerVariable("PROD_HOME");
		
		if (prodHomeVar == null)
			return;
		
		// Only the first block of the flow is examined; any other blocks in the flow play no part
		// in the decision.
		OiscuFlow oFlow = prodHomeVar.getCalcMethod();
		
		if (oFlow != null)
		{
			OiscfIBlock item = oFlow.getFirstBlock();
			
			if (item != null && item instanceof OiscuReturnBlock)
			{
				OiscuReturnBlock ret = (OiscuReturnBlock) item;
				OiscuExpression exp = ret.getExpression();
				if (initProdHomeStr.equals(exp.toString()))
				{ //This is one of the flows we DO modify.
					// A new flow replaces the old one instead of editing its expression, so the
					// old return block is dropped entirely.
					OiscuFlow newFlow = new OiscuFlow();
					OiscuReturnBlock newRet =
						new OiscuReturnBlock("Prod Home",
							getInitProdHomeValue(newInternalName));
					try
					{
						// Inserted with the undo flag false and a null view ID, the same way
						// initProdHomeForOh builds a fresh PROD_HOME flow.
						newFlow.insertBlock(newRet, false, null);
					} catch (OiscuTextException text)
					{
						OiscuDebug
							.print("Exception while initalizing value of PROD_HOME");
					}
					prodHomeVar.setCalcMethod(newFlow);
				}
			}
		}
	}
	
	/**
	 * Creates a constant whose name comes from getDefaultVariableName(prefix) and whose value is
	 * the given name. The constant is not added to the table. A name conflict reported as
	 * OiscuCantModifyObjectExcpn is turned into an OiscuTextException with key S_NAME_INVALID.
	 */
	public OiscsConstant generateConstant(String name, String prefix)
		throws OiscuTextException
	{
		String constantName = getDefaultVariableName(prefix);
		
		try
		{
			OiscsConstant oConstant =
				new OiscsConstant(constantName, name, true, true,
					m_oComponent);
			return oConstant;
		} catch (OiscuTextException e)
		{
			throw e;
		} catch (OiscuCantModifyObjectExcpn e)
		{
			throw new OiscuTextException("S_NAME_INVALID");
		}
	}
	
	/**
	 * First looks for an existing constant called name, case-insensitively. For a non-NLS
	 * component a missing one is generated under a prefix-based name and added, and add failures
	 * are only printed. For an NLS component nothing is created: a name ending in _ALL is retried
	 * without the suffix, so "LANG_ALL" returns the constant "LANG" if present, else null.
	 */
	public OiscsConstant addConstantToImportedComponent(String name,
		String prefix, boolean bNLSComponent) throws OiscuTextException
	{
		OiscsConstant oConstant = null;
		oConstant = getConstant(name);
		
		if (oConstant == null)
		{
			if (!bNLSComponent)
			{
				oConstant = generateConstant(name, prefix);
				if (oConstant != null)
				{
					try
					{
						addIdentifier(oConstant);
					} catch (OiscuCannotAddException e)
					{
						System.err.println("Unable to add constant!! "
							+ e.getMessage());
					}
				}
				
			} else
			{
				// For an NLS component, this constant would not occur unless
				// someone has edited sources manually. Check this and reuse
				// constants of the parent.
				if ((name != null) && (name.endsWith("_ALL")))
				{
					// Worked example: "LANG_ALL" has length 8 and lenALL is 4, so substring(0, 4)
					// gives "LANG".
					int lenALL = "_ALL".length();
					name = name.substring(0, (name.length() - lenALL));
					oConstant = getConstant(name);
					
				}
			}
		}
		return oConstant;
	}

	/**
	 * Collects both component variables and patch base variables in ascending order; installer
	 * variables are excluded. Returns null only when the table itself is null, otherwise a
	 * possibly empty vector.
	 */
	public OiscuUniqueVector getVariables()
	{
		if (m_oIdentifiersTable != null)
		{
			OiscuUniqueVector vect =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsVariable");
			
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLWId = (OiscsLWIdentifier) en.nextElement();
				if (oLWId.isCompVariable() || oLWId.isPatchBaseVariable())
				{
					try
					{
						vect.addAscending((OiscsIOrderedElement) oLWId
							.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// This should never happen
						e.printStackTrace();
						oLWId.getHWRef();
					}
				}
			}
			return vect;
		} else
		{
			return null;
		}
	}

	/**
	 * Builds on getVariables and appends every variable's dependee info objects for oCompId.
	 * Variables returning null are skipped. Returns null only when getVariables does.
	 */
	public OiscuUniqueVector getAssocVariables(OiiiCompInstallID oCompId)
	{
		// Get a vector of all Component Variables.
		OiscuUniqueVector vCompVariables = getVariables();
		OiscuUniqueVector vAssVars;
		if (vCompVariables != null)
		{
			vAssVars =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsDependeeInfoObject");
			OiscuUniqueVector vect =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsDependeeInfoObject");
			int nSize = 0;
			for (int i = 0; i < vCompVariables.size(); i++)
			{
				OiscsVariable oVar =
					(OiscsVariable) vCompVariables.elementAt(i);
				try
				{
					vect = oVar.getDepAssocs(oCompId);
					if (vect != null)
					{
						vAssVars.addElements(vect);
					}
				} catch (OiscuCannotAddException e)
				{
					e.printStackTrace();
					OiscuDebug.print(" Should not happen : " + e.getMessage());
				}
			}
			return vAssVars;
		}
		return null;
	}

	/**
	 * Builds a string of the form {dependee=variable,...}. For example, variable HOME with
	 * dependees A and B for this component ID gives "{A=HOME,B=HOME}", and no associations give
	 * "{}". Like getAssocVariables, it returns null only when the table is null.
	 */
	public String getAssocVariablesString(OiiiCompInstallID oCompId)
	{
		OiscuUniqueVector vCompVariables = getVariables();
		if (vCompVariables != null)
		{
			String sVarAssoc = "{";
			OiscuUniqueVector vAssVars =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsDependeeInfoObject");
			OiscuUniqueVector vect =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsDependeeInfoObject");
			int nSize = 0;
			OiscsDependeeInfoObject oDepVar = null;
			int nCompVars = vCompVariables.size();
			for (int i = 0; i < nCompVars; i++)
			{
				OiscsVariable oVar =
					(OiscsVariable) vCompVariables.elementAt(i);
				try
				{
					vect = oVar.getDepAssocs(oCompId);
					if (vect != null)
					{
						vAssVars.addElements(vect);
						int nDepVars = vect.size();
						for (int j = 0; j < nDepVars; j++)
						{
							oDepVar =
								(OiscsDependeeInfoObject) vect.elementAt(j);
							sVarAssoc =
								sVarAssoc + oDepVar.getInternalName() + "="
									+ oVar.getName() + ",";
						}
					}
				} catch (OiscuCannotAddException e)
				{
					e.printStackTrace();
					OiscuDebug.print(" Should not happen : " + e.getMessage());
				}
			}
			
			// Remove the last ","
			if (sVarAssoc.endsWith(","))
			{
				int iLength = sVarAssoc.length();
				sVarAssoc = sVarAssoc.substring(0, iLength - 1);
			}
			sVarAssoc = sVarAssoc + "}";
			return sVarAssoc;
		}
		return null;
	}
	
	/**
	 * Unlike getVariables this excludes patch base variables; generateVariables and
	 * getLibrariesUsedInVariables rely on this narrower set.
	 */
	public OiscuUniqueVector getCompVariables()
	{
		if (m_oIdentifiersTable != null)
		{
			OiscuUniqueVector vect =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsVariable");
			
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLWId = (OiscsLWIdentifier) en.nextElement();
				if (oLWId.isCompVariable())
				{
					try
					{
						vect.addAscending((OiscsIOrderedElement) oLWId
							.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// This should never happen
						e.printStackTrace();
						oLWId.getHWRef();
					}
				}
			}
			return vect;
		} else
		{
			return null;
		}
	}
	
	// Gives all the base variables for patches
	public OiscuUniqueVector getBaseVariables()
	{
		if (m_oIdentifiersTable != null)
		{
			OiscuUniqueVector vect =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsVariable");
			
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLWId = (OiscsLWIdentifier) en.nextElement();
				if (oLWId.isPatchBaseVariable())
				{
					try
					{
						vect.addAscending((OiscsIOrderedElement) oLWId
							.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// This should never happen
						e.printStackTrace();
						oLWId.getHWRef();
					}
				}
			}
			return vect;
		}
		return null;
	}
	
	/**
	 * Does nothing once isCompVariablesLoaded is true. Text units load through the text manager at
	 * most once per state-0 attempt. Binary components read the variable objects from the binary
	 * location and relink the existing lightweight entries to them. An IOException on either path
	 * sets the text state to -1. Other exceptions are printed and leave the flags as they were, so
	 * a text load that failed that way stays at 0 and is retried on the next call.
	 */
	public void loadCompVariables()
	{
		if (isCompVariablesLoaded() == false)
		{
			try
			{
				// The m_bIgnoreTextVariables check lets deleteMissingTextUserVariables and
				// addUserVarFromText call removeIdentifier and addIdentifier, which call back
				// here, without starting a text load partway through.
				if (m_oComponent.isTextInstallUnit()
					&& m_bIgnoreTextVariables == false
					&& m_iTextVariablesLoaded == 0)
				{
					OiscxTextManager oTM = m_oComponent.getTextManager();
					
					// Get data from source or acknowledge error on source
					// parsing
					
					Hashtable oOutVariablesTable = new Hashtable();
					
					// The text manager receives the live identifier table along with a fresh
					// output table; the state is set to 1 only after this call returns normally.
					oTM.loadVariables(oOutVariablesTable, m_oIdentifiersTable);
					m_iTextVariablesLoaded = 1;
					// Now add all the observers of the variable here!!
					// When the component gets loaded through text, the
					// dest locs are not registered with the variables.
					// Hence - register all dest locs here
					if ((m_oComponent.isImported() == false)
						&& (m_oComponent.isFilemapLoaded() == true))
					{
						OiscsFileMap oFileMap = m_oComponent.getFileMap();
						if (oFileMap.isDestLocVarsLoaded())
						{
							oFileMap.addAllDestLocObservers();
						}
					}
					// Runs after the load so that every component variable is present when
					// dependency associations are rebuilt from text.
					updateDepVarAssocFromText();
				}
				
				// Read the variables of the subcomponent and update the
				// OiscsLWIdentifiers on the variables
				if (m_oComponent.isTextInstallUnit() == false
					&& m_bCompVariablesLoaded == false)
				{
					OiscsVariable oVars[] =
						(OiscsVariable[]) OiscsComponentFileManager
							.loadObject(m_oComponent, m_oComponent
								.getBinaryLocation(), 4);
					// Set before the loop, so an exception while relinking is caught below but the
					// variables still count as loaded and are not read again on the next call.
					m_bCompVariablesLoaded = true;
					// Now the Lightweights in m_oIdentifiersTable will be
					// updated
					// with the pointers to the updated variable objects
					if (oVars != null)
					{
						// in this loop the variable undergo synchronization
						int isize = oVars.length;
						for (int i = 0; i < isize; i++)
						{
							// for each variable, update references to
							// OiscsLWIdentifier
							OiscsVariable oVar = oVars[i];
							String sName = oVar.getName();
							// Get the corresponding OiscsLWIdentifier
							OiscsLWIdentifier oLW =
								(OiscsLWIdentifier) m_oIdentifiersTable
									.get(sName);
							// sync only the component variables
							if (oLW != null
								&& (oLW.isCompVariable() || oLW
									.isPatchBaseVariable()))
							{
								oVar.updateLWIdentifier(oLW);
								oVar.setBackRef(m_oComponent);
							}
							oVar.synchronizeImplicitConstants(m_oComponent);
						}
					} // else - maybe there are no variables
					  // this is still fine
				}
			} catch (IOException e)
			{
				// variable loading failed
				m_iTextVariablesLoaded = -1;
				OiscuDebug.log(e);
			} catch (Exception e)
			{
				OiscuDebug.print("Exception loading component variables "
					+ e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Filters constants by two switches: bAlwaysTranslatable selects the always-translatable
	 * constants and bUserDefined selects all others. Both true returns every constant with a
	 * non-null full object, and both false returns an empty vector.
	 */
	public Vector getConstantsVector(boolean bAlwaysTranslatable,
			boolean bUserDefined)
	{
		if (m_oIdentifiersTable != null)
		{
			Vector v = new Vector(m_oIdentifiersTable.size());
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isConstant())
				{
					OiscsConstant oConst = (OiscsConstant) oLW.getHWRef();
					if (oConst != null)
					{
						if (oConst.isAlwaysTranslatable() == true)
						{
							if (bAlwaysTranslatable == true)
							{
								v.addElement(oConst);
							}
						} else if (bUserDefined == true)
						{
							v.addElement(oConst);
						}
					}
				}
			}
			return v;
		} else
		{
			return null;
		}
	}
	
	/**
	 * Unlike the other collectors this returns an empty vector rather than null when the table is
	 * null, which copyConstants relies on when it calls size() directly.
	 */
	public OiscuUniqueVector getConstants()
	{
		OiscuUniqueVector oConsts =
			new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
				+ "OiscsConstant");
		
		if (m_oIdentifiersTable != null)
		{
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isConstant())
				{
					try
					{
						oConsts.addAscending((OiscsIOrderedElement) oLW
							.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// This should never happen
						OiscuDebug.print("Unexpected:"
							+ e.getMessage());
						oLW.getHWRef();
					}
				}
			}
		}
		return oConsts;
	}
	
	/**
	 * Returns all the available
	 * non-base constants in the
	 * constants table.
	 * 
	 */
	public OiscuUniqueVector getCompConstants()
	{
		OiscuUniqueVector oConsts =
			new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
				+ "OiscsConstant");
		
		if (m_oIdentifiersTable != null)
		{
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isCompConstant())
				{
					try
					{
						oConsts.addAscending((OiscsIOrderedElement) oLW
							.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// This should never happen
						OiscuDebug.print("Unexpected:"
							+ e.getMessage());
						oLW.getHWRef();
					}
				}
			}
		}
		return oConsts;
	}
	
	/**
	 * Unordered counterpart of getCompConstants; it holds the full constant objects, which
	 * generateNames casts to OiscsConstant.
	 */
	public Vector getCompConstantsVector()
	{
		if (m_oIdentifiersTable != null)
		{
			Vector oConsts = new Vector(m_oIdentifiersTable.size());
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isCompConstant())
				{
					oConsts.addElement(oLW.getHWRef());
				}
			}
			return oConsts;
		} else
		{
			return null;
		}
	}
	
	/**
	 * Returns all the available base
	 * constants in the constants
	 * table.
	 * 
	 */
	public OiscuUniqueVector getBaseConstants()
	{
		OiscuUniqueVector oConsts =
			new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
				+ "OiscsConstant");
		
		if (m_oIdentifiersTable != null)
		{
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isPatchBaseConstant())
				{
					try
					{
						oConsts.addAscending((OiscsIOrderedElement) oLW
							.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// This should never happen
						OiscuDebug.print("Unexpected:"
							+ e.getMessage());
						oLW.getHWRef();
					}
				}
			}
		}
		return oConsts;
	}
	
	/**
	 * Collects constants flagged translatable, plus the description constant of each non-installer
	 * variable that is secured, always generated, generated by default, used by a silent config
	 * tool, or force-translated. Such a constant is marked translatable as a side effect, which
	 * persists after the call. For other variables their description constant is taken back out if
	 * it was added earlier. A constant reached later in the enumeration is judged only by its own
	 * flag.
	 */
	public OiscuUniqueVector getTranslatableConstants()
	{
		OiscuUniqueVector oConsts =
			new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
				+ "OiscsConstant");
		
		if (m_oIdentifiersTable != null)
		{
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isConstant())
				{
					OiscsConstant oConst = (OiscsConstant) oLW.getHWRef();
					if (oConst.isTranslatable() == true)
					{
						try
						{
							oConsts.addElement(oConst);
						} catch (OiscuCannotAddException e)
						{
							// This should never happen
						}
					}
				} else if (oLW.isVariable() && !(oLW.isInstVar()))
				{
					OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
					if (oVar.isSecured()
						|| oVar.getResponseType() == OiscsIdentifier.ALWAYS_GENERATE
						|| (oVar.getResponseType() == OiscsIdentifier.DEFAULT_BEHAVIOUR && oVar
							.toGenerate())
						|| oVar.isVarUsedBySilentConfigTool(m_oComponent)
						|| oVar.isForceTranslate())
					{
						// Variables with no description constant are skipped with continue, so
						// nothing is added or removed for them.
						OiscsConstant oConst = oVar.getTranslatableConstant();
						if (oConst == null)
							continue;
						
						oConst.setTranslatable(true);
						OiscuDebug.print("Making constant "
							+ oConst.getName() + " translatable");
						try
						{
							oConsts.addElement(oConst);
						} catch (OiscuCannotAddException e)
						{
							// This should never happen
						}
					} else
					{
						OiscsConstant oConst = oVar.getTranslatableConstant();
						if (oConst != null)
						{
							// Removal only undoes what was collected earlier in this same
							// enumeration, so the result depends on Hashtable order when a
							// constant is both translatable itself and owned by a variable that
							// fails the test.
							if (oConsts.contains(oConst))
							{
								oConsts.removeElement(oConst);
							}
						}
					}
				}
			}
		}
		return oConsts;
	}
	
	/**
	 * Get all the identifiers for this component.
	 * 
	 */
	public OiscuUniqueVector getAllIdentifiers()
	{
		if (m_oIdentifiersTable != null)
		{
			OiscuUniqueVector uv =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsIdentifier");
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				
				OiscsIdentifier oIdent = (OiscsIdentifier) oLW.getHWRef();
				try
				{
					uv.addElement(oIdent);
				} catch (OiscuCannotAddException e)
				{
					OiscuDebug.print("Error : " + e.getMessage());
				}
			}
			
			return uv;
		}
		return null;
	}
	
	/**
	 * Get all the lightweight identifiers for this component.
	 * 
	 */
	public Vector getAllLWIdentifiers()
	{
		if (m_oIdentifiersTable != null)
		{
			final int MAXP_IDENTIFIER = 2;
			Vector identifiers = new Vector(MAXP_IDENTIFIER, MAXP_IDENTIFIER);
			
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				identifiers.addElement(oLW);
			}
			return identifiers;
		}
		return null;
	}
	
	/**
	 * Get all the lightweight identifiers for this component.
	 * 
	 */
	public OiscuUniqueVector getAllLWIdentifiersUVect()
	{
		if (m_oIdentifiersTable != null)
		{
			OiscuUniqueVector identifiers =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsLWIdentifier");
			
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				try
				{
					identifiers.addElement(oLW);
				} catch (OiscuCannotAddException e)
				{
					// This should never happen
				}
			}
			return identifiers;
		}
		return null;
	}
	
	/**
	 * Any variable for this component.
	 * 
	 */
	public OiscuUniqueVector getAllVariables()
	{
		if (m_oIdentifiersTable != null)
		{
			OiscuUniqueVector uv =
				new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
					+ "OiscsVariable");
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oID = (OiscsLWIdentifier) en.nextElement();
				if (oID.isVariable())
				{
					try
					{
						uv.addAscending((OiscsIOrderedElement) oID.getHWRef());
					} catch (OiscuCannotAddException e)
					{
						// this will never happen
					}
				}
			}
			return uv;
		}
		return null;
	}
	
	/**
	 * A null identifier is ignored. The name must not match any existing key case-insensitively,
	 * or S_ALREADY_EXISTING is thrown before anything changes. A variable first pulls in the
	 * constants it uses, skipping ones already present. It registers the component as observer
	 * unless the component is imported and triggers lazy loading before being stored. Every add
	 * records an ADDED change, with type code 5 for variables and 6 for constants.
	 */
	public void addIdentifier(OiscsIdentifier oIdentifier)
		throws OiscuCannotAddException
	{
		if (oIdentifier != null)
		{
			// Creating the table here also marks the variables as loaded, since a table built from
			// scratch has nothing to load.
			if (m_oIdentifiersTable == null)
			{
				m_oIdentifiersTable = new Hashtable();
				setVariablesLoaded(true);
			}
			
			// final check of the identifiers list
			if (getByNameIgnoreCase(oIdentifier.getName()) != null)
				throw new OiscuCannotAddException(
					"S_ALREADY_EXISTING");

			int iIdentifierType = 6;
			if (oIdentifier instanceof OiscsVariable)
			{
				Vector vConstants = new Vector(5, 5);
				OiscsVariable oVar = (OiscsVariable) oIdentifier;
				// Constants used by the variable are added before the variable itself;
				// updateConstantsList swallows the duplicate exception for each one already in the
				// table.
				oVar.getConstantsUsed(vConstants);
				updateConstantsList(vConstants);
				if (!m_oComponent.isImported())
                {
                    oVar.registerObserver(m_oComponent, true);
                }
				//adding the variable
				iIdentifierType = 5;
				
				String sName = oVar.getName();
				OiscsLWIdentifier oLWVar = oVar.getLWIdentifier();
				// Loading happens before the put, so a binary load that relinks entries by name
				// runs over the table as it was before this variable joined.
				if (!isCompVariablesLoaded())
                {
                    loadCompVariables();
                }

				if (m_oComponent.getName() != null && oLWVar != null)
				{
					OiscuDebug.print("Adding variable \"" + sName + "\" of type "
							+ getTypeString(oLWVar.getType()) + " to component "
							+ m_oComponent.getName());
				}
				// Stored under the variable's own name; because the duplicate check above is
				// case-insensitive, two keys added here never differ only in case.
				m_oIdentifiersTable.put(sName, oLWVar);
			} else // adding the constant
			{
				String sName = oIdentifier.getName();
				OiscsLWIdentifier lid = oIdentifier.getLWIdentifier();
				if (m_oComponent.getName() != null && lid != null)
				{
					OiscuDebug.print("Adding constant \"" + sName + "\" of type "
							+ getTypeString(lid.getType()) + " to component "
							+ m_oComponent.getName());
				}
				m_oIdentifiersTable.put(sName, lid);
			}
			try
			{
				m_oComponent.getComponentChangeManager().registerChange(
						iIdentifierType, OiscsComponentChangeManager.ADDED);
			} catch (OiscuTextException e)
			{
				// should not ever happen
			}
		}
	}
	
	/**
	 * Lookup and removal use the exact name, not getByNameIgnoreCase, so a differently cased name
	 * finds nothing and returns false. For a component variable its translatable description
	 * constant is removed too. A COMP_VARIABLE DELETED change is recorded, plus a COMP_CONSTANT
	 * DELETED change for the description. A constant records COMP_CONSTANT DELETED. Installer
	 * variables are removed without a recorded change.
	 */
	public boolean removeIdentifier(OiscsIdentifier oIdentifier)
	{
		if (oIdentifier != null)
		{
			if (m_oIdentifiersTable != null)
			{
				String sKey = oIdentifier.getName();
				String sIdentifierDesc = null;
				
				OiscsLWIdentifier oOldEntry =
					(OiscsLWIdentifier) m_oIdentifiersTable.get(sKey);
				if (oOldEntry != null
					&& oOldEntry.isCompVariable())
				{
					// The description ID is read before the entry is removed, because the
					// description constant is deleted by its name afterwards.
					sIdentifierDesc =
						((OiscsVariable) oIdentifier)
							.getTranslatableDescriptionID();
				}
				
				if (m_oComponent != null
					&& m_oComponent.getName() != null && oOldEntry != null)
				{
					String sVarConst = "";
					if (oOldEntry.isVariable())
                    {
                        sVarConst = "variable";
                    } else
                    {
                        sVarConst = "constant";
                    }
					
					OiscuDebug.print("Deleting " + sVarConst + " "
						+ oOldEntry.getName() + " from component "
						+ m_oComponent.getName());
				}
				oOldEntry =
					(OiscsLWIdentifier) m_oIdentifiersTable
						.remove(sKey);
				if (oOldEntry != null)
				{
					try
					{
						if (oOldEntry.isCompVariable())
						{
							// Loads the component variables before registering the deletion, so
							// the load cannot bring back state that depends on the removed entry
							// still being unloaded.
							if (!isCompVariablesLoaded())
								loadCompVariables();
							m_oComponent.getComponentChangeManager()
								.registerChange(OiscsComponentChangeManager.COMP_VARIABLE, OiscsComponentChangeManager.DELETED);
							
							if (sIdentifierDesc != null)
							{
								OiscuDebug
									.print("Deleting Constant "
										+ sIdentifierDesc
										+ " from component "
										+ m_oComponent.getName());
								OiscsLWIdentifier oOldDescEntry =
									(OiscsLWIdentifier) m_oIdentifiersTable
										.remove(sIdentifierDesc);
								m_oComponent
									.getComponentChangeManager()
									.registerChange(OiscsComponentChangeManager.COMP_CONSTANT, OiscsComponentChangeManager.DELETED);
							}
						} else if (oOldEntry.isConstant())
						{
							m_oComponent.getComponentChangeManager()
								.registerChange(OiscsComponentChangeManager.COMP_CONSTANT, OiscsComponentChangeManager.DELETED);
						}
					} catch (OiscuTextException e)
					{
						// should not ever happen
					}
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Rekeys the lightweight entry from the exact old name to the new one and renames it; nothing
	 * happens when either name is null or the old key is absent. No change is registered. No
	 * duplicate check is made, so an entry already stored under sNewName is replaced by the
	 * Hashtable put.
	 */
	public void changeIdentifierName(String sOldName, String sNewName)
	{
		if (sOldName == null || sNewName == null)
        {
            return;
        }
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier oOldEntry =
				(OiscsLWIdentifier) m_oIdentifiersTable
					.get(sOldName);
			if (oOldEntry != null)
			{
				// Component variables are loaded first so the rename applies to an entry that is
				// already linked to its loaded object.
				if (oOldEntry.isCompVariable())
				{
					if (isCompVariablesLoaded() == false)
                    {
                        loadCompVariables();
                    }
				}
				m_oIdentifiersTable.remove(sOldName);
				oOldEntry.setName(sNewName);
				
				OiscuDebug.print("Changing the name of variable \""
					+ sOldName + "\" to \"" + sNewName + " in component "
					+ m_oComponent.getName());
				m_oIdentifiersTable.put(sNewName, oOldEntry);
				
			}
		}
	}
	
	/**
	 * Adds each element through addIdentifier, so each must be an OiscsConstant; names that
	 * already exist, case-insensitively, are skipped silently.
	 */
	public void updateConstantsList(Vector vConstants)
	{
		if (vConstants != null)
		{
			// copies all the constants into the component
			int nConsts = vConstants.size();
			for (int i = 0; i < nConsts; i++)
			{
				try
				{
					addIdentifier((OiscsConstant) vConstants.elementAt(i));
				} catch (OiscuCannotAddException e)
				{
					// already present, ignored
				}
			}
		}
	}
	
	/**
	 * Holds lightweight entries, not full objects; generateNames reads only their names.
	 */
	public Vector getLWCompVariablesVector()
	{
		if (m_oIdentifiersTable != null)
		{
			Vector v = new Vector(m_oIdentifiersTable.size());
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
				if (oLW.isCompVariable())
                {
                    v.addElement(oLW);
                }
			}
			return v;
		} else
        {
            return null;
        }
	}
	
	// Return the LWIdentifier Object for a String name of the variable
	public OiscsLWIdentifier getLWIdentifier(String name)
	{
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier oLW =
				(OiscsLWIdentifier) getByNameIgnoreCase(name);
			return oLW;
		} else
        {
            return null;
        }
	}
	
	/**
	 * Returns the full object of any kind of identifier, found case-insensitively, or null.
	 */
	public OiscsIdentifier getIdentifier(String name)
	{
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier oLW =
				(OiscsLWIdentifier) getByNameIgnoreCase(name);
			if (oLW != null)
				return (OiscsIdentifier) oLW.getHWRef();
		} else
        {
            return null;
        }
		return null;
	}
	
	/**
	 * The isVariable check admits installer variables as well as component and patch base
	 * variables.
	 */
	public OiscsVariable getVariable(String name)
	{
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier oLW =
				(OiscsLWIdentifier) getByNameIgnoreCase(name);
			if (oLW != null && oLW.isVariable())
				return (OiscsVariable) oLW.getHWRef();
		}
		return null;
	}
	
	/**
	 * Get a reference to an installer variable.
	 * 
	 */
	public OiscsInstallerVariable getInstallerVariable(String name)
	{
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier o =
				(OiscsLWIdentifier) getByNameIgnoreCase(name);
			if (o != null && o.isInstVar())
			{
				return (OiscsInstallerVariable) o.getHWRef();
			} else
			{
				return null;
			}
		} else
        {
            return null;
        }
	}
	
	/**
	 * Only component variables qualify here; PROD_HOME and other installer variables give null.
	 */
	public OiscsVariable getComponentVariable(String name)
	{
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier oLW =
				(OiscsLWIdentifier) getByNameIgnoreCase(name);
			if (oLW != null && oLW.isCompVariable())
				return (OiscsVariable) oLW.getHWRef();
		} else
        {
            return null;
        }
		return null;
	}
	
	/**
	 * Get a reference to a constant object.
	 * 
	 */
	public OiscsConstant getConstant(String name)
	{
		if (m_oIdentifiersTable != null)
		{
			OiscsLWIdentifier o =
				(OiscsLWIdentifier) getByNameIgnoreCase(name);
			if (o != null && o.isConstant())
			{
				return (OiscsConstant) o.getHWRef();
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Delegates to the name-based overload, so the match is case-insensitive.
	 */
	public boolean containsIdentifier(OiscsIdentifier oIdentifier)
	{
		return containsIdentifier(oIdentifier.getName());
	}
	
	public boolean containsConstant(String sName)
	{
		if (sName != null)
		{
			OiscsLWContainer oLW = getByNameIgnoreCase(sName);
			if (oLW != null)
            {
                return oLW.isConstant();
            }
		}
		return false;
	}
	
	public boolean containsInstallerVariable(String sName)
	{
		if (sName != null)
		{
			OiscsLWContainer oLW = getByNameIgnoreCase(sName);
			if (oLW != null)
            {
                return oLW.isInstVar();
            }
		}
		return false;
	}
	
	public boolean containsVariable(String sName)
	{
		if (sName != null)
		{
			OiscsLWContainer oLW = getByNameIgnoreCase(sName);
			if (oLW != null)
            {
                return oLW.isVariable();
            }
		}
		return false;
	}
	
	public boolean containsCompVariable(String sName)
	{
		if (sName != null)
		{
			OiscsLWContainer oLW = getByNameIgnoreCase(sName);
			if (oLW != null)
            {
                return oLW.isCompVariable();
            }
		}
		return false;
	}
	
	/**
	 * Matches any kind of identifier, case-insensitively, through getByNameIgnoreCase.
	 */
	public boolean containsIdentifier(String sName)
	{
		OiscsLWContainer oLW = getByNameIgnoreCase(sName);
		if (oLW != null)
			return true;
		return false;
	}
	
	/**
	 * Looks up an identifier by exact name first, then case-insensitively.
	 * 
	 */
	private OiscsLWContainer getByNameIgnoreCase(String sName)
	{
		if (m_oIdentifiersTable != null)
		{
			// Try the regular get first, you may get lucky !
			OiscsLWContainer oLW =
				(OiscsLWContainer) m_oIdentifiersTable.get(sName);
			if (oLW != null)
				return oLW;
			
			// try as a last resort
			Enumeration en = m_oIdentifiersTable.keys();
			while (en.hasMoreElements())
			{
				String sNextID = (String) en.nextElement();
				if (sNextID.equalsIgnoreCase(sName))
				{
					return (OiscsLWContainer) m_oIdentifiersTable
						.get(sNextID);
				}
			}
		}
		return null;
	}
	
	/**
	 * If no prefix is supplied - pick one. Please look at
	 * getDefaultSuffix(OiscuUniqueVector, String, long) for more details.
	 * 
	 */
	public String getDefaultVariableName(String prefix)
	{
		long lSuffix = 0;
		String sPrefix;
		if (prefix == null || prefix.equals(""))
        {
            sPrefix = new String("OCPIdentifier");
        } else
        {
            sPrefix = prefix;
        }
		
		OiscuUniqueVector uv = getAllLWIdentifiersUVect();
		
		// get the default Suffix
		lSuffix = OiscuHelper.getDefaultSuffix(uv, sPrefix, 1L);
		
		if (lSuffix == 0)
		{
			return sPrefix; // Default Suffix not required !
		} else
        {
            return sPrefix + lSuffix;
        }
	}
	
	/**
	 * Creates cnt constants with empty values, named with the prefix and
	 * a sequential suffix.
	 */
	public OiscsConstant[] addDefaultConstants(String prefix, int cnt)
	{
		long lSuffix = 0;
		String sPrefix;
        sPrefix = prefix == null || prefix.equals("")
            ? new String("OCPIdentifier") : prefix;
		
		// This search uses the full objects from getAllIdentifiers, while getDefaultVariableName
		// searches the lightweight entries.
		lSuffix = OiscuHelper.getDefaultSuffix(getAllIdentifiers(), sPrefix,
            1L);
		
		OiscsConstant[] oConstArr = new OiscsConstant[cnt];
		OiscsConstant oConst = null;
		try
		{
			for (int i = 0; i < cnt; i++)
			{
				oConst =
					new OiscsConstant(sPrefix + lSuffix, "", true, true,
						m_oComponent);
				
				addIdentifier(oConst); // Add the new constant
				lSuffix++;
				oConstArr[i] = oConst;
			}
		} catch (OiscuTextException e)
		{
			e.printStackTrace();
		} catch (OiscuCannotAddException e)
		{
			e.printStackTrace();
		} catch (OiscuCantModifyObjectExcpn e)
		{
			e.printStackTrace();
		}
		return oConstArr;
	}
	
	// Check if PROD_HOME variable is initialized for the variable
	// Perhaps this method should be moved to OiscsVariable?
	public void checkIfProdHomeInitalized(String str)
	{
		/**
		 * Get the PRODHOME variable. Check if it is initalized by using the
		 * method shouldInitProdHome. If not, then initalize it for the OH.
		 */
		OiscsVariable var = getInstallerVariable("PROD_HOME");
		if (!shouldInitProdHome(var.getCalcMethod()))
		{
			initProdHomeForOh(var, str);
		}
	}
	
	// Check if PROD_HOME variable is initialized for the variable
	// Perhaps this method should be moved to OiscsVariable?
	public void checkIfProdHomeInitalized()
	{
		/**
		 * Get the PRODHOME variable. Check if it is initalized by using the
		 * method shouldInitProdHome. If not, then initalize it for the OH.
		 */
		OiscsVariable var = getInstallerVariable("PROD_HOME");
		// Same test as the overload above, but the path is derived from the component's internal
		// name through validateNameForFileNameInCodeGeneration.
		if (!shouldInitProdHome(var.getCalcMethod()))
		{
			initProdHomeForOh(var);
		}
	}
	
	/**
	 * Checks whether the flow already has a first block.
	 * 
	 * @return true if the flow already has a first block
	 */
	public boolean shouldInitProdHome(OiscuFlow flow)
	{
		// Walks the flow with an iterator and answers whether a first block exists; true means the
		// flow is already set up.
		OiscuIterator iter = new OiscuIterator(flow);
		return iter.getFirstBlock() != null;
	}
	
	/**
	 * Builds the expression ORACLE_HOME + "/location".
	 * 
	 * @param location
	 * @return the PROD_HOME expression
	 */
	public OiscuExpression getInitProdHomeValue(String location)
	{
		OiscuExpression exp = new OiscuExpression();
		
		/**
		 * Build the expression using the Expression Manager class. Set the
		 * return type, and locate the components items.
		 */
		exp.addItem(getInstallerVariable("ORACLE_HOME"));
		exp.addItem(new OiscfOperator(OiscfOperator.PLUS));
		
		OiscfLocal loc = new OiscfLocal();
		loc.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
		loc
			.setValue(OiscuHelper.padWithQuotes("/" + location));
		exp.addItem(loc);
		
		exp.setType(OiscsIdentifier.STRING);
		
		return exp;
		
	}
	
	// This actually calls the method getInitProdHomeValue.
	private void initProdHomeForOh(OiscsVariable var)
	{
		/**
		 * Create a new flow object. Get the expression and set it in a
		 * returnBlock object. Add the block to the flow. Calculate method is now
		 * setup.
		 */
		OiscuFlow oFlow = new OiscuFlow();
		OiscuExpression exp =
			getInitProdHomeValue(validateNameForFileNameInCodeGeneration(m_oComponent
				.getInternalName()));
		
		OiscuReturnBlock ret = new OiscuReturnBlock("Prod Home", exp);
		try
		{
			// we need to insert a block, since we are actually initalizing the
			// var,
			// So the undo flag is false. Also it is inserted in the edit view.
			// So viewID should be null.
			oFlow.insertBlock(ret, false, null);
		} catch (OiscuTextException text)
		{
			OiscuDebug.print("Exception while initalizing value of PROD_HOME");
		}
		// Set even when insertBlock threw, in which case the variable gets a flow without the
		// return block.
		var.setCalcMethod(oFlow);
		var.setValidationMethod(new OiscuFlow());
	}
	
	// This actually calls the method getInitProdHomeValue.
	private void initProdHomeForOh(OiscsVariable var, String str)
	{
		/**
		 * Create a new flow object. Get the expression and set it in a
		 * returnBlock object. Add the block to the flow. Calculate method is now
		 * setup.
		 */
		OiscuFlow oFlow = new OiscuFlow();
		OiscuExpression exp = getInitProdHomeValue(str);
		OiscuReturnBlock ret = new OiscuReturnBlock("Prod Home", exp);
		try
		{
			// we need to insert a block, since we are actually initalizing the
			// var,
			// So the undo flag is false. Also it is inserted in the edit view.
			// So viewID should be null.
			oFlow.insertBlock(ret, false, null);
		} catch (OiscuTextException text)
		{
			OiscuDebug.print("Exception while initalizing value of PROD_HOME");
		}
		var.setCalcMethod(oFlow);
		var.setValidationMethod(new OiscuFlow());
	}
	
	/**
	 * Trims surrounding spaces and turns each dot into an underscore; for example
	 * "oracle.server.db" becomes "oracle_server_db". Other characters pass through unchanged.
	 */
	public String validateNameForFileNameInCodeGeneration(
		String sNameOfComponent)
	{
		// validate the name for the file
		String sFileName = new String(sNameOfComponent);
		
		// trim off any spaces
		sFileName = sFileName.trim();
		
		// replace '.' character with '_'
		return sFileName.replace('.', '_');
	}
	
	/**
	 * Changes the expression of the existing first return block in place instead of building a new
	 * flow. A new "/name" constant is inserted at position 2, which in an expression built by
	 * getInitProdHomeValue is the slot after ORACLE_HOME and the plus operator. An
	 * INSTALLER_VARIABLES MODIFIED change is then recorded. Nothing happens when there is no flow
	 * or the first block is not a return block.
	 */
	public void changeProdHome(OiscsVariable var)
	{
		OiscuFlow oFlow = var.getCalcMethod();
		if (oFlow == null)
			return;
		
		OiscfIBlock item = oFlow.getFirstBlock();
		
		if (item != null && item instanceof OiscuReturnBlock)
		{
			OiscuReturnBlock ret = (OiscuReturnBlock) item;
			OiscuExpression exp = ret.getExpression();
			
			OiscfLocal loc = new OiscfLocal();
			loc.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
			loc.setValue(OiscuHelper.padWithQuotes("/"
				+ validateNameForFileNameInCodeGeneration(m_oComponent
					.getInternalName())));
			exp.insertAt(loc, 2);
			
			try
			{
				m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED);
			} catch (OiscuTextException e)
			{
				// should not ever happen
				new Throwable().printStackTrace();
			}
		}
	}
	
	/**
	 * Enumerates the table without a null check and returns installer variables in ascending
	 * order.
	 */
	public OiscuUniqueVector getInstallerVariables()
	{
		OiscuUniqueVector oVect =
			new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs."
				+ "OiscsInstallerVariable");
		Enumeration en = m_oIdentifiersTable.elements();
		while (en.hasMoreElements())
		{
			OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
			if (oLW.isInstVar())
			{
				try
				{
					oVect.addAscending((OiscsIOrderedElement) oLW.getHWRef());
				} catch (OiscuCannotAddException e)
				{
					// do nothing, this should never happen
				}
			}
		}
		return oVect;
	}
	
	/**
	 * Copies into oCompCopy in a fixed order: constants, then installer variables, then variables.
	 * Each variable added to the copy also adds the constants it uses, and those already copied
	 * are skipped.
	 */
	public void createCopy(OiscsInstallComponent oCompCopy, Vector vNameTables,
			Vector vMLs, OiscmThreadStatus oThreadStatus)
		throws OiscmAbortException
	{
		
		// A failure to add a copied constant is ignored, so the copy can end up missing a constant
		// without any report.
		copyConstants(oCompCopy, vNameTables, vMLs, oThreadStatus);
		copyInstallerVariables(oCompCopy, vNameTables, vMLs, oThreadStatus);
		copyVariables(oCompCopy, vNameTables, vMLs, oThreadStatus);
	}
	
	public void copyConstants(OiscsInstallComponent oCompCopy,
			Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
		throws OiscmAbortException
	{
		// Get the list of Constants.
		OiscuUniqueVector oConstants = getConstants();
		int nConsts = oConstants.size();
		for (int i = 0; i < nConsts; i++)
		{
			OiscsConstant oConst = (OiscsConstant) oConstants.elementAt(i);
			OiscsConstant oConstCopy =
				(OiscsConstant) oConst.createCopy(oCompCopy, vNameTables,
					vMLs, oThreadStatus);
			
			try
			{
				oCompCopy.getIdentifierManager().addIdentifier(oConstCopy);
			} catch (OiscuCannotAddException e)
			{
				// should not ever happen
			}
		}
	}
	
	public void copyInstallerVariables(OiscsInstallComponent oCompCopy,
			Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
		throws OiscmAbortException
	{
		// Get the list of installer variables.
		OiscuUniqueVector oInstVars = getInstallerVariables();
		int nInstVars = oInstVars.size();
		for (int i = 0; i < nInstVars; i++)
		{
			OiscsInstallerVariable oInstVar =
				(OiscsInstallerVariable) oInstVars.elementAt(i);
			// The returned copy is not added to oCompCopy's table by this method.
			oInstVar.createCopy(oCompCopy, vNameTables, vMLs, oThreadStatus);
		}
	}
	
	public void copyVariables(OiscsInstallComponent oCompCopy,
			Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
		throws OiscmAbortException
	{
		// Get sorted list of variables.
		OiscsVariableDefnSequencer oVarSeq =
			new OiscsVariableDefnSequencer();
		
		// Get the list of Variables
		OiscuUniqueVector oVars = oVarSeq.setVariableDefnSequence(getVariables());
		int nVars = oVars.size();
		
		for (int i = 0; i < nVars; i++)
		{
			OiscsVariable oVar = (OiscsVariable) oVars.elementAt(i);
			OiscsVariable oVarCopy =
				(OiscsVariable) oVar.createCopy(oCompCopy, vNameTables,
					vMLs, oThreadStatus);
			
			try
			{
				oCompCopy.getIdentifierManager().addIdentifier(oVarCopy);
			} catch (OiscuCannotAddException e)
			{
				OiscuDebug.print(e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Works in two phases, and both write into aiFdbk, where slot 0 counts errors and slot 1
	 * warnings. Phase one checks installer variables, skipped for patches. Phase two checks every
	 * entry except installer variables and patch base variables and constants. Each phase runs on
	 * a full stage, when the options enable INSTALL_FLOW, or when the change manager reports the
	 * relevant kind modified after verification. A phase is marked verified when its counts did
	 * not grow. Phase two is marked verified even when its checks were skipped.
	 */
	public void verify(Object oHint, int[] plats, OiscgIMessageListener ml,
			int[] aiFdbk, OiscmThreadStatus oThreadStatus)
		throws OiscmAbortException
	{
		OiscsIncrStageOptHolder oAttribs = null;
		Integer iArchiveOption = new Integer(1);
		boolean bFullStage = true;
		// A text load failure stops verification at once with a single fatal error, so neither
		// phase runs.
		if (isErrorInIdentifiers() == true)
		{
			// Cant proceed further, report FATAL error
			Object[] info = { "Constants/Variables" };
			
			String sErr =
				MessageFormat
					.format(
						OisrbResourceLoader
							.getString("S_TEXT_FATAL_ERROR_OCCURRED"),
						info);
			
			OiscuErrorInformation oInfo =
				new OiscuErrorInformation(this, 0, sErr);
			OiscuHelper.logError(oInfo, ml, aiFdbk);
			return;
		}
		// get the intersection of the platforms
		int[] platsToVerify = OiscuHelper.filterIntArr(plats,
               m_oComponent.getPlatforms());
		
		// The hint is read as a Vector of three elements: an Integer, a Boolean full-stage flag
		// and an OiscsIncrStageOptHolder; any other hint keeps the defaults of a full stage with
		// no options.
		if (oHint != null && oHint instanceof Vector)
		{
			Vector v = (Vector) oHint;
			iArchiveOption = (Integer) v.elementAt(0);
			bFullStage = ((Boolean) v.elementAt(1)).booleanValue();
			oAttribs = (OiscsIncrStageOptHolder) v.elementAt(2);
		}
		
		// feedback slot 1 holds warnings, slot 0 holds errors
		int iPreviousWarnings = aiFdbk[1];
		int iPreviousErrors = aiFdbk[0];
		try
		{
			// get all the installer variable vars
			if (bFullStage || (oAttribs != null && oAttribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW))
					|| m_oComponent.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION))
			{
				oThreadStatus.canContinue();
				if (!m_oComponent.isPatch())
				{
					OiscuUniqueVector v = this.getInstallerVariables();
					int nVars = v.size();
					for (int i = 0; i < nVars; i++)
					{
						OiscsVariable oVar =
							(OiscsVariable) v.elementAt(i);
						oVar.verify(m_oComponent, platsToVerify, ml, aiFdbk,
							oThreadStatus);
					}
					// Compares against the counts taken just before this phase, so errors from
					// earlier verification do not stop installer variables being marked verified.
					if (aiFdbk[1] <= iPreviousWarnings
						&& aiFdbk[0] <= iPreviousErrors)
					{
						m_oComponent.getComponentChangeManager().setVerified(OiscsComponentChangeManager.INSTALLER_VARIABLES);
					} else
					{
						OiscuDebug
							.print("Installer variables verify failed with warnings or errors");
					}
				}
			}
		} catch (OiscuTextException e)
		{
			// should not ever happen
			e.printStackTrace();
		}
		
		// The baselines are taken again so that phase two is judged only by what it adds itself.
		iPreviousWarnings = aiFdbk[1];
		iPreviousErrors = aiFdbk[0];
		try
		{
			if (bFullStage || (oAttribs != null && oAttribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW))
					|| m_oComponent.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.COMP_VARIABLE, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION)
					|| m_oComponent.getComponentChangeManager().isObjectChanged(OiscsComponentChangeManager.COMP_CONSTANT, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION))
			{
				oThreadStatus.canContinue();
				Enumeration en = m_oIdentifiersTable.elements();
				while (en.hasMoreElements())
				{
					OiscsLWIdentifier oLW =
						(OiscsLWIdentifier) en.nextElement();
					if (!oLW.isInstVar() && !oLW.isPatchBaseVariable()
						&& !oLW.isPatchBaseConstant())
					{
						OiscsIdentifier oIdent =
							(OiscsIdentifier) oLW.getHWRef();
						oIdent.verify(m_oComponent, platsToVerify, ml, aiFdbk,
							oThreadStatus);
					}
				}
			}
			
			if (aiFdbk[1] <= iPreviousWarnings
					&& aiFdbk[0] <= iPreviousErrors)
			{
				m_oComponent.getComponentChangeManager().setVerified(OiscsComponentChangeManager.COMP_VARIABLE);
				m_oComponent.getComponentChangeManager().setVerified(OiscsComponentChangeManager.COMP_CONSTANT);
			} else
			{
				OiscuDebug
					.print("Component variables/constants verify failed with warnings or errors");
			}
		} catch (OiscuTextException e)
		{
			// should not ever happen
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds or removes the component's lightweight container as an observer of PROD_HOME and then
	 * of every full object in the table. PROD_HOME is in the table too, so it is reached twice.
	 * Entries whose full object is null are skipped.
	 */
	public void registerComponentAsObserver(boolean bAdd)
	{
		OiscsLWContainer oLWComponent = m_oComponent.getLWContainer();
		OiscsVariable prod_home = getVariable("PROD_HOME");
		if (prod_home != null)
		{
			if (bAdd)
            {
                prod_home.addObserver(oLWComponent);
            } else
            {
                prod_home.removeObserver(oLWComponent);
            }
		}
		
		if (bAdd)
        {
            Enumeration en = m_oIdentifiersTable.elements();
            while (en.hasMoreElements())
            {
                OiscsLWIdentifier oLW =
                    (OiscsLWIdentifier) en.nextElement();
                OiscsIdentifier oID = (OiscsIdentifier) oLW.getHWRef();
                if (oID != null)
                {
                    oID.addObserver(oLWComponent);
                }
            }
        } else
        {
            Enumeration en = m_oIdentifiersTable.elements();
            while (en.hasMoreElements())
            {
                OiscsLWIdentifier oLW =
                    (OiscsLWIdentifier) en.nextElement();
                OiscsIdentifier oID = (OiscsIdentifier) oLW.getHWRef();
                if (oID != null)
                {
                    oID.removeObserver(oLWComponent);
                }
            }
        }
	}
	
	/**
	 * Registers or unregisters the component with every variable, installer variables included;
	 * constants are not touched.
	 */
	public void setupObservers(boolean bSetReset)
	{
		boolean bAlreadyConverted = false;
		// Register or unregister the component with all the variables
		Enumeration en = m_oIdentifiersTable.elements();
		while (en.hasMoreElements())
		{
			OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
			if (oLW.isVariable())
			{
				OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
				if (oVar != null)
                {
                    oVar.registerObserver(m_oComponent, bSetReset);
                }
			}
		}
	}
	
	/**
	 * Replaces the whole table with the caller's one and sets the load flag; the second
	 * constructor relies on this when called with bCreate false.
	 */
	void setIdentifiers(Hashtable oIdentifiersTable, boolean bCompVarsLoaded)
	{
		m_oIdentifiersTable = oIdentifiersTable;
		setAllObjectsLoaded(bCompVarsLoaded);
	}
	
	/**
	 * Returns the live table, so changes made through it bypass the change registration done by
	 * addIdentifier and removeIdentifier.
	 */
	public Hashtable getIdentifiersTable()
	{
		return m_oIdentifiersTable;
	}
	
	/**
	 * Fills the caller's arrays, sized from getCompVariables, getConstants and
	 * getInstallerVariables.
	 */
	public void getIdentifierArrays(OiscsLWIdentifier[] aCompVars,
			OiscsConstant[] aConstants,
			OiscsInstallerVariable[] aInstVars)
	{
		Vector vCompVars = new Vector(10, 5);
		Vector vConstants = new Vector(10, 5);
		Vector vInstVars = new Vector(10, 5);
		Enumeration en = m_oIdentifiersTable.elements();
		while (en.hasMoreElements())
		{
			OiscsLWIdentifier olid = (OiscsLWIdentifier) en.nextElement();
			if (olid.isCompVariable())
			{
				vCompVars.addElement(olid);
			} else
			{
				OiscsIdentifier oHWref = (OiscsIdentifier) olid.getHWRef();
				if (olid.isConstant())
				{
					vConstants.addElement(oHWref);
				} else if (olid.isInstVar())
				{
					vInstVars.addElement(oHWref);
				}
			}
		}
		int nCompVars = vCompVars.size();
		if (nCompVars > 0)
		{
			vCompVars.copyInto(aCompVars);
		}
		int nConsts = vConstants.size();
		if (nConsts > 0)
		{
			vConstants.copyInto(aConstants);
		}
		int nInstVars = vInstVars.size();
		if (nInstVars > 0)
		{
			vInstVars.copyInto(aInstVars);
		}
	}

	/**
	 * Both checked exceptions are rethrown unchanged to the caller; unlike initContents, no change
	 * is registered.
	 */
	public void updateInstallerVariables(OiscsInstallComponent oComponent)
	throws OiscuEnumException, OiscuCantModifyObjectExcpn
	{
		try
		{
			OiscsInstVariablesList.updateInstallerVariables(oComponent,
			m_oIdentifiersTable);
		} catch (OiscuEnumException e)
		{
			throw e;
		} catch (OiscuCantModifyObjectExcpn e)
		{
			throw e;
		}
	}
	
	/**
	 * Same pass-through as updateInstallerVariables, but for the patch base variables.
	 */
	public void updateBaseVariablesForPatch(OiscsInstallComponent oComponent)
	throws OiscuEnumException, OiscuCantModifyObjectExcpn
	{
		try
		{
			OiscsInstVariablesList.updateBaseVariablesForPatch(oComponent,
			m_oIdentifiersTable);
		} catch (OiscuEnumException e)
		{
			throw e;
		} catch (OiscuCantModifyObjectExcpn e)
		{
			throw e;
		}
	}
	
	public void printAllIdentifiers()
	{
		if (m_oIdentifiersTable != null)
		{
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier olid = (OiscsLWIdentifier) en.nextElement();
			}
		}
	}
	/**
	 * Renames the description constant to the given name plus _DESC, so "TITLE" gives
	 * "TITLE_DESC"; a null constant is ignored and rename failures are only logged.
	 */
	public static void setDescriptionName(OiscsConstant oDescriptionConst, 
				String sNameConst)
	{
		if(oDescriptionConst != null)
		{
			String sDescName;
			sDescName = sNameConst + "_DESC";
			try
			{
				oDescriptionConst.setName(sDescName);
			}
			catch (OiscuCantModifyObjectExcpn e)
			{
				OiscuDebug.log(e);
			}catch (OiscuTextException e)
			{
				OiscuDebug.log(e);
			}
		}
	}
	
	// Always assume that component is not disabled if this function is called
	// Enable all the functionality if text is succesfully parsed and constants/variables
	// have been loaded successfully
	public void updateIdentifiersFromText()
	{
		if (m_oComponent.isTextInstallUnit() && m_iTextIdentifiersLoaded == 0)
		{
			OiscuDebug.log("Loading constants from text");
			OiscxTextManager oTM = m_oComponent.getTextManager();
			
			try
			{
				oTM.getIdentifiers();
				m_iTextIdentifiersLoaded = 1;
			} catch (Exception e)
			{
				m_iTextIdentifiersLoaded = -1;
				OiscxTextManager.updateObjectsOnError(4, m_oComponent);
			}
		}
	}
	
	/**
	 * For text units only a successful text load counts; a non-text component reports
	 * m_bIdentifiersLoaded, which starts as true.
	 */
	public boolean isIdentifiersLoaded()
	{
		if (m_oComponent.isTextInstallUnit() == false)
		{
			return m_bIdentifiersLoaded;
		} else
		{
			if (m_iTextIdentifiersLoaded == 1)
			{
				return true;
			} else
			{
				return false;
			}
		}
	}
	
	/**
	 * Only text units can report an error; verify checks this before doing any other work.
	 */
	public boolean isErrorInIdentifiers()
	{
		if (m_oComponent.isTextInstallUnit() == false)
		{
			return false;
		} else
		{
			if (m_iTextIdentifiersLoaded == -1)
			{
				return true;
			} else
			{
				return false;
			}
		}
	}
	
	/**
	 * Keeps constants whose names appear in vTextConstants, compared case-insensitively, and
	 * removes the rest. Always-translatable constants are kept even when missing. Each removed
	 * constant first has its observer list updated so references to it are broken before
	 * removeIdentifier drops it by its exact name.
	 */
	public void deleteMissingTextConstants(Vector vTextConstants)
	{
		Enumeration en = m_oIdentifiersTable.elements();
		while (en.hasMoreElements())
		{
			OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
			String sName = oLW.getName();
			if (oLW.isConstant())
			{
				int nTextConsts = vTextConstants.size();
				boolean bFound = false;
				for (int i = 0; i < nTextConsts; i++)
				{
					String sTextConst = (String) vTextConstants.elementAt(i);
					if (sTextConst.equalsIgnoreCase(sName))
					{
						bFound = true;
						break; // Match found
					}
				}
				if (bFound == false)
				{
					// Delete the constant
					OiscsConstant oConst = (OiscsConstant) oLW.getHWRef();
					// Cant delete AlwaysTranslatable constants
					if (!oConst.isAlwaysTranslatable())
					{
						oConst.updateRFTObserverList(); // No targets to update
						// and breaks all the references
						// to this constant
						removeIdentifier(oConst);
					}
				}
			}
		}
	}
	
	/**
	 * Removes component variables not named in vUserVariables, compared case-insensitively. The
	 * ignore flag is held true for the whole pass so that removeIdentifier's call to
	 * loadCompVariables does not start a text load. The flag is set back to false afterwards, not
	 * to its earlier value.
	 */
	public void deleteMissingTextUserVariables(Vector vUserVariables)
	{
		// Keep variables from being loaded from text while deleting
		m_bIgnoreTextVariables = true;
		Enumeration en = m_oIdentifiersTable.elements();
		while (en.hasMoreElements())
		{
			OiscsLWIdentifier oLW = (OiscsLWIdentifier) en.nextElement();
			String sName = oLW.getName();
			if (oLW.isCompVariable())
			{
				int nTextUserVars = vUserVariables.size();
				boolean bFound = false;
				for (int i = 0; i < nTextUserVars; i++)
				{
					String sTextVar = (String) vUserVariables.elementAt(i);
					if (sTextVar.equalsIgnoreCase(sName))
					{
						bFound = true;
						break; // Match found
					}
				}
				if (bFound == false)
				{
					// Delete the component variable
					OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
					oVar.updateRFTObserverList(); // No targets to update and
					// breaks all the references to
					// this variable
					removeIdentifier(oVar);
				}
			}
		}
		// Done setting this to false
		m_bIgnoreTextVariables = false;
	}
	
	/**
	 * Read by loadCompVariables to skip its text-loading branch while this is true.
	 */
	public boolean isIgnoreTextVariables()
	{
		return m_bIgnoreTextVariables;
	}
	
	public void setIgnoreTextVariables(boolean bIgnoreLoadingFromText)
	{
		m_bIgnoreTextVariables = bIgnoreLoadingFromText;
	}
	
	/**
	 * Each listed name is looked up case-insensitively. An existing constant is updated from its
	 * section and a missing name is added as a new constant. A name held by a variable is passed
	 * over with no error. Failures are collected in vOutErrors, where an OiscuTextException
	 * contributes its message alone and the other exceptions are prefixed with the constant name,
	 * for example "C1 : message".
	 */
	public void updateConstantsFromText(Hashtable oConstantsSections,
			Vector vConstants, Vector vOutErrors)
	{
		int nTextConsts = vConstants.size();
		for (int i = 0; i < nTextConsts; i++)
		{
			String sConst = (String) vConstants.elementAt(i);
			// Check if the constant exists in the component
			OiscsLWIdentifier oLW =
				(OiscsLWIdentifier) getByNameIgnoreCase(
					sConst);
			// The section is fetched with the exact listed name, so it matches the keys of
			// oConstantsSections even when the stored constant differs in case.
			Hashtable oConstantSection =
				(Hashtable) oConstantsSections.get(sConst);
			String s = null;
			try
			{
				if (oLW != null)
				{
					if (oLW.isConstant())
                    {
                        OiscsConstant oConstant = (OiscsConstant) oLW
                                .getHWRef();
						oConstant.updateFromText(oConstantSection);
                    }
				} else
				{
					// Now add a constant to the component
					addConstantFromText(sConst, oConstantSection);
				}
			} catch (OiscuTextException e)
			{
				s = e.getMessage();
			} catch (OiscuEnumException e)
			{
				s = sConst + " : " + e.getMessage();
			} catch (OiscuCantModifyObjectExcpn e)
			{
				s = sConst + " : " + e.getMessage();
			} catch (OiscuCannotAddException e)
			{
				s = sConst + " : " + e.getMessage();
			}
			if (s != null)
            {
                vOutErrors.addElement(s);
            }
		}
	}
	
	/**
	 * For a component whose text has no PROD_HOME section, a default calculation is chosen from
	 * the home flags and PROD_HOME is marked unspecified. MOH or single OH picks the plain
	 * default, application top picks the APPL_TOP form, and no OH picks the INVENTORY_LOCATION
	 * form, with later checks overwriting earlier ones. A missing PRE_REQUISITE section re-applies
	 * that variable's current calculation text and marks it unspecified. Every section present
	 * then updates a matching installer variable, and sections naming anything else are ignored.
	 */
	public void updateInstallerVariablesFromText(Hashtable oInstallerVariables,
			Hashtable oSysData, Vector vOutErrors)
	{
		String strDefault = null;
		if (this.m_oComponent.isComponent())
        {
            // The section check uses the exact key "PROD_HOME", while the variable itself is found
            // case-insensitively by getInstallerVariable.
            if (oInstallerVariables.get("PROD_HOME") == null)
            {
                String sInstVarProdHome = "PROD_HOME";
                String strDefaultVal = null;
                OiscsInstallerVariable oIvarProdHome = this
                    .getInstallerVariable(sInstVarProdHome);

                if (this.m_oComponent.getMOH()
                    || this.m_oComponent.getSingleOH())
                {
                    strDefault = this.m_oComponent
                    .getInitProdHomeValueString(this.m_oComponent
                        .getInternalName());
                }
                if (this.m_oComponent.getApplTopH())
                {
                    strDefault = this.m_oComponent
                    .getInitProdHomeValueStringNOH(this.m_oComponent
                        .getInternalName(), "APPL_TOP");
                }
                if (this.m_oComponent.getNoOH())
                {
                    strDefault = this.m_oComponent
                    .getInitProdHomeValueStringNOH(this.m_oComponent
                        .getInternalName(), "INVENTORY_LOCATION");
                }
                oIvarProdHome.setCalculationText(strDefault,false);
                
                strDefaultVal = OiscsInstallerVariable
                    .getDefaultValidationText();
                oIvarProdHome.setValidationText(strDefaultVal,false);
                
                this.setIsProdHomeSpecified(false);
            }
            
            if (oInstallerVariables.get("PRE_REQUISITE") == null)
            {
                String sInstVarPreReq = "PRE_REQUISITE";
                OiscsInstallerVariable oIvarPreReq = this
                    .getInstallerVariable(sInstVarPreReq);
                    strDefault = oIvarPreReq.getCalculationText();
                    oIvarPreReq.setCalculationText(strDefault,false);
                    
                    this.setIsPreReqSpecified(false);
            }
        }
		
		Enumeration en = oInstallerVariables.keys();
		while (en.hasMoreElements())
		{
			String sInstVar = (String) en.nextElement();
			// Check if the installer variable exists in the component
			OiscsLWIdentifier oLW =
				(OiscsLWIdentifier) getByNameIgnoreCase(sInstVar);
			
			Hashtable oInstVarSection =
				(Hashtable) oInstallerVariables.get(sInstVar);
			String s = null;
			try
			{
				if (oLW != null && oLW.isInstVar())
                {
                    OiscsInstallerVariable oInstVar = (OiscsInstallerVariable) oLW
                    .getHWRef();
					oInstVar.updateFromText(oInstVarSection);
                }
			} catch (OiscuEnumException e)
			{
				// The variable name is appended directly after the message with no separator, as
				// in the other installer-variable error below.
				s = e.getMessage() + sInstVar;
			} catch (OiscuCantModifyObjectExcpn e)
			{
				s = e.getMessage() + sInstVar;
			}
			if (s != null)
            {
                vOutErrors.addElement(s);
            }
			
		}
	}
	
	/**
	 * An empty list marks text variables as loaded. Otherwise each name is looked up
	 * case-insensitively. An existing component variable is updated from its section, and a name
	 * already used by a constant produces the S_CNAME_MATCHES1 error. A name held by an installer
	 * variable is skipped. A missing name is added through addUserVarFromText. Errors are
	 * collected with the variable name appended to the message.
	 */
	public void updateUserVariablesFromText(Vector vTextUserVariables,
			Hashtable oVariablesTable, Hashtable oSysData, Vector vOutErrors)
	{
		// This implementation assumes that the deleted variables have been deleted
		// from the component.
		
		int nTextUserVars = vTextUserVariables.size();
		if (nTextUserVars == 0)
        {
            // That means no user variables were defined in text
            // So set variables loaded as true
            this.m_iTextVariablesLoaded = 1;
        } else
		{
			for (int i = 0; i < nTextUserVars; i++)
			{
				String sUserVar = (String) vTextUserVariables.elementAt(i);
				// Check if the Variable exists in the component
				OiscsLWIdentifier oLW =
					(OiscsLWIdentifier) getByNameIgnoreCase(
						sUserVar);
				Hashtable oUserVarSection =
					(Hashtable) oVariablesTable.get(sUserVar);
				String s = null;
				try
				{
					if (oLW != null)
					{
						if (oLW.isCompVariable())
						{
							OiscsVariable oUserVar = (OiscsVariable) oLW
							.getHWRef();
							oUserVar.updateFromText(oUserVarSection);
						} 
						else
						{
							if (oLW.isConstant())
							{
								Object[] param = { sUserVar };
								s =
									MessageFormat
										.format(
											OisrbResourceLoader
												.getString(
													"S_CNAME_MATCHES1"),
											param);
							}
						}
					} else
					{
						// Now add a user variable to the component
						this.addUserVarFromText(sUserVar, oUserVarSection);
					}
				} catch (OiscuTextException e)
				{
					s = e.getMessage() + sUserVar;
				} catch (OiscuEnumException e)
				{
					s = e.getMessage() + sUserVar;
				} catch (OiscuCantModifyObjectExcpn e)
				{
					s = e.getMessage() + sUserVar;
				} catch (OiscuCannotAddException e)
				{
					s = e.getMessage() + sUserVar;
				}
				if (s != null)
                {
                    vOutErrors.addElement(s);
                }
			}
		}
	}
	
	// It assumed that require check is already performed on the identifier
	private void addConstantFromText(String sConst, Hashtable oConstantSection)
	throws OiscuCantModifyObjectExcpn, OiscuTextException,
	OiscuCannotAddException, OiscuEnumException
	{
		if (m_oIdentifiersTable != null)
		{
			OiscxTextINIValue oVal = null;
			
			// Get the Type and set it
			oVal = (OiscxTextINIValue) oConstantSection.get("Type");
			int iType = 0;
			String sType = (String) oVal.getValue();
			if (sType != null)
			{
				iType = OiscsIdentifier.getTypeFromInternalString(sType);
			}
			
			// Get the Value
			oVal = (OiscxTextINIValue) oConstantSection.get("Value");
			String sValue = null;
			Vector vValue = null;
			Hashtable oTextPlatformSpecificValues = null;
			if (oVal != null)
			{
				Object oValue = oVal.getValue();
				if (oValue instanceof String)
				{
					// type 4 is a string list
					if (iType == 4)
					{
						String[] asElems =
							{
								"Value",
								sConst,
								OiscsIdentifier
									.getTypeInternalString(iType) };
						throw new OiscuTextException(
							"S_TEXT_CONSTANT_VALUE_INVALID",
							asElems);
					}
					sValue = (String) oValue;
				} else if (oValue instanceof Hashtable)
				{
					oTextPlatformSpecificValues = (Hashtable) oValue;
				} else if (oValue instanceof Vector)
				{
					if (iType != 4)
					{
						String[] asElems =
							{
								"Value",
								sConst,
								OiscsIdentifier
									.getTypeInternalString(iType) };
						throw new OiscuTextException(
							"S_TEXT_CONSTANT_VALUE_INVALID",
							asElems);
					}
					vValue = (Vector) oValue;
					sValue =
						"{"
							+ OiscuHelper.vectortoString(vValue)
							+ "}";
				}
			}
			
			// Get Translatable property if specified
			oVal = (OiscxTextINIValue) oConstantSection.get("Translatable");
			String sTranslatable = "";
			boolean bTranslatable = false;
			boolean bIsSpecified = false;
			if (oVal != null)
			{
				sTranslatable = (String) oVal.getValue();
				if (sTranslatable.equalsIgnoreCase("true"))
                {
                    bTranslatable = true;
                } else
                {
                    bTranslatable = false;
                }
				bIsSpecified = true;
			}
			
			OiscsConstant oConstant =
				new OiscsConstant(sConst, iType, sValue,
					m_oComponent);
			// The second argument records whether the file gave the property at all, so a constant
			// without a Translatable entry stays unspecified rather than explicitly false.
			oConstant.setTranslatable(bTranslatable, bIsSpecified);
			
			// Now do platform specific modifications
			if (oTextPlatformSpecificValues != null)
			{
				oConstant.updateValuesFromText(oTextPlatformSpecificValues);
			}
			
			// Now add this constant to the component
			this.addIdentifier(oConstant);
		}
	}
	
	// It assumed that require check is already performed on the identifier
	private void addUserVarFromText(String sUserVar, Hashtable oUserVarSection)
	throws OiscuCantModifyObjectExcpn, OiscuTextException,
	OiscuCannotAddException, OiscuEnumException
	{
		if (m_oIdentifiersTable != null)
		{
			// First of all create an instance for user variables
			boolean bIgnoreTextVars = this.m_bIgnoreTextVariables;
			this.m_bIgnoreTextVariables = true;
			
			OiscsVariable oUserVariable =
				new OiscsVariable(sUserVar,
					this.m_oComponent);
			
			// Start with text parsing
			if (oUserVarSection != null)
			{
				OiscxTextINIValue oVal = null;
				
				// Get the Type and set it
				oVal = (OiscxTextINIValue) oUserVarSection.get("Type");
				if (oVal != null)
				{
					String sVal = (String) oVal.getValue();
					int iType = OiscsIdentifier.getTypeFromInternalString(sVal);
					oUserVariable.setType(iType);
				}
				
				// Get the responseType and set it
				oVal = (OiscxTextINIValue) oUserVarSection
				.get("addToResponseFile");
				if (oVal != null)
				{
					String sVal = (String) oVal.getValue();
					int iType =
						OiscsIdentifier
							.getResponseTypeFromVarFile(sVal);
					oUserVariable.setResponseType(iType);
				}
				
				boolean bSpecified = false;
				String sVal = "";
				// Getting the description and setting it
				oVal = (OiscxTextINIValue) oUserVarSection.get("Description");
				if (oVal != null)
				{
					sVal = (String) oVal.getValue();
					bSpecified = true;
				}
				// Called even without a Description entry, so the variable then gets an empty
				// description that is marked unspecified.
				oUserVariable.setTranslatableDescription(sVal);
				oUserVariable.setIsDescriptionSpecified(bSpecified);
				
				// Now get the constant translatable description and add it as a
				// component constant
				OiscsConstant oVarDescConstant =
					oUserVariable
						.getTranslatableConstant();
				// The description constant goes into the table before the variable, and an add
				// failure here is only logged so the variable is still added.
				if (this.containsIdentifier(oVarDescConstant) == false)
				{
					try
					{
						this.addIdentifier(oVarDescConstant);
					} catch (OiscuCannotAddException e)
					{
						OiscuDebug.log(e);
					}
				}
				
				// Getting the public flag and setting it
				bSpecified = false;
				oVal = (OiscxTextINIValue) oUserVarSection.get("Public");
				boolean bPublic = false;
				if (oVal != null)
				{
					String sPublic = (String) oVal.getValue();
					bSpecified = true;
					if (sPublic.equalsIgnoreCase("true"))
                    {
                        bPublic = true;
                    }
				}
				oUserVariable.setExported(bPublic, bSpecified);
				
				// Getting the Secure flag and setting it
				bSpecified = false;
				oVal = (OiscxTextINIValue) oUserVarSection.get("Secure");
				boolean bSecure = false;
				if (oVal != null)
				{
					String sSecure = (String) oVal.getValue();
					bSpecified = true;
					if (sSecure.equalsIgnoreCase("true"))
                    {
                        bSecure = true;
                    }
				}
				oUserVariable.setSecured(bSecure, bSpecified);
				
				// Getting the ForceTranslate flag and setting it
				bSpecified = false;
				oVal = (OiscxTextINIValue) oUserVarSection
				.get("ForceTranslate");
				boolean bForceTranslate = false;
				if (oVal != null)
				{
					String sForceTranslate = (String) oVal.getValue();
					bSpecified = true;
					if (sForceTranslate.equalsIgnoreCase("true"))
                    {
                        bForceTranslate = true;
                    }
				}
				oUserVariable.setForceTranslate(bForceTranslate, bSpecified);
				
				// Now update the ComputeAtClone flag
				bSpecified = false;
				oVal = (OiscxTextINIValue) oUserVarSection
				.get("ComputeAtClone");
				boolean bCloned = false;
				if (oVal != null)
				{
					String sClone = (String) oVal.getValue();
					bSpecified = true;
					if (sClone.equalsIgnoreCase("true"))
                    {
                        bCloned = true;
                    }
				}
				oUserVariable.setClone(bCloned, bSpecified);
				
			}
			
			// Variable parsing is done, add it to the component
			this.addIdentifier(oUserVariable);
			this.m_bIgnoreTextVariables = bIgnoreTextVars;
		}
	}
	
	/**
	 * For a component, dependency associations are rebuilt for each component variable. For a
	 * patch they are rebuilt for every variable, installer variables included, through the patch
	 * dependencies. Other kinds of component, or a null dependency object, are skipped.
	 */
	private void updateDepVarAssocFromText()
	{
		if (m_oComponent.isComponent())
		{
			OiscsDependencies oDeps = m_oComponent.getDependencies();
			if (oDeps != null)
			{
				Enumeration en = m_oIdentifiersTable.elements();
				while (en.hasMoreElements())
				{
					OiscsLWIdentifier oLW =
						(OiscsLWIdentifier) en.nextElement();
					if (oLW.isCompVariable())
					{
						OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
						oDeps.updateDepVarAssocFromText(oVar);
					}
				}
			}
		} else if (m_oComponent.isPatch())
		{
			OiscsPatchDependencies oDeps =
				((OiscsPatch) m_oComponent).getPatchDependencies();
			if (oDeps != null)
			{
				Enumeration en = m_oIdentifiersTable.elements();
				while (en.hasMoreElements())
				{
					OiscsLWIdentifier oLW =
						(OiscsLWIdentifier) en.nextElement();
					if (oLW.isVariable())
					{
						OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
						oDeps.updateDepVarAssocFromText(oVar);
					}
				}
			}
		}
	}
	
	/**
	 * Property 0 writes the whole file in a fixed order: the constant name list, each constant's
	 * section, the variable name list, then the PROD_HOME and PRE_REQUISITE sections unless the
	 * component is a patch, and each component variable's section. Properties 13 and 14 write only
	 * the name lists; other values write nothing.
	 */
	public void generateText(PrintWriter pw, int iProperty)
	throws OiscuTextException
	{
		PrintWriter pWriter = pw;
		
		// 0: all properties, 13: variable names, 14: constant names
		switch (iProperty)
		{
			case 0:
				generateText(pWriter, 14); // Write the Constant Names
				generateConstants(pWriter); // Write the Constant value
				generateText(pWriter, 13); // Write the Variable Names
				
				if (m_oComponent.isPatch() == false)
                {
                    generateInstallerVariables(pWriter);
                }
				generateVariables(pWriter);
				break;
			case 13:
				generateNames(pWriter, 13);
				break;
			case 14:
				generateNames(pWriter, 14);
				break;
			default:
				break;
		}
	}
	
	/**
	 * A trailing .prp is stripped before .var is added, so "/x/comp.prp" and "/x/comp" both write
	 * "/x/comp.var". The writer is buffered with 4096 characters and flushed and closed after
	 * generation.
	 */
	public void generateText(String sLocation) throws IOException,
	OiscuTextException
	{
		String sFileLocation = sLocation;
		
		if (sFileLocation.endsWith(".prp"))
		{
			int lIndex = sFileLocation.lastIndexOf(".");
			if (lIndex != -1)
            {
                sFileLocation = sFileLocation.substring(0, lIndex);
            }
		}
		PrintWriter pWriter =
			new PrintWriter(new BufferedWriter(new FileWriter(sFileLocation
												+ ".var"), 4096));
		generateText(pWriter, 0);
		pWriter.flush();
		pWriter.close();
	}
	
	/**
	 * Writes PROD_HOME and then PRE_REQUISITE; if PROD_HOME is missing, it returns early and
	 * PRE_REQUISITE is not written either.
	 */
	private void generateInstallerVariables(PrintWriter pWriter)
	throws OiscuTextException
	{
		OiscsInstallerVariable oVariable =
			getInstallerVariable("PROD_HOME");
		
		if (oVariable == null)
		{
			return; // should log error
		}
		oVariable.generateText(pWriter, 13);
		
		oVariable = getInstallerVariable("PRE_REQUISITE");
		if (oVariable == null)
		{
			return; // should log error
		}
		oVariable.generateText(pWriter, 13);
		
	}
	
	/**
	 * Only component variables are written here; patch base variables are left out by
	 * getCompVariables.
	 */
	private void generateVariables(PrintWriter pWriter)
	throws OiscuTextException
	{
		OiscsVariable oVariable = null;
		OiscuUniqueVector vVariables = getCompVariables();
		if (vVariables != null && vVariables.size() > 0)
		{
			for (int i = 0; i < vVariables.size(); i++)
			{
				oVariable = (OiscsVariable) vVariables.elementAt(i);
				oVariable.generateText(pWriter, 13);
			}
		}
	}
	
	/**
	 * Patch base constants are left out through getCompConstants, but always-translatable
	 * constants are still written here even though the name list omits them.
	 */
	private void generateConstants(PrintWriter pWriter)
	throws OiscuTextException
	{
		OiscsConstant oConstant = null;
		OiscuUniqueVector vConstants = getCompConstants();
		if (vConstants != null && vConstants.size() > 0)
		{
			for (int i = 0; i < vConstants.size(); i++)
			{
				oConstant = (OiscsConstant) vConstants.elementAt(i);
				oConstant.generateText(pWriter, 14);
			}
		}
	}
	
	// sIdentifier can be a variable/constant list
	private void generateNames(PrintWriter pWriter, int iType)
	throws OiscuTextException
	{
		Vector vIdentifiers = null;
		String sIdentifier = "";
		
		switch (iType)
		{
			case 13:
				pWriter.println("[VARIABLES]");
				
				// installer variables
				if (m_oComponent.isPatch() == false)
				{
					// put in according to the predefLIST value
					if (isProdHomeSpecified() && isPreReqSpecified())
					{
						pWriter
							.println("PreDefinedVarList={PROD_HOME, PRE_REQUISITE}");
					} else if (isProdHomeSpecified())
					{
						pWriter.println("PreDefinedVarList={PROD_HOME}");
					} else if (isPreReqSpecified())
					{
						pWriter.println("PreDefinedVarList={PRE_REQUISITE}");
					} else
					{
						pWriter.println("PreDefinedVarList={}");
					}
				}
				sIdentifier = "UserDefinedVarList";
				vIdentifiers = getLWCompVariablesVector();
				break;
			case 14:
				pWriter.println("[CONSTANTS]");
				sIdentifier = "constants";
				vIdentifiers = getCompConstantsVector();
				break;
		}
		
		sIdentifier = sIdentifier + "={";
		if (vIdentifiers != null)
		{
			int nIdentifiers = vIdentifiers.size();
			for (int i = 0; i < nIdentifiers; i++)
			{
				switch (iType)
				{
					// Entries for type 13 come from getLWCompVariablesVector, so they are
					// lightweight containers and only their names are read.
					case 13:
						OiscsLWContainer variableInfo =
							(OiscsLWContainer) vIdentifiers.elementAt(i);
						sIdentifier =
							sIdentifier + variableInfo.getName() + ",";
						break;
					case 14:
						OiscsConstant constantInfo =
							(OiscsConstant) vIdentifiers.elementAt(i);
						if (!constantInfo.isAlwaysTranslatable())
						{
							sIdentifier =
								sIdentifier + constantInfo.getName() + ",";
						}
						break;
				}
			}
			// Remove the last ","
			if (sIdentifier.endsWith(","))
			{
				int iLength = sIdentifier.length();
				sIdentifier = sIdentifier.substring(0, iLength - 1);
			}
		}
		sIdentifier = sIdentifier + "}";
		pWriter.println(sIdentifier);
	}
	
	/**
	 * Each full identifier is offloaded first, which requires every one to implement
	 * OiscsIOffloadable. Then every lightweight entry is detached from the component by setting it
	 * to null, while the entries themselves stay in the table.
	 */
	public void offloadObjects()
	{
		OiscuUniqueVector oIdentifiers = getAllIdentifiers();
		if (oIdentifiers != null)
		{
			for (int i = 0; i < oIdentifiers.size(); i++)
			{
				OiscsIOffloadable oObj =
					(OiscsIOffloadable) oIdentifiers.elementAt(i);
				oObj.offloadObjects();
			}
		}
		
		if (m_oIdentifiersTable != null)
		{
			Enumeration en = m_oIdentifiersTable.elements();
			while (en.hasMoreElements())
			{
				OiscsLWIdentifier oLW =
					(OiscsLWIdentifier) en.nextElement();
				oLW.setComponent(null);
			}
		}
	}
	
	/**
	 * Gathers the queries used by every component variable and appends each one's library ID to
	 * vLibIDs; the same library can be appended more than once.
	 */
	public void getLibrariesUsedInVariables(Vector vLibIDs)
	{
		OiscuUniqueVector compVars = this.getCompVariables();
		Vector qUsed = new Vector();
		for (int i = 0, size = compVars.size(); i < size; i++)
		{
			OiscsVariable ov = (OiscsVariable) compVars.elementAt(i);
			ov.getQueriesUsed(qUsed, m_oComponent);
		}
		for (int i = 0; i < qUsed.size(); i++)
		{
			OiscfQueryWrapper oqw = (OiscfQueryWrapper) qUsed.elementAt(i);
			vLibIDs.addElement(oqw.getLibraryID());
		}
	}
	
	/**
	 * The variable is found case-insensitively and may be an installer variable; an unknown name
	 * leaves vLibIDs unchanged.
	 */
	public void getLibrariesUsedInVariable(String sVarName, Vector vLibIDs,
			int iMethod)
	{
		OiscsVariable oVar = this.getVariable(sVarName);
		if (oVar != null)
		{
			Vector qUsed = new Vector(2, 2);
			oVar.getQueriesUsed(qUsed, m_oComponent);
			int iSize = qUsed.size();
			for (int i = 0; i < iSize; i++)
			{
				OiscfQueryWrapper oqw = (OiscfQueryWrapper) qUsed.elementAt(i);
				vLibIDs.addElement(oqw.getLibraryID());
			}
		}
	}
	
	/**
	 * Maps type codes 1 to 4 to STRING, NUMBER, BOOLEAN and STRINGLIST for debug messages; any
	 * other code gives an empty string.
	 */
	public static String getTypeString(int iType)
	{
		switch (iType)
		{
			case 1:
				return "STRING";
			case 2:
				return "NUMBER";
			case 3:
				return "BOOLEAN";
			case 4:
				return "STRINGLIST";
			default:
				return "";
		}
	}
}
