/*
 * Static helpers for the component-building screens: directory and file pickers, file and
 * directory entries for a component, lookups among open components, the dependee-location loop,
 * cursor control, recursive enabling of panels, and scroll increments. The pickers share one flow.
 * A busy cursor is set, a start location is resolved (falling back to a stored default when blank
 * or missing), and a modal dialog runs. The choice is written back through OisuaDefaultInfo, and
 * the cursor is restored. The file and directory pickers then run an options dialog and hand the
 * selection to addFilesToGroup or build a single directory entry. Results come back as
 * OiscuUniqueVector or Hashtable collections of OiscsFile, or null when the user cancels or an
 * error is shown.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oisct.OisctDirNameFilter;
import oracle.sysman.ois.oisc.oisct.OisctFileNameFilter;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisud.OisudLocateDependeeDlg;
import oracle.sysman.ois.oisu.oisug.OisugAddDirOptionsDialog;
import oracle.sysman.ois.oisu.oisug.OisugAddFilesOptionsDialog;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * All members are static and the class keeps no state of its own; remembered locations live in
 * OisuaDefaultInfo and cursor state in OisuaCursorManager.
 */
public class OisuaUIHelper
{
	//static variables for container which need for scrolling area
	public static int HORIZONTAL_UNIT_INCR = 1;
	/**
	 * The increment flags are single bits (1, 2, 4, 8), so combined values are their sums: 3 is
	 * both unit bits and 12 is both block bits. setScrollIncrements tests each bit separately, so
	 * any OR of them is accepted.
	 */
	public static int VERTICAL_UNIT_INCR   = 2;
	public static int HORIZONTALANDVERTICAL_UNIT_INCR = 3;

	public static int HORIZONTAL_BLOCK_INCR = 4;
	public static int VERTICAL_BLOCK_INCR   = 8;
	public static int HORIZONTALANDVERTICAL_BLOCK_INCR = 12;

	/**
	 * 15 is 1|2|4|8, so passing it makes setScrollIncrements set all four increments.
	 */
	public static int ALL_BLOCKANDUNIT_INCR = 15;


    /**
     * Return codes of locateDependee; the caller's StringBuffer holds a file name only when LOCATE
     * is returned.
     */
    public static final int LOCATE = 1;
    public static final int CANCEL = 2;
    public static final int REMOVE = 3;
    public static final int CANCELALL = 4;

    /**
     * Routine to Return a String which represents the Type of installable unit that this object represents
     * (component, patch or patchset), or the unknown name if the ID is null.
     * @return component/patch/patchset
     */
    public static String getInstallUnitName(OiiiCompInstallID  oCompID)
    {
        // A null ID is reported as unknown rather than dereferenced.
        if(oCompID == null)
        {
            return OisruUIResourceLoader.getString("S_UNKNOWN");
        }
        else
        {
            // Delegates on the numeric type, so the ID and int overloads always agree.
            return getInstallUnitName(oCompID.getCompType());
        }
    }

    /**
     * Routine to Return a String which represents the Type of installable unit for the given type
     * (component, patch or patchset), or the unknown name for any other type.
     * @return component/patch/patchset
     */
    public static String getInstallUnitName(int iCompType)
    {
        // Type codes are tested exactly: 1, 2 and 4 each map to one resource key, and any other
        // value, including 3 or 0, falls through to S_UNKNOWN.
        if(iCompType == 1)
        {
            return OisruUIResourceLoader.getString("S_COMPONENT");
        }
        else if(iCompType == 2)
        {
            return OisruUIResourceLoader.getString("S_PATCH");
        }
        else if (iCompType == 4)
        {
            return OisruUIResourceLoader.getString("S_PATCHSET");
        }
        return OisruUIResourceLoader.getString("S_UNKNOWN");
    }

    /**
     * Uses the stored staged/import location as the start directory; a blank or missing one is
     * resolved again inside the three-argument overload.
     */
    public static synchronized String getDirLocation(Frame oFrame, String sStr)
    {
        return getDirLocation(oFrame, sStr, OisuaDefaultInfo.getCompStagedOrImport());
    }

	/**
	 * Get Directory Location specified by the user through a directory dialog
	 * @param oFrame the nearest Frame parent of this dialog.
	 * @param sStr the Title of the dialog
	 * @param sLocation the directory to start in
	 * @return String the directory the user specified.
	 */
	public static synchronized String getDirLocation(Frame oFrame, String sStr, String sLocation)
	{
		// The shared cursor manager is used so restoreCursor later returns to the cursor saved
		// before the wait cursor was applied.
		OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
		oCursorMgr.setCursor(Frame.WAIT_CURSOR);


		//Get the last location from the Defaults Object
		// uses the default if there isn't a location saved
		// could happen if they haven't looked for a compoent before doing a get component
		if(sLocation == null || sLocation.trim().equals(""))
		{
			// A blank location (only whitespace counts as blank) is replaced with the stored
			// default before it is converted to native form.
			sLocation = OisuaDefaultInfo.getCompStagedOrImport();
		}
		// The dialog is built before the native library check, and it is disposed on the success
		// and cancel paths further down.
		OiifmDirectoryDlg dlg = new OiifmDirectoryDlg(oFrame, sStr);
		try
		{
			// The drive listing below needs the native library, so it is loaded first; if loading
			// fails the dialog is never shown and null is returned after an error alert.
			OiipgBootstrap.loadNativeLib();
		}
		catch(UnsatisfiedLinkError error)
		{
   			// The link error's message is inserted into the S_BOOTSTRAP_DLL_NOT_FOUND pattern as
   			// argument {0}.
   			Object[] args = {error.getMessage() };
			String sResultMsg = MessageFormat.format(
				OisruUIResourceLoader.getString("S_BOOTSTRAP_DLL_NOT_FOUND"), args);

			OisuaAlerter oAlert = new OisuaAlerter( oFrame );
			String sTitle = OisruUIResourceLoader.getString("S_ERROR");
			oAlert.displayProgressMessage( sResultMsg, sTitle, 0,
				   				1);
			oAlert.dispose();

			return null;
		}

		// Drives are offered only when the file system returns a non-null array; otherwise the
		// dialog keeps its own drive list.
		OiipgFileSystem pgFS = new OiipgFileSystem();
		DirectoryDrive volumes[] = pgFS.getDirectoryDrives();
		if(volumes != null)
			dlg.setDrives(volumes);
		// Lets the user create a new directory from inside the dialog.
		dlg.setCreateAllowed(true);


		WindowUtils.centerWindow(dlg, oFrame);

		// A trailing separator is added so the File names the directory itself, e.g. "/opt/stage"
		// becomes "/opt/stage/".
		String sDirName = OiixPathOps.getNativeForm(sLocation);
		if( !sDirName.endsWith(File.separator) )
        {
           sDirName = sDirName.concat(File.separator );
        }
		File initDirectory = new File( sDirName );
        // A start directory that does not exist falls back to the staged/import default, which is
        // not itself checked for existence.
        if ( !initDirectory.exists() ) {
           // fall back to the default location in this case.
           initDirectory = new File( OisuaDefaultInfo.getCompStagedOrImport() );
        }
        else
        {
             try
             {
               // An existing directory is canonicalized so the dialog opens on the resolved path;
               // if this fails, the error is logged and the non-canonical File is kept.
               String sFileName = initDirectory.getCanonicalPath();
               initDirectory = new File( sFileName );
            } catch ( IOException ie ) { OiscuDebug.log ( ie );    }
        }
		// The cursor goes back to default while the modal dialog waits for the user, then the
		// saved cursor is restored after it returns.
		oCursorMgr.setCursor(Frame.DEFAULT_CURSOR);
		File chosenDirectory = dlg.runDialog(initDirectory);
		oCursorMgr.restoreCursor();

		// A null result means the user dismissed the dialog, and null is passed back to the
		// caller.
		if (chosenDirectory == null)
		{
			dlg.dispose();
			oCursorMgr.restoreCursor();
			return null;
		}
		dlg.dispose();
		oCursorMgr.restoreCursor();

		// The returned path always ends with a separator, e.g. a choice of "C:\\data" yields
		// "C:\\data\\", so callers can append file names directly.
		String sDir = chosenDirectory.getAbsolutePath();
		if (sDir != null)
		{
			if (!sDir.endsWith(File.separator))
			{
				return sDir.concat(File.separator);
			}
			else
			{
				return sDir;
			}
		}
		else
		{
			return sDir;
		}
	}

