package oracle.sysman.ois.oisc.oiscs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * A OiscsPatchCompProps is the properties of a component inside a patch which
 * can be patched and upgraded by the patch. Properties include internal name,
 * external name, version, list of platform codes, languages and the type of
 * home the component is installed into.
 * <p>
 * 
 * It keeps a backward reference to the OiscsPatch object it is contained in.
 * <p>
 * 
 * @see oracle.sysman.ois.oisc.oiscs.OiscsCompProperties
 */

public class OiscsPatchCompProps implements OiscsISerializable
{
	/**
	 * The non-translatable name of the base component which is specified by the
	 * developers for identification purposes.
	 */
	private String m_sInternalName = new String();

	/**
	 * The translatable name of the base component. It is specified by the
	 * developers and is presented to the users in the user interface. Note that
	 * it is the translatable version of the internal name.
	 */
	private OiscsConstant m_oTranslatableName;

	/** The release version number of the base component. */
	private OiscsVersion m_oVersion;

	/**
	 * An array containing the ids of all platforms that the base
	 * component/installable unit runs on.
	 */
	private int[] m_oPlatforms = null;

	/**
	 * The languages that this component is supporting.
	 */
	private OiscuUniqueVector m_oLanguages = null;

	/**
	 * m_bMOH - boolean to control type of home; true value denotes MOH, this is
	 * used to synchornize OiscsComponentProperties and OiscsPatchCompProperties
	 */
	private boolean m_bMOH = false;

	/**
	 * m_bSingleOH - boolean to control typeofHome; true value denotes a single
	 * OH, this is used to synchornize OiscsComponentProperties and
	 * OiscsPatchCompProperties
	 */
	private boolean m_bSingleOH = true;

	/**
	 * m_bNoOH - boolean to control typeofHome; true value denotes NO_OH
	 */
	private boolean m_bNoOH = false;

	/**
	 * m_bApplTopH - boolean to control typeofHome; true value denotes an
	 * APPL_TOP home
	 */
	protected boolean m_bApplTopH = false;

	/**
	 * The install unit type of this component; getID only builds an id for
	 * type 1.
	 */
	private int m_iInstallUnitType;

	/**
	 * Back reference to the patch this component is contained in. This value
	 * is set through setBackRef.
	 */
	private transient OiscsPatch m_oBackRef = null;

	static final long serialVersionUID = -5921980346891437447L;

	/**
	 * Default constructor Create an invalid (empty) object. The data fields of
	 * the base component are initialized to null. The data field of the
	 * platform codes is initialized to null.
	 */
	public OiscsPatchCompProps()
	{
		// Replaces the field initializer, so internal name starts null, not empty. m_bSingleOH
		// keeps its initial true, so an unfilled object defaults to a single-OH home.
		m_sInternalName = null;
		m_oTranslatableName = null;
		m_oVersion = null;
		m_oPlatforms = null;
		m_oLanguages = null;
		// Type 1 is the only install unit type for which getID builds an id; every constructor
		// passes through here.
		m_iInstallUnitType = 1;
	}

	/**
	 * Create a OiscsPatchComprops from an OiscsInstallComponent. The created
	 * OiscsPatchCompProps object inherits some properties of the
	 * OiscsInstallComponent object. Note that platform codes are shared among
	 * the objects.
	 * 
	 * @param oComponent
	 *            the component from which some properties are to be inherited.
	 */
	public OiscsPatchCompProps(OiscsInstallComponent oComponent)
	{
		this();
		if (oComponent != null)
		{
			this.m_sInternalName = oComponent.getInternalName();
			m_oTranslatableName = oComponent.getTranslatableNameConst();
			m_oVersion = oComponent.getVersionObject();
			m_oPlatforms = oComponent.getPlatforms();
			m_oLanguages = oComponent.getLanguages();

			// If the component reports neither MOH nor single OH, both flags are left alone, so
			// the single-OH default of true survives.
			if (oComponent.getMOH() || oComponent.getSingleOH())
			{
				m_bMOH = oComponent.getMOH();
				m_bSingleOH = oComponent.getSingleOH();
			}

			m_bNoOH = oComponent.getNoOH();
			m_bApplTopH = oComponent.getApplTopH();
		}
	}

