package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisPlatformSpecificConstant;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * A named constant of a component. The value of a constant is either platform
 * independent or given per platform.
 */
public class OiscsConstant extends OiscsIdentifier implements Cloneable,
		OiscsITextualize {

	// Constants
	static final long serialVersionUID = -8064222585808902091L;
	public static final String NOTYPE_DEFAULT = "";
	public static final String NUMBER_DEFAULT = "0";
	public static final String BOOL_DEFAULT = "true";
	public static final String STRING_DEFAULT = "";
	public static final String STRINGLIST_DEFAULT = "";

	private static final int NO_VALUES_SPECIFIED = 0;
	private static final int SOME_VALUES_NOT_SPECIFIED = 1;
	private static final int ALL_VALUES_SPECIFIED = 2;

	private boolean m_bPlatformIndependentValue = true;
	private String m_sPlatIndependentValue = NOTYPE_DEFAULT;
	private Hashtable m_oPlatSpecificValues;

	// the back reference to the component (m_oComp) is inherited from
	// OiscsIdentifier
	private boolean m_bTranslatable = false;
	private transient boolean m_bTranslatableNotSpecified = false;
	private boolean m_bAlwaysTranslatable = false;
	public OiscsInstallUnit m_oComponent;

	// ----------------------------
	// Constructors and initializers
	// ----------------------------

	/**
	 * Creates a constant without a component and applies the default values
	 */
	public OiscsConstant(String sName) throws OiscuTextException,
			OiscuCantModifyObjectExcpn {
		// The constant has no component. The specified flag is cleared first so that
		// setDefaultValues applies the default translatable value, and the flag ends up
		// unspecified.
		this(sName, null);
		setIsTranslatableSpecified(false);
		setDefaultValues();
	}

	/**
	 * Creates an empty OiscsConstant object, not modified
	 */
	public OiscsConstant(String sName, OiscsInstallComponent oComponent)
			throws OiscuTextException, OiscuCantModifyObjectExcpn {
		super(sName, oComponent);
	}

	/**
	 * Creates a OiscsConstant object, not modified
	 */
	public OiscsConstant(String sName, int iType, String sValue,
			OiscsInstallComponent oComponent) throws OiscuTextException,
			OiscuCantModifyObjectExcpn, OiscuEnumException {
		// The type is set before the value so that the value is validated against that type. Only
		// text values have their line breaks and tabs converted.
		super(sName, oComponent);
		setType(iType);
		// line breaks and tabs of text values are converted between their
		// raw and escaped forms
		if (iType == 1) { // check TYPE so that logic isn't
							// performed on other types
			sValue = replaceNewLineForTextField(sValue);
		}
		setValue(sValue);
	}

	/**
	 * Creates a OiscsConstant object, not modified
	 */
	public OiscsConstant(String sName, String sValue, boolean bTranslatable,
			boolean bAlwaysTranslatable, OiscsInstallComponent oComponent)
			throws OiscuTextException, OiscuCantModifyObjectExcpn {
		super(sName, oComponent);
		try {
			setType(STRING);
			// The flags are set only after setType(STRING) has succeeded. An enum error is rethrown as
			// a text exception with the same message ID.
			m_bAlwaysTranslatable = bAlwaysTranslatable;
			m_bTranslatable = bTranslatable;
			// values that are both translatable and always translatable are
			// kept as they are
			if (!bTranslatable || !bAlwaysTranslatable) {
				sValue = replaceNewLineForTextField(sValue);
			}
			setValue(sValue);

		} catch (OiscuEnumException e) {
			throw new OiscuTextException(e.getMessageID());
		}
	} // constructor

	/**
	 * Creates a constant from a generic constant, converting its value(s)
	 */
	public OiscsConstant(OiisGenericConstant oConst,
			OiscsInstallComponent oComponent) throws OiscuTextException,
			OiscuCantModifyObjectExcpn {

		super(oConst.getName(), oComponent);
		// now perform setup of the type/platform independence
		try {
			setType(oConst.getType());
			// The translatable flag is copied from the generic constant, but the always
			// translatable flag is not.
			m_bTranslatable = oConst.isTranslatable();
			if (oConst instanceof OiisPlatformSpecificConstant) {
				setPlatformIndependent(false);

				// /////////////////////////////////////////////////////////////////////
				// This is platform specific. Set a value for each platform
				// /////////////////////////////////////////////////////////////////////

				OiisPlatformSpecificConstant oPSC = (OiisPlatformSpecificConstant) oConst;
				Enumeration platformIDs = oPSC.getPlatformIDs();
				while (platformIDs.hasMoreElements()) {
					// Platform keys are Integer platform IDs.
					int iPlat = ((Integer) platformIDs.nextElement()).intValue();
					String sValue = oPSC.getValue(iPlat).toString();
					// A string list array is written as a braced, quoted list, for example
					// ["a","b"] becomes {"a","b"} and an empty array becomes {}. This replaces the
					// toString value taken above.
					if (oConst.getType() == STRINGLIST) {
						String[] sList = (String[]) oConst.getValue(iPlat);
						String sTempList = "{";
						int i = 0;
						if (sList.length == 0) {
							sTempList = sTempList + "}";
						} else {
							for (; i < sList.length - 1; i++) {
								sTempList = sTempList + "\"" + sList[i] + "\""
										+ ",";
							}
							sTempList = sTempList + "\"" + sList[i] + "\""
									+ "}";
						}
						sValue = OiscuHelper
								.replaceSpecialCharsForGenerationOfStringList(sTempList);
					} else {
						sValue = OiscuHelper
								.replaceSpecialCharsForGeneration(sValue);
						// line breaks and tabs are converted between their raw
						// and escaped forms
						sValue = replaceNewLineForTextField(sValue);
					}
					setValue(sValue, iPlat);
				}
			} else {

				// /////////////////////////////////////////////////////////////////////
				// This is platform independent. Just slam in the value. If the
				// representation
				// of the value needs to be changed, do it here.
				// /////////////////////////////////////////////////////////////////////
				setPlatformIndependent(true);
				String sValue = oConst.getValue().toString();
				if (oConst.getType() == STRINGLIST) {
					String[] sList = (String[]) oConst.getValue();
					String sTempList = "{";
					int i = 0;
					if (sList.length == 0) {
						sTempList = sTempList + "}";
					} else {
						for (; i < sList.length - 1; i++) {
							sTempList = sTempList + "\"" + sList[i] + "\",";
						}
						sTempList = sTempList + "\"" + sList[i] + "\"}";
					}
					// set value will set platform flag
					sValue = OiscuHelper
							.replaceSpecialCharsForGenerationOfStringList(sTempList);
				} else {
					sValue = OiscuHelper
							.replaceSpecialCharsForGeneration(sValue);
					// line breaks and tabs are converted between their raw and
					// escaped forms
					sValue = replaceNewLineForTextField(sValue);
				}
				setValue(sValue);
			}
		} catch (OiscuEnumException e) {
			throw new OiscuTextException(e.getMessageID());
		}

	} // constructor

	/**
	 * Creates a text constant for the given component without converting the
	 * value.
	 */
	public OiscsConstant(String sName, String sValue, boolean bTranslatable,
			boolean bAlwaysTranslatable, OiscsComponent oComponent)
			throws OiscuTextException, OiscuCantModifyObjectExcpn {
		// Unlike the constructor for an install component, this one stores the text value without
		// converting line breaks or tabs.
		super(sName, oComponent);
		// now perform setup of the type/platform independence
		try {
			setType(STRING);
			m_bAlwaysTranslatable = bAlwaysTranslatable;
			m_bTranslatable = bTranslatable;
			setValue(sValue);
		} catch (OiscuEnumException e) {
			throw new OiscuTextException(e.getMessageID());
		}
	} // constructor

	// -------------
	// Accessors
	// ----------------------------

	/**
	 * return the default value based on applicable type
	 */
	public Object getDefaultValueForConstant(int memberID) {
		Object defVal = null;

		// Only member 8 has a default, Boolean false. Any other member gives null.
		switch (memberID) {
		case 8: {
			defVal = new Boolean("false");
			break;
		}

		default:
			break;
		}

		return defVal;
	}

	/**
	 * sets default value for attributes
	 */
	public void setDefaultValues() {

		// set the default value for Attribute only if NOT already set by the
		// execution of setTranslatable
		if (!isTranslatableSpecified()) {

			// This cast depends on member 8 returning a Boolean.
			boolean bDefVal = ((Boolean) getDefaultValueForConstant(8))
					.booleanValue();

			setTranslatable(bDefVal, false);
		}

		// set is specified to be false (not initialized yet)
		setIsTranslatableSpecified(false);

	}

	/**
	 * The flag is stored negated and is transient. After deserialization the field is false, so
	 * the translatable flag reads as specified.
	 */
	public boolean isTranslatableSpecified() {
		return !m_bTranslatableNotSpecified;
	}

	public void setIsTranslatableSpecified(boolean flag) {
		m_bTranslatableNotSpecified = !flag;
	}

	/**
	 * Sets the translatable property for the component and set the is
	 * translatable specified flag
	 */
	public void setTranslatable(boolean bTranslatable, boolean bSpecified) {
		setTranslatable(bTranslatable);
		setIsTranslatableSpecified(bSpecified);
	}

	/**
	 * Sets both the translatable and alwaysTranslatable flags
	 */
	public void setTranslatables(boolean bTranslatable, boolean bAlwaysTranslatable) {
		// Both fields are set directly, with no type check, no change report and no change to the
		// specified flag. isTranslatable still gives false for non-text types.
		m_bTranslatable = bTranslatable;
		m_bAlwaysTranslatable = bAlwaysTranslatable;
	}

	/**
	 * Set the reference back to the component
	 */
	@Override
	public void setBackRef(OiscsInstallComponent oComp) {

		super.setBackRef(oComp);

	}

	public boolean isPlatformIndependent() {
		return m_bPlatformIndependentValue;
	}

	/**
	 * Only a real change of mode is reported. The platform table is created when the constant
	 * first becomes platform specific, and neither mode's values are cleared by switching.
	 */
	public void setPlatformIndependent(boolean bVal) {
		if (m_bPlatformIndependentValue != bVal) {
			m_bPlatformIndependentValue = bVal;
			if (!m_bPlatformIndependentValue && m_oPlatSpecificValues == null) {
				m_oPlatSpecificValues = new Hashtable();
			}
			identifierModified();
		}
	}

	/**
	 * Clears any platform specific values when non-platform specific value is
	 * present
	 */
	public void removePlatformSpecificData() {
		if (m_bPlatformIndependentValue) {
			m_oPlatSpecificValues = new Hashtable();
		}
	}

	/**
	 * Sets the type of the constant.
	 * 
	 * @throws OiscuCantModifyObjectExcpn
	 *             if the type of an always translatable constant is changed
	 */
	@Override
	public void setType(int PIType) throws OiscuEnumException,
			OiscuCantModifyObjectExcpn {
		// Once a type has been set (non-zero), an always translatable text constant may not change
		// to another type. Setting the same type again is allowed.
		if (PIType != m_iType && m_iType != 0 && isAlwaysTranslatable()) {
			// an always translatable constant cannot change its type, report
			// the error to the user
			java.util.Vector vErrorList = new java.util.Vector(1);
			OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(this,
					0,
					OisrbResourceLoader
							.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED"));
			vErrorList.addElement(oErrorInfo);
			throw new OiscuCantModifyObjectExcpn(vErrorList);
		} else {

			super.setType(PIType);

			// only text constants carry the translatable flags

			if (m_iType != 1) {
				m_bAlwaysTranslatable = false;
				m_bTranslatable = false;
			}
		}
	} // setType

	/**
	 * Sets the flag indicating whether the message string represented by this
	 * instance is always translatable. Only allowed for text constants.
	 */
	public void setAlwaysTranslatable(boolean b) throws OiscuTextException {
		// Only text constants can be always translatable. Any other type throws before anything is
		// changed.
		if (m_iType != 1) {

			throw new OiscuTextException("S_CANNOT_CHANGE_CONSTANT");

		} else {
			m_bAlwaysTranslatable = b;
			// marks the component as needing a save
			identifierModified();
		}
	}

	/** returns a default value for the give type */
	public static String getDefaultValue(int type) {
		String sReturn = "";

		switch (type) {
		case 4:
			sReturn = STRINGLIST_DEFAULT;
			break;

		case 1:
			sReturn = STRING_DEFAULT;
			break;

		case 2:
			sReturn = NUMBER_DEFAULT;
			break;

		case 3:
			sReturn = BOOL_DEFAULT;
			break;

		default:
			sReturn = NOTYPE_DEFAULT;
			break;

		}

		return sReturn;
	} // getDefaultValue

	public void setValue(String sValue) throws OiscuTextException {

		// A null value is stored as "". Numbers are trimmed before validation, so " 12 " is stored
		// as "12".
		sValue = (sValue == null) ? STRING_DEFAULT : sValue;

		if (getType() == NUMBER)
			sValue = sValue.trim();
		validateValue(sValue);
		// Setting the single value always switches the constant to platform-independent mode.
		// Platform values are kept but are no longer the ones in use.
		setPlatformIndependent(true);

		// only set value if new value is different to current
		if (sValue == null) {
			m_sPlatIndependentValue = getDefaultValue(m_iType);
			identifierModified();
		} else if (!m_sPlatIndependentValue.equals(sValue)) {
			m_sPlatIndependentValue = sValue;
			identifierModified();
		}

	} // setValue

	/**
	 * Stores the value for one platform and switches the constant to platform-specific mode. Null
	 * is stored as "", and numbers are trimmed and validated just as for the single value.
	 */
	public void setValue(String sValue, int platform)
			throws OiscuTextException {

		sValue = (sValue == null) ? STRING_DEFAULT : sValue;
		if (getType() == NUMBER)
			sValue = sValue.trim();
		validateValue(sValue);
		setPlatformIndependent(false);

		if (sValue == null) {
			sValue = getDefaultValue(m_iType);
			identifierModified();
		} else if (m_oPlatSpecificValues == null) {
			m_oPlatSpecificValues = new Hashtable();
			m_oPlatSpecificValues.put(new Integer(platform), sValue);
			identifierModified();
		} else {
			if (m_oPlatSpecificValues.containsKey(new Integer(platform))
					|| true) {
				String olVal = (String) m_oPlatSpecificValues.put(new Integer(
						platform), sValue);

				// A platform that had no value before counts as a change, as does a different
				// value.
				if (olVal == null) {
					if (sValue != null) {
						identifierModified();
					}
				} else if (!olVal.equals(sValue)) {
					identifierModified();
				}

			}
		}
	} // setValue

	/**
	 * Validate a value against the type of the constant. <p>
	 * 
	 * Rules for testing: <OL>
	 * <LI>Numbers must be integers (blank is allowed)</LI>
	 * <LI>Booleans must be true or false (blank is allowed)</LI>
	 * <LI>Text values used as names of rules, modes, config tools or
	 * components must be valid for them</LI>
	 * <LI>String lists must be well formed</LI> </OL>
	 * 
	 * @throws OiscuTextException
	 *             if value not valid
	 */

	public void validateValue(String sValue) throws OiscuTextException {

		// Numbers must fit in a Java int. Blank is allowed, "-5" passes, and "2147483648" and
		// "1.5" are rejected.
		if (m_iType == 2) {
			if (!sValue.equals(OiscsConstant.NOTYPE_DEFAULT)) {

				if (getType() == NUMBER)
					sValue = sValue.trim();

				try {
					Integer.valueOf(sValue);

				} catch (NumberFormatException ex) {
					if (sValue != null) {
						throw new OiscuTextException(
								"S_NUMBER_VALUETYPE_MISMATCH");
					}
				}
			}
		}

		// Booleans are compared ignoring case, so "TRUE" and "False" pass. Blank is allowed.
		if (m_iType == 3) {
			if (!sValue.equals(OiscsConstant.NOTYPE_DEFAULT)) {
				if (sValue == null
						|| !(sValue.equalsIgnoreCase("true") || sValue
								.equalsIgnoreCase("false"))) {

					Object[] sName = { this.getName() };

					throw new OiscuTextException(
							"S_BOOLEAN_VALUETYPE_MISMATCH",
							sName);
				}
			}
		}
		// Text values are checked only against the containers observing this constant. With no
		// observers, any text is accepted.
		if (m_iType == 1) {

			if (m_vObserverList == null) {
				return;
			}
			int isize = m_vObserverList.size();
			for (int i = 0; i < isize; i++) {
				OiscsIObserver obsr = (OiscsIObserver) m_vObserverList
						.elementAt(i);
				int obsrType = obsr.getLWContainer().getContainerType();
				switch (obsrType) {
				case 12:
					// falls through to the component name check when the
					// dependencies are not available
					if (m_oComp != null && m_oComp.isDependenciesLoaded()) {

						// if you can lazily load dependencies then it has a
						// valid name lookup context
						OiscsDepRule oDepRule = (OiscsDepRule) ((OiscsLWContainer) obsr)
								.getHWRef();

						if (this == oDepRule.getNameID()) {
							// blank rule names and duplicates are rejected
							if (sValue.equals("")) {
								throw new OiscuTextException(
										"S_INVALID_RULE_NAME");
							} else {
								// The name must be unique among the component's dependency rules,
								// but the rule that owns this constant may keep its own name.
								OiscsDepRule oFindDepRule = m_oComp
										.getDependencies().getDepRule(
												sValue);
								if (oFindDepRule != null
										&& oFindDepRule != oDepRule) {
									throw new OiscuTextException(
											"S_DEPRULE_ALREADY_PRESENT");
								}
							}
						}
						break;
					}

				case 7:
					if (this == m_oComp.getTranslatableNameConst()) {
						OiscsInstallComponent.validateName(sValue);
					}
					break;

				case 11:
					if (m_oComp != null)

					{

						// if you can lazily load dependencies then it has a
						// valid name lookup context
						if (m_oComp.isDependenciesLoaded()) {

							OiscsDepMode oDepMode = (OiscsDepMode) ((OiscsLWContainer) obsr)
									.getHWRef();

							if (this == oDepMode.getNameID()) {
								if (sValue.trim().equals("")) {
									throw new OiscuTextException(
											"S_DEP_MODE_NAME_INVALID");
								}

								// Mode names must be unique within the component's dependencies,
								// apart from the mode that owns this constant.
								OiscsDepMode oFindDepMode = m_oComp
										.getDependencies().getDepMode(sValue);

								if (oFindDepMode != null
										&& oFindDepMode != oDepMode) {
									throw new OiscuTextException(
											"S_DEPMODE_ALLREADY_PRESENT");

								}
							}
						}
					}
					break;
				case 9:
					// The config tool is looked up by this constant's name, and its own rules
					// decide whether the value is valid.
					OiscsConfigToolDetails cfgTool = (OiscsConfigToolDetails) m_oComp
							.getConfigToolManager().getConfigToolItem(
									9, getName());

					if (cfgTool != null) {

						cfgTool.validateName(sValue, m_oComp);
					}

					break;
				default:
					break;
				}
			}
		}

		if (m_iType == 4) {
			if (!isValidStringList(sValue)) {
				// 2nd param is params for resource string
				String mesgStr = new String();
				// Builds the expected format shown in the error message, {"<string>"[
				// ,"<string>"]*}.
				mesgStr = "{\"<string>\"" + "[" + " " + ","
						+ "\"<string>\"" + "]" + "*}";
				Object[] args = { mesgStr };
				throw new OiscuTextException(
						"S_STRINGLIST_VALUETYPE_MISMATCH",
						args);
			}
		}

	} // validateValue

	/**
	 * Only call this in platform-specific mode, because the platform table is read without a null
	 * check. The first invalid value throws and ends the check.
	 */
	public int validatePlatformValues() throws OiscuTextException {
		int nPlats = 0;
		int nValuesNotSpecified = 0;
		for (Enumeration platkeys = m_oPlatSpecificValues.keys(); platkeys
				.hasMoreElements();) {
			Integer plat = (Integer) platkeys.nextElement();
			nPlats++;
			String sValue = getValue(plat.intValue());
			// Only blank numbers and booleans count as unspecified. Text and string lists always
			// count as specified.
			if ((m_iType == 3 || m_iType == 2)
					&& sValue.trim().equals(NOTYPE_DEFAULT)) {
				nValuesNotSpecified++;
			}
			validateValue(sValue);
		}
		// Having no platforms at all, or only blank values, gives NO_VALUES_SPECIFIED. For
		// example, 3 platforms with 1 blank value give SOME_VALUES_NOT_SPECIFIED.
		return (nPlats == nValuesNotSpecified) ? NO_VALUES_SPECIFIED
				: (nValuesNotSpecified == 0) ? ALL_VALUES_SPECIFIED
						: SOME_VALUES_NOT_SPECIFIED;
	} // validatePlatformValues

	/**
	 * A string list is valid when it is empty or written as {"a","b"}. Every element must be
	 * double-quoted, inner quotes must be escaped, and the only escapes allowed are \n, \t, \" and
	 * \\. "{ }" and "{}" are valid. Whitespace alone, {,"a"}, {"a",} and {"a", ,"b"} are not.
	 */
	public static boolean isValidStringList(String sData) {

		String tempStr = new String();
		String tempStrTrim = new String();

		// When the string is empty then return true bcz string list can be
		// empty.
		if ("".equals(sData))
			return true;

		// 1 if string has only white spaces return false.
		if (sData.length() > 0 && sData.trim().length() == 0) {
			return false;
		}

		// 3. trim the whole string and check if string starts with { and ends
		// with }
		// if any one then return false else strip the { and }.

		if (sData == null) {
			return true;
		}

		String sDataTrim = sData.trim();
		if (sDataTrim.charAt(0) == '{'
				&& sDataTrim.charAt(sDataTrim.length() - 1) == '}') {
			tempStr = sDataTrim.substring(1, sDataTrim.length() - 1);
			tempStrTrim = tempStr.trim();
			if (tempStrTrim.length() == 0) {
				return true;
			}

			else {

				// 4. If the stripped string, after trimming still has , in the
				// beginning or end, then return false
				if (tempStrTrim.charAt(tempStrTrim.length() - 1) == ','
						|| tempStrTrim.charAt(0) == ',') {
					return false;
				}

				// 5 loop around stripped string and keep tracking of token
				// delimiters.
				// tokenizer shud be , but check for , in quotes also

				int currTknzer = 0;
				int nextTknzer = 0;
				boolean bInString = false;
				// This first scan only rejects empty elements between two commas that lie outside
				// a quoted string. It tracks unescaped quotes so that a comma inside "x,y" is not
				// taken as a separator.
				for (int i = 0; i < tempStrTrim.length(); i++) {

					String newStr = new String();
					if (tempStrTrim.charAt(i) == '"') {

						if (i > 0) {

							if (tempStrTrim.charAt(i - 1) != '\\') {
								if (bInString) {
									bInString = false;
								} else {
									bInString = true;
								}
							}
						} else {
							bInString = true;
						}
					}

					if (tempStrTrim.charAt(i) == ',') {
						currTknzer = i;
						for (int j = i + 1; j < tempStrTrim.length(); j++) {

							if (tempStrTrim.charAt(j) == '"') {

								if (tempStrTrim.charAt(j - 1) != '\\') {
									if (bInString) {
										bInString = false;
									} else {
										bInString = true;
									}
								}
							}

							if (tempStrTrim.charAt(j) == ',') {
								nextTknzer = j;
								// check for 0 length tokens like 1, , 2
								if ((j - i) == 1) {
									if (!bInString) {
										return false;
									}
								} else {
									newStr = tempStrTrim.substring(currTknzer
											+ 1, nextTknzer);

									if (newStr.trim().length() == 0
											&& !bInString) {

										return false;
									} else {
										i = j - 1;
										j = tempStrTrim.length();
									}
								}// outer else
							}// inner if

						}// inner for
					}// outer if

				}// outer for


				// check for raw "\" chars, change control chars to a char
				// against which checks can be done to get exceptions
				int iSLen = tempStrTrim.length();
				// The first and last characters are copied as they are, and only the characters
				// between them are checked for escapes. Because the character after a backslash is
				// always examined, a backslash can never be the final character checked.
				int iChar = 1;
				StringBuffer tempStrBuff = new StringBuffer();
				tempStrBuff.append(tempStrTrim.charAt(0));
				while (iChar < iSLen - 1) {

					if (tempStrTrim.charAt(iChar) == '\\') {
						tempStrBuff.append("\\");

						if (tempStrTrim.charAt(iChar + 1) == 'n'
								|| tempStrTrim.charAt(iChar + 1) == 't'
								|| tempStrTrim.charAt(iChar + 1) == '"') {
							// An escaped character in the last position is not appended here
							// because the final character is appended after the loop.
							if ((iChar + 1) < iSLen - 1) {
								tempStrBuff.append(tempStrTrim.charAt(iChar + 1));
							}
							iChar++;
						} else if (tempStrTrim.charAt(iChar + 1) == '\\') {
							// An escaped backslash is rewritten as \S so that the later check does
							// not take its second backslash as escaping a following quote.
							tempStrBuff.append("S");
							iChar++;
						}
						else {
							return false;
						}
					} else {
						tempStrBuff.append(tempStrTrim.charAt(iChar));
					}
					iChar++;
				}
				tempStrBuff.append(tempStrTrim.charAt(iSLen - 1));

				tempStr = tempStrBuff.toString();

				// StringTokenizer drops empty tokens, so empty elements have to be caught by the
				// earlier scan.
				StringTokenizer st = new StringTokenizer(tempStr, ",");
				int iTokenCount = st.countTokens();
				String sBeforeComma = new String();
				String sAfterComma = new String();
				boolean bCommaInString = false;

				for (int ibegin = 0; ibegin < iTokenCount; ibegin++) {
					String s = new String();
					String sTrim = new String();

					if (!bCommaInString) {
						s = st.nextToken().trim();
					} else {
						s = sBeforeComma + sAfterComma;
						sBeforeComma = null;
						sAfterComma = null;
						bCommaInString = false;
					}
					int iStart = 0;
					int iEnd = s.trim().length() - 1;

					sTrim = s.trim();

					if (sTrim.length() == 0) {
						return false;
					}

					char cStart = sTrim.charAt(iStart);
					char cEnd = sTrim.charAt(iEnd);

					// The element is quoted at both ends and its closing quote is not escaped, so
					// every quote inside it must be escaped.
					if (sTrim.length() > 1 && cStart == '"' && cEnd == '"'
							&& sTrim.charAt(sTrim.length() - 2) != '\\') {
						int iStrLen = sTrim.length();
						iChar = 1;
						while (iChar < iStrLen - 1) {
							if (sTrim.charAt(iChar) == '"') {
								// Must have come as \" (preceded by a \ char)
								if (sTrim.charAt(iChar - 1) != '\\') {
									return false;
								}
							}
							iChar++;
						}// while 2
					} else if (cStart == '"') {
						sBeforeComma = s;
						if (!st.hasMoreTokens()) {
							return false;
						}
						sAfterComma = st.nextToken().trim();
						bCommaInString = true;
					} else {
						return false;
					}

				}// for 5
			}// else 5

		}// if 3
		else {
			return false;
		}

		// Only when we reach here we return true.
		return true;

	} // isValidStringList

	/**
	 * Gets the value of a constant
	 */
	public String getValue() {
		return m_sPlatIndependentValue;
	} // getValue

	/**
	 * Gives null when no platform table exists or when the platform has no value.
	 */
	public String getValue(int platform) {
		if (m_oPlatSpecificValues == null) {
			return null;
		} else {
			return (String) m_oPlatSpecificValues.get(new Integer(platform));
		} // if
	} // getValue

	/**
	 * Gives null when the constant has never been platform specific.
	 */
	public Enumeration getPlatformKeys() {
		if (m_oPlatSpecificValues != null) {
			return m_oPlatSpecificValues.keys();
		} else {
			return null;
		} // if
	} // getPlatformKeys

	/**
	 * This acts only when the value changes. On a non-text constant the flag is not stored, but
	 * the call still marks it as specified and reports a change.
	 */
	public void setTranslatable(boolean bTranslatable) {

		if (m_bTranslatable != bTranslatable) {
			// only text constants can be translatable
			if (m_iType == 1) {
				m_bTranslatable = bTranslatable;
			}
			setIsTranslatableSpecified(true);

			// marks the component as needing a save
			identifierModified();
		}
	}

	public boolean isTranslatable() {
		// only text constants can be translatable
		return (m_iType == 1) && m_bTranslatable;
	}

	public boolean isAlwaysTranslatable() {
		// only text constants can be always translatable
		return (m_iType == 1) && m_bAlwaysTranslatable;
	}

	/**
	 * Equality compares only names, ignoring case. Type and values do not matter.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (!(o instanceof OiscsConstant)) {
			return false;
		} else if (((OiscsConstant) o).getName() == null) {
			return false;
		} else { // equality is on Name only
			return m_sIdentifierName
					.equalsIgnoreCase(((OiscsConstant) o).getName());
		}
	} // equals

	/**
	 * Copies some of the attributes of this OiscsConstant into a new
	 * OiscsConstant of the same component.
	 */
	public OiscsConstant createLike() {
		// The copy is always built as a text constant and then given the original type. If
		// construction fails, the error is only logged and null is returned.
		OiscsConstant oOldConstant = this;
		OiscsConstant oNewConstant = null;
		try {
			oNewConstant = new OiscsConstant(oOldConstant.getName(),
					oOldConstant.getValue(), oOldConstant.isTranslatable(),
					oOldConstant.isAlwaysTranslatable(), m_oComp);
		}

		catch (OiscuTextException e) {
			OiscuDebug.print("Error  : " + e.getMessage());
		} catch (OiscuCantModifyObjectExcpn e) {
			OiscuDebug.print("Error  : " + e.getMessage());
		}

		try {
			if (oNewConstant != null) {
				oNewConstant.setType(oOldConstant.getType());
			}
		} catch (OiscuEnumException e) {
			OiscuDebug.log("Error  : " + e.getMessage());
		} catch (OiscuCantModifyObjectExcpn e) {
			OiscuDebug.log("Error  : " + e.getMessage());
		}

		return oNewConstant;
	}

	/**
	 * Verifies the constant.
	 * 
	 * <OL>
	 * <LI>Reports an error if a number or boolean has no value</LI>
	 * <LI>Reports an error or a warning if platform specific values are
	 * missing</LI>
	 * <LI>Reports an error if a value is not valid for the type</LI> </OL>
	 */
	public void verify(Object oHint, int[] plats,
			oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener ml,
			int[] aiFdbk, OiscmThreadStatus oThreadStatus)
			throws oracle.sysman.ois.oisc.oiscm.OiscmAbortException {

		// This call can abort verification before anything is logged.
		oThreadStatus.canContinue();

		Object[] info = new Object[1];
		info[0] = getName();
		String sInfo = java.text.MessageFormat.format(
				OisrbResourceLoader.getString("S_VERIFYING_CONSTANT"), info);

		OiscuErrorInformation oInfo = new OiscuErrorInformation(this,
				2, sInfo);
		OiscuHelper.logError(oInfo, ml, aiFdbk);

		// check the identifier
		super.verify(oHint, plats, ml, aiFdbk, oThreadStatus);

		try {

			// A blank number or boolean is an error, but the value is still validated afterwards.
			if (isPlatformIndependent()) {
				if ((m_iType == 3 || m_iType == 2)
						&& m_sPlatIndependentValue.trim().equals(NOTYPE_DEFAULT)) {
					sInfo = java.text.MessageFormat.format(
							OisrbResourceLoader
									.getString("S_CONSTANT_GENERIC_NO_VALUE"),
							info);
					oInfo = new OiscuErrorInformation(this,
							0, sInfo);
					OiscuHelper.logError(oInfo, ml, aiFdbk);
				}
				validateValue(m_sPlatIndependentValue);
			} else {
				int iValidateResult = validatePlatformValues();
				if (iValidateResult == NO_VALUES_SPECIFIED) {
					sInfo = java.text
							.MessageFormat
							.format(
									OisrbResourceLoader
											.getString("S_CONSTANT_PLATFORM_SPECIFIC_NO_VALUE"),
									info);
					oInfo = new OiscuErrorInformation(this,
							0, sInfo);
					OiscuHelper.logError(oInfo, ml, aiFdbk);
				} else if (iValidateResult == SOME_VALUES_NOT_SPECIFIED) {
					sInfo = java.text
							.MessageFormat
							.format(
									OisrbResourceLoader
											.getString("S_CONSTANT_PLATFORM_SPECIFIC_NO_VALUE_FOR_SOME"),
									info);
					oInfo = new OiscuErrorInformation(this,
							1, sInfo);
					OiscuHelper.logError(oInfo, ml, aiFdbk);
				}
			}
		} catch (OiscuTextException e) {
			oInfo = new OiscuErrorInformation(this,
					0, e.getMessage());
			OiscuHelper.logError(oInfo, ml, aiFdbk);
		}
	} // verify

	/**
	 * No cleanup required
	 */
	public void cleanup() {

	}

	/**
	 * check if this object (constant) can be deleted
	 */
	@Override
	public void canDelete() throws OiscuCantModifyObjectExcpn {
		notifyObservers(600, null);
	} // canDelete

	// ----------------------------
	// public methods
	// ----------------------------

	public int compareTo(OiscuIComparable otherObject)
			throws OiscuDiffObjMismatchException {
		// The order compares exact names, so case is significant here.
		if (otherObject instanceof OiscsConstant) {
			return m_sIdentifierName
					.compareTo(((OiscsConstant) otherObject).m_sIdentifierName);
		} else {
			throw new OiscuDiffObjMismatchException(
					"Objects don't match. Expecting " + getClass()
							+ " but got :" + otherObject.getClass());
		}
	}

	/**
	 * Registers message with component context for informing it.
	 */
	protected void identifierModified() {

		if (m_oComp != null) {

			OiscsComponentChangeManager oCompChngMgr = m_oComp
					.getComponentChangeManager();

			if (oCompChngMgr != null) {
				try {
					oCompChngMgr.registerChange(OiscsComponentChangeManager.COMP_CONSTANT, OiscsComponentChangeManager.MODIFIED);
				} catch (OiscuTextException e) {
					OiscuDebug.log(e);
				}
			}
		}
	}

	/**
	 * Clones this constant, copying the platform independent value or the
	 * platform specific values.
	 */
	public synchronized Object clone() throws CloneNotSupportedException {
		// The representation in use is copied here: the single value, or the platform table
		// with new keys and strings. A platform table kept in platform-independent mode gets its
		// own copy.
		OiscsConstant oConst = (OiscsConstant) super.clone();
		if (m_bPlatformIndependentValue) {
			oConst.m_sPlatIndependentValue = new String(
					m_sPlatIndependentValue);
			if (m_oPlatSpecificValues != null) {
				oConst.m_oPlatSpecificValues = (Hashtable) m_oPlatSpecificValues.clone();
			}
		} else {
			if (m_oPlatSpecificValues != null) {
				Hashtable oPlatSpecificValues = new Hashtable();
				for (Enumeration platkeys = m_oPlatSpecificValues.keys(); platkeys
						.hasMoreElements();) {
					Integer plat = (Integer) platkeys.nextElement();
					oPlatSpecificValues.put(new Integer(
							(int) plat.longValue()), new String(
							(String) m_oPlatSpecificValues.get(plat)));
				}
				oConst.m_oPlatSpecificValues = oPlatSpecificValues;
			}
		}
		return oConst;
	} // clone

	/**
	 * Creates a copy of this constant
	 */
	public OiscsICopiable createCopy(OiscsInstallComponent oComp,
			Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
			throws oracle.sysman.ois.oisc.oiscm.OiscmAbortException {
		oThreadStatus.canContinue();
		OiscsConstant oConstCopy = this.createLike();
		// The new name is looked up by the old name in the sixth name table.
		Hashtable oConstTable = (Hashtable) vNameTables.elementAt(5);
		String sNewName = (String) oConstTable.get(this.getName());

		try {
			oConstCopy.setName(sNewName);
			oConstCopy.setType(this.getType());
			// The single value is set first and each platform value after it. Each call flips the
			// mode, so the final setPlatformIndependent call restores the original mode.
			oConstCopy.setValue(this.getValue());
			Enumeration plats = this.getPlatformKeys();
			if (plats != null) {
				while (plats.hasMoreElements()) {
					int iPlat = ((Integer) plats.nextElement()).intValue();
					oConstCopy.setValue(this.getValue(iPlat), iPlat);
				}
			}
			oConstCopy.setPlatformIndependent(this.isPlatformIndependent());
			// The first exception ends the copy step, and a partly copied constant is still
			// returned.
			oConstCopy.setAlwaysTranslatable(this.isAlwaysTranslatable());
			oConstCopy.setTranslatable(this.isTranslatable());
		} catch (OiscuEnumException e) {
			OiscuDebug.log(e.getMessage());
		} catch (OiscuTextException ec) {
			OiscuDebug.log(ec.getMessage());
		} catch (OiscuCantModifyObjectExcpn ecx) {
			OiscuDebug.log(ecx.getMessage());
		}

		// The component reference is assigned directly and does not go through setBackRef.
		oConstCopy.m_oComp = oComp; // changing the reference to the new
									// component
		return oConstCopy;
	} // createCopy

	/**
	 * Update method of a Constant. Updates it from the text
	 * 
	 * @param oConstantSection -
	 *            a Hashtable containing the OiscxTextINIValue's specified for
	 *            the section identified by the section name.
	 */
	public void updateFromText(Hashtable oConstantSection)
			throws OiscuEnumException, OiscuCantModifyObjectExcpn,
			OiscuTextException {
		// The type is applied before the value so that the value is validated against the new
		// type.
		if (oConstantSection != null) {
			Object oVal = oConstantSection.get("Type");
			if (oVal != null) {
				String sType = (String) ((OiscxTextINIValue) oVal).getValue();
				int iType = getTypeFromInternalString(sType);
				setType(iType);
			}
			oVal = oConstantSection.get("Value");
			if (oVal != null) {
				Object oConstVal = ((OiscxTextINIValue) oVal).getValue();
				// A plain string is rejected for string lists. For other types it becomes the
				// single value, and any platform values are then cleared.
				if (oConstVal instanceof String) {
					// a single value is not allowed for a string list
					if (getType() == STRINGLIST) {
						String[] asElems = { "Value", this.getName(),
								getTypeInternalString(getType()) };
						throw new OiscuTextException(
								"S_TEXT_CONSTANT_VALUE_INVALID",
								asElems);
					}
					String sValToString = OiscuHelper
							.clearBoxChars(((String) oConstVal));
					this.setValue(sValToString);
					this.removePlatformSpecificData();
				} else if (oConstVal instanceof Hashtable) {
					Hashtable oTextPlatformSpecificValues = (Hashtable) oConstVal;
					updateValuesFromText(oTextPlatformSpecificValues);

				} else if (oConstVal instanceof Vector) {
					// A list value is accepted only for string lists and is wrapped in braces
					// before it is stored.
					if (getType() != STRINGLIST) {
						String[] asElems = { "Value", this.getName(),
								this.getTypeInternalString(this.getType()) };
						throw new OiscuTextException(
								"S_TEXT_CONSTANT_VALUE_INVALID",
								asElems);
					}
					Vector vValue = (Vector) oConstVal;
					String sValue = OiscuHelper.vectortoString(vValue);
					sValue = "{" + sValue + "}";
					this.setValue(sValue);
				}
			}
			oVal = oConstantSection.get("Translatable");
			if (oVal != null) {
				String sTrans = (String) ((OiscxTextINIValue) oVal).getValue();
				boolean bTrans = false;
				// Any text other than "true", compared ignoring case, sets the flag to false.
				if (sTrans.equalsIgnoreCase("true"))
					bTrans = true;
				setTranslatable(bTrans);
			}
		} // if(oConstSection != null)
	} // updateFromText

	/**
	 * Updates all the platform values at one go from a given Hashtable.
	 * 
	 * @param oPlatSpecificValues -
	 *            Hashtable keyed by platform short names, with the values for
	 *            those platforms as elements. Platforms of the component
	 *            without a value get an empty value.
	 */
	public void updateValuesFromText(Hashtable oPlatSpecificValues)
			throws OiscuTextException {

		// platforms for which a value has been set
		Vector oUnqPlatvalues = new Vector(1, 1);

		// Get list of platforms for which this constant will be valid.
		Vector vComponentPlatforms = OiscuHelper.intArrtoVector(m_oComp
				.getPlatforms());

		if (vComponentPlatforms == null) {
			vComponentPlatforms = new Vector(1, 1);
		}

		// Get the platform values specified in the Hashtable parameter and
		// set them as appropriate values.
		for (Enumeration en = oPlatSpecificValues.keys(); en.hasMoreElements();) {
			String sPlat = (String) en.nextElement();

			Vector vPlats = null;
			int size = 0;
			try {
				// One key may name several platforms. An unknown short name is reported together
				// with the constant's name.
				vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
				size = vPlats.size();
			} catch (OiscuTextException oe) {
				Object[] args = { this.getName(), sPlat };
				throw new OiscuTextException(
						"S_TEXT_CONSTANT_PLATFORMS_NOT_VALID",
						args);
			}

			Object oConstVal = oPlatSpecificValues.get(sPlat);

			// A value that is neither a string nor a list stays null, and setValue stores it as
			// "".
			String sValue = null;

			// the value is either a single value or a string list
			if (oConstVal instanceof String) {

				sValue = OiscuHelper.stripQuotes(OiscuHelper
						.clearBoxChars((String) oConstVal));

			} else if (oConstVal instanceof Vector) {
				Vector vValue = (Vector) oConstVal;
				String strValue = OiscuHelper.vectortoString(vValue);
				if (getType() != STRINGLIST) {
					String[] asElems = { strValue, this.getName(),
							this.getTypeInternalString(this.getType()) };
					throw new OiscuTextException(
							"S_TEXT_CONSTANT_VALUE_INVALID",
							asElems);
				}
				sValue = "{" + strValue + "}";
			}

			for (int j = 0; j < size; j++) {
				Integer oPlat = (Integer) vPlats.elementAt(j);
				// A platform may appear only once across all keys, even when it is listed under
				// different groups.
				if (oUnqPlatvalues.contains(oPlat)) {
					// a platform may only be given once
					String sPlatform = OiscsPlatform
							.getPlatformCommonName(oPlat);
					String[] args = { this.getName(), sPlatform, sPlat };
					throw new OiscuTextException(
							"S_TEXT_CONSTANT_PLATFORMS_DUPLICATE",
							args);
				}

				oUnqPlatvalues.addElement(oPlat);
				this.setValue(sValue, oPlat.intValue());
			}

		}

		// platforms of the component without a value get an empty value

		int nCompSize = vComponentPlatforms.size();
		String sValue = "";
		for (int j = 0; j < nCompSize; j++) {
			Integer oPlat = (Integer) vComponentPlatforms.elementAt(j);
			if (!oUnqPlatvalues.contains(oPlat)) {
				this.setValue(sValue, oPlat.intValue());
			}
		}
	} // updateValuesFromText

	/**
	 * Generate Text template for a Constant
	 * 
	 * @param pw -
	 *            The PrintWriter object for the file which is to be written
	 */
	public void generateText(PrintWriter pw, int iProperty)
			throws OiscuTextException {
		PrintWriter pWriter = pw;
		switch (iProperty) {
		case 14:
			generateConstantText(pWriter);
			break;
		}
	} // generateText

	/**
	 * Writes this constant to the given location, with a ".prp" extension
	 * replaced by ".var".
	 */
	public void generateText(String sLocation) throws IOException,
			OiscuTextException {
		String sFileLocation = sLocation;
		// "x.prp" is written as "x.var". Any other name simply gets ".var" appended, so "x.txt"
		// becomes "x.txt.var".
		if (sFileLocation.endsWith(".prp")) {
			int lIndex = sFileLocation.lastIndexOf(".");
			if (lIndex != -1) {
				sFileLocation = sFileLocation.substring(0, lIndex);
			}
		}
		PrintWriter pWriter = new PrintWriter(new BufferedWriter(
				new FileWriter(sFileLocation + ".var"), 4096));
		generateText(pWriter, 14);
		pWriter.flush();
		pWriter.close();
	} // generateText

	public void setObject(Object obj) {
		// A value that is not an OiscsInstallUnit throws ClassCastException. This reference is
		// separate from the component back reference m_oComp.
		m_oComponent = (OiscsInstallUnit) obj;
	}

	public Object getObject() {
		if (m_oComponent != null) {
			return m_oComponent;
		} else {
			return null;
		}
	}

	// ----------------------------
	// private methods
	// ----------------------------

	/**
	 * Generates the Text template for the given Constant.
	 * 
	 * @param pWriter -
	 *            The output location for the template
	 */
	private void generateConstantText(PrintWriter pWriter)
			throws OiscuTextException {
		// always translatable constants are not written
		if (!isAlwaysTranslatable()) {
			// generate common attributes
			super.generateText(pWriter, 12);

			pWriter.println("Type="
					+ getTypeInternalString(getType()));

			String sPrint = "";
			if (isTranslatableSpecified()) {
				sPrint = "Translatable=";
				if (isTranslatable()) {
					sPrint = sPrint + "true";
				} else {
					sPrint = sPrint + "false";
				}
				pWriter.println(sPrint);
			}

			sPrint = "Value=";
			if (isPlatformIndependent()) {
				String sValue = getValue();
				if (this.getType() == STRING) {
					// Only when the platform line separator is not "\n" is the text passed through
					// replaceLineSeparator before quoting.
					if (!(System.getProperty("line.separator").equals("\n"))) {
						sPrint = sPrint
								+ OiscuHelper
										.padWithQuotes(OiscuHelper
												.replaceLineSeparator((OiscuHelper
														.getTextString(sValue))));
					} else {
						sPrint = sPrint
								+ OiscuHelper.padWithQuotes(OiscuHelper
										.getTextString(sValue));
					}
				} else if (this.getType() == STRINGLIST) {
					// This assumes a stored list starts with { and ends with }, and it strips
					// them. An empty list is written as "{ }".
					String tempStr = new String();
					if (sValue.trim().length() != 0) {
						tempStr = sValue.trim().substring(1,
								sValue.trim().length() - 1);
					} else {
						tempStr = sValue;
					}
					if (!sValue.equals("")) {
						String sNewStr = OiscuHelper.getTextStringList(tempStr);
						sPrint = sPrint + "{" + sNewStr + "}";
					} else {
						sPrint = sPrint + "{ }";
					}
				} else {
					if (!sValue.equals("")) {
						sPrint = sPrint + sValue;
					} else {
						// A blank number or boolean is written as its type default, so a blank
						// boolean is written as true and a blank number as 0.
						sPrint = sPrint + getDefaultValue(this.getType());
					}
				}
				pWriter.println(sPrint);
			} else {
				OiscsInstallComponent oComponent = this.getComponent();
				int[] oCompPlatforms = oComponent.getPlatforms();
				Vector v = new Vector();
				for (int k = 0; k < oCompPlatforms.length; k++) {
					v.addElement(new Integer(oCompPlatforms[k]));
				}
				Enumeration plats = v.elements();
				// Platforms with the same value are written as one group, and groups follow
				// Hashtable order rather than platform order. Every line except the last ends with
				// a comma, and the last ends with "]".
				Hashtable ePlatVals = this.getPlatformGroupsTable(plats);
				if (ePlatVals != null) {
					pWriter.println(sPrint);
					Enumeration eValKeys = ePlatVals.keys();
					sPrint = "[";
					Vector val;
					while (eValKeys.hasMoreElements()) {
						Object nextObj = eValKeys.nextElement();
						String sValue = (String) nextObj;
						val = (Vector) ePlatVals.get(nextObj);
						// Write the platform group
						sPrint = sPrint
								+ OiscuHelper.getPlatformsShortNamesinBraces(
										val, null) + " :";
						if (this.getTypeString(this.getType()).equals("String")) {
							if (!(System.getProperty("line.separator")
									.equals("\n"))) {
								sPrint = sPrint
										+ OiscuHelper
												.padWithQuotes(OiscuHelper
														.replaceLineSeparator((OiscuHelper
																.getTextString(sValue))));
							} else {
								sPrint = sPrint
										+ OiscuHelper.padWithQuotes(OiscuHelper
												.getTextString(sValue));
							}
						} else if (this.getTypeString(this.getType()).equals(
								"String List")) {
							String tempStr = new String();
							if (sValue.trim().length() != 0) {
								tempStr = sValue.trim().substring(1,
										sValue.trim().length() - 1);
							} else {
								tempStr = sValue;
							}
							if (!sValue.equals("")) {
								String sNewStr = OiscuHelper
										.getTextStringList(tempStr);
								sPrint = sPrint + "{" + sNewStr + "}";
							} else {
								sPrint = sPrint + "{ }";
							}
						} else {
							if (!sValue.equals("")) {
								sPrint = sPrint + sValue;
							} else {
								sPrint = sPrint
										+ getDefaultValue(this.getType());
							}
						}

						if (!eValKeys.hasMoreElements()) {
							sPrint = sPrint + "]";
						} else {
							sPrint = sPrint + ",";
						}
						pWriter.println(sPrint);
						sPrint = "";
					}
				} else {
					pWriter.println("[]");
				}
			}
		}
	} // generateConstantText

	/**
	 * Inverts platform to value into value to platforms, for example {1:"a",2:"a",3:"b"} becomes
	 * {"a":[1,2],"b":[3]}. Platforms without a value are left out.
	 */
	private Hashtable getPlatformGroupsTable(Enumeration plats) {

		Hashtable val = new Hashtable();

		if (plats != null) {
			while (plats.hasMoreElements()) {
				Integer iPlat = (Integer) plats.nextElement();
				String key = this.getValue(iPlat.intValue());
				if (key != null) {
					if (val.containsKey(key)) {
						Vector v = (Vector) val.get(key);
						v.addElement(iPlat);
					} else {
						Vector v = new Vector();
						v.addElement(iPlat);
						val.put(key, v);
					}
				}
			}
		} else {
			return null;
		}
		return val;
	}

	/**
	 * Converts raw line feeds, carriage returns and tabs to their escaped
	 * forms (\n, \r, \t) and escaped forms back to the raw characters.
	 * 
	 * @param sValue
	 *            String to convert
	 * @return the converted string, or sValue if there is nothing to convert
	 */
	public static String replaceNewLineForTextField(String sValue) {

		// Toggles escapes in both directions in one pass: a raw line feed, carriage return or tab
		// becomes its two-character escape, and an escape becomes the raw character. For example,
		// "a<LF>b" turns into "a\nb", and "a\tb" turns into "a<TAB>b". A null value is returned
		// unchanged.
		if (null == sValue)
			return sValue;
		// this is an optimization statement so that we don't perform processing
		// if there is
		// nothing to process. sValue is not NULL so continue processing
		if (sValue.indexOf('\n') != -1 || sValue.indexOf('\r') != -1
				|| sValue.indexOf("\\n") != -1 || sValue.indexOf("\\r") != -1
				|| sValue.indexOf("\\t") != -1 || sValue.indexOf('\t') != -1) {
			// now we know that there is something to convert
			char c; // tmp var
			int n = sValue.length();
			StringBuffer formattedValue = new StringBuffer(n);
			// Each character is handled once. A raw control character is checked before a
			// backslash pair, and the i++ in the escape branches consumes the letter after the
			// backslash.
			for (int i = 0; i < n; i++) {
				if ((c = sValue.charAt(i)) == '\n')
					formattedValue.append("\\n");
				else if (sValue.charAt(i) == '\r')
					formattedValue.append("\\r");
				else if (sValue.charAt(i) == '\t')
					formattedValue.append("\\t");
				else if (sValue.charAt(i) == '\\' && i + 1 < n
						&& sValue.charAt(i + 1) == 'n') {
					formattedValue.append("\n");
					i++;
				} else if (sValue.charAt(i) == '\\' && i + 1 < n
						&& sValue.charAt(i + 1) == 'r') {
					formattedValue.append("\r");
					i++;
				} else if (sValue.charAt(i) == '\\' && i + 1 < n
						&& sValue.charAt(i + 1) == 't') {
					formattedValue.append("\t");
					i++;
				} else
					formattedValue.append(c);
			}
			return formattedValue.toString();
		} else {
			return sValue;
		}
	}

}
