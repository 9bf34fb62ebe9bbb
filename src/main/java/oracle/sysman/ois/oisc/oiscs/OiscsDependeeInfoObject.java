package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiConfigToolID;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * This is the generic class for dependee info object.
 * OiscsDependeeInfoObject can be used by itself for variable
 * or it can be subclassed for more specialized info.  Available
 * dep info types are also declared in here.  Dependee info objects
 * are used to reference items used by other components in the
 * absence of a dependency.  Equality is determined by component
 * ID, internal name, and info type.
 *
 * <p>
 * The info object can only reference info internal to its own
 * component or a "special" component that contains components
 * that has some rough and ready initial configuration that other
 * components can reference using dependee info objects.
 * <p>
 * Please note that components should never try to reference
 * dependee info objects not defined in them or in a global / external
 * component.  This damages modularity of the component assemblies.
 *
 * If any member variables are added to this class / sub-class, make sure the clone impact
 * is handled.
 */


public class OiscsDependeeInfoObject implements Cloneable, Serializable , OiscsIObserver, OiscfIVisible
{


    /**
     * Fixed serial version. Changing it stops objects serialized with this value from being read
     * back.
     */
    static final long                       serialVersionUID = 7632297774685341114L;

    /**
     * Info types run from MIN_TYPE to MAX_TYPE. A new type needs MAX_TYPE raised to match.
     */
    public static final int                 MIN_TYPE = 0;
    public static final int                 VARIABLE = 0;
    public static final int                 CONFIG_TOOL = 1;
    public static final int                 README = 2;
    public static final int                 MAX_TYPE = 2;

    protected int                           m_iInfoType;
    protected String                        m_sInternalName;
    protected OiscsCompIDWrapper            m_oCompIDWrapper;

    /**
     * Property IDs returned by getObservedList. The array is public, static and mutable, so
     * writing to it changes what every instance reports.
     */
    public static final int[]               s_aiObserve = { 600 };

    /**
     * These fields are transient, so they are not serialized and are null after deserialization.
     * getLWContainer rebuilds the container on demand.
     */
    protected transient OiscsLWContainer    m_oLWContainer;
    protected transient OiscsInstallComponent     m_oComp;    // backreference

    /**
     * Setup a dependee info object
     *
     * This should use setInfoType and setInternalName to set the
     * default values.
     *
     * @param iType an integer indicating the type of info (ie OiscsDependeeInfoObject.VARIABLE) that
     * is being referenced.
     * @param sIntName a string containing the internal name of the item being referenced.
     * @param oCompIDWrapper an OiscsCompIDWrapper containing the component ID that this info
     * object is a part of.
     * @exception OiscuTextException this exception is thrown if the ID, type or internal name are wrong
     */
    public OiscsDependeeInfoObject(int iType, String sIntName, OiscsCompIDWrapper oCompIDWrapper)
            throws OiscuTextException
    {
        // The setters check their arguments, so a null name or component wrapper makes the
        // constructor throw OiscuTextException.
        setInfoType(iType);
        setInternalName(sIntName);
        setCompID(oCompIDWrapper);
    }

    /**
     * constructor that creates a dependeeInfoObject using a configtoolID.  The internalName
     * will be found out from the configtool.  the compID will be set as the component that the
     * configtool resides in.  The type will be set as CONFIG_TOOL.
     *
     *  @param oConfigToolID a OiiiConfigToolID object that has all the necessary information.
     *  @exception OiscuTextException this is thrown if the internal name or component ID is missing.
     */

    public OiscsDependeeInfoObject(OiiiConfigToolID oConfigToolID) throws OiscuTextException
    {
        setInfoType(OiscsDependeeInfoObject.CONFIG_TOOL);
        // If the config tool's internal name is null, setInternalName throws OiscuTextException.
        setInternalName(oConfigToolID.getInternalName());
        setCompID(new OiscsCompIDWrapper(oConfigToolID.getCompID()));
    }

    /**
     * Get the info type.  This returns what kind of info object this
     * is.
     *
     * @return an integer representing the information type.
     */
    public int getInfoType()
    {
        return m_iInfoType;
    }

    /**
     * Sets the dependency type.  Should be specified when the class is constructed.
     *
     * @param iType an integer indicating the dependency type.
     * @exception OiscuTextException if the info type isn't specified
     */
    public void setInfoType(int iType) throws OiscuTextException
    {
        if(iType < OiscsDependeeInfoObject.MIN_TYPE || iType > OiscsDependeeInfoObject.MAX_TYPE)
            throw new OiscuTextException("S_DEP_INFO_TYPE_INCORRECT");
        m_iInfoType = iType;
    }

    /**
     * Get the internal name.
     *
     * @return a String containing the internal name of the info object.
     */
    public String getInternalName()
    {
        return m_sInternalName;
    }

    /**
     * Sets the internal name.  Should be specified when the class is constructed.
     *
     * @param sInternalName a String containing the internal name of the info object.
     * @exception OiscuTextException if the internal name isn't specified
     */
    public void setInternalName(String sInternalName) throws OiscuTextException
    {
        // Null is rejected, and the name is stored as a new String copy.
        if(sInternalName != null)
            m_sInternalName = new String(sInternalName);
        else
            throw new OiscuTextException("S_DEP_INFO_NAME_NOT_SPECIFIED");
    }

    /**
     * Get the component ID.
     *
     * @return a OiscsCompIDWrapper containing the component ID of the component that this info
     * object references
     */
    public OiscsCompIDWrapper getCompID()
    {
        return m_oCompIDWrapper;
    }

