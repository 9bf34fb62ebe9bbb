package oracle.sysman.ois.oisc.oiscx;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchCompProps;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Responsible for retrieving text properties from a properties (prp) script and making the
 * appropriate correlation with it's respective OIS Install Unit.
 */
public class OiscxTextManager extends OiscxTextManagerBase
{
    /**
     * Shared by all instances, so loads share one parser.
     */
    private static OiscxTextDataDefnParser  s_oDataDefnParser  = null;
    private static OiscgIMessageListener    s_oMessageListener = null;
    /**
     * The parser fills these counters. Index 0 holds the error count and index 1 the warning
     * count. Each stage reads them, and any nonzero error count makes the load return null.
     */
    private static int[]                    s_aiFdbk           =
            { 0, 0, 0 };
    private String                          m_sTextComponent;                      // Script path of the install unit being loaded, without the .prp extension.
    /**
     * Set to true only when this class creates the unit rather than reusing the binary one.
     * Nothing in this method sets it back to false.
     */
    private boolean                         m_bNewInstallUnit  = false;
    /**
     * With the default of 1.7, components read MOHOPTION instead of HOMETYPE, and CLONABLE is
     * skipped because it needs 2.3 or later.
     */
    private OiiiVersion                     m_oVersion         = new OiiiVersion("1.7");                  // Script format version; selects which properties are read.