	/**
	 * Create a OiscsPatchComprops from an OiiiCompInstallID. The created
	 * OiscsPatchCompProps object takes the name, version, platforms and home
	 * type of the OiiiCompInstallID object.
	 * 
	 * @param oCID
	 *            Component Installable ID
	 * @param vLangs
	 *            Languages
	 */
	public OiscsPatchCompProps(final OiiiCompInstallID oCID, final Vector vLangs)
	{
		this();
		if (oCID != null)
		{
			this.m_sInternalName = oCID.getName();
			// A fresh version object is built here. If a setter throws, the error is only logged
			// and the remaining setter is skipped, so the replace version can stay unset.
			m_oVersion = new OiscsVersion();
			try
			{
				m_oVersion.setVersionString(oCID.getVersion().toString());
				m_oVersion.setReplaceVersionString(oCID.getReplaceVersion().toString());
			} 
			catch (OiscuTextException e)
			{
				OiscuDebug.log(e);
			}
			m_oPlatforms = OiscuHelper.vectortoInt(oCID.getPlatforms());
			m_oLanguages = OiscuHelper.vectorToUniqueVector(
					"java.util.Locale", vLangs);
			// home types: 0 = no OH, 1 = single OH, 2 = MOH, 3 = APPL_TOP
			switch (oCID.getHomeType())
			{
			case 0:
				m_bMOH = false;
				m_bSingleOH = false;
				m_bNoOH = true;
				m_bApplTopH = false;
				break;
			case 1:
				m_bMOH = false;
				m_bSingleOH = true;
				m_bApplTopH = false;
				m_bNoOH = false;
				break;
			case 2:
				m_bMOH = true;
				m_bSingleOH = false;
				m_bApplTopH = false;
				m_bNoOH = false;
				break;
			case 3:
				m_bMOH = false;
				m_bSingleOH = false;
				m_bApplTopH = true;
				m_bNoOH = false;
				break;
			}
		}
	}

	/**
	 * Create an OiscsPatchCompProps from an OiscsCompProperties. The name,
	 * version, platforms, languages and home type are taken from the given
	 * OiscsCompProperties object; the referenced objects are shared.
	 * 
	 * @param oCmpProps
	 *            The OiscsCompProperties object from which the properties are
	 *            taken.
	 */
	public OiscsPatchCompProps(final OiscsCompProperties oCmpProps)
	{
		this();
		if (oCmpProps != null)
		{
			// The version, platform array and language vector are shared with oCmpProps, not
			// copied, so later changes on either side show on both.
			m_sInternalName = oCmpProps.getInternalName();
			m_oTranslatableName = oCmpProps.getTranslatableNameConst();
			m_oVersion = oCmpProps.getVersionObject();
			m_oPlatforms = oCmpProps.getPlatforms();
			m_oLanguages = oCmpProps.getLanguages();
			m_bMOH = oCmpProps.getMOH();
			m_bSingleOH = oCmpProps.getSingleOH();
			m_bApplTopH = oCmpProps.getApplTopH();
			m_bNoOH = oCmpProps.getNoOH();
		}
	}

	/**
	 * Return the non-translatable internal name of the base component.
	 * 
	 * @return the internal name
	 */
	public String getInternalName()
	{
		return m_sInternalName;
	}

	/**
	 * Return the external name of the base component, which is the translated
	 * name if one is set.
	 * 
	 * @return String the translated name, or the internal name if there is no
	 *         translatable name
	 */
	public String getExternalName()
	{
		if (m_oTranslatableName != null)
		{
			return m_oTranslatableName.getValue();
		} 
		else
		{
			return m_sInternalName;
		}
	}

	/**
	 * Return the release version number of the patch component. It is an object
	 * of Version which is defined as a class containing several integers
	 * representing the release number.
	 * 
	 * @return the version
	 */
	public OiscsVersion getVersionObject()
	{
		return m_oVersion;
	}

	/**
	 * This method is used to retrieve the constant object of the component,
	 * which is translatable. The object is used to retrieve the value of the
	 * object when it is needed
	 * 
	 * @return OiscsConstant
	 */
	public OiscsConstant getTranslatableNameConst()
	{
		return m_oTranslatableName;
	}

	/**
	 * Return a list of platform codes of the component/installable unit that
	 * the patch component runs on. Note that no clone of the object is made. The
	 * side effect is that the object's internal data may be changed
	 * inadvertently.
	 * 
	 * @return the list of platform codes
	 * @see oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit
	 */
	public int[] getPlatforms()
	{
		return m_oPlatforms;
	}

	/**
	 * Return the languges supported by this component
	 */
	public OiscuUniqueVector getLanguages()
	{
		return m_oLanguages;
	}