	/**
     * returns the proper newline value for this platform
     */
    public static String getNewLine()
    {
       // Falls back to "\r\n" when the line.separator property is not set.
       return System.getProperty("line.separator", "\r\n");
    }

	public static void setCursor(int iCursor, Frame f)
	{
		 // Forwards to OiifmCursorUtil for the Frame; the WizardDialog overload below sets the
		 // cursor directly instead.
		 OiifmCursorUtil.setCursor(iCursor, f);
	}

	public static boolean processRemoveAlert(Frame f, String type, String sName)
	{
		// The type word and item name fill placeholders {0} and {1} of the
		// S_CONFIRM_DELETE_MESSAGE pattern.
		Object[] args = {type, sName };
		String sMsg = MessageFormat.format(
			OisruUIResourceLoader.getString("S_CONFIRM_DELETE_MESSAGE"), args);

		OisuaAlerter oAlert = new OisuaAlerter(f);

		// The alert is modal, so getAlertStatus is read only after the user has answered; dispose
		// does not clear that status.
		oAlert.displayProgressMessage(sMsg,
		   OisruUIResourceLoader.getString("S_CONFIRM_DELETE_DIALOG_TITLE"), 0,
		   3);
		oAlert.dispose();
		// A status of 2 makes the method return false and puts the frame's cursor back to default;
		// every other status returns true and leaves the cursor as it is.
		if (oAlert.getAlertStatus() == 2)
		{
			setCursor(Frame.DEFAULT_CURSOR, f);
			return false;
		}
		return true;

	}

	/**
	 * Sets the Mouse Cursor
	 * @param iCursor
	 * @param wizDlg the WizardDialog to set the cursor for
	 */
	public static void setCursor(int iCursor, WizardDialog wizDlg)
	{
		if(wizDlg != null)
		{
			// A null dialog is ignored, which lets callers without a wizard pass null;
			// getComponentFiles relies on this for its cursor changes.
			wizDlg.setCursor(new Cursor(iCursor));
		}
	}

	/**
	 * Sets the given cursor on the passed in Component
	 * @param iCursor the cursor type
	 * @param oComp the Component
	 */
	public static void setCursor(int iCursor, Component oComp)
	{
		 // Same delegation as the Frame overload, for any Component.
		 OiifmCursorUtil.setCursor(iCursor,oComp);
	}

	/**
	 * Sets the Mouse Cursor to the Busy Cursor.
	 * @param comp the Component to set the Busy cursor for.
	 */
	public static void setBusyCursor(Component comp)
	{
		// The cursors are compared by reference, so the set is skipped only when the component
		// already holds this same Cursor object.
		Cursor newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		Cursor oldCursor = comp.getCursor();
		if (oldCursor != newCursor)
		{
			// A WizardDialog gets the Cursor object directly; every other component goes through
			// OiifmCursorUtil with the cursor type.
			if (comp instanceof WizardDialog)
				((WizardDialog) comp).setCursor(newCursor);
			else
				OiifmCursorUtil.setCursor(newCursor.getType(), comp);
		}
	}

	/**
	 * Sets the Mouse Cursor to the default cursor.
	 * @param comp the Component whose cursor to reset.
	 */
	public static void resetCursor(Component comp)
	{
		// Mirrors setBusyCursor with the default cursor, including the reference comparison and
		// the WizardDialog special case.
		Cursor newCursor = Cursor.getDefaultCursor();
		Cursor oldCursor = comp.getCursor();
		if (oldCursor != newCursor)
		{
			if (comp instanceof WizardDialog)
				((WizardDialog)comp).setCursor(newCursor);
			else
				OiifmCursorUtil.setCursor(newCursor.getType(), comp);
		}
	}

   	/**
     * Routine to manage the selection of files to add to the group. Processes
     * the selection dialogs.
     * Returns a vector containing the required objects if operation is successful,
     * otherwise vector is empty.
     *
     * @return the null if an error occurs, else a vector of the files that have been successfully loadeded.
     */
    public  static OiscuUniqueVector getComponentFiles(Frame f, OiscsInstallComponent oComp) {
        // Passes null for both the component and the WizardDialog, so the wait/default cursor
        // changes inside the four-argument overload have no effect.
        return getComponentFiles( f, null, null, oComp);
    }

