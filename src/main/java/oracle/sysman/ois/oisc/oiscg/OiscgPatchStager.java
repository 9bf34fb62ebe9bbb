package oracle.sysman.ois.oisc.oiscg;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStagePatchInvEntry;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisPatchDepObj;
import oracle.sysman.oii.oiis.OiisPatchDeps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This is a wrapper class around OiscgComponentStager. Its just used to stage
 * components that really correspond to patches.
 * 
 */
public class OiscgPatchStager extends OiscgComponentStager
{
	/**
	 * Set before each super call below, so any overridden hook reached from the base class sees
	 * the patch being staged.
	 */
	private OiscsPatch	m_oPatch;

	OiscgPatchStager(OiscgStageInfo oStageInfo)
	{
		super(oStageInfo);
	}

	protected void stageOpenInstallUnit(OiscsInstallUnit oInstallUnit, int[] plats, OiscsIncrStageOptHolder oAttribs, OiscgIMessageListener ml) throws IOException, OiscuTextException, OiscmAbortException
	{
		// The install unit must be an OiscsPatch, or this cast throws ClassCastException.
		m_oPatch = (OiscsPatch) oInstallUnit;
		super.stageOpenInstallUnit(oInstallUnit, plats, oAttribs, ml);
	}

	protected void generateProperties() throws OiscmAbortException, OiscuTextException, IOException
	{
		canContinue();

		// properties.ci is generated only when bit 0x100 of the generate mask is set. Otherwise
		// this does nothing.
		if ((m_lGenerateMask & 0x100L) == 0x100L)
		{
			OiscgGenerator oCIGenerator = new OiscgCIGenerator(this);
			Vector vCIGeneratedFiles = oCIGenerator.generateScripts(m_oPatch, m_sAbsScriptLocation);
			updateGeneratedFilesList(vCIGeneratedFiles);
			vCIGeneratedFiles = null;
			OiscuDebug.log("properties.ci  generated");
			m_oMesgListener.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_GENERATED_PROPERTIES_CI"));
		}
	}

	/**
	 * Generate Component Info for the patch
	 * 
	 * @return returns the ComponentPropertiesContainer object passed onto
	 *         InvEntry
	 * @throws OiscmAbortException
	 * @throws OiscuTextException
	 * @throws IOException
	 */
	protected OiisCompProperties generateComponentInfo() throws OiscmAbortException, OiscuTextException, IOException
	{
		canContinue();

		// Returns null when bit 4 of the generate mask is clear, so callers must allow for no
		// properties.
		if ((m_lGenerateMask & 4L) == 4L)
		{
			// use the same component info generator for patch as is done for
			// components
			OiscgComponentInfoGenerator oCompInfoGenerator = new OiscgComponentInfoGenerator(m_aiPlatsToStage, this);
			Vector vCompInfoGeneratedFiles = oCompInfoGenerator.generateScripts(m_oPatch, m_sAbsScriptLocation);
			updateGeneratedFilesList(vCompInfoGeneratedFiles);

			// Set the staged component properties
			m_vStagedCompProps = vCompInfoGeneratedFiles;

			// Return this so it goes into the InventoryEntry
			OiscuDebug.log("Component Info generated");
			OiisCompProperties oProperties = oCompInfoGenerator.getCompProperties();
			return oProperties;
		}

		return null;
	}

