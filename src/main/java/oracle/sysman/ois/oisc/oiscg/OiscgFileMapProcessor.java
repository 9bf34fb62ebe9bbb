package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisDestinationIndexMapping;
import oracle.sysman.oii.oiis.OiisFileEntry;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.oii.oiis.OiisLangIndexMapping;
import oracle.sysman.oii.oiis.OiisPlatIndexMapping;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Package Private class. This class encapsulates the functionality required 
 * to process the filemap session data. 
 *
 * This class is not multithreaded
 *
 *
 */

class OiscgFileMapProcessor
{
    /**
     * Output - The oiis file map 
     */
    private OiisFileMap m_oOiisFileMap;

    /**
     *  Output - The files, keyed by group, jar name and plat/lang set
     */
    private Hashtable m_hDataFilesTable ;

    /**
     * Archive output option
     */
    private int m_nArchiveOption;

    /**
     * Entries of the file group being processed, for collision detection
     */
    private Hashtable m_hEntriesTable;



    /**
     * Creates a FileMapProcessor with an archive option
     *
     * @param nArchiveOption The archive option
     */
    public OiscgFileMapProcessor(int nArchiveOption)
    {
        m_nArchiveOption = nArchiveOption;
    }


    /**
     * Return the datafilestable for this filemap 
     *
     * @return  The data files table
     */
    public Hashtable getDataFilesTable()
    {
        return m_hDataFilesTable;
    }


    /**
     * Return the oiis filemap 
     *
     * @return  The oiis filemap
     */
    public OiisFileMap getOiisFileMap()
    {
        return m_oOiisFileMap;
    }


    /**
     * Process the filemap
     *
     */
    public void processFileMap(OiscsFileMap filemap, int[] plats,
                               Vector vLangs)
    {
        // With a null file map, both outputs keep their values from the previous call, or null if
        // there was none.
        if (filemap == null)
        {
            return;
        }

        toOiisFileMap(filemap, plats, vLangs);
    }


    /**
     * Convert the filemap into an OiisFileMap
     *
     */
    public OiisFileMap toOiisFileMap(OiscsFileMap filemap, int[] plats,
                                     Vector vLangs)
    {
        //	Create the output space for filegroup specfic information
        m_hDataFilesTable   = new Hashtable();

		// Get the file groups
	    OiscuUniqueVector grps = filemap.getGroups();
        int nCount = grps.size();

		// Create the working oiis file map
        OiisPlatIndexMapping  oPlatIndMap =
                new OiisPlatIndexMapping(plats);
        OiisLangIndexMapping oLangIndMap =
                new OiisLangIndexMapping(vLangs);
        OiisDestinationIndexMapping oDestIndMap =
                new OiisDestinationIndexMapping();
        
        m_oOiisFileMap =
                new OiisFileMap(nCount,
                                oPlatIndMap, oLangIndMap, oDestIndMap);

        for (int i = 0; i < nCount; i++)
        {
            OiscsFileGroup group = (OiscsFileGroup) grps.elementAt(i);
            String grName = group.getName();

            // The name is the file group name, not the destination
            OiisFileGroup oiGroup = m_oOiisFileMap.addFileGroup(grName);

			// Defaultification is decided from the component and observing actions, before any
			// files are added.
			oiGroup.setShouldDefaultify(shouldDefaultify(group));

            initializeOiisFileGroup(filemap,group,oiGroup,plats,vLangs);

        }



        return m_oOiisFileMap;
    }

	/**
	 * Helper method to calculate if it is ok to add a file to the filemap,
	 * depending upon filters in the current language set and platform set
	 *
	 * @param file The file to be added
	 * @param bsInPlats The current platform filters in the form of a bitset
	 * @param bsInLangs The current language filters in the form of a bitset
	 */
	private boolean canAddFile(OiscsFile file,
	                           BitSet bsInPlats,BitSet bsInLangs)
	{
		if (file==null) return false;

		// A null platform filter set means all stage locations are selected
		if (bsInPlats == null)
		  return true;

		// We need to make clones since the given bitsets should not be
		// changed.
        BitSet bsLangs = (BitSet) bsInLangs.clone();
        BitSet bsPlats = (BitSet) bsInPlats.clone();

		// Now - we "and" the file's language subset bitset and the given subset
		bsLangs.and(file.getLanguagesBitSet());
		bsPlats.and(file.getPlatformsBitSet());

		// If we "and"ed the above bitsets and the resultant bitset
		// has length > 0
		// it means at least 1 of of the elements matched

		return (bsLangs.length() > 0)  && (bsPlats.length() > 0);

	}