    /**
     * Routine to manage the selection of files to add to the group. Processes
     * the selection dialogs.
     * Returns a vector containing the required objects if operation is successful,
     * otherwise vector is empty.
     *
     * @param c the component which is to have its cursor managed.
     * @return the null if an error occurs, else a vector of the files that have been successfully loadeded.
     */
    public  static OiscuUniqueVector getComponentFiles(Frame f, Component c, OiscsInstallComponent oComp) {
        // Passes a null WizardDialog, so cursor changes inside the full overload have no effect
        // here either.
        return getComponentFiles( f, c, null, oComp);
    }

    /**
     * Routine to manage the selection of files to add to the group. Processes
     * the selection dialogs.
     * Returns a vector containing the required objects if operation is successful,
     * otherwise vector is empty.
     *
     * @param component the component which is to have its cursor managed.
     * @return the null if an error occurs, else a vector of the files that have been successfully loadeded.
     */
    public  static OiscuUniqueVector getComponentFiles (Frame    frame,
                                                        Component component,
                                                        WizardDialog    wizDlg,
                                                        OiscsInstallComponent oComp)
    {
        // The file dialog opens at the last remembered add-files directory and is modal, so show()
        // returns only after the user closes it.
        OivuFileDialog fileDlg = new OivuFileDialog(frame, OisruUIResourceLoader.getString("S_ADD_FILES_DLG_NAME"),
                0);

        fileDlg.setDirectory(OisuaDefaultInfo.getAddFilesLocation());
        fileDlg.setModal(true);
        fileDlg.show();

        // The directory is saved back even when the user cancels, so the next dialog reopens where
        // this one was left.
        OisuaDefaultInfo.setAddFilesLocation( fileDlg.getDirectory() );

        // files starts empty, so a cancelled or blank selection returns an empty vector rather
        // than null.
        OiscuUniqueVector   files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
        Hashtable       hFiles = new Hashtable();

        // If user didn't cancel file dialog
        if( (fileDlg.getFile() != null) && (fileDlg.getFile().trim().length() != 0) )
        {
            // getDirectory() is concatenated directly with the name, so it is expected to end with
            // a separator.
            File        file = new File( fileDlg.getDirectory() + fileDlg.getFile() );

            // A missing file only raises an alert here; the check just below then fails, and the
            // method returns null.
            if( file.exists() == false )
            {
                OisuaAlerter    oAlert = new OisuaAlerter( frame );

                oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_FILE_DOESNT_EXISTS"),
                                               OisruUIResourceLoader.getString("S_ERROR"),
                                               0,
                                               1);
                oAlert.dispose();
            }
            // If user didn't cancel file dialog and selected a valid file
            if( (fileDlg.getFile() != null) && (file.exists() == true) )
            {
                // The options dialog receives the chosen name and the directory in standard form,
                // and reports the user's choice through m_iSelection and m_sFileType.
                OisugAddFilesOptionsDialog  afoDlg = new OisugAddFilesOptionsDialog (
                                                                                frame,
                                                                                fileDlg.getFile(),
                                                                                OiixPathOps.getStandardForm(fileDlg.getDirectory()) );

                // The dialog is modal, so m_iSelection is final when show() returns.
                afoDlg.show();
                //resume busy cursor
                setCursor( Frame.WAIT_CURSOR, wizDlg);

                // Selected-file-only runs addFilesToGroup with the file name as the pattern and
                // the ignorecase flag set to false.
                if( afoDlg.m_iSelection == OisugAddFilesOptionsDialog.SELECTED_FILE_ONLY )
                {
                    // A null table from addFilesToGroup leaves files as the empty vector created
                    // above.
                    hFiles = addFilesToGroup( fileDlg.getDirectory(), fileDlg.getFile(), false, false, oComp );
                    if( hFiles != null )
                        files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", hFiles );

                    // If nothing matched, the same name is tried again with the ignorecase flag
                    // set to true, and every match is added one by one.
                    if( files.size() == 0 )
                    {
                        hFiles = addFilesToGroup( fileDlg.getDirectory(), fileDlg.getFile(), true, false, oComp );
                        for( Enumeration e = hFiles.elements(); e.hasMoreElements(); )
                        {
                            try {
                                // Entries the unique vector refuses to add are skipped silently.
                                OiscsFile oFile = ( OiscsFile ) e.nextElement();

                                files.addElement( oFile );
                            } catch ( OiscuCannotAddException ex ) { }
                        }
                    }

                }
                else if( (afoDlg.m_iSelection == OisugAddFilesOptionsDialog.ALL_OF_SELECTED_FILE_TYPE ) ||
                         (afoDlg.m_iSelection == OisugAddFilesOptionsDialog.RECURSE_FOR_SELECTED_FILE_TYPE ) )
                {
                    // Both choices use the type pattern from the options dialog; they differ only
                    // in the recurseDir flag passed to the file name filter.
                    if( afoDlg.m_iSelection == OisugAddFilesOptionsDialog.ALL_OF_SELECTED_FILE_TYPE )
                    {
                        // The ignorecase flag comes from the options dialog, so the table keys are
                        // built the same way as sKey below.
                        hFiles = addFilesToGroup( fileDlg.getDirectory(),
                                                    afoDlg.m_sFileType,
                                                    afoDlg.isIgnoreCase(),
                                                    false, oComp );
                       if( hFiles != null )
                            files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", hFiles );
                    }
                    else
                    {
                        hFiles = addFilesToGroup( fileDlg.getDirectory(),
                                                    afoDlg.m_sFileType,
                                                    afoDlg.isIgnoreCase(),
                                                    true, oComp  );
                        if( hFiles != null )
                            files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", hFiles );
                    }

                    // After a type-based search, the file the user actually picked is checked so
                    // it is always included even if the type filter missed it.
                    if( files.size() > 0 )
                    {
                        // The key is built exactly as addFilesToGroup builds its keys: directory
                        // plus name, lowercased when the ignorecase flag is false. This lets
                        // containsKey find the entry.
                        String  sKey = fileDlg.getDirectory() + fileDlg.getFile();

                        // Mirrors the key rule in addFilesToGroup; changing one without the other
                        // makes the picked file get added twice or never.
                        if( afoDlg.isIgnoreCase() != true )
                            sKey = sKey.toLowerCase();

                        // hFiles is non-null here because files.size() > 0 only after a non-null
                        // table was wrapped.
                        if( hFiles.containsKey( sKey ) == false )
                        {
                            // The picked file is looked up on its own by its exact name, and its
                            // matches are appended, skipping any the vector refuses.
                            Hashtable   hSelFiles = addFilesToGroup( fileDlg.getDirectory(),
                                                                     fileDlg.getFile(),
                                                                     true, false, oComp);

                            for( Enumeration e = hSelFiles.elements(); e.hasMoreElements(); )
                            {
                                try {
                                    OiscsFile oFile = ( OiscsFile ) e.nextElement();

                                    files.addElement( oFile );
                                } catch ( OiscuCannotAddException ex ) { }
                            }
                        }
                    }
                }
                else if( afoDlg.m_iSelection == OisugAddFilesOptionsDialog.CANCEL )
                {
                    //set original cursor if selection==cancel
                    setCursor( Frame.DEFAULT_CURSOR, wizDlg);
                    // Cancel in the options dialog returns null, which callers can tell apart from
                    // an empty result.
                    return null;
                }

                //set original cursor
                setCursor( Frame.DEFAULT_CURSOR, wizDlg);
                // Any selection value not handled above also reaches here and returns whatever
                // files holds, possibly empty.
                return files;
            }
            else
            {
                //set original cursor if invalid file selection
                setCursor( Frame.DEFAULT_CURSOR, wizDlg);
                // Reached when the chosen file does not exist, after the error alert has been
                // shown.
                return null;
            }
        } // end if( (fileDlg.getFile() != null) && (fileDlg.getFile().trim().length() != 0) )

