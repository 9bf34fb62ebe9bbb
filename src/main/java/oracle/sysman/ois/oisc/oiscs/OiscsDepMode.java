package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.share.nls.StringUtils;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRuleComp;
import oracle.sysman.oii.oiis.OiisDepRuleProperty;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchPropertyException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * An instance of a <code>OiscsDepMode</code> is used to encode and express
 * dependency attributes with respect to a single component. Each mode has a
 * name and characterizes the dependencies and associations between components
 * with respect to one installation mode or type.
 *
 */
public class OiscsDepMode implements Serializable, OiscfIVisible, OiscdICompareDiffable, OiscsIObserver,
        OiscsICopiable, Cloneable, OiscsITextualize
{

    /**
     * invalid mode ID
     */
    public static final int INVALID_ID = -100;
    /** list of properties to observe */
    public static final int[] s_aiObserve =
        {
            600 };

    OiisDepMode m_depMode; // the oiis dep mode for this component
    // references to global dep rules, i.e. no props set on them
    OiscuUniqueVector m_depRules;
    // string description
    private String m_sDescription;

    static final long serialVersionUID = 4479503313976126081L;
    // the depruleproperty vector of this mode
    private transient OiscuUniqueVector m_depRuleProperties;

    /**
     * unique id
     */
    private transient int m_id;

    /**
     * name of mode
     */
    private transient String m_name;

    private boolean m_bRegistered = false;

    /**
     * name column id
     */
    public static final int NAME = 0;
    /**
     * id column id
     */
    public static final int ID = 1;
    /**
     * description column id
     */
    public static final int DESCRIPTION = 2;
    /**
     * ruleprops column id
     */
    public static final int RULEPROPS = 3;

    /**
     * Internal name column id
     */
    public static final int INT_NAME = 4;
    // back reference to Dependencies object - used to get depRule list
    private transient OiscsDependencies m_oDependenciesBackRef;

    OiscsConstant m_oTranslatableName; // constant generated for this component's name.
    OiscsConstant m_oTranslatableDesc; // constant generated for this component's desc

    // prefixes for name and desc constants
    private static final String NAME_PREFIX = "INSTALL_TYPE_NAME_";
    private static final String DESC_PREFIX = "INSTALL_TYPE_DESC_";

    /**
     * caching the LW container once created
     */
    private transient OiscsLWContainer m_oLWContainer;

    /**
     * constructor taking an existing oiis dep mode; the internal name is derived
     * from the id and the constants are left to the caller
     *
     */
    private OiscsDepMode(int id, OiisDepMode oDepMode, OiscuUniqueVector depRules, OiscsDependencies oBackRef)
            throws OiscuTextException
    {

        Vector deps = new Vector(2, 2);

        // save the global dependency rules away so we can access
        // default selections, etc.. when we create the dep mode properties.
        m_depRules = depRules;

        String sIntName = OiisDepMode.getInternalNameForID(id);
        oDepMode.setInternalName(sIntName);

        // create dep mode properties for all dep rules
        createDepRulePropVector(oDepMode.getInternalName(), deps);

        // validate the id
        if (!validateID(id))
        {
            throw (new OiscuTextException("S_DEP_MODE_ID_INVALID"));
        }

        m_oDependenciesBackRef = oBackRef;
        m_depMode = oDepMode;
        m_depRuleProperties = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRuleProperty");
    }

    /**
     * constructor taking a mode id and a friendly name
     *
     */
    public OiscsDepMode(int id, String name, OiscuUniqueVector depRules, OiscsDependencies oBackRef)
            throws OiscuTextException, OiscuCannotAddException
    {

        Vector deps = new Vector(2, 2);

        // save the global dependency rules away so we can access
        // default selections, etc.. when we create the dep mode properties.
        m_depRules = depRules;

        // create dep mode properties for all dep rules
        createDepRulePropVector(OiisDepMode.getInternalNameForID(id), deps);

        // validate the id and name
        if (!validateID(id))
        {
            throw (new OiscuTextException("S_DEP_MODE_ID_INVALID"));
        }
        if (!validateName(name))
        {
            throw (new OiscuTextException("S_DEP_MODE_NAME_EMPTY"));
        }

        m_oDependenciesBackRef = oBackRef;

        /** the next depmode internal name is used to generate the constants **/
        String sNextModeIntName = m_oDependenciesBackRef.getNextModeName();
        // generate constant for the name and the description
        generateConstantFromIntName(true, sNextModeIntName, name);
        generateConstantFromIntName(false, sNextModeIntName, name);

        String sNameConstant = m_oTranslatableName.getName();
        String sDescConstant = m_oTranslatableDesc.getName();

        m_depMode = new OiisDepMode(id, sNameConstant, deps);
        m_depMode.setDescription(sDescConstant);

        // to generate the internal name
        m_depMode.setInternalName(sNextModeIntName);

        m_depRuleProperties = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRuleProperty");
    }

    /**
     * constructor taking an internal name and a friendly name;
     * the depmode constant is the same as the internal name
     *
     */
    public OiscsDepMode(String sInternalName, String name, OiscuUniqueVector depRules, OiscsDependencies oBackRef)
            throws OiscuTextException, OiscuCannotAddException
    {
        Vector deps = new Vector(2, 2);
        m_depRules = depRules;

        // create dep mode properties for all dep rules
        createDepRulePropVector(sInternalName, deps);

        // validate the internal name and name
        if (!validateInternalName(sInternalName))
        {
            throw (new OiscuTextException("S_DEP_MODE_INTERNAL_NAME_INVALID"));
        }
        if (!validateName(name))
        {
            throw (new OiscuTextException("S_DEP_MODE_NAME_EMPTY"));
        }

        m_oDependenciesBackRef = oBackRef;

        // generate constant for the name and the description
        generateConstantFromIntName(true, sInternalName, name);
        generateConstantFromIntName(false, sInternalName, name);

        String sNameConstant = m_oTranslatableName.getName();
        String sDescConstant = m_oTranslatableDesc.getName();

        m_depMode = new OiisDepMode(sInternalName, sNameConstant, deps);
        m_depMode.setDescription(sDescConstant);

        m_depRuleProperties = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRuleProperty");
    }

    /**
     * depMode - the dep mode to wrap
     * depRules - the global depRules to associate
     * bIsConstant - passed on when adding the name and description constants
     *
     */
    public OiscsDepMode(OiisDepMode depMode, OiscuUniqueVector depRules, OiscsDependencies oBackRef, boolean bIsConstant)
    {

        String sIntName = depMode.getInternalName();
        depMode.setInternalName ( sIntName );
        // keep the oracle.sysman.oii mode object
        m_depMode = depMode;

        // save the global dependency rules away so we can access
        // default selections, etc.. when we create the dep mode properties.
        m_depRules = depRules;

        // create dep mode properties for all dep rules
        m_depRuleProperties = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRuleProperty");

        // back ref
        m_oDependenciesBackRef = oBackRef;

        // get translatable name and set up corresponding object in this class
        OiscsInstallComponent oImportedComponent = m_oDependenciesBackRef.getComponent();

        try
        {
            // get the name constant
            m_oTranslatableName = oImportedComponent.getIdentifierManager().addConstantToImportedComponent(
                    depMode.getNameID(), NAME_PREFIX, bIsConstant);

            // get the desc constant, if any
            String sDescID = depMode.getDescriptionID();
            if (sDescID != null)
            {
                m_oTranslatableDesc = oImportedComponent.getIdentifierManager().addConstantToImportedComponent(
                        depMode.getDescriptionID(), DESC_PREFIX, bIsConstant);
            }

        }
        catch (OiscuTextException e)
        {
            OiscuDebug.print("Exception in creating depmode constants!!" + e.getMessage());
        }
    }

    private OiscsConstant generateConstant(String name, String prefix) throws OiscuTextException
    {
        // there should be a back pointer between OiscsDepMode and OiscsDependencies
        if (m_oDependenciesBackRef != null)
        {
            OiscsInstallComponent oComponent = m_oDependenciesBackRef.getComponent();
            String constantName = oComponent.getIdentifierManager().getDefaultVariableName(prefix);
            try
            {
                OiscsConstant oConstant = new OiscsConstant(constantName, name, true, true, oComponent);
                addConstantToComponent(oComponent, oConstant);
                return oConstant;
            }
            catch (OiscuTextException e)
            {
                throw e;
            }
            catch (OiscuCantModifyObjectExcpn e)
            {
                throw new OiscuTextException("S_DEP_MODE_NAME_INVALID");
            }
        }
        else
        {
            throw new OiscuTextException("S_INVALID_BACK_REF");
        }
    }

    /**
     *  Creates the name or description constant of this mode from
     *  the given internal name.
     *
     */
    private void generateConstantFromIntName(boolean bName, String constantName, String sValue)
            throws OiscuTextException, OiscuCannotAddException
    {
        // there should be a back pointer between OiscsDepMode and OiscsDependencies
        if (m_oDependenciesBackRef != null)
        {
            OiscsInstallComponent oComponent = m_oDependenciesBackRef.getComponent();
            try
            {
                if (bName)
                {
                    OiscsConstant oConstant = new OiscsConstant(constantName, sValue, true, true, oComponent);
                    m_oTranslatableName = oConstant;
                }
                else
                {
                    OiscsConstant oConstant = new OiscsConstant(constantName + "_DESC", sValue, true, true, oComponent);
                    m_oTranslatableDesc = oConstant;
                }
            }
            catch (OiscuTextException e)
            {
                throw e;
            }
            catch (OiscuCantModifyObjectExcpn e)
            {
                throw new OiscuTextException("S_DEP_MODE_NAME_INVALID");
            }
        }
        else
        {
            throw new OiscuTextException("S_INVALID_BACK_REF");
        }
    }

    /**
     * Adds the generated name and description constants to the identifier
     * manager of the component.
     *
     * A constant is only added if the identifier manager does not already
     * hold it under its name.
     */
    public void addGeneratedConstants() throws OiscuTextException
    {
        // there should be a back pointer between OiscsDepMode and OiscsDependencies
        if (m_oDependenciesBackRef != null)
        {
            OiscsInstallComponent oComponent = m_oDependenciesBackRef.getComponent();
            OiscsIdentifierManager iMgr = oComponent.getIdentifierManager();
            if (iMgr == null)
            {
                return;
            }
            try
            {
                if (m_oTranslatableName == null)
                {
                    throw new OiscuTextException("m_oTranslatableName not created yet!!!");
                }
                if (m_oTranslatableName != iMgr.getIdentifier(m_oTranslatableName.getName()))
                {
                    iMgr.addIdentifier(m_oTranslatableName);
                }
                if (m_oTranslatableDesc == null)
                {
                    throw new OiscuTextException("m_oTranslatableDesc not created yet!!!");
                }
                if (m_oTranslatableDesc != iMgr.getIdentifier(m_oTranslatableDesc.getName()))
                {
                    iMgr.addIdentifier(m_oTranslatableDesc);
                }
            }
            catch (OiscuTextException e)
            {
                throw e;
            }
            catch (OiscuCannotAddException e)
            {
                OiscuDebug.log(e);
                throw new OiscuTextException(OisrbResourceLoader.getString("S_DEP_MODE_NAME_INVALID") + e.getMessage());
            }
        }
        else
        {
            OiscuDebug.log("NULL back reference in DEPMODE!!");
        }
    }

    /**
     *
     * Adds the constant to the identifier mgr of the component.
     */
    private void addConstantToComponent(OiscsInstallComponent oComponent, OiscsConstant oConstant)
    {
        try
        {
            oComponent.getIdentifierManager().addIdentifier(oConstant);
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.log(e);
        }
    }

    /* Add the constant to the given component */
    private void addConstantToComponent(OiscsComponent oComponent, OiscsConstant oConstant)
    {
        try
        {

            oComponent.addIdentifier(oConstant);
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.log(e);
    }
    }

    /**
     * Creates a constant named after the given component's default variable
     * name, adds it to the component and returns it, or null on error.
     */
    private OiscsConstant genConstForConverter1510814(String name, String prefix, OiscsComponent oComponent)
    {
        OiscsConstant oConstant = null;
        String constantName = oComponent.getDefaultVariableName(prefix);
        try
        {
            oConstant = new OiscsConstant(constantName, name, true, true, oComponent);
            addConstantToComponent(oComponent, oConstant);
        }
        catch (OiscuTextException e)
        {
            OiscuDebug.log("Error : " + e.getMessage());
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            OiscuDebug.log("Error : " + e.getMessage());
        }
        return oConstant;
    }

    /**
     * gets the description of this mode
     *
     */
    public String getDescription()
    {
        if (m_oTranslatableDesc == null)
        {
            return null;
        }

        return ( m_oTranslatableDesc.getValue() );
    }

    /**
     * sets the back reference to dependencies
     *
     */
    public void setBackRef(OiscsDependencies oDeps)
    {
        m_oDependenciesBackRef = oDeps;
    }

    /**
     * sets the description for this mode
     *
     */
    public void setDescription(String description) throws OiscuTextException, OiscuCannotAddException
    {
        if (description == null)
        {
            throw (new OiscuTextException("S_DEP_MODE_DESC_INVALID"));
        }
        if (m_oTranslatableDesc == null)
        {
            generateConstantFromIntName(false, getInternalName(), description);
            String descID = m_oTranslatableDesc.getName();
            m_depMode.setDescription(descID);
        }
        else
        {
            m_oTranslatableDesc.setValue(description);
        }

    }

    /**
     * gets the name of this mode, with the mnemonics stripped
     *
     */
    public String getName()
    {
        return StringUtils.stripMnemonic ( m_oTranslatableName.getValue() );
    }

    /**
     * returns the name without stripping the mnemonics
     *
     */
    public String getNameWithMnemonics()
    {
        return m_oTranslatableName.getValue();
    }


    /**
     * sets the name of this mode
     *
     */
    public void setName(String name) throws OiscuTextException, OiscuCannotAddException
    {
        if (!validateName(name))
        {
            throw (new OiscuTextException("S_DEP_MODE_NAME_EMPTY"));
        }

        if (m_oTranslatableName == null)
        {
            generateConstantFromIntName(true, getInternalName(), name);
            String nameID = m_oTranslatableName.getName();
            m_depMode.setName(nameID);
            m_depMode.setInternalName(getInternalName());
        }
        else
        {
            m_oTranslatableName.setValue(name);
        }

    }

    /**
     * returns the internal name of the dep mode
     *
     */
    /* get method only */
    public String getInternalName()
    {
        return (m_depMode.getInternalName());
    }

    /**
     * checks whether the name of the mode is empty
     *
     */
    public static boolean validateName(String name)
    {
        if (name.trim().equals(""))
        {
            return false;
        }
        return true;
    }

    /**
     * checks whether the id of the mode is valid
     *
     */
    public static boolean validateID(int ID)
    {
        return true;
    }

    /**
     * check whether the internal name is valid
     *
     */
    public static boolean validateInternalName(String sInternalName)
    {
        if (sInternalName.trim().equals(""))
        {
            return false;
        }
        return true;
    }

    /**
     * Adds a dep rule property and all appropriate dep rule component properties
     *
     */
    void addDepRuleProperty(OiscsDepRule depRule)
    {
        String sDepModeInernalName = m_depMode.getInternalName();

        Vector depRuleComps = createDepRuleCompVector(depRule, sDepModeInernalName);

        // ask the user if the mode is custom and the rule is not of type all
        boolean bAskUser = false;
        if (depRule != null && sDepModeInernalName != null && depRule.getType() != 3
                && sDepModeInernalName.equals("Custom"))
        {
            bAskUser = true;
        }

        OiisDepRuleProperty depRuleProp = new OiisDepRuleProperty(depRule.getInternalName(), bAskUser,
                depRuleComps);
        depRuleProp.setRuleID(depRule.getID());
        Vector depRulePropVector = m_depMode.getDepRuleProps();
        depRulePropVector.addElement(depRuleProp);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * Inserts a dep rule property and all appropriate dep rule component properties at the specified position
     *
     */
    void insertDepRulePropertyAt(OiscsDepRule depRule, int nPos)
    {
        String sDepModeInernalName = m_depMode.getInternalName();

        Vector depRuleComps = createDepRuleCompVector(depRule, sDepModeInernalName);

        // ask the user if the mode is custom and the rule is not of type all
        boolean bAskUser = false;
        if (depRule != null && sDepModeInernalName != null && depRule.getType() != 3
                && sDepModeInernalName.equals("Custom"))
        {
            bAskUser = true;
        }

        OiisDepRuleProperty depRuleProp = new OiisDepRuleProperty(depRule.getInternalName(), bAskUser,
                depRuleComps);
        depRuleProp.setRuleID(depRule.getID());
        Vector depRulePropVector = m_depMode.getDepRuleProps();
        depRulePropVector.insertElementAt(depRuleProp, nPos);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * Inserts a dep rule property at the specified position
     *
     */
    void insertDepRulePropertyAt(OiisDepRuleProperty depRuleProp, int nPos)
    {
        Vector depRulePropVector = m_depMode.getDepRuleProps();
        depRulePropVector.insertElementAt(depRuleProp, nPos);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * sets whether or not the user should be asked to select
     * the dep rule components of a dep rule
     *
     */
    public void setAskDepRuleProperty(String depRuleInternalName, boolean ask)
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(depRuleInternalName);
        if (depRuleProp.shouldAsk() != ask)
        {
            depRuleProp.setAsk(ask);

            // tell Dependencies they were modified
            m_oDependenciesBackRef.dependenciesModified();
        }
    }

    /**
     * gets whether or not the user should be asked to select
     * the dep rule components of a dep rule
     *
     */
    public boolean shouldAskDepRuleProperty(String sDepRuleIntName)
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp == null)
        {
            return false;
        }
        return (depRuleProp.shouldAsk());
    }

    /**
     * sets whether or not a dep rule is open or not for this mode
     *
     */
    public void setOpenDepRule(String sDepRuleIntName, boolean open)
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp == null)
        {
            return;
        }

        if (depRuleProp.isOpen() != open)
        {
            depRuleProp.setOpen(open);

            // tell Dependencies they were modified
            m_oDependenciesBackRef.dependenciesModified();
        }
    }

    /**
     * gets whether or not a dep rule is open or not for this mode
     *
     */
    public boolean isOpenDepRule(String sDepRuleIntName)
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp == null)
        {
            return false;
        }
        return (depRuleProp.isOpen());
    }

    /**
     * selects/deselects a component within a this dep mode
     *
     */
    public void selectComponent(String sDepRuleIntName, OiiiCompInstallID compId, boolean selected)
    {
        OiisDepRuleComp comp = getDepRuleComp(sDepRuleIntName, compId);
        if (comp != null && comp.getSelected() != selected)
        {
            comp.setSelected(selected);

            // tell Dependencies they were modified
            m_oDependenciesBackRef.dependenciesModified();
        }
    }

    /**
     * gets whether a component within a this dep mode is selected
     *
     */
    public boolean getComponentSelected(String sDepRuleIntName, OiiiCompInstallID compId)
    {
        OiisDepRuleComp comp = getDepRuleComp(sDepRuleIntName, compId);
        if (comp != null)
        {
            return (comp.getSelected());
        }
        return (false);
    }

    /**
     * sets the dep mode associated with a component within a dep mode
     *
     */
    public void setDepCompModeID(String sDepRuleIntName, OiiiCompInstallID compId, String sDepModeInternalName)
    {
        OiisDepRuleComp comp = getDepRuleComp(sDepRuleIntName, compId);
        if (comp != null && !comp.getDepModeName().equals(sDepModeInternalName))
        {
            comp.setDepModeName(sDepModeInternalName);

            // tell Dependencies they were modified
            m_oDependenciesBackRef.dependenciesModified();
        }
    }

    /**
     * gets the dep mode associated with a component within a dep mode
     *
     */
    public String getDepCompModeName(String sDepRuleIntName, OiiiCompInstallID compId)
    {
        OiisDepRuleComp comp = getDepRuleComp(sDepRuleIntName, compId);
        if (comp != null)
        {
            return (comp.getDepModeName());
        }
        return (null);
    }

    /**
     * gets the number of selected components of a dep rule in this mode
     *
     */
    public int getSelectedCompSize(String sDepRuleIntName)
    {

        int size = 0;
        OiisDepRuleComp comp;

        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        Vector depComps = depRuleProp.getDepRuleComps();
        int numComps = depComps.size();
        for (int j = 0; j < numComps; ++j)
        {
            comp = (OiisDepRuleComp) depComps.elementAt(j);
            if (comp.getSelected())
            {
                size++;
            }
        }
        return (size);
    }

    /**
     * gets the number of selected components for all rules in this mode
     *
     */
    public int getSelectedCompSize()
    {
        return ( getSelectedComponents().size() );
    }

    /**
     * Calculates and returns OiscuUniqueVector oracle.sysman.oii.oiii.OiiiCompInstallID objects for all components that
     * are selected in this dep mode.
     *
     * @return OiscuUniqueVector of all selected (oracle.sysman.oii.oiii.OiiiCompInstallID)s in this DepMode.
     */
    public OiscuUniqueVector getSelectedComponents()
    {
        OiscuUniqueVector selectedDepComps =
            new OiscuUniqueVector (OiiiCompInstallID.class.getName() );
        OiisDepRuleComp comp;
        OiisDepRuleProperty depRuleProp = null;

        int numDepRules;
        numDepRules = m_depRules.size();
        Vector depRuleProps = m_depMode.getDepRuleProps();
        for (int i = 0; i < numDepRules; ++i)
        {
            depRuleProp = (OiisDepRuleProperty) depRuleProps.elementAt(i);
            Vector depComps = depRuleProp.getDepRuleComps();
            int numComps = depComps.size();
            for (int j = 0; j < numComps; ++j)
            {
                comp = (OiisDepRuleComp) depComps.elementAt(j);
                if (comp.getSelected())
                {
                    try
                    {
                    selectedDepComps.addElement(comp.getComp());
                    }
                    catch (Exception e )
                    {
                        // do nothing -- the element is already there.
                    }
                }
            }
        }

        return ( selectedDepComps );
    }
    /**
     * Get the vector of dep rule properties
     *
     */
    public OiscuUniqueVector getDepRuleProps()
    {
        return m_depRuleProperties;
    }

    /** check if a dep rule is present. Use internal names to search. **/
    public boolean contains(String sDepRuleIntName)
    {
        if (getDepRuleProperty(sDepRuleIntName) == null)
        {
            return false;
        }
        return true;
    }

    /** check if a component is present in a dep rule. Use internal names to search. **/
    public boolean contains(String sDepRuleIntName, OiiiCompInstallID compID)
    {
        if (getDepRuleComp(sDepRuleIntName, compID) == null)
        {
            return false;
        }
        return true;
    }

    /**
     * get friendly name for all standard modes
     *
     */
    public static String getStandardModeName(String sDepModeInternalName)
    {
        // i18n this!!!!
        String modeString = new String();
        if (sDepModeInternalName.equals("Typical"))
        {
            modeString = OisrbResourceLoader.getString("S_TYPICALMODE");
        }
        else if (sDepModeInternalName.equals("Complete"))
        {
            modeString = OisrbResourceLoader.getString("S_MAXMODE");
        }
        else if (sDepModeInternalName.equals("Minimum"))
        {
            modeString = OisrbResourceLoader.getString("S_MINMODE");
        }
        else
        {
            modeString = OisrbResourceLoader.getString("S_CUSTOMMODE");
        }

        return (modeString);
    }

    /**
     * get ID for all standard modes by friendly name
     *
     */
    public static int getStandardModeID(String stdModeName)
    {
        int modeID = OiscsDepMode.INVALID_ID;
        if (stdModeName.equals(OisrbResourceLoader.getString("S_CUSTOMMODE")))
        {
            modeID = 0;
        }
        if (stdModeName.equals(OisrbResourceLoader.getString("S_TYPICALMODE")))
        {
            modeID = -1;
        }
        if (stdModeName.equals(OisrbResourceLoader.getString("S_MAXMODE")))
        {
            modeID = -3;
        }
        if (stdModeName.equals(OisrbResourceLoader.getString("S_MINMODE")))
        {
            modeID = -2;
        }

        return (modeID);
    }

    /**
     * Gets the name, internal name and dep rule properties of the mode as a String
     *
     */
    public String toString()
    {
        String modeString = new String();
        modeString = getName() + ", ";

        String sDepModeIntName = m_depMode.getInternalName();
        modeString += sDepModeIntName + "::" + "\n";

        Vector depRuleProps = m_depMode.getDepRuleProps();
        if (depRuleProps == null)
        {
            return (modeString);
        }

        int ndrProps = depRuleProps.size();
        for (int i = 0; i < ndrProps; i++)
        {
            OiisDepRuleProperty depRule = (OiisDepRuleProperty) depRuleProps.elementAt(i);
            modeString += depRule.getRuleName() + ", ";
            modeString += depRule.shouldAsk() + "\n ";
            Vector depRuleComps = depRule.getDepRuleComps();
            if (depRuleComps != null)
            {
                int nComps = depRuleComps.size();
                for (int j = 0; j < nComps; j++)
                {
                    OiisDepRuleComp ruleComp = (OiisDepRuleComp) depRuleComps.elementAt(j);
                    modeString += ruleComp.getComp() + ", ";
                    modeString += ruleComp.getDepModeName() + ", ";
                    modeString += ruleComp.getSelected() + "\n";
                }
            }
        }
        return (modeString);
    }

    /**
     * Gets the number of dependency groups for this
     * dep mode.
     *
     * @return number of dependency groups for this dep mode
     */
    public int size()
    {
        Vector depRuleProps = m_depMode.getDepRuleProps();
        if (depRuleProps == null)
        {
            return 0;
        }
        return ( depRuleProps.size() );
    }

    /**
     *propertyChanging
     *
     * @param propname the property that is changing
     *
     * @param old the subject object that will be modified; an OiscsVariable
     *            or an OiscsConstant, both derived from OiscsIdentifier.
     *
     * @param newValue the new name (String) or type (Integer)
     *
     * @exception OiscuCantChngPropExcpn This exception signifies that
     * you can not modify this property because it is in use.
     */
    // ------------------------------------------------------------------------
    public void propertyChanging(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        getLWContainer();

        switch (propname) {
        case 601:
            changingIdenName((OiscsIdentifier) old, (String) newValue);
            break;
        case 602:
            changingIdenType((OiscsIdentifier) old, (Integer) newValue);
            break;
            // the unload of a referenced variable or constant is denied
        case 600:
        case 699:
            if (old instanceof OiscsVariable)
            {
                throw new OiscuCantChngPropExcpn(getName() + ": " + OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
            }
            else
            {
                throw new OiscuCantChngPropExcpn(getName() + ": " + OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
            }
        default:
            break;
        }

    }

    // ------------------------------------------------------------------------
    /**
     * changingIdenName
     *
     * @param  v: OiscsIdentifier, the identifier/value to process the name change
     * @param name: String, the new name of the identifier/value
     * @exception OiscuCantChngPropExcpn This exception signifies that
     * you can not modify this property.
     */
    // ------------------------------------------------------------------------
    private void changingIdenName(OiscsIdentifier v, String name) throws OiscuCantChngPropExcpn
    {

        if (v instanceof OiscsConstant)
        {
            OiscsConstant oConst = (OiscsConstant) v;
            if (oConst == m_oTranslatableName)
            {
                // Set the name
                m_depMode.setName(name);
                // keep the internal name the same as the name
                m_depMode.setInternalName(name);
                OiscsIdentifierManager.setDescriptionName(m_oTranslatableDesc,name);
            }
            else if (oConst == m_oTranslatableDesc)
                m_depMode.setDescription(name);
        }
    }

    // ------------------------------------------------------------------------
    /**
     *changingIdenType
     *
     * @param  v: OiscsIdentifier, the identifier/value to process the type change
     * @param type: int, the new type of the identifier/value
     * @exception OiscuCantChngPropExcpn always, type changes are not allowed.
     */
    // ------------------------------------------------------------------------
    private void changingIdenType(OiscsIdentifier v, int type) throws OiscuCantChngPropExcpn
    {
        String error = "";
        if (v instanceof OiscsVariable)
            error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
        else if (v instanceof OiscsConstant)
            error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");

        throw new OiscuCantChngPropExcpn(error);
    }

    /**
     *isExternal
     *
     *
     * @return boolean, always false.
     */
    public boolean isExternal() {
        return false;

    }

    /**
     * getObservedList
     *
     * @return int[]
     */
    public int[] getObservedList()
    {
        return s_aiObserve;

    }

    /**
     * registerObserver
     *
     * @param oComp:-This is the OiscsInstallComponent the dep mode is being
     * registered to observe.
     * @param bAdd:  -boolean: true to register, false to unregister.
     */
    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
    {
        if (null != m_oTranslatableName)
        {
            m_oLWContainer = getLWContainer();

            // hook this dep mode up as an observer for the identifiers
            // it uses.
            boolean bLoadedFromText = false;
            boolean bTextComp = oComp.isTextInstallUnit();

            if (bTextComp)
            {
                if (bAdd)
                {
                    m_oTranslatableName.addObserver(m_oLWContainer);
                    if (m_oTranslatableDesc != null)
                    {
                        m_oTranslatableDesc.addObserver(m_oLWContainer);
                    }
                }
                else
                {
                    m_oTranslatableName.removeObserver(m_oLWContainer);
                    if (m_oTranslatableDesc != null)
                    {
                        m_oTranslatableDesc.removeObserver(m_oLWContainer);
                    }
                }
            }
            else
            {
                if (bAdd)
                {
                    // register with both names.
                    m_oTranslatableName.addObserver(m_oLWContainer);
                    if (m_oTranslatableDesc != null)
                    {
                        m_oTranslatableDesc.addObserver(m_oLWContainer);
                    }
                }
                else
                {
                    m_oTranslatableName.removeObserver(m_oLWContainer);
                    if (m_oTranslatableDesc != null)
                    {
                        m_oTranslatableDesc.removeObserver(m_oLWContainer);
                    }
                }
            }
        }

        m_bRegistered = bAdd;
    }

    /**
     * remove the two constants created for friendly name and description
     *
     */
    public void removeConstants(OiscsInstallComponent oComp)
    {
        try
        {
            m_oTranslatableName.canDelete();
            oComp.getIdentifierManager().removeIdentifier(m_oTranslatableName);
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
        }

        try
        {
            m_oTranslatableDesc.canDelete();
            oComp.getIdentifierManager().removeIdentifier(m_oTranslatableDesc);
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
        }
    }

    /**
     *getLWContainer
     *
     * @return OiscsLWContainer
     * @see oracle.sysman.ois.oisc.oiscs.OiscsLWContainer
     */
    public OiscsLWContainer getLWContainer()
    {
        if (m_oLWContainer != null)
        {
            return m_oLWContainer;
        }

        if (m_oTranslatableName != null)
        {
            String sName = m_oTranslatableName.getName();
            int iContainerType = 11;
            m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
            return m_oLWContainer;
        }
        else
        {
            return null;
        }
    }

    /**
     * updateLWContainer
     *
     * @param oLWContainer: OiscsLWContainer
     */
    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
        oLWContainer.setName(m_oTranslatableName.getName());
    }

    /**
     * cleanup
     *
     */
    public void cleanup()
    {
    }

    /**
     * getDisplayName
     *
     * @return String: returns the name of the dep mode for display.
     */
    public String getDisplayName()
    {
        return (getName());
    }

    /**
     * Adds a dep rule component to the given dependency rule.
     *
     * @param depRule the dep rule to add the comp to
     * @param compId the component to add
     */
    void addDepRuleComp(OiscsDepRule depRule, OiiiCompInstallID compId) throws OiscuCannotAddException
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(depRule.getInternalName());
        if (depRuleProp == null)
        {
            return;
        }
        Vector depRuleComps = depRuleProp.getDepRuleComps();
        OiisDepRuleComp comp = new OiisDepRuleComp(compId, getDefaultSelection(depRule, m_depMode.getInternalName()),
                m_depMode.getInternalName());
        depRuleComps.addElement(comp);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * Adds a dep rule component to the given dependency rule, at the specified position
     * @param depRule the dep rule to add the comp to
     * @param compId the component to add
     */
    void insertDepRuleCompAt(OiscsDepRule depRule, OiiiCompInstallID compId, int nPos) throws OiscuCannotAddException
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(depRule.getInternalName());
        if (depRuleProp == null)
        {
            return;
        }
        Vector depRuleComps = depRuleProp.getDepRuleComps();

        // the default selection depends on the dep rule type and the internal name of this mode
        OiisDepRuleComp comp = new OiisDepRuleComp (compId, getDefaultSelection(depRule, m_depMode.getInternalName()),
                m_depMode.getInternalName());

        depRuleComps.insertElementAt(comp, nPos);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }
    void insertDepRuleCompAt (String sDepRuleIntName, OiisDepRuleComp comp, int nPos)
    {
        OiisDepRuleProperty depRuleProp =  getDepRuleProperty(sDepRuleIntName);
        if ( depRuleProp == null )
        {
            return;
        }
        Vector depRuleComps =  depRuleProp.getDepRuleComps();
        depRuleComps.insertElementAt(comp, nPos );

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * Removes the dep rule property upon which this objects methods
     * are invoked, at the specified index
     *
     * @param nPos the index of the dep rule property to remove
     * @exception ArrayIndexOutOfBoundsException if nPos is not in the valid range
     */
    void removeDepRulePropAt(int nPos) throws ArrayIndexOutOfBoundsException
    {
        m_depMode.getDepRuleProps().removeElementAt(nPos);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }


    /**
     * update the dep rule property upon which this objects methods
     * are invoked, at the specified index to point to a new name
     *
     * @param nPos the index of the dep rule property to update
     * @param sNewIntName the new rule name
     * @exception ArrayIndexOutOfBoundsException if nPos is not in the valid range
     */
    void updateDepRulePropAt(int nPos, String sNewIntName) throws ArrayIndexOutOfBoundsException
    {
        OiisDepRuleProperty depProp = (OiisDepRuleProperty) m_depMode.getDepRuleProps().elementAt(nPos);
        depProp.setRuleName(sNewIntName);

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }


    /**
     * Removes the given dep rule property
     *
     * @param ruleProp the dep rule property to remove
     * @exception ArrayIndexOutOfBoundsException if rule prop is not in the list
     */
    void removeDepRuleProperty(OiisDepRuleProperty ruleProp) throws ArrayIndexOutOfBoundsException
    {
        m_depMode.getDepRuleProps().removeElementAt(findDepRuleProperty(ruleProp));

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * finds the index of the given dep rule property
     *
     * @param ruleProp the dep rule property to find
     * return the index of the property, or -1 if not found.
     */
    int findDepRuleProperty(OiisDepRuleProperty ruleProp)
    {
        int nPos = -1;

        Vector depRuleProps = m_depMode.getDepRuleProps();
        if (depRuleProps == null)
        {
            return -1;
        }
        int size = depRuleProps.size();
        for (int i = 0; i < size; i++)
        {
            OiisDepRuleProperty rulePropAtNdx = (OiisDepRuleProperty) depRuleProps.elementAt(i);
            if (rulePropAtNdx.equals(ruleProp))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the dep rule component from the given dependency rule
     * at the specified index
     *
     * @param nPos the index of the dep rule dependency to remove
     * @exception ArrayIndexOutOfBoundsException if nPos is not in the valid range
     */
    void removeDepRuleCompAt(String sDepRuleIntName, int nPos) throws ArrayIndexOutOfBoundsException
    {
        OiisDepRuleProperty ruleProp = getDepRuleProperty(sDepRuleIntName);
        if (ruleProp != null)
        {
            ruleProp.getDepRuleComps().removeElementAt(nPos);
        }

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * Removes the dep rule component from the given dependency rule
     *
     * @param comp the dep rule dependency to remove
     * @exception ArrayIndexOutOfBoundsException if comp is not in the list
     */
    void removeDepRuleComp(String sDepRuleIntName, OiisDepRuleComp comp) throws ArrayIndexOutOfBoundsException
    {
        removeDepRuleCompAt(sDepRuleIntName, findDepRuleComp(sDepRuleIntName, comp));
    }

    /**
     * gets the index of a particular dep rule comp in a dep rule
     *
     */
    int findDepRuleComp(String sDepRuleIntName, OiisDepRuleComp comp)
    {
        int nPos = -1;
        OiisDepRuleComp compNdx = null;
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp != null)
        {
            Vector depRuleComps = depRuleProp.getDepRuleComps();

            int numComps = depRuleComps.size();
            for (int i = 0; i < numComps; ++i)
            {
                compNdx = (OiisDepRuleComp) depRuleComps.elementAt(i);
                if (comp.getComp().equalsWithPlatInt(compNdx.getComp()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * gets the index of a particular dep rule comp in a dep rule
     *
     */
    int findDepRuleComp(String sDepRuleIntName, OiiiCompInstallID compID)
    {
        int nPos = -1;
        OiisDepRuleComp compNdx = null;
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp != null)
        {
            Vector depRuleComps = depRuleProp.getDepRuleComps();

            int numComps = depRuleComps.size();
            for (int i = 0; i < numComps; ++i)
            {
                compNdx = (OiisDepRuleComp) depRuleComps.elementAt(i);
                if (compID.equalsWithPlatInt(compNdx.getComp()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * gets the index of the first compatible dependee, or -1 if none is found
     *
     */
    int findCompatibleDepRuleComp(String sDepRuleIntName, OiiiCompInstallID compID)
    {
        int nPos = -1;
        OiisDepRuleComp compNdx = null;
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp != null)
        {
            Vector depRuleComps = depRuleProp.getDepRuleComps();

            int numComps = depRuleComps.size();
            for (int i = 0; i < numComps; ++i)
            {
                compNdx = (OiisDepRuleComp) depRuleComps.elementAt(i);
                if (compID.isCompatible(compNdx.getComp()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * <p>Replace the first compatible Dependee with the new Dependee.</p>
     *
     * @param sDepRuleIntName the internal name of the dependency rule prop
     * @param compID the new replacement dependee
     */
    void replaceCompatibleDependee(String sDepRuleIntName, OiiiCompInstallID compID) throws OiscuTextException
    {
        int nPos = findCompatibleDepRuleComp(sDepRuleIntName, compID);
        if (nPos > -1)
        {
            // Get the dependee
            OiisDepRuleComp comp = getDepRuleCompAt(sDepRuleIntName, nPos);
            // If they are the same, do nothing.
            OiiiCompInstallID oldCompID = comp.getComp();
            if (oldCompID.equals(compID) )
            {
               return;
            }
            comp.setComp(compID);
            // tell Dependencies they were modified
            m_oDependenciesBackRef.dependenciesModified();
        }
        else
        {
            throw(new OiscuTextException("S_REPLACE_DEPENDEE_NOT_FOUND"));
        }
    }

    /**
     * <p>Replace the first Dependee with the new Dependee....</p>
     *
     * @param sDepRuleIntName the internal name of the dependency rule prop
     * @param oldCompID the dependee to replace
     * @param newCompID the new replacement dependee
     */
    void replaceDependee(String sDepRuleIntName, OiiiCompInstallID oldCompID, OiiiCompInstallID newCompID) throws OiscuTextException
    {
        // if they are the same, don't bother trying to replace.
        if ( ! newCompID.equals(oldCompID) )
        {
            int nPos = findDepRuleComp(sDepRuleIntName, oldCompID);
            if (nPos > -1)
            {
                // Get the dependee
                OiisDepRuleComp comp = getDepRuleCompAt(sDepRuleIntName, nPos);
                comp.setComp(newCompID);

                // tell Dependencies they were modified
                m_oDependenciesBackRef.dependenciesModified();
            }
            else
            {
                throw(new OiscuTextException("S_REPLACE_DEPENDEE_NOT_FOUND"));
            }
        }
    }

    /**
     * creates the dep rule property vector using the oiis objects from the global rules
     *
     */
    private Vector createDepRulePropVector(String depModeInernalName, Vector depRulePropVector)
    {
        // add Dep Rule Properties for each Dep.
        int nNumDepRules = m_depRules.size();
        if (depRulePropVector == null)
        {
            depRulePropVector = new Vector(nNumDepRules, 2);
        }

        for (int i = 0; i < nNumDepRules; ++i)
       {
            OiscsDepRule depRule = (OiscsDepRule) m_depRules.elementAt(i);

           // add Rule Component Properties for each Id .
          Vector depRuleComps = createDepRuleCompVector(depRule, depModeInernalName);

            // ask the user if the mode is custom and the rule is not of type all
            boolean bAskUser = false;
            if (depRule != null && depModeInernalName != null && depRule.getType() != 3
                    && depModeInernalName.equals("Custom"))
            {
                bAskUser = true;
            }

            OiisDepRuleProperty depRuleProp = new OiisDepRuleProperty(depRule.getInternalName(), bAskUser,
                                                                  depRuleComps);

            depRuleProp.setRuleID(depRule.getID());
            depRulePropVector.addElement(depRuleProp);
        }
        return ( depRulePropVector );
    }

    /**
     * creates a dep rule comp vector for a single dep rule
     *
     */
    private Vector createDepRuleCompVector(OiscsDepRule depRule, String depModeInternalName)
    {
        // add a rule component for each component
        Vector depComps = depRule.getDepCompIds();
        int nNumComps = depComps.size();
        Vector depRuleComps = new Vector(nNumComps, 2);
        if (nNumComps > 0)
        {
            boolean bSel = true;
            int i = 0;

            int type = depRule.getType();
            if (type == 0 && !depModeInternalName.equals("Complete"))
            {
                bSel = false;
            }
            else if (type == 1 && !depModeInternalName.equals("Complete"))
            {
                // select the first component
                OiiiCompInstallID compId = (OiiiCompInstallID) depComps.elementAt(i);
                OiisDepRuleComp depRuleComp = new OiisDepRuleComp(compId, true, depModeInternalName);
                depRuleComps.addElement(depRuleComp);

                // build rest of rule components as all not selected
                bSel = false;
                i++;

            }
            for (; i < nNumComps; i++)
            {
                OiiiCompInstallID compId = (OiiiCompInstallID) depComps.elementAt(i);
                OiisDepRuleComp depRuleComp = new OiisDepRuleComp(compId, bSel, depModeInternalName);
                depRuleComps.addElement(depRuleComp);
            }
        }

        return ( depRuleComps );
    }

    /**
     * gets the global default selection value for this mode and a particular dep rule
     *
     */
    private boolean getDefaultSelection(OiscsDepRule depRule, String sDepModeIntName)
    {
        if (depRule == null)
        {
            return false;
        }

        boolean bSel = true;
        getDepRuleProperty(depRule.getInternalName());
        int depRuleType = depRule.getType();
        if (depRuleType == 0 && (!sDepModeIntName.equals("Complete")))
        {
            bSel = false;
        }
        else if (depRuleType == 1 && (!sDepModeIntName.equals("Complete")))
        {
            // bSel = false, unless nothing else is selected
            if (isAnythingSelected(depRule.getInternalName()))
            {
                bSel = false;
            } // end if
            else
            {
                bSel = true;
            }
        } // end else if
        return (bSel);
    }

    /**
     * gets whether or not any components are already selected
     *
     */
    public boolean isAnythingSelected(String sDepRuleIntName)
    {
        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp == null)
        {
            return false;
        }
        Vector depRuleComps = depRuleProp.getDepRuleComps();

        int numComps = depRuleComps.size();
        for (int i = 0; i < numComps; ++i)
        {
            OiisDepRuleComp comp = (OiisDepRuleComp) depRuleComps.elementAt(i);
            if (comp.getSelected())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * gets the dep rule property upon which this objects methods
     * are invoked, with the specified name
     *
     * @param sDepRuleIntName the name of the dep rule property to get
     *
     */
    OiisDepRuleProperty getDepRuleProperty(String sDepRuleIntName)
    {

        OiisDepRuleProperty depRuleProp = null;
        int numDepRules;
        numDepRules = m_depRules.size();
        for (int i = 0; i < numDepRules; ++i)
        {
            depRuleProp = (OiisDepRuleProperty) m_depMode.getDepRuleProps().elementAt(i);
            if (depRuleProp.getRuleName().equals(sDepRuleIntName))
            {
                return depRuleProp;
            }
        }
        return null;
    }

    /**
     * gets the dep rule property upon which this objects methods
     * are invoked, at the specified index
     *
     * @param index the index of the dep rule property to get
     * @exception ArrayIndexOutOfBoundsException if index is not in the valid range
     */
    OiisDepRuleProperty getDepRulePropertyAt(int index)
    {
        return (OiisDepRuleProperty) m_depMode.getDepRuleProps().elementAt(index);
    }

    /**
     * gets the dep rule component for a component in a given dependency rule,
     * or null if not found
     *
     * @param compId the component to find
     */
    OiisDepRuleComp getDepRuleComp(String sDepRuleIntName, OiiiCompInstallID compId)
    {

        OiisDepRuleComp comp = null;

        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp != null)
        {
            Vector depRuleComps = depRuleProp.getDepRuleComps();

            int numComps = depRuleComps.size();
            for (int i = 0; i < numComps; ++i)
            {
                comp = (OiisDepRuleComp) depRuleComps.elementAt(i);
                if (compId.equalsWithPlatInt(comp.getComp()))
                {
                    return comp;
                }
            }
        }
        return null;
    }

    /**
     * gets the dep rule component at an index in a given dependency rule
     *
     * @param index the index of the dep rule component to get
     * @exception ArrayIndexOutOfBoundsException if index is not in the valid range
     */
    OiisDepRuleComp getDepRuleCompAt(String sDepRuleIntName, int index)
    {
        OiisDepRuleComp comp = null;

        OiisDepRuleProperty depRuleProp = getDepRuleProperty(sDepRuleIntName);
        if (depRuleProp != null)
        {
            Vector depRuleComps = depRuleProp.getDepRuleComps();
            return (OiisDepRuleComp) depRuleComps.elementAt(index);
        }
        return null;
    }

    /**
     * takes over the oiis dep mode and the dep rules of copyMode
     *
     * @param copyMode Mode to copy from
     */
    public void copyFrom(OiscsDepMode copyMode)
    {
        // copy over oiis dep mode into this
        m_depMode = copyMode.m_depMode;
        // save the global dependency rules away so we can access
        // default selections, etc.. when we create the dep mode properties.
        m_depRules = copyMode.m_depRules;

    }

    /**
     * returns the OiisDepMode.
     *
     * @return OiisDepMode
     */
    public OiisDepMode getOiisDepMode()
    {
        return m_depMode;
    }

    /**
     * sets default depmode selection for the  depRule
     *
     */
    public void setDefDepModeSelection(OiscsDepRule depRule)
    {
        Vector depComps = depRule.getDepCompIds();
        int nNumComps = depComps.size();
        String depModeInternalName = getInternalName();
        int type = depRule.getType();

        if (nNumComps > 0)
        {
            boolean bSel = true;
            int i = 0;

            if (type == 0 && !depModeInternalName.equals("Complete"))
            {
                bSel = false;
            }
            else if (type == 1 && !depModeInternalName.equals("Complete"))
            {
                // select the first component
                OiiiCompInstallID compId = (OiiiCompInstallID) depComps.elementAt(i);
                selectComponent(depRule.getInternalName(), compId, true);
                // build rest of rule components as all not selected
                bSel = false;
                i++;

            }
            for (; i < nNumComps; i++)
            {
                OiiiCompInstallID compId = (OiiiCompInstallID) depComps.elementAt(i);
                selectComponent(depRule.getInternalName(), compId, bSel);
            }
        }
        if (depRule.getType() != 3 && depModeInternalName.equals("Custom"))
        {
            setAskDepRuleProperty(depRule.getInternalName(), true);
        }
        else if (depRule.getType() == 3)
        {
            setAskDepRuleProperty(depRule.getInternalName(), false);
        }

        // tell Dependencies they were modified
        m_oDependenciesBackRef.dependenciesModified();
    }

    /**
     * Returns the value of the given property as a string.
     *
     * @param propertyName the property to get.
     * @return String This returns the property value as string for the
     * property name.
     */
    public String getPropertyValueAsString(int propertyName) throws OiscuNoSuchPropertyException
    {
        switch (propertyName)
        {
          case NAME:
              return getNameWithMnemonics();
          case ID:
              StringBuffer sb = new StringBuffer ( "" );

              // the internal name of the mode
              sb.append ( getInternalName() );
              return new String ( sb.toString() );
          case DESCRIPTION:
              return getDescription();
          case RULEPROPS:
              return new String("Dependency groups");
          default:
              throw new OiscuNoSuchPropertyException("S_NO_SUCH_PROPERTY_IN_OISCSDEPMODE");
        }
    }

    /**
     * Compares this dep mode with another by name.
     *
     * @param otherObject This is the other dep mode to
     * compare this with.
     * @return int This is the result of the comparison
     */
    public int compareTo(OiscuIComparable otherObject) throws OiscuDiffObjMismatchException
    {
        if (otherObject == null)
        {
            return (-1);  //this in itself is a different object.
        }
        if (!(otherObject instanceof OiscsDepMode))
        {
            throw (new OiscuDiffObjMismatchException("S_NOT_A_DEPMODE_OBJECT_FOR_DIFF"));
        }

        OiscsDepMode otherDepMode = (OiscsDepMode) otherObject;
        return (this.getName().compareTo(otherDepMode.getName()));
    }

    /**
     * replaces the name and description of the mode with generated constants
     *
     */
    public void convert15200(OiscsComponent oComponent)
    {
        /** Generate the constant and set it on the depmode, for both the
        name and the description.
         */
        m_oTranslatableName = genConstForConverter1510814(m_depMode.getName(), NAME_PREFIX, oComponent);
        if (m_oTranslatableName != null)
        {
            String constantName = m_oTranslatableName.getName();
            m_depMode.setName(constantName);
            m_depMode.setInternalName(constantName);
        }
        m_oTranslatableDesc = genConstForConverter1510814(m_depMode.getDescription(), DESC_PREFIX, oComponent);
        if (m_oTranslatableDesc != null)
        {
          String constantName = m_oTranslatableDesc.getName();
          m_depMode.setDescription(constantName);
        }
    }

    /**
     * returns the name constant handle
     *
     */
    public OiscsConstant getNameID()
    {
        return m_oTranslatableName;
    }

    /**
     * returns the description constant handle
     *
     */
    public OiscsConstant getDescID()
    {
        return m_oTranslatableDesc;
    }

    /**
     * clones dep modes
     *
     */
    public Object clone() throws CloneNotSupportedException
    {
        OiscsDepMode oDepModeClone = (OiscsDepMode ) super.clone();

        oDepModeClone.m_oTranslatableName = ( OiscsConstant) m_oTranslatableName.clone ();
        if ( m_oTranslatableDesc != null )
        {
        	oDepModeClone.m_oTranslatableDesc = ( OiscsConstant) m_oTranslatableDesc.clone ();
        }

        if ( m_sDescription != null )
        {
        	oDepModeClone.m_sDescription = new String ( m_sDescription ) ;
        }

        if ( m_depRules != null )
        {
            oDepModeClone.m_depRules = ( OiscuUniqueVector)  m_depRules.clone();
        }

        if ( m_depRuleProperties != null )
        {
            oDepModeClone.m_depRuleProperties =   ( OiscuUniqueVector ) m_depRuleProperties.clone();
        }

        oDepModeClone.m_id = m_id;

        if ( m_name != null )
        {
        	oDepModeClone.m_name = new String ( m_name );
        }

        // the clone gets its own rule properties and selections
        Vector vDepRuleProps = new Vector ( m_depMode.getDepRuleProps().size() );
        for ( int i = 0; i < m_depMode.getDepRuleProps().size(); i++ )
        {
            OiisDepRuleProperty oProp = ( OiisDepRuleProperty ) m_depMode.getDepRuleProps().elementAt(i);
            Vector vComps = new Vector ( oProp.getDepRuleComps().size() );
            for ( int j = 0; j < oProp.getDepRuleComps().size(); j++ )
            {
                OiisDepRuleComp oComp = ( OiisDepRuleComp ) oProp.getDepRuleComps().elementAt(j);
                vComps.addElement ( new OiisDepRuleComp ( oComp.getComp(), oComp.getSelected(), oComp.getDepModeName() ) );
            }
            OiisDepRuleProperty oPropClone = new OiisDepRuleProperty ( oProp.getRuleName(), oProp.shouldAsk(), vComps );
            oPropClone.setRuleID ( oProp.getRuleID() );
            oPropClone.setOpen ( oProp.isOpen() );
            vDepRuleProps.addElement ( oPropClone );
        }

        oDepModeClone.m_depMode = new OiisDepMode ( m_depMode.getId(),
                                                    m_oTranslatableName.getDisplayName(),
                                                    vDepRuleProps );
        oDepModeClone.m_depMode.setInternalName ( m_depMode.getInternalName() );
        oDepModeClone.m_depMode.setDescription ( m_depMode.getDescription() );

        return ( oDepModeClone );
    }


    /**
     * Create a copy of the DepMode for use during CopyComponent.
     *
     * @param oComp This takes in the OiscsComp containing this DepMode
     * @param vNameTables a vector of hashtables mapping old names to new names
     * @param vMLs This takes array of multiple language strings
     * @param oThreadStatus For getting the Cancel Thread Status objects
     *
     * @return OiscsDepMode, or null on error
     *
     * @exception OiscmAbortException Used to stop the long running thread
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs,
                                   OiscmThreadStatus oThreadStatus) throws OiscmAbortException
    {
        Hashtable oDMTable = (Hashtable) vNameTables.elementAt(2);
        String sNewName = (String) oDMTable.get(getName());

        Hashtable oConstTable = (Hashtable) vNameTables.elementAt(5);
        String sNewConstName = (String) oConstTable.get(m_oTranslatableName.getDisplayName());
	String sNewConstDesc = (String) oConstTable.get(m_oTranslatableDesc.getDisplayName());

	// create new depRuleVector for copy;
	int nDepRules = m_depRules.size();
	OiscuUniqueVector vDepRulesCopy = new OiscuUniqueVector(OiscsDepRule.class.getName(), nDepRules, 5);

	OiscsDependencies oDeps = oComp.getDependencies();

	for (int i = 0; i < nDepRules; ++i)
	{

	    OiscsDepRule oDepRule = (OiscsDepRule) m_depRules.elementAt(i);
	    Hashtable oDRTable = (Hashtable) vNameTables.elementAt(1);
	    String sDRName = (String) oDRTable.get(oDepRule.getDisplayName());
	    OiscsDepRule oNewDepRule = oDeps.getDepRule(sDRName);

	    try
	    {
	    vDepRulesCopy.addElement(oNewDepRule);
	    }
	    catch(OiscuCannotAddException e) { }
	}

        OiisDepMode oOiDepModeCopy = new OiisDepMode(m_depMode.getId(), sNewConstName, m_depMode.getDepRuleProps());



        try
        {
           /** This constructor does not create the constants; they are set below **/
           OiscsDepMode oDepModeCopy = new OiscsDepMode(m_depMode.getId(), oOiDepModeCopy, vDepRulesCopy, oComp.getDependencies());
	   // getIdentifier not taking a qualified name!!!
	   oDepModeCopy.m_oTranslatableName = (OiscsConstant) oComp.getIdentifierManager().getIdentifier(sNewConstName);
	   if(oDepModeCopy.m_oTranslatableName == null)
	   {
               OiscsConstant oConstant =
                   oDepModeCopy.generateConstant(sNewName,
                                                 NAME_PREFIX);
               oDepModeCopy.m_oTranslatableName = oConstant;
               // set the internal name and name of oDepModeCopy.m_depMode
               oDepModeCopy.m_depMode.setName(oDepModeCopy.m_oTranslatableName.getName());
               oDepModeCopy.m_depMode.setInternalName(oDepModeCopy.m_oTranslatableName.getName());
           }

	   // now set the value
	   oDepModeCopy.m_oTranslatableName.setValue(sNewName);

           oDepModeCopy.m_oTranslatableDesc = (OiscsConstant) oComp.getIdentifierManager().getIdentifier(sNewConstDesc);
           if(oDepModeCopy.m_oTranslatableDesc == null)
           {
               OiscsConstant oConstant =
                   oDepModeCopy.generateConstant(getDescription(),
						 DESC_PREFIX);

               oDepModeCopy.m_oTranslatableDesc = oConstant;
	       oDepModeCopy.m_depMode.setDescription(oDepModeCopy.m_oTranslatableDesc.getName());
	   }
	   oDepModeCopy.m_oTranslatableDesc.setValue(m_oTranslatableDesc.getValue());
	   return oDepModeCopy;

        }
        catch (OiscuTextException e)
        {
            OiscuDebug.log(e);
        }
        return null;
    }

    /**
    * Writes the given properties of this depmode in text form
    *
    * @param pw This is the stream writer for writing the properties
    * @param iProperty This takes in the property to be generated
    *
    * @exception OiscuTextException Thrown inside the method.
    */
    public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException
    {
        PrintWriter pWriter = pw;
        switch (iProperty)
        {
         case 7:
              generateDepMode(pWriter);
              break;
         case 8:
              generateDepModeDepGroups(pWriter);
              break;
         default:
              break;
        }
    }

    /**
    * Writes the properties of this DepMode to a ".dep" file
    *
    * @param sLocation This is the filelocation for writing out the component properties
    *
    * @exception IOException Thrown inside the method.
    *            OiscuTextException Thrown inside the method
    */
    public void generateText(String sLocation) throws IOException, OiscuTextException
    {
        String sFileLocation = sLocation;
        if(sFileLocation.endsWith(".prp"))
        {
            int lIndex = sFileLocation.lastIndexOf(".");
            if(lIndex != -1)
                sFileLocation = sFileLocation.substring(0, lIndex);
        }
        PrintWriter pWriter = new PrintWriter
                              (new BufferedWriter
                                   (new FileWriter(sFileLocation + ".dep"),4096)
                               );
        generateText(pWriter, 7);
        pWriter.flush();
        pWriter.close();
    }

    public void generateText(PrintWriter pw, String sDepRuleInternalName) throws OiscuTextException
    {
        OiisDepRuleProperty oDepProp = getDepRuleProperty(sDepRuleInternalName);
        if(oDepProp != null)
        {
            generateDepModeDepGroup(pw, oDepProp);
        }
    }

    private void generateDepMode(PrintWriter pWriter) throws OiscuTextException
    {
        try
        {
            pWriter.println("[" + getPropertyValueAsString(ID) + "]");
            pWriter.println("Name=" + (OiscuHelper.getTextString(getPropertyValueAsString(NAME))));
            pWriter.println("Description=" + (OiscuHelper.padWithQuotesIfNewLineFound(OiscuHelper.replaceLineSeparator((OiscuHelper.getTextString(getPropertyValueAsString(DESCRIPTION)))))));
        }
        catch(OiscuNoSuchPropertyException e)
        {
            OiscuDebug.print("No such property : " + e.getMessage());
        }
    }

    private void generateDepModeDepGroup(PrintWriter pWriter, OiisDepRuleProperty oDepProp)
    {
        try
        {
            String sDepMode = getPropertyValueAsString(ID);

            OiscsDepRule oDepRuleAll = m_oDependenciesBackRef.findDepRule(3);
            String sDepAllIntName = "";
            if(oDepRuleAll != null)
            {
                sDepAllIntName = oDepRuleAll.getInternalName();
            }

            pWriter.println("[" + sDepMode + "." + oDepProp.getRuleName() + "]");
            boolean bAsk = oDepProp.shouldAsk();
            String sAsk = "decideNow";
            if(bAsk && !(oDepProp.getRuleName().equalsIgnoreCase(sDepAllIntName)))
            {
                sAsk = "askUser";
            }
            pWriter.println("Selection=" + sAsk);
            Boolean bOpen = new Boolean(oDepProp.isOpen());
            pWriter.println("Expanded=" + bOpen.toString());

            // get dependees
            Vector vDependees = oDepProp.getDepRuleComps();
            if(vDependees != null && vDependees.size() > 0)
            {
                for(int j = 0; j < vDependees.size(); j++)
                {
                    OiisDepRuleComp compInfo = (OiisDepRuleComp) vDependees.elementAt(j);
                    OiscsComponentPathInfo oCompPathInfo = m_oDependenciesBackRef.getInfoComponent(compInfo.getComp());
                    String sDependees = "";
                    if(oCompPathInfo != null)
                    {
                        sDependees = oCompPathInfo.getDepInternalName() + "={";
                    }
                    else
                    {
                        sDependees = compInfo.getComp().getName() + "={";
                    }

                    boolean bSelect = compInfo.getSelected();
                    String sSelect = "deselected";
                    if(bSelect)
                    {
                        sSelect ="selected";
                    }

                    sDependees = sDependees + sSelect + "," + compInfo.getDepModeName()+ "}";
                    pWriter.println(sDependees);
                }
            }
        }
        catch(OiscuNoSuchPropertyException e)
        {
            OiscuDebug.print("No such property : " + e.getMessage());
        }
    }

    private void generateDepModeDepGroups(PrintWriter pWriter) throws OiscuTextException
    {
        // write a section for each dep group of this mode
        try
        {
            String sDepMode = getPropertyValueAsString(ID);

            // get the dep groups for current mode
            Vector vDepGroups = m_depMode.getDepRuleProps();
            if(vDepGroups != null && vDepGroups.size() > 0)
            {
                OiscsDepRule oDepRule = m_oDependenciesBackRef.findDepRule(3);
                String sDepAllIntName = "";
                if(oDepRule != null)
                {
                    sDepAllIntName = oDepRule.getInternalName();
                }

                for(int i = 0; i < vDepGroups.size(); i++)
                {
                    pWriter.println("");
                    OiisDepRuleProperty oDepProp = (OiisDepRuleProperty) vDepGroups.elementAt(i);
                    pWriter.println("[" + sDepMode + "." + oDepProp.getRuleName() + "]");
                    boolean bAsk = oDepProp.shouldAsk();
                    String sAsk = "decideNow";
                    if(bAsk && !((oDepProp.getRuleName()).equalsIgnoreCase((sDepAllIntName))))
                    {
                        sAsk = "askUser";
                    }
                    pWriter.println("Selection=" + sAsk);
                    Boolean bOpen = new Boolean(oDepProp.isOpen());
                    pWriter.println("Expanded=" + bOpen.toString());

                    // get dependees
                    Vector vDependees = oDepProp.getDepRuleComps();
                    if(vDependees != null && vDependees.size() > 0)
                    {
                        for(int j = 0; j < vDependees.size(); j++)
                        {
                            OiisDepRuleComp compInfo = (OiisDepRuleComp) vDependees.elementAt(j);
                            OiscsComponentPathInfo oCompPathInfo = m_oDependenciesBackRef.getInfoComponent(compInfo.getComp());
                            String sDependees = "";
                            if(oCompPathInfo != null)
                            {
                                sDependees = oCompPathInfo.getDepInternalName() + "={";
                            }
                            else
                            {
                                sDependees = compInfo.getComp().getName() + "={";
                            }
                            boolean bSelect = compInfo.getSelected();
                            String sSelect = "deselected";
                            if(bSelect)
                            {
                                sSelect ="selected";
                            }

                            sDependees = sDependees + sSelect + "," + compInfo.getDepModeName()+ "}";
                            pWriter.println(sDependees);
                        }
                    }
                }
            }
        }
        catch(OiscuNoSuchPropertyException e)
        {
            OiscuDebug.print("No such property : " + e.getMessage());
        }
    }

    public void convert170100(OiscsInstallComponent oComp)
    {
        registerObserver(oComp, false);
        registerObserver(oComp, true);
    }

    public static void main(String[] args)
    {
        if (args.length < 2)
        {
            System.out.println("Give two components to diff depRules");
            return;
        }

        try
        {
            FileInputStream file = new FileInputStream(args[0]);
            ObjectInputStream objFile = new ObjectInputStream(file);

            Object compObj = objFile.readObject();
            file.close();

            OiscsInstallComponent comp = (OiscsInstallComponent) compObj;
            OiscsDependencies deps = comp.getDependencies();

            OiscsDepMode mode1 = deps.getDepModeAt(0);

            file = new FileInputStream(args[1]);
            objFile = new ObjectInputStream(file);

            compObj = objFile.readObject();
            file.close();

            comp = (OiscsInstallComponent) compObj;
            deps = comp.getDependencies();

            OiscsDepMode mode2 = deps.getDepModeAt(0);

            System.out.println("~~~ Mode1: " + mode1);
            System.out.println("~~~ Mode2: " + mode2);
        }
        catch (ClassNotFoundException expn)
        {
            System.out.println("~~~ Class Not found" + expn.getMessage());
        }
        catch (FileNotFoundException expn)
        {
            System.out.println("~~~File not found " + expn.getMessage());
        }
        catch (IOException expn)
        {
            System.out.println("~~~IOExcp " + expn.getMessage());
        }
        System.exit(1);
    }
}
