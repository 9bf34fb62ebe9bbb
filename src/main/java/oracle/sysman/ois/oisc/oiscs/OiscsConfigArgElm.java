/*
 * Models one argument of a configuration tool: an internal name, a display name and description
 * (stored directly or as resource keys), a command-line switch, supported platforms, a data type,
 * and, for six modes (interactive and silent install and deinstall, plus clone and cluster), an
 * int requirement setting and a value object. A value may be a plain object, an OiscsIdentifier
 * variable or constant, or an OiscuExpression tree. Whenever a value is replaced, the old one is
 * detached from the observer network and the new one attached through registerObserver, so
 * identifiers notify the lightweight container. propertyChanging refuses changes to identifiers
 * this argument still uses and forwards renames into its expressions. clone and copyFrom duplicate
 * expressions directly, while createCopy remaps variables and constants by name into another
 * component's identifier manager.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * equals and compareTo use different fields: equality is the internal name ignoring case, while
 * ordering follows the argument name key, so two equal objects can still compare non-zero.
 */
public class OiscsConfigArgElm implements OiscsISerializable, Cloneable, OiscsIObserver, OiscdICompareDiffable,
        OiscsICopiable
{
    /**
     * Used only when m_bVersion17 is false, to translate the stored name and description keys; it
     * must be set through setResourceObject before getArgumentName or getArgumentDescription is
     * called in that state.
     */
    private OiscsConfigToolRes m_oLocaleResource;
    /**
     * Requirement levels for a mode; getInstDeinstString renders them as "Not applicable",
     * "Required" and "Optional", and any other int as "Undefined".
     */
    public static final int NOTAPPLICABLE = 0;
    public static final int REQUIRED = 1;
    public static final int OPTIONAL = 2;

    /**
     * Identity of the argument: equals compares it ignoring case, toString returns it, and
     * updateLWContainer copies it into the container name.
     */
    private String m_sInternalName;
    /**
     * Holds either the literal display name or, when m_bVersion17 is false, a key into the locale
     * resource properties; compareTo also orders by it.
     */
    private String m_sArgumentName;
    private String m_sDescription;
    private String m_sSwitch;
    /**
     * Stays null until setPlatforms is called; the copy methods clone it only when it is non-null.
     */
    private OiscuUniqueVector m_vSupportedPlats;
    /**
     * Per-mode requirement settings, returned by getModeType for modes 1 to 4.
     */
    private int m_nInteractiveInstall;
    private int m_nSilentInstall;
    private int m_nInteractiveDeinstall;
    private int m_nSilentDeinstall;
    /**
     * Per-mode values; each starts as a fresh OiscfObject placeholder rather than null and may
     * later hold an identifier, an expression or any other object.
     */
    private Object m_oInteractiveInstallValue;
    private Object m_oSilentInstallValue;
    private Object m_oInteractiveDeinstallValue;
    private Object m_oSilentDeinstallValue;
    /**
     * Data type; getVarTypeString maps 1, 2 and 3 to String, Number and Boolean.
     */
    private int m_iType;
    /**
     * True from the constructor, so names and descriptions are returned as stored until
     * setVersion17(false) switches them to resource lookup.
     */
    private boolean m_bVersion17;

    /**
     * Property ids this observer subscribes to; getObservedList returns this shared array itself,
     * so a caller that changes it affects every instance.
     */
    public static final int[] s_aiObserve =
                            { 600 };

    /**
     * Whether the last registerObserver call was an add; the value setters read it to decide
     * whether the old value must be detached first.
     */
    private boolean m_bRegistered;
    /**
     * Transient, so both are null after deserialization; the value setters recover the component
     * from the container when only the container is set.
     */
    private transient OiscsInstallComponent m_oComponent;
    private transient OiscsLWContainer m_oLWContainer;

    /**
     * Fixed so serialized instances stay readable as long as the class stays compatible.
     */
    static final long serialVersionUID = 1496591673831915567L;

    /**
     * One id per attribute that can differ between two arguments, numbered 0 to 13.
     */
    public static final int DIFF_INTERNALNAME = 0;
    public static final int DIFF_ARGUMENTNAME = 1;
    public static final int DIFF_DESCRIPTION = 2;
    public static final int DIFF_SWITCH = 3;
    public static final int DIFF_PLATFORMS = 4;
    public static final int DIFF_INTERACTIVE_INSTALL = 5;
    public static final int DIFF_INTERACTIVE_DEINSTALL = 6;
    public static final int DIFF_SILENT_INSTALL = 7;
    public static final int DIFF_SILENT_DEINSTALL = 8;
    public static final int DIFF_INTERACTIVE_INSTALL_VALUE = 9;
    public static final int DIFF_INTERACTIVE_DEINSTALL_VALUE = 10;
    public static final int DIFF_SILENT_INSTALL_VALUE = 11;
    public static final int DIFF_SILENT_DEINSTALL_VALUE = 12;
    public static final int DIFF_TYPE = 13;

    /**
     * Requirement settings and values for the clone and cluster modes (5 and 6 in getModeType);
     * these values take part in observer registration like the other four.
     */
    private int m_nClone;
    private int m_nCluster;
    private Object m_oCloneValue;
    private Object m_oClusterValue;

    /**
     * Only the internal name comes from the caller; the switch starts as an empty string and every
     * value as its own OiscfObject, so no two value fields share a placeholder.
     */
    public OiscsConfigArgElm(String sInternalName)
    {
        m_sSwitch = new String();
        m_oInteractiveInstallValue = new OiscfObject();
        m_oSilentInstallValue = new OiscfObject();
        m_oInteractiveDeinstallValue = new OiscfObject();
        m_oSilentDeinstallValue = new OiscfObject();
        m_oCloneValue = new OiscfObject();
        m_oClusterValue = new OiscfObject();
        m_bVersion17 = true;

        m_sInternalName = sInternalName;
    }

    /**
     * Returns the stored field as it is, whatever m_bVersion17 says, unlike getArgumentName.
     */
    public String getArgumentNameKey()
    {
        return m_sArgumentName;
    }

    public String getArgumentDescriptionKey()
    {
        return m_sDescription;
    }

    public void setArgumentName(String sArgName)
    {
        m_sArgumentName = sArgName;
    }

    /**
     * With m_bVersion17 false the stored name serves as a key; Properties.getProperty returns null
     * when the key is missing, so an absent key yields null, not the key itself.
     */
    public String getArgumentName()
    {
        if (m_bVersion17) {
            return m_sArgumentName;
        } else {
            // get the defaults from the resources.
            Properties pResources = m_oLocaleResource.getProperty();
            return pResources.getProperty(m_sArgumentName);
        }
    }

    /**
     * Same two-way lookup as getArgumentName, applied to the description.
     */
    public String getArgumentDescription()
    {
        if (m_bVersion17) {
            return m_sDescription;
        } else {
            // get the defaults from the resources.
            Properties pResources = m_oLocaleResource.getProperty();
            return pResources.getProperty(m_sDescription);
        }
    }

    public void setArgumentDescription(String sDescription)
    {
        m_sDescription = sDescription;
    }

    public String getInternalName()
    {
        return m_sInternalName;
    }

    public String getSwitch()
    {
        return m_sSwitch;
    }

    public void setSwitch(String sSwitch)
    {
        m_sSwitch = sSwitch;
    }

    /**
     * Converts the platform set to a plain Vector through toVector and returns that Vector rather
     * than the field.
     */
    public Vector getPlatforms()
    {
        return m_vSupportedPlats.toVector();
    }

    /**
     * This returns a UniqueVector that is not a clone.
     */
    public OiscuUniqueVector getPlatformsVector()
    {
        return m_vSupportedPlats;
    }

    /**
     * Converts a plain Vector through OiscuHelper.toUniqueVector; its checked exceptions pass to
     * the caller.
     */
    public void setPlatforms(Vector vPlatforms) throws OiscuTextException, OiscuCannotAddException
    {
        m_vSupportedPlats = OiscuHelper.toUniqueVector(vPlatforms);
    }

    /**
     * Stores the given vector itself, so later changes the caller makes to it show up here.
     */
    public void setPlatforms(OiscuUniqueVector vPlatforms) throws OiscuCannotAddException
    {
        m_vSupportedPlats = vPlatforms;
    }

    public int getType()
    {
        return m_iType;
    }

    public void setType(int type)
    {
        m_iType = type;
    }

    /**
     * Component used by the value setters when they re-register observers.
     */
    public void setComponent(OiscsInstallComponent oComp)
    {
        m_oComponent = oComp;
    }

    /**
     * Order matters: the old value is detached while it is still in the field, then the new value
     * is stored and attached; without the detach, a replaced identifier would keep notifying the
     * container.
     */
    public void setInteractiveInstallValue(Object val)
    {
        // Read before registerObserver runs, because that call overwrites m_bRegistered.
        boolean bRegistered = m_bRegistered;

        // Recovers a component that is null, for example after deserialization; if both references
        // are null, registerObserver wires nothing but still sets m_bRegistered to true.
        if (m_oComponent == null && m_oLWContainer != null) {
            m_oComponent = m_oLWContainer.getComponent();
        }

        if (bRegistered) {
            registerObserver(m_oComponent, false);
        }

        m_oInteractiveInstallValue = val;
        // Runs even if the object was never registered, so setting a value is what first attaches
        // it.
        registerObserver(m_oComponent, true);
    }

    /**
     * Same detach, store, attach sequence as setInteractiveInstallValue.
     */
    public void setSilentInstallValue(Object val)
    {
        boolean bRegistered = m_bRegistered;

        if (m_oComponent == null && m_oLWContainer != null) {
            m_oComponent = m_oLWContainer.getComponent();
        }

        if (bRegistered) {
            registerObserver(m_oComponent, false);
        }

        m_oSilentInstallValue = val;
        registerObserver(m_oComponent, true);
    }

    /**
     * Same detach, store, attach sequence as setInteractiveInstallValue.
     */
    public void setInteractiveDeinstallValue(Object val)
    {
        boolean bRegistered = m_bRegistered;

        if (m_oComponent == null && m_oLWContainer != null) {
            m_oComponent = m_oLWContainer.getComponent();
        }

        if (bRegistered) {
            registerObserver(m_oComponent, false);
        }

        m_oInteractiveDeinstallValue = val;
        registerObserver(m_oComponent, true);
    }

    /**
     * Same detach, store, attach sequence as setInteractiveInstallValue.
     */
    public void setSilentDeinstallValue(Object val)
    {
        boolean bRegistered = m_bRegistered;

        if (m_oComponent == null && m_oLWContainer != null) {
            m_oComponent = m_oLWContainer.getComponent();
        }

        if (bRegistered) {
            registerObserver(m_oComponent, false);
        }

        m_oSilentDeinstallValue = val;
        registerObserver(m_oComponent, true);
    }

    public Object getInteractiveInstallValue()
    {
        return m_oInteractiveInstallValue;
    }

    public Object getSilentInstallValue()
    {
        return m_oSilentInstallValue;
    }

    public Object getInteractiveDeinstallValue()
    {
        return m_oInteractiveDeinstallValue;
    }

    public Object getSilentDeinstallValue()
    {
        return m_oSilentDeinstallValue;
    }

    /**
     * Plain store with no observer work, since only the value fields hold identifiers.
     */
    public void setInteractiveInstall(int nType)
    {
        m_nInteractiveInstall = nType;
    }

    public void setSilentInstall(int nType)
    {
        m_nSilentInstall = nType;
    }

    public void setInteractiveDeinstall(int nType)
    {
        m_nInteractiveDeinstall = nType;
    }

    public void setSilentDeinstall(int nType)
    {
        m_nSilentDeinstall = nType;
    }

    public int getInteractiveInstall()
    {
        return m_nInteractiveInstall;
    }

    public int getSilentInstall()
    {
        return m_nSilentInstall;
    }

    public int getInteractiveDeinstall()
    {
        return m_nInteractiveDeinstall;
    }

    public int getSilentDeinstall()
    {
        return m_nSilentDeinstall;
    }

    /**
     * Needed before name or description lookup when m_bVersion17 is false.
     */
    public void setResourceObject(OiscsConfigToolRes res)
    {
        m_oLocaleResource = res;
    }

    public void setVersion17(boolean ver)
    {
        m_bVersion17 = ver;
    }

    /**
     * This clone method does not use the Identifier manager to make sure that there are no dangling variables
     * references. So use with care.
     */
    public Object clone()
    {
        // Strings are copied into new String instances; a null stays null.
        String sInternalName = null;

        if (m_sInternalName != null) {
            sInternalName = new String(m_sInternalName);
        }

        // The copy starts unregistered, with no component or container, so it must be registered
        // before identifier changes reach it.
        OiscsConfigArgElm ocae = new OiscsConfigArgElm(sInternalName);

        String sArgumentName = null;

        if (m_sArgumentName != null) {
            sArgumentName = new String(m_sArgumentName);
        }

        ocae.setArgumentName(sArgumentName);

        String sDesc = null;

        if (m_sDescription != null) {
            sDesc = new String(m_sDescription);
        }

        ocae.setArgumentDescription(sDesc);

        String sSwitch = null;

        if (m_sSwitch != null) {
            sSwitch = new String(m_sSwitch);
        }

        ocae.setSwitch(sSwitch);

        try {
            // The platform set is cloned, so edits to the copy's set leave this one alone; an
            // OiscuCannotAddException from setPlatforms is ignored.
            ocae.setPlatforms(m_vSupportedPlats == null ? null : (OiscuUniqueVector) getPlatformsVector().clone());
        } catch (OiscuCannotAddException e) {
        }

        ocae.setType(getType());

        // Expressions are cloned so each argument owns its tree; identifiers and other values are
        // shared, so a referenced variable is the same object in both.
        if (m_oInteractiveInstallValue instanceof OiscuExpression) {
            ocae.m_oInteractiveInstallValue = ((OiscuExpression) m_oInteractiveInstallValue).clone();
        } else {
            //Shallow copy
            ocae.m_oInteractiveInstallValue = m_oInteractiveInstallValue;
        }

        if (m_oSilentInstallValue instanceof OiscuExpression) {
            ocae.m_oSilentInstallValue = ((OiscuExpression) m_oSilentInstallValue).clone();
        } else {
            ocae.m_oSilentInstallValue = m_oSilentInstallValue;
        }

        if (m_oInteractiveDeinstallValue instanceof OiscuExpression) {
            ocae.m_oInteractiveDeinstallValue = ((OiscuExpression) m_oInteractiveDeinstallValue).clone();
        } else {
            ocae.m_oInteractiveDeinstallValue = m_oInteractiveDeinstallValue;
        }

        if (m_oSilentDeinstallValue instanceof OiscuExpression) {
            ocae.m_oSilentDeinstallValue = ((OiscuExpression) m_oSilentDeinstallValue).clone();
        } else {
            ocae.m_oSilentDeinstallValue = m_oSilentDeinstallValue;
        }

        // Requirement settings are ints and copy by value.
        ocae.setInteractiveInstall(m_nInteractiveInstall);
        ocae.setSilentInstall(m_nSilentInstall);
        ocae.setInteractiveDeinstall(m_nInteractiveDeinstall);
        ocae.setSilentDeinstall(m_nSilentDeinstall);

        // The resource object is cloned, not shared; when none is set, the copy has none either.
        if (m_oLocaleResource != null) {
            ocae.setResourceObject((OiscsConfigToolRes) m_oLocaleResource.clone());
        }

        return ocae;
    }

    /**
     * Overwrites this argument in place with the contents of ocae, keeping its observer links in
     * step with oComp.
     */
    public void copyFrom(OiscsInstallComponent oComp, OiscsConfigArgElm ocae)
    {
        // Detaches the current values before they are overwritten; detaching afterward would leave
        // the old identifiers attached.
        registerObserver(oComp, false);

        String sInternalName = null;

        if (ocae.m_sInternalName != null) {
            sInternalName = new String(ocae.m_sInternalName);
        }

        // Unlike clone, this also replaces the internal name, so equals may give a different
        // result after the copy.
        m_sInternalName = sInternalName;

        String sArgumentName = null;

        if (ocae.m_sArgumentName != null) {
            sArgumentName = new String(ocae.m_sArgumentName);
        }

        m_sArgumentName = sArgumentName;

        String sDesc = null;

        if (ocae.m_sDescription != null) {
            sDesc = new String(ocae.m_sDescription);
        }

        m_sDescription = sDesc;

        String sSwitch = null;

        if (ocae.m_sSwitch != null) {
            sSwitch = new String(ocae.m_sSwitch);
        }

        m_sSwitch = sSwitch;

        try {
            // A null platform set in ocae leaves this one null as well.
            setPlatforms(ocae.m_vSupportedPlats == null ? null : (OiscuUniqueVector) ocae.getPlatformsVector().clone());
        } catch (OiscuCannotAddException e) {
        }

        setType(ocae.getType());

        // Same rule as clone: expressions are cloned, anything else is shared.
        if (ocae.m_oInteractiveInstallValue instanceof OiscuExpression) {
            m_oInteractiveInstallValue = ((OiscuExpression) ocae.m_oInteractiveInstallValue).clone();
        } else {
            //Shallow copy
            m_oInteractiveInstallValue = ocae.m_oInteractiveInstallValue;
        }

        if (ocae.m_oSilentInstallValue instanceof OiscuExpression) {
            m_oSilentInstallValue = ((OiscuExpression) ocae.m_oSilentInstallValue).clone();
        } else {
            m_oSilentInstallValue = ocae.m_oSilentInstallValue;
        }

        if (ocae.m_oInteractiveDeinstallValue instanceof OiscuExpression) {
            m_oInteractiveDeinstallValue = ((OiscuExpression) ocae.m_oInteractiveDeinstallValue).clone();
        } else {
            m_oInteractiveDeinstallValue = ocae.m_oInteractiveDeinstallValue;
        }

        if (ocae.m_oSilentDeinstallValue instanceof OiscuExpression) {
            m_oSilentDeinstallValue = ((OiscuExpression) ocae.m_oSilentDeinstallValue).clone();
        } else {
            m_oSilentDeinstallValue = ocae.m_oSilentDeinstallValue;
        }

        setInteractiveInstall(ocae.m_nInteractiveInstall);
        setSilentInstall(ocae.m_nSilentInstall);
        setInteractiveDeinstall(ocae.m_nInteractiveDeinstall);
        setSilentDeinstall(ocae.m_nSilentDeinstall);

        // When ocae has no resource, the current resource is kept.
        if (ocae.m_oLocaleResource != null) {
            setResourceObject((OiscsConfigToolRes) ocae.m_oLocaleResource.clone());
        }

        // Records a config tool change on the component; a failure is only logged and the copy
        // still completes.
        if (oComp != null) {
            OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();

            if (oCompChngMgr != null) {
                try {
                    oCompChngMgr.registerChange(OiscsComponentChangeManager.CONFIG_TOOL, OiscsComponentChangeManager.MODIFIED);
                } catch (OiscuTextException e) {
                    OiscuDebug.log(e);
                }
            }
        }

        // Reattaches the new values, which also sets m_bRegistered to true.
        registerObserver(oComp, true);
    }

    /**
     * Refuses or follows changes announced by observed identifiers.
     */
    public void propertyChanging(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        switch (propname) {
            // For ids 600 and 699, an old value that is a variable or constant is refused with a
            // message naming the argument key; any other old value passes.
            case 600 :
            case 699 :

                if (old instanceof OiscsVariable) {
                    throw new OiscuCantChngPropExcpn(getArgumentNameKey() + ": "
                            + OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
                } else if (old instanceof OiscsConstant) {
                    throw new OiscuCantChngPropExcpn(getArgumentNameKey() + ": "
                            + OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));

                }

                break;

            // A rename is forwarded into the expression values.
            case 601 :
                changingIdenName((OiscsIdentifier) old, (String) newValue);

                break;

            // A type change is always refused, through changingIdenType.
            case 602 :
                changingIdenType((OiscsIdentifier) old, ((Integer) newValue).intValue());

                break;
        }
    }

    /**
     * Only the four install and deinstall values are visited; values that are not expressions,
     * including direct identifiers, are left alone.
     */
    public void changingIdenName(OiscsIdentifier v, String name) throws OiscuCantChngPropExcpn
    {
        if (m_oInteractiveInstallValue instanceof OiscuExpression) {
            OiscuExpression exp = (OiscuExpression) m_oInteractiveInstallValue;
            exp.identifierNameChanged(v, name);
        }

        if (m_oSilentInstallValue instanceof OiscuExpression) {
            OiscuExpression exp = (OiscuExpression) m_oSilentInstallValue;
            exp.identifierNameChanged(v, name);
        }

        if (m_oInteractiveDeinstallValue instanceof OiscuExpression) {
            OiscuExpression exp = (OiscuExpression) m_oInteractiveDeinstallValue;
            exp.identifierNameChanged(v, name);
        }

        if (m_oSilentDeinstallValue instanceof OiscuExpression) {
            OiscuExpression exp = (OiscuExpression) m_oSilentDeinstallValue;
            exp.identifierNameChanged(v, name);
        }
    }

    /**
     * Never returns normally; the message is empty when v is neither a variable nor a constant.
     */
    private void changingIdenType(OiscsIdentifier v, int type) throws OiscuCantChngPropExcpn
    {
        String error = "";

        if (v instanceof OiscsVariable) {
            error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
        } else if (v instanceof OiscsConstant) {
            error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
        }

        throw new OiscuCantChngPropExcpn(error);
    }

    /**
     * Always false.
     */
    public boolean isExternal()
    {
        return false;
    }

    public int[] getObservedList()
    {
        return s_aiObserve;
    }

    /**
     * Attaches (bAdd true) or detaches each value: an identifier gets the lightweight container
     * added or removed as an observer, and an expression receives the container and the same
     * registerObserver call.
     */
    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
    {
        // Prevents double registration: an add on an already registered object first detaches
        // everything.
        if (m_bRegistered && bAdd) {
            registerObserver(oComp, false);
        }

        if (oComp != null) {
            boolean bLoadedFromText = false;
            boolean bTextComp = oComp.isTextInstallUnit();

            if (bTextComp
                    && oComp.getComponentChangeManager().isTextObjectLatest(OiscsComponentChangeManager.CONFIG_TOOL)) {
                bLoadedFromText = true;
            }

            // getLWContainer returns this same field, so the current container is kept.
            m_oLWContainer = getLWContainer();

            // Values are wired only for non-text components, text components whose variables are
            // loaded, or a container of type 9; otherwise nothing is wired, yet the flag below
            // still changes.
            if (!bTextComp
                    || (bTextComp && oComp.getIdentifierManager().isCompVariablesLoaded())
                    || (m_oLWContainer.getContainerType() == 9)) {
                // For each value the identifier and expression branches exclude each other; plain
                // objects such as the OiscfObject placeholder are skipped.
                if (m_oInteractiveInstallValue instanceof OiscsIdentifier) {
                    OiscsIdentifier oVariable = (OiscsIdentifier) m_oInteractiveInstallValue;

                    if (bAdd) {
                        oVariable.addObserver(m_oLWContainer);
                    } else {
                        oVariable.removeObserver(m_oLWContainer);
                    }
                } else {
                    if (m_oInteractiveInstallValue instanceof OiscuExpression) {
                        OiscuExpression exp = (OiscuExpression) m_oInteractiveInstallValue;
                        exp.setLWContainer(m_oLWContainer);
                        exp.registerObserver(oComp, bAdd);
                    }
                }

                if (m_oSilentInstallValue instanceof OiscsIdentifier) {
                    OiscsIdentifier oVariable = (OiscsIdentifier) m_oSilentInstallValue;

                    if (bAdd) {
                        oVariable.addObserver(m_oLWContainer);
                    } else {
                        oVariable.removeObserver(m_oLWContainer);
                    }
                } else {
                    if (m_oSilentInstallValue instanceof OiscuExpression) {
                        OiscuExpression exp = (OiscuExpression) m_oSilentInstallValue;
                        exp.setLWContainer(m_oLWContainer);
                        exp.registerObserver(oComp, bAdd);
                    }
                }

                if (m_oInteractiveDeinstallValue instanceof OiscsIdentifier) {
                    OiscsIdentifier oVariable = (OiscsIdentifier) m_oInteractiveDeinstallValue;

                    if (bAdd) {
                        oVariable.addObserver(m_oLWContainer);
                    } else {
                        oVariable.removeObserver(m_oLWContainer);
                    }
                } else {
                    if (m_oInteractiveDeinstallValue instanceof OiscuExpression) {
                        OiscuExpression exp = (OiscuExpression) m_oInteractiveDeinstallValue;
                        exp.setLWContainer(m_oLWContainer);
                        exp.registerObserver(oComp, bAdd);
                    }
                }

                if (m_oSilentDeinstallValue instanceof OiscsIdentifier) {
                    OiscsIdentifier oVariable = (OiscsIdentifier) m_oSilentDeinstallValue;

                    if (bAdd) {
                        oVariable.addObserver(m_oLWContainer);
                    } else {
                        oVariable.removeObserver(m_oLWContainer);
                    }
                } else {
                    if (m_oSilentDeinstallValue instanceof OiscuExpression) {
                        OiscuExpression exp = (OiscuExpression) m_oSilentDeinstallValue;
                        exp.setLWContainer(m_oLWContainer);
                        exp.registerObserver(oComp, bAdd);
                    }
                }

                if (m_oCloneValue instanceof OiscsIdentifier) {
                    OiscsIdentifier oVariable = (OiscsIdentifier) m_oCloneValue;

                    if (bAdd) {
                        oVariable.addObserver(m_oLWContainer);
                    } else {
                        oVariable.removeObserver(m_oLWContainer);
                    }
                } else {
                    if (m_oCloneValue instanceof OiscuExpression) {
                        OiscuExpression exp = (OiscuExpression) m_oCloneValue;
                        exp.setLWContainer(m_oLWContainer);
                        exp.registerObserver(oComp, bAdd);
                    }
                }

                if (m_oClusterValue instanceof OiscsIdentifier) {
                    OiscsIdentifier oVariable = (OiscsIdentifier) m_oClusterValue;

                    if (bAdd) {
                        oVariable.addObserver(m_oLWContainer);
                    } else {
                        oVariable.removeObserver(m_oLWContainer);
                    }
                } else {
                    if (m_oClusterValue instanceof OiscuExpression) {
                        OiscuExpression exp = (OiscuExpression) m_oClusterValue;
                        exp.setLWContainer(m_oLWContainer);
                        exp.registerObserver(oComp, bAdd);
                    }
                }
            }
        }

        // Set on every path, even when oComp is null and nothing was wired.
        m_bRegistered = bAdd;
    }

    /**
     * Returns m_oLWContainer, or null when none is set.
     */
    public OiscsLWContainer getLWContainer()
    {
        if (m_oLWContainer != null) {
            return m_oLWContainer;
        }

        return null;
    }

    /**
     * Only renames the given container after the internal name; it is not stored here.
     */
    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
        oLWContainer.setName(getInternalName());
    }

    /**
     * Stores the container only; identifiers already registered keep notifying the container they
     * were attached to until registerObserver runs again.
     */
    public void setLWContainer(OiscsLWContainer oLWContainer)
    {
        m_oLWContainer = oLWContainer;
    }

    public String toString()
    {
        return m_sInternalName;
    }

    /**
     * No state to restore after deserialization.
     */
    public void initReadObject(Object obj)
    {
    }

    /**
     * Equality is by internal name, ignoring case: "HOME" and "home" are equal even if every other
     * field differs.
     */
    public boolean equals(Object oOtherObject)
    {
        if (oOtherObject == null) {
            return false;
        }

        if (this == oOtherObject) {
            return true;
        }

        if (!(oOtherObject instanceof OiscsConfigArgElm)) {
            return false;
        }

        OiscsConfigArgElm oOtherArg = (OiscsConfigArgElm) oOtherObject;

        if (!m_sInternalName.equalsIgnoreCase(oOtherArg.m_sInternalName)) {
            return false;
        }

        return true;
    }

    /**
     * Only the argument name keys are compared.
     */
    public int compareTo(OiscuIComparable otherObject) throws OiscuDiffObjMismatchException
    {
        if (otherObject == null) {
            //This means that the other object does not exist and this is an add
            return -1;
        }

        // Any other comparable type is reported as a mismatch by an exception, not given an order.
        if (!(otherObject instanceof OiscsConfigArgElm)) {
            throw new OiscuDiffObjMismatchException("S_NOT_A_OISCSCONFIGARGELM_OBJECT_FOR_DIFF");
        }

        OiscsConfigArgElm otherArg = (OiscsConfigArgElm) otherObject;

        // Uses case-sensitive String.compareTo: keys "alpha" and "beta" give a negative result, so
        // this argument sorts before the other.
        return getArgumentNameKey().compareTo(otherArg.getArgumentNameKey());
    }

    /**
     * Maps a mode number to its requirement setting: 1 interactive install, 2 interactive
     * deinstall, 3 silent install, 4 silent deinstall, 5 clone, 6 cluster, any other number -1.
     * This order differs from the order of the DIFF constants.
     */
    public int getModeType(int nMode)
    {
        switch (nMode) {
            case 1 :
                return getInteractiveInstall();

            case 2 :
                return getInteractiveDeinstall();

            case 3 :
                return getSilentInstall();

            case 4 :
                return getSilentDeinstall();

            case 5 :
                return getClone();

            case 6 :
                return getCluster();

            default :
                return -1;
        }
    }

    /**
     * Any type outside 1 to 3 gives "Unknown".
     */
    private String getVarTypeString(int type)
    {
        switch (type) {
            case 1 :
                return "String";

            case 2 :
                return "Number";

            case 3 :
                return "Boolean";

            default :
                return "Unknown";
        }
    }

    private String getInstDeinstString(int val)
    {
        switch (val) {
            case NOTAPPLICABLE :
                return "Not applicable";

            case REQUIRED :
                return "Required";

            case OPTIONAL :
                return "Optional";

            default :
                return "Undefined";
        }
    }

    /**
     * Identifiers render as their name and strings as themselves; expressions, placeholders and
     * null all render as "(null)".
     */
    private String getValueString(Object obj)
    {
        if (obj instanceof OiscsIdentifier) {
            OiscsIdentifier variable = (OiscsIdentifier) obj;

            return variable.getName();
        } else if (obj instanceof String) {
            return (String) obj;
        }

        return "(null)";
    }

    /**
     * Checks whether any expression value held by this argument references secured variables.
     */
    public boolean containsSecuredVariables(OiscsInstallComponent oComp)
    {
        // Checks silent install, silent deinstall, interactive install, then interactive
        // deinstall, and returns true at the first expression holding a secured variable; values
        // that are not expressions are not checked, so a value that is only a variable gives
        // false.
        boolean retVal = false;

        Object oSIns = getSilentInstallValue();

        if ((oSIns != null) && (oSIns instanceof OiscuExpression)) {
            retVal = OiscuHelper.containsSecuredVariables((OiscuExpression) oSIns, oComp);

            if (retVal) {
                return retVal;
            }
        }

        Object oSDIns = getSilentDeinstallValue();

        if ((oSDIns != null) && (oSDIns instanceof OiscuExpression)) {
            retVal = OiscuHelper.containsSecuredVariables((OiscuExpression) oSDIns, oComp);

            if (retVal) {
                return retVal;
            }
        }

        Object oIIns = getInteractiveInstallValue();

        if ((oIIns != null) && (oIIns instanceof OiscuExpression)) {
            retVal = OiscuHelper.containsSecuredVariables((OiscuExpression) oIIns, oComp);

            if (retVal) {
                return retVal;
            }
        }

        Object oIDIns = getInteractiveDeinstallValue();

        if ((oIDIns != null) && (oIDIns instanceof OiscuExpression)) {
            retVal = OiscuHelper.containsSecuredVariables((OiscuExpression) oIDIns, oComp);

            if (retVal) {
                return retVal;
            }
        }

        return retVal;
    }

    /**
     * Returns false only when the stored value for mode and val are both non-null and equal; modes
     * 1 to 4 follow getModeType, and any other mode leaves the stored value null, so the result is
     * true. Example: stored "x" with val "x" gives false; with val null it gives true.
     */
    public boolean isValueChanged(int mode, Object val)
    {
        boolean bRet = true;

        Object obj = null;

        switch (mode) {
            case 1 :
                obj = getInteractiveInstallValue();

                break;
            case 2 :
                obj = getInteractiveDeinstallValue();

                break;
            case 3 :
                obj = getSilentInstallValue();

                break;
            case 4 :
                obj = getSilentDeinstallValue();

                break;
        } // switch

        if ((obj != null) && (val != null)) {
            if (obj.equals(val)) {
                bRet = false;
            }
        }

        return bRet;
    }

    /**
     * @see oracle.sysman.ois.oisc.oiscs.OiscsICopiable#createCopy(oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent,
     *      java.util.Vector, java.util.Vector, oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus)
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs,
            OiscmThreadStatus oThreadStatus) throws OiscmAbortException
    {
        //Primitive copies
        String sInternalName = null;

        // Like clone, but identifiers are rebound through oComp's identifier manager instead of
        // shared, so the copy can belong to another component.
        if (m_sInternalName != null) {
            sInternalName = new String(m_sInternalName);
        }

        OiscsConfigArgElm ocaeCopy = new OiscsConfigArgElm(sInternalName);

        String sArgumentName = null;

        if (m_sArgumentName != null) {
            sArgumentName = new String(m_sArgumentName);
        }

        ocaeCopy.setArgumentName(sArgumentName);

        String sDesc = null;

        if (m_sDescription != null) {
            sDesc = new String(m_sDescription);
        }

        ocaeCopy.setArgumentDescription(sDesc);

        String sSwitch = null;

        if (m_sSwitch != null) {
            sSwitch = new String(m_sSwitch);
        }

        ocaeCopy.setSwitch(sSwitch);

        // Platforms are cloned only when set; otherwise the copy keeps null.
        if (m_vSupportedPlats != null) {
            try {
                ocaeCopy.setPlatforms((OiscuUniqueVector) m_vSupportedPlats.clone());
            } catch (OiscuCannotAddException e) {
            }
        }

        ocaeCopy.setType(getType());

        //Hashtable copies
        Hashtable oVarTable = (Hashtable) vNameTables.elementAt(4);

        // The Hashtables at positions 4 and 5 of vNameTables map a variable's and a constant's
        // display name to the name looked up in idenMgr, so vNameTables must hold at least six
        // entries.
        Hashtable oConstTable = (Hashtable) vNameTables.elementAt(5);

        // oComp must be non-null, since its identifier manager serves every lookup below.
        OiscsIdentifierManager idenMgr = oComp.getIdentifierManager();

        if (m_oInteractiveInstallValue != null) {
            if (m_oInteractiveInstallValue instanceof OiscsVariable) {
                OiscsVariable oVar = (OiscsVariable) m_oInteractiveInstallValue;
                ocaeCopy.m_oInteractiveInstallValue = idenMgr.getIdentifier((String) oVarTable.get(oVar
                        .getDisplayName()));

                // When the lookup yields null, a fresh OiscfObject placeholder is stored instead.
                if (ocaeCopy.m_oInteractiveInstallValue == null) {
                    ocaeCopy.m_oInteractiveInstallValue = new OiscfObject();
                }
            } else if (m_oInteractiveInstallValue instanceof OiscsConstant) {
                OiscsConstant oConst = (OiscsConstant) m_oInteractiveInstallValue;
                ocaeCopy.m_oInteractiveInstallValue = idenMgr.getIdentifier((String) oConstTable.get(oConst
                        .getDisplayName()));

                if (ocaeCopy.m_oInteractiveInstallValue == null) {
                    ocaeCopy.m_oInteractiveInstallValue = new OiscfObject();
                }
            } else if (m_oInteractiveInstallValue instanceof OiscsICopiable) {
                // Other copiable values copy themselves against the same name tables; an
                // OiscmAbortException from them passes to the caller.
                ocaeCopy.m_oInteractiveInstallValue = ((OiscsICopiable) m_oInteractiveInstallValue)
                        .createCopy(oComp, vNameTables, vMLs, oThreadStatus);

                if (ocaeCopy.m_oInteractiveInstallValue == null) {
                    ocaeCopy.m_oInteractiveInstallValue = new OiscfObject();
                }
            } else {
                // Anything else, such as a placeholder or a string, is shared with the copy.
                ocaeCopy.m_oInteractiveInstallValue = m_oInteractiveInstallValue;
            }
        }

        // Each remaining value follows the same order of checks: variable, constant, other
        // copiable object, then anything else shared as it is.
        if (m_oSilentInstallValue != null) {
            if (m_oSilentInstallValue instanceof OiscsVariable) {
                OiscsVariable oVar = (OiscsVariable) m_oSilentInstallValue;
                ocaeCopy.m_oSilentInstallValue = idenMgr
                        .getIdentifier((String) oVarTable.get(oVar.getDisplayName()));

                if (ocaeCopy.m_oSilentInstallValue == null) {
                    ocaeCopy.m_oSilentInstallValue = new OiscfObject();
                }
            } else if (m_oSilentInstallValue instanceof OiscsConstant) {
                OiscsConstant oConst = (OiscsConstant) m_oSilentInstallValue;
                ocaeCopy.m_oSilentInstallValue = idenMgr.getIdentifier((String) oConstTable.get(oConst
                        .getDisplayName()));

                if (ocaeCopy.m_oSilentInstallValue == null) {
                    ocaeCopy.m_oSilentInstallValue = new OiscfObject();
                }
            } else if (m_oSilentInstallValue instanceof OiscsICopiable) {
                ocaeCopy.m_oSilentInstallValue = ((OiscsICopiable) m_oSilentInstallValue).createCopy(
                        oComp, vNameTables, vMLs, oThreadStatus);
            } else {
                ocaeCopy.m_oSilentInstallValue = m_oSilentInstallValue;
            }
        }

        if (m_oInteractiveDeinstallValue != null) {
            if (m_oInteractiveDeinstallValue instanceof OiscsVariable) {
                OiscsVariable oVar = (OiscsVariable) m_oInteractiveDeinstallValue;
                ocaeCopy.m_oInteractiveDeinstallValue = idenMgr.getIdentifier((String) oVarTable.get(oVar
                        .getDisplayName()));

                if (ocaeCopy.m_oInteractiveDeinstallValue == null) {
                    ocaeCopy.m_oInteractiveDeinstallValue = new OiscfObject();
                }
            } else if (m_oInteractiveDeinstallValue instanceof OiscsConstant) {
                OiscsConstant oConst = (OiscsConstant) m_oInteractiveDeinstallValue;
                ocaeCopy.m_oInteractiveDeinstallValue = idenMgr.getIdentifier((String) oConstTable.get(oConst
                        .getDisplayName()));

                if (ocaeCopy.m_oInteractiveDeinstallValue == null) {
                    ocaeCopy.m_oInteractiveDeinstallValue = new OiscfObject();
                }
            } else if (m_oInteractiveDeinstallValue instanceof OiscsICopiable) {
                ocaeCopy.m_oInteractiveDeinstallValue = ((OiscsICopiable) m_oInteractiveDeinstallValue)
                        .createCopy(oComp, vNameTables, vMLs, oThreadStatus);
            } else {
                ocaeCopy.m_oInteractiveDeinstallValue = m_oInteractiveDeinstallValue;
            }
        }

        if (m_oSilentDeinstallValue != null) {
            if (m_oSilentDeinstallValue instanceof OiscsVariable) {
                OiscsVariable oVar = (OiscsVariable) m_oSilentDeinstallValue;
                ocaeCopy.m_oSilentDeinstallValue = idenMgr.getIdentifier((String) oVarTable.get(oVar
                        .getDisplayName()));

                if (ocaeCopy.m_oSilentDeinstallValue == null) {
                    ocaeCopy.m_oSilentDeinstallValue = new OiscfObject();
                }
            } else if (m_oSilentDeinstallValue instanceof OiscsConstant) {
                OiscsConstant oConst = (OiscsConstant) m_oSilentDeinstallValue;
                ocaeCopy.m_oSilentDeinstallValue = idenMgr.getIdentifier((String) oConstTable.get(oConst
                        .getDisplayName()));
            } else if (m_oSilentDeinstallValue instanceof OiscsICopiable) {
                ocaeCopy.m_oSilentDeinstallValue = ((OiscsICopiable) m_oSilentDeinstallValue).createCopy(
                        oComp, vNameTables, vMLs, oThreadStatus);
            } else {
                ocaeCopy.m_oSilentDeinstallValue = m_oSilentDeinstallValue;
            }
        }

        // Requirement settings copy by value; the clone and cluster settings and values are left
        // at the constructor defaults in the copy.
        ocaeCopy.setInteractiveInstall(m_nInteractiveInstall);
        ocaeCopy.setSilentInstall(m_nSilentInstall);
        ocaeCopy.setInteractiveDeinstall(m_nInteractiveDeinstall);
        ocaeCopy.setSilentDeinstall(m_nSilentDeinstall);

        // The resource is cloned as in clone, and the copy is returned unregistered.
        if (m_oLocaleResource != null) {
            ocaeCopy.setResourceObject((OiscsConfigToolRes) m_oLocaleResource.clone());
        }

        return ocaeCopy;
    }

    /**
     * Requirement setting for the clone mode, returned by getModeType for mode 5.
     */
    public void setClone(int nType)
    {
        m_nClone = nType;
    }

    public int getClone()
    {
        return m_nClone;
    }

    public Object getCloneValue()
    {
        return m_oCloneValue;
    }

    /**
     * Same detach, store, attach sequence as the other value setters, applied to the clone value.
     */
    public void setCloneValue(Object val)
    {
        boolean bRegistered = m_bRegistered;

        if (m_oComponent == null && m_oLWContainer != null) {
            m_oComponent = m_oLWContainer.getComponent();
        }

        if (bRegistered) {
            registerObserver(m_oComponent, false);
        }

        m_oCloneValue = val;
        registerObserver(m_oComponent, true);
    }

    /**
     * Requirement setting for the cluster mode, returned by getModeType for mode 6.
     */
    public void setCluster(int nType)
    {
        m_nCluster = nType;
    }

    public int getCluster()
    {
        return m_nCluster;
    }

    public Object getClusterValue()
    {
        return m_oClusterValue;
    }

    /**
     * Same detach, store, attach sequence as the other value setters, applied to the cluster
     * value.
     */
    public void setClusterValue(Object val)
    {
        boolean bRegistered = m_bRegistered;

        if (m_oComponent == null && m_oLWContainer != null) {
            m_oComponent = m_oLWContainer.getComponent();
        }

        if (bRegistered) {
            registerObserver(m_oComponent, false);
        }

        m_oClusterValue = val;
        registerObserver(m_oComponent, true);
    }
}