    /**
     * Initialize the oiis filegroup given the filemapgroup
     *
     * @param group  The filegroup
     * @param oiGroup The corresponding oiis filegroup
     */
    private  void initializeOiisFileGroup(OiscsFileMap filemap,
										  OiscsFileGroup group,
                                          OiisFileGroup oiGroup, int[] plats,
										  Vector vLangs)
    {
        String sGroupLocation = group.getGroupLocation();
        OiisFileEntry entry = null;
        boolean bGroupArchived = false;
        // Collision tracking is per group. The table is rebuilt for each group and cleared at the
        // end.
        m_hEntriesTable = new Hashtable(group.getFiles().size());

        // A group without a location uses its name as the location.
        if (sGroupLocation == null)
        {
            oiGroup.setGroupLocation(group.getName());
        }
        else
        {
            oiGroup.setGroupLocation(sGroupLocation);
        }

        String grName = group.getName();

        String sJarName = grName;


        // Use a generated jar name for long group names
        if (grName.length() > 20)
		{
            sJarName = "filegroup" +
                    OiscsInstallComponent.getRunningCount();

            oiGroup.setJarName(sJarName);
        }



        // Get the archive information
        bGroupArchived = group.isArchived();

        // Apply the archive option
        if (m_nArchiveOption == 0)
        {
            // Use the archive setting of the filegroup
            oiGroup.setGroupArchived(bGroupArchived);
        }
        else if (m_nArchiveOption == 1)
        {
            // Never archive the filegroup
            oiGroup.setGroupArchived(false);
        }
        else if (m_nArchiveOption == 2)
        {
            // Always archive the filegroup
            oiGroup.setGroupArchived(true);
        }

        // Get the files
        OiscuUniqueVector files = group.getFiles();
        int nFiles = files.size();

        // A working vector of the stage area names
        Vector vStageAreaFileNames = new Vector();


        // Process all non-directory files
        for (int i = 0; i < nFiles; i++)
        {
            OiscsFile oFile = (OiscsFile) files.elementAt(i);
            try
            {
                if (!oFile.isDirectoryEntry())
                {
                    entry =
                            addFileEntry(group, oFile, oiGroup,
                                         bGroupArchived,
                                         vStageAreaFileNames,
                                         plats, vLangs, sJarName);
                }
                else
                {

                    // Directory entries without filters are added directly
                    if (oFile.getFilters().isEmpty())
                    {
                        entry =
                                addFileEntry(group, oFile, oiGroup,
                                             bGroupArchived,
                                             vStageAreaFileNames,
                                             plats, vLangs, sJarName);
						// This branch only handles directory entries, so the flag set here is
						// always true.
						entry.setAsDirectoryEntry(oFile.isDirectoryEntry());
                    }
                }
            }
            catch (OiscuCannotAddException ex)
            {
            }
            catch (OiscuTextException textExcpn)
            {
            }
        }

		// Get the excluded filters and directories so that further filtering
		// can be performed
		OiscuUniqueVector excludeFilters = filemap.getExcludeFilters();
		OiscuUniqueVector excludeDirs = filemap.getExcludeDirs();

        // Process all directory entries
        for (int i = 0; i < nFiles; i++)
        {
            OiscsFile oFile = (OiscsFile) files.elementAt(i);

			// Is a directory entry
            if (oFile.isDirectoryEntry())
            {
                // For imported components, a filtered directory entry is added as a single entry.
                // Only for other components is the source tree expanded from disk.
                if (group.getComponent().isImported())
                {
					try
					{
						if (!oFile.getFilters().isEmpty())
                        {
							try
                            {
                                entry= addFileEntry(group,
                                          oFile,oiGroup,
                                          bGroupArchived,
                                          vStageAreaFileNames,
                                          plats,vLangs,sJarName);
								entry.setAsDirectoryEntry(oFile.isDirectoryEntry());
                            }
                            catch (OiscuCannotAddException ex)
                            {
                            }
                        }
                    }
                    catch (OiscuTextException txtExcep)
                    {
                    }
                }

				// Search the source areas for files if the component
				// is not imported
                else
				{

 			        // Vector of source entries
     				Vector vFileSourceLocations = new Vector();

                    // Expand the directory and obtain the files
					// to be added


					// Vizualize the directory name, especially if it has been specified
					// as a SL entity
					OiscuISLVizer oSLVizer = group.getComponent().getSLVizer();
					String sSLVDirName = oSLVizer.getSubstitutedString(oFile.getName());

					File fTemp = new File(sSLVDirName);

					try
					{
	                    vFileSourceLocations =
	                       OiscuHelper.getFileSourceLocations(fTemp,
	                       oFile.getFilters(),
	                       excludeFilters,
	                       excludeDirs,
	                       oFile.isRecursed(),
	                       vFileSourceLocations);
					}
					catch(OiscuTextException e)
					{
                        // Only this directory entry is skipped. Processing continues with the next
                        // file of the group.
                        System.err.println("Error occured while processing directory  entry "+
                        fTemp );
						System.err.println("The entry " + fTemp +
										   "was ignored. ");
			             continue;
					}

					try
 				    {
          		        int nFilesFound = vFileSourceLocations.size();

                        for (int j=0; j<nFilesFound;j++)
						{


    			            String sSource = (String)vFileSourceLocations.elementAt(j);
							File fToAdd = new File(sSource);
	                      	boolean bEmptyDir = false;
                            // This is the length of the expanded directory's absolute path.
                            // sSource.substring(k+1) drops that prefix and the separator after it.
                            // For example, with fTemp at "/src/lib" (k=8), "/src/lib/a/b.txt"
                            // gives "a/b.txt", and destination "lib/" becomes "lib/a/b.txt".
                            int k = fTemp.getAbsolutePath().length();

							String sDest = oFile.getDestination();

							int iPlatSetIdx = -1, iLangSetIdx = -1, iDestIdx = -1;

							// The trailing separator is removed so that joining with "/" below
							// does not double it.
							if (sDest.endsWith("\\") || sDest.endsWith("/"))
							{
								sDest = sDest.substring(0,sDest.length()-1);
							}


							// Directories are added as empty directory entries
							if (fToAdd.isDirectory())
							{
								bEmptyDir = true;

								// The extra "/" check is for the root directory entried case
								if (k < sSource.length())
								  sDest = sDest +"/"+ sSource.substring(k+1);
								sDest = sDest + "/";


							}
							else
							{
								sDest = sDest +"/"+ sSource.substring(k+1);
							}


                            // Each expanded file inherits the platform and language sets of its
                            // directory entry.
                            OiscsFile fNew = new OiscsFile(sSource, sDest,
      							   oFile.getPlatformsBitSet(),
 								   oFile.getLanguagesBitSet());



							String sPerm = "";
							if ((sPerm=oFile.getPermission()) != null &&
							sPerm.equals("source_perms"))
							{
								int nPerm = OiixFileOps.getPermission(sSource);
								// Keep only the permission bits
								nPerm = nPerm&0x1ff;

								// A zero result clears the group's permission setting instead of
								// setting a permission on this file.
								if (nPerm > 0)
									fNew.setPermission(Integer.toOctalString(nPerm));
								else
								{
									group.setPermissions("", false);
								}
							}

							// Set the size of the file
							fNew.setSize(fToAdd.length());

							// This is needed since the destination of a empty directory
							// entry is always a directory and not a file
							if (bEmptyDir)
							{
								fNew.setDestinationForced(sDest);
							}

							// Strip a trailing separator from the parent stage location
                            String sParentDirStageArea = oFile.getStageLocation();

							if (sParentDirStageArea.endsWith("\\") ||
							sParentDirStageArea.endsWith("/"))
							{
								sParentDirStageArea = sParentDirStageArea.substring(0,
                                sParentDirStageArea.length()-1);
							}

							String sStageName = "";
							// For the expanded root directory itself, the stage name is the parent
							// stage location unchanged.
							if (bEmptyDir)
							{
								// First preserve the root location for the
								// staging area
								if (k < sSource.length())
									sStageName = sParentDirStageArea+"/" +	sSource.substring(k+1);
								else
								{
								  sStageName = sParentDirStageArea;
								}
                            }
							else
							{
								sStageName = sParentDirStageArea + "/" + sSource.substring(k+1);
							}
							fNew.setStageLocation(sStageName);
							// The stage area name is the last path component of the stage
							// location. setStageAreaName may still add a numeric suffix to it.
							String sStageAreaName = OiscuHelper.extractFilename(sStageName);
							fNew.setStageAreaName(sStageAreaName);





                            if (j==0)
                            {
                                entry =
                                  addFileEntry(group, fNew, oiGroup,
                                    bGroupArchived,vStageAreaFileNames,
                                    plats,vLangs,sJarName);

                                if (bEmptyDir)
								{
									entry.setAsDirectoryEntry(true);
								}


                                iPlatSetIdx =
                                        entry.getPlatBitSetRefPos();
                                iLangSetIdx =
                                        entry.getLangBitSetRefPos();
                                OiisDestinationIndexMapping oDestIndMap =
                                        oiGroup.getDestIndexMapping();
                                iDestIdx =
                                        oDestIndMap.getDestinationIndex(entry.
                                        getTargetVolume());
                             }
                             else
                             {
                                 entry =
                                   addFileEntry(group, fNew, oiGroup,
                                     bGroupArchived,vStageAreaFileNames,
                                     iPlatSetIdx,iLangSetIdx,iDestIdx,
                                     plats,vLangs,sJarName);

                                if (bEmptyDir)
								{
									entry.setAsDirectoryEntry(true);
								}
                             }
						}
		             }
				     catch(OiscuCannotAddException e)
					 {
					 }
				}
			}
 			else  //(oFile.isDirectoryEntry())
 			{
				String sPerm = "";
				// For plain files, the group's "source_perms" setting means permissions are read
				// from the substituted source path. A zero result clears them on both the file and
				// the group.
				if ((sPerm=group.getPermissions()) != null &&
				sPerm.equals("source_perms"))
				{

					// Vizualize the file name, especially if it has been specified
					// as a SL entity
					OiscuISLVizer oSLVizer = group.getComponent().getSLVizer();
					String sfile = oSLVizer.getSubstitutedString(oFile.getName());

					// The source_perms flag for this group
					// has been set - which implies the permissions
					// of the source file are used

					// Get the permissions now
					int nPerm = OiixFileOps.getPermission(sfile);

					// Keep only the permission bits
					nPerm = nPerm&0x1ff;
	 				if (nPerm > 0)
						oFile.setPermission(Integer.toOctalString(nPerm));
					else
					{
						oFile.setPermission("");
						group.setPermissions("", false);
					}
				}

			} // if (oFile.isDirectoryEntry())
		} // for (int i = 0; i < nFiles; i++)


        // This runs only after every entry of the group has been added.
        oiGroup.updateFileGroupPlatLangInfo();
		m_hEntriesTable = null;
    }

