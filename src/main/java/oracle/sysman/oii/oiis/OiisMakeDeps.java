package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class OiisMakeDeps
//=====================
{
	/**
	 * represents the make table. add to table, retrieve from table. The position of an entry
	 * represents the order of the actions to be executed.
	 */
	private static ArrayList make_table = new ArrayList();

	/**
	 * Hashtable to store the OHs and the appropriate order lists.
	 */
	private static HashMap ohTable = new HashMap();

	/**
	 * object representing one entry into the table
	 */
	private OiisRelinkInfo m_obj;

	/**
	 * Boolean representing if this is part of the relink process.
	 */
	private Boolean m_Selected;

	/**
	 * Constructor taking the RelinkInfo object and Boolean object
	 * 
	 * @param obj
	 * @param selected
	 *            Boolean for signaling if this command is to be executed.
	 */
	public OiisMakeDeps(OiisRelinkInfo obj, Boolean selected)
	//======================================================
	{
		m_obj = obj;
		m_Selected = selected;
	}

	/**
	 * Default Constructor
	 * 
	 */
	public OiisMakeDeps()
	//===================
	{
	}

	/**
	 * returns the OiisRelinkInfo object
	 * 
	 * @return the OiisRelinkInfo object
	 */
	public OiisRelinkInfo getRelinkInfo()
	//============================================
	{
		return this.m_obj;
	}

	/**
	 * sets the OiisRelinkInfo object
	 * 
	 * @param obj
	 *            the OiisRelinkInfo object.
	 */
	public void setRelinkInfo(OiisRelinkInfo obj)
	//============================================
	{
		this.m_obj = obj;
	}

	/**
	 * gets the Boolean object.
	 * 
	 * @return the boolean true if the command is to be relinked else false (Boolean object)
	 */
	public Boolean getSelected()
	//========================
	{
		return m_Selected;
	}

	/**
	 * sets the Boolean value
	 * 
	 * @param sel
	 *            the boolean value (false,true)
	 */
	public void setSelected(boolean sel)
	//========================
	{
		m_Selected = new Boolean(sel);
	}

	/**
	 * returns the value represented by this object
	 * 
	 * @return value represented by this object.
	 */
	public String toString()
	//======================
	{
		return new StringBuffer().append("RELINK ")
				.append(m_obj)
				.append(" Bool ")
				.append(m_Selected)
				.toString();
	}

	/**
	 * add the OiisRelinkInfo obj into the internal table. sets the order for the relinks to be done
	 * 
	 * @param obj
	 */
	public static void add(OiisRelinkInfo obj)
	//========================================
	{
		make_table.add(new OiisMakeDeps(obj, new Boolean(false)));
	}

	/**
	 * add the OiisRelinkInfo and boolean object obj into the internal table. sets the order for
	 * relink
	 * 
	 * @param obj
	 *            The OiisRelinkInfo object.
	 * @param bool
	 *            boolean to indicate if this is to be executed.
	 */
	public static void add(OiisRelinkInfo obj, Boolean bool)
	//======================================================
	{
		make_table.add(new OiisMakeDeps(obj, bool));
	}

	/**
	 * returns the entire collection of make table
	 * 
	 * @return the whole collection of make table
	 */
	public static ArrayList getTable()
	//===============
	{
		return make_table;
	}

	/**
	 * sets the internal table with the collection provided.
	 * 
	 * @param table
	 *            ArrayList of make table.
	 */
	public static void setTable(ArrayList table)
	// =============================================
	{
		make_table = table;
	}

	/**
	 * this method retrieves the association of the key specified from the internal Hashtable
	 * 
	 * @param key
	 *            the Integer key for which the association needs to be retrieved
	 * @return ArrayList containing the association.
	 */
	public static ArrayList retrieveFromHash(Integer key)
	//===================================================
	{
		return (ArrayList) (ohTable.get(key));
	}

	/**
	 * this method stores the current commandTable as an association with the key
	 * 
	 * @param ohIndex
	 *            the index representing the key for association.
	 */
	public static void storeInHash(int ohIndex)
	//=========================================
	{
		Integer key = new Integer(ohIndex);
		// ArrayList.clone is shallow. Later changes to make_table do not alter the stored list,
		// but the entries are shared, so setSelected on one shows in both.
		ArrayList val = (ArrayList) make_table.clone();
		ohTable.put(key, val);
	}

	/**
	 * this method reverses the current order in the command table.
	 * 
	 */
	public static void reverseTable()
	//===============================
	{
		ArrayList reverse = new ArrayList();
		// This builds a new list, so a list obtained earlier from getTable keeps the old order.
		ListIterator iterator = make_table.listIterator(make_table.size());
		while (iterator.hasPrevious())
		{
			reverse.add((iterator.previous()));
		}
		make_table = reverse;
	}

	/**
	 * returns the list of relink targets that are marked as selected.
	 * 
	 * @return the list of relink targets that are marked as selected.
	 */
	public static ArrayList getSelectedTargets()
	//==========================================
	{
		ArrayList retLst = new ArrayList();
		for (int i = 0; i < make_table.size(); i++)
		{
			OiisMakeDeps md = (OiisMakeDeps) make_table.get(i);
			if (md.getSelected())
			{
				retLst.add(md.getRelinkInfo());
			}
		}
		return retLst;
	}

	/**
	 * this method clears the command table.
	 * 
	 */
	public static void clearCommandTable()
	//============================================
	{
		make_table.clear();
	}

	/**
	 * this method registers the command obj to be executed. If a matching entry is already
	 * present, it is replaced by obj and marked for execution; otherwise a new entry marked for
	 * execution is added.
	 */
	public static void registerForMake(OiisRelinkInfo obj)
	// ==================================================
	{
		for (int i = 0; i < make_table.size(); i++)
		{
			OiisMakeDeps md = (OiisMakeDeps) make_table.get(i);
			OiisRelinkInfo ri = md.getRelinkInfo();
			// A matching entry keeps its position, action type and CID list. Only its info object
			// is replaced, and it becomes selected. New entries go to the end as INSTALL.
			if (ri.equalsIgnoreLogs(obj))
			{
				obj.setActionType(ri.getActionType());
				obj.addToCIDList(ri.getCIDList());
				md.setRelinkInfo(obj);
				md.setSelected(true);
				return;
			}
		}

		// If we are here, then we need to create a new entry.
		obj.setActionType("INSTALL");
		obj.addToCIDList(obj.getCIDList());
		make_table.add(new OiisMakeDeps(obj, new Boolean(true)));
	}
	
	/**
	 * this method registers the command obj to be executed. If a matching entry (ignoring
	 * arguments) is present, it is replaced by obj with the merged arguments and marked for
	 * execution. Unlike registerForMake(), no new entry is created otherwise.
	 */
	public static void registerTargetForMake(OiisRelinkInfo obj)
	//==========================================================
	{
		for (int i = 0; i < make_table.size(); i++)
		{
			OiisMakeDeps md = (OiisMakeDeps) make_table.get(i);
			OiisRelinkInfo ri = md.getRelinkInfo();
			if (ri.equalsIgnoreArgs(obj)) // different from registerForMake()
			{
				obj.setActionType(ri.getActionType());
				obj.addToCIDList(ri.getCIDList());
				// Unlike registerForMake, the existing parameter arguments are kept and the two
				// argument lists are merged.
				obj.setParamArguments(ri.getParamArguments());
				String[] union = OiixVectorOps.getUnionOfStringLists(obj.getArguments(), ri.getArguments());
				obj.setArguments(union);
				md.setRelinkInfo(obj);
				md.setSelected(true);
				return;
			}
		}

		// If we are here, then we need NOT create a new entry, different from registerForMake()
	}	

	/**
	 * method sets the order in which the relink is to be performed.
	 */
	public static void setRelinkOrder(ArrayList[] result)
	//=====================================================
	{
		try
		{
			
			// For each requested target, the matching deps entry (compared ignoring arguments) is
			// marked selected. A target with no match is appended to the end of the deps list.
			// Example: deps [A,B,C] and targets [C,D] select C then D, while A and B stay
			// unselected.
			for(int i=0;i<result[0].size();i++)
			{
				OiisMakeDeps md = (OiisMakeDeps)result[0].get(i);
				OiisRelinkInfo ri = md.getRelinkInfo();
				int j;
				for(j=0; j<result[1].size();j++)
				{
					md=(OiisMakeDeps)result[1].get(j);
					OiisRelinkInfo obj = md.getRelinkInfo();
					if(ri.equalsIgnoreArgs(obj))
					{
						md.setSelected(true);
						break;
					}
				}
				if(j==result[1].size())
					result[1].add(new OiisMakeDeps(ri,new Boolean(true)));
			}
			// The order of result[1], not of result[0], decides the final run order.
			for(int j=0; j<result[1].size();j++)
			{
				OiisMakeDeps md=(OiisMakeDeps)result[1].get(j);
				OiisRelinkInfo obj = md.getRelinkInfo();
				if(md.getSelected())
				   add(obj, new Boolean(true));
			}
		}
		catch(Exception e)
		{
			// Any failure here is printed and swallowed, so make_table may hold only part of the
			// selected entries.
			e.printStackTrace(System.out);
		}
		
	}

	/**
	 * this method invokes the make tool on the makefile for the relink
	 */
	private void invokeMakefile(String installMakePath, String installMakeFileName,
			String installTarget, String[] installArguments) throws OiilActionException
	// ======================================================================================
	{
		String makeFileLoc = null;
		String makeFileName = null;
		int severity;

		// A missing make path, makefile or target ends the call silently without running make.
		if ((installMakePath) == null)
		{
			return;
		}

		// Only a make path containing '/' is checked for existence. A bare command name is passed
		// to the spawner unchecked.
		if (installMakePath.indexOf('/') != -1)
		{
			File f1 = new File(installMakePath);
			if (!f1.exists())
			{
				severity = 1;
				String[] variables = new String[1], values = new String[1];
				variables[0] = new String("%makePath%");
				values[0] = new String(installMakePath);
				String exName = "MakeNotFoundException", errString = "MakeNotFound", exString = OiixInstantiateString
						.processString(errString, variables, values);
				throw new OiilActionException(exName, exString, severity);
			}
		}

		if ((installMakeFileName) == null)
		{
			return;
		}

		File f2 = new File(installMakeFileName);
		if (!f2.exists())
		{
			severity = 1;
			String[] variables = new String[1], values = new String[1];
			variables[0] = "%makeFileName%";
			values[0] = installMakeFileName;
			String exName = "MakefileNotFoundException", errString = "MakefileNotFound", exString = OiixInstantiateString
					.processString(errString, variables, values);
			throw new OiilActionException(exName, exString, severity);
		}

		if (installTarget == null || installTarget.trim().equals(""))
		{
			return;
		}

		String curWD = OiixEnvironmentOps.getCurrentWorkingDir();

		// If we can't retrieve the CWD, lets go to the directory we started
		// from ($user.dir).
		if (curWD == null)
		{
			// When the working directory cannot be read, the process moves to user.dir so the
			// finally block has a directory to return to.
			String userDir = System.getProperty("user.dir");
			if (userDir != null)
			{
				if (OiixEnvironmentOps.changeDir(userDir) != 0)
				{
					severity = 1;
					String exName = "ChangeDirException", errString = "ChangeDirExpetion";
					throw new OiilActionException(exName, errString, severity);
				}
				// Again get the currentwd to make sure that we are back to the
				// correct directory
				// if this still results to null then throw an exception.
				curWD = OiixEnvironmentOps.getCurrentWorkingDir();
				if (curWD == null)
				{
					severity = 1;
					String exName = "GetDirException", errString = "GetDirException";
					throw new OiilActionException(exName, errString, severity);
				}
			}
		}

		File f = new File(installMakeFileName);
		makeFileLoc = f.getParent();
		makeFileName = f.getName();

		// make runs from the makefile's directory. Makefile names built by the reader always have
		// a parent, because they are home + separator + file.
		if (OiixEnvironmentOps.changeDir(makeFileLoc) != 0)
		{
			severity = 1;
			String exName = "ChangeDirException", errString = "ChangeDirException_desc";
			throw new OiilActionException(exName, errString, severity);
		}

		StringBuffer buf = new StringBuffer();

		// Now invoke the makefile
		buf.append(installMakePath);
		buf.append(" -f ");
		buf.append(makeFileName);

		List oCmdArray = new ArrayList(4 + installArguments.length);

		// The spawned command is make, -f, the full makefile path, each target as its own element,
		// then each argument.
		oCmdArray.add(installMakePath);
		oCmdArray.add("-f");
		oCmdArray.add(installMakeFileName);

		// need to get all the individual targets to pass.
		String[] asTargets = OiixFunctionOps.explodeString(installTarget, " ");

		for (int i = 0; i < asTargets.length; i++)
		{
			buf.append(" ");
			buf.append(asTargets[i]);
			oCmdArray.add(asTargets[i]);
		}
		for (int i = 0; i < installArguments.length; i++)
		{
			buf.append(" ");
			buf.append(installArguments[i]);
			oCmdArray.add(installArguments[i]);
		}
		buf.append(File.separator);

		String cmdArr[] = new String[oCmdArray.size()];
		oCmdArray.toArray(cmdArr);

		// This stays -1 if the spawn throws, so the finally block reports that case as a make
		// failure.
		int retVal = -1;
		try
		{
			// create a console logger...
			OiixSpawner proc = new OiixSpawner(new PrintStream(System.out), new PrintStream(
					System.err));
			proc.execute(cmdArr);

			retVal = proc.getResultCode();
		}
		catch (OiixSpawnException spe)
		{
			spe.printStackTrace();
		}
		finally
		{
			// change the directory to the shell, and print the System code, if
			// there
			// is a failure
			if (OiixEnvironmentOps.changeDir(curWD) != 0)
			{
				// The working directory is restored whether or not make ran. A failure to restore
				// throws before the make result is checked.
				severity = 1;
				String exName = "ChangeDirException", errString = "Error In Changing Directory";
				throw new OiilActionException(exName, errString, severity);
			}
			if (retVal != 0)
			{
				severity = 1;
				String logLocation = OiiolTextLogger.getCurLogFileName();
				String[] args = { installTarget, installMakeFileName, logLocation };
				// In MessageFormat a doubled single quote prints one literal quote, so the target,
				// makefile and log names appear quoted.
				String exName = "MakefileException", errString = "Error in invoking target ''{0}'' of makefile ''{1}''. See ''{2}'' for details.";
				String exString = MessageFormat.format(errString, args);
				throw new OiilActionException(exName, exString, severity);
			}
		}
	}

	/**
	 * this method checks if two OiisRelinkInfo actions can be consolidated if they are to be combined. The consolidation is allowed
	 * only if they are working on the same make path and same make file. Also if args are spec'd, the number of args have to be the same
	 * for both OiisRelinkInfo's. If they both match, then it is assumed that it may be the same set of same args, which makes it peculiar
	 * to accept just the number of args. Assumption is that for both OiisRelinkInfo's both the same arg strings may be present, but in different orders at certain times.
	 * Since for most cases it is safe to consider that just the number of args to determine if they are same or not, this check is performed.
	 * @param oLinkInfo1 first OiisRelinkInfo object (ordered pair)
	 * @param oLinkInfo2 second OiisRelinkInfo object (ordered pair)
	 * @return boolean indicating if the OiisRelinkInfo's can be consolidated.
	 */
	private boolean canConsolidateTargets( OiisRelinkInfo oLinkInfo1, OiisRelinkInfo oLinkInfo2 )
	//==============================================================================================
	{
		String[] asArgs1 = oLinkInfo1.getArguments( );
		String[] asArgs2 = oLinkInfo2.getArguments( );

		// Arguments are compared by count, not content, so entries with different arguments of
		// equal number still merge.
		return OiipgFileSystem.equalPathStrs( oLinkInfo1.getMakePath( ), oLinkInfo2.getMakePath( ) ) &&
			   OiipgFileSystem.equalPathStrs( oLinkInfo1.getMakeFileName( ), oLinkInfo2.getMakeFileName( ) ) &&
			   ( ( asArgs1 == null && asArgs2 == null ) || ( asArgs1 != null && asArgs2 != null && asArgs1.length == asArgs2.length ) ) ;
	}

	/**
	 * Based on the commandline args, invokes the make relink on the makefile passed.
	 * 
	 * @param commandTable
	 *            Contains the ORACLE_HOME information as part of MAKE/INPUT/TARGET XML tags.
	 * @param installArguments
	 *            The arguments to be passed on to the make call. Typically ORACLE_HOME as part of
	 *            name-value pairs.
	 */
	public void doRelink(List commandTable, String[] installArguments)
	// ================================================================
	{
		// run through each command and run it...
		int nLinks = commandTable.size();
		
		// drop the null entries from the arguments passed to make
		ArrayList args_List = new ArrayList();
		// The null slots come from doOperation, whose installArgs array is sized to the whole
		// command line.
		for (int i = 0; i < installArguments.length; i++)
		{
			if (installArguments[i] != null)
				args_List.add(installArguments[i]);
		}
		String[] args = (String[]) args_List.toArray(new String[args_List.size()]);
		
		for (int i = 0; i < nLinks; i++)
		{
			OiisRelinkInfo linkInfo = (OiisRelinkInfo) commandTable.get(i);
			String installMakePath, installMakeFileName, installTarget;
			installMakePath = linkInfo.getMakePath();
			installMakeFileName = linkInfo.getMakeFileName();
			installTarget = linkInfo.getTarget();
			
			//Again based on the XML Makedeps for change, there could
			//a large number of makefile calls all invoked with same args
			//except for the target	name. In this case instead of calling the
			//makefile for each target, accumulate them all and send it to the 
			//make call as one single call by appending all the targets.
			//(BUGBUG:)In this case all the Targets are assumed to be available in the same OH.
			boolean bConsolidateTargets = true;
			// Only adjacent entries with the same make path, the same makefile and the same
			// argument count are merged, and their targets are joined into one space-separated
			// string. Example: [t1(m,f), t2(m,f), t3(m,g)] gives two make calls, "t1 t2" and "t3".
			// The merged call uses the arguments of the first entry only.
			while( bConsolidateTargets )
			{
				if ( i < nLinks - 1 ) // Do we have more OiisRelinkInfo objects ?
				{
					OiisRelinkInfo linkInfo2 = (OiisRelinkInfo) commandTable.get(i + 1);
					// Yes we do. Can these be consolidated ?
					if (canConsolidateTargets(linkInfo, linkInfo2))
					{
						installTarget = installTarget + " " + linkInfo2.getTarget( );
						// Advancing i here keeps the outer loop from running the merged entry a
						// second time.
						i++;
					}
					else
						bConsolidateTargets = false;
				}
				else
					bConsolidateTargets = false;
			}

			try
			{
				String[] linkArgs = args;
				if (linkInfo.getArguments() != null)
					linkArgs = OiixVectorOps.getUnionOfStringLists(linkInfo.getArguments(), args);
				invokeMakefile(installMakePath, installMakeFileName, installTarget, linkArgs);
			}
			catch (OiilActionException e)
			{
				// A failed make call is logged and the loop moves on to the next command.
				OiiolTextLogger.appendException(e);
				e.printStackTrace(System.out);
			}
		}
		return;
	}

	/**
	 * This method validates the arguments passed to make relink. it requires location of xml file
	 * and optionally other arguments which will be sent to make actions
	 * 
	 */
	public boolean validateCmdArgs(String[] args)
	// ==============================================
	{
		// A flag in last position makes args[i + 1] throw, and the catch turns that into false.
		// -maketargetsxml is required; -makedepsxml is optional.
		int size = args == null ? 0 : args.length;
		boolean foundArg = false;
		try
		{
			for (int i = 0; i < size; i++)
			{
				if (args[i].equalsIgnoreCase("-maketargetsxml"))
				{
					foundArg = true;
					// the xml file should still be present as the next arg
					if ((args[i + 1]) == null)
						return false;
				}

				if (args[i].equalsIgnoreCase("-makedepsxml"))
				{
					// the xml file should still be present as the next arg
					if ((args[i + 1]) == null)
						return false;
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
		if(!foundArg)
		{
			return false;
		}
		return true;
	}
	/**
	 * This method runs the relink for the given maketargets xml file, passing the name=value
	 * arguments on to the make actions.
	 * @param makeorderXML
	 * @param nameValue
	 * @return true if the relink was run, else false.
	 */
	public static boolean doLink(String makeorderXML, String[] nameValue)
	{
		if ((makeorderXML != null)&&(makeorderXML.length() > 0))
		{
			String [] commandLine = new String[3];
			commandLine[0] = "-relink";
			commandLine[1] = "-maketargetsxml";
			commandLine[2] = makeorderXML;
			String [] args = OiixVectorOps.getUnionOfStringLists(commandLine,nameValue);
			OiisMakeDeps md = new OiisMakeDeps();
			return md.doOperation(args);
		}
		return false;
	}
	
	/**
	 * This method drives the doing of the relinks based on args in the same format as above externally.
	 * @param args - args to be passed to make as well as the location of the maketargetsxml file
	 * @return - true if the command was executed, else false.
	 */
	public boolean doOperation(String[] args)
	//=====================================
	{
		// --------------
		// validate args.
		// --------------
		String[] xmlFiles = new String[2];
		ArrayList[] result = new ArrayList[2];
		int size = args == null ? 0 : args.length;
		String[] installArgs = new String[size];
		String homeLoc = "";
		int startIndex = 3;
		try
		{
			if (validateCmdArgs(args) == false)
			{
				System.out
						.println("Usage: -relink -maketargetsxml <location of maketargetsxml> [-makedepsxml <location of makedepsxml>] [name=value] ");
				return false;
			}

			int noOfFiles = 0;
			
			//------------------- 
			// retrieve all the args
			//-------------------
			for (int i = 0; i < size; i++)
			{
				if (args[i].equalsIgnoreCase("-maketargetsxml"))
				{
					xmlFiles[0] = args[i + 1];
					startIndex = i + 2;
					noOfFiles++;
				}
				else if (args[i].equalsIgnoreCase("-makedepsxml"))
				{
					xmlFiles[1] = args[i + 1];
					startIndex = i + 2;
					noOfFiles++;
				}

			}
			int k = 0;
			// Name=value arguments start just after the last flag/file pair. For
			// {"-relink","-maketargetsxml","a.xml","ORACLE_HOME=/oh"}, startIndex is 3,
			// installArgs becomes {"ORACLE_HOME=/oh", null, null, null} and homeLoc is "/oh".
			// doRelink drops the null slots.
			for (int i = startIndex; i < size; i++)
			{
				installArgs[k++] = args[i];
				StringTokenizer st = new StringTokenizer(args[i], "=");
				// An empty argument, or "ORACLE_HOME=" with no value, makes nextToken throw, and
				// the outer catch turns that into a false return.
				if (st.nextToken().equalsIgnoreCase("ORACLE_HOME"))
				{
					homeLoc = st.nextToken();
				}
			}

			// ----------------
			// check for file
			// ----------------
			OiisMakeDepsReader mdr = null;
			// Entries left over from an earlier run are removed so they are not copied into
			// result[0].
			clearCommandTable();
			int i = 0;
			while (i < noOfFiles)
			{
				// isInstall is true here, so the reader drops targets whose ACTIONTYPE is
				// DEINSTALL.
				mdr = new OiisMakeDepsReader(xmlFiles[i], homeLoc, true);
				try
				{
					// A missing XML file is not an error: loadFromFile returns and the file
					// contributes an empty list.
					mdr.loadFromFile();
					// getTable() returns the live static list the reader just filled. It is copied
					// here because the next line empties that same list before the next file is
					// read.
					result[i] = new ArrayList(getTable());
					clearCommandTable();
					i++;
				}
				catch (Exception e)
				{
					OiiolTextLogger.appendException(e);
					return false;
				}
			}

			// ---------------------------------------
			// load commands relevant to the relink...
			// ---------------------------------------
			if (result[1] != null)
			{
				// With a deps file, every dependency is first added unselected. setRelinkOrder
				// then appends the selected ones again, so only those reach getSelectedTargets,
				// and they run in deps-file order.
				for (int i1 = 0; i1 < result[1].size(); i1++)
				{
					OiisMakeDeps m = (OiisMakeDeps) result[1].get(i1);
					OiisRelinkInfo obj = m.getRelinkInfo();
					add(obj, new Boolean(false));
				}
				setRelinkOrder(result);
			}
			else
			{
				// Without a deps file, the targets run in the order they appear in the targets
				// file.
				for (int i1 = 0; i1 < result[0].size(); i1++)
				{
					OiisMakeDeps m = (OiisMakeDeps) result[0].get(i1);
					OiisRelinkInfo ri = m.getRelinkInfo();
					add(ri, new Boolean(true));
				}
			}

			// ------------
			// and relink.
			// ------------
			doRelink(getSelectedTargets(), installArgs);
			return true;
		}
		catch (Exception e)
		{
			OiiolTextLogger.appendException(e);
			return false;
		}
	}
	
	/**
	 * Driver method to invoke the makefile
	 * @param args
	 *            Either empty or name=value arguments.
	 */
	public static void main(String args[])
	//=============================
	{
		OiisMakeDeps md = new OiisMakeDeps();
		md.doOperation(args);
	}	
}