    /**
     * Retrieves all unit-specific properties from the <Unit>.prp script.
     *
     * @param  iTextInstallUnitType  Type of the install unit to be extracted: a component (1), a patch (2) or a patchset (4).
     * @param  oBinaryUnit           Corresponding binary install unit object; if null, a new install unit must be instantiated. If not null, it is assumed that the
     *                               install unit has already been loaded from its object file; in other words, a new install unit is not created in this method
     *                               in this case.
     * @return                       The OiscsInstallComponent/OiscsPatch/OiscsPatchset object, or null if errors were found.
     * @exception  OiscuParseException  Thrown when an entry has an incorrect format.
     * @exception  ParseException    Thrown when an unparsable token is encountered.
     */
    private OiscsInstallUnit getProperties(final int iTextInstallUnitType,
                                           OiscsInstallUnit oBinaryUnit) throws OiscuParseException, ParseException,OiscmAbortException
    {

        // Stays null on every error path, so a null return means the unit failed to load. The
        // error itself is in the error log.
        OiscsInstallUnit oInstallUnit = null;
        long startTime = System.currentTimeMillis();
        try {
            // Each load starts with an empty error log.
            clearErrorLog();

            final String[] asElems = { m_sTextComponent + ".prp" };
            logErr("S_TEXT_LOADING_PROPERTIES", asElems, 2, true);

            OiscsInstallComponent oComponent = null;
            OiscsPatch oPatch = null;
            Hashtable oProps = new Hashtable();

            // Only keys registered here get filled by the parser. A registered key always maps to
            // a value object, and isSpecified() tells whether the script set it. An unregistered
            // key makes get() return null.
            switch (iTextInstallUnitType) {
                case 1:
                    oProps.put("NAME", new OiscxTextINIValue(0));
                    oProps.put("INTERNALNAME", new OiscxTextINIValue(0));
                    oProps.put("VERSION", new OiscxTextINIValue(0));
                    oProps.put("PLATFORMS", new OiscxTextINIValue(1));
                    oProps.put("LANGUAGES", new OiscxTextINIValue(1));
                    oProps.put("DESCRIPTION", new OiscxTextINIValue(0));
                    oProps.put("REPLACERANGE", new OiscxTextINIValue(0));
                    oProps.put("RELEASETYPE", new OiscxTextINIValue(0));
                    oProps.put("MOHOPTION", new OiscxTextINIValue(0));
                    oProps.put("TOPLEVEL", new OiscxTextINIValue(0));
                    oProps.put("CLONABLE", new OiscxTextINIValue(0));
                    oProps.put("MAPLOCATION", new OiscxTextINIValue(0));
                    break;
                case 2:
                    oProps.put("NAME", new OiscxTextINIValue(0));
                    oProps.put("VERSION", new OiscxTextINIValue(0));
                    oProps.put("PLATFORMS", new OiscxTextINIValue(1));
                    oProps.put("LANGUAGES", new OiscxTextINIValue(1));
                    oProps.put("DESCRIPTION", new OiscxTextINIValue(0));
                    oProps.put("BASECOMPONENT", new OiscxTextINIValue(2));
                    oProps.put("MAPLOCATION", new OiscxTextINIValue(0));
                    break;
                case 4:
                    oProps.put("NAME", new OiscxTextINIValue(0));
                    oProps.put("INTERNALNAME", new OiscxTextINIValue(0));
                    oProps.put("VERSION", new OiscxTextINIValue(0));
                    oProps.put("DESCRIPTION", new OiscxTextINIValue(0));
                    break;
                default:
                    break;
            }

            Hashtable oSysData = new Hashtable();
            try {
                s_oDataDefnParser.getINISection(oProps, oSysData, false, s_oMessageListener,
                                                s_aiFdbk, null);
            } catch (ParseException e) {
                // Parsing error.
                String sSubstitute = constructParseErrorMessage(m_sTextComponent + ".prp",
                                                                "PROPERTIES", e);
                String[] asElems1 = { sSubstitute };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                return null;
            } catch (TokenMgrError e1) {
                // Parsing error.
                String sSubstitute = constructTokenMgrErrorMessage(m_sTextComponent + ".prp",
                                                                   "PROPERTIES", e1);
                String[] asElems1 = { sSubstitute };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                return null;
            }

            final String sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
            // The section name is compared ignoring case. If the section is missing or has another
            // name, nothing is built.
            if (sSectionHeader == null || !sSectionHeader.equalsIgnoreCase("PROPERTIES")) {
                String[] asElems1 = { "PROPERTIES" };
                logErr("S_TEXT_MISSING_SECTION", asElems1, 0, true);
                return null;
            }
            OiscxTextINIValue oINIValue = null;
            String sValue = null;
            String sMapLoc = null;

            switch (iTextInstallUnitType) {
                case 1:

                    // A null binary unit means the component comes only from the script. Otherwise
                    // the existing object is updated in place, so any flag not set below keeps its
                    // earlier value.
                    if (oBinaryUnit == null) {
                        oComponent = new OiscsInstallComponent(true, this);
                        m_bNewInstallUnit = true;
                    } else
                        oComponent = (OiscsInstallComponent)oBinaryUnit;
                    setCommonProperties(oComponent, oProps);
                    setPlatsAndLangs(oComponent, oProps);

                    // InternalName.
                    oINIValue = (OiscxTextINIValue)oProps.get("INTERNALNAME");
                    // InternalName is mandatory for components. When it is missing, the error is
                    // logged and parsing continues, but the error count later rejects the
                    // component.
                    if (oINIValue.isSpecified()) {
                        try {
                            sValue = (String)oINIValue.getValue();
                            sValue = OiscuParserOps.trimQoutes(sValue);
                            oComponent.setInternalName(sValue);
                        } // try
                        catch (OiscuTextException e) {
                            logErr(e);
                        } // catch
                    } else {
                        String[] asElems1 = { "InternalName" };
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems1, 0, true);
                    }

                    // Replace range: firstRelease, replaceAll, noReplace or an explicit replace version.
                    oINIValue = (OiscxTextINIValue)oProps.get("REPLACERANGE");
                    if (oINIValue.isSpecified()) {
                        boolean bFirstRelease = false;
                        sValue = (String)oINIValue.getValue();
                        sValue = OiscuParserOps.trimQoutes(sValue);
                        String sMessage = sValue;
                        // firstRelease skips the version comparison entirely. replaceAll and
                        // noReplace pass a localized message text to setStartReplaceVersion
                        // instead of a version.
                        if (sValue.equalsIgnoreCase("firstRelease")) {
                            bFirstRelease = true;
                        } else if (sValue.equalsIgnoreCase("replaceAll"))
                            sMessage = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
                        else if (sValue.equalsIgnoreCase("noReplace"))
                            sMessage = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
                        else {
                            // Otherwise it must be a valid replace version.
                            final String[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                       sValue };
                            try {
                                OiscsVersion.validateReplaceVersion(sValue);

                            } // try
                            catch (OiscuTextException e) {
                                // A null message marks the replace version as rejected, so
                                // setStartReplaceVersion is not called for it.
                                sMessage = null;
                                logErr("S_TEXT_REPLACERANGE_INVALID", asElems1,
                                       0, true);
                            } // catch
                        }
                        if (bFirstRelease)
                            oComponent.setFirstRelease(true, true);
                        else if (sMessage != null) {
                            // The component version is compared as given in the script. The
                            // replace value is compared with its quotes already trimmed.
                            oINIValue = (OiscxTextINIValue)oProps.get("VERSION");
                            String version = ((String)oINIValue.getValue());
                            oINIValue = (OiscxTextINIValue)oProps.get("REPLACERANGE");
                            final String[] asElems1 = {
                                                       String.valueOf(oINIValue.getLineNumber()) };

                            final OiiiVersion oVer = new OiiiVersion(version);
                            final OiiiVersion oReplVer = new OiiiVersion(sValue);
                            // Version component and replace version cannot be the same.
                            if (oReplVer.equals(oVer)) {
                                logErr("S_TEXT_REPLACEVERSION_SAME", asElems1,
                                       0, true);
                            } else {
                                try {
                                    oComponent.setStartReplaceVersion(sMessage, true);
                                } // try
                                catch (OiscuTextException e) {
                                    logErr(e, oINIValue.getLineNumber());
                                } // catch
                            }
                        }
                    } // if (oINIValue.isSpecified())

                    // Release type
                    oINIValue = (OiscxTextINIValue)oProps.get("RELEASETYPE");
                    if (oINIValue.isSpecified()) {
                        try {
                            oComponent.setRelease((String)oINIValue.getValue(), true);
                        } // try
                        catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch
                    }

                    // File Map Location
                    oINIValue = (OiscxTextINIValue)oProps.get("MAPLOCATION");
                    if (oINIValue.isSpecified()) {
                        sMapLoc = (String)oINIValue.getValue();
                        // The value is trimmed only for this test, so " . " is skipped too. Any
                        // other value is stored as written, untrimmed.
                        if (!sMapLoc.trim().equals(".")) // Current directory not stored.
                        {
                            oComponent.setFilemapLocation(sMapLoc);

                        }
                    }
                    final OiiiVersion oVersion17 = new OiiiVersion("1.7");
                    if (m_oVersion.equals(oVersion17)) {
                        // MOHOPTION is the home type setting used by 1.7 scripts. Later scripts
                        // use HOMETYPE and OHTYPE instead.
                        oINIValue = (OiscxTextINIValue)oProps.get("MOHOPTION");
                        if (oINIValue.isSpecified()) {
                            try {
                                sValue = (String)(oINIValue.getValue());
                                sValue = OiscuParserOps.trimQoutes(sValue);
                                // Exactly one of SingleOH, MOH, NoOH and ApplTopH ends up true.
                                // Each branch clears the other three explicitly, because a reused
                                // binary unit may still carry earlier flags.
                                if (sValue.equalsIgnoreCase("SOH")) {
                                    oComponent.setSingleOH(true, true);// SingleOH
                                    oComponent.setMOH(false, true); // mutually exclusive with SingleOH.
                                    oComponent.setNoOH(false, true);
                                    oComponent.setApplTopH(false, true);
                                } else if (sValue.equalsIgnoreCase("MOH")) {
                                    oComponent.setMOH(true, true); // Multioh.
                                    oComponent.setSingleOH(false, true); // mutually exclusive with SingleOH and NoOH.
                                    oComponent.setNoOH(false, true); // mutually exclusive with MOH and SOH.
                                    oComponent.setApplTopH(false, true);
                                } else if (sValue.equalsIgnoreCase("NOH")) {
                                    oComponent.setNoOH(true, true); // NoOH
                                    oComponent.setSingleOH(false, true);
                                    oComponent.setMOH(false, true);
                                    oComponent.setApplTopH(false, true);
                                } else {
                                    // Invalid ohtype.
                                    final String[] asElems1 = { sValue };
                                    // Throwing here skips the installer variable update. The outer
                                    // catch logs the error, and the home flags stay as they were.
                                    throw new OiscuTextException("S_TEXT_INVALID_OH", asElems1);
                                }
                                // Update the installer variables.
                                try {
                                    // The home flags have changed, so the installer variables are
                                    // recomputed from the component. A failure here is logged but
                                    // does not stop the load.
                                    oComponent.getIdentifierManager().updateInstallerVariables(
                                                                                               oComponent);
                                } catch (OiscuCantModifyObjectExcpn e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }
                                catch (OiscuEnumException e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }
                            }//Outter try
                            catch (OiscuTextException e) {
                                logErr(e, oINIValue.getLineNumber());
                            }
                        }
                    } else {
                        // 1.8 or later scripts.
                        // HomeType is mandatory.
                        oINIValue = (OiscxTextINIValue)oProps.get("HOMETYPE");
                        // A missing HOMETYPE is logged as an error. The home flags are left as
                        // they were.
                        if (oINIValue == null) {
                            logErr("S_TEXT_HOMETYPE_NOT_SPECIFIED", 0, true);
                        }
                        else if (oINIValue.isSpecified()) {
                            try {
                                sValue = (String)(oINIValue.getValue());
                                sValue = OiscuParserOps.trimQoutes(sValue);
                                if (sValue.equalsIgnoreCase("INDEPENDENT")) {
                                    oComponent.setSingleOH(false, true); // independent product.
                                    oComponent.setMOH(false, true);
                                    oComponent.setNoOH(true, true);
                                    oComponent.setApplTopH(false, true);

                                    // Ohtype is not allowed in this case.
                                    oINIValue = (OiscxTextINIValue)oProps.get("OHTYPE");
                                    // A value for OHTYPE only draws a logged message here. It does
                                    // not change the flags just set.
                                    if (oINIValue != null) {
                                        // warning: OhType ignored.
                                        final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                        logErr("S_TEXT_OHTYPE_IGNORE", asElems1, 1, true);
                                    }

                                } // if
                                else if (sValue.equalsIgnoreCase("APPLTOP")) {
                                    oComponent.setSingleOH(false, true);
                                    oComponent.setMOH(false, true);
                                    oComponent.setNoOH(false, true);
                                    oComponent.setApplTopH(true, true);

                                    // Ohtype is not allowed in this case.
                                    oINIValue = (OiscxTextINIValue)oProps.get("OHTYPE");
                                    if (oINIValue != null) {
                                        // warning: OhType ignored.
                                        final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                        logErr("S_TEXT_OHTYPE_IGNORE", asElems1, 1, true);
                                    }

                                } // else if
                                else if (sValue.equalsIgnoreCase("ORACLEHOME")) {
                                    // Look for OhType
                                    oComponent.setNoOH(false, true);
                                    oComponent.setApplTopH(false, true);

                                    // OhType is expected in this case.
                                    oINIValue = (OiscxTextINIValue)oProps.get("OHTYPE");
                                    if (oINIValue == null) {
                                        // With no OHTYPE, the component defaults to multi home.
                                        // OHTypeSpecified records that the default was used.
                                        oComponent.setMOH(true, true); // Default multioh.
                                        oComponent.setSingleOH(false, true); // mutually exclusive with SingleOH and NoOH.
                                        oComponent.setOHTypeSpecified(false);
                                        logErr("S_TEXT_OHTYPE_NOT_SPECIFIED",
                                               1, true);
                                    } else {
                                        // This is set to true even when the OHTYPE entry has no
                                        // value, so the flags below are then left as they were.
                                        oComponent.setOHTypeSpecified(true);
                                        if (oINIValue.isSpecified()) {
                                            sValue = (String)(oINIValue.getValue());
                                            sValue = OiscuParserOps.trimQoutes(sValue);
                                            if (sValue.equalsIgnoreCase("SOH")) {
                                                oComponent.setSingleOH(true, true);// SingleOH
                                                oComponent.setMOH(false, true); // mutually exclusive with SingleOH.

                                            } else if (sValue.equalsIgnoreCase("MOH")) {
                                                oComponent.setMOH(true, true); // Multioh.
                                                oComponent.setSingleOH(false, true); // mutually exclusive with SingleOH and NoOH.
                                            } else {
                                                // Invalid ohtype.
                                                final String[] asElems1 = { sValue };
                                                throw new OiscuTextException("S_TEXT_INVALID_OHTYPE",asElems1);
                                            }
                                        } // oINIValue.isSpecified()
                                    }// else
                                } // else if
                                else {
                                    // Invalid hometype.
                                    oComponent.setMOH(true, true); // Default mutliOH.
                                    oComponent.setSingleOH(false, true);

                                    final String[] asElems1 = { sValue };
                                    throw new OiscuTextException("S_TEXT_INVALID_HOMETYPE",
                                                                 asElems1);
                                }// else

                                // Update the installer variables.
                                try {
                                    oComponent.getIdentifierManager().updateInstallerVariables(
                                                                                               oComponent);
                                } catch (OiscuCantModifyObjectExcpn e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }
                                catch (OiscuEnumException e) {
                                    logErr(e, oINIValue.getLineNumber());
                                }

                            }//Outter try
                            catch (OiscuTextException e) {
                                logErr(e, oINIValue.getLineNumber());
                            }
                        } // hometype
                    } // else 1.8 or later scripts
                      // Top Level : optional
                    oINIValue = (OiscxTextINIValue)oProps.get("TOPLEVEL");
                    if (oINIValue.isSpecified()) {
                        sValue = (String)oINIValue.getValue();
                        sValue = OiscuParserOps.trimQoutes(sValue);
                        // Only TRUE or FALSE are accepted, in any case, after quotes are trimmed.
                        // Any other value is logged, and the existing top level flag is kept.
                        if (sValue.equalsIgnoreCase("TRUE"))
                            oComponent.setTopLevel(true, true);
                        else if (sValue.equalsIgnoreCase("FALSE"))
                            oComponent.setTopLevel(false, true);
                        else {
                            final String[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                       sValue };
                            logErr("S_TEXT_INVALID_TOPLEVEL", asElems1, 0,
                                   true);
                        }
                    }
                    // Clonable : optional
                    final OiiiVersion oVersion23 = new OiiiVersion("2.3");
                    // CLONABLE is read only for script version 2.3 or later. Earlier scripts leave
                    // the clonable flag untouched.
                    if (m_oVersion.equals(oVersion23) || m_oVersion.laterThan(oVersion23)) {
                        oINIValue = (OiscxTextINIValue)oProps.get("CLONABLE");
                        if (oINIValue.isSpecified()) {
                            sValue = (String)oINIValue.getValue();
                            sValue = OiscuParserOps.trimQoutes(sValue);
                            if (sValue.equalsIgnoreCase("TRUE"))
                                oComponent.setClonable(true, true);
                            else if (sValue.equalsIgnoreCase("FALSE"))
                                oComponent.setClonable(false, true);
                            else {
                                final String[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                           sValue };
                                logErr("S_TEXT_INVALID_CLONABLE", asElems1,
                                       0, true);
                            }
                        }
                    }

                    // Errors logged anywhere in this case, including non-fatal ones above, reject
                    // the whole component.
                    final int nErrors1 = s_aiFdbk[0];
                    final int nWarnings2 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors1 + " Warnings : " + nWarnings2);

                    if (nErrors1 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    oInstallUnit = oComponent;
                    break;

                case 2:
                    // Without a binary unit, the patch is built from the script path itself.
                    if (oBinaryUnit == null) {
                        oPatch = OiscsPatch.getPatchFromText(m_sTextComponent + ".prp", false,
                                                             this);
                        m_bNewInstallUnit = true;
                    } else {
                        oPatch = (OiscsPatch)oBinaryUnit;
                    }
                    // Common properties and platforms must be set before BASECOMPONENT is read,
                    // because the base platform check compares against oPatch.getPlatforms().
                    setCommonProperties(oPatch, oProps);
                    setPlatsAndLangs(oPatch, oProps);

                    // Stop before the base component is processed if setting the common
                    // properties, platforms or languages already logged errors.
                    final int nErrors5 = s_aiFdbk[0];
                    final int nWarnings5 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors5 + " Warnings : " + nWarnings5);

                    if (nErrors5 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }

                    // Base Component.
                    oINIValue = (OiscxTextINIValue)oProps.get("BASECOMPONENT");
                    if (oINIValue.isSpecified()) {
                        final Vector vBaseComponent = (Vector)oINIValue.getValue();
                        if (vBaseComponent.size() != 3) {
                            final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()),
                                                       "BaseComponent" };
                            logErr("S_TEXT_INVALID_RHS1", asElems1, 0, true);
                        }
                        final String sInternalName = (String)vBaseComponent.elementAt(0);
                        final String sVersion = (String)vBaseComponent.elementAt(1);
                        // For example, a list of three entries holds the internal name, the
                        // version, and then either one short platform name or a list of them.
                        final Object oPlatValue = vBaseComponent.elementAt(2); // can be either a string or a vector of platform names.
                        final OiscsPatchCompProps oBaseProps = oPatch.getBaseProperties();

