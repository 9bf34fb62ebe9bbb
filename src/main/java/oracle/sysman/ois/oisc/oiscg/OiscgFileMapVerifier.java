/*
 * Checks a component's file map and reports each problem it finds as a message through
 * OiscuHelper.logError, with the listener and feedback array kept in fields. verify stores the
 * component, target platforms, archive option and listener, starts a fresh stage-location table,
 * and runs verifyFilemap. For each group, verifyFilemap logs progress, checks the group name,
 * looks in the install flow for a copy action naming the group, and runs the group's own checks
 * before verifyGroup. verifyGroup checks each file; for files staged under the archive option, it
 * checks that the stage location stays under the current directory, does not clash with a location
 * recorded earlier in the same run, and stays within the depth limit.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsVarVerifier;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscgFileMapVerifier
{
	/**
	 * Maps each recorded stage location string to the first file recorded there. It is shared by
	 * all groups of one verify call and replaced on the next call.
	 */
	private Hashtable m_hUnarchiveLocTable;
	private OiscsInstallComponent m_oComp;
	private OiscsFileMap m_oFilemap;
	private int[] m_aiPlats;
	/**
	 * Target platforms as a bit set; the platform filter for every file check.
	 */
	private BitSet m_bsPlats;
	/**
	 * 1 checks stage locations of all groups, 0 only of unarchived groups, and any other value
	 * checks none.
	 */
	private int m_nArchiveOption;
	private OiscgIMessageListener m_oMessageListener;
	private int[] m_aiFdbk;
	OiscmThreadStatus m_oThreadStatus;
	/**
	 * Holds the raw location of the last group passed to getUnarchiveLocation, which may be null.
	 */
	String m_sGroupLocation = null;

	public OiscgFileMapVerifier()
	{
	}

	public void verify(OiscsInstallComponent oComp, OiscsFileMap filemap, int[] plats, int nArchiveOption, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
	{

		m_oThreadStatus = oThreadStatus;
		// Polled before the null checks, so the status is consulted even when there is nothing to
		// verify.
		m_oThreadStatus.canContinue();

		// A null map or component returns without logging anything, and the fields from any
		// earlier call stay as they were, apart from the thread status.
		if (filemap == null)
		{
			return;
		}

		m_oComp = oComp;
		if (m_oComp == null)
		{
			return;
		}

        m_nArchiveOption = nArchiveOption;
		m_aiPlats = plats;
		m_bsPlats = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);
		m_oMessageListener = ml;
		m_aiFdbk = aiFdbk;
		m_oFilemap = filemap;

        // A new table for each call, so duplicate stage locations are found across all groups of
        // this map but not across calls.
        m_hUnarchiveLocTable = new Hashtable();

		verifyFilemap();
	}

	/**
	 * Relies on the fields set by verify; calling it first would dereference a null thread status.
	 */
	public void verifyFilemap() throws OiscmAbortException
	{

		m_oThreadStatus.canContinue();

		OiscuUniqueVector grps = m_oFilemap.getGroups();

		OiscsFileGroup group = null;

		String[] actionNames = { OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"), //$NON-NLS-1$
				OisrbResourceLoader.getString("S_ACATALOG_COPY_DLL_ACTION_NAME") }; //$NON-NLS-1$
		String[] actionArgNames = { OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"), //$NON-NLS-1$
				OisrbResourceLoader.getString("S_ACATALOG_COPY_DLL_ACTION_ARG_NAME") }; //$NON-NLS-1$

		int nCount = grps.size();

		for (int i = 0; i < nCount; i++)
		{
			group = (OiscsFileGroup) grps.elementAt(i);

			Object[] info =
			{ group.getName() };
			String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_VERIFYING_FILE_GROUP"), info);

			// A level-2 progress message is logged for every group before its checks.
			OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 2, sInfo);
			OiscuHelper.logError(oInfo, m_oMessageListener, m_aiFdbk);

			boolean isValid = OiscuHelper.validateBlockName(group.getName());
			if (!isValid)
			{
				Object[] args =
				{ group.getName() };
				String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_GROUP_NAME_INVALID_VERIFY"), args); //$NON-NLS-1$
				OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
				OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
			}

			// The lookup uses the display name. A miss logs one level-1 message that also mentions
			// missing libraries.
			if (isCopyActionPresent(m_oComp, actionNames, actionArgNames, group.getDisplayName()) == false)
			{
				MessageFormat msgFmt = new MessageFormat(OisrbResourceLoader.getString("S_GROUP_NO_CORRESPPONDING_ACTION"));
				StringBuffer buff = new StringBuffer();
				Object params[] = new Object[1];
				params[0] = group.getDisplayName();
				msgFmt.format(params, buff, null);
				String errMsg = buff.toString();
				errMsg += " OR Library for the action is not present in the catalog, Upgrade all libraries "; //$NON-NLS-1$

				OiscuErrorInformation err = new OiscuErrorInformation(this, 1, errMsg);
				OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
			}

			// The group's own checks run before the file-level checks in verifyGroup.
			group.verify(m_oComp, m_bsPlats, m_oMessageListener, m_aiFdbk, m_oThreadStatus);
			verifyGroup(group);
		}
	}

	/**
	 * Searches install phase I, the link phase and install phase II, in that order. A phase with
	 * no blocks is skipped, and later phases are still examined. actionName[j] pairs
	 * with argummentName[j]. The argument value has its quotes trimmed and is compared with the
	 * group's display name, not its name.
	 */
	private boolean isCopyActionPresent(OiscsInstallComponent comp, String[] actionName, String[] argummentName, String grName)
	{

		// One iterator for each of the three phases, indexed in the order that the loop below
		// searches them.
		OiscuIterator[] iterActions = new OiscuIterator[3];

		OiscsFlowManager flowMgr = comp.getFlowManager();

		iterActions[0] = new OiscuIterator(flowMgr.getInstallPhaseI());
		iterActions[1] = new OiscuIterator(flowMgr.getLinkPhase());
		iterActions[2] = new OiscuIterator(flowMgr.getInstallPhaseII());

		OiscuFlow[] flowSections =
		{ flowMgr.getInstallPhaseI(), flowMgr.getLinkPhase(), flowMgr.getInstallPhaseII() };

		for (int i = 0; i < 3; i++)
		{

			OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
			Vector allBlocks = new Vector();

			if (null == nextBlock)
			{
				continue;
			}
			do
			{
				if (nextBlock instanceof OiscfActionWrapper)
				{
					OiscfActionWrapper copyGrAction = (OiscfActionWrapper) nextBlock;

					String sActionName = copyGrAction.getActionName();

					if (sActionName != null)
					{

						// The first matching argument anywhere returns true at once. An action
						// whose name matches but whose arguments do not lets the scan continue
						// with later blocks.
						for (int j = 0; j < actionName.length; j++)
						{

							if (sActionName.equals(actionName[j]))
							{

								Enumeration actionArgList = copyGrAction.elements();

								while (actionArgList.hasMoreElements())
								{

									OiscfPropertyValue opv = (OiscfPropertyValue) actionArgList.nextElement();

									if (opv.getInternalName().equals(argummentName[j]))
									{

										if (((OiscsVarVerifier.trimOutQuotes(opv.getValue().toString())).equals(grName)))
										{

											return true;
										}
									}
								}
							}
						}

					}

				}

				nextBlock = iterActions[i].getNextBlock();

			}
			while (nextBlock != null);

		}
		//return default for existenceCheck
		return false;
	}

	/**
	 * Intersects the stored m_bsPlats with the file's platforms; plats only decides the null case.
	 */
	private boolean canVerifyFile(OiscsFile file, int[] plats)
	{
		if (file == null)
		{
			return false;
		}

		if (plats == null)
		{
			return true;
		}

		// Cloned so that and() does not change the shared target set. length() is above zero only
		// if some bit survives; for example, targets {1,3} and file {3} leave {3}, giving length 4
		// and true.
		BitSet bsTemp = (BitSet) m_bsPlats.clone();
		bsTemp.and(file.getPlatformsBitSet());

		if (bsTemp.length() > 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * True when the file shares at least one platform with bsPlats. A null set disables the
	 * filter, and a null file is never verified.
	 */
	private boolean canVerifyFile(OiscsFile file, BitSet bsPlats)
	{

		if (file == null)
		{
			return false;
		}

		if (bsPlats == null)
		{
			return true;
		}

		BitSet bsTemp = (BitSet) bsPlats.clone();
		bsTemp.and(file.getPlatformsBitSet());

		if (bsTemp.length() > 0)
		{
			return true;
		}

		return false;
	}

	private String getUnarchiveLocation(OiscsFileGroup group, OiscsFile file)
	{

		// As a side effect, this overwrites m_sGroupLocation with the group's raw location.
		m_sGroupLocation = group.getGroupLocation();
		String sGroupLocation = m_sGroupLocation;
		String sFileStageLocation = file.getStageLocation();

		// With no group location, the group name serves as the staging directory.
		if (sGroupLocation == null)
		{
			sGroupLocation = group.getName();
		}
		else
		{
			sGroupLocation = m_sGroupLocation;
		}

		sGroupLocation = sGroupLocation.replace('\\', '/');

		if (sGroupLocation.length() != 0)
		{
			// Only one trailing slash is removed, so "a/b/" becomes "a/b" but "a//" becomes "a/".
			if (sGroupLocation.lastIndexOf('/') == sGroupLocation.length() - 1)
			{
				sGroupLocation = sGroupLocation.substring(0, sGroupLocation.length() - 1);
			}
		}

		if (sFileStageLocation == null)
		{
			sFileStageLocation = OiscuHelper.extractFilename(file.getName());
		}

		// For example, group location "a\b\" and stage location "f.txt" give "a/b/f.txt". An empty
		// group location gives "/f.txt".
		sFileStageLocation = sGroupLocation + "/" + sFileStageLocation; //$NON-NLS-1$

		return sFileStageLocation;
	}

	/**
	 * Every problem is logged, and the loop goes on to the next file.
	 */
	private void verifyGroup(OiscsFileGroup group) throws OiscmAbortException
	{
		m_oThreadStatus.canContinue();
		String sFileStageLocation = null;

		boolean bArchive = group.isArchived();
		OiscuUniqueVector files = group.getFiles();

		// Level 0 when the group reports errors in its text files.
		if (group.isErrorInTextFiles())
		{
			Object[] info =
			{ group.getName() + " group's files" }; //$NON-NLS-1$
			String sErr = MessageFormat.format(OisrbResourceLoader.getString("S_TEXT_FATAL_ERROR_OCCURRED"), info); //$NON-NLS-1$
			OiscuErrorInformation oInfo = new OiscuErrorInformation(this, 0, sErr);
			OiscuHelper.logError(oInfo, m_oMessageListener, m_aiFdbk);
		}

		int nCount = files.size();

		// An empty group gets a level-1 message; the loop below then does nothing.
		if (nCount == 0)
		{
			Object[] args =
			{ group.getName() };
			String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_GROUP_HAS_NO_FILES"), args); //$NON-NLS-1$
			OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
			OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
		}

		Vector vFileGp = new Vector();

		for (int i = 0; i < nCount; i++)
		{
			OiscsFile file = (OiscsFile) files.elementAt(i);

			String sFullDest = file.getDestination();
			// check destination path
			String sDestPath = OiscuHelper.extractFilePath(sFullDest);
			// Directory entries are exempt; other files need a non-blank directory part in their
			// destination.
			if (!file.isDirectoryEntry() && (sDestPath == null || sDestPath.trim().equals(""))) //$NON-NLS-1$
			{
				Object[] args =
				{ file.getName(), group.getName() };
				String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NO_DEST_PATH_SPECIFIED"), args); //$NON-NLS-1$
				OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
				OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);

			}

			// With no platforms, the intersection in canVerifyFile is empty, so the file is
			// checked further only if m_bsPlats is null.
			if (file.getPlatformsBitSet().length() == 0)
			{
				Object[] args =
				{ file.getName() };
				String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NO_PLATFORMS_SPECIFIED"), args); //$NON-NLS-1$
				OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
				OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);

			}

			if (canVerifyFile(file, m_bsPlats))
			{
				// verifyFile below still runs for every file on the target platforms; only the
				// stage-location checks depend on the archive option.
				if ((m_nArchiveOption == 1)
						|| ((m_nArchiveOption == 0) && !group.isArchived()))
				{
					sFileStageLocation = getUnarchiveLocation(group, file);
					try
					{

						String sCurrentDir = "."; //$NON-NLS-1$

						// make unexpanded paths canonical
						String strCurrExpanded = null;
						strCurrExpanded = OiixPathOps.getUnexpandedCanonicalPath(sCurrentDir);

						// The location is prefixed with "./" (without doubling a leading slash)
						// and canonicalized the same way as ".". A plain prefix test then tells
						// whether it stays under the current directory; if not, a level-1 message
						// is logged.
						String strFileStgLoc = OiixPathOps.getUnexpandedCanonicalPath("." + (sFileStageLocation.startsWith("/") ? "" : "/") + sFileStageLocation); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

						if (!(strFileStgLoc.startsWith(strCurrExpanded)))
						{
							Object[] args =
							{ sFileStageLocation };
							String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_UNARCHIVE_PATH_SPECIFIED"), //$NON-NLS-1$
							args);
							OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
							OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
						}

						OiscuHelper.isValidFileFormat(sFileStageLocation);
					}
					catch (OiscuTextException e)
					{
						Object[] args =
						{ file.getName(), e.getMessage() };
						String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ILLEGAL_STAGE_LOCATION"), args); //$NON-NLS-1$
						OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
						OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
					}
					catch (OiscuFatalException e)
					{
						Object[] args =
						{ file.getName(), e.getMessage() };
						String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ILLEGAL_STAGE_LOCATION"), args); //$NON-NLS-1$
						OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
						OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
					}

					boolean bStageLocUnique = true;
					String sStageName = null;
					OiscsFile oFile = null;

					Enumeration en = m_hUnarchiveLocTable.keys();

					while (en.hasMoreElements())
					{
						sStageName = (String) en.nextElement();

						// An exact match ignoring case clashes only when both entries are plain
						// files with different names. The same file name, or either side being a
						// directory entry, is accepted.
						if (sFileStageLocation.equalsIgnoreCase(sStageName))
						{
							oFile = (OiscsFile) m_hUnarchiveLocTable.get(sStageName);

							if (!oFile.isDirectoryEntry() && !file.isDirectoryEntry() && (!(oFile.getName()).equals(file.getName())))
							{
								bStageLocUnique = false;
							}
						}
						else if (sFileStageLocation.startsWith(sStageName))
						{

							// The new location lies inside a recorded one if the rest begins with
							// a separator. For example, recorded "g/a" and new "g/a/b.txt" clash,
							// while "g/ab.txt" does not. This test, and the reverse one below, are
							// case-sensitive and ignore directory entries.
							String sDirName = sFileStageLocation.substring(sStageName.length());
							if (sDirName.startsWith("\\") || sDirName.startsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
							{
								bStageLocUnique = false;
							}
						}
						else if (sStageName.startsWith(sFileStageLocation))
						{

							// The reverse case: a recorded location lies inside the new one.
							String sDirName = sStageName.substring(sFileStageLocation.length());
							if (sDirName.startsWith("\\") || sDirName.startsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
							{
								bStageLocUnique = false;
							}
						}

						if (!bStageLocUnique)
						{ // although while putting the stagelocation into the hashtable, we can overwrite the previous occurance for the same path
							// but it is reqd here, bcoz we check for the uniqueness
							oFile = (OiscsFile) m_hUnarchiveLocTable.get(sStageName);
							break;
						}
					}

					// record the stage location in the table for further checking

					if (!bStageLocUnique)
					{
						// oFile is the recorded entry that the new file clashed with; the clash is
						// logged at level 0.
						Object[] args =
						{ oFile.getName(), file.getName() };
						String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DUPLICATE_FILE_AT_SAME_STAGE_LOCATION"), //$NON-NLS-1$
								args);

						OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
						OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
					}
					else
					{

						// Only non-clashing locations are recorded. An exact same string replaces
						// the earlier entry.
						m_hUnarchiveLocTable.put(sFileStageLocation, file);
					}

					boolean bLevelWithinLimits = true;
					int iFileGpDirLevels = getDirLevels(sFileStageLocation);

					// A depth over 12 is reported once, and the expanded check for directory
					// contents is then skipped.
					if (iFileGpDirLevels > 12)
					{
						String sMsg = file.getName() + " : " + OisrbResourceLoader.getString("S_FILEPATH_EXCEEDS_12_LEVELS"); //$NON-NLS-1$ //$NON-NLS-2$

						OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
						OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
						bLevelWithinLimits = false;
					}

					if (bLevelWithinLimits)
					{
						checkDirLevels(group, file, iFileGpDirLevels);
					}
				}

				verifyFile(file, group);
			}

		}

	}

	/**
	 * The file checks itself first against the whole map and then against its group.
	 */
	private void verifyFile(OiscsFile file, OiscsFileGroup group) throws OiscmAbortException
	{
		file.verify(m_oFilemap, m_bsPlats, m_oMessageListener, m_aiFdbk, m_oThreadStatus);
		file.verify(group, m_bsPlats, m_oMessageListener, m_aiFdbk, m_oThreadStatus);
	}

	/**
	 * For example, "a/b/c.txt" gives "c.txt", a path with no "/" is returned unchanged, and "a/"
	 * gives "". Backslashes are not treated as separators.
	 */
	private String extractFilename(String sFilePath)
	{
		String sFilename = new String();
		int offset = sFilePath.lastIndexOf("/");
		if (offset == -1)
		{
			sFilename = sFilePath;
		}
		else
		{
			sFilename = new String(sFilePath.substring(offset + 1));
		}
		return sFilename;
	}

	/**
	 * Starts from 7, adds each "/" or "\", and takes two off for every ".." segment. A null or
	 * empty path returns 7.
	 */
	private int getDirLevels(String sPath)
	{
		int iStageDirLevels = 7;
		int iUnarchiveFileLevel = 0;

		if (sPath == null || sPath.length() == 0)
		{
			return iStageDirLevels;
		}

		int iLength = sPath.length();

		for (int i = 0; i < iLength; i++)
		{
			char ch = sPath.charAt(i);
			if (ch == '/' || ch == '\\')
				iUnarchiveFileLevel++;
		}
		// A leading or trailing separator is discounted only when there are at least two
		// separators. For example, "/g/a/" counts 3, minus 2, giving 8, while "/f" keeps its
		// single separator and gives 8.
		if (iUnarchiveFileLevel >= 2)
		{
			if (sPath.startsWith("/") || sPath.startsWith("\\"))
				iUnarchiveFileLevel--;
			if (sPath.endsWith("/") || sPath.endsWith("\\"))
				iUnarchiveFileLevel--;
		}
		int iParentDirectories = 0;
		// ".." segments are found by splitting on "/" only. For example, "g/../f" gives 7 + 2 - 2
		// = 7.
		StringTokenizer tokenizer = new StringTokenizer(sPath, "/");
		while (tokenizer.hasMoreTokens())
		{
			if (tokenizer.nextToken().equals(".."))
				iParentDirectories++;
		}

		return iStageDirLevels + iUnarchiveFileLevel - 2 * iParentDirectories;
	}

	/**
	 * Only directory entries are expanded. Each file or directory found under the source is mapped
	 * to its destination, and the check stops at the first one that is too deep.
	 */
	private void checkDirLevels(OiscsFileGroup group, OiscsFile file, int iFileGpDirLevels)
	{
		if (file.isDirectoryEntry())
		{

			Vector vFileSourceLocations = new Vector();
			// The entry's name may contain variables, which the component's substitution object
			// resolves before it is used as a source directory.
			OiscuISLVizer oSLVizer = (group.getComponent()).getSLVizer();
			String sSLVDirName = oSLVizer.getSubstitutedString(file.getName());
			File fTemp = new File(sSLVDirName);

			try
			{
				// Collects the source paths under fTemp, honoring the entry's filters and
				// recursion flag. On failure, the entry is skipped with a note on standard error
				// and nothing is logged.
				vFileSourceLocations = OiscuHelper.getFileSourceLocations(fTemp, file.getFilters(), file.isRecursed(), vFileSourceLocations);
			}
			catch (OiscuTextException e)
			{
				System.err.println("Error occured while processing directory  entry " + fTemp);
				System.err.println("The entry " + fTemp + "was ignored. ");
				return;
			}

			int nFilesFound = vFileSourceLocations.size();

			for (int j = 0; j < nFilesFound; j++)
			{
				String sSource = (String) vFileSourceLocations.elementAt(j);
				File fToAdd = new File(sSource);
				boolean bEmptyDir = false;

				// Assumes every source starts with fTemp's absolute path; the text after it, minus
				// one separator, becomes the relative part appended to the destination.
				int k = fTemp.getAbsolutePath().length();
				String sDest = file.getDestination();

				int iPlatSetIdx = -1;
				int iLangSetIdx = -1;
				int iDestIdx = -1;

				if (sDest.endsWith("\\") || sDest.endsWith("/"))
				{
					sDest = sDest.substring(0, sDest.length() - 1);
				}

				// A directory gets a trailing "/" (nothing is appended when the source is fTemp
				// itself). A file gets its relative path appended.
				if (fToAdd.isDirectory())
				{
					bEmptyDir = true;
					if (k < sSource.length())
					{
						sDest = sDest + "/" + sSource.substring(k + 1);
					}
					sDest += "/";
				}
				else
				{
					sDest = sDest + "/" + sSource.substring(k + 1);
				}

				// For example, destination "bin/sub/x" scores 9, and with a group depth of 9 the
				// total 9 + 9 - 8 = 10 is within the limit.
				if (getDirLevels(sDest) + iFileGpDirLevels - 8 > 12)
				{
					String sMsg = file.getName() + " : " + OisrbResourceLoader.getString("S_FILEPATH_EXCEEDS_12_LEVELS");

					OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
					OiscuHelper.logError(err, m_oMessageListener, m_aiFdbk);
					return;

				}
			}
		}
	}
}