    /**
     * Sets the comp ID.  Should be specified when the class is constructed.
     *
     * @param oCompIDWrapper a OiscsCompIDWrapper containing the component ID of the component that
     * this info object references
     * @exception OiscuTextException if the component ID isn't specified
     */
    public void setCompID(OiscsCompIDWrapper oCompIDWrapper) throws OiscuTextException
    {
        if(oCompIDWrapper != null)
            m_oCompIDWrapper = oCompIDWrapper;
        else
            throw new OiscuTextException("S_DEP_INFO_COMPID_NOT_SPECIFIED");
    }

    /**
     * Get the display name.  Just returns the internal name of the info object.
     *
     * @return a String containing the internal name of the info object.
     */
    public String getDisplayName()
    {
        return m_sInternalName;
    }

    /**
     * Cleanup the object.  Nothing to do here.
     */
    public void cleanup()
    {

    }

    /**
     * Clone the object.  The internal name and component ID wrapper are copied.
     *
     * The clone method -must- be updated if new member variables are
     * added to the class or subclass.
     */
    public Object clone() throws CloneNotSupportedException
    {
        OiscsDependeeInfoObject oDepInfo = (OiscsDependeeInfoObject) super.clone();

        oDepInfo.m_iInfoType = this.m_iInfoType;
        // super.clone has already copied every field. The name and wrapper are replaced with
        // copies so the clone does not share the wrapper. The transient container and back
        // reference keep the references that super.clone copied.
        if(this.m_sInternalName != null)
            oDepInfo.m_sInternalName = new String(this.m_sInternalName);
        else
            oDepInfo.m_sInternalName = null;
        if(this.m_oCompIDWrapper != null)
            oDepInfo.m_oCompIDWrapper = (OiscsCompIDWrapper) this.m_oCompIDWrapper.clone();
        else
            oDepInfo.m_oCompIDWrapper = null;

        return oDepInfo;
    }

    /**
     * Get the hash code for the info object, built from the component ID,
     * the internal name and the info type.
     * 
     * @return the hash code of the info object.
     */
    public int hashCode()
    {
        // Hashes the joined ID text, case-folded name and type. For example, an ID printing "c1",
        // name "Home" and type 0 hash the text "c1home0". The wrapper must be non-null.
        return new StringBuffer().append(this.m_oCompIDWrapper.getID().toString())
            .append(foldCase(this.m_sInternalName))
            .append(this.m_iInfoType)
            .toString().hashCode();
    }

    /**
     * Folds the case of each character the same way equalsIgnoreCase compares them.
     */
    private static String foldCase(String s)
    {
        if(s == null)
            return null;
        char[] ac = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
            ac[i] = Character.toLowerCase(Character.toUpperCase(ac[i]));
        return new String(ac);
    }

    /**
     * Returns the string representation.  Just returns the internal name.
     *
     * @return a String containing the internal name of the info object.
     */
    public String toString()
    {
        return(m_sInternalName);
    }

    /**
     * Tests the equality of this info object against another info object.
     * This is the case if the other info object is of the same type and
     * has the same internal name and compID.
     *
     * @param oObject a OiscsDependeeInfoObject to compare
     * @return boolean indicating if this object is equal to the other object
     */
    public boolean equals(Object oObject)
    {
        if(oObject == null)
            return(false);

        if(oObject == this)
            return(true);

        if(!(oObject instanceof OiscsDependeeInfoObject))
            return(false);

        OiscsDependeeInfoObject oOtherDepInfo = (OiscsDependeeInfoObject)oObject;
        // The type must match exactly, while the name match ignores case. The other object's
        // display name is used, and this class returns its internal name for that.
        return(oOtherDepInfo.getInfoType() == m_iInfoType &&
            oOtherDepInfo.getDisplayName().equalsIgnoreCase(m_sInternalName) &&
            oOtherDepInfo.getCompID().equals(m_oCompIDWrapper));
    }

    /**
     * Tests equality of the object against another object, ignoring the platform
     * and internationalization components of the comp/var id.  Tests for the 
     * following:
     *
     *     a) The InfoObject is an instance of OiscsDependeeInfoObject
     *     b) The internal names match (ignoring case)
     *     c) The InfoObject types match
     *     d) The CompIDWrapper objects match (ignoring plat and int)
     *     
     *  @param oObject The object to test for equality
     *  @return true if they objects are logically equal
     *                    
     */
    public boolean equalsWithPlatInt(Object oObject)
    {
        if(oObject == null)
            return(false);

        if(oObject == this)
            return(true);

        if(!(oObject instanceof OiscsDependeeInfoObject))
            return(false);

        OiscsDependeeInfoObject oOtherDepInfo = (OiscsDependeeInfoObject)oObject;
        // Same checks as equals, except that the component wrappers are compared with
        // equalsWithPlatInt.
        return(oOtherDepInfo.getInfoType() == m_iInfoType &&
            oOtherDepInfo.getDisplayName().equalsIgnoreCase(m_sInternalName) &&
            oOtherDepInfo.getCompID().equalsWithPlatInt( m_oCompIDWrapper ) );
    }

    //------------------
    // OiscsIObserver
    //------------------

    public void propertyChanging(int propname, Object old, Object newValue)
            throws OiscuCantChngPropExcpn
    {

    }

    public boolean isExternal()
    {
        return(false);
    }

    public int[] getObservedList()
    {
        // Returns the shared static array itself, not a copy.
        return (s_aiObserve);
    }

    //
    // OiscsIObservable methods
    //

    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
    {

    }

    public OiscsLWContainer getLWContainer()
    {
        // The container is built once and cached. Later name changes reach it only through
        // updateLWContainer.
        if (m_oLWContainer != null)
        {
            return(m_oLWContainer);
        }

        String sName = getInternalName();
        int iContainerType = 22;

        m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
        return(m_oLWContainer);
    }

    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
        // Copies the current internal name onto the given container.
        oLWContainer.setName(getInternalName());
    }

}