    /**
     * Helper method to add a single file to the filemap
     *
     */
    private OiisFileEntry addFileEntry(OiscsFileGroup fg,
                                       OiscsFile file,
                                       OiisFileGroup oiGroup,
                                       boolean bArchived,
                                       Vector vStageAreaFileNames,
                                       int[] aiPlats,
                                       Vector vLangs,
                                       String sJarName)
            throws OiscuCannotAddException
    {
        return addFileEntry(fg, file, oiGroup,
                            bArchived,
                            vStageAreaFileNames,
                            -1,-1,-1,
                            aiPlats,vLangs,sJarName);
    }

    /**
     * Helper method to add a single file to the filemap
     *
     */
    private OiisFileEntry addFileEntry(OiscsFileGroup fg,
                                       OiscsFile file, OiisFileGroup oiGroup,
                                       boolean bArchived,
                                       Vector vStageAreaFileNames,
                                       int iPlatSetIdx, int iLangSetIdx,
                                       int iDestIdx,
                                       int[] aiPlats, Vector vLangs,
                                       String sJarName)
            throws OiscuCannotAddException
    {
        // Make the stage area name of the file unique
        setStageAreaName(vStageAreaFileNames, file);

        // Convert to oiis file entry
        OiisFileEntry entry = toOiisFileEntry(file, bArchived);


        // Create a "filters" bitset in the form of the languages given
        // this is in the form of a "Vector"  - of Strings of language names
        BitSet bsLangs = OiscsLanguage.getBitSetFromLanguagesVector(vLangs);
        // Create a filter bitset containing only the languages of this file
        bsLangs.and(file.getLanguagesBitSet());

        // Create a bitset in the form of the platforms given
        BitSet bsPlats = OiscsPlatform.getBitSetFromPlatformsIntArray(aiPlats);

        // Create a clone since we want to separately modify the following bitset
        // to represent common platform set
        BitSet bsPlatsTemp = (BitSet) bsPlats.clone();

        // Get the platformset bitset of the file
        BitSet bsFilePlats = file.getPlatformsBitSet();

        bsPlatsTemp.and(bsFilePlats);

        // bsLangs has already been narrowed to this file's languages. A file needs at least one
        // requested language and one requested platform to be added.
        if (!canAddFile(file, bsPlats, bsLangs))
            throw new OiscuCannotAddException
                                 ("S_CANNOT_ADD_FILE_TO_STAGE");

		OiscgFileEntryKey oKey =
			new OiscgFileEntryKey(file.getName(),file.getDestination());

        // A file with the same source name and destination is skipped. The returned entry is not
        // added to oiGroup or the data files table. Its stage area name stays reserved in
        // vStageAreaFileNames.
        if (m_hEntriesTable.containsKey(oKey))
        {
            System.err.println("Duplicate entry "+ file.getName()+
							   " encountered. Ignoring the same.");
			return entry;
        }
        // Is the *entire* filegroup not archived
        if (!fg.isArchived())
        {
            // Time to check for collisions
            String sStgLoc = file.getStageLocation();

			// Hashtable.contains searches the values, not the keys. The values are the stage
			// locations stored below, so this finds a stage location already used by another file
			// in the group.
			if (m_hEntriesTable.contains(sStgLoc))
            {
                System.err.println("Duplicate staging location "+sStgLoc+" encountered. Ignoring file "+
								   file.getName());
                return entry;
            }
        }
        // The key uses the source name and the destination of the file
        m_hEntriesTable.put(oKey, file.getStageLocation());

		// A file for all platforms is for all staged platforms
		if (OiisPlatIndexMapping.isPlatAllBitSet(bsFilePlats))
		{
			entry.setForAllStagedPlats(true);
		}
		// This is the case when the plats given and plats needed to be staged are
		// the same
		else if (bsPlatsTemp.equals(bsPlats))
		{
			entry.setForAllStagedPlats(true);
		}
		else
		{
			entry.setForAllStagedPlats(false);
		}


        // Use the given indices only when all of them are known
        if (iDestIdx == -1 ||
                iPlatSetIdx ==
                -1 || iLangSetIdx == -1)
        {
            oiGroup.addEntry(entry, file.getLanguages().toVector(),
                             OiscsPlatform.getPlatformsVectorFromBitSet
							 (bsPlatsTemp).toVector());

        }
        else
        {
            oiGroup.addEntry(entry, null, iPlatSetIdx,
							 null,  iLangSetIdx,
                             iDestIdx);
        }

        // Record the file under its group, jar name and plat/lang set
        OiscgHashKey key = new OiscgHashKey(fg, sJarName,
				                            entry.getLangBitSetRefPos(),
											entry.getPlatBitSetRefPos());


		// The stored vector is appended in place, so it does not need to be put back.
		if (m_hDataFilesTable.containsKey(key))
        {
			Vector vFiles = (Vector)m_hDataFilesTable.get(key);
			if (vFiles == null) vFiles = new Vector();
			vFiles.addElement(file);
		}
		else
		{
			Vector vFiles = new Vector();
			vFiles.addElement(file);
			m_hDataFilesTable.put(key,vFiles);
		}

        return entry;
    }