	/**
	 * Creates the component InventoryEntry for the patch
	 * 
	 * @param sTargetLoc
	 *            Location where all files are staged
	 * @param platsToStage
	 *            array of platforms specified by client to stage
	 * @param oFileSizeInfo
	 *            file size information set on the inventory entry
	 * @return returns the InventoryEntry for the component/patch
	 */
	protected OiiiStageCompInvEntry getInventoryEntry(String sTargetLoc, int[] platsToStage, OiisFileSizeInfo oFileSizeInfo) throws OiscmAbortException, OiscuTextException, IOException
	{
		OiiiStagePatchInvEntry oStagePatchInvEntry;
		Vector vLangs = m_oPatch.getLanguages().toVector();
		String sDataFilesLoc = m_aCompLocations[5];

		OiiiPatchInstallID oPID = (OiiiPatchInstallID) m_oPatch.getID();

		String sPackagePath = m_aCompLocations[2];
		// Converts the dotted package to directory form, e.g. "a.b" becomes "a/b". The help
		// directory below depends on this.
		sPackagePath = sPackagePath.replace('.', '/');

		if (m_oPatch.isImported())
		{
			Vector vPlats;

			// A null platform array means "use the platforms recorded in the patch ID".
			if (platsToStage != null)
			{
				vPlats = OiscuHelper.intArrtoVector(platsToStage);
			}
			else
			{
				vPlats = oPID.getPlatforms();
			}

			m_oOldStageCompInvEntry.setPlatforms(vPlats);
			m_oOldStageCompInvEntry.setDescription(m_oPatch.getDescription());
			m_oOldStageCompInvEntry.setName(m_oPatch.getNameWithMnemonics());
			m_oOldStageCompInvEntry.setCanDefaultify(m_oPatch.getDefaultifyFilegroups());

			// The old entry's merged flag is cleared only when the patch is not merged. The
			// patch's own flag is read here and then always reset on the next line, so this order
			// matters.
			if (!m_oPatch.getMerged())
			{
				m_oOldStageCompInvEntry.setMerged(false);
			}
			m_oPatch.setMerged(false);
			if (m_oPatch.isInstVersion2x())
			{
				m_oOldStageCompInvEntry.setJarContentsLoc(sTargetLoc);
				m_oOldStageCompInvEntry.setInstallDefnLoc("./");
				m_oOldStageCompInvEntry.setJarName(m_aCompLocations[1]);
			}
			else
			{
				m_oOldStageCompInvEntry.setJarContentsLoc(sTargetLoc);
			}
			m_oOldStageCompInvEntry.setLocation(sTargetLoc);
			m_oOldStageCompInvEntry.setGroupFilesLoc(sDataFilesLoc);

			if (m_bRefactorImported)
			{
				m_oOldStageCompInvEntry.setFileSizeInfoEx(oFileSizeInfo);
				m_oOldStageCompInvEntry.setPlatIndexMapping(oFileSizeInfo.getPlatIndexMapping());
				m_oOldStageCompInvEntry.setLangIndexMapping(oFileSizeInfo.getLangIndexMapping());
				m_oOldStageCompInvEntry.setDestIndexMapping(oFileSizeInfo.getDestIndexMapping());

				// since this is an imported prop, give the filemap an .xml extension
				OiisCompProperties prop = m_oOldStageCompInvEntry.getCompProperties();
				if (prop != null)
				{
					OiisCompJarInfo cji = prop.getCompJarInfo();
					if (cji != null)
					{
						String filemap = cji.getFileMapObj();
						// A file map already named filemap.xml (any case) is left alone. Otherwise
						// the extension becomes .xml, e.g. "fm.ser" becomes "fm.xml". A name
						// without a period is kept unchanged.
						if (!filemap.equalsIgnoreCase("filemap.xml"))
						{
							int nPeriod = filemap.lastIndexOf(".");
							if (nPeriod != -1)
							{
								filemap = filemap.substring(0, nPeriod) + ".xml";
							}
							cji.setFileMapObj(filemap);

							// since filemap name has changed here we have to change the data file names too
							String[] files = cji.getFilesFilemap();
							for (int i = 0; files != null && i < files.length; i++)
							{
								String sEntriesFile = files[i];
								// Data file names get the same treatment, e.g. "entries1.ser"
								// becomes "entries1.xml". Names already ending in .xml or having
								// no period stay as they are.
								if (!sEntriesFile.endsWith(".xml"))
								{
									nPeriod = sEntriesFile.lastIndexOf(".");
									if (nPeriod != -1)
									{
										sEntriesFile = sEntriesFile.substring(0, nPeriod) + ".xml";
										files[i] = sEntriesFile;
									}
								}
							}
							cji.setFilesFilemap(files);
						}
					}
				}
			}
			// Imported patches return here and skip the common setters and patch dependencies
			// applied further down.
			return m_oOldStageCompInvEntry;
		} // imported
		else
		{
			if (m_bIncrStage)
			{
				// Incremental staging reuses the first conflicting entry. This requires
				// m_vConflicts to be non-empty and its first element to be a patch entry.
				oStagePatchInvEntry = (OiiiStagePatchInvEntry) m_vConflicts.elementAt(0);
			}
			else if (platsToStage == null)
			{
				// just create the inv entry
				oStagePatchInvEntry = new OiiiStagePatchInvEntry(oPID, sTargetLoc, sDataFilesLoc, vLangs, oPID.getPlatforms(), sTargetLoc, null);
			}
			else
			{
				// Going through the unique vector drops duplicate platform values.
				Vector vPlats = OiscuHelper.IntArrtoOiscuUniqueVector(platsToStage).toVector();
				oStagePatchInvEntry = new OiiiStagePatchInvEntry(oPID, sTargetLoc, sDataFilesLoc, vLangs, vPlats, sTargetLoc, null);
			}

			// Check if the properties.ser has been generated
			if (m_oProperties != null)
			{
				OiisCompJarInfo oCompInfo = OiscgCIGenerator.getCompProperties(m_oPatch, isActionCodeGenerated());

				// resource class is the package path in dot notation
				String sCompResClass = m_aCompLocations[2] + ".resources.CompRes";
				oCompInfo.setResourcesClass(sCompResClass);

				// help directory is below the package path in directory notation
				String sHelpDir = OiixPathOps.concatPath(sPackagePath, "help/");
				oCompInfo.setHelpDir(sHelpDir);

				setFilesStaged(oCompInfo);

				/*
				 * adds the filemap and jar information to the properties
				 */
				m_oProperties.setCompJarInfo(oCompInfo);

				oStagePatchInvEntry.setCompProperties(m_oProperties);
			}

		}

		oStagePatchInvEntry.setName(m_oPatch.getNameWithMnemonics());
		oStagePatchInvEntry.setDescResourceId(m_oPatch.getDescriptionID());

		oStagePatchInvEntry.setJarName(m_aCompLocations[1]);
		oStagePatchInvEntry.setJarContentsLoc(sTargetLoc);
		oStagePatchInvEntry.setInstallDefnLoc("./");
		oStagePatchInvEntry.setGroupFilesLoc(m_aCompLocations[5]);

		// oFileSizeInfo must be non-null on this path.
		oStagePatchInvEntry.setFileSizeInfoEx(oFileSizeInfo);
		oStagePatchInvEntry.setPlatIndexMapping(oFileSizeInfo.getPlatIndexMapping());
		oStagePatchInvEntry.setLangIndexMapping(oFileSizeInfo.getLangIndexMapping());
		oStagePatchInvEntry.setDestIndexMapping(oFileSizeInfo.getDestIndexMapping());

		// get the patch dependencies and set them
		OiscsPatchDependencies oPatchDeps = m_oPatch.getPatchDependencies();
		OiisPatchDeps oDeps = getOiisPatchDeps(oPatchDeps);
		oStagePatchInvEntry.setPatchDeps(oDeps);
		oStagePatchInvEntry.setCanDefaultify(m_oPatch.getDefaultifyFilegroups());

		return (oStagePatchInvEntry);
	}

