/*
 * Holds a lightweight handle to one item of an install component, identified by name, integer
 * container type and phase. It resolves that handle lazily to a heavier object, the hw ref,
 * through the component's identifier, flow, config-tool and dependency managers or its file
 * groups. As an observer it receives propertyChanging calls with an integer property id and routes
 * each id to a handler. Depending on the container type, the handler forwards the change to the
 * resolved object, vetoes it by throwing OiscuCantChngPropExcpn, or accepts it silently. The
 * component and hw ref are transient, so after deserialization or cloning setComponent must be
 * called before getHWRef can resolve a missing reference.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Serves both as a container handle and as an observer: getLWContainer returns this same object,
 * and the register and update hooks do nothing, so the observer role rests on propertyChanging and
 * on isExternal and getObservedList, which delegate to the resolved reference.
 */
public class OiscsLWContainer implements OiscsILWContainer, OiscfIAnalyzable, Serializable, OiscsIObserver, 
                                         Cloneable
{
    /**
     * Key used to look up the referenced item in the component; it also takes part in equals and
     * hashCode.
     */
    private String m_sName;
    /**
     * Selects which manager getHWRef queries and which branch each property handler takes; every
     * is... predicate below is a test on this value.
     */
    private int m_iContainerType;
    
    /**
     * Fixed so that serialized containers stay readable while the serial form of the class is
     * unchanged.
     */
    static final long serialVersionUID = -5146355841485235569L;

    /**
     * Transient, so it is null after deserialization and is rebuilt on demand by getHWRef when a
     * component is set.
     */
    private transient Object m_oHWRef;   // this can refer to a hw version of this LW object
    /**
     * Owning component that getHWRef uses to resolve the reference; it is transient and is cleared
     * by clone, so it must be set again with setComponent.
     */
    private transient OiscsInstallComponent m_oComponent;
    /**
     * Stays -1 until setPhase is called; because it takes part in equals and hashCode, changing it
     * on a container held in a hash-based collection changes where that container hashes.
     */
    protected int m_iPhase = -1;
    

//----------------------------------------------------------------------------
    public OiscsLWContainer(String sName, int iContainerType, Object oHWRef)
    {
        // oHWRef may be null, in which case getHWRef resolves it lazily once a component has been
        // set.
        m_sName = sName;
        m_iContainerType = iContainerType;
        m_oHWRef = oHWRef;
    }
//----------------------------------------------------------------------------
    public int getPhase()
    {
        return m_iPhase;
    }
//----------------------------------------------------------------------------
    public void setPhase(int iPhase) 
    {
        m_iPhase = iPhase;
    }
//----------------------------------------------------------------------------
    public int getContainerType()
    {
        return m_iContainerType;
    }
//----------------------------------------------------------------------------
    public String getName()
    {
        return m_sName;
    }
//----------------------------------------------------------------------------
    public boolean equals(Object oOther)
    {
        // The same instance short-circuits to true; otherwise any OiscsLWContainer, including a
        // subclass such as OiscsLWIdentifier, is equal when name, type and phase match, and
        // subclass fields are ignored.
        if (this == oOther)
            return true;
        if (oOther instanceof OiscsLWContainer)
        {
            OiscsLWContainer oOtherContainer = (OiscsLWContainer)oOther;
            // Neither the hw ref nor the component is compared, so two containers that point at
            // different resolved objects can still be equal.
            return (m_sName.equals(oOtherContainer.getName()) &&
                    m_iContainerType == oOtherContainer.m_iContainerType &&
                    m_iPhase == oOtherContainer.getPhase());
        }
        else
        {
            return false;
        }
    }
//----------------------------------------------------------------------------
    public int hashCode()
    {
        // Combines the same three fields as equals using the multiplier 31. For example, a null
        // name, type 7 and phase -1 give 0, then 31*0+7 = 7, then 31*7-1 = 216.
        int iHash = (m_sName == null) ? 0 : m_sName.hashCode();
        iHash = 31 * iHash + m_iContainerType;
        return 31 * iHash + m_iPhase;
    }
//----------------------------------------------------------------------------
    public String toString()
    {
        // Phase is left out of the text, so two containers that differ only in phase print the
        // same.
        return new StringBuffer().append("Name = ").append(m_sName).append(" ContainerType = ").append(m_iContainerType).toString();
    }
//----------------------------------------------------------------------------
    public void setHWRef(Object oHWRef)
    {
        // Leaves the component untouched; passing null makes the next getHWRef call resolve the
        // reference again.
        m_oHWRef = oHWRef;
    }
//----------------------------------------------------------------------------
    public boolean isHWRefNull()
    {
        // Tests only the stored field and does not trigger the lazy lookup that getHWRef performs.
        return (m_oHWRef == null);
    }
//----------------------------------------------------------------------------
    public Object getHWRef()
    {
        // A null reference is looked up from the component according to the container type and
        // cached in the field, so later calls return the cached object without another lookup.
        if (m_oHWRef == null)
        {
            // Without a component nothing can be resolved, and null is returned.
            if (m_oComponent != null)
            {
                switch (m_iContainerType) 
                {
                // For types 1 and 21 the component's variables are loaded first, and the variable
                // lookup runs only if loading succeeded; otherwise the reference stays null.
                case 1:
                case 21:
                    m_oComponent.getIdentifierManager().loadCompVariables();
                    if (m_oComponent.getIdentifierManager().isCompVariablesLoaded())
                        m_oHWRef = m_oComponent.getIdentifierManager().getVariable(m_sName);
                    break;
                // Flow items are looked up by both type and name, so one name under different
                // types can map to different items.
                case 3:
                case 4:
                case 5:
                case 6:
                case 14:
                    m_oHWRef = m_oComponent.getFlowManager().getFlowItem(m_iContainerType, m_sName);
                    break;
                // Component and patch containers (types 7 and 16) refer to the owning component
                // itself.
                case 7: // component
                    if (m_oHWRef == null)
                        m_oHWRef = m_oComponent;
                    break;
                // Config-tool items, like flow items, are keyed by type and name.
                case 8:
                case 9:
                    m_oHWRef = m_oComponent.getConfigToolManager().getConfigToolItem(m_iContainerType, m_sName);
                    break;
                // Dependency modes and rules are looked up with the container name passed as the
                // name id.
                case 11:
                    m_oHWRef = m_oComponent.getDependencies().getDepModeFromNameID(m_sName);
                    break;
                case 12:
                    m_oHWRef = m_oComponent.getDependencies().getDepRuleFromNameID(m_sName);
                    break;
                // File groups are fetched by name directly from the component.
                case 13:
                    m_oHWRef = m_oComponent.getFileGroup(m_sName);
                    break;
                case 16: // patch
                    if (m_oHWRef == null)
                        m_oHWRef = m_oComponent;
                    break;
                // Any other type, including constant types 0 and 20, instance variable type 2 and
                // type 23, stays null unless it was set through the constructor or setHWRef.
                default:
                    break;
                }
            }

        }
        else
        {
            // Even when a reference is already cached, a type-1 container makes sure the
            // component's variables are loaded; type 21 gets no such check on this path.
            if (m_iContainerType == 1 && (m_oComponent != null))
            {
                OiscsIdentifierManager oIDM = m_oComponent.getIdentifierManager();
                if (!oIDM.isCompVariablesLoaded())
                {
                    oIDM.loadCompVariables();
                }
            }
        }
        // This can still be null when no component is set, when the lookup found nothing, or when
        // the type is not handled above.
        return m_oHWRef;
    }
//----------------------------------------------------------------------------
    public void setComponent(OiscsInstallComponent oComponent)
    {
        // Must be called before getHWRef can resolve a missing reference; setting it does not
        // clear a reference that is already cached.
        m_oComponent = oComponent;
    }
//----------------------------------------------------------------------------
    public OiscsInstallComponent getComponent()
    {
        return m_oComponent;
    }
//----------------------------------------------------------------------------
    public void setName(String sName)
    {
        m_sName = sName;
    }
//----------------------------------------------------------------------------
    public void setContainerType(int iContainerType)
    {
        m_iContainerType = iContainerType;
    }
//----------------------------------------------------------------------------
    public boolean isOffsetPair()
    {
        return (m_iContainerType == 23);
    }
//----------------------------------------------------------------------------
    public boolean isComponent()
    {
        return (m_iContainerType == 7);
    }
//----------------------------------------------------------------------------
    public boolean isPatch()
    {
        return (m_iContainerType == 16);
    }
//----------------------------------------------------------------------------
    public boolean isIdentifier()
    {
        // Identifiers are the union of the constant codes (0, 20) and the variable codes (1, 2,
        // 21); isConstant and isVariable split this same set.
        return (m_iContainerType == 0 ||
                m_iContainerType == 1 ||
                m_iContainerType == 2 ||
                m_iContainerType == 20 ||
                m_iContainerType == 21);
    }
//----------------------------------------------------------------------------
    public boolean isVariable()
    {
        // Covers codes 1, 2 and 21, but getHWRef resolves a reference only for 1 and 21.
        return (m_iContainerType == 1 ||
                m_iContainerType == 2 ||
                m_iContainerType == 21);
    }
//----------------------------------------------------------------------------
    public boolean isCompVariable()
    {
        return (m_iContainerType == 1);
    }
//----------------------------------------------------------------------------
    public boolean isPatchBaseVariable()
    {
        return (m_iContainerType == 21);
    }
//----------------------------------------------------------------------------
    public boolean isConstant()
    {
        return (m_iContainerType == 0 ||
                m_iContainerType == 20);
    }
//----------------------------------------------------------------------------    
    public boolean isCompConstant()
    {
        return (m_iContainerType == 0);
    }
//----------------------------------------------------------------------------
    public boolean isPatchBaseConstant()
    {
        return (m_iContainerType == 20);
    }
//----------------------------------------------------------------------------
    public boolean isInstVar()
    {
        return (m_iContainerType == 2);
    }
//----------------------------------------------------------------------------
    public boolean isFileGroup()
    {
        return (m_iContainerType == 13);
    }
//----------------------------------------------------------------------------
    public boolean isConfigTool()
    {
        return (m_iContainerType == 9);
    }
//----------------------------------------------------------------------------
    public boolean isCodeBlock()
    {
        return (m_iContainerType == 14);
    }
//----------------------------------------------------------------------------
    public boolean isActionWrapper()
    {
        return (m_iContainerType == 3);
    }
//----------------------------------------------------------------------------
    public boolean isDialogWrapper()
    {
        return (m_iContainerType == 4);
    }
//----------------------------------------------------------------------------
    public boolean isConditionWrapper()
    {
        return (m_iContainerType == 6);
    }
//----------------------------------------------------------------------------
    public boolean isFnQueryBaseWrapper()
    {
        return (m_iContainerType == 5);
    }
//----------------------------------------------------------------------------
    public boolean isConfigArgElm()
    {
        return (m_iContainerType == 8);
    }
//----------------------------------------------------------------------------
    public void propertyChangingOnHWRef(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Resolves the reference first so that a target not yet loaded still receives the change.
        // The change is forwarded only if the target is itself an observer; otherwise it is
        // accepted with no effect. A veto thrown by the target propagates to the caller.
        m_oHWRef = getHWRef();
        if (m_oHWRef != null && m_oHWRef instanceof OiscsIObserver)
        {
            ((OiscsIObserver)m_oHWRef).propertyChanging(propname, old, newValue);
        }
    }
//----------------------------------------------------------------------------
    public void propertyChanging(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Routes each property id to its handler. Unknown ids fall through to default and are
        // accepted, and the empty handlers below likewise allow their changes.
        switch(propname)
        {
            case 100:
                handleComponent(propname, old, newValue); break;
            case 101:
                handleComponentName(propname, old, newValue); break;
            case 102:
                handleComponentIntName(propname, old, newValue); break;
            case 103:
                handleComponentVersion(propname, old, newValue); break;
            case 104:
                handleComponentReplaceVer(propname, old, newValue); break;
            case 105:
                handleComponentPlats(propname, old, newValue); break;
            case 106:
                handleComponentLangs(propname, old, newValue); break;
            case 200:
                handleFileGroup(propname, old, newValue); break;
            case 201:
                handleFileGroupName(propname,old,newValue); break;
            case 202:
                handleFileGroupFileSource(propname,old,newValue); break;
            case 203:
                handleFileGroupFileDestn(propname,old,newValue); break;
            case 204:
                handleFileGroupFileList(propname,old,newValue); break;
            case 299:
                handleFileGroupDeleting(propname,old,newValue); break;
            case 400:
                handleDependency(propname,old,newValue); break;
            case 402:
                handleDependencyType(propname,old,newValue); break;
            case 403:
                handleDependencyComp(propname,old,newValue); break;
            case 404:
                handleDependencyCompVar(propname,old,newValue); break;
            case 600:
                handleIdentifier(propname,old,newValue); break;
            case 601:
                handleIdentifierName(propname,old,newValue); break;
            case 602:
                handleIdentifierType(propname,old,newValue); break;
            case 603:
                handleIdentifierPublic(propname,old,newValue); break;
            case 699:
                handleIdentifierDeleting(propname,old,newValue); break;
            case 700:
                handleFile(propname,old,newValue); break;
            case 701:
                handleFileSource(propname,old,newValue); break;
            case 702:
                handleFileDestn(propname,old,newValue); break;
            case 799:
                handleFileDeleting(propname,old,newValue); break;
            case 800:
                handleCatalogAliasNameChange(propname,old,newValue); break;
            case 801:
                handleCatalogItemDeleting(propname,old,newValue); break;
            case 802:
                handleLibraryUpgrade(propname,old,newValue); break;
            default:
                break;
        }
        
    }
//----------------------------------------------------------------------------
    private void handleComponent(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleComponentName(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleComponentIntName(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleComponentVersion(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleComponentReplaceVer(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleComponentPlats(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Platform changes are passed on only by containers of type 3, 5 or 13; every other type
        // accepts them.
        if (isActionWrapper() || isFnQueryBaseWrapper() || isFileGroup())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleComponentLangs(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Only file-group containers forward language changes.
        if (isFileGroup())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleCatalogItemDeleting(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleCatalogAliasNameChange(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Alias-name changes are forwarded for every container type.
        propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleLibraryUpgrade(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Forwarded for every type, in the same way as alias-name changes.
        propertyChangingOnHWRef(propname,old,newValue);
    }
//----------------------------------------------------------------------------
    private void handleFileGroup(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // A config-tool container always vetoes this change. The name in the message defaults to
        // the container's own name and is replaced by the external name when the reference
        // resolves.
        String name = m_sName;
    
        // Resolving here caches the reference as a side effect, even for types that then accept
        // the change.
        m_oHWRef = getHWRef();
        if (isConfigTool())
        {
            if (m_oHWRef != null)
                name = ((OiscsConfigToolDetails)m_oHWRef).getExternalName();
            // The message is the localized text for the key followed directly by the name, with no
            // separator added.
            throw new OiscuCantChngPropExcpn
        	(new StringBuffer().append(OisrbResourceLoader.getString("S_FILE_IN_GROUP_BEING_REFERENCED_BY_CONFIG_TOOL")).append(name).toString());
        }
    }
//----------------------------------------------------------------------------
    private void handleFileGroupName(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // File-group name changes reach only config-tool and action-wrapper targets.
        if (isConfigTool() || isActionWrapper())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleFileGroupFileSource(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Do nothing for this property
    }
//----------------------------------------------------------------------------
    private void handleFileGroupFileDestn(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Only config-tool containers forward destination changes.
        if (isConfigTool())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleFileGroupFileList(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleFileGroupDeleting(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Deleting a file group is forwarded only by component and patch containers, whose
        // reference is the component itself.
        if (isComponent() || isPatch())
            propertyChangingOnHWRef(propname,old,newValue);
    }
//----------------------------------------------------------------------------
    private void handleDependency(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleDependencyType(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleDependencyComp(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleDependencyCompVar(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
    }
//----------------------------------------------------------------------------
    private void handleIdentifier(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Component, patch, file-group and variable containers forward the change. Any other type
        // goes to identifierDelete, which vetoes when old is a variable or a constant.
        if (isComponent() || isPatch() || isFileGroup() || isVariable())
            propertyChangingOnHWRef(propname, old, newValue);
        else
            identifierDelete(propname,old,newValue);
    }
//----------------------------------------------------------------------------
    private void handleIdentifierName(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // only pass through if not a configtool argelm wrapper
        if (!isConfigArgElm())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleIdentifierType(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // File-group, variable, component, patch and offset-pair containers forward the change.
        // Every other type vetoes through changingIdenType, which needs old to be an
        // OiscsIdentifier and newValue an Integer, or the casts throw.
        if (isFileGroup() || isVariable() || isComponent() || isPatch() || isOffsetPair())
            propertyChangingOnHWRef(propname, old, newValue);
        else
            changingIdenType((OiscsIdentifier)old, ((Integer)newValue).intValue());
    }
//----------------------------------------------------------------------------
    private void handleIdentifierPublic(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Every type except the component forwards a change to the public flag, patch included;
        // the component container accepts it.
        if (!isComponent())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void handleIdentifierDeleting(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Works like handleIdentifier, except that config-tool containers also forward, so only
        // the remaining types reach identifierDelete.
        if (isComponent() || isPatch() || isFileGroup() || isVariable() || isConfigTool())
            propertyChangingOnHWRef(propname, old, newValue);
        else
            identifierDelete(propname,old,newValue);
    }
//----------------------------------------------------------------------------
    private void handleFile(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // A config-tool container always refuses file changes and names itself in the message;
        // other types accept them.
        if (isConfigTool())
            throw new OiscuCantChngPropExcpn
    	        (new StringBuffer().append(OisrbResourceLoader.getString("S_FILE_BEING_REFERENCED_BY_CONFIG_TOOL")).append(m_sName).toString());
    }
//----------------------------------------------------------------------------
    private void handleFileSource(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Allow changes on the source of files.
    }
//----------------------------------------------------------------------------
    private void handleFileDestn(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        //Allow changes on the destination of files.
    }
//----------------------------------------------------------------------------
    private void handleFileDeleting(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // notify the containing object that it is being deleted
        if (isComponent() || isPatch())
            propertyChangingOnHWRef(propname, old, newValue);
    }
//----------------------------------------------------------------------------
    private void changingIdenType(OiscsIdentifier oIdentifier, int iNewType) throws OiscuCantChngPropExcpn
    {
        // Always throws. The new type is ignored, and the class of the old identifier picks the
        // message: variable text for an OiscsVariable, constant text for anything else, null
        // included.
        String error = "";

        if (oIdentifier instanceof OiscsVariable)
            error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
        else
            error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
        throw new OiscuCantChngPropExcpn(error);
    }
//----------------------------------------------------------------------------
    private void identifierDelete(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
    {
        // Vetoes only when old is a variable or a constant, prefixing the message with the
        // container name and a colon; any other old value, null included, lets the change through.
        if (old instanceof OiscsVariable)
        {
            throw new OiscuCantChngPropExcpn(new StringBuffer().append(m_sName).append(": ").append(OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED")).toString());
        }

        if (old instanceof OiscsConstant)
        {
            throw new OiscuCantChngPropExcpn(new StringBuffer().append(m_sName).append(": ").append(OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED")).toString());
        }
    }
//----------------------------------------------------------------------------
    public boolean isExternal()
    //
    // Delegates the isExternal() call to the hwref
    //
    {
        // Reads the cached field without resolving it, so a container that is not yet resolved
        // reports false even when its target would report true.
        if (m_oHWRef != null && m_oHWRef instanceof OiscsIObserver)
            return ((OiscsIObserver)m_oHWRef).isExternal();
        
        return false;
    }
//----------------------------------------------------------------------------
    public int[] getObservedList()
    {
        // Delegates in the same way as isExternal; an unresolved target or a non-observer target
        // yields a new empty array.
        if (m_oHWRef != null && m_oHWRef instanceof OiscsIObserver)
            return ((OiscsIObserver)m_oHWRef).getObservedList();
        
        return new int[0];
    }
//----------------------------------------------------------------------------
    public void registerObserver(OiscsInstallComponent comp, boolean bAdd)
    {
        // this is a no-op method
    }
//----------------------------------------------------------------------------
    public OiscsLWContainer getLWContainer()
    {
        return this;
    }
//----------------------------------------------------------------------------
    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
        // this is a no-op method
    }
//----------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException 
    {
        // A shallow copy through Object.clone carries type and phase as values; the steps below
        // replace the fields that need their own handling.
        OiscsLWContainer oClone = (OiscsLWContainer)super.clone();
        
        // deep copy the name
        oClone.m_sName = new String(m_sName);

        // deep copy the hw ref
        m_oHWRef = getHWRef();  // Try to force it to a value
        
        // Resolving first also caches the reference on this container. Only an identifier
        // reference is cloned; otherwise the copy keeps whatever reference was cached when
        // super.clone ran, which is null if it had not been resolved yet.
        if ((m_oHWRef != null) && (m_oHWRef instanceof OiscsIdentifier))
        {
        	OiscsIdentifier oId = (OiscsIdentifier)m_oHWRef;
        	oClone.m_oHWRef = oId.clone();
        }
        
        // don't copy the component ref
        oClone.m_oComponent = null;

        // The copy has no component, so it cannot resolve a null reference until setComponent is
        // called on it.
        return oClone;
    }
//----------------------------------------------------------------------------
}