    /**
     * Helper method to make the stage area name of the file unique
     * among the names already used, by appending a number if needed
     *
     */
    private void setStageAreaName(Vector nameList, OiscsFile file)
    {
        String stageName = file.getStageAreaName();
        if (nameList.contains(stageName))
        {
            int i = 0;
            // Post-increment leaves i one past the first free suffix, so the suffix used is i - 1.
            // For example, with "a.txt" and "a.txt0" taken, "a.txt0" is tried (i becomes 1), then
            // "a.txt1" is free (i becomes 2), and the name becomes "a.txt1".
            while (nameList.contains(stageName + (i++)))
                ;
            stageName = stageName + (i - 1);
        }
        nameList.addElement(stageName);

        file.setStageAreaName(stageName);
    }

    /**
     *  Given a file hierarchy, return a file entry
     *
     *  @param file  The file
     *  @return OiisFileEntry The oiufileentry
     */
    private OiisFileEntry toOiisFileEntry(OiscsFile file,
                                          boolean bGroupArchived)
    {
        String sFileSourceLocation;

        // rather than the whole path name, we just put the file name into the staging location field
        if ( (m_nArchiveOption != 1) &&
             ( (m_nArchiveOption != 0) ||
               ( (m_nArchiveOption == 0) &&
                 (bGroupArchived == true) ) ) )
        {
            // Backslashes are turned into "/" first, because extractFilename only splits on "/".
            sFileSourceLocation =
                    extractFilename (file.getStageAreaName().replace('\\',
                    '/'));
        }
        else
        {
            sFileSourceLocation = file.getStageLocation();
            // user hasn't specified a Stage Location
            // so put the default (stageAreaName) into the field
            if ( (sFileSourceLocation == null) ||
                 (sFileSourceLocation.equals ("")) )
            {
                sFileSourceLocation =
                        extractFilename (file.getStageAreaName().replace('\\',
                        '/'));
            }
        }

        return new OiisFileEntry (sFileSourceLocation,
                                  file.getDestination().replace('\\', '/'),
                                  file.getPermission(),
                                  file.getSize(), file.isAppended(), true,
                                  file.isInstantiated());
    }