        // Reached only when the file dialog returned no name or a blank one.
        return files;
    }

    /**
     * Recurse from the top directory to find all subdirectories.
     */
    public static Vector recurseDirectory(String dir) {
        // The vector is both the result and a breadth-first work queue: new subdirectories are
        // appended while the loop walks it.
        Vector directories = new Vector();

        // The start directory is expected to end with a separator, because child names are
        // appended to it without one.
        directories.addElement(dir);
        // The bound is re-read every pass, so entries appended during the walk are visited too;
        // e.g. "/a/" with child "b" adds "/a/b/", which is then listed in turn.
        for (int index = 0; index != directories.size(); index++) {
            String  curdir = (String) directories.elementAt(index);
            File    dirname = new File(curdir);
            // Only names accepted by OisctDirNameFilter are queued; list returns null for
            // unreadable or non-directory paths, and those are skipped.
            String  list[] = dirname.list(new OisctDirNameFilter());

            // Each child path gets "/" so it can serve as a prefix on the next pass.
            if (list != null) {
                for (int j = 0; j < list.length; j++)
                    directories.addElement(curdir +
                                           list[j] +
                                           "/");
            }
        }
        // The start directory is always element 0, followed by its subdirectories in breadth-first
        // order.
        return directories;
    }

     /**
     * Routine to add a number of files to the component.
     * Returns a hashtable with the contents of the files focused on.
     *
     *
     * @param dirs - the directories to start looking in
     * @param files - the wild card to search on
     */
    public static Hashtable addFilesToGroup( Vector dirs, String files,
                                                    boolean ignorecase, boolean recurseDir, OiscsInstallComponent oComp ) {
        // With no startDir, files are collected without setting a destination or stage location.
        return addFilesToGroup( dirs, null, files, ignorecase, recurseDir, oComp );
    }

    public static Hashtable addFilesToGroup( Vector dirs, String startDir, String files,
                                                    boolean ignorecase, boolean recurseDir, OiscsInstallComponent oComp ) {
        // Matching files are keyed by full path; with a startDir, each file also gets a
        // destination and stage location relative to that directory.
        String  source;
        int     iFilesAdded = 0;
        // Duplicate keys overwrite, so each path appears in the table at most once.
        Hashtable       fileTable = new Hashtable();

        // A null or empty directory list yields an empty table, never null.
        if( (dirs != null) && (dirs.size() > 0) )
        {
            // dirs.size() is re-read each pass, because directories found below are appended to
            // the caller's vector and searched in the same loop.
            for (int j = 0; j < dirs.size(); j++)
            {
                String    dir = (String)dirs.elementAt(j);

                File dirname = new File(dir);
                // The filter gets the pattern, the ignorecase flag and recurseDir, and it decides
                // whether subdirectory names are returned alongside matching files.
                String  list[] = dirname.list(new OisctFileNameFilter( files, ignorecase, recurseDir));

                // A null list, such as for an unreadable directory, just skips that directory.
                for (int i = 0; (list != null) && (i < list.length); i++)
                {
                    if ( list[i] != null )
                    {
                        try
                        {
                            // dir is expected to end with a separator; appended subdirectories get
                            // "/" for the same reason.
                            source = dir + list[i];
                            OiscsFile file;

                            File ofile = new File(source);

                            // A directory from the filter is not added to the table; it is queued
                            // so its contents are searched later in this loop.
                            if (ofile.isDirectory())
                            {
                                // This changes the vector the caller passed in.
                                dirs.addElement(source + "/");
                            }
                            else
                            {
                                //set the destination and stage location relative to startDir if one is given
                                String pathname = new String(source);
                                String stageloc = new String(source);
                            // The OiscsFile constructor can throw FileNotFoundException, and the
                            // entry is then dropped by the catch at the end of the try.
                            file = new OiscsFile(pathname);

                                    // Destination and stage location are set only when a startDir
                                    // is given; otherwise the OiscsFile keeps its defaults.
                                    if ( startDir != null )
                                    {
                                        if ( !ignorecase )
                                        {
                                            // This branch compares the paths case-insensitively.
                                            if( pathname.toLowerCase().startsWith(startDir.toLowerCase()) )
                                            {
                                                // oComp is dereferenced only here, so it may be null
                                                // only when no startDir is given or no path falls
                                                // under it.
                                                if( ( oComp.getCompProperties().getMOH() )
                                                       || oComp.getCompProperties().getSingleOH() )
                                                {
                                                    // The startDir prefix is replaced by a destination
                                                    // root: S_DEFAULT_DESTINATION when the component's
                                                    // properties report MOH or single OH,
                                                    // S_PRODHOME_DESTINATION otherwise. E.g. startDir
                                                    // "/stage/" and "/stage/lib/x.jar" give that root
                                                    // plus "lib/x.jar".
                                                    pathname = OisrbResourceLoader.
                                                    						getString("S_DEFAULT_DESTINATION") +
                                                        pathname.substring( startDir.length());
                                                }
                                                else
                                                {
                                                    // Products not marked MOH or single OH get the
                                                    // S_PRODHOME_DESTINATION root in place of the
                                                    // startDir prefix.
                                                    pathname = OisrbResourceLoader.
                                                    						getString("S_PRODHOME_DESTINATION") +
                                                        pathname.substring( startDir.length());
                                                }
                                            }

                                            if( stageloc.toLowerCase().startsWith(stageloc.toLowerCase()) )
                                            {
                                                stageloc = stageloc.substring( startDir.length() );
                                            }

                                        }
                                        else
                                        {
                                            // This branch compares case-sensitively but applies
                                            // the same prefix replacement as the branch above.
                                            if( pathname.startsWith(startDir) )
                                            {
                                                // Same choice of destination root as the
                                                // case-insensitive branch.
                                                if( ( oComp.getCompProperties().getMOH() )
                                                || oComp.getCompProperties().getSingleOH() )
                                                {
                                                    pathname = OisrbResourceLoader.
                                                    						getString("S_DEFAULT_DESTINATION") +
                                                        pathname.substring( startDir.length());
                                                }
                                                else
                                                {
                                                    pathname = OisrbResourceLoader.
                                                    						getString("S_PRODHOME_DESTINATION") +
                                                        pathname.substring( startDir.length());
                                                }
                                            }
                                            // The stage location keeps only the part below
                                            // startDir, e.g. "lib/x.jar" for "/stage/lib/x.jar".
                                            if( stageloc.startsWith(startDir))
                                            {
                                                stageloc = stageloc.substring( startDir.length() );
                                            }
                                        }
                                        // A rejected destination is logged, and the file is still
                                        // staged and added with its existing destination.
                                        try
                                        {
                                            file.setDestination(pathname);
                                        }
                                        catch (oracle.sysman.ois.oisc.oiscu.OiscuTextException e)
                                        {
                                            OiscuDebug.log(e);
                                        }
                                        catch ( OiscuCantModifyObjectExcpn e )
                                        {
                                            OiscuDebug.log( e );
                                        }
                                       // The stage location is set whether or not setDestination
                                       // succeeded.
                                       file.setStageLocation( stageloc );
                                    }

                                    //and put it in the table
                                    String sKey;

                                    // Keys are lowercased when the ignorecase flag is false;
                                    // getComponentFiles builds its lookup key with the same rule.
                                    if( !ignorecase )
                                        sKey = source.toLowerCase();
                                    else
                                        sKey = source;

                                    // A later file with the same key replaces an earlier one.
                                    fileTable.put( sKey, file );
                                    iFilesAdded++;
                            }
                        } // end try
                        catch (FileNotFoundException exp) {}
                    } // end if list[i] != null

                } // end loop to add files
            }
        }
        // The table is never null, though it may be empty.
        return fileTable;
    }

    /**
    * Helper routine to add a number of files to the component.
    */
    public static Hashtable addFilesToGroup( String dir, String files,
                                                    boolean ignorecase, boolean recurseDir, OiscsInstallComponent oComp )
    {
        // A one-element vector with capacity increment 1 holds the start directory; subdirectories
        // found during the search are appended to it.
        Vector   dirs = new Vector( 1, 1 );

        dirs.addElement( dir );

        // The start directory doubles as startDir, so every found file gets a destination and
        // stage location relative to it.
        return addFilesToGroup( dirs, dir, files, ignorecase, recurseDir, oComp );
    }

    /**
    * Helper routine to open a component file.
    */
    private static OiscsInstallComponent openComponentFromFile(String path, Frame frame)
    {
        // Stays null unless the stream yields an OiscsInstallComponent, so every failure path
        // returns null.
        OiscsInstallComponent   oComp = null;

        try
        {
            // Reads one serialized OiscsInstallComponent from the file and records the file path
            // on it as its location.
            try
            {
               // Point to the object storage to read it in
                ObjectInputStream  oStream = new ObjectInputStream(
                                new BufferedInputStream(new FileInputStream( path ) ));
               // read the component from the object stream
                oComp = (OiscsInstallComponent) oStream.readObject();
               // close the stream we are done reading it in
                oStream.close();
               // give the component the path of where it was loaded from
                oComp.setLocation(path);
            }
            catch (IOException exp)
            {
                // On an I/O failure only the resource message is shown; the exception text is not
                // displayed.
                OisuaAlerter    oAlert = new OisuaAlerter( new Frame() );

                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_IO_EXCEPTION"),
                                               OisruUIResourceLoader.getString("S_ERROR"),
                                               0,
                                               1);
                oAlert.dispose();
            }
            catch (ClassNotFoundException exp1)
            {
                // A class that cannot be resolved during deserialization is reported by its
                // exception message.
                OisuaAlerter    oAlert = new OisuaAlerter( frame );

                oAlert.displayProgressMessage( exp1.getMessage(),
                                                OisruUIResourceLoader.getString("S_ERROR"),
                                                0,
                                                1);
                oAlert.dispose();
            }
        }
        catch( Throwable e ) { }

        // Any other Throwable, including a ClassCastException on the cast, is swallowed by the
        // outer catch, and the method returns null or the component read so far.
        return oComp;
    }

    /**
     * Checks to see if the specified component is currently open.
     * @return true if the component is open, false otherwise.
     * @param the name of the component to test for openess.
     */
    public static boolean componentOpen(OiscsInstallComponent comp, OiscuUniqueVector components)
    {
        // Null comp or null list means "not open".
        if ((components == null) || ( comp == null))
            return false;

        int numComps = components.size();
        // Every list element is assumed non-null with a non-null ID, since each is dereferenced
        // without a check.
        OiiiCompInstallID   compID = comp.getID();
        for (int i = 0; i < numComps; i++)
        {
            OiscsInstallComponent   tcomp = (OiscsInstallComponent) components.elementAt(i);
            // The comp itself is skipped by reference, so only another open entry with a
            // compatible ID counts.
            if ( (tcomp != comp) && tcomp.getID().isCompatible(compID))
                return true;
        }
        return false;
    }

    /**
    * Checks to see if the specified component is currently open. This method
    *  Should only be called if comp is a instance  of OiscsPrereqComponent otherwise
    * call the other method that takes the compID and the component.
    * @param compID which is the information about the component to overlay the actual comp with
    *        if null then call the other function with comp .getID() as the first parmater
    * @param comp - the component to make sure this component is not counted
    *  if a component to be saved was bring saved then isCompatible for this component will always be
    *  true. so this component must be skipped in the search.
    * @return true if the component is open, false otherwise.
    */
    public static boolean componentOpen( OiiiCompInstallID compID, OiscsInstallComponent comp, OiscuUniqueVector components)
    {
        // Null comp or list means "not open"; a null compID alone is allowed.
        if ( (components == null) || ( comp == null))
            return false;

        int numComps = components.size();
        // A null compID falls back to the component's own ID, which makes this overload behave
        // like the two-argument one.
        if( compID == null )
           compID = comp.getID();

        for (int i = 0; i < numComps; i++)
        {
            OiscsInstallComponent   tcomp = (OiscsInstallComponent) components.elementAt(i);
            // The skip is by reference: an equal but distinct copy in the list still counts as
            // open.
            if ( (tcomp != comp) && tcomp.getID().isCompatible(compID))
                return true;
        }
        return false;
    }

    /**
     * Checks to see if the specified component is currently open.
     * @return true if the component is open, false otherwise.
     * @param the name of the component to test for openess.
     */
    public static boolean componentOpen(OiiiCompInstallID compID, OiscuUniqueVector components)
    {
        // No component is excluded here, so the component being tested also matches itself if it
        // is in the list.
        if ((components == null) || ( compID == null))
            return false;

        int numComps = components.size();
        for (int i = 0; i < numComps; i++)
        {
            OiscsInstallComponent tcomp = (OiscsInstallComponent) components.elementAt(i);
            // isCompatible is called on the list entry with the searched ID as argument, the same
            // direction as in findComponent.
            if (tcomp.getID().isCompatible(compID))
                return true;
        }
        return false;
    }

    /**
     * Returns the index of the first entry whose ID is compatible with compID, or -1 for a null
     * argument or no match.
     */
    public static int findComponent(OiiiCompInstallID compID, OiscuUniqueVector components)
    {
        if( (components == null) || (compID == null) )
            return -1;

        int numComps = components.size();
        for (int i = 0; i < numComps; i++)
        {
            OiscsInstallComponent tcomp = (OiscsInstallComponent) components.elementAt(i);
            if (tcomp.getID().isCompatible(compID))
                return i;
        }
        return -1;
    }

    /**
     * Locate an Item based on the ID. After locating the item a StringBuffer
     * is passed in with the name the user entered into the dialog in the
     * StringBuffer. Then it returns either LOCATE, CANCEL, REMOVE or
     * CANCELALL as ints.
     *
     * @param returnFileName the StringBuffer to store the result of the name.
     */
    public static int locateDependee(final Frame frame, OiscsInstallComponent oComp,OiscsDepRule depRule,OiscsComponentPathInfo compInfo,StringBuffer returnFileName ) throws OiscuTextException
    {
    	// One dialog instance is reused across the loop, so its flags and fields keep their values
    	// between showings.
    	final OisudLocateDependeeDlg dlg = new OisudLocateDependeeDlg(frame,oComp,compInfo);

		// keep showing the dialog until a file is located, or it is cancelled or removed
		do
		{
			// Modal show: the loop reads the dialog's flags only after the user closes it.
			dlg.show();
            // A located name counts only when it is non-empty and the locate flag is set;
            // otherwise the dialog is shown again.
            if (!dlg.m_fileName.equals("") && dlg.m_bLocate)
            {
                // The name is appended, not assigned, so the caller should pass an empty buffer to
                // receive just this name.
                returnFileName.append( dlg.m_fileName );
               return LOCATE;
            }
        } while (!dlg.m_bCancel && !dlg.m_bRemove);

        // The loop exits only through m_bCancel or m_bRemove, and remove is checked first, so it
        // wins if both are set.
        if (dlg.m_bRemove)
        {
            OiscsDependencies   deps = oComp.getDependencies();
            if (deps != null)
            {
                // The dependee is removed from the named rule in the component's dependencies;
                // with no dependencies object, REMOVE is still returned.
                deps.removeComponentFromRule(depRule.getName(),compInfo.getDepID());
            }
            return REMOVE;
        }
        // CANCELALL is reachable only when the dialog set m_bCancel as well, since that is the
        // only other way out of the loop.
        if (dlg.m_bCancelAll)
        {
            return CANCELALL;
        }
		// A plain cancel may carry an open/import error from the dialog, which is shown before
		// CANCEL is returned.
		if ( dlg.sOpenImportMsg != null )
		{
			OisuaAlerter    oAlert = new OisuaAlerter( frame );
			oAlert.displayProgressMessage( dlg.sOpenImportMsg,
										OisruUIResourceLoader.getString("S_ERROR"),
										0,
										1);
			oAlert.dispose();
		}
    	return CANCEL;
    }

    /**
    * Does nothing.
    */
    public static void setGridAppearance(Grid grid, boolean[] arrayToEnable)
    {

 	}

	/**
	 * To select the treeItem in the tree and show up it if its off the scope of
	 * available scrolling area.
	 */
   public static void selectTreeItem(DTree oDTree, DTreeItem oDTreeItem)
   {
    // Null tree or null item makes this a no-op.
    if( oDTree == null || oDTreeItem == null)
         return;

        // The item is expanded before it is selected, so its children are shown once it is
        // scrolled into view.
        oDTreeItem.setExpanded(true);

        oDTree.setFocusedItem(oDTreeItem);
        oDTree.getSelection().selectItem(oDTreeItem);
        // Scrolls the tree only if the item is outside the visible area.
        oDTree.makeVisible(oDTreeItem);

    }

    /**
    * Set the given component top level panel to the state represented by the
    * boolean flag enable.
    *
    * @param LWComponent  top-level panel that needs to be grayed out.
    * @param boolean      flag indicating whether the panel needs to be
    *                     enabled or disabled.
    */
    public static void setEnabled( LWComponent comp, boolean bFlag )
    {
        // Only the children of comp are walked; comp's own enabled state is not changed.
        Component[] uicomponents = comp.getComponents();

        for( int i = 0; i < uicomponents.length; i++ )
        {
            Component c = uicomponents[i];
            // A fresh stack per top-level child gives a depth-first walk of that child's subtree.
            Stack s = new Stack();

            s.push( c );
            do {
                // Every component reached is cast to Container, so the tree is expected to hold
                // only Container subclasses.
                Container  contain = ( Container ) s.pop();
                Component[] childComps = contain.getComponents();

                for( int j = 0; j < childComps.length; j++ )
                {                   	
                    // For a scroll pane, its scroll component is pushed in place of the pane, so
                    // the scrolled content is walked but the pane itself is not enabled or
                    // disabled here.
                    if( childComps[j] instanceof LWScrollPane )
                    {
                        Component   scrollComp = ( ( LWScrollPane )  childComps[j] ).getScrollComponent();
                		// The scroll component must be an LWComponent, or this cast throws.
                		LWComponent lwcomp = (LWComponent)scrollComp;
                        s.push( lwcomp );
                    }
                    else
                    {
                        s.push( childComps[j] );
                    }
                }
                // Each container is set after its children are pushed, so parents change state
                // before their descendants.
                contain.setEnabled( bFlag );
            } while( s.empty() == false );

            // The top-level child was already set when it was popped first; this sets it a second
            // time with the same value.
            uicomponents[i].setEnabled( bFlag );
        }
    }

    /**
    * Sets the line and block increments on the ScrollBox based on the
    * orientations specified by the provided int.
    *
    * scrollBox is a ScrollBox that sets or gets the increment values for a ScrollPane
    * comp  is Component and it is used to get Font for determining the unit increment
    * for horizontal and vertical scrolling.
    * orientations is hold the int value for which orientation the user wants to do the
    * scrolling Horizontal or Vertical or Both
    */
    public static void setScrollIncrements(ScrollBox scrollBox,
                                           Component comp,
                                            int nOrientations )
    {

        //for horizontal unit scrolling
        if ( ( nOrientations & HORIZONTAL_UNIT_INCR ) == HORIZONTAL_UNIT_INCR )
        {
           // Only the orientations whose bit is set are touched; e.g. 12 sets just the two page
           // increments and leaves the line increments as they were.
           scrollBox.setHLineIncrement(getHUnitIncrement(comp));
        }
        //for vertical unit scrolling
        if ( ( nOrientations & VERTICAL_UNIT_INCR ) == VERTICAL_UNIT_INCR )
        {
           scrollBox.setVLineIncrement(getVUnitIncrement(comp));
        }
        //for horizontal block scrolling
        if ( ( nOrientations & HORIZONTAL_BLOCK_INCR ) == HORIZONTAL_BLOCK_INCR )
        {
           scrollBox.setHPageIncrement(getHBlockIncrement(comp));
        }
        //for vertical block scrolling
        if ( ( nOrientations & VERTICAL_BLOCK_INCR ) == VERTICAL_BLOCK_INCR )
        {
           scrollBox.setVPageIncrement(getVBlockIncrement(comp));
        }
     }

    /**
     * The horizontal line step is one widest character of the component's font, or the average
     * character width of the default dialog font when no font is set.
     */
    public static int getHUnitIncrement(Component comp)
	{
		// Both branches below replace this starting value.
		int hIncr = 5;
		Font CompFont = comp.getFont();
		if( CompFont != null)
		{
		   // getMaxAdvance gives the widest glyph advance of the font.
		   FontMetrics fMetrics = comp.getFontMetrics(CompFont);
		   hIncr = fMetrics.getMaxAdvance();
		}
		else
		{
			// Use Default
		   CompFont = FontUtils.getDefaultDialogFont();
		   // The fallback uses average width instead of maximum advance, so the step is usually
		   // narrower than with an explicit font.
		   hIncr = FontUtils.getAverageWidth(CompFont);
		}
		return hIncr;
	}

	 /**
	  * The vertical line step is one text line height, taken from the component's font or, when
	  * none is set, from the default dialog font.
	  */
	 public static int getVUnitIncrement(Component comp)
	 {
	    int vIncr = 5;
		Font CompFont = comp.getFont();
        if( CompFont != null)
		{
          FontMetrics fMetrics = comp.getFontMetrics(CompFont);
          // getHeight covers leading, ascent and descent, i.e. one full line.
          vIncr = fMetrics.getHeight();
		}
		else
		{
		   // use default font
		   CompFont = FontUtils.getDefaultDialogFont();
           // Measured through this component even when its own font is null.
           FontMetrics fMetrics = comp.getFontMetrics(CompFont);
		   vIncr = fMetrics.getHeight();
		}
  		return vIncr;
      }

	 /**
	  * The horizontal page step equals the component's current width, so one block scroll moves
	  * one visible width.
	  */
	 public static int getHBlockIncrement(Component comp)
	{
	   int hBlockIncr = 5;
	   // Before layout a component's size is 0x0, which gives a block increment of 0.
	   Dimension dSize = comp.getSize();
       if( dSize != null)
	   	  hBlockIncr = dSize.width;
	   return hBlockIncr;
     }

    /**
     * The vertical page step equals the component's current height.
     */
    public static int getVBlockIncrement(Component comp)
	{
	   int vBlockIncr = 5;
	   Dimension dSize = comp.getSize();
       if( dSize != null)
	   	  vBlockIncr = dSize.height;
	  return vBlockIncr;
	}

	/**
     * Routine to add a directory to the component.
	 * Returns a hashtable with the OiscsFile representing the directory
     * on the disk stored under the key "Dir"; with recurseDir, each subdirectory under its path.
     */
    public static Hashtable addDirToGroup(String sDirPath, boolean recurseDir) {
        // The directory's own entry is always keyed "Dir"; subdirectories are keyed by their path.
        Hashtable   filetable = new Hashtable();

        // Without recursion only the given directory is added, and a FileNotFoundException leaves
        // the table empty.
        if( !recurseDir )
        {
            try
            {
                OiscsFile file = new OiscsFile(sDirPath);

                // The fixed key "Dir" marks the top directory for callers.
                filetable.put("Dir", file);
            }
            catch (FileNotFoundException exp) {}
        }
        else
        {
            Vector  v = new Vector();

         // recursive add of all directories. It doesn't add the files.
            v = recurseDirectory(sDirPath);

            for (int i = 0; i < v.size(); i++)
            {
                try
                {
                    // The paths come from recurseDirectory, so sDirPath should end with a
                    // separator; e.g. "/a/" with child "b" gives {"Dir": /a/, "/a/b/": ...}.
                    OiscsFile file = new OiscsFile(v.elementAt(i).toString());

                    // Index 0 is always the start directory from recurseDirectory, so it gets the
                    // "Dir" key.
                    filetable.put((i == 0) ? "Dir" : v.elementAt(i).toString(), file);
                }
                catch (FileNotFoundException exp) {}
            }
        }
        // Paths whose OiscsFile cannot be created are left out; files inside the directories are
        // never added.
        return filetable;
    }

	/**
	 * Picks a directory and returns a one-element vector holding an OiscsFile marked as a
	 * directory entry. The entry carries filters and a recurse flag from the options dialog. Null
	 * is returned on cancel or after an error alert.
	 */
	public static OiscuUniqueVector getDirLocationForDirectoryEntry(	Frame oFrame,
														String sStr,
														String sLocation) throws OiscuCannotAddException
    {
		String sDirLocation = "";
		// Unused on cancel or error, since those paths return null.
		OiscuUniqueVector docFileVector = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");

		//turn on a Wait Cursor
		OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
		// Cursor handling follows getDirLocation: wait while preparing, default during the dialog,
		// then restore.
		oCursorMgr.setCursor(Frame.WAIT_CURSOR);

		//Get the last location from the Defaults Object
		// uses the default if there isn't a location saved
		// could happen if they haven't looked for a compoent before doing a get component
		if(sLocation == null || sLocation.trim().equals(""))
		{
			// A blank location falls back to the remembered add-files location, not the
			// staged/import one used by getDirLocation.
			sLocation = OisuaDefaultInfo.getAddFilesLocation();
		}

		// Unlike getDirLocation, the native library is not loaded here before drives are listed.
		OiifmDirectoryDlg dlg = new OiifmDirectoryDlg(oFrame, sStr);
		OiipgFileSystem pgFS = new OiipgFileSystem();
		DirectoryDrive volumes[] = pgFS.getDirectoryDrives();
		if(volumes != null)
			dlg.setDrives(volumes);
		dlg.setCreateAllowed(true);
		WindowUtils.centerWindow(dlg, oFrame);

		// The trailing separator makes the File name the directory itself; a missing directory
		// falls back to the product location.
		String sDirName = OiixPathOps.getNativeForm(sLocation);
		if( !sDirName.endsWith(File.separator) )
        {
           sDirName = sDirName.concat(File.separator );
        }
		File initDirectory = new File( sDirName );
        // An existing directory is canonicalized, and a failure only logs and keeps the original
        // File.
        if ( !initDirectory.exists() )
        {
           // fall back to the product location in this case.
           initDirectory = new File( OisuaDefaultInfo.getProductLocation() );
        }
        else
        {
             try
             {
               String sFileName = initDirectory.getCanonicalPath();

               initDirectory = new File( sFileName );
            }
            catch ( IOException ie ) { OiscuDebug.log ( ie );    }
        }

        //set the cursor to default
		oCursorMgr.setCursor(Frame.DEFAULT_CURSOR);

		//bring up the dir dialog
		File chosenDirectory = dlg.runDialog(initDirectory);
		//restore the saved cursor
		oCursorMgr.restoreCursor();

		// Null means the directory dialog was dismissed.
		if (chosenDirectory == null)
		{
			dlg.dispose();
			//restore the saved cursor
			oCursorMgr.restoreCursor();
			return null;
		}
		else
		{
			dlg.dispose();
			//restore thes saved cursor
			oCursorMgr.restoreCursor();
		}

		// The chosen path gets a trailing separator, e.g. "/home/u/docs" becomes "/home/u/docs/".
		String sDir = chosenDirectory.getAbsolutePath();

		if( sDir != null )
		{
			if (!sDir.endsWith(File.separator))
			{
				sDirLocation = sDir.concat(File.separator);
			}
			else
			{
				sDirLocation = sDir;
			}
		}
		else
		{
			sDirLocation = sDir;
		}

		//show the dialog with Include/All Sub Directories option
		OisugAddDirOptionsDialog	addDirDlg = new OisugAddDirOptionsDialog( oFrame, OiixPathOps.getStandardForm(sDirLocation));
		// runDialog returns false when the user backs out of the options dialog, which ends the
		// method with null and nothing saved.
		boolean bState = addDirDlg.runDialog();

		// Nothing has been remembered yet, so cancelling here leaves the add-files location
		// unchanged.
		if (bState == false)
		{
			return null;
		}

		try
		{
				// The filters are read before the OiscsFile is built; a filter the dialog rejects
				// surfaces as OiscuTextException, caught below.
				OiscuUniqueVector filter = addDirDlg.getFilters();
				OiscsFile file = new OiscsFile(sDirLocation);
				// The entry stands for the directory as a whole, with filters and the recurse flag
				// stored on it instead of one entry per file.
				file.setAsDirectoryEntry(true);
				file.setFilters(filter);

				// Recursion is on only for RECURSE_FOR_SELECTED_FILE_TYPE; every other selection
				// stores false.
				if( addDirDlg.m_iSelection == OisugAddDirOptionsDialog.RECURSE_FOR_SELECTED_FILE_TYPE )
				{
					file.setRecurse(true);
				}
				else
				{
					file.setRecurse(false);
				}

			//save the location
			OisuaDefaultInfo.setAddFilesLocation( sDir );
			// The remembered location is sDir without the trailing separator. Stage location and
			// destination use only the directory's last name, e.g. "docs/" for "/home/u/docs".
			file.setStageLocation(chosenDirectory.getName()+"/");
			// The destination is set through the directory-specific setter with the same relative
			// name as the stage location.
			file.setDestinationForDirectory(chosenDirectory.getName()+"/");
			OiscuUniqueVector v = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
			v.addElement(file);

			// addElement can throw OiscuCannotAddException, which is declared on the method rather
			// than caught here.
			return v;

		}
		catch (OiscuTextException e)
		{
			//if it falls here then that means the filter is not valid.
			OisuaAlerter oAlert = new OisuaAlerter(oFrame);
			oAlert.displayProgressMessage(
				e.getMessage(),
				OisruUIResourceLoader.getString("S_ERROR"),
				0,
				1);
			oAlert.dispose();
			return null;

		}
		catch (FileNotFoundException e)
		{
			//if it falls here then that means the directory name cannot be found
			OisuaAlerter oAlert = new OisuaAlerter(oFrame);
			oAlert.displayProgressMessage(
				e.getMessage(),
				OisruUIResourceLoader.getString("S_ERROR"),
				0,
				1);
			// A directory that cannot be found ends the method with null after its message is
			// shown.
			return null;
		}
		catch( OiscuCantModifyObjectExcpn exp )
		{
			OisuaAlerter    oAlert = new OisuaAlerter( oFrame );

			oAlert.displayProgressMessage( exp.getMessage(),
										   OisruUIResourceLoader.getString("S_ERROR"),
										   0,
										   1);
			oAlert.dispose();
			return null;
		}
	}

}