                        // Set the patch internal name, and the base props back reference
                        // to the patch and internal name.
                        try {
                            oPatch.setInternalName(sInternalName);
                            oBaseProps.setBackRef(oPatch);
                            // The base properties get their own String instance of the internal
                            // name.
                            oBaseProps.setInternalName(new String(sInternalName));
                        } catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch

                        // Version
                        try {
                            oBaseProps.setVersion(sVersion);
                        } catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch

                        // Verify that the patch platforms are a sub-vector of the base platforms.
                        final Vector patchPlats = OiscuHelper.intArrtoVector(oPatch.getPlatforms());
                        Vector basePlats = null;
                        boolean validPlats = true;

                        try {
                            if (oPlatValue instanceof String) {
                                final String sPlat = (String)(oPlatValue);
                                basePlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
                                if (basePlats != null && basePlats.size() == 0) {
                                    final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                    logErr("S_TEXT_PATCH_BASE_PLATFORMS_NOT_VALID", asElems1,
                                           0, true);
                                    break;
                                } // if
                            } else {
                                if (oPlatValue instanceof Vector) {
                                    basePlats = (Vector)oPlatValue;
                                    basePlats = OiscuHelper.getPlatformsfromShortNames(basePlats);
                                } else {
                                    final Object[] asElems1 = { String.valueOf(oINIValue.getLineNumber()) };
                                    logErr("S_TEXT_PATCH_BASE_PLATFORMS_NOT_VALID", asElems1,
                                           0, true);
                                } // else
                            } // else
                        } // try
                        catch (OiscuTextException e) {
                            // A platform name that cannot be resolved sends the load straight to
                            // the mismatch error below, without the containment check.
                            validPlats = false;
                            logErr(e, oINIValue.getLineNumber());
                        } // catch

