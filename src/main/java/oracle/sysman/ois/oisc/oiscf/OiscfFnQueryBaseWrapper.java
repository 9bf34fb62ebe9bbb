/*
 * Holds the state that function-call and query wrappers share: a library ID with its platform
 * codes, a library alias, jar, query and block names, a description, a return-type property and a
 * unique vector of argument properties keyed by internal name. Constructors, clone and copyFrom
 * fill that state, and setProperty and findProperty keep one property per internal name. verify
 * checks platforms, deprecation, unassigned arguments and argument expressions against an install
 * component and logs problems through OiscuHelper. The reference collectors walk each argument
 * value and the return value, and the observer methods veto or follow identifier and platform
 * changes and tie argument expressions to a lightweight container created on first use.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class is the base class for the function call and query wrappers. It
 * contains the properties shared amongst the two wrapper.
 */

public abstract class OiscfFnQueryBaseWrapper
        implements Cloneable,
                OiscfILibrary,
                OiscsISerializable,
                OiscfIBlock,
                OiscfIVisible,
                OiscfIAnalyzable,
                OiscsIObserver,
                OiscsIVerifiable {
    /**
     * Fixed stream version for Java serialization; changing it stops streams written with the old
     * value from deserializing into this class.
     */
    static final long serialVersionUID = -5293589603483279059L;

    /**
     * This is a unique ID assigned to the block
     * 
     * @see OiscfIBlock#getID
     * @see OiscfIBlock#setID
     */
    protected int m_nID;

    /**
     * Query or function name; verify passes it with m_sLibAlias to OiscfQueryWrapper.findQuery for
     * the deprecation check.
     */
    protected String m_sQueryName = "";

    /**
     * This is the friendly name of the query that is displayed to the user.
     * 
     * @see OiscfIVisible#getDescription
     * @see OiscfIVisible#setDescription
     */
    protected String m_sDescription = "";

    /**
     * If an external library is used this is the name of the jar file that
     * contains the block. null otherwise.
     * 
     * @see OiscfILibrary#getJarName
     */
    protected String m_sJarName = "";

    /**
     * This specifies the type of the function's return type.
     * 
     * @see #setReturnType
     * @see #getReturnType
     */
    protected OiscfPropertyValue m_iReturnValueType = null;

    /**
     * This is a list of all the property value pairs that this query has.
     * 
     * @see #setProperty
     * @see #getProperty
     */
    protected OiscuUniqueVector m_vPropertyValuePair;

    /**
     * Properties whose values may be exception-handler wrappers. No code in this class assigns it,
     * and registerObserver reads it only for query wrappers and skips it when null.
     */
    protected OiscuUniqueVector m_vExceptionHandlingInfo;

    /**
     * This is the name of the block that defines this function.
     */
    protected String m_sBlockName = "";

    /**
     * Platform codes this block supports. It starts empty, so the platform loops do nothing and
     * canBeAdded returns false until platforms are set.
     */
    protected int[] m_aPlatforms = new int[0];

    /**
     * A null library ID gives the library-less path: verify skips the platform, deprecation and
     * default-return checks and reports unassigned arguments with the function message. A non-null
     * ID turns on those checks and the catalog alias lookups.
     */
    protected OiiiLibraryID m_oiLibraryID = null;
    /**
     * Alias under which the library is known. When it is null, getAlias returns the library name
     * or a placeholder built from the jar name.
     */
    protected String m_sLibAlias = null;
    /**
     * Property codes returned unchanged by getObservedList. The same array is shared by every
     * instance.
     */
    public static final int[] s_aiObserve = { 100, 600 };

    /**
     * Set to bAdd at the end of registerObserver, so a second add can first undo the earlier
     * registration.
     */
    protected boolean m_bRegistered = false;

    /**
     * Transient, so it is null after deserialization until getLWContainer creates a new one.
     */
    private transient OiscsLWContainer m_oLWContainer;

    /**
     * Returns a copy of this wrapper with its own copies of the library ID,
     * platforms, strings, return type and properties.
     * 
     * @return the copy
     * @see java.lang.Object#clone()
     */
    @Override
    public synchronized Object clone() {
        // super.clone copies every field shallowly. The steps below replace the shared library ID,
        // strings, return type and property vector with copies of their own.
        OiscfFnQueryBaseWrapper newWrapper = null;

        // The class implements Cloneable, so this exception is not expected. If it were thrown it
        // would only be logged, newWrapper would stay null, and the next field assignment would
        // throw NullPointerException.
        try {
            newWrapper = (OiscfFnQueryBaseWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            OiscuDebug.log(e);
        }

        // The library ID is rebuilt from a new name string, new version objects parsed from the
        // version strings, and a clone of the platform vector, so the clone does not share the ID
        // object. The install version is copied separately with setInstVer.
        if (m_oiLibraryID != null) {
            OiiiVersion ver = new OiiiVersion(m_oiLibraryID.getVersion().
                                              toString());
            OiiiVersion replaceVer = new OiiiVersion(m_oiLibraryID.
                                                 getReplaceVersion().toString());
            Vector plats = (Vector) m_oiLibraryID.getPlatforms().clone();
            OiiiLibraryID newLid = new OiiiLibraryID(new String(m_oiLibraryID.
                                                 getName()), ver, plats,
                                                 replaceVer);
            newLid.setInstVer(m_oiLibraryID.getInstVer());
            newWrapper.m_oiLibraryID = newLid;
            // Platforms are copied only when a library ID exists. Otherwise the clone keeps the
            // array reference it got from super.clone, shared with the original.
            int iSize = m_aPlatforms.length;
            newWrapper.m_aPlatforms = new int[iSize];

            for (int i = 0; i < iSize; i++) {
                newWrapper.m_aPlatforms[i] = m_aPlatforms[i];
            }
        }

        // Alias, jar, query and block names stay null when null in the source, while a null
        // description becomes an empty string.
        if (m_sLibAlias != null) {
            newWrapper.m_sLibAlias = new String(m_sLibAlias);
        } else {
            newWrapper.m_sLibAlias = null;
        }

        if (m_sJarName != null) {
            newWrapper.m_sJarName = new String(m_sJarName);
        } else {
            newWrapper.m_sJarName = null;
        }

        if (m_sQueryName != null) {
            newWrapper.m_sQueryName = new String(m_sQueryName);
        } else {
            newWrapper.m_sQueryName = null;
        }

        if (m_sBlockName != null) {
            newWrapper.m_sBlockName = new String(m_sBlockName);
        } else {
            newWrapper.m_sBlockName = null;
        }

        newWrapper.m_nID = m_nID;

        if (m_sDescription != null) {
            newWrapper.m_sDescription = new String(m_sDescription);
        } else {
            newWrapper.m_sDescription = new String();
        }


        // The return type is cloned without a null check, so a wrapper must have a return type set
        // before clone is called.
        newWrapper.m_iReturnValueType = (OiscfPropertyValue) m_iReturnValueType.
                clone();

        // A new unique vector sized to the property count and growing by 2 replaces the reference
        // shared by super.clone. Each property is then added to it.
        int iSize = m_vPropertyValuePair.size();
        OiscuUniqueVector tempArgs =
                (OiscuUniqueVector) m_vPropertyValuePair.clone();
        newWrapper.m_vPropertyValuePair =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue",
                                      iSize, 2);

        for (int i = 0; i < iSize; i++) {
            try {
                OiscfPropertyValue opv =
                        (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);
                // Each property is cloned here and cloned again by addProperty inside setProperty,
                // and a variable value gets its type set. The source names are unique, so every
                // call takes the add path. A failed add or a text error is logged and that
                // property is left out of the clone.
                newWrapper.setProperty((OiscfPropertyValue) opv.clone());
            } catch (OiscuCannotAddException e) {
                OiscuDebug.log(e);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }

        return newWrapper;
    }

    /**
     * Overwrites this wrapper with ofqw's state; oComp is not read. Unlike clone, the library ID
     * object is shared with ofqw and the property vector is only cloned shallowly, so both
     * wrappers hold the same property objects. ofqw's jar, query and block names must be non-null,
     * because new String(null) throws.
     */
    public void copyFrom(OiscsInstallComponent oComp,
                         OiscfFnQueryBaseWrapper ofqw) {
        //	copy the contents of ofqw to the current object
        if (ofqw.m_oiLibraryID != null) {
            OiiiVersion ver = new OiiiVersion(ofqw.m_oiLibraryID.getVersion().
                                              toString());
            OiiiVersion replaceVer = new OiiiVersion(ofqw.m_oiLibraryID.
                                                 getReplaceVersion().toString());
            Vector plats = (Vector) ofqw.m_oiLibraryID.getPlatforms().clone();
            OiiiLibraryID newLid = new OiiiLibraryID(new String(ofqw.m_oiLibraryID.
                                                 getName()), ver, plats,
                                                 replaceVer);
            // The source's library ID reference is stored, so both wrappers point to the same ID
            // object.
            m_oiLibraryID = ofqw.m_oiLibraryID;
            int iSize = ofqw.m_aPlatforms.length;
            m_aPlatforms = new int[iSize];

            for (int i = 0; i < iSize; i++) {
                m_aPlatforms[i] = ofqw.m_aPlatforms[i];
            }
        }

        if (ofqw.m_sLibAlias != null) {
            m_sLibAlias = new String(ofqw.m_sLibAlias);
        } else {
            m_sLibAlias = null;
        }

        m_sJarName = new String(ofqw.m_sJarName);
        m_sQueryName = new String(ofqw.m_sQueryName);
        m_sBlockName = new String(ofqw.m_sBlockName);
        m_nID = ofqw.m_nID;

        if (ofqw.m_sDescription != null) {
            m_sDescription = new String(ofqw.m_sDescription);
        } else {
            m_sDescription = new String();
        }


        // The return type must be non-null in ofqw, since it is cloned without a check.
        m_iReturnValueType = (OiscfPropertyValue) ofqw.m_iReturnValueType.
                             clone();

        ofqw.m_vPropertyValuePair.size();
        OiscuUniqueVector tempArgs =
                (OiscuUniqueVector) ofqw.m_vPropertyValuePair.clone();
        // Shallow clone of the vector: the list is new, but its OiscfPropertyValue elements are
        // the source's own objects.
        m_vPropertyValuePair =
                (OiscuUniqueVector) ofqw.m_vPropertyValuePair.clone();
    }

    public void setAlias(String szAlias) {
        m_sLibAlias = szAlias;
    }

    /**
     * Without a library ID it returns the explicit alias, else "<alias for " + jar name + ">",
     * else "<alias for query>". With a library ID the explicit alias wins, else the library's
     * name. Example: no library, no alias, jar "a.jar" gives "<alias for a.jar>".
     */
    public String getAlias() {
        String alias;

        if (getLibraryID() == null) {
            if (m_sLibAlias != null) {
                alias = m_sLibAlias;
            } else {
                if (getJarName() != null) {
                    alias = "<alias for " + getJarName() + ">";
                } else {
                    alias = "<alias for query>";
                }
            }
        } else {
            if (m_sLibAlias != null) {
                return m_sLibAlias;
            }

            alias = getLibraryID().getName();
        }

        return alias;
    }

    /**
     * Resolves a default alias for constructors. It tests lid for null but then reads the field
     * through getLibraryID(), so the field must be set before the call, as the constructors do.
     * With a known ID the library name is used, unless the catalog's highest ID for that name
     * (looked up with 1) differs from this one; then the catalog alias is used.
     */
    protected String getAlias(OiiiLibraryID lid) {
        String alias;

        if (lid == null) {
            if (m_sLibAlias != null) {
                alias = m_sLibAlias;
            } else {
                if (getJarName() != null) {
                    alias = "<alias for " + getJarName() + ">";
                } else {
                    alias = "<alias for query>";
                }
            }
        } else {
            try {
                String libAlias =
                        OiscfCatalog.getCatalog().getAlias(getLibraryID());
                alias = getLibraryID().getName();
                OiiiLibraryID lidHighest =
                        OiscfCatalog.getCatalog().getHighestLibID(alias, 1);

                if ((lidHighest != null) && !lidHighest.equals(getLibraryID())) {
                    alias = libAlias;
                }
            } catch (OiscuNoSuchObjectException e) {
                if (m_sLibAlias != null) {
                    alias = m_sLibAlias;
                } else {
                    if (getJarName() != null) {
                        alias = "<alias for " + getJarName() + ">";
                    } else {
                        alias = "<alias for query>";
                    }
                }
            }
        }

        return alias;
    }

    /**
     * Creates a wrapper as a copy of the given wrapper. The library ID is
     * shared with the source; the other values are copied.
     * 
     * @param ofqw
     *            the wrapper to copy, may be null
     */

    public OiscfFnQueryBaseWrapper(
                                   OiscfFnQueryBaseWrapper ofqw) {
        // With a null source every field keeps its initializer, so the property vector stays null
        // and the return type stays null.
        if (ofqw != null) {
            if (ofqw.getLibraryID() != null) {
                OiiiVersion ver = new OiiiVersion(ofqw.getLibraryID().
                                                  getVersion().toString());
                OiiiVersion replaceVer = new OiiiVersion(ofqw.getLibraryID().
                                                     getReplaceVersion().toString());
                Vector plats =
                        (Vector) ofqw.getLibraryID().getPlatforms().clone();
                // Only the reference is stored, so this wrapper shares its library ID object with
                // the source.
                m_oiLibraryID = ofqw.getLibraryID();
            }

            // Unlike clone, platforms are copied whether or not a library ID is present.
            int iSize = ofqw.m_aPlatforms.length;
            m_aPlatforms = new int[iSize];

            for (int i = 0; i < iSize; i++) {
                m_aPlatforms[i] = ofqw.m_aPlatforms[i];
            }

            if (ofqw.m_sLibAlias != null) {
                m_sLibAlias = new String(ofqw.m_sLibAlias);
            } else {
                m_sLibAlias = null;
            }

            if (ofqw.m_sJarName != null) {
                m_sJarName = new String(ofqw.m_sJarName);
            } else {
                m_sJarName = null;
            }

            if (ofqw.m_sQueryName != null) {
                m_sQueryName = new String(ofqw.m_sQueryName);
            } else {
                m_sQueryName = null;
            }

            if (ofqw.m_sBlockName != null) {
                m_sBlockName = new String(ofqw.m_sBlockName);
            } else {
                m_sBlockName = null;
            }

            m_nID = ofqw.m_nID;

            if (ofqw.m_sDescription != null) {
                m_sDescription = new String(ofqw.m_sDescription);
            } else {
                m_sDescription = new String();
            }


            // The source must have a return type, since it is cloned without a null check.
            m_iReturnValueType = (OiscfPropertyValue) ofqw.m_iReturnValueType.
                                 clone();

            // addProperty stores a clone of each source property, so the two wrappers do not share
            // property objects. A rejected add is logged and that property is left out.
            int nProps = ofqw.m_vPropertyValuePair.size();
            m_vPropertyValuePair =
                    new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue",
                                          nProps, 2);

            for (int i = 0; i < nProps; i++) {
                try {
                    addProperty((OiscfPropertyValue) ofqw.m_vPropertyValuePair.elementAt(i));
                } catch (OiscuCannotAddException e) {
                    OiscuDebug.log(e);
                }
            }
        }
    }

    /**
     * Takes the alias as given, with no catalog lookup, and sets the jar name to null. The return
     * type stays null until setReturnType, and clone, getType and verify need it.
     */
    public OiscfFnQueryBaseWrapper(String sAlias, OiiiLibraryID lid,
                                   String sQueryName, String sBlockName) {
        m_oiLibraryID = lid;
        m_sJarName = null;
        m_sQueryName = sQueryName;
        m_sBlockName = sBlockName;
        m_vPropertyValuePair =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        m_sLibAlias = sAlias;
        m_bRegistered = false;
    }

    /**
     * Creates a wrapper for the given library, jar, query and block.
     * 
     * @param lid
     *            The library this method exists in.
     * @param sJarName
     *            The jar that this query comes from
     * @param sQueryName
     *            the name of this method
     * @param sBlockName
     *            the name of the block that defines this method
     */

    public OiscfFnQueryBaseWrapper(OiiiLibraryID lid, String sJarName,
                                   String sQueryName, String sBlockName) {
        m_oiLibraryID = lid;
        m_sJarName = sJarName;
        m_sQueryName = sQueryName;
        m_sBlockName = sBlockName;
        m_vPropertyValuePair =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        // The fields are assigned first because getAlias(lid) reads getLibraryID() and
        // getJarName(). Example: lid null and jar "x.jar" give "<alias for x.jar>".
        m_sLibAlias = getAlias(lid);
        m_bRegistered = false;
    }

    /**
     * Constructs the wrapper with the following parameters and resolves the
     * library alias through the component's catalog:
     * 
     * @param lid
     * @param sJarName
     * @param sQueryName
     * @param sBlockName
     * @param oComp
     */
    public OiscfFnQueryBaseWrapper(OiiiLibraryID lid, String sJarName,
                                   String sQueryName, String sBlockName,
                                   OiscsInstallComponent oComp) {
        m_oiLibraryID = lid;
        m_sJarName = sJarName;
        m_sQueryName = sQueryName;
        m_sBlockName = sBlockName;
        m_vPropertyValuePair =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
        // This default is overwritten on every path below. Each path ends in setAlias unless an
        // exception other than OiscuNoSuchObjectException or OiscuTextException escapes.
        m_sLibAlias = getAlias(lid);
        m_bRegistered = false;

        String szAlias = new String("");

        // The component's own catalog is asked first (with 1). If it knows lid, its alias is used
        // directly.
        if (oComp != null) {
            try {
                szAlias =
                        oComp.getComponentCatalog().getAlias(1, lid);
                setAlias(szAlias);
            } catch (OiscuNoSuchObjectException e) {
                String sLibAlias = "";

                // Otherwise the global catalog decides: the library name when lid is the highest
                // ID for that name, else the catalog alias.
                try {
                    sLibAlias =
                            OiscfCatalog.getCatalog().getAlias(lid);

                    szAlias = lid.getName();
                    OiiiLibraryID lidHighest =
                            OiscfCatalog.getCatalog().getHighestLibID(szAlias, 1);
                    if ((lidHighest != null) && !lidHighest.equals(lid)) {
                        szAlias = sLibAlias;
                    }

                    // If the component catalog already holds a library under the chosen alias, a
                    // default name is derived from it and lid is registered under that name. A
                    // failed registration is only logged and the derived name is still set as the
                    // alias.
                    if (oComp.getComponentCatalog().isLibExisting(szAlias)) {
                        szAlias =
                                oComp.getComponentCatalog().getDefaultName(szAlias);

                        OiscfComponentCatalogItem occi =
                                new OiscfComponentCatalogItem(1, szAlias, lid);

                        try {
                            oComp.getComponentCatalog().addLibrary(1, occi);
                        } catch (OiscuTextException excpn) {
                            OiscuDebug.log(excpn);
                        }
                    }

                    setAlias(szAlias);
                } // the library is not found in the catalog either
                catch (OiscuNoSuchObjectException e1) {
                    // When neither catalog knows lid, the library's own name becomes the alias.
                    OiscuDebug.print("lib ID " + lid + "not found in the catalog");
                    setAlias(lid.getName());
                }
            }
        } else {
            // Without a component, lid must be non-null, since its name is read here.
            setAlias(lid.getName());
        }
    }

    /**
     * Enumerates the vector form of the properties. changingIdenName walks the properties through
     * this enumeration.
     */
    public final synchronized Enumeration elements() {
        return m_vPropertyValuePair.toVector().elements();
    }

    // impl OiscfILibrary
    /**
     * Answers the name of the jar that contains this block.
     * 
     * @return the jar name, or null
     */

    public String getJarName() {
        return m_sJarName;
    }

    // impl OiscfILibrary
    public int[] getSupportedPlatforms() {
        // Returns the internal array itself, so changes made by the caller change this wrapper's
        // platforms.
        return m_aPlatforms;
    }

    public void setSupportedPlatforms(int[] aPlatforms) {
        // Stores the caller's array without copying it. A null array is replaced by an empty one
        // only when the object is deserialized.
        m_aPlatforms = aPlatforms;
    }

    public String getQueryName() {
        return m_sQueryName;
    }

    /**
     * Method getDescription answers the description (a more friendly name than
     * just the query name itself) for this query.
     * 
     * @return String
     */
    public String getDescription() {
        return m_sDescription;
    }

    public OiiiLibraryID getLibraryID() {
        return m_oiLibraryID;
    }

    /**
     * Replaces the ID only; the alias and platforms are not recomputed.
     */
    protected void setLibID(OiiiLibraryID id) {
        m_oiLibraryID = id;
    }

    /**
     * This is a unique ID assigned to the block
     * 
     * @see OiscfIBlock#getID
     * @see OiscfIBlock#setID
     */
    public int getID() {
        return m_nID;
    }

    public void setID(int id) {
        m_nID = id;
    }

    /**
     * Method setDescription sets the description of this block.
     * 
     * @param sDescription
     */
    public void setDescription(String sDescription) {
        m_sDescription = sDescription;
    }

    // impl interface OiscfIBlock
    /**
     * Answers the block type of this block.
     * 
     * @return 1
     */

    public int getBlockType() {
        return 1;
    }

    /**
     * This is the name of the block that defines this function.
     * 
     * @see OiscfIBlock#getBlockName
     * @return the name of this block
     */
    public String getBlockName() {
        return m_sBlockName;
    }

    public String toString() {
        // Any wrapper that is not a function wrapper is cast to the query wrapper type, so another
        // subclass would get a ClassCastException here.
        if (this instanceof OiscfFunctionWrapper) {
            return ((OiscfFunctionWrapper) this).toString();
        } else {
            return ((OiscfQueryWrapper) this).toString();
        }
    }

    /**
     * toString method: creates a String representation {@link String} of the
     * object
     * 
     * @param oComp
     *            - The install component context in which we are looking.
     * @return the String representation
     */
    public String toString(OiscsInstallComponent oComp) {
        // A null component falls back to toString(). Function wrappers ignore the component; only
        // query wrappers use it.
        if (oComp == null) {
            return this.toString();
        }

        if (this instanceof OiscfFunctionWrapper) {
            return ((OiscfFunctionWrapper) this).toString();
        } else {
            return ((OiscfQueryWrapper) this).toString(oComp);
        }
    }

    public void setReturnType(OiscfPropertyValue iReturnType) {
        m_iReturnValueType = iReturnType;
    }

    public OiscfPropertyValue getReturnType() {
        return m_iReturnValueType;
    }

    /**
     * Linear search by internal name that returns the first match or null. tempPair is reset after
     * each miss, so a search with no match ends with null. Each stored property must have a
     * non-null internal name.
     */
    protected OiscfPropertyValue findProperty(String propertyName) {
        OiscfPropertyValue tempPair = null;

        for (int i = 0; i < m_vPropertyValuePair.size(); i++) {
            tempPair = (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            if (tempPair.getInternalName().equals(propertyName)) {
                break;
            }

            tempPair = null;
        }

        return tempPair;
    }

    protected void addProperty(OiscfPropertyValue opv)
            throws OiscuCannotAddException {
        // Stores a clone, so later changes to the caller's object do not reach the stored
        // property. OiscuUniqueVector may refuse the element with OiscuCannotAddException.
        m_vPropertyValuePair.addElement(((OiscfPropertyValue) opv.clone()));
    }

    /**
     * Removes only the first property whose internal name matches opv's. If none matches, nothing
     * changes. i keeps the matching index after the break.
     */
    public void removeProperty(OiscfPropertyValue opv) {
        int i = 0;
        boolean bFound = false;
        String propertyName = opv.getInternalName();

        for (i = 0; i < m_vPropertyValuePair.size(); i++) {
            OiscfPropertyValue tempPair =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            if (tempPair.getInternalName().equals(propertyName)) {
                bFound = true;
                break;
            }
        }

        if (bFound == true) {
            m_vPropertyValuePair.removeElementAt(i);
        }
    }

    public void setPropertyWithoutValidate(OiscfPropertyValue opv)
            throws OiscuTextException, OiscuCannotAddException {
        // Same behaviour as setProperty in this class.
        setProperty(opv);
    }

    /**
     * Adds a copy of the passed property if no property with its internal name
     * exists, otherwise copies the passed property into the existing one. If
     * the value is a variable, the variable's type is set to the property's
     * value type.
     * 
     * @param opv
     *            the property value pair that is being acted upon
     * @exception OiscuTextException
     * @exception OiscuCannotAddException
     *                thrown when the property cannot be added
     */

    public void setProperty(OiscfPropertyValue opv)
            throws OiscuTextException, OiscuCannotAddException {
        // Example: with properties [a, b], passing b' copies b' into the stored b in place,
        // keeping its position, while passing c appends a clone of c. An existing property is
        // updated through copyFrom and is not replaced.
        OiscfPropertyValue tempPair = findProperty(opv.getInternalName());

        if (tempPair == null) {
            addProperty(opv);
        } else {
            if (tempPair.getValue() instanceof OiscsVariable) {
                OiscsVariable v = (OiscsVariable) tempPair.getValue();
            }

            tempPair.copyFrom(opv);
        }

        // The variable in the passed opv, not the stored copy, gets the property's value type. Any
        // exception is swallowed, so the property stays set even if the variable refuses the type.
        if (opv.getValue() instanceof OiscsVariable) {
            OiscsVariable v = (OiscsVariable) opv.getValue();

            try {
                v.setType(opv.getValueType());
            } catch (Exception e) {
                // keep a quiet catch here
            }
        }
    }

    /**
     * This is a method called to find a property by its internal name.
     * 
     * @param propertyName
     *            this is the name of the property that is being acted upon
     * @return the property, or null if there is none
     */

    public OiscfPropertyValue getProperty(String propertyName) {
        OiscfPropertyValue returnPair = null;
        return findProperty(propertyName);
    }

    /**
     * This is a method which gets the number of arguments this function call or
     * query has.
     * 
     * @return int the number of arguments this function call or query has
     */

    public int getArgumentsSize() {
        return m_vPropertyValuePair.size();
    }

    /**
     * Removes all property value pairs for this query.
     * 
     * @see #setProperty
     */
    public void removeAllArgs() {
        m_vPropertyValuePair.removeAllElements();
    }

    /**
     * Method getType answers with the type of data that a query or function
     * call will answer with.
     * 
     * @return int
     * @see OiscfIAnalyzable#getType
     */

    public int getType() {
        // Requires a return type. The result is that property's value type.
        OiscfPropertyValue opv = getReturnType();
        return opv.getValueType();
    }

    /**
     * Returns the displayname of the query
     */

    public String getDisplayName() {
        return toString();
    }

    /**
     * Checks this block against component o, which must be an OiscsInstallComponent. Each problem
     * is reported through OiscuHelper.logError with ml and the feedback counters aiFdbk. Blocks
     * with a library get the platform, deprecation and default-return checks, then each argument
     * is checked for a missing value or parsed as an expression.
     */
    public void verify(Object o, int[] plats, OiscgIMessageListener ml,
                       int[] aiFdbk, OiscmThreadStatus oThreadStatus)
            throws OiscmAbortException {
        // Lets the thread status stop verification with OiscmAbortException before any check runs.
        oThreadStatus.canContinue();

        OiscsInstallComponent comp = (OiscsInstallComponent) o;

        if (m_oiLibraryID != null) {
            // check out the supported platforms
            int[] aSupportedPlatforms = comp.getPlatforms();
            Vector vActionSupportedPlatforms = new Vector(2, 2);

            // Intersects block and component platforms. Example: block {1,2} and component {2,3}
            // give [2] with no error, while block {1} and component {3} give an empty list and one
            // error.
            for (int i = 0; i < m_aPlatforms.length; i++) {
                for (int j = 0; j < aSupportedPlatforms.length; j++) {
                    if (m_aPlatforms[i] == aSupportedPlatforms[j]) {
                        // if we are supported, the add it to the list
                        vActionSupportedPlatforms.addElement(new Integer(m_aPlatforms[i]));
                    }
                }
            }

            if (vActionSupportedPlatforms.size() == 0) {
                String sMsg = getDisplayName() + OisrbResourceLoader.getString("S_QUERY") +
                        OisrbResourceLoader.getString("S_PLAT_NOT_SUPPORTED");

                OiscuErrorInformation err =
                        new OiscuErrorInformation(this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            }

            // check deprecation
            if (m_oiLibraryID != null) {
                try {
                    // Finds the action info by query name and alias. When it is not found, the
                    // deprecation check is skipped without a message.
                    OiilActionInfo aInfo =
                            OiscfQueryWrapper.findQuery(m_sQueryName,
                                                        m_sLibAlias);

                    if (aInfo.isDeprecated()) {
                        String sMsg = aInfo.getDeprecatedDescription();

                        OiscuErrorInformation err =
                                new OiscuErrorInformation(this, 1, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                    }
                } catch (OiscuNoSuchObjectException e) {
                }
            }

            // An OiscfObject return value is reported as a missing default return.
            Object retVal = m_iReturnValueType.getValue();

            if (retVal instanceof OiscfObject) {
                String sMsg = getDisplayName() + OisrbResourceLoader.getString("S_QUERY") +
                        OisrbResourceLoader.getString("S_DEFAULTRETURN_NOTSPECIFIED");

                OiscuErrorInformation err =
                        new OiscuErrorInformation(this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            }
        }

        OiscuUniqueVector args = null;

        // Blocks without a library check every stored property. Blocks with a library check only
        // the non-implicit arguments returned by getSupportedArguments.
        if (m_oiLibraryID == null) {
            args = this.m_vPropertyValuePair;
        } else {
            args = getSupportedArguments(comp);
        }

        int size = args.size();
        new OiscpALTokenSupplier(null);

        for (int i = 0; i < size; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) args.elementAt(i);

            // special case where if it's an object and it is not optional, it displays an
            // error for unassignment
            if ((opv.getValue() instanceof OiscfObject) &&
                !opv.isOptional()) {
                String resStr = null;
                // The message key depends on the library: the function message without one, the
                // query message with one.
                if (m_oiLibraryID == null) {
                    resStr = "S_FUNCTION_INOUT_UNASSIGNED";
                } else {
                    resStr = "S_QUERY_INOUT_UNASSIGNED";
                }

                String sMsg = OisrbResourceLoader.getString(resStr) +
                              getDisplayName() +
                              OisrbResourceLoader.getString("S_PROP") +
                              opv.getProperty();
                OiscuErrorInformation err =
                        new OiscuErrorInformation(this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            } else if (opv.getValue() instanceof OiscuExpression) {
                verifyPropertyValueExpression(comp, opv, aiFdbk, ml);
            }
        }
    }

    /**
     * When the expression has a non-null value and non-zero size, it is tokenized for comp and
     * parsed with the argument's value type, and the parse result replaces the property value.
     * Otherwise the expression checks its own code string. Lexical and parse failures are logged
     * against this block and are not thrown.
     */
    public void verifyPropertyValueExpression(OiscsInstallComponent comp,
                                              OiscfPropertyValue opv,
                                              int[] aiFdbk,
                                              OiscgIMessageListener ml) {
        OiscuExpression value = (OiscuExpression) opv.getValue();

        if ((value.getValue() != null) && (value.getSize() > 0)) {
            try {
                Vector tokens = OiscuHelper.tokenize(comp, value);
                OiscpALTokenSupplier supplier = new OiscpALTokenSupplier(tokens);
                OiscpALParser parser =
                        new OiscpALParser(comp,
                                          // no message listener for the tokenization phase
                                          null,
                                          // the argument may be an expression or a string literal
                                          false, opv.getValueType(), supplier,
                                          ml);

                // add in the method references for later verification that the methods are all valid
                parser.setInfoTable(OiscuHelper.getQueriesUsed(value));

                try {
                    // Only a successful parse replaces opv's value. On ParseException the old
                    // value stays and the message, prefixed with the display name, is logged.
                    opv.setValue(parser.Expressions(true, true, null));
                } catch (ParseException e) {
                    OiscuErrorInformation err =
                            new OiscuErrorInformation(this, 0,
                                                      getDisplayName() + " : " +
                                                      e.getMessage());
                    OiscuHelper.logError(err, ml, aiFdbk);
                }

                // Counts are added only when aiFdbk has exactly two slots, errors at index 0 and
                // warnings at index 1. Example: [3,1] with a parser reporting 2 errors and 0
                // warnings becomes [5,1].
                if ((aiFdbk != null) && (aiFdbk.length == 2)) {
                    aiFdbk[0] += parser.getErrors();
                    aiFdbk[1] += parser.getWarnings();
                }
            } catch (TokenMgrError e) {
                OiscuDebug.log(e);
                // Lexical errors are reported with the argument's property name formatted into the
                // message.
                Object[] errArgs =
                        new Object[] { opv.getProperty() };
                String sMsg = MessageFormat.format(OisrbResourceLoader.
                                                   getString("S_LEXICAL_ERROR_DIALOG_ARGUMENT"),
                                                   errArgs);
                OiscuErrorInformation err =
                        new OiscuErrorInformation(this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            }
        } else {
            try {
                value.verifyCodeString(comp, aiFdbk, ml, opv.getProperty());
            } catch (ParseException e) {
                OiscuErrorInformation err =
                        new OiscuErrorInformation(this, 0, e.getMessage());
                OiscuHelper.logError(err, ml, aiFdbk);
            } catch (TokenMgrError e) {
                Object[] errArgs =
                        new Object[] { opv.getProperty() };
                String sMsg = MessageFormat.format(OisrbResourceLoader.
                                                   getString("S_LEXICAL_ERROR_DIALOG_ARGUMENT"),
                                                   errArgs);
                OiscuErrorInformation err =
                        new OiscuErrorInformation(this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            }
        }
    }

    /**
     * These clean functions are for when a block part is deleted
     */
    public void cleanup() {
        int size = getArgumentsSize();

        for (int i = 0; i < size; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            if ((opv.getType() == OiscfPropertyValue.VARIABLE) &&
                (opv.getValue() instanceof OiscsVariable)) {
                OiscsVariable oVar = (OiscsVariable) opv.getValue();
            }
        }
    }

    /**
     * Adds the constants referenced by argument expressions, then by the return expression, to
     * vConstants. Other value types add nothing. A null vector returns at once, and the return
     * type must be non-null.
     */
    public void getConstantsUsed(Vector vConstants) {
        if (vConstants == null) {
            return;
        }

        // this is similar to the getRefVars but has constants as the main "variables"
        int nProperties = m_vPropertyValuePair.size();

        for (int i = 0; i < nProperties; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            Object value = opv.getValue();

            if (value instanceof OiscuExpression) {
                ((OiscuExpression) value).getConstantsUsed(vConstants);
            }
        }

        Object value = m_iReturnValueType.getValue();

        if (value instanceof OiscuExpression) {
            ((OiscuExpression) value).getConstantsUsed(vConstants);
        }
    }

    /**
     * Same walk as getConstantsUsed, collecting the queries the expressions use. The return type
     * must be non-null.
     */
    public void getQueriesUsed(Vector vQueries) {
        if (vQueries == null) {
            return;
        }

        // this is similar to the getRefVars but has queries as the main "variables"
        int nProperties = m_vPropertyValuePair.size();

        for (int i = 0; i < nProperties; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            Object value = opv.getValue();

            if (value instanceof OiscuExpression) {
                ((OiscuExpression) value).getQueriesUsed(vQueries);
            }
        }

        Object value = m_iReturnValueType.getValue();

        if (value instanceof OiscuExpression) {
            ((OiscuExpression) value).getQueriesUsed(vQueries);
        }
    }

    /**
     * Same walk as getConstantsUsed, collecting the functions the expressions use. The return type
     * must be non-null.
     */
    public void getFuncnsUsed(Vector vFunctions) {
        if (vFunctions == null) {
            return;
        }

        // this is similar to the getRefVars but has methods as the main "variables"
        int nProperties = m_vPropertyValuePair.size();

        for (int i = 0; i < nProperties; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            Object value = opv.getValue();

            if (value instanceof OiscuExpression) {
                ((OiscuExpression) value).getFuncnsUsed(vFunctions);
            }
        }

        Object value = m_iReturnValueType.getValue();

        if (value instanceof OiscuExpression) {
            ((OiscuExpression) value).getFuncnsUsed(vFunctions);
        }
    }

    /**
     * Method getRefVars adds the OiscsVariable objects referenced in any
     * properties of this functioncall/query to vrefvars.
     */
    public void getRefVars(OiscsInstallComponent comp,
                           OiscuUniqueVector vrefvars) {
        // Returns early only when both the properties and the return type are null.
        if ((this.m_vPropertyValuePair == null) &&
            (this.m_iReturnValueType == null)) {
            return;
        }

        Object o;
        // comp must be non-null, since its identifier manager is read before any property is
        // examined.
        OiscsIdentifierManager idenMgr = comp.getIdentifierManager();

        if (m_vPropertyValuePair != null) {
            for (int i = 0; i < m_vPropertyValuePair.size(); i++) {
                o = ((OiscfPropertyValue) m_vPropertyValuePair.elementAt(i)).getValue();

                // Variables are added directly, nested function and query wrappers recurse,
                // expressions delegate, and string values are scanned for %name% references to
                // known variables.
                if (o instanceof OiscsVariable) {
                    try {
                        vrefvars.addElement((OiscsVariable) o);
                    } catch (OiscuCannotAddException e) {}
                } else if (o instanceof OiscfFunctionWrapper) {
                    ((OiscfFunctionWrapper) o).getRefVars(comp, vrefvars);
                } else if (o instanceof OiscfQueryWrapper) {
                    ((OiscfQueryWrapper) o).getRefVars(comp, vrefvars);
                } else if (o instanceof OiscuExpression) {
                    ((OiscuExpression) o).getRefVars(comp, vrefvars);
                } else if (o instanceof String) {
                    String str = (String) o;
                    boolean varFound = false;
                    OiscuUniqueVector vars = idenMgr.getAllVariables();
                    OiscsVariable v;

                    if (vars != null) {
                        for (int j = 0; j < vars.size(); j++) {
                            v = (OiscsVariable) vars.elementAt(j);

                            // Example: the string "dir %HOME%/x" adds the variable whose display
                            // name is HOME. A duplicate refused by the unique vector is skipped.
                            if (str.indexOf("%" + v.getDisplayName() + "%") !=
                                -1) {
                                try {
                                    vrefvars.addElement(v);
                                } catch (OiscuCannotAddException excpn) {
                                    // just go on to the next one
                                }
                            }
                        }
                    }
                }
            }
        }

        // The return value gets the same handling, except that nested wrappers there are not
        // recursed into.
        if (m_iReturnValueType != null) {
            o = m_iReturnValueType.getValue();

            if (o instanceof OiscsVariable) {
                try {
                    vrefvars.addElement((OiscsVariable) o);
                } catch (OiscuCannotAddException e) {}
            } else if (o instanceof OiscuExpression) {
                ((OiscuExpression) o).getRefVars(comp, vrefvars);
            } else if (o instanceof String) {
                String str = (String) o;

                boolean varFound = false;
                OiscuUniqueVector vars = idenMgr.getAllVariables();
                OiscsVariable v;

                if (vars != null) {
                    for (int j = 0; j < vars.size(); j++) {
                        v = (OiscsVariable) vars.elementAt(j);

                        if (str.indexOf("%" + v.getDisplayName() + "%") != -1) {
                            try {
                                vrefvars.addElement(v);
                            } catch (OiscuCannotAddException excpn) {
                                // just go on to the next one
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method getRefLocalVars adds the OiscfLocal objects referenced in any
     * properties of this functioncall/query to vrefvars.
     */
    public void getRefLocalVars(OiscsInstallComponent comp,
                                OiscuUniqueVector vrefvars) {
        // Same walk as getRefVars, but it collects OiscfLocal values and does not scan strings.
        if ((this.m_vPropertyValuePair == null) &&
            (this.m_iReturnValueType == null)) {
            return;
        }

        Object o;
        OiscsIdentifierManager idenMgr = comp.getIdentifierManager();

        if (m_vPropertyValuePair != null) {
            for (int i = 0; i < m_vPropertyValuePair.size(); i++) {
                o = ((OiscfPropertyValue) m_vPropertyValuePair.elementAt(i)).getValue();

                if (o instanceof OiscfLocal) {
                    try {
                        vrefvars.addElement((OiscfLocal) o);
                    } catch (OiscuCannotAddException e) {}
                } else if (o instanceof OiscfFunctionWrapper) {
                    ((OiscfFunctionWrapper) o).getRefLocalVars(comp, vrefvars);
                } else if (o instanceof OiscfQueryWrapper) {
                    ((OiscfQueryWrapper) o).getRefLocalVars(comp, vrefvars);
                } else if (o instanceof OiscuExpression) {
                    ((OiscuExpression) o).getRefLocalVars(comp, vrefvars);
                }
            }
        }

        if (m_iReturnValueType != null) {
            o = m_iReturnValueType.getValue();

            if (o instanceof OiscfLocal) {
                try {
                    vrefvars.addElement((OiscfLocal) o);
                } catch (OiscuCannotAddException e) {}
            } else if (o instanceof OiscuExpression) {
                ((OiscuExpression) o).getRefLocalVars(comp, vrefvars);
            }
        }
    }

    /**
     * Method getRefExprns adds the OiscuExpression objects referenced in any
     * properties of this functioncall/query to vrefexprns.
     */
    public void getRefExprns(OiscsInstallComponent comp, Vector vrefexprns) {
        // Only OiscuExpression values are added, and nested wrappers recurse. vrefexprns is a
        // plain Vector, so the same expression can be added more than once.
        if ((this.m_vPropertyValuePair == null) &&
            (this.m_iReturnValueType == null)) {
            return;
        }

        Object o;

        if (m_vPropertyValuePair != null) {
            for (int i = 0; i < m_vPropertyValuePair.size(); i++) {
                o = ((OiscfPropertyValue) m_vPropertyValuePair.elementAt(i)).getValue();

                if (o instanceof OiscsVariable) {
                } else if (o instanceof OiscfFunctionWrapper) {
                    ((OiscfFunctionWrapper) o).getRefExprns(comp, vrefexprns);
                } else if (o instanceof OiscfQueryWrapper) {
                    ((OiscfQueryWrapper) o).getRefExprns(comp, vrefexprns);
                } else if (o instanceof OiscuExpression) {
                    vrefexprns.addElement(o);
                } else if (o instanceof String) {
                }
            }
        }

        if (m_iReturnValueType != null) {
            o = m_iReturnValueType.getValue();

            if (o instanceof OiscsVariable) {
            } else if (o instanceof OiscuExpression) {
                vrefexprns.addElement(o);
            } else if (o instanceof String) {
            }
        }
    }

    /**
     * Method getSupportedArguments.
     * 
     * @return the arguments supported by the component.
     */
    public OiscuUniqueVector getSupportedArguments(OiscsInstallComponent oComponent) {
        // The component is not read; the result is the non-implicit arguments.
        return getSupportedArguments(oComponent, false);
    }

    public OiscuUniqueVector getSupportedArguments(OiscsInstallComponent oComponent,
                                                   boolean bReturnImplicit) {
        return getArguments(bReturnImplicit);
    }

    /**
     * Returns a new unique vector holding the stored property objects themselves, not copies.
     * Implicit properties are left out unless bReturnImplicit is true. Example: properties [a
     * (implicit), b] give [b] for false and [a, b] for true.
     */
    public OiscuUniqueVector getArguments(boolean bReturnImplicit) {
        boolean bLidNull = (getLibraryID() == null);

        if (bLidNull == false) {
            OiscfCatalog catalog = OiscfCatalog.getCatalog();

            try {
                //	check to see if the lid belongs to a recognized library
                catalog.getAlias(getLibraryID());
                bLidNull = false;
            } catch (OiscuNoSuchObjectException e) {
                bLidNull = true;
            }
        }

        int iNumArgs = m_vPropertyValuePair.size();
        OiscuUniqueVector vSupportedPlatforms =
                new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");

        for (int i = 0; i < iNumArgs; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            if (opv.isImplicit() == false || bReturnImplicit == true) {
                try {
                    vSupportedPlatforms.addElement(opv);
                } catch (OiscuCannotAddException e) {
                    OiscuDebug.log(e);
                }
            }
        }

        return vSupportedPlatforms;
    }

    public OiscuUniqueVector getArguments() {
        return getArguments(false);
    }

    /**
     * The platform list is not read; the result is the same as getArguments(bReturnImplicit).
     */
    public OiscuUniqueVector getSupportedArguments(int[] aSupportedPlatforms,
                                                   boolean bReturnImplicit) {
        return getArguments(bReturnImplicit);
    }

    /**
     * Method getMinSupportedPlatforms answers the platforms supported both by
     * this block and by the passed list.
     * 
     * @param aSupportedPlatforms
     */
    protected OiscuUniqueVector getMinSupportedPlatforms(int[] aSupportedPlatforms) {
        // Example: block platforms {1,2} and passed {2,3} give [2]. A duplicate refused by the
        // unique vector is ignored.
        OiscuUniqueVector vActionSupportedPlatforms =
                new OiscuUniqueVector("java.lang.Integer");

        for (int i = 0; i < m_aPlatforms.length; i++) {
            for (int j = 0; j < aSupportedPlatforms.length; j++) {
                if (m_aPlatforms[i] == aSupportedPlatforms[j]) {
                    // if we are supported, the add it to the list

                    try {
                        vActionSupportedPlatforms.addElement(new
                                                             Integer(m_aPlatforms[i]));
                    } catch (OiscuCannotAddException e) {}
                }
            }
        }

        return vActionSupportedPlatforms;
    }

    /**
     * Method canBeAdded. This tells if this object can be added to a Component
     * of not.
     * 
     * @param oComponent
     * @return boolean if it can be added.
     */
    public boolean canBeAdded(OiscsInstallComponent oComponent) {
        // check out the supported platforms
        int[] aCompPlatforms = oComponent.getPlatforms();

        // Returns true at the first platform shared with the component. An empty platform list on
        // either side gives false.
        for (int i = 0; i < m_aPlatforms.length; i++) {
            for (int j = 0; j < aCompPlatforms.length; j++) {
                if (m_aPlatforms[i] == aCompPlatforms[j]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Called before an observed property changes; vetoes the change by
     * throwing an exception.
     * 
     * @param propname
     * @param old
     * @param newValue
     * @exception OiscuCantChngPropExcpn
     *                thrown in case the change in property is not allowed.
     */
    public void propertyChanging(int propname, Object old, Object newValue)
            throws OiscuCantChngPropExcpn {
        // check to make sure that this oisobj is not a constant or var
        switch (propname) {
            // For these two codes the change is vetoed when the old value is a variable or a
            // constant. Any other old value lets it pass.
            case 600:
            case 699:

                if (old instanceof OiscsVariable) {
                    throw new OiscuCantChngPropExcpn(getDisplayName() +
                                                     ": " +
                                                     OisrbResourceLoader.
                                                         getString("S_VARIABLE_BEING_REFERENCED"));
                }

                else if (old instanceof OiscsConstant) {
                    throw new OiscuCantChngPropExcpn(getDisplayName() +
                                                     ": " +
                                                     OisrbResourceLoader.
                                                         getString("S_CONSTANT_BEING_REFERENCED"));
                }

                break;

            // For this code the old value is the component and the new value its new platform
            // array.
            case 105:
                changingCompPlatforms((OiscsInstallComponent) old, (int[]) newValue);
                break;

            // A rename rewrites string references and never vetoes.
            case 601:
                // check if this name change is okay
                changingIdenName((OiscsIdentifier) old, (String) newValue);
                break;

            // A type change is always vetoed, since changingIdenType always throws.
            case 602:
                changingIdenType((OiscsIdentifier) old, ((Integer) newValue).intValue());
                break;

            default:
                break;
        }
    }

    protected void changingCompPlatforms(OiscsInstallComponent c,
                                         int[] aPlatforms)
            throws OiscuCantChngPropExcpn {
        // first get the minimum supported platforms
        int iNumArgs = m_vPropertyValuePair.size();
        // Platforms shared by this block and the new component platforms.
        OiscuUniqueVector vActionSupportedPlatforms =
                getMinSupportedPlatforms(aPlatforms);
        boolean bArgSupported = false;

        for (int i = 0; i < iNumArgs; i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

            // Each variable argument is first detached from its identifier. It is attached again
            // below only if the argument is supported on a shared platform and the identifier's
            // type still equals the argument's value type.
            if (opv.getType() == OiscfPropertyValue.VARIABLE) {
                ((OiscsIdentifier) opv.getValue()).removeObserver(this);
            }

            bArgSupported = false;

            for (int j = 0; j < vActionSupportedPlatforms.size(); j++) {
                if (opv.isArgumentSupportedOnPlatform(((Integer) vActionSupportedPlatforms.elementAt(j)))) {
                    bArgSupported = true;
                }
            }

            if (bArgSupported == true) {
                if (opv.getType() == OiscfPropertyValue.VARIABLE) {
                    // make sure that the type of the value matches the spec for the value type
                    if (((OiscsIdentifier) opv.getValue()).getType() == opv.getValueType()) {
                        ((OiscsIdentifier) opv.getValue()).addObserver(this);
                    } else {
                        // On a type mismatch the value is replaced by a new OiscfObject, which
                        // verify reports as unassigned for a required argument.
                        opv.setValue(new OiscfObject());
                    }
                } else if (opv.getType() == OiscfPropertyValue.LITERAL) {
                }
            }
        }

        // The veto is thrown only after the argument loop, so when no platform is shared the
        // observers and values have already been changed.
        if (vActionSupportedPlatforms.size() == 0) {
            throw new OiscuCantChngPropExcpn(OisrbResourceLoader.
                                             getString("S_QUERY_NOT_SUPPORTED"));
        }
    }

    protected void changingIdenName(OiscsIdentifier v, String name)
            throws OiscuCantChngPropExcpn {
        boolean bError = false;
        Enumeration enumeration = elements();
        OiscfPropertyValue opv;

        while (enumeration.hasMoreElements()) {
            opv = (OiscfPropertyValue) enumeration.nextElement();
            String parameter, newValue = new String("");

            // Only literal arguments of string type that hold a String value are rewritten.
            if ((opv.getType() == OiscfPropertyValue.LITERAL) &&
                (opv.getValueType() == OiscsIdentifier.STRING) &&
                (opv.getValue() instanceof String)) {
                boolean bSubstrFound = true;
                parameter = (String) opv.getValue();

                // replace every %oldname% reference with %name%
                do {
                    // Each pass searches from the start and replaces the first match. Example:
                    // renaming HOME to BASE in "%HOME%/a;%HOME%" gives "%BASE%/a;%BASE%" after two
                    // passes, and a third pass finds no match.
                    String varStr = "%" + v.getDisplayName() + "%";
                    int index = parameter.indexOf(varStr);

                    if (index != -1) {
                        newValue = parameter.substring(0, index) +
                                   "%" + name + "%" +
                                   parameter.substring(index + varStr.length());
                        parameter = newValue;
                    } else {
                        bSubstrFound = false;
                    }
                } while (bSubstrFound);

                // The value is written back even when no reference was found.
                opv.setValue(parameter);
            }
        }
    }

    /**
     * Always throws. The message is empty when the identifier is neither a variable nor a
     * constant.
     */
    protected void changingIdenType(OiscsIdentifier v, int type)
            throws OiscuCantChngPropExcpn {
        String error = "";

        if (v instanceof OiscsVariable) {
            error =
                    OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
        } else if (v instanceof OiscsConstant) {
            error =
                    OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
        }

        throw new OiscuCantChngPropExcpn(error);
    }

    public boolean isExternal() {
        return false;
    }

    // impl interface OiscsIObserver
    public int[] getObservedList() {
        return s_aiObserve;
    }

    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd) {
        // if already registered, remove the old registration before adding again
        if (m_bRegistered && bAdd) {
            // Before adding again, the earlier registration is removed so observers are not
            // registered twice.
            registerObserver(oComp, false);
        }

        // Makes sure the container exists before expressions are tied to it.
        m_oLWContainer = getLWContainer();

        // With no properties the method returns before m_bRegistered is updated.
        if (m_vPropertyValuePair == null) {
            return;
        }

        for (int i = 0; i < m_vPropertyValuePair.size(); i++) {
            OiscfPropertyValue opv =
                    (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);
            registerPropertyValue(oComp, bAdd, opv);
        }

        // Only query wrappers also register the return value, add the container itself as a
        // component observer, and register the error-message expressions of their exception
        // handlers.
        if (this instanceof OiscfQueryWrapper) {
            if (m_iReturnValueType != null) {
                registerPropertyValue(oComp, bAdd, m_iReturnValueType);
            }

            if (bAdd) {
                oComp.addObserver(m_oLWContainer);
            } else {
                oComp.removeObserver(m_oLWContainer);
            }

            if (m_vExceptionHandlingInfo != null) {
                int nExcpns = m_vExceptionHandlingInfo.size();

                for (int i = 0; i < nExcpns; i++) {
                    OiscfPropertyValue opv =
                            (OiscfPropertyValue) m_vExceptionHandlingInfo.elementAt(i);
                    Object value = opv.getValue();

                    if (value instanceof OiscfExcpnHndlrWrapper) {
                        OiscuExpression oErrorMsgExpr =
                                ((OiscfExcpnHndlrWrapper) value).getErrorMesgExpression();

                        if (oErrorMsgExpr != null) {
                            oErrorMsgExpr.setLWContainer(m_oLWContainer);
                            oErrorMsgExpr.registerObserver(oComp, bAdd);
                        }
                    }
                }
            }
        }

        // Records the final state, so a later add knows to unregister first.
        m_bRegistered = bAdd;
    }

    /**
     * Only expression values are tied to the container and registered with the component. Null
     * properties, null values and other value types are ignored.
     */
    protected void registerPropertyValue(OiscsInstallComponent oComp,
                                         boolean bAdd, OiscfPropertyValue opv) {
        if (opv == null) {
            return;
        }

        Object v = opv.getValue();

        if (v == null) {
            return;
        }

        m_oLWContainer = getLWContainer();

        if (v instanceof OiscuExpression) {
            ((OiscuExpression) v).setLWContainer(m_oLWContainer);
            ((OiscuExpression) v).registerObserver(oComp, bAdd);
        }
    }

    public OiscsLWContainer getLWContainer() {
        // only need to create it the first time around
        if (m_oLWContainer != null) {
            return m_oLWContainer;
        }

        String sName = getBlockName();
        int iContainerType = 5;
        m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
        return m_oLWContainer;
    }

    public void updateLWContainer(OiscsLWContainer oLWContainer) {
        // Renames the given container to this block's name. It does not store the container in
        // this wrapper.
        oLWContainer.setName(getBlockName());
    }

    public void setLWContainer(OiscsLWContainer oLWContainer) {
        // getLWContainer then returns this container instead of creating one.
        m_oLWContainer = oLWContainer;
    }

    // ----------------------------------------------------------------------------
    // @see java.io.Serializable
    // ----------------------------------------------------------------------------
    public void initReadObject(Object oHint) {
        // A stream without platforms gets an empty array, and the library ID is dropped, making
        // the block library-less.
        if (m_aPlatforms == null) {
            m_aPlatforms = new int[0];
            m_oiLibraryID = null;
        }

        // A missing alias for a library block is restored from the catalog, else from the jar or
        // generic placeholder.
        if ((m_oiLibraryID != null) && (m_sLibAlias == null)) {
            try {
                m_sLibAlias =
                        OiscfCatalog.getCatalog().getAlias(getLibraryID());
            } catch (OiscuNoSuchObjectException e) {
                if (getJarName() != null)
                    m_sLibAlias = "<alias for " + getJarName() + ">";
                else {
                    m_sLibAlias = "<alias for query>";
                }
            }
        }
    }

    /**
     * Java serialization calls this private hook. defaultReadObject restores the non-transient
     * fields, then initReadObject fills in the defaults.
     */
    private void readObject(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        inputStream.defaultReadObject();
        initReadObject(null);
    }

    // ----------------------------------------------------------------------------
    // @see oracle.sysman.ois.oisc.oiscs.OiscsICopiable
    // ----------------------------------------------------------------------------
    public abstract OiscsICopiable createCopy(OiscsInstallComponent oComp,
                                              Vector vCopies, Vector vObjects,
                                              OiscmThreadStatus ord_oThreadStatus)
            throws OiscmAbortException;
}