	/**
	 * Print out a one-line summary of the patch component. Format is
	 * "InternalName = ... version = ..."
	 * 
	 * @return summary information.
	 */
	public String toString()
	{
		String s = new StringBuffer("InternalName = ").append(m_sInternalName).append(" version = ")
				.append(m_oVersion).toString();
		return s;
	}

	/**
	 * Creates and returns an OiiiCompIsntallID object that represents the Patch
	 * Component in OUI form.
	 * 
	 * @return the comp install id
	 */
	public OiiiCompInstallID getID()
	{

		// Platforms must be set before calling this, because plat.length is read directly.
		int[] plat = this.getPlatforms();
		Vector oPlatforms = new Vector();
		for (int i = 0; i < plat.length; i++)
		{
			oPlatforms.addElement(new Integer(plat[i]));
		}

		OiiiCompInstallID id = null;
		Vector vect = OiscsVersion.getAllStandardString();
		// Vector.indexOf gives -1 when the release string is not in the standard list. The same
		// index is passed to the constructor and to setReleaseLevel.
		int index = vect.indexOf(m_oVersion.getReleaseString());
		// home types: 0 = no OH, 1 = single OH, 2 = MOH, 3 = APPL_TOP
		int prod_home = 1;
		// Precedence is single OH, then MOH, then no OH, then APPL_TOP. With both m_bSingleOH and
		// m_bMOH true the result is 1. With no flag set it is also 1.
		if (m_bSingleOH == true)
			prod_home = 1;
		else if (m_bMOH == true)
			prod_home = 2;
		else if (m_bNoOH == true)
			prod_home = 0;
		else if (m_bApplTopH == true)
			prod_home = 3;
		else
			prod_home = 1;

		// For any other install unit type no id is built and null is returned.
		if (m_iInstallUnitType == 1)
		{
			String sSetVersion;
			String sSetReplaceVersion;

			if ((this.m_oVersion.getReplaceVersion() != null)
					&& (this.m_oVersion.getReplaceVersion().length() != 0))
			{
				sSetReplaceVersion = this.m_oVersion.getReplaceVersion();
			} else
			{
				sSetReplaceVersion = "";
			}

			if (m_oVersion == null)
			{
				sSetVersion = "";
				sSetReplaceVersion = "";
			} else
			{
				sSetVersion = m_oVersion.getVersionString();
				sSetReplaceVersion = (m_oVersion.getReplaceVersion() == null) ? "" : m_oVersion.getReplaceVersion();
			}
			id = new OiiiCompInstallID(m_sInternalName, new OiiiVersion(sSetVersion), oPlatforms,
					new OiiiVersion(sSetReplaceVersion), 1,
					prod_home, index);

			try
			{
				// A rejected release level is only logged. The id is still returned.
				id.setReleaseLevel(index);
			} catch (OiixEnumException exp)
			{
				OiscuDebug.log(new StringBuffer("OiixEnumException:: setting release level exception ")
						.append(exp).toString());
			}
		}
		return id;
	}

	/**
	 * Set the back reference to the OiscsPatch this object is contained in.
	 * 
	 * @param oPatch
	 *            the patch in which this component is contained.
	 */
	public void setBackRef(OiscsPatch oPatch)
	{
		// The back reference is transient, so after deserialization it is null until this is
		// called again. setVersion and setInternalName read it without a check.
		m_oBackRef = oPatch;
	}

	/**
	 * Create and read this {@link OiscsPatchCompProps} from an input stream.
	 * Errors while reading are written out to the log file.
	 * 
	 * @param ois
	 *            the input stream where this {@link OiscsPatchCompProps} is to
	 *            be read from
	 * @return the {@link OiscsPatchCompProps} read from the input stream
	 */
	public static OiscsPatchCompProps read(ObjectInputStream ois)
	{
		OiscsPatchCompProps oCompProperties = null;
		try
		{
			oCompProperties = (OiscsPatchCompProps) ois.readObject();
		} catch (ClassNotFoundException e)
		{
			OiscuDebug.log("Class of a serialized object cannot be found.");
		} catch (IOException exp)
		{
			OiscuDebug.log(exp);
		}

		if (oCompProperties != null)
			oCompProperties.initReadObject(null);
		return (oCompProperties);
	}

	/**
	 * Unused at present time.
	 * 
	 * @param oHint -
	 *            Object
	 */
	public void initReadObject(Object oHint)
	{
	}