                        final int[] basePlatsArray = OiscuHelper.vectortoInt(basePlats);
                        if (validPlats) {
                            validPlats = OiscuHelper.containsPlatforms(basePlats, patchPlats);
                        }
                        if (!validPlats) {
                            final Object[] args = {
                                                   String.valueOf(oINIValue.getLineNumber()),
                                                   OiscuHelper.getPlatformsShortNamesinBraces(
                                                                                              patchPlats,
                                                                                              null),
                                                   OiscuHelper.getPlatformsShortNamesinBraces(
                                                                                              basePlats,
                                                                                              null) };
                            logErr("S_TEXT_PATCH_PLATFORMS_INVALID", args,
                                   0, true);
                        } // if
                        else {
                            // The base platforms are stored only when the patch platforms fit
                            // inside them.
                            oBaseProps.setPlatforms(basePlatsArray);
                        } // else

                    }// if

                    else // base component not specified.
                    {
                        // BaseComponent is mandatory for patches. Leaving it out counts as an
                        // error, so the check below fails the load.
                        final String[] asElems1 = { "BaseComponent" };
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems1,
                               0, true);
                    }

                    // File Map Location
                    oINIValue = (OiscxTextINIValue)oProps.get("MAPLOCATION");
                    if (oINIValue.isSpecified()) {
                        sMapLoc = (String)oINIValue.getValue();
                        if (!sMapLoc.trim().equals(".")) // Current directory not stored.
                        {
                            oPatch.setFilemapLocation(sMapLoc);

                        }
                    } // if

                    // This is the last check for patches. It catches errors from the base
                    // component and the map location.
                    final int nErrors9 = s_aiFdbk[0];
                    final int nWarnings9 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors9 + " Warnings : " + nWarnings9);

                    if (nErrors9 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    oInstallUnit = oPatch;
                    break;
                case 4:
                    OiscsPatchset oPatchSet = null;
                    if (oBinaryUnit == null) {
                        // If the patchset cannot be created from the script, the load returns null
                        // at once.
                        try {
                            oPatchSet = new OiscsPatchset(m_sTextComponent + ".prp", false, true,
                                                          this);
                        } catch (OiscuTextException e) {
                            logErr(e);
                            return null;
                        }
                    }
                    else
                        oPatchSet = (OiscsPatchset)oBinaryUnit;

                    // Load the patches.
                    oPatchSet.getPatches();

                    // This check is made before the common properties are applied, so that a
                    // failure to load patches stops the load early.
                    final int nErrors13 = s_aiFdbk[0];
                    final int nWarnings13 = s_aiFdbk[1];

                    if (nErrors13 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    setCommonProperties(oPatchSet, oProps);
                    // InternalName
                    oINIValue = (OiscxTextINIValue)oProps.get("INTERNALNAME");
                    if (oINIValue.isSpecified()) {
                        try {
                            sValue = (String)oINIValue.getValue();
                            sValue = OiscuParserOps.trimQoutes(sValue);
                            oPatchSet.setInternalName(sValue);

                        } // try
                        catch (OiscuTextException e) {
                            logErr(e, oINIValue.getLineNumber());
                        } // catch
                    } // if

                    else {
                        final String[] asElems1 = { "InternalName" };
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems1,
                               0, true);
                    }

                    // A missing or invalid InternalName is logged as an error and rejects the
                    // patchset here.
                    final int nErrors11 = s_aiFdbk[0];
                    final int nWarnings11 = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors11 + " Warnings : " + nWarnings11);

                    if (nErrors11 > 0) {
                        OiscuDebug.log("Errors loading script...quitting.");
                        return null;
                    }
                    oInstallUnit = oPatchSet;
                    break;
                // An unknown unit type registers no properties and builds nothing, so the method
                // returns null.
                default:
                    break;
            }// switch
        }// outter  try
        catch (ClassCastException e) {
            final String[] asElems = { "PROPERTIES", m_sTextComponent + ".prp" };
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
            throw new OiscuParseException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
        }
        finally {
          cleanup();
          long endTime = System.currentTimeMillis();
          OiscuTimeLogger.getTimeLogger().logTime(oInstallUnit,
                   OiscuTimeLogger.LOAD_PRP, startTime, endTime);

        }
        return oInstallUnit;
    }

}