	/**
	 * takes in the OiscsPatch Deps and generates the OiisPatchDeps.
	 * 
	 * @param oPatchDeps
	 * @return OiisPatchDeps
	 */
	private OiisPatchDeps getOiisPatchDeps(OiscsPatchDependencies oPatchDeps)
	{
		OiisPatchDeps oiPatchDeps = new OiisPatchDeps();

		// A null dependency list yields an empty OiisPatchDeps rather than null.
		OiscuUniqueVector oPatchDepInfo = oPatchDeps.getPatchDependencies();
		if (oPatchDepInfo != null)
		{
			int nDeps = oPatchDepInfo.size();
			OiisPatchDepObj oiPDO;
			OiscsPatchDependeeInfo oPDI;
			OiiiCompInstallID id;
			for (int i = 0; i < nDeps; i++)
			{
				oPDI = (OiscsPatchDependeeInfo) oPatchDepInfo.elementAt(i);
				id = oPDI.getCompDependeeID();		//prereq component instID
				// This changes the component type on the ID object returned by the dependee info
				// itself.
				id.setCompType(1);
				// Upgraded dependees also record the dependee ID. Others carry only the component
				// ID.
				if (oPDI.isUpgraded())
					oiPDO = new OiisPatchDepObj(id, oPDI.getDependeeID());
				else
					oiPDO = new OiisPatchDepObj(id);
				oiPatchDeps.addDepObj(oiPDO);
			}
		}
		return oiPatchDeps;
	}

	protected void stageImportedInstallUnit(OiscsInstallUnit oInstallUnit, int[] platsToStage, OiscgIMessageListener ml) throws IOException, OiscuTextException, OiscmAbortException
	{
		m_oPatch = (OiscsPatch) oInstallUnit;
		super.stageImportedInstallUnit(oInstallUnit, platsToStage, ml);
	}

	protected Vector generateResources(String sResourceDir) throws OiscuTextException, IOException
	{
		OiscgResourceGenerator oResourceGenerator = new OiscgResourceGenerator(this);
		return oResourceGenerator.generateScripts(m_oPatch, sResourceDir);
	}
}
