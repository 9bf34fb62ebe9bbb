/*
 * Wraps one installer function as a query-style object: createFunctionWrapper builds it from an
 * OiilActionInfo, turning each action argument into an OiscfPropertyValue and the action's return
 * type into a separate return-type property. findFunction looks that action info up by name in the
 * shared functions list, so the usual path is findFunction followed by createFunctionWrapper.
 * Copies come from clone, copyFrom or createCopy, and createCopy rebuilds the library data, the
 * strings and every property for a new component context. toString renders the wrapper as editable
 * script text through OiscpTokenizer.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiid.OiidFunctionsList;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OiscfFunctionWrapper
        extends
            OiscfFnQueryBaseWrapper
        implements
            Cloneable
{
    static final long  serialVersionUID = -1279230877681222466L;
    /**
     * Set only by createCopy, which carries it over to the copy; no other method here reads or
     * writes it.
     */
    private int        m_nID;
    private String     m_functionName   = "no functionName";

    public void copyFrom(OiscsInstallComponent oComp, OiscfFunctionWrapper ofw)
    {
        // The inherited copy and the name copy both run between registerObserver(oComp, false) and
        // registerObserver(oComp, true); keep any new field copies inside that pair.
        registerObserver(oComp, false);
        super.copyFrom(oComp, ofw);
        m_functionName = new String(ofw.m_functionName);
        registerObserver(oComp, true);
    }

    @Override
    public synchronized Object clone()
    {
        // Only the function name gets a new String here; every other field is whatever the
        // inherited clone produces.
        OiscfFunctionWrapper ofw = (OiscfFunctionWrapper) super.clone();
        ofw.m_functionName = new String(m_functionName);
        return ofw;
    }

    public OiscfFunctionWrapper(String fName)
    {
        // The function name is passed for the last three base constructor arguments and null for
        // the first, so query name and function name start out equal.
        super(null, fName, fName, fName);
        m_functionName = new String(fName);
    }

    public String getFunctionName()
    {
        return m_functionName;
    }

    public int getLibraryType()
    {
        // Every wrapper of this class reports -1.
        return -1;
    }

    /**
     * create a function wrapper object 
     * depending on the information received,
     * creates and return the object.
     * @param fName - function Name
     * @param oai - Action info object
     */
    public static OiscfFunctionWrapper createFunctionWrapper(String fName,
                                                             OiilActionInfo oai)
    {
        // If the constructor itself throws, ofw stays null and the method returns null.
        OiscfFunctionWrapper ofw = null;
        try
        {
            ofw = new OiscfFunctionWrapper(fName);

            // set arguments
            int size = oai.getNumberOfArguments();
            // Each action argument becomes one property in argument order, keeping its name,
            // optional flag, description, internal name and implicit flag.
            for (int i = 0; i < size; i++)
            {
                OiilActionArg arg = oai.getArgument(i);

                OiscfPropertyValue opv = new OiscfPropertyValue(arg.getName(),
                                                                arg.isOptional());
                // No value is known when the wrapper is built, so an OiscfObject placeholder goes
                // in and the value type comes from converting the argument's type with
                // OiscsVariable.toAjantaVarType.
                opv.setValue(new OiscfObject());
                opv.setValueType(OiscsVariable.toAjantaVarType(arg.getType()));
                opv.setType(-1);
                opv.setDescription(arg.getDescription());
                opv.setInternalName(arg.getInternalName());
                opv.setImplicit(arg.isImplicit());
                ofw.setProperty(opv);
            }

            // set the return type.
            OiscfPropertyValue retType = new OiscfPropertyValue("ReturnType");
            retType.setValue(new OiscfObject());
            retType.setValueType(OiscsVariable.toAjantaVarType(oai
                    .getReturnType()));
            retType.setType(-1);
            ofw.setReturnType(retType);
        }
        catch (Exception e)
        {
            // Failures are only logged, and the caller gets the wrapper as far as it was filled;
            // for example, a null oai fails at getNumberOfArguments and yields a wrapper with no
            // arguments and no return type.
            OiscuDebug.log(e);
        }
        return ofw;
    }

    public String toString()
    {
        OiscpTokenizer tokenizer = new OiscpTokenizer();

        return tokenizer.getEditableString(this);
    }

    public String toString(OiscsInstallComponent oComp)
    {
        return toString();
    }

    /**
     * finds a function name having given name
     * returns the particular action info.
     */
    public static OiilActionInfo findFunction(String fnName)
            throws OiscuNoSuchObjectException
    {
        OiidFunctionsList fList = new OiidFunctionsList();
        fList = OiidFunctionsList.getFunctionsList();
        Enumeration categories = fList.getCategories();

        // Categories are searched in the order the list enumerates them, and the first match wins,
        // so a name that exists in two categories resolves to the earlier one.
        while (categories.hasMoreElements())
        {
            String catName = (String) categories.nextElement();

            OiilActionTable table = fList.getFnsOfCategory(catName);
            Enumeration action = table.getAllActionElements();

            while (action.hasMoreElements())
            {
                OiilActionInfo aInfo = (OiilActionInfo) action.nextElement();

                // Actions that are not visible are skipped even when the name matches; the name
                // test ignores case, so "copyfile" finds "CopyFile".
                if (aInfo.isVisible()
                        && aInfo.getName().equalsIgnoreCase(fnName))
                {
                    return aInfo;
                }
            }
        }

        // Reached only when no visible action in any category has the name; the message key is
        // passed with null for the other two arguments.
        throw new OiscuNoSuchObjectException("S_ILLEGAL_FUNCN_NAME",
                                             null,
                                             null);
    }

    /**
     * returns a copy of the function object
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oComp,
                                     Vector vNameTables,
                                     Vector vMLs,
                                     OiscmThreadStatus oThreadStatus)
            throws OiscmAbortException
    {
        // The status check comes before any copying, so an abort reported through
        // OiscmAbortException leaves no partial copy behind.
        oThreadStatus.canContinue();

        // The copy starts from the query name, and the fields below then overwrite what the
        // constructor set.
        OiscfFunctionWrapper oFuncnCopy = new OiscfFunctionWrapper(this
                .getQueryName());

        OiiiLibraryID oLibID = this.getLibraryID();
        if (oLibID != null)
        {
            // Versions are rebuilt from their string form, so the copy's library ID gets its own
            // version objects; the platform vector is cloned, which copies the vector but not its
            // elements.
            OiiiVersion ver = new OiiiVersion(oLibID.getVersion().toString());
            OiiiVersion replaceVer = new OiiiVersion(oLibID.getReplaceVersion()
                    .toString());
            Vector plats = (Vector) oLibID.getPlatforms().clone();
            OiiiLibraryID newLid = new OiiiLibraryID(new String(oLibID
                    .getName()), ver, plats, replaceVer);
            oFuncnCopy.setLibID(newLid);

            // The platform codes are copied only when a library ID exists; otherwise the copy
            // keeps the array its constructor produced.
            int size = m_aPlatforms.length;
            oFuncnCopy.m_aPlatforms = new int[size];

            for (int i = 0; i < size; i++)
            {
                oFuncnCopy.m_aPlatforms[i] = this.m_aPlatforms[i];
            }
        }
        if (m_sLibAlias != null)
        {
            oFuncnCopy.m_sLibAlias = new String(m_sLibAlias);
        }
        else
        {
            oFuncnCopy.m_sLibAlias = null;
        }
        if (m_sJarName != null)
        {
            oFuncnCopy.m_sJarName = new String(m_sJarName);
        }
        else
        {
            oFuncnCopy.m_sJarName = null;
        }
        if (m_sQueryName != null)
        {
            oFuncnCopy.m_sQueryName = new String(m_sQueryName);
        }
        else
        {
            oFuncnCopy.m_sQueryName = null;
        }
        if (m_sBlockName != null)
        {
            oFuncnCopy.m_sBlockName = new String(m_sBlockName);
        }
        else
        {
            oFuncnCopy.m_sBlockName = null;
        }
        oFuncnCopy.m_nID = this.m_nID;
        if (m_sDescription != null)
        {
            oFuncnCopy.m_sDescription = new String(m_sDescription);
        }
        else
        {
            // A null description becomes an empty string in the copy, unlike the other string
            // fields, which stay null.
            oFuncnCopy.m_sDescription = new String();
        }

        // The return-type property is copied with the same context, so m_iReturnValueType must be
        // set before createCopy is called.
        oFuncnCopy.m_iReturnValueType = (OiscfPropertyValue) m_iReturnValueType
                .createCopy(oComp, vNameTables, vMLs, oThreadStatus);

        int iSize = m_vPropertyValuePair.size();

        // A fresh vector replaces the one from the constructor, so setProperty below fills a list
        // that shares nothing with this object.
        oFuncnCopy.m_vPropertyValuePair = new OiscuUniqueVector(OiscfPropertyValue.class
                                                                        .getName(),
                                                                iSize,
                                                                2);

        for (int i = 0; i < iSize; i++)
        {
            try
            {
                OiscfPropertyValue opv = (OiscfPropertyValue) this.m_vPropertyValuePair
                        .elementAt(i);

                oFuncnCopy.setProperty((OiscfPropertyValue) opv.createCopy(oComp,
                                                                           vNameTables,
                                                                           vMLs,
                                                                           oThreadStatus));
            }
            catch (OiscuCannotAddException e)
            {
                // A property that cannot be copied or added is logged and left out, so the copy
                // can end up with fewer properties than the original.
                OiscuDebug.log(e);
            }
            catch (OiscuTextException e)
            {
                OiscuDebug.log(e);
            }
        }
        return (OiscsICopiable) oFuncnCopy;
    }
}