	/**
	 * Validate the this object. This method is supposed to be called before an
	 * object of this class can be used inside the product.
	 */
	public void validate() throws OiscuTextException
	{
		// Checks run in this order, so the first failing rule decides the message key.
		// getExternalName falls back to the internal name, so an empty internal name with no
		// translatable name already fails here.
		if (getExternalName().length() == 0)
		{
			throw new OiscuTextException("S_BASE_NAME_EMPTY");
		}

		if (m_sInternalName.length() == 0)
		{
			throw new OiscuTextException("S_BASE_INAME_EMPTY");
		}

		if (getVersionObject().getVersionString().length() == 0)
		{
			throw new OiscuTextException("S_BASE_VERSION_EMPTY");
		}

		if ((getVersionObject().getReplaceVersion() == null)
				|| (getVersionObject().getReplaceVersion().length() == 0))
		{
			throw new OiscuTextException("S_BASE_REPLACEVERSION_EMPTY");
		}

		if (getVersionObject().getVersionString().length() != 0)
		{
			OiiiVersion oVer = new OiiiVersion(getVersionObject().getVersionString());
			OiiiVersion oReplVer = new OiiiVersion(getVersionObject().getReplaceVersion());

			boolean bReplVerSmall = !(oReplVer.laterThan(oVer));
			if (bReplVerSmall == false)
				throw new OiscuTextException("S_BASE_RVERSION_EXCEED");
		} else
			throw new OiscuTextException("S_BASE_RVERSION_EXCEED");

		// At least one platform code is required.
		if (getPlatforms().length == 0)
		{
			throw new OiscuTextException("S_BASE_PLATFORM_EMPTY");
		}

	}

	/**
	 * set Version, validate and update
	 * 
	 * @throws OiscuTextException
	 */
	public void setVersion(String sBaseVersion) throws OiscuTextException
	{
		// The old version is dropped before any check. If a check below throws, the component is
		// left with this empty version.
		m_oVersion = new OiscsVersion();

		OiscsVersion.validateVersion(sBaseVersion);
		final OiiiVersion baseVer = new OiiiVersion(sBaseVersion);
		final OiiiVersion patchVer = new OiiiVersion(m_oBackRef.getVersion());

		if (!patchVer.equals("") || !patchVer.equals(null))
		{
			final String strPatchVer = (OiiiVersion.getStandardForm(patchVer.getVerString())).toString();
			final String sZeroVersion = (OiiiVersion.getStandardForm("")).toString();
			if (!strPatchVer.equals(sZeroVersion))
			{
				final boolean bPatchVerLarge = patchVer.laterThan(baseVer);
				if (!bPatchVerLarge)
					throw new OiscuTextException("S_PATCH_VERSION_LOW");
			} else
			{
				// The patch version has the same standard form as an empty version. Its raw text
				// must also be blank; any non-blank text is rejected.
				final String sVersion = m_oBackRef.getVersion();
				if (sVersion != null)
				{
					final String versionText = sVersion.trim();
					if (versionText.length() > 0)
					{
						throw new OiscuTextException("S_PATCH_WITH_VERSION_ZERO");
					}
				}
			}
		}
		// The version string is stored only after every check above has passed.
		m_oVersion.setVersionString(sBaseVersion);
	}

	/**
	 * set internal name
	 * 
	 * @param sBaseInternalName
	 *            String
	 * @throws OiscuTextException
	 */
	public void setInternalName(final String sBaseInternalName) throws OiscuTextException
	{
		// Needs the back reference. The name must match the patch's internal name exactly, as
		// String.equals is case sensitive.
		final String sPatchInternalName = m_oBackRef.getInternalName();
		final boolean bEqualInternalName = (sBaseInternalName.equals(sPatchInternalName));
		if (!bEqualInternalName)
		{
			throw new OiscuTextException("S_PATCH_BASE_INTERNAL_NAME_MISMATCH");
		}
		m_sInternalName = sBaseInternalName;
	}

	/**
	 * set the platform codes to a copy of the given array; null is ignored
	 * 
	 * @param aiPlats
	 *            int[]
	 */
	public void setPlatforms(int[] aiPlats)
	{
		if (aiPlats != null)
		{
			final int nPlats = aiPlats.length;
			// Unlike the constructors, this takes a private copy, so later writes to the caller's
			// array do not reach this object.
			m_oPlatforms = new int[nPlats];
			for (int i = 0; i < nPlats; ++i)
				m_oPlatforms[i] = aiPlats[i];
		}
	}

}
