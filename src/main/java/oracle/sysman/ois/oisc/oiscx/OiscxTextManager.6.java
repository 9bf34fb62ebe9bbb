package oracle.sysman.ois.oisc.oiscx;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscxTextManager extends OiscxTextManagerBase
{


    /////////////////////////////////////////////////////////////////////
    ////
    ////     Dependees
    ////
    /////////////////////////////////////////////////////////////////////


    /* Reads the dependee section named by each entry of vDependees, builds
       its install IDs and variable associations, checks it against the
       component and returns a table of OiscsPatchDependeeInfo keyed by the
       dependee's internal name. Problems found are logged. */
    private static Hashtable resolveCompatibleDependees (OiscsPatch oComponent,
                                                    Hashtable oAllSections,
                                                    Hashtable oAllSysData,
                                                    Vector vDependees)
            throws OiscuFatalException
    {
        int nDeps = vDependees.size();
        OiscuDebug.log("Dependees size in resolveCompatibleDependees: " + nDeps);
        // An empty dependee list returns an empty table at once, so callers never receive null.
        if (nDeps == 0)
            return new Hashtable();
        Hashtable oDepInfoTable = new Hashtable(nDeps);
        Vector vDepInfo = new Vector(nDeps);
        String sIntName;

        for (int i=0; i<nDeps; i++)
        {
            sIntName = (String)vDependees.elementAt(i);
            Hashtable oDependee = (Hashtable)oAllSections.get(sIntName);
            if (oDependee!=null)
            {
                String sCompIntName=null;
                String sVersion=null;
                String sPatchUpgradedDependeeVersion=null;
                Vector vPlats = null;

                // Get the Name
                OiscxTextINIValue oVal =
                       (OiscxTextINIValue)oDependee.get("Name");
                if (oVal!=null)
                    sCompIntName = (String)oVal.getValue();
                else {
                    String [] asElems = {"Name", sIntName};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
                    asElems = null;
                }

                // Get the Base_Version
                oVal = (OiscxTextINIValue)oDependee.get("Base_Version");
                if (oVal!=null) {
                    sVersion = (String)oVal.getValue();
                    if (OiiiVersion.validate(sVersion) == false) {
                        String [] asElems = {sVersion, sIntName};
                        logErr("S_TEXT_DEPENDEE_BASEVERSION_NOT_VALID", asElems, 0, true);
                    }
                }
                else {
                    String [] asElems = {"Base_Version", sIntName};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
                    asElems = null;
                }

                // Get the Version and upgrade patch dependee if needed
                oVal = (OiscxTextINIValue)oDependee.get("Version");
                if (oVal!=null) {
                    sPatchUpgradedDependeeVersion = (String)oVal.getValue();
                    if (OiiiVersion.validate(sPatchUpgradedDependeeVersion) == false) {
                        String [] asElems = {sPatchUpgradedDependeeVersion, sIntName};
                        logErr("S_TEXT_DEPENDEE_VERSION_NOT_VALID", asElems, 0, true);
                    }
                }

                // Get the Platforms
                oVal = (OiscxTextINIValue)oDependee.get("Platforms");
                if (oVal!=null)
                {
                    try {
                        vPlats = getPlatformsFromPlatString (oVal, null);
                    } catch (OiscuTextException e) {
                        logErr(e);
                        logErr("S_TEXT_DEPENDEE_PLATFORMS_NOT_VALID", 0, true);
                    }
                }
                else {
                    String [] asElems = {"Platforms", sIntName};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
                    asElems = null;
                }

                // Note here: sPatchUpgradedDependeeVersion is fine to be null
                OiiiCompInstallID oID = null;
                OiiiCompInstallID oBaseID = null;
                String sVer = null;
                // IDs are built only when Name, Base_Version and Platforms were all read.
                // Otherwise oID stays null and the dependee is skipped further down with no
                // further message, because the missing field was already logged. An invalid
                // version string is logged but does not stop the IDs from being built.
                if ((sCompIntName != null) && (vPlats != null) && (sVersion != null)) {
                    // oID carries Version when it is given and Base_Version otherwise. oBaseID
                    // always carries Base_Version. For example, Base_Version 1.0 with Version 1.2
                    // gives oID at 1.2 and oBaseID at 1.0. Without Version, both are 1.0.
                    if (sPatchUpgradedDependeeVersion != null)
                        sVer = sPatchUpgradedDependeeVersion;
                    else
                        sVer = sVersion;
                    // Both IDs share the name, platforms and trailing arguments, so only the
                    // version differs between them.
                    oID = new OiiiCompInstallID(sCompIntName, new OiiiVersion(sVer), vPlats, new OiiiVersion("0"), 1, 0, 0);
                    oBaseID = new OiiiCompInstallID(sCompIntName, new OiiiVersion(sVersion), vPlats, new OiiiVersion("0"), 1, 0, 0);
                }

                oVal = (OiscxTextINIValue)oDependee.get("Location");
                // The location defaults to "." when Location is absent. A value not ending in
                // ".prp" in any letter case also falls back to "." below. For example,
                // "stage/Comp.PRP" is kept, while "stage/comp" becomes ".".
                String slocation = ".";
                if (oVal!=null) {
                    slocation = (String)oVal.getValue();
                    // keep the location only if it names a .prp file
                    if (slocation != null) {
                        String temp = slocation.toLowerCase();
                        if (!temp.endsWith(".prp"))
                            slocation = ".";
                    }
                }

                if (oID!=null)
                {
                    Hashtable oDepVarsTable = null;
                    // get the OiscsVariableAssociation info for the dependee
                    oVal = (OiscxTextINIValue)oDependee.get("VariableAssociation");
                    if (oVal!=null) {
                        Object oDepVars = null;
                        oDepVars = oVal.getValue();
                        // An empty Vector is turned into an empty table, so it counts as "no
                        // associations" rather than an error. A non-empty Vector is logged as
                        // badly formatted and leaves oDepVarsTable null. Any other value type also
                        // leaves it null, without a message.
                        if (oDepVars instanceof Hashtable)
                            oDepVarsTable = (Hashtable)oDepVars;
                        else
                        if (oDepVars instanceof Vector) {
                            Vector vDepVars = (Vector) oDepVars;
                            if (vDepVars.size() == 0)
                                oDepVarsTable = new Hashtable(1);
                            else {
                                String [] asElems = {sIntName};
                                logErr("S_TEXT_VARASSOC_FORMAT_INVALID", asElems, 0, true);
                            }
                        }
                    }
                    OiscsComponentPathInfo oDepInfo = new OiscsComponentPathInfo(sCompIntName, slocation, oID);
                    OiscsComponentPathInfo oBaseDepInfo = new OiscsComponentPathInfo(sCompIntName, slocation, oBaseID);
                    oDepInfo.setDepIntName(sIntName);
                    oBaseDepInfo.setDepIntName(sIntName);

                    Vector vOutErrors = new Vector(2,2);
                    // Both path infos report into one error vector, which is logged once after
                    // both calls.
                    oDepInfo.setupDepVarAssoc(oDepVarsTable, vOutErrors, oComponent);
                    oBaseDepInfo.setupDepVarAssoc(oDepVarsTable, vOutErrors, oComponent);
                    if (vOutErrors.size() > 0)
                        logErr(vOutErrors);

                    // resolve the dependee's compatibilities amongst themselves
                    // and between the component itself
                    OiiiCompInstallID oCompID = oComponent.getBaseID();
                    // The checks use oDepInfo, which carries the Version value when given. A
                    // rejected dependee is left out of oDepInfoTable, so any group that lists it
                    // will also report S_TEXT_DEP_GROUP_MISSING_DEPENDEE.
                    if (isOKToAddDependee(oCompID, vDepInfo, oDepInfo) == false) {
                        String [] asElems = {sIntName};
                        logErr("S_TEXT_INCORRECT_DEPENDEE", asElems, 0, true);
                    }
                    else {
                        try {
                        // The patch info is built from the Base_Version path info. The Version
                        // value, when present, is applied afterwards through
                        // upgradeDependeeVersion.
                        OiscsPatchDependeeInfo oPatchDependeeInfo = new OiscsPatchDependeeInfo(oBaseDepInfo);
                        if (sPatchUpgradedDependeeVersion != null) {
                            oPatchDependeeInfo.upgradeDependeeVersion(sPatchUpgradedDependeeVersion);
                        }
                        // Variable associations are set up again on the dependee the patch info
                        // holds after any upgrade.
                        oPatchDependeeInfo.getDependee().setupDepVarAssoc(oDepVarsTable, vOutErrors, oComponent);
                        vDepInfo.addElement(oDepInfo);
                        // The table is keyed by the section name, not the component name. If a
                        // section name is listed twice, the later entry replaces the earlier one.
                        oDepInfoTable.put(sIntName, oPatchDependeeInfo);
                        } catch (OiscuTextException e) { logErr(e); }
                    }
                }
            }
            else
            {
                String [] asElems = {sIntName};
                logErr("S_TEXT_MISSING_DEPENDEE_SECTION", asElems, 0, true);
            }
        }

        return oDepInfoTable;
    }

    /**
     * Accepts a dependee only if all of these hold: it has an ID, its name differs from the
     * component's, neither ID is compatible with the other, it lists at least one platform, and it
     * shares at least one platform with the component. Each rejection logs its own message.
     */
    private static boolean isOKToAddDependee (OiiiCompInstallID oCompID,
                                                Vector vdepInfo,
                                                OiscsComponentPathInfo odepInfo)
    {
        OiiiCompInstallID oDepCompID = odepInfo.getDepID();
        if (oDepCompID == null)
            return false;

        /* Check if the dependee has the same name as the component */
        if (oDepCompID.getName().equals(oCompID.getName())) {
            String [] asElems = {odepInfo.getDepInternalName()};
            logErr("S_TEXT_COMPONENT_SELFDEPENDENT", asElems, 0, true);
            asElems = null;
            return false;
        }

        /* Check if these two components are compatible */
        if ( (oDepCompID.isCompatible(oCompID)) ||
             (oCompID.isCompatible(oDepCompID)) )
        {
            String [] asElems = {odepInfo.getDepInternalName()};
            logErr("S_TEXT_COMPAT_DEPENDEE", asElems, 0, true);
            asElems = null;
            return false;
        }

        /* Check that the dependee has platforms assigned */
        Vector vDepPlats = oDepCompID.getPlatforms();
        Vector vComplats = oCompID.getPlatforms();

        if (vDepPlats.size() == 0) {
            String [] asElems = {odepInfo.getDepInternalName()};
            logErr("S_TEXT_DEP_PLATFORMS_NOT_ASSIGNED", asElems, 0, true);
            asElems = null;
            return false;
        }

        /* Check if there is atleast one common platform between the component and its deps */
        int nDependentPlatforms = vComplats.size();
        boolean bCompatible = false;
        // Platforms are matched with Vector.contains, that is, by equals. If the component lists
        // no platforms, the loop never runs and the dependee is rejected as incompatible.
        for (int i = 0; i< nDependentPlatforms; i++) {
            if (vDepPlats.contains(vComplats.elementAt(i))) {
               bCompatible = true;
               break;
            }
        }
        if (bCompatible == true)
            return true;

        String [] asElems = {odepInfo.getDepInternalName()};
        logErr("S_TEXT_DEPENDEE_PLATFORMS_INCOMPATIBLE", asElems, 0, true);
        asElems = null;

        return false;
    }

    /* Checks each dependency group section: its type, its dependees and
       its name, and that the dependees of the required group are not
       listed in any other group. Problems found are logged. */
    private static void resolveDepGroups (OiscsInstallComponent oComponent, Hashtable oAllSections, Hashtable oAllSysData, Vector vDepGroups, Hashtable oDependeeInfoTable)
            throws OiscuFatalException
    {
        // Only the first group typed Required is remembered. Any later Required group is logged,
        // and the first one is kept for the cross-check at the end.
        boolean bFoundRequiredGroup = false;
        int nGroups = vDepGroups.size();
        String sRequiredGroup = null;

	    Vector vTextGroupsExtNames = new Vector(nGroups);
        for (int i=0; i<nGroups; i++)
        {
            String sGroupIntName = (String)vDepGroups.elementAt(i);
            Hashtable oGroupTable = (Hashtable)oAllSections.get(sGroupIntName);

            if (oGroupTable!=null)
            {

                // first process the type for this dep group
                String sType="";
                OiscxTextINIValue oVal = (OiscxTextINIValue)oGroupTable.get("Type");
                if (oVal!=null) {
                    sType = (String)oVal.getValue();
                    if (sType.equalsIgnoreCase("Required")) {
                        if (bFoundRequiredGroup == false) {
                            bFoundRequiredGroup = true;
                            sRequiredGroup = sGroupIntName;
                        }
                        else {
                            Object [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, oVal.getValue()};
                            logErr("S_TEXT_DEP_GROUP_TYPE_REQ_INVALID", asElems, 0, true);
                            asElems = null;
                        }
                    }
                    else if (sType.equalsIgnoreCase("Optional") ||
                          sType.equalsIgnoreCase("atLeastOne")) {
                        /* fine */
                    }
                    else {
                        Object [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, oVal.getValue()};
                        logErr("S_TEXT_DEP_GROUP_TYPE_INVALID", asElems, 0, true);
                        asElems = null;
                    }
                }
                else {
                    Object [] asElems = {sGroupIntName};
                    logErr("S_TEXT_DEP_GROUP_TYPE_INVALID2", asElems, 0, true);
                    asElems = null;
                }

                /* get the dependees and verify that the dep's listed actually exist
                   then see if these dep's arent compatible amongst themselves */
                oVal = (OiscxTextINIValue)oGroupTable.get("Dependees");
                int nDependees = 0;
                if (oVal!=null) {
                    Vector vDependees = (Vector)oVal.getValue();
                    nDependees = vDependees.size();
                    for (int j=0; j<nDependees; j++) {
                        String sDependee = (String)vDependees.elementAt(j);
                        if (oDependeeInfoTable.containsKey(sDependee) == false) {
                            String [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, sDependee};
                            logErr("S_TEXT_DEP_GROUP_MISSING_DEPENDEE", asElems, 0, true);
                            asElems = null;
                        }
                    }
                    // Each pair of listed dependees is compared once (k < j). A pair is flagged
                    // when both entries name the same section or when their completed IDs are
                    // compatible in either direction. Pairs where either completed ID is null are
                    // skipped.
                    for (int k=0; k<nDependees; k++) {
                        String sTempDependee = (String)vDependees.elementAt(k);
                        if (oDependeeInfoTable.containsKey(sTempDependee)) {
                            OiscsComponentPathInfo oTempDep = (OiscsComponentPathInfo)oDependeeInfoTable.get(sTempDependee);
                            OiiiCompInstallID oDepCompID = oTempDep.getDepID();
                            OiiiCompInstallID oDepCompID_new = getCompleteCompInstallID(oDepCompID);
                            for (int j=k+1; j<nDependees; j++) {
                                String sDependee = (String)vDependees.elementAt(j);
                                if (oDependeeInfoTable.containsKey(sDependee)) {
                                    OiscsComponentPathInfo oNextDep = (OiscsComponentPathInfo)oDependeeInfoTable.get(sDependee);
                                    OiiiCompInstallID oNextDepID_new = getCompleteCompInstallID(oNextDep.getDepID());
                                    if (oDepCompID_new != null && oNextDepID_new != null &&
                                        (oNextDep.getDepInternalName().equals(oTempDep.getDepInternalName()) ||
                                        (oDepCompID_new.isCompatible(oNextDepID_new)) ||
                                        (oNextDepID_new.isCompatible(oDepCompID_new)))) {
                                        String [] asElems = {oTempDep.getDepInternalName(), oNextDep.getDepInternalName(), sGroupIntName};
                                        logErr("S_TEXT_DEP_COMPATIBLE_WITH_ANOTHER", asElems, 0, true);
                                        asElems = null;
                                    }
                                }
                            }
                        }
                    }
                }
                else
                    nDependees = 0;

                // Only an atLeastOne group with no dependees is an error here. Required and
                // Optional groups may be empty. This message is logged with 1, where the others
                // use 0.
                if (nDependees == 0)
                {
                    // an atLeastOne group needs at least one dependee
                    if (sType.equalsIgnoreCase("atLeastOne"))
                    {
                        // incomplete dep group, flag an error
                        String [] asElems = {sGroupIntName};
                        logErr("S_TEXT_DEP_GROUP_ATLEASTONE_DEPENDEE", asElems, 1, true);
                        asElems = null;
                    }
                }

                // verify the dep group name is present and not used by another group
                oVal = (OiscxTextINIValue)oGroupTable.get("Name");
                if (oVal!=null) {
                    String sName = (String)oVal.getValue();
                    // Group names are compared exactly, case-sensitively. Only the first use of a
                    // name is recorded, so every later group reusing it is logged.
                    if (vTextGroupsExtNames.contains(sName)) {
                        Object [] asElems = {String.valueOf(oVal.getLineNumber()), sGroupIntName, oVal.getValue()};
                        logErr("S_TEXT_DEP_GROUP_DUPLICATE", asElems, 0, true);
                    }
                    else {
                        vTextGroupsExtNames.addElement(sName);
                    }
                }
                else {
                    String [] asElems = {sGroupIntName};
                    logErr("S_TEXT_DEP_GROUP_NAME_MISSING", asElems, 0, true);
                    asElems = null;
                }

            }

            else {

                String [] asElems = {sGroupIntName};
                logErr("S_TEXT_DEP_GROUP_MISSING_SECTION", asElems, 0, true);
                asElems = null;

            }

        } // loop to verify individual dep groups thru all listed dep groups

        // now ensure that the dep's defined in a required section are not listed in any other section
        if (sRequiredGroup != null) {

            // sRequiredGroup is set only after its section was found, so this lookup is not null.
            Hashtable oRequiredGroupTable = (Hashtable)oAllSections.get(sRequiredGroup);
            OiscxTextINIValue oReqDependees = (OiscxTextINIValue)oRequiredGroupTable.get("Dependees");
            if (oReqDependees != null) {

                Vector vRequiredGroupDependees = (Vector)oReqDependees.getValue();
                if (vRequiredGroupDependees!=null && vRequiredGroupDependees.size() > 0) {

                    // Each group other than the Required one is scanned. Every dependee it shares
                    // with the Required group is logged separately, once per occurrence.
                    for (int i=0; i<nGroups; i++)
                    {
                        String sGroupIntName = (String)vDepGroups.elementAt(i);
                        if (sGroupIntName.equals(sRequiredGroup) == false) {
                        
                            Hashtable oGroupTable = (Hashtable)oAllSections.get(sGroupIntName);
                            if (oGroupTable!=null) {
                                OiscxTextINIValue oVal = (OiscxTextINIValue)oGroupTable.get("Dependees");
                                if (oVal!=null) {
                                    Vector vDependees = (Vector)oVal.getValue();
                                    int nDependees = vDependees.size();
                                    for (int j=0; j<nDependees; j++) {
                                        String sDependee = (String)vDependees.elementAt(j);
                                        if (vRequiredGroupDependees.contains(sDependee)) {
                                            String [] asElems = {sGroupIntName, sDependee};
                                            logErr("S_TEXT_DEPENDEE_IN_REQ_ALSO", asElems, 0, true);
                                            asElems = null;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private static void addNewDepGroups (OiscsInstallComponent oComponent, Hashtable oAllSections, Hashtable oAllSysData, Vector vNewDepGroups, Hashtable oTextDependeeInfos)
    {
        OiscsDependencies oDeps = oComponent.getDependencies(true);

        int isize = vNewDepGroups.size();
        for (int i=0; i<isize; i++)
        {
            String sIntName = (String)vNewDepGroups.elementAt(i);
            Hashtable oGroup = (Hashtable)oAllSections.get(sIntName);
            // Groups without a section are skipped silently here, because resolveDepGroups already
            // reported them.
            if (oGroup == null)
                continue;
            // Failures are only printed to the debug output, and the loop continues. One bad group
            // therefore does not stop the remaining groups from being added.
            try
            {
                oDeps.addDepRuleFromText(sIntName, oGroup, oTextDependeeInfos);
            }
            catch (OiscuCannotAddException e) { OiscuDebug.print(e.getMessage()); }
            catch (OiscuTextException e) { OiscuDebug.print(e.getMessage()); }
            catch (OiscuEnumException e) { OiscuDebug.print(e.getMessage()); }
            catch (OiscuCantModifyObjectExcpn e) { OiscuDebug.print(e.getMessage()); }
        }
    }

    private static void resolveConfigParams(OiscsInstallComponent oComponent,
                                            Hashtable oAllSections,
                                            Hashtable oAllSysData){
                                        
        // Check for existance of ConfigParams section
        Hashtable oConfigParamSection =(Hashtable)oAllSections.get("ConfigParams");
        if(null != oConfigParamSection){
             OiscxTextINIValue oVal = (OiscxTextINIValue)oConfigParamSection.get("ConfigVarAssociation");
             if(null != oVal){
                 Object oConfigVars = null;
                 if(oVal.getValue() instanceof Vector )
                    oConfigVars = (Vector)oVal.getValue();
                 else
                 if(oVal.getValue() instanceof Hashtable)
                    oConfigVars = (Hashtable)oVal.getValue();
             }
        }
    }
    
    private static void updateConfigParams(OiscsInstallComponent oComponent,
                                            Hashtable oAllSections,
                                            Hashtable oAllSysData){
                                        
        // Check for existance of ConfigParams section
        Hashtable oConfigParamSection =(Hashtable)oAllSections.get("ConfigParams");
        if(null != oConfigParamSection){
             OiscxTextINIValue oVal = (OiscxTextINIValue)oConfigParamSection.get("ConfigVarAssociation");
             if(null != oVal){
                 // Only a Hashtable value is passed on. A Vector value, including an empty one, is
                 // ignored. Nothing is updated when the component returns no dependencies object.
                 if(oVal.getValue() instanceof Hashtable){
                    Hashtable oConfigVars = (Hashtable)oVal.getValue();
                    if(null != oConfigVars){
                        OiscsDependencies oDeps = oComponent.getDependencies(true);
                        if(oDeps != null)
                            oDeps.updateConfigVariableAssocations(oComponent,oConfigVars );
                    }
                 }
             }
        }
    }

}