    /**
     * extract the file name from a full file path.
     * if no path name elements, then do nothing
     *
     * @param sFilePath - value of full file path
     * @return String - base file name
     */
    private String extractFilename(String sFilePath)
    {
        String sFilename = new String();
        int offset = sFilePath.lastIndexOf("/");

        // A path without "/" is returned whole. A path ending in "/" yields an empty name. For
        // example, "a/b/c.txt" gives "c.txt".
        if (offset == -1)
        {
            sFilename = sFilePath;
        }
        else
        {
            sFilename = sFilePath.substring(offset + 1);
        }

        return sFilename;
    }

	/**
	 * Determines whether the given filegroup should be defaultified.
	 * The component of the group must permit MOH, the group must not be
	 * observed by a DLL copy action, and the copy action observing it
	 * must not be inside a conditional.
	 */
    private boolean shouldDefaultify(OiscsFileGroup oFG)
    {
		boolean bPermittingMOH = false,
				bDLLGroup = false, bCondGroup = false;

        OiscsInstallComponent oInstComp = oFG.getComponent();

        if (oInstComp != null && oInstComp.getMOH() )
        {
            bPermittingMOH = true;
		}

        if (bPermittingMOH)
        {
            String sCopyGroup =
                    OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1")
                    ;

            String sCopyDllGroup =
                    OisrbResourceLoader.getString(
                    "S_ACATALOG_COPY_DLL_ACTION_NAME");

            //action instances registered with this filegroup
            Vector vObs = oFG.getObservingActions();

            Enumeration oAllObs = vObs.elements();

            while (oAllObs.hasMoreElements())
            {
                OiscfActionWrapper oAct =
                        (OiscfActionWrapper)oAllObs.nextElement();

                String sActionName = oAct.getActionName();
                // Names are compared ignoring case. If several copy actions observe the group, the
                // last one decides whether it counts as conditional.
                if (sActionName.equalsIgnoreCase(sCopyGroup))
				{
					bCondGroup = oAct.isInsideConditional();
				}
                else if (sActionName.equalsIgnoreCase(sCopyDllGroup))
				{
					bDLLGroup = true;
				}
			}
		}

		// Any single copy DLL action is enough to exclude defaultification.
		return bPermittingMOH && !bDLLGroup && !bCondGroup;
	}

	/** Prints the file name extracted from the given path */
	public static void main(String[] args)
	{
		// Expects one argument. With none, args[0] throws.
		String sName = (new OiscgFileMapProcessor(0)).
			extractFilename(args[0]);
		System.out.println(args[0]+ " : " + sName);
	}


}
