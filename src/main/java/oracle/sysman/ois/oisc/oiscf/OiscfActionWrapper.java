/*
 * Wraps one call to a catalog action inside a flow. It keeps the action's library ID and alias,
 * jar and action names, block name, platform codes, per-mode execute flags, an argument list and
 * an exception-handler list, and keeps them in step with the block's text inherited from
 * OiscuTextBlock. Text becomes fields when tokenize() feeds an OiscpALParser whose compiled
 * wrapper is copied in by copyFrom. Fields go back into text through updateText or through
 * token-level rewrites in the changing* handlers, which propertyChanging calls by change code.
 * registerObserver hooks a lazily made OiscsLWContainer onto the component, a file group,
 * identifiers in argument expressions and catalog items. Serialization writes most fields as null;
 * reading a version-180 object invalidates it and recovers the block name from the text.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilExceptionInfo;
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
import oracle.sysman.ois.oisc.oiscs.OiscsComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVarVerifier;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Most accessors and mutators call validate() before touching fields, while the *WithoutValidate
 * variants, copy helpers and constructors write fields directly; keep that split when adding
 * members, since createActionWrapper and copyFrom fill both lists through the variants that skip
 * it.
 */
public class OiscfActionWrapper extends OiscuTextBlock
    implements OiscfIVisible, 
               OiscsISerializable, 
               OiscfIExcepThrowable, 
               OiscsIObserver, 
               OiscsIVerifiable,
               OiscdICompareDiffable,
               OiscfILibrary
{
    static final long serialVersionUID = 3560397245689385904L;
    /**
     * Format version of the serialized object; writeObject always stamps 180 before writing, and
     * initReadObject rebuilds only when the value read back is 180.
     */
    private int m_iVersion                   = 180;
    private String m_sLibraryName;
    private String m_sActionName;
    private String m_sDescription;
    private String m_sJarName;
    /**
     * Alias under which the action's library appears in lib.name tokens of the text;
     * changingAliasName matches tokens against it ignoring case, and getAlias replaces a null or
     * blank value with the library ID's name.
     */
    private String m_sLibAlias;
    
    /**
     * The five execute flags default to true and createActionWrapper forces them true again;
     * setDeinstallExecuteOption writes deinstall, upgrade and data-deinstall together, so a caller
     * that wants upgrade to differ must call setUpgradeExecuteOption afterwards.
     */
    private boolean  m_bInstallExecute           = true; 
    private boolean  m_bDeinstallExecute         = true;
    private boolean  m_bCloneExecute             = true;
    private boolean  m_bUpgradeExecute           = true;
    private boolean  m_bDataDeinstallExecute     = true; 
    private boolean  m_bInsideConditional         = false; 
    
    /**
     * Arguments as OiscfPropertyValue pairs keyed by internal name; findProperty compares names
     * exactly, and setPropertyWithoutValidate updates a matching pair in place instead of adding a
     * second one.
     */
    private OiscuUniqueVector m_vPropertyValuePair;
    /**
     * Exception handlers as OiscfPropertyValue pairs whose values are handler wrappers; walks over
     * the list skip any value that is not an OiscfExcpnHndlrWrapper, getExceptionHandlerInfo
     * matches by property name before internal name, and the setters match by internal name only.
     */
    private OiscuUniqueVector m_vExceptionHandlingInfo;

    /**
     * Returned as is by getExcpnHndlrList; being one static array, a caller writing into it
     * changes it for every wrapper.
     */
    private static final int[] s_aiExcepType = {0, 1, 4};

    /**
     * Bit mask tested by isAllowUserCombnValid and returned by getAllowUserOptionsList.
     */
    private static final int s_iAllowUserOptions = 3;
                                           
    private static final int s_iAllowUserSettings = 3;

    private OiiiVersion   m_oiVersion;
    private OiiiVersion   m_oiReplaceVersion;
    private String        m_sBlockName;
    /**
     * Stored inverted: the default false reads as "specified" through isActionNameSpecified, until
     * setIsActionNameSpecified(false) is called, as setDefaultValues does through
     * setBlockName(String, boolean).
     */
    private boolean       m_bIsActionNameUnspecified = false;

    /**
     * Platform codes the action supports; the string constructors leave it null, and canBeAdded
     * and getMinSupportedPlatforms read its length, so it must be set by a library-ID constructor
     * or setSupportedPlatforms before they run.
     */
    private int[]         m_aPlatforms;
    
    /**
     * Identity of the action's library; clone and createCopy build a new ID from its name, version
     * strings, platform vector and replace version rather than sharing this object.
     */
    private OiiiLibraryID m_oiLibraryID;        

    private int m_nID;
    /**
     * Change codes this wrapper reports through getObservedList; the array is public and mutable,
     * so a write to it affects every instance.
     */
    public static final int[] s_aiObserve = {100, 200, 600};
    
    /**
     * True after registerObserver last ran with bAdd true; it lets a repeated add undo the earlier
     * registration first and turns a remove into a no-op when nothing was added.
     */
    private boolean m_bRegistered = false;

    /**
     * Transient, so both are null after deserialization: m_oComp stays null until setComponent,
     * createCopy or a registering call sets it, and m_oLWContainer is rebuilt on demand by
     * getLWContainer.
     */
    private transient OiscsInstallComponent m_oComp;
    private transient OiscsLWContainer      m_oLWContainer;

    /**
     * Recomputed by each verify call from the flow manager and passed to every parser this class
     * builds, so compile and updateBlockName parse with whatever verify last found; being
     * transient it is false after deserialization.
     */
    private transient boolean m_bLinkPhaseFlow = false;
    private transient boolean m_bImplicit      = false;
    
    /**
     * Phase code, -1 until set; setPhase forwards it to the LW container and getLWContainer copies
     * it into a newly made one.
     */
    protected int m_iPhase = -1;

    //-----------------------------
    // Constructors
    public OiscfActionWrapper(String sBlockName) {
        // The single string is stored as the action name and the block name starts empty; library
        // ID and platforms stay null until setLibraryID and setSupportedPlatforms provide them.
        super();
        
        m_oiLibraryID = null;
        m_sJarName = "";
        m_sActionName = sBlockName;
        m_sBlockName = "";

        Vector vPlatforms = null;
        m_aPlatforms = null;
        m_vPropertyValuePair = 
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        m_vExceptionHandlingInfo = 
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
    }

    public OiscfActionWrapper(String sLibraryType, String sBlockName)
    {
        // Here the first string becomes the action name and the second the block name; as in the
        // one-string constructor, no library ID or platforms are set.
        super();
        m_oiLibraryID  = null;
        m_sJarName     = "";
        m_sActionName  = sLibraryType;
        m_sBlockName   = sBlockName;
        
        Vector vPlatforms = null;
        m_aPlatforms = null;
        m_vPropertyValuePair = 
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        m_vExceptionHandlingInfo            =
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");

    }

    public OiscfActionWrapper()
    {
        // Chains to the one-string constructor, so both the action name and the block name are "".
        this("");
    }
    
    public int getPhase()
    {
        return m_iPhase;
    }

    public void setPhase(int iPhase)
    {
        m_iPhase = iPhase;
        // getLWContainer creates the container when none exists, so after this call a container is
        // always present and carries the new phase.
        getLWContainer().setPhase(m_iPhase);
    }
    
    public int getObjectVersion()
    {
      return m_iVersion;
    }
    
    // creates a copy of this wrapper whose arguments hold dummy values
    public OiscfActionWrapper createDummyWrapper()
    {
        // All edits below go to the clone returned by clone(), not to this wrapper's fields.
        OiscfActionWrapper oaw = (OiscfActionWrapper)clone();
        OiscfObject obj = new OiscfObject();
        try
        {
            // Every argument gets one shared OiscfObject placeholder and type -1, the same state
            // createActionWrapper gives arguments without a value; an OiscuTextException from
            // setType ends the loop early and is only logged.
            Enumeration args = oaw.elements();
            while (args.hasMoreElements())
            {
                OiscfPropertyValue opv = (OiscfPropertyValue)args.nextElement();
                opv.setValue(obj);
                opv.setType(-1);
            }
            oaw.excpnHandlerElements();
            while (args.hasMoreElements())
            {
                OiscfPropertyValue opv = (OiscfPropertyValue)args.nextElement();
                opv.setValue(obj);
                opv.setType(-1);
            }
        }
        catch (OiscuTextException e)
        {
            OiscuDebug.log(e);
        }
        return oaw;
    }

    /**
     * Parses the current text only for the name following the "action" keyword; when the parser
     * fails with ParseException or OiscuFatalException, getBlockNameFromText reads the name
     * straight from the text instead. When this runs from readObject, m_oComp is still null and
     * the parser receives that null.
     */
    public void updateBlockName()
    {
        OiscpALTokenSupplier supplier =
            new OiscpALTokenSupplier(tokenize());
        OiscpALParser parser = new OiscpALParser(m_oComp,
                                                 null,
                                                 false,
                                                 0,
                                                 supplier,
                                                 null);
        // Uses the link-phase flag left by the last verify call.
        parser.setIsLinkPhaseFlow(m_bLinkPhaseFlow);
        try
        {
            m_sBlockName = parser.getBlockName("action");
        }
        catch (ParseException e)
        {
            m_sBlockName = getBlockNameFromText("action");
        }
        catch (OiscuFatalException e)
        {
            m_sBlockName = getBlockNameFromText("action");
        }
    }

    /**
     * Parses the text into a separate wrapper and, when one comes back, copies it in with
     * bUpdateText false so the text just parsed is kept as written rather than regenerated; a
     * ParseException is printed and leaves every field as it was.
     */
    public void compile()
    {
        OiscpALTokenSupplier supplier =
            new OiscpALTokenSupplier(tokenize());
        OiscpALParser parser = new OiscpALParser(m_oComp,
                                                 null,
                                                 false,
                                                 0,
                                                 supplier,
                                                 null);
        parser.setIsLinkPhaseFlow(m_bLinkPhaseFlow);
        OiscfActionWrapper oaw = null;
        try
        {
            oaw = (OiscfActionWrapper)parser.compileAction();
            if (oaw != null)
            {
                setProcessedDataValid(true);
                copyFrom(m_oComp, oaw, false);
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only member ID 64 has a default, the flow manager's default name for "FLOW_OBJECT"; any
     * other ID, a missing component or a missing flow manager gives null.
     */
    public Object getDefaultValue(int memberID)
    {
        if (m_oComp == null) return null;
        OiscsFlowManager flowMgr = m_oComp.getFlowManager();
        if (flowMgr == null) return null;
        switch (memberID)
        {
            case 64 :
                return flowMgr.getDefaultName("FLOW_OBJECT");
            default :
                return null;
        }
    }
    
    public void setDefaultValues()
    {
        // Passing false marks the default name as not specified; the order inside
        // setBlockName(String, boolean) makes that flag win over the true set by the rename.
        setBlockName((String)getDefaultValue(64), false);
    }
    
    public boolean isActionNameSpecified()
    {
        return !m_bIsActionNameUnspecified;
    }
    
    public void setIsActionNameSpecified(boolean bSpecified)
    {
        m_bIsActionNameUnspecified = !bSpecified;
    }
    
    /**
     * Order matters: setBlockName(String) sets the specified flag to true whenever the name
     * changes, so bSpecified is written last to take effect.
     */
    public void setBlockName(String sName, boolean bSpecified)
    {
        setBlockName(sName);
        setIsActionNameSpecified(bSpecified);
    }
    
    /**
     * Without a component, the alias is resolved through the global catalog alone.
     */
    public static OiilActionInfo findAction(String alias, String actionName)
    throws OiscuNoSuchObjectException
    {
        return findAction(alias, actionName, null);
    }
    
    /**
     * Resolves the alias to a library ID through the component's catalog (kind 0) when a component
     * is given, falling back to the global catalog when the component does not know it, then scans
     * the global catalog's action tables for one with an equal library ID and returns the first
     * visible action whose internal name matches ignoring case. Example: asking for "RUNcmd" finds
     * a visible action whose internal name is "runCmd" in that library's table.
     */
    public static OiilActionInfo findAction(String alias, 
                                            String actionName, 
                                            OiscsInstallComponent oComp)
    throws OiscuNoSuchObjectException
    {
        OiscfCatalog catalog = OiscfCatalog.getCatalog();

        OiiiLibraryID reqlid;
        
        if (oComp != null)
        {
            OiscfComponentCatalog oCompCatalog = oComp.getComponentCatalog();
            try
            {
                reqlid = oCompCatalog.getLibraryID(0, alias);
            }
            catch (OiscuNoSuchObjectException e1)
            {
                reqlid = catalog.getLibID(alias);
            }
        }
        else
        {       
            reqlid = catalog.getLibID(alias);
        }
        
        if (reqlid == null)
        {
            throw new OiscuNoSuchObjectException("S_ILLEGAL_ALIAS_RAW", null, null);
        }

        // now search the catalog
        Enumeration actionLibs = catalog.getActionLibs();
        while (actionLibs.hasMoreElements())
        {
            OiilActionTable table = (OiilActionTable)actionLibs.nextElement();
            OiiiLibraryID lid = table.getLibraryID();
            // A table without a library ID aborts the whole scan, even when a later table would
            // have matched.
            if (lid == null)
            {
                throw new OiscuNoSuchObjectException("S_LIBRARY_NOT_IN_CATALOG", null, null);
            }

            // A matching table that lacks the action does not end the search; later tables are
            // still scanned before S_ILLEGAL_ACTION_NAME is thrown.
            if (lid.equals(reqlid))
            {
                Enumeration action = table.getAllActionElements();
                while (action.hasMoreElements())
                {
                    OiilActionInfo aInfo = (OiilActionInfo)action.nextElement();
                    // Hidden actions are skipped even when the name matches, so a name that exists
                    // only as an invisible action ends in S_ILLEGAL_ACTION_NAME.
                    if (aInfo.isVisible() && 
                        actionName.equalsIgnoreCase(aInfo.getInternalName()))
                    {
                        return aInfo;
                    }
                }
            }
        }
        throw new OiscuNoSuchObjectException("S_ILLEGAL_ACTION_NAME", null, null);
    }
    
    /**
     * A null or blank alias is replaced by the library ID's name through setAlias, which also
     * rewrites alias tokens in the text; with no library ID the blank value is returned unchanged.
     * Example: alias null and an ID named "lib" make setAlias("lib") run with "lib" as both the
     * old and the new alias.
     */
    public String getAlias() 
    {
        validate();
        if ((m_sLibAlias == null || m_sLibAlias.trim().length() == 0) &&
            m_oiLibraryID != null)
        {
            if (m_oiLibraryID != null)
            {
                String szAlias = m_oiLibraryID.getName();
                setAlias(szAlias);
            }
            else m_sLibAlias = "";
        }
        return m_sLibAlias;
    }

    /**
     * Does nothing when the alias is unchanged; otherwise stores it and rewrites lib.name tokens
     * from the old alias to the new one. When no alias was set before, the new alias also serves
     * as the old one, so only tokens already using it are touched, and they keep the same text.
     */
    public void setAlias(String sAlias) 
    {
        validate();
        if ((m_sLibAlias == null || !sAlias.equals(m_sLibAlias)))
        {
            String sOldAlias = (m_sLibAlias == null) ? sAlias : m_sLibAlias;
            m_sLibAlias = sAlias;
            changingAliasName(sOldAlias, sAlias);
        }
    }

    /**
     * Only stores the component used by parsing, verify and argument renames; no observers are
     * registered here.
     */
    public void setComponent(OiscsInstallComponent oComp)
    {
      m_oComp = oComp;
    }

    public int getID()
    {
        return m_nID;
    }

    public void setID(int id)
    {
        m_nID = id;
    }
    
    // constuct the action wrapper with a librray ID
    public OiscfActionWrapper(OiiiLibraryID lid, 
                              String sJarName, 
                              String sActionName,
                              String sBlockName)
    {
        // lid must be non-null: its name becomes the alias through setAlias and its platform
        // vector fills m_aPlatforms; the action name is then marked as specified.
        m_oiLibraryID                  = lid;
        setAlias(lid.getName());
        m_sJarName                     = sJarName;
        m_sActionName                  = sActionName;
        m_sBlockName                   = sBlockName;
        setIsActionNameSpecified(true);
    
        // The vector is expected to hold Integer elements; each is unboxed into a new int array,
        // so later changes to the vector do not reach m_aPlatforms.
        Vector vPlatforms          = lid.getPlatforms();
        m_aPlatforms               = new int[vPlatforms.size()];
        m_bInstallExecute          = true;
        m_bDeinstallExecute        = true;                
        m_bUpgradeExecute          = true;
        m_bDataDeinstallExecute    = true;
        m_bCloneExecute            = true;
        for (int i=0;i<m_aPlatforms.length;i++) 
        {
            m_aPlatforms[i] = ((Integer)vPlatforms.elementAt(i)).intValue();
        }
        m_vPropertyValuePair           = new OiscuUniqueVector(
                 "oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        m_vExceptionHandlingInfo = new OiscuUniqueVector(
                 "oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");

        m_bRegistered = false;
    }

    public OiscfActionWrapper(OiiiLibraryID lid, 
                              String sJarName, 
                              String sActionName,
                              String sBlockName,
                              OiscsInstallComponent oComp)
    {
        m_oiLibraryID              = lid;
        // Alias choice: the component catalog's alias for lid under kind 0 if it has one;
        // otherwise lid's name, or, when the catalog already has a library by that name, the name
        // its getDefaultName returns; with no component, lid's name.
        String szAlias             = new String("");
        
        if (oComp != null)
        {
            try
            {
                szAlias = oComp.getComponentCatalog().getAlias(0, lid);
                setAlias(szAlias);
            }
            catch (OiscuNoSuchObjectException e)
            {
                szAlias = lid.getName();
                if (oComp.getComponentCatalog().isLibExisting(szAlias))
                {
                    szAlias =
                        oComp.getComponentCatalog().getDefaultName(szAlias);
                    new OiscfComponentCatalogItem(0, szAlias, lid);
                }
                setAlias(szAlias);                
            }
        }
        else
        {
            setAlias(lid.getName());
        }
        // Unlike the four-argument constructor, the action-name flag is left at its default, which
        // also reads as specified.
        m_sJarName                 = sJarName;
        m_sActionName              = sActionName;
        m_sBlockName               = sBlockName;

        Vector vPlatforms          = lid.getPlatforms();
        m_aPlatforms               = new int[vPlatforms.size()];
        m_bInstallExecute          = true;
        m_bDeinstallExecute        = true;                
        m_bUpgradeExecute          = true;
        m_bDataDeinstallExecute    = true;
        m_bCloneExecute            = true;
        for (int i=0;i<m_aPlatforms.length;i++) 
        {
            m_aPlatforms[i] = ((Integer)vPlatforms.elementAt(i)).intValue();
        }
        m_vPropertyValuePair       = new OiscuUniqueVector(
                 "oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        m_vExceptionHandlingInfo   = new OiscuUniqueVector(
                 "oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");

        m_bRegistered = false;
    }

    public boolean isImplicit()
    {
        return m_bImplicit;
    }

    public void setImplicit(boolean implicit)
    {
        m_bImplicit = implicit;
    }

    /**
     * Builds a wrapper for catalog action oai. The jar name comes from the catalog, the action
     * name is oai's internal name and the block name is name. Arguments and handlers come from
     * oai's definitions. Lookup and add failures are logged, not thrown. A failed lookup gives
     * null.
     */
    public static OiscfActionWrapper createActionWrapper(OiiiLibraryID lid,
        OiilActionInfo oai,
        String name,
        OiscsInstallComponent oComp)
    {
        OiscfActionWrapper oaw = null;
        OiscfCatalog catalog = OiscfCatalog.getCatalog();

        try
        {
            oaw = new OiscfActionWrapper(lid,
                                         catalog.getJarName(lid),
                                         oai.getInternalName(),
                                         name,
                                         oComp);
            // Set before the fields are filled, as compile and copyFrom also do before they write
            // fields.
            oaw.setProcessedDataValid(true);
            oaw.setDescription(oai.getDescription());
            oaw.setID(OiscsInstallComponent.getRunningCount());
            oaw.setSupportedPlatforms(oai.getPlatforms());
            // Every catalog argument becomes a pair named by its display name and optional flag,
            // keyed by its internal name, holding an OiscfObject placeholder, type -1 and the
            // value type mapped by toAjantaVarType; a failing setType or text error on add is
            // logged and the loop goes on.
            int size = oai.getNumberOfArguments();
            for (int i = 0; i < size; i++)
            {
                OiilActionArg arg = oai.getArgument(i);
                OiscfPropertyValue opv =
                    new OiscfPropertyValue(arg.getName(), arg.isOptional());
                opv.setImplicit(arg.isImplicit());
                opv.setValue(new OiscfObject());
                opv.setValueType(OiscsVariable.toAjantaVarType(arg.getType()));
                opv.setDescription(arg.getDescription());
                try
                {
                    opv.setType(-1);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
                opv.setInternalName(arg.getInternalName());
                opv.setPlatforms(arg.getPlatforms());
                try
                {
                    // Added through the variant that skips validate(); since pairs are matched by
                    // internal name, two catalog arguments sharing one internal name end up as a
                    // single pair onto which the later one is copied through copyFrom.
                    oaw.setPropertyWithoutValidate(opv);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
            }
        
            // add exception handling info - if any
            size = oai.getNumberOfExceptions();

            // Each declared exception becomes a handler wrapper built with codes 4 and 3 and the
            // catalog's message, marked as not user-specified so getQueriesUsed, convertToText and
            // verify leave its message expression alone; its pair has value type 1 and is keyed by
            // the exception's internal name.
            for (int i = 0; i < size; i++)
            {
                OiilExceptionInfo exp = oai.getException(i);
                exp.getExceptionName();
                String sExcpnMessage = exp.getExceptionString();
                OiscfExcpnHndlrWrapper oehw =
                    new OiscfExcpnHndlrWrapper(exp.getExceptionName(),
                                               4,
                                               3,
                                               sExcpnMessage);
                oehw.setUserSpecifiedErrorMesg(false);
                OiscfPropertyValue opv =
                    new OiscfPropertyValue(exp.getExceptionName());
                opv.setValue(oehw);
                opv.setInternalName(exp.getExceptionIntName());
                opv.setValueType(1);
                try
                {
                    oaw.setExceptionHandlingInfoWithoutValidate(opv);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
            }
        }
        catch (OiscuNoSuchObjectException e)
        {
            OiscuDebug.log(e);
        }

        catch (OiscuCannotAddException e)
        {
            OiscuDebug.log(e);
        }

        // oaw is null only when the exception arrives before the constructor returns; an
        // OiscuCannotAddException from a later argument or handler skips the rest of the filling
        // and the partly filled wrapper is still returned.
        if (oaw == null) return null;
        oaw.m_bInstallExecute       = true;
        oaw.m_bDeinstallExecute     = true;
        oaw.m_bDataDeinstallExecute = true;
        oaw.m_bUpgradeExecute       = true; 
        oaw.m_bCloneExecute         = true;
        oaw.setImplicit(false);

        return oaw;
    }
    
    /**
     * Appends to the caller's vector the constants used by argument expressions and by every
     * non-null handler message expression, user-specified or not; a null vector makes the call a
     * no-op.
     */
    public void getConstantsUsed(Vector vConstants)
    {
        if (vConstants == null) return;
        validate(); 
        if (m_vPropertyValuePair == null) return;
        int nArgs = m_vPropertyValuePair.size();
        for (int i=0; i < nArgs; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscuExpression)
            {
                ((OiscuExpression)value).getConstantsUsed(vConstants);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i=0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)
                                     m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscuExpression oErrorMsgExpr =
                    ((OiscfExcpnHndlrWrapper)value).getErrorMesgExpression();
                if (oErrorMsgExpr != null)
                {
                    oErrorMsgExpr.getConstantsUsed(vConstants);
                }
            }   
        }
    }
    
    /**
     * Synchronized on this wrapper; enumerates the argument list through its toVector() form after
     * validate().
     */
    public final synchronized Enumeration elements()
    {
        validate();
        return m_vPropertyValuePair.toVector().elements();
    }
    
    public int getLibraryType()
    {
        return 0;
    }

    public String getJarName()
    {
        validate();
        return (m_sJarName);
    }

    public boolean getInstallExecuteOption()
    {
        validate();
        return (m_bInstallExecute);
    }

    public boolean getDeinstallExecuteOption()
    {
        validate();
        return (m_bDeinstallExecute);
    }
    
    public boolean getUpgradeExecuteOption()
    {
        validate();
        return (m_bUpgradeExecute);
    }
    
    public boolean getDataDeinstallExecuteOption()
    {
        validate();
        return (m_bDataDeinstallExecute);
    }

    public void setInstallExecuteOption(boolean bOption)
    {
        validate();
        m_bInstallExecute = bOption;
    }

    /**
     * Example: setDeinstallExecuteOption(false) also turns upgrade and data-deinstall off; a later
     * setUpgradeExecuteOption(true) turns only upgrade back on.
     */
    public void setDeinstallExecuteOption(boolean bOption)
    {
        validate();
        m_bDeinstallExecute     = bOption;
        m_bUpgradeExecute       = bOption;
        m_bDataDeinstallExecute = bOption;
    }
    
    public void setUpgradeExecuteOption(boolean bOption)
    {
        validate();
        m_bUpgradeExecute = bOption;
    }
    
    public void setDataDeinstallExecuteOption(boolean bOption)
    {
        validate();
        m_bDataDeinstallExecute = bOption;
    }

    public void setCloneExecuteOption(boolean bOption)
    {
        validate();
        m_bCloneExecute = bOption;
    }
    
    public boolean getCloneExecuteOption()
    {
        validate();
        return (m_bCloneExecute);
    }

    public int[] getSupportedPlatforms()
    {
        validate();
        return (m_aPlatforms);
    }
    
    public void setSupportedPlatforms(int[] aPlatforms)
    {
        validate();
        m_aPlatforms = aPlatforms;
    }

    /**
     * Builds a new vector of the argument pairs, leaving out implicit ones unless bReturnImplicit
     * is true; a null or empty list gives an empty vector, and a failed add is logged and skipped.
     */
    public OiscuUniqueVector getArguments(boolean bReturnImplicit)
    {
        validate();
        OiscuUniqueVector vSupportedPlatforms = 
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        if ((m_vPropertyValuePair == null) || 
            (m_vPropertyValuePair.size() == 0)) return (vSupportedPlatforms);
        int iNumArgs = m_vPropertyValuePair.size();
        for (int i = 0; i < iNumArgs; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (!opv.isImplicit() || bReturnImplicit)
            {
                try
                {
                    vSupportedPlatforms.addElement(opv);
                }
                catch (OiscuCannotAddException e)
                {
                    OiscuDebug.log(e);
                }               
            }
        }  
        return (vSupportedPlatforms);
    }
    
    public OiscuUniqueVector getArguments()
    {
        return getArguments(false);
    }

    /**
     * The component or platform parameters of these overloads are not used; filtering is by the
     * implicit flag alone.
     */
    public OiscuUniqueVector getSupportedArguments(OiscsInstallComponent oComponent)
    {
        return getArguments(false);
    }

    public OiscuUniqueVector getSupportedArguments(OiscsInstallComponent oComponent,
     boolean bReturnImplicit)
    {
        return getArguments(bReturnImplicit);
    }
    
    public OiscuUniqueVector getSupportedArguments(int[] aSupportedPlatforms, 
    boolean bReturnImplicit)
    {
        return getArguments(bReturnImplicit);
    }
    
    /**
     * Intersection kept in this wrapper's platform order: m_aPlatforms {1, 2, 3} against {3, 1}
     * gives [1, 3]; failed adds are dropped without a log.
     */
    private OiscuUniqueVector getMinSupportedPlatforms(int[] aSupportedPlatforms)
    {
        OiscuUniqueVector vActionSupportedPlatforms =
            new OiscuUniqueVector("java.lang.Integer");

        for (int i = 0; i < m_aPlatforms.length; i++)
        {
            for (int j = 0; j < aSupportedPlatforms.length; j++)
            {
                if (m_aPlatforms[i] == aSupportedPlatforms[j])
                {
                    try
                    {
                        vActionSupportedPlatforms.addElement(new Integer(
                            m_aPlatforms[i]));
                    }
                    catch (OiscuCannotAddException e)
                    {
                    }
                }
            }
        }
        
        return (vActionSupportedPlatforms);
    }
   
    public boolean canBeAdded(OiscsInstallComponent oComponent)
    {
        return canBeAdded(oComponent.getPlatforms());
    }

    /**
     * True as soon as any platform code appears in both arrays: {2, 5} against {5} returns true,
     * and an empty array on either side gives false.
     */
    public boolean canBeAdded(int[] aiPlatforms)
    {
        validate();
        for (int i = 0; i < m_aPlatforms.length; i++)
        {
            for (int j = 0; j < aiPlatforms.length; j++)
            {
              if (m_aPlatforms[i] == aiPlatforms[j])
                 return (true);
            }
        }
        return (false);
    }

    public String getActionName()
    {
        validate();
        return (m_sActionName);
    }
    public OiscsInstallComponent getComponent()
    {
      return m_oComp;
    }
    public String getDescription()
    {
        validate();
        return (m_sDescription);
    }

    public OiiiLibraryID getLibraryID()
    {
        validate();
        return (m_oiLibraryID);
    }

    public void setDescription(String sDescription)
    {
        m_sDescription = sDescription;
    }
    
    public int getBlockType()
    {
        return 1;
    }
    
    public String getBlockName()
    {
        return m_sBlockName;
    }

    public void setBlockName(String sBlockName)
    {
        // An unchanged non-null name returns at once, leaving observers and the specified flag
        // alone.
        if (sBlockName != null && m_sBlockName != null && m_sBlockName.equals(sBlockName))
        {
          return;
        }
        m_oLWContainer = getLWContainer();
        if (m_oComp != null)
        {
            // Removal runs before the rename and registration after it, so the container is taken
            // off and put back on every observed object under its new name.
            registerObserver(m_oComp, false);
        }
        m_sBlockName   = sBlockName;
        m_oLWContainer.setName(m_sBlockName);
        setIsActionNameSpecified(true);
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
     * Returns at once when id equals the current ID. Otherwise the global catalog is asked for an
     * exact match (mode 0) and, failing that, mode 1; an exact hit stores id, and on a mode-1 hit
     * each query used by the arguments whose library ID is compatible with id is given id. The
     * component, if any, then records a FLOW_ITEMS modification whether or not a lookup succeeded.
     */
    public void setLibraryID(OiiiLibraryID id, OiscsInstallComponent oComponent)
      throws OiscuCantChngPropExcpn
    {
        // set the libraryID
        if (m_oiLibraryID != null && m_oiLibraryID.equals(id)) return;
        
        OiscfCatalog ctlg = OiscfCatalog.getCatalog();
        OiscfCatalogItem oItem = null;
        
        // first, do an exact match
        try
        {
            oItem =
                ctlg.getItem(
                    id,
                    0);
        }
        catch (OiscuNoSuchObjectException oException)
        {
        }
        
        // if exact match fails, try for compatibility
        if (oItem == null)
        {
            try
            {
                oItem = 
                 ctlg.getItem(id, 1);
                if (oItem != null)
                {
                    Vector vQueries = getQueriesUsed();
                    int nQueries = vQueries.size();
                    for (int j = 0; j < nQueries; j++)
                    {
                        OiscfQueryWrapper oqw = 
                          (OiscfQueryWrapper)vQueries.elementAt(j);
                        if (id.isCompatible(oqw.getLibraryID()))
                        {
                            try
                            {
                                // A query that cannot take the new ID is passed over silently and
                                // the remaining queries are still processed.
                                oqw.setLibraryID(id, m_oComp);
                            }
                            catch (OiscuCannotAddException e)
                            {
                            }
                            catch (OiscuTextException e)
                            {
                            }
                        }
                    }
                }
            }
            catch (OiscuNoSuchObjectException oException)
            {
            }
        }
        else
        {
            m_oiLibraryID = id;
        }

        if (oComponent != null)
        {
            OiscsComponentChangeManager oCompChngMgr =
                oComponent.getComponentChangeManager();
            if (oCompChngMgr != null)
            {
                try
                {
                    oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
                }
                catch (OiscuTextException excpn)
                {
                    OiscuDebug.log(excpn);
                }
            }
        }
    }
    
    /**
     * Gathers queries from argument expressions and from handler messages the user specified into
     * a vector that starts with room for 5 and grows by 5.
     */
    public Vector getQueriesUsed()
    {
        validate(); 
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5,5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            // only expressions can contain queries.
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.getQueriesUsed(vQueries);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.getQueriesUsed(vQueries);
                }
            }
        }
        return vQueries;
    }

    /**
     * Same walk as getQueriesUsed(), but passes comp to each expression and skips handlers whose
     * message expression is null.
     */
    public Vector getQueriesUsed(OiscsInstallComponent comp)
    {
        validate();
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5,5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            // only expressions can contain queries.
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.getQueriesUsed(vQueries, comp);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    if (oErrorMsgExpr != null) oErrorMsgExpr.getQueriesUsed(vQueries, comp);
                }
            }
        }
        return vQueries;
    }

    /**
     * Linear scan by exact, case-sensitive internal name; returns the first match or null.
     */
    private OiscfPropertyValue findProperty(String propertyName)
    {
        OiscfPropertyValue tempPair = null;
        for (int i = 0; i < m_vPropertyValuePair.size(); i++)
        {
            tempPair = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (tempPair.getInternalName().equals(propertyName))  break;
            else tempPair = null;
        }
        return tempPair;
    }

    /**
     * Used by clone and createCopy as well as by setPropertyWithoutValidate; it does not look for
     * an existing pair with the same internal name.
     */
    private void addProperty(OiscfPropertyValue opv)
      throws OiscuCannotAddException
    {
        OiscfPropertyValue tempPair = (OiscfPropertyValue)opv.clone();
        m_vPropertyValuePair.addElement(tempPair);
    }

    public void setProperty(OiscfPropertyValue opv)
      throws OiscuTextException, OiscuCannotAddException
    {
        validate();
        setPropertyWithoutValidate(opv);
    }

    /**
     * Replace-or-add keyed by internal name: an existing pair keeps its place in the list and
     * takes opv's fields through copyFrom, otherwise opv.clone() is appended. When opv holds a
     * variable, that variable's type is then set to opv's value type, and any failure doing so is
     * ignored.
     */
    public void setPropertyWithoutValidate(OiscfPropertyValue opv)
      throws OiscuTextException, OiscuCannotAddException
    {
        OiscfPropertyValue tempPair = findProperty(opv.getInternalName());
        if (tempPair == null) addProperty(opv);
        else
          {
            if (tempPair.getValue() instanceof OiscsVariable)
            {
                OiscsVariable v = (OiscsVariable)tempPair.getValue();
            }
            tempPair.copyFrom(opv);
          }
        if (opv.getValue() instanceof OiscsVariable)
        {
            OiscsVariable v = (OiscsVariable)opv.getValue();
            try
            {
                v.setType(opv.getValueType());
            }
            catch (Exception e)
            {
            }
        }
    }

     /**
      * Looks up by internal name only, unlike getExceptionHandlerInfo, which tries display names
      * first.
      */
     public OiscfPropertyValue getProperty(String propertyName)
     {
       validate();
       
       OiscfPropertyValue returnPair = null;
       return findProperty(propertyName);
     }
     
     public int getArgumentsSize()
     {
       validate();
       
       if (m_vPropertyValuePair != null)
       {
         return m_vPropertyValuePair.size();
       }
       return 0;
     }
         
     /**
      * Clears arguments only; exception handlers stay in place.
      */
     public void removeAllArgs()
     {
       validate();
       
        if (m_vPropertyValuePair != null) m_vPropertyValuePair.removeAllElements();
     }

     /**
      * The block name doubles as display name, so toString, verify messages and createCopy's name
      * tables all use it.
      */
     public String getDisplayName()
     {
        return getBlockName();
     }

	/**
	 * Logs a verifying entry, a deprecation note when the catalog marks the action deprecated and
	 * an entry for an invalid block name, reparses the text to gather parse messages, then checks
	 * each argument and each user-specified handler message for lexical errors. m_oComp must be
	 * set, since its flow manager is read from it directly.
	 */
	public void verify(Object o,
                       int[] plats,
                       OiscgIMessageListener ml,
                       int[] aiFdbk,
                       OiscmThreadStatus oThreadStatus)
      throws OiscmAbortException
    {
        oThreadStatus.canContinue();
        Object[] info = new Object[1];
        info[0] = getDisplayName();
        // The message takes the display name as its one argument and is logged with code 2; later
        // entries use code 1 for the deprecation note and the function/query notice, and 0 for the
        // rest.
        String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_ACTION"), info);
        OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, sInfo );
        OiscuHelper.logError( oInfo, ml, aiFdbk );
        OiilActionInfo aInfo = null;
        try
        {
            // Uses the stored alias and action name without a component, so only the global
            // catalog resolves the alias; a failed lookup adds nothing here.
            aInfo = findAction(m_sLibAlias, m_sActionName);
            if (aInfo != null && aInfo.isDeprecated())
            {
                String sDep = aInfo.getDeprecatedDescription();
                OiscuErrorInformation oDep = new OiscuErrorInformation(this,
                    1,
                    sDep);
                OiscuHelper.logError(oDep, ml, aiFdbk);
            }
        }
        catch (OiscuNoSuchObjectException e)
        {
        }

        if (!OiscuHelper.validateBlockName(getBlockName()))
        {
            String sErrorMsg = OisrbResourceLoader.getString("S_INVALID_BLOCKNAME");
            OiscuErrorInformation oErr = new OiscuErrorInformation(this,
             0,
             sErrorMsg);
            OiscuHelper.logError(oErr, ml, aiFdbk);
        }

        // Whether the block appears in the link phase sets m_bLinkPhaseFlow, which this parse and
        // later compile and updateBlockName calls pass to their parsers.
        OiscsFlowManager flowMgr = m_oComp.getFlowManager();
        if (flowMgr != null &&
            flowMgr.isObjectPresentInLinkPhase(getDisplayName(), getBlockType()))
        {
            m_bLinkPhaseFlow = true;
        }
        else
        {
            m_bLinkPhaseFlow = false;
        }
        OiscpALTokenSupplier supplier =
            new OiscpALTokenSupplier(tokenize());

        OiscpALParser parser = new OiscpALParser(m_oComp,
                                                 null,
                                                 false,
                                                 0,
                                                 supplier,
                                                 ml);
        parser.setIsLinkPhaseFlow(m_bLinkPhaseFlow);
        try
        {
            // The compiled wrapper is discarded, since only the parser's messages to ml matter
            // here; a ParseException becomes a code-0 entry prefixed with the block name.
            parser.compileAction();
        }
        catch (ParseException e)
        {
            OiscuErrorInformation err = new OiscuErrorInformation(
                                            this, 
                                            0, 
                                            getBlockName() + " : " + e.getMessage());
            OiscuHelper.logError(err, ml, aiFdbk);
        }
        // Counts are added only when aiFdbk has exactly two slots, errors then warnings: {1, 0}
        // plus a parse with 2 errors and 1 warning becomes {3, 1}.
        if (aiFdbk != null && aiFdbk.length == 2)
        {
            aiFdbk[0] += parser.getErrors();
            aiFdbk[1] += parser.getWarnings();
        }

         if (m_vPropertyValuePair != null)
         {

            OiscuUniqueVector args = m_vPropertyValuePair;
            int size = args.size();
            for (int i = 0; i < size; i++)
            {
                OiscfPropertyValue argument = (OiscfPropertyValue)args.elementAt(i);
                if (argument.getValue() instanceof OiscuExpression)
                {
                    OiscuExpression value = (OiscuExpression)argument.getValue();
                    // Arguments whose internal name is copyGroup or copyDllGroup, in any case,
                    // skip both the lexical check and the function/query notice.
                    if (!argument.getInternalName().equalsIgnoreCase("copyDllGroup") &&
                        !argument.getInternalName().equalsIgnoreCase("copyGroup"))
                    {
                        // tokenize the string and catch lexical errors
                        try
                        {
                            // The tokens are discarded; tokenize runs only so a TokenMgrError can
                            // become an S_LEXICAL_ERROR_ACTION_ARGUMENT entry naming the argument.
                            // Null or empty strings are not tokenized.
                            String szValue = value.getStringValue();
                            if (szValue != null && szValue.length() > 0)
                            {
                                OiscuHelper.tokenize(szValue);
                            }
                        }
                        catch (TokenMgrError e)
                        {
                            Object[] errArgs = new Object[1];
                            errArgs[0] = argument.getProperty();
                            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LEXICAL_ERROR_ACTION_ARGUMENT"), errArgs);
                            OiscuErrorInformation err = new OiscuErrorInformation(this,
                                                            0,
                                                            sMsg);
                            OiscuHelper.logError(err, ml, aiFdbk);
                        }

                        // warn about function wrappers/query wrappers inside properties.
                        Vector expVector = value.getValue();
                        int expSize = expVector.size();

                        // Each function or query wrapper in the expression yields its own code-1
                        // entry, so an argument using two queries logs two; every item must be an
                        // OiscfIAnalyzable, as each is cast to one.
                        for (int j = 0; j < expSize; j++)
                        {
                            OiscfIAnalyzable item = (OiscfIAnalyzable)expVector.elementAt(j);
                            if (item instanceof OiscfFunctionWrapper || item instanceof OiscfQueryWrapper)
                            {
                                Object[] errArgs = new Object[1];
                                errArgs[0] = argument.getProperty();
                                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ERROR_ACTION_ARGUMENT_FN_QUERY"), errArgs);
                                OiscuErrorInformation err = new OiscuErrorInformation(this,
                                                                1,
                                                                sMsg);
                                OiscuHelper.logError(err, ml, aiFdbk);
                            }
                        }
                    }
                }
                else if (argument.getValue() instanceof String)
                {
                    // verify a string argument
                    String value = (String)argument.getValue();
                    if (!argument.getInternalName().equalsIgnoreCase("copyDllGroup") &&
                        !argument.getInternalName().equalsIgnoreCase("copyGroup"))
                    {
                        // tokenize the string and catch lexical errors
                        try
                        {
                            // Plain string values are tokenized even when empty.
                            OiscuHelper.tokenize(value);
                        }
                        catch (TokenMgrError e)
                        {
                            Object[] errArgs = new Object[1];
                            errArgs[0] = argument.getProperty();
                            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LEXICAL_ERROR_ACTION_ARGUMENT"), errArgs);
                            OiscuErrorInformation err = new OiscuErrorInformation(this,
                                                            0,
                                                            sMsg);
                            OiscuHelper.logError(err, ml, aiFdbk);
                        }
                    }

                }
            }
         }

         // Only messages the user specified are checked, and a lexical error there is reported
         // through S_LEXICAL_ERROR_ACTION_EXCEPTION naming the handler.
         if (m_vExceptionHandlingInfo != null)
         {
            int nExcpns = m_vExceptionHandlingInfo.size();
            for (int i = 0; i < nExcpns; i++)
            {
                OiscfPropertyValue opv =
                    (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
                Object value = opv.getValue();
                if (value instanceof OiscfExcpnHndlrWrapper)
                {
                    OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                    if (oehw.isUserSpecifiedErrorMesg())
                    {
                        OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                        if (oErrorMsgExpr != null)
                        {
                            // tokenize the string and catch lexical errors
                            try
                            {
                                String szValue = oErrorMsgExpr.getStringValue();
                                if (szValue != null && szValue.length() > 0)
                                {
                                    OiscuHelper.tokenize(szValue);
                                }
                            }
                            catch (TokenMgrError e)
                            {
                                Object[] errArgs = new Object[1];
                                errArgs[0] = opv.getProperty();
                                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LEXICAL_ERROR_ACTION_EXCEPTION"), errArgs);
                                OiscuErrorInformation err = new OiscuErrorInformation(this,
                                                                0,
                                                                sMsg);
                                OiscuHelper.logError(err, ml, aiFdbk);
                            }
                        }
                    }
                }
            }
        }
     }

    public void cleanup()
    {
        int size = getArgumentsSize();
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv =
                (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (opv.getType() == OiscfPropertyValue.VARIABLE &&
                opv.getValue() instanceof OiscsVariable)
            {
                OiscsVariable oVar = (OiscsVariable)opv.getValue();
            }
        }
    }

	public String getLibraryName()
    {
        return m_sLibraryName;
    }

    public OiiiVersion getReplaceVersion()
    {
        return m_oiReplaceVersion;
    }
    
    public OiiiVersion getVersion() 
    {
      return m_oiVersion;
    }

    /**
     * Always regenerates the text after copying.
     */
    public void copyFrom(OiscsInstallComponent oComp, OiscfActionWrapper oaw)
    {
        copyFrom(oComp, oaw, true);
    }
    
    /**
     * Makes this wrapper a copy of oaw: observers are removed first so links from the old
     * arguments are dropped, fields and both lists are refilled, the component records a
     * FLOW_ITEMS change, the text is regenerated only when bUpdateText is true, and observers are
     * added again for the new arguments.
     */
    public void copyFrom(OiscsInstallComponent oComp, OiscfActionWrapper oaw, boolean bUpdateText)
    {
        // A no-op when this wrapper is not registered; the registering call at the end uses oComp
        // and stores it as m_oComp.
        registerObserver(oComp, false);
        setProcessedDataValid(true);
        m_sLibraryName             = oaw.m_sLibraryName;
        m_nID                      = oaw.m_nID;
        m_sActionName              = oaw.m_sActionName;
        m_sDescription             = oaw.m_sDescription;
        m_sLibAlias                = oaw.m_sLibAlias;
        m_sJarName                 = oaw.m_sJarName;
        // Also pushes the phase into the LW container, creating it if needed.
        setPhase(oaw.getPhase());
        // Both lists are rebuilt through the replace-or-add setters, so entries of oaw sharing an
        // internal name collapse into one, and handler pairs added this way hold oaw's handler
        // wrapper objects as their values.
        m_vPropertyValuePair       = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        Enumeration e = oaw.m_vPropertyValuePair.elements();
        while(e.hasMoreElements())
        {
            try
            {
                setPropertyWithoutValidate((OiscfPropertyValue)e.nextElement());
            }
            catch (OiscuException excep)
            {
                OiscuDebug.log(excep);
            }
        }

        m_vExceptionHandlingInfo   = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        e = oaw.m_vExceptionHandlingInfo.elements();
        while (e.hasMoreElements())
        {
            try
            {
                setExceptionHandlingInfoWithoutValidate((OiscfPropertyValue)e.nextElement());
            }
            catch (OiscuException excep)
            {
                OiscuDebug.log(excep);
            }
        }
        m_oiVersion                = oaw.m_oiVersion;
        m_oiReplaceVersion         = oaw.m_oiReplaceVersion;
        m_sBlockName               = oaw.m_sBlockName;
        m_oLWContainer = getLWContainer();
        m_oLWContainer.setName(m_sBlockName);    
        // The platform array and library ID are shared with oaw, not copied, so a later change to
        // either through oaw shows here too.
        m_aPlatforms               = oaw.m_aPlatforms;
        m_oiLibraryID              = oaw.m_oiLibraryID;
        // Goes through setAlias, which rewrites lib.name tokens in this wrapper's current text
        // from the old alias to oaw's alias before any regeneration.
        setAlias(oaw.getAlias());
        m_bInstallExecute       = oaw.m_bInstallExecute;
        m_bDeinstallExecute     = oaw.m_bDeinstallExecute;
        m_bUpgradeExecute       = oaw.m_bUpgradeExecute;
        m_bDataDeinstallExecute = oaw.m_bDataDeinstallExecute;
        m_bCloneExecute         = oaw.m_bCloneExecute;

        if (oComp != null)
        {
            OiscsComponentChangeManager oCompChngMgr =
                oComp.getComponentChangeManager();
            if (oCompChngMgr != null)
            {
                try
                {
                    oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
                }
                catch (OiscuTextException excpn)
                {
                    OiscuDebug.log(excpn);
                }
            }
        }
        
        // compile passes false here because the text it parsed is already the source of these
        // fields.
        if (bUpdateText) updateText();
        registerObserver(oComp, true);
    }

    public void updateText()
    {
        // Called after field edits such as a group rename or copyActionFrom so the stored text
        // follows the fields.
        setTextData(getString());
    }
    
    // used as a copy constructor
    public void copyActionFrom(OiscsComponent oComp, OiscfActionWrapper oaw)
    {
        // Unlike copyFrom, this reads oaw through its validating getters, merges oaw's handlers
        // into the existing handler list (matching internal names are updated in place, others
        // added), leaves observer registration alone and always regenerates the text; the argument
        // list is rebuilt from scratch.
        m_sLibraryName             = oaw.getLibraryName();
        m_sActionName              = oaw.getActionName();
        m_sDescription             = oaw.getDescription();
        m_sJarName                 = oaw.getJarName();
        m_bInstallExecute          = oaw.getInstallExecuteOption();
        m_bDeinstallExecute        = oaw.getDeinstallExecuteOption();
        m_bUpgradeExecute          = oaw.getUpgradeExecuteOption();
        m_bDataDeinstallExecute    = oaw.getDataDeinstallExecuteOption();
        m_bCloneExecute            = oaw.getCloneExecuteOption();
        setPhase(oaw.getPhase());
        m_vPropertyValuePair       =
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        Enumeration e = oaw.elements();
        while(e.hasMoreElements())
        {
            try
            {
                setPropertyWithoutValidate((OiscfPropertyValue)e.nextElement());
            }
            catch (OiscuException excep)
            {
                OiscuDebug.log(excep);
            }
        }

        if (m_vExceptionHandlingInfo == null)
        {
            m_vExceptionHandlingInfo =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        }
        e = oaw.excpnHandlerElements();
        while (e.hasMoreElements())
        {
            try
            {
                setExceptionHandlingInfoWithoutValidate((OiscfPropertyValue)e.nextElement());
            }
            catch (OiscuException excep)
            {
                OiscuDebug.log(excep);
            }
        
        }

        m_oiVersion                = oaw.getVersion();
        m_oiReplaceVersion         = oaw.getReplaceVersion();
        m_sBlockName               = oaw.getBlockName();
        m_oLWContainer = getLWContainer();
        m_oLWContainer.setName(m_sBlockName);    
        m_aPlatforms               = oaw.getSupportedPlatforms();
        m_oiLibraryID              = oaw.getLibraryID();
        setAlias(oaw.getAlias());
        m_bInstallExecute       = oaw.getInstallExecuteOption();
        m_bDeinstallExecute     = oaw.getDeinstallExecuteOption();
        m_bCloneExecute         = oaw.getCloneExecuteOption();
        
        if (oComp != null)
        {
            OiscsComponentChangeManager oCompChngMgr =
                oComp.getComponentChangeManager();
            if (oCompChngMgr != null)
            {
                try
                {
                    oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
                }
                catch (OiscuTextException excpn)
                {
                    OiscuDebug.log(excpn);
                }
            }
        }
        updateText();
    }

    /**
     * Copies through super.clone() and, for a valid wrapper whose library ID has a version, gives
     * the copy its own library ID, argument list and handler list; otherwise the base clone is
     * returned as is. The replace version must be non-null whenever the version is, since both are
     * turned into strings.
     */
    public synchronized Object clone()
    {
        validate();
        OiscfActionWrapper newOaw = (OiscfActionWrapper)super.clone();
        if (!isValid())
        {
            return newOaw;
        }
        if ((m_oiLibraryID == null) || 
            (m_oiLibraryID.getVersion() == null)) return (newOaw);
        // Versions go through toString and back and the platform vector is cloned, so the new ID
        // shares no version or vector object with this one; the install version is carried over by
        // setInstVer.
        OiiiVersion ver = new OiiiVersion(m_oiLibraryID.getVersion().toString());
        OiiiVersion replaceVer = 
            new OiiiVersion (m_oiLibraryID.getReplaceVersion().toString());
        Vector plats= (Vector)m_oiLibraryID.getPlatforms().clone();
        OiiiLibraryID newLid = 
            new OiiiLibraryID(m_oiLibraryID.getName(), 
                                    ver,
                                    plats,
                                    replaceVer);
        newLid.setInstVer(m_oiLibraryID.getInstVer());
        newOaw.m_oiLibraryID = newLid;
        // Arguments are re-added through addProperty, which stores a clone of each pair; handlers
        // go through addExcpnHndlr, whose new pairs hold the same handler wrapper objects as this
        // wrapper's pairs.
        int iSize = m_vPropertyValuePair.size();
        OiscuUniqueVector tempArgs = 
            (OiscuUniqueVector)m_vPropertyValuePair.clone();
        newOaw.m_vPropertyValuePair = 
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        for (int i = 0; i<iSize; i++)
        {
            try
            {
                newOaw.addProperty(
                    (OiscfPropertyValue)tempArgs.elementAt(i));
            }
            catch (OiscuCannotAddException e)
            {
            }
        }
        newOaw.m_vExceptionHandlingInfo =   
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        iSize = m_vExceptionHandlingInfo.size();
        OiscuUniqueVector tempEHI =
                (OiscuUniqueVector)m_vExceptionHandlingInfo.clone();
        for (int i = 0; i < iSize; i++)
        {
            newOaw.addExcpnHndlr((OiscfPropertyValue)tempEHI.elementAt(i)); 
        }
        // The container built with this wrapper as owner must not be reused; setPhase then makes a
        // fresh one for the copy through getLWContainer.
        newOaw.m_oLWContainer = null;
        newOaw.setPhase(getPhase());
        return newOaw;
    }

    /**
     * Passes when flags shares any bit with 3: flags 2 gives true, while 4 or 0 gives false.
     */
    public boolean isAllowUserCombnValid(int flags)
    {
        return ((s_iAllowUserOptions & flags) != 0);
    }
    
    /**
     * The live list is returned, so callers' changes go straight into this wrapper.
     */
    public OiscuUniqueVector getExcpnHndlrWrappers()
    {
        validate();
        return m_vExceptionHandlingInfo;
    }

    /**
     * The stored pair is a clone of opv whose value is set back to opv's own value object, so the
     * handler wrapper is shared between the two pairs; an add failure is printed and dropped.
     */
    private void addExcpnHndlr(OiscfPropertyValue opv)
    {
        OiscfPropertyValue tempPair = (OiscfPropertyValue)opv.clone();
        tempPair.setValue(opv.getValue());
        tempPair.setDescription(opv.getDescription());
        try
        {
            m_vExceptionHandlingInfo.addElement(tempPair);
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.print("Cannot add exception handler wrapper");
        }
    }

    public OiscuUniqueVector getExcpnList()
    {
        return getExcpnHndlrWrappers();
    }

    public int[] getExcpnHndlrList()
    {
      return s_aiExcepType;
    }

    public int getAllowUserOptionsList()
    {
      return s_iAllowUserOptions;
    }

    public Enumeration excpnHandlerElements()
    {
        validate();
        return m_vExceptionHandlingInfo.toVector().elements();
    }

    /**
     * Compares the display property after OiscuHelper.stripQuotes on both sides; the comparison is
     * case-sensitive and the first match wins.
     */
    private OiscfPropertyValue findExceptionHandler(String exceptionName)
    {
        OiscfPropertyValue tempPair = null;
    
        for (int i = 0; i < m_vExceptionHandlingInfo.size(); i++)
        {
            tempPair = (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            if (OiscuHelper.stripQuotes(tempPair.getProperty()).equals(OiscuHelper.stripQuotes(exceptionName)))  break;
            else tempPair = null;
        }
        return tempPair;
    }
    
    /**
     * Same scan by internal name; setExceptionHandlingInfoWithoutValidate uses it to choose
     * between updating and adding.
     */
    private OiscfPropertyValue findExceptionHandlerInternal(String exceptionName)
    {
        OiscfPropertyValue tempPair = null;
    
        for (int i = 0; i < m_vExceptionHandlingInfo.size(); i++)
        {
            tempPair = (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            if (OiscuHelper.stripQuotes(tempPair.getInternalName()).equals(OiscuHelper.stripQuotes(exceptionName)))  break;
            else tempPair = null;
        }
        return tempPair;
    }

     public int getExceptionsSize()
     {     
       validate();
       return m_vExceptionHandlingInfo.size();
     }

    public void removeAllExceptions()
    {
        validate();
        m_vExceptionHandlingInfo.removeAllElements();
    }
    
    /**
     * Tries the display property first and falls back to the internal name, so a display name
     * equal to another handler's internal name resolves to the display match.
     */
    public OiscfPropertyValue getExceptionHandlerInfo(String exceptionName)
    {
        validate();
        OiscfPropertyValue tempPair = null;
        
        tempPair = findExceptionHandler(exceptionName);
        if (tempPair == null) return findExceptionHandlerInternal(exceptionName);

        return tempPair;
    }

    public void setExceptionHandlingInfo(OiscfPropertyValue opv)
      throws OiscuTextException, OiscuCannotAddException
    {
        validate();
        setExceptionHandlingInfoWithoutValidate(opv);
    }

     /**
      * Matched by internal name: an existing handler keeps its pair and wrapper object and takes
      * opv's attributes through copyValueAttribsFrom, otherwise a new pair is added. On the update
      * path both the stored value and opv's value must be OiscfExcpnHndlrWrapper objects, since
      * both are cast.
      */
     public void setExceptionHandlingInfoWithoutValidate(OiscfPropertyValue opv)
        throws OiscuTextException, OiscuCannotAddException
     {
        OiscfPropertyValue tempPair =
            findExceptionHandlerInternal(opv.getInternalName());
        if (tempPair == null) 
        {
            addExcpnHndlr(opv);
        }
        else
        {
            OiscfExcpnHndlrWrapper oOldExcpnHndlr = (OiscfExcpnHndlrWrapper)tempPair.getValue();
            OiscfExcpnHndlrWrapper oNewExcpnHndlr = (OiscfExcpnHndlrWrapper)opv.getValue();
            oOldExcpnHndlr.copyValueAttribsFrom(oNewExcpnHndlr);
        }
     }
     
    /**
     * Dispatches a change code from an observed object. Codes 600 and 699 are refused while the
     * old value is a variable or constant, code 602 is always refused, and the others rewrite text
     * or fields through the changing* methods; refusals are OiscuCantChngPropExcpn, and for 600
     * and 699 the message starts with the display name.
     */
    public void propertyChanging(int propname, Object old, Object newValue)
    throws OiscuCantChngPropExcpn
    {
        validate();
         switch(propname)
         {
             case   600 :
             case   699 :
                    if (old instanceof OiscsVariable)
                    {
                        throw new OiscuCantChngPropExcpn(getDisplayName() + ": " +
                                                         OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
                    }
                    if (old instanceof OiscsConstant)
                    {
                        throw new OiscuCantChngPropExcpn(getDisplayName() + ": " +
                        OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
                    }
             // Cases 600 and 699 have no break, so a value that is neither variable nor constant
             // continues into this branch; it does nothing when there is no library ID.
             case   105 :  
                    if (m_oiLibraryID == null) break;
                    changingCompPlatforms((OiscsInstallComponent)old, (int[])newValue);
                    break;
             case   201 : 
                    changingFileGroupName((OiscsFileGroup)old, (String)newValue);
                    break;
             case   601 :
                    changingIdenName((OiscsIdentifier)old, (String)newValue);
                    break;
             case   602 :
                changingIdenType((OiscsIdentifier)old, ((Integer)newValue).intValue());
                break;
             case   800 :
                changingAliasName((String)old, (String)newValue);
                break;
             case   802 :
                changingLibraryID((OiiiLibraryID)old, (OiiiLibraryID)newValue);
                break;
             default :
                break;
         }
     }

     /**
      * Rewrites every lib.name token whose library part equals oldAlias, ignoring case, into a
      * kind-102 token built from newAlias + "." + name, rebuilds the text by joining each token's
      * textualize() output, and stores newAlias. Example: oldAlias "libA" and newAlias "libB" turn
      * a token with library libA and name run into one built from "libB.run". Empty text returns
      * before anything changes, including the alias field.
      */
     public void changingAliasName(String oldAlias, String newAlias)
     {
        Vector vTkns     = new Vector();
        vTkns            = tokenize();

        int iSize        = vTkns.size();

        if (iSize == 0) return;
        Vector newTkns = new Vector();
        for (int i = 0; i<iSize; i++)
        {
            boolean bAliasFound = false;
            OiscpLibUserToken repTkn = 
             new OiscpLibUserToken(102,"");
            Object o = vTkns.elementAt(i);
            if (o instanceof OiscpLibUserToken)
            {
                OiscpLibUserToken oTkn = (OiscpLibUserToken)o;
                String szLibraryName   = oTkn.getLibraryName();
                String szName          = oTkn.getName();
                if (oldAlias.equalsIgnoreCase(szLibraryName))
                {
                    repTkn = new OiscpLibUserToken(
                           102,
                           newAlias + "." + szName);
                    bAliasFound = true;
                }
            }
            if (bAliasFound == true)
                newTkns.addElement(repTkn);
            else
                newTkns.addElement(vTkns.elementAt(i));
        }                    
        String sText = new String("");
        for (int j = 0; j<iSize; j++)
        {
            sText = sText + 
                    ((OiscpToken)newTkns.elementAt(j)).textualize();
        }
        // Assigns the field directly, since setAlias itself calls this method.
        m_sLibAlias = newAlias;
        setTextData(sText);
     }

     private void changingLibraryID(OiiiLibraryID old, OiiiLibraryID newValue)
       throws OiscuCantChngPropExcpn
     {
        // Goes through setLibraryID with the stored component.
        setLibraryID(newValue, m_oComp);
     }

     /**
      * Refuses the change unless the action still shares a platform with the new set, except for
      * the actions named by S_ACATALOG_ACTION_NAME1 and S_ACATALOG_ACTION_NAME2, which pass
      * regardless. Each variable argument is detached from its variable and reattached only when
      * it is supported on a platform common to the action and the new set and the variable's type
      * still equals the argument's value type; a supported argument whose type differs gets an
      * OiscfObject placeholder instead.
      */
     private void changingCompPlatforms(OiscsInstallComponent c, int[] aPlatforms)
       throws OiscuCantChngPropExcpn
     {
        if (m_vPropertyValuePair == null) return;
        int iNumArgs = m_vPropertyValuePair.size();
        OiscuUniqueVector vActionSupportedPlatforms = 
            getMinSupportedPlatforms(aPlatforms);
        boolean bArgSupported = false;
        
        if (!getActionName().equals(
                OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1")) &&
            !getActionName().equals(
                OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME2")) &&
            !canBeAdded(aPlatforms))
        {
            throw new OiscuCantChngPropExcpn(getDisplayName() + ": " +
                        OisrbResourceLoader.getString("S_ACTION_NOT_SUPPORTED"));
        }
        for (int i = 0; i < iNumArgs; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (opv.getType() == OiscfPropertyValue.VARIABLE)
            {
                ((OiscsIdentifier)opv.getValue()).removeObserver(this);
            }
            bArgSupported = false;
            for (int j = 0; j < vActionSupportedPlatforms.size(); j++)
            {
                if (opv.isArgumentSupportedOnPlatform(
                    (Integer)vActionSupportedPlatforms.elementAt(j)))
                {
                    bArgSupported = true;
                }
            }
            // Arguments supported on none of the common platforms stay detached and keep their
            // value.
            if (bArgSupported == true)
            {
                if (opv.getType() == OiscfPropertyValue.VARIABLE)
                {
                    if (((OiscsIdentifier)opv.getValue()).getType() == 
                            opv.getValueType())
                    {
                        ((OiscsIdentifier)opv.getValue()).addObserver(this);
                    }
                    else
                    {
                        opv.setValue(new OiscfObject());
                    }
                }
                else
                if (opv.getType() == OiscfPropertyValue.LITERAL)
                {
                }
            }
        }
    }

    /**
     * Two paths: while isValid() is false the text is edited token by token, replacing kind-101
     * tokens equal, ignoring case, to the old group name in padWithQuotes form with the new name
     * in the same form; otherwise the argument named by S_ACATALOG_ACTION_ARG_NAME1 gets a fresh
     * expression for the new name and the text is regenerated. Failures on the second path become
     * OiscuCantChngPropExcpn.
     */
    private void changingFileGroupName(OiscsFileGroup g, String name)
      throws OiscuCantChngPropExcpn
    {
        if (!isValid())
        {
            Vector vTkns = new Vector();
            vTkns        = tokenize();
            int iSize    = vTkns.size();
            if (iSize == 0) return;
            Vector newTkns = new Vector();
            for (int i = 0; i<iSize; i++)
            {
                boolean bNameFound = false;
                OiscpGenericToken repTkn = 
                 new OiscpGenericToken(101, 
                                         "");
                Object o = vTkns.elementAt(i);
                if (o instanceof OiscpGenericToken)
                {
                    OiscpGenericToken oTkn = (OiscpGenericToken)o;
                    if (oTkn.kind == 101)
                    {
                        String szValue         = oTkn.image;
                        String szNameInQuotes  = OiscuHelper.padWithQuotes(name);
                        String szGroupName     = OiscuHelper.padWithQuotes(g.getName());
                        if (szValue.equalsIgnoreCase(szGroupName))
                        {
                            repTkn = new OiscpGenericToken(
                                   101, 
                                   szNameInQuotes);
                            bNameFound = true;
                        }
                    }
                }
                if (bNameFound == true)
                    newTkns.addElement(repTkn);
                else
                    newTkns.addElement(vTkns.elementAt(i));
            }                    
            String sText = new String("");
            for (int j = 0; j<iSize; j++)
            {
                sText = sText + 
                        ((OiscpToken)newTkns.elementAt(j)).textualize();
            }
            setTextData(sText);
        }
        else
        {
            OiscfPropertyValue opv = 
                getProperty(
                OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"));
            if (opv != null)
            {
                OiscuExpression exp = 
                    convertFileGroupToExp(name);
                opv.setValue(exp);
                try
                {
                    setPropertyWithoutValidate(opv);
                }
                catch (OiscuTextException e)
                {
                    throw new OiscuCantChngPropExcpn(e.getMessage());
                }
                catch (OiscuCannotAddException e)
                {
                    throw new OiscuCantChngPropExcpn(e.getMessage());
                }
            }
            updateText();
        }
    }
        
    private void changingIdenName(OiscsIdentifier v, String name)
      throws OiscuCantChngPropExcpn
    {
        // Renames identifier v to name: kind-103 text tokens matching v's name ignoring case are
        // replaced; if valid, argument and user handler message expressions are told of the
        // rename; literal string arguments have %name% references rewritten; and for copy actions
        // the group argument saved beforehand is restored after recompiling.
        Vector vTkns = new Vector();
        boolean bCopyGroupAction   = false;
        String sGroupName          = null;
        vTkns              = tokenize();
        
        int iSize          = vTkns.size();
        
        if (iSize == 0) return;
        
        // The group name is read before the text changes so it can be put back after compile()
        // rebuilds the fields from the rewritten text; getProperty must find the group argument
        // here, since its result is used without a null check.
        if (isCopyAction(vTkns))
        {
            bCopyGroupAction = true;
            if (isValid())
            {
                Object groupname = 
                    getProperty(
                        OisrbResourceLoader.getString(
                        "S_ACATALOG_ACTION_ARG_NAME1")).getValue();
                if (groupname != null && groupname instanceof OiscuExpression)
                {
                    sGroupName = 
                        convertExpToFileGroup((OiscuExpression)groupname);
                }
            }
        }

        // replace all identifier tokens with this name in the text
        Vector newTkns = new Vector();
        for (int i = 0; i<iSize; i++)
        {
            boolean bNameFound = false;
            OiscpGenericToken repTkn =
                new OiscpGenericToken(103, "");
            Object o = vTkns.elementAt(i);
            if (o instanceof OiscpGenericToken)
            {
                OiscpGenericToken oTkn = (OiscpGenericToken)o;
                if (oTkn.kind == 103)
                {
                    String szValue = oTkn.image;
                    if (szValue.equalsIgnoreCase(v.getName()))
                    {
                        repTkn                 = new OiscpGenericToken(
                                                 103,
                                                 name);
                        bNameFound             = true;
                    }
                }
            }
            if (bNameFound == true)
                newTkns.addElement(repTkn);
            else
                newTkns.addElement(vTkns.elementAt(i));
        }                    
        String sText = new String("");
        for (int j = 0; j<iSize; j++)
        {
            sText = sText + 
                    ((OiscpToken)newTkns.elementAt(j)).textualize();
        }
        setTextData(sText);
        // Without a valid state only the text is updated.
        if (!isValid()) return;
        
        // rename the variable name in all the expressions
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5,5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)
                                   m_vPropertyValuePair.elementAt(i);
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.identifierNameChanged(v, name);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.identifierNameChanged(v, name);
                }
            }
        }	

        // update string arguments that contain %name% references
        boolean bError = false;

        // Only literal string arguments holding a String are rewritten, and the search uses v's
        // display name while the token pass above used v.getName(). Example: value "%OLD%/bin",
        // display name OLD and new name NEW: the match at 0 appends "%NEW%" and moves lastIndex to
        // 5, the next search fails, "/bin" is appended, and the value becomes "%NEW%/bin".
        Enumeration enumeration = elements();
        
        String parameter;
        String varStr;
        int index;
        int lastIndex;
        while (enumeration.hasMoreElements())
        {
            OiscfPropertyValue opv =
                (OiscfPropertyValue)enumeration.nextElement();
            StringBuffer newValue = new StringBuffer();

            // we only step forward to update if we find a match.
        if ((opv.getType() == OiscfPropertyValue.LITERAL) &&
            (opv.getValueType() == OiscsIdentifier.STRING) &&
            opv.getValue() instanceof String)
        {

            boolean bSubstrFound = true;
            parameter = (String)opv.getValue();
            index     = 0;
            lastIndex = 0;

            while(true)
            {
                        // keep going till you have not found the value
                        varStr = "%" + v.getDisplayName() + "%";
                        index = parameter.indexOf(varStr, lastIndex);
                
                        if (index != -1)
                        {
                            newValue.append(
                                parameter.substring(lastIndex, index) +
                                "%" + name + "%");
                            lastIndex = index + varStr.length();

                            // When the last match ends the string there is no tail to append, so
                            // the value is stored here and the loop ends.
                            if (lastIndex >= parameter.length())
                            {
                                opv.setValue(newValue.toString());
                                break;
                            }
                            else
                            continue;
                        }
                        else
                        {
                            // we still have to append the fragment of string
                            // after the last found substring occurrence from lastIndex 
                            // to the last charater.
                            newValue.append(parameter.substring(
                                            lastIndex, parameter.length()));
                    
                            // we have done the job and can just break from
                            // this infinite look
                            opv.setValue(newValue.toString());
                            break;
                        }
                    } //while(true)
                } //if
            } //while (enumeration.)

        // Non-copy actions, and copy actions with no group name saved, stop here.
        if (bCopyGroupAction == false || sGroupName == null) return;
        // The first compile reloads the fields from the renamed text; the group argument is then
        // overwritten with the saved name and the text regenerated and compiled again, with any
        // failure in that sequence dropped.
        compile();
        OiscfPropertyValue opv =
            getProperty(
                OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"));
        if (opv != null)
        {
            OiscuExpression exp =
                convertFileGroupToExp(sGroupName);
            opv.setValue(exp);
            try
            {
                setPropertyWithoutValidate(opv);
                updateText();
                compile();
            }
            catch(Exception e)
            {
            }
        }
    }

    /**
     * True when any lib.name token's name is copygroup or copydllgroup in any case, whatever its
     * library alias; null or empty vectors give false.
     */
    public boolean isCopyAction(Vector vTkns)
    {
        String szLibraryName, szName;
        if (vTkns == null || vTkns.size() == 0) return false;
        int iSize          = vTkns.size();
        for (int i = 0; i<iSize; i++)
        {
            boolean bNameFound = false;
            Object o = vTkns.elementAt(i);
            if (o instanceof OiscpLibUserToken)
            {
                OiscpLibUserToken oTkn   = (OiscpLibUserToken)o;
                szLibraryName            = oTkn.getLibraryName();
                szName                   = oTkn.getName();
                if (szName.equalsIgnoreCase("copygroup") ||
                    szName.equalsIgnoreCase("copydllgroup"))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Walks the same expressions as convertToText, passing m_oComp to each handleRefIdNameChange
     * call; does nothing unless isValid() holds after validate().
     */
    public void handleRefIdNameChange()
    {
        validate();
        if (!isValid()) return;
        
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5, 5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.handleRefIdNameChange(m_oComp);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.handleRefIdNameChange(m_oComp);
                }
            }
        }
    }
    
    /**
     * Always throws: the message is the variable text for an OiscsVariable and the constant text
     * for any other identifier.
     */
    private void changingIdenType(OiscsIdentifier v, int type)
        throws OiscuCantChngPropExcpn
    {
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

	public boolean isExternal()
    {
      return false;
    }
    
    public int[] getObservedList()
    {
        return s_aiObserve;
    }
  
    /**
     * Reads back a file group name. With items present, only a first item that is a
     * string-constant OiscfLocal counts, its value passed through trimOutQuotes; any other first
     * item gives "". With no items the expression's string value is used unless blank, and a null
     * expression gives "".
     */
    public static String convertExpToFileGroup(OiscuExpression expn)
    {
        String filegrp = "";
        if (expn != null)
        {
            if ((expn.getValue() != null) &&
                (expn.getValue().size() > 0))
            {
                OiscfIAnalyzable str = expn.getAt(0);
                if (str instanceof OiscfLocal)
                {
                    OiscfLocal loc = (OiscfLocal)str;
                    if ((loc.getType() == OiscsIdentifier.STRING) &&
                        (loc.getObjectType() == OiscfLocal.CONSTANT))
                    {
                        filegrp =
                            OiscsVarVerifier.trimOutQuotes(
                                (String)loc.getValue());
                    }
                }
            }
            else // the expression may just contain text e.g "fg"
                {
                    String expStr = expn.getStringValue();
                    if (expStr != null && expStr.trim().length() > 0)
                    {
                    filegrp = OiscsVarVerifier.trimOutQuotes(expStr);
                    }
                }
        }
        return filegrp;
    }
    
    /**
     * Builds the one-item expression that convertExpToFileGroup reads back: an OiscfLocal typed
     * (1, 1) holding filegrp in quotes, in an expression of type 1. Null or "" throws
     * NullPointerException.
     */
    public static OiscuExpression convertFileGroupToExp(String filegrp)
    throws NullPointerException
    {
        OiscuExpression expn = null;
        OiscfLocal loc = new OiscfLocal();
        if (filegrp == null || filegrp.equals(""))
        {
            throw new NullPointerException("");
        }
        loc.setValue(OiscuHelper.padWithQuotes(filegrp));
        loc.setType(OiscsIdentifier.STRING, OiscfLocal.CONSTANT);
        
        expn = new OiscuExpression();
        expn.addItem(loc);
        expn.setType(OiscsIdentifier.STRING);
        return expn;
    }
    
    /**
     * Adds (bAdd true) or removes this wrapper's LW container as observer in four steps: the file
     * group named by a copy action's group argument, identifiers in argument expressions and in
     * every non-null handler message, the component itself, and the catalog items for the action's
     * library and each query used. A repeated add first removes the earlier registration; a remove
     * when nothing is registered does nothing.
     */
    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
    {
        if (m_bRegistered == true && bAdd == true)
        {
            registerObserver(oComp, false);
        }
        if (m_bRegistered == false && bAdd == false) return;
        
        validate();

        // Returns before m_bRegistered changes when both lists are null.
        if (m_vPropertyValuePair == null &&
            m_vExceptionHandlingInfo == null) return;
        
        m_oLWContainer = getLWContainer();
        boolean bLoadedFromText = false;
        // For text install units the file group is observed only when the file map is loaded, and
        // component variables are loaded on demand before identifiers are registered; if they
        // still do not report as loaded, no identifier registration happens.
        boolean bTextComp       = oComp.isTextInstallUnit();
        
        //First, register for copygroup reference to filegroup
        if (m_sActionName != null &&
            (m_sActionName.equalsIgnoreCase(
                OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1")) ||
            m_sActionName.equalsIgnoreCase(
                OisrbResourceLoader.getString("S_ACATALOG_COPY_DLL_ACTION_NAME"))))
        {
            // Only actions named by S_ACATALOG_ACTION_NAME1 or S_ACATALOG_COPY_DLL_ACTION_NAME,
            // ignoring case, observe a file group; a group missing from the file map is logged and
            // skipped.
            Object groupname = null;
            OiscfPropertyValue opv =
                getProperty(
                    OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"));
            if (opv != null)
            {
                groupname = opv.getValue();
            }
            if (groupname != null &&
                groupname instanceof OiscuExpression)
            {
                String grp =
                    convertExpToFileGroup((OiscuExpression)groupname);
                if (bTextComp)
                {
                    try
                    {
                        if (bAdd)
                        {
                            if (oComp.isFilemapLoaded())
                                oComp.getFileMap().findGroup(grp).addObserver(m_oLWContainer);
                        }
                        else
                        {
                            if (oComp.isFilemapLoaded())
                                oComp.getFileMap().findGroup(grp).removeObserver(m_oLWContainer);
                        }   
                    }
                    catch (OiscuNoSuchObjectException excep)
                    {
                        OiscuDebug.log(excep);
                    }
                }
                else
                {
                    try
                    {
                        if (bAdd)
                        {
                            oComp.getFileMap().findGroup(grp).addObserver(m_oLWContainer);
                        }
                        else
                        {
                            oComp.getFileMap().findGroup(grp).removeObserver(m_oLWContainer);
                        }
                    }
                    catch (OiscuNoSuchObjectException excep)
                    {
                        OiscuDebug.log(excep);
                    }
                }
            }
        }

        // second, register for variable reference if the component has variables
        if (bTextComp)
        {
            if (!oComp.getIdentifierManager().isCompVariablesLoaded())
            {
                oComp.getIdentifierManager().loadCompVariables();
            }              
            if (oComp.getIdentifierManager().isCompVariablesLoaded())
            {
                Enumeration enumeration = elements();
                OiscfPropertyValue opv;
                Object v;
                while (enumeration.hasMoreElements())
                {
                    opv = (OiscfPropertyValue)enumeration.nextElement();
                    v = opv.getValue();
                    if (v instanceof OiscuExpression)
                    {
                        OiscuExpression oExpression = (OiscuExpression)v;
                        oExpression.setLWContainer(m_oLWContainer);
                        oExpression.registerObserver(oComp, bAdd);
                    }
                }
                int nExcpns = m_vExceptionHandlingInfo.size();
                for (int i = 0; i < nExcpns; i++)
                {
                    opv = (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
                    Object value = opv.getValue();
                    if (value instanceof OiscfExcpnHndlrWrapper)
                    {
                        OiscuExpression oErrorMsgExpr =
                            ((OiscfExcpnHndlrWrapper)value).getErrorMesgExpression();
                        if (oErrorMsgExpr != null)
                        {
                            oErrorMsgExpr.setLWContainer(m_oLWContainer);
                            oErrorMsgExpr.registerObserver(oComp, bAdd);
                        }
                    }
                }
            }
        }        
        else
        {
            Enumeration enumeration = elements();
            OiscfPropertyValue opv;
            Object v;
            while (enumeration.hasMoreElements())
            {
                opv = (OiscfPropertyValue)enumeration.nextElement();
                v = opv.getValue();
                if (v instanceof OiscuExpression)
                {
                    OiscuExpression oExpression = (OiscuExpression)v;
                    oExpression.setLWContainer(m_oLWContainer);
                    oExpression.registerObserver(oComp, bAdd);
                }
            }
            
            int nExcpns = m_vExceptionHandlingInfo.size();
            for (int i = 0; i < nExcpns; i++)
            {
                opv = (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
                Object value = opv.getValue();
                if (value instanceof OiscfExcpnHndlrWrapper)
                {
                    OiscuExpression oErrorMsgExpr =
                        ((OiscfExcpnHndlrWrapper)value).getErrorMesgExpression();
                    if (oErrorMsgExpr != null)
                    {
                        oErrorMsgExpr.setLWContainer(m_oLWContainer);
                        oErrorMsgExpr.registerObserver(oComp, bAdd);
                    }
                }
            }
        }
        
        // third, register with comp as observer of itself. This object can chanage comp.
        if (bAdd)
        {
            oComp.addObserver(m_oLWContainer);
        }
        else 
        {
            oComp.removeObserver(m_oLWContainer);
        }
        
        // finally, register for catalog items
        registerCatalogItems(oComp, bAdd);
        // m_oComp is replaced only on add; a remove leaves the last component stored.
        if (bAdd) m_oComp = oComp;
        m_bRegistered = bAdd;
    }
 
    /**
     * Looks up in the component's catalog the item for this action's alias and library ID (kind 0)
     * and the item for each query's alias and library ID (kind 1); a missing item is created and
     * added when the alias is non-empty and the ID non-null, on the removal path as well, and the
     * LW container is then added to or removed from each item found or made.
     */
    private void registerCatalogItems(OiscsInstallComponent oComp,
        boolean bAdd)
    {
        OiscfComponentCatalogItem occi;
        OiscfComponentCatalog occ = oComp.getComponentCatalog();
        occi = occ.getCatalogItem(0,
                                getAlias(), 
                                getLibraryID());
        if (occi == null)
        {
            String szAlias = m_sLibAlias;
            OiiiLibraryID olid = m_oiLibraryID;
            if (szAlias != null && szAlias.length() != 0 &&
                olid != null)
            {
                occi = new OiscfComponentCatalogItem(
                    0,
                    szAlias,
                    m_oiLibraryID);
                try
                {
                    occ.addLibrary(
                        0,
                        occi);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
            }
        }            
        if (!bAdd)
        {
            if (occi != null)
            {
                occi.removeObserver(getLWContainer());
            }
        }
        else
        {
            if (occi != null)
            {
                occi.addObserver(getLWContainer());
            }
        }
        
        Vector vQueries = getQueriesUsed(oComp);
        if (vQueries != null)
        {
            int iSize = vQueries.size();
            for (int i = 0; i < iSize; i++)
            {
                OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt(i);
            
                occi = occ.getCatalogItem(1,
                                        oqw.getAlias(), 
                                        oqw.getLibraryID());
                
                if (occi == null)
                {
                    String szAlias = oqw.getAlias();
                    OiiiLibraryID olid = oqw.getLibraryID();
                    if (szAlias != null && szAlias.length() != 0 &&
                        olid != null)
                    {
                        occi = new OiscfComponentCatalogItem(
                            1,
                            oqw.getAlias(), 
                            oqw.getLibraryID());
                        try
                        {
                            occ.addLibrary(
                                1,
                                occi);
                        }
                        catch (OiscuTextException e)
                        {
                            OiscuDebug.log(e);
                        }
                    }
                }
            
                if (!bAdd)
                {
                    if (occi != null)
                    {
                        occi.removeObserver(getLWContainer());
                    }
                }
                else
                {
                    if (occi != null)
                    {
                        occi.addObserver(getLWContainer());
                    }
                }
            }
        }
    }

    /**
     * Created lazily with container type 3, named with the block name at that moment and given the
     * current phase; setBlockName, copyFrom and copyActionFrom rename it later, and clone clears
     * it so the copy makes its own.
     */
    public OiscsLWContainer getLWContainer()
    {
        if (m_oLWContainer != null)
        {
            return m_oLWContainer;
        }
        String sName = m_sBlockName;
        int    iContainerType = 3;
        m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
        m_oLWContainer.setPhase(m_iPhase);
        return m_oLWContainer;
    }
    
    /**
     * Copies this wrapper's current name and phase onto a container supplied by the caller, which
     * need not be the one cached here.
     */
    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
        oLWContainer.setName(getBlockName());
        oLWContainer.setPhase(getPhase());
    }
    
    /**
     * Builds a copy for oComp with a rebuilt library ID, a name mapped through vNameTables, the
     * same ID and phase, arguments and handlers copied through their createCopy, and the install,
     * deinstall and clone flags. Because setDeinstallExecuteOption also writes upgrade and
     * data-deinstall, those two follow this wrapper's deinstall flag rather than its own values.
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oComp, 
                                     Vector vNameTables, 
                                     Vector vMLs, 
                                     OiscmThreadStatus oThreadStatus)
      throws OiscmAbortException
    {
        validate();
        OiiiVersion ver = new OiiiVersion(m_oiLibraryID.getVersion().toString());
        OiiiVersion replaceVer = 
            new OiiiVersion (m_oiLibraryID.getReplaceVersion().toString());
        Vector plats= (Vector)m_oiLibraryID.getPlatforms().clone();
        OiiiLibraryID newLid = 
            new OiiiLibraryID(m_oiLibraryID.getName(), 
                                    ver,
                                    plats,
                                    replaceVer);
        // vNameTables must hold Hashtables at indexes 11 and 14 keyed by display name; the copy
        // takes the mapped name from index 11, else from 14, else keeps the display name.
        Hashtable oActionTable = (Hashtable)vNameTables.elementAt(11);
        String sNewName = null;
        if (oActionTable.containsKey(getDisplayName()))
        {
            sNewName = (String)oActionTable.get(getDisplayName());
        }
        else
        {
            oActionTable = (Hashtable)vNameTables.elementAt(14);
            if (oActionTable.containsKey(getDisplayName()))
            {
                sNewName = (String)oActionTable.get(getDisplayName());
            }
            else
            {
                oActionTable = (Hashtable)vNameTables.elementAt(11);
                if (oActionTable.containsKey(getDisplayName()))
                {
                    sNewName = (String)oActionTable.get(getDisplayName());
                }
                else
                {
                    sNewName = getDisplayName();
                }
            }
        }
        // The four-argument constructor marks the name as specified and sets the alias to the
        // library's name, not to this wrapper's alias.
        OiscfActionWrapper newOaw =
            new OiscfActionWrapper(newLid, m_sJarName, m_sActionName, sNewName);
        newOaw.setID(m_nID);
        newOaw.m_oComp = oComp;
        int iSize = m_vPropertyValuePair.size();
        for (int i = 0; i < iSize; i++)
        {
            try
            {
                OiscfPropertyValue value =
                    (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
                newOaw.addProperty(
                    (OiscfPropertyValue)value.createCopy(oComp,
                                                         vNameTables, 
                                                         vMLs,
                                                         oThreadStatus));
            }
            catch (OiscuCannotAddException e)
            {
            }
        }

        iSize = m_vExceptionHandlingInfo.size();
        OiscuUniqueVector tempEHI =
                (OiscuUniqueVector)m_vExceptionHandlingInfo.clone();
        for (int i = 0; i < iSize; i++)
        {
            OiscfPropertyValue value =
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            newOaw.addExcpnHndlr((OiscfPropertyValue)value.createCopy(oComp,
                                                                    vNameTables,
                                                                    vMLs,
                                                                    oThreadStatus));
        }
        newOaw.setInstallExecuteOption(m_bInstallExecute);
        newOaw.setDeinstallExecuteOption(m_bDeinstallExecute);
        newOaw.setCloneExecuteOption(m_bCloneExecute);
        newOaw.setPhase(getPhase());
        return (OiscsICopiable)newOaw;
    }

    public String getExprnString(OiscuExpression exprn)
    {
        return new OiscpTokenizer().getEditableString(exprn);
    }
    
    /**
     * Orders by block name after lowercasing both: "Alpha" against "beta" is negative and "ABC"
     * against "abc" is 0; any other type raises OiscuDiffObjMismatchException naming both classes.
     */
    public int compareTo(OiscuIComparable otherObject) 
    throws OiscuDiffObjMismatchException
    {
        int nRet = 0;
        if (otherObject instanceof OiscfActionWrapper)
        {
            validate();
            nRet = 
                m_sBlockName.toLowerCase().compareTo(
                    ((OiscfActionWrapper)otherObject).
                        m_sBlockName.toLowerCase());
        }
        else
        {
            throw new OiscuDiffObjMismatchException(
                "Objects don't match. Expecting " + 
                getClass() + " but got :" +
                otherObject.getClass());
        }
        return nRet;
    }

    /**
     * Passes comp to every argument expression and to handler messages the user specified.
     */
    public void convertToText(OiscsInstallComponent comp)
    {
        validate();
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5,5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.convertToText(comp);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.convertToText(comp);
                }
            }   
        }
    }

    /**
     * Handlers whose type string is PROPAGATE become type 4 with retry and ignore on and a
     * non-user message, so their message expression is then not converted; user messages and
     * argument expressions go through convert170, the block name is normalized by makeInternalName
     * and the text regenerated. m_bRegistered is set true first, so when the name changes and a
     * component is set, setBlockName runs its removal and re-add steps.
     */
    public void convert170(OiscsInstallComponent comp)
    {
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5,5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.convert170(comp);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                String szExcpTypeString = oehw.getExcpnTypeString();
                if (szExcpTypeString != null &&
                    szExcpTypeString.trim().equals("PROPAGATE"))
                {
                    oehw.setType(4);
                    oehw.setRetry(true);
                    oehw.setIgnore(true);
                    oehw.setUserSpecifiedErrorMesg(false);
                }
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.convert170(comp);
                }
            }
        }
        m_bRegistered = true;
        setBlockName(OiscuHelper.makeInternalName(getBlockName()));
        setTextData(getString());
    }
    
    /**
     * Same walk as convertToText but calling convert161 on each expression.
     */
    public void convert161(OiscsInstallComponent comp)
    {
        int size = m_vPropertyValuePair.size();
        Vector vQueries = new Vector(5,5);
        for (int i = 0; i < size; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)m_vPropertyValuePair.elementAt(i);
            if (opv.getValue() instanceof OiscuExpression)
            {
                OiscuExpression value = (OiscuExpression)opv.getValue();
                value.convert161(comp);
            }
        }
        int nExcpns = m_vExceptionHandlingInfo.size();
        for (int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv = 
                (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();
            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = ((OiscfExcpnHndlrWrapper)value);
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.convert161(comp);
                }
            }   
        }
    }
    
    /**
     * Only version 180 triggers the rebuild: invalidate() and a block name recovered from the
     * text, since writeObject stored the name as null.
     */
    public void initReadObject(Object oHint)
    {
        switch (m_iVersion)
        {
            case 180             : 
            {
                invalidate();
                updateBlockName();
                break;
            }
            default              :
            {
                break;
            }
        }
    }
    
    private void readObject(ObjectInputStream in) 
      throws IOException, ClassNotFoundException
    {
        // Reads the non-transient fields, then runs initReadObject; transient fields keep Java
        // defaults.
        in.defaultReadObject();
        initReadObject(null);
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Writes a reduced form: the names, alias, both lists, versions, block name, platforms and
        // library ID are nulled before the write, so among this class's fields only flags, ID,
        // phase and version carry values. The saved values are restored in finally, and a write
        // failure is rethrown only after they are back.
        IOException ioExcpn = null;
        
        String sLibraryName = m_sLibraryName;
        String sActionName = m_sActionName;
        String sDescription = m_sDescription;
        String sJarName = m_sJarName;
        String sLibAlias = m_sLibAlias;
        OiscuUniqueVector vPropertyValuePair = m_vPropertyValuePair;
        OiscuUniqueVector vExceptionHandlingInfo = m_vExceptionHandlingInfo;
        OiiiVersion oiVersion = m_oiVersion;
        OiiiVersion oiReplaceVersion = m_oiReplaceVersion;
        String sBlockName = m_sBlockName;
        int[] aPlatforms = m_aPlatforms;
        OiiiLibraryID oiLibraryID = m_oiLibraryID;
        
        m_sLibraryName = null;
        m_sActionName = null;
        m_sDescription = null;
        m_sJarName = null;
        m_sLibAlias = null;
        m_vPropertyValuePair = null;
        m_vExceptionHandlingInfo = null;
        m_oiVersion = null;
        m_oiReplaceVersion = null;
        m_sBlockName = null;
        m_aPlatforms = null;
        m_oiLibraryID = null;
        // Forces the written version to 180 so the reader runs initReadObject's rebuild; the
        // in-memory value stays 180 afterwards.
        m_iVersion  = 180; 
        
        try
        {
            out.defaultWriteObject();
        }
        catch (IOException e)
        {
            ioExcpn = e;
        }
        finally
        {
            m_sLibraryName = sLibraryName;
            m_sActionName = sActionName;
            m_sDescription = sDescription;
            m_sJarName = sJarName;
            m_sLibAlias = sLibAlias;
            m_vPropertyValuePair = vPropertyValuePair;
            m_vExceptionHandlingInfo = vExceptionHandlingInfo;
            m_oiVersion = oiVersion;
            m_oiReplaceVersion = oiReplaceVersion;
            m_sBlockName = sBlockName;
            m_aPlatforms = aPlatforms;
            m_oiLibraryID = oiLibraryID;
            if (ioExcpn != null) throw ioExcpn;
        }
    }
    
    public boolean isInsideConditional()
    {
        return m_bInsideConditional;
    }
    
    public void setInsideConditional(boolean  bStatus)
    {
        m_bInsideConditional = bStatus;
    }
}
