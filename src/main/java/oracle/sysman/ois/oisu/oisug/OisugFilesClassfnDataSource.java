package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * Grid data source with three columns over OisugFileInfo wrappers: column 0 marks platforms,
 * column 1 marks languages, column 2 shows the source. m_oFiles holds one wrapper per row, in row
 * order.
 */
class OisugFilesClassfnDataSource extends OisurTwoDDataSource
{
	private Vector m_oFiles;
	private OiscsFileGroup m_oGroup;

	public OisugFilesClassfnDataSource(Frame oParentFrame, OiscsFileGroup oGroup,
		OiscuUniqueVector oFiles)
	{
		// call base class constructor specifying number of columns
		super(oParentFrame, 3);

		// store reference to group and files
		m_oGroup = oGroup;

		// create vector
		//	if no files then create fixed initial size
		//	else create vector to required size
		if (oFiles == null)
			m_oFiles = new Vector(2, 2);
		else
		{
			int iNumFiles = oFiles.size();
			// Sized to the file count so that wrapping each OiscsFile in turn does not grow the
			// vector.
			m_oFiles = new Vector(iNumFiles);
			for (int i = 0; i < iNumFiles; i++)
			{
				OiscsFile oFile = (OiscsFile) oFiles.elementAt(i);
				m_oFiles.addElement(new OisugFileInfo(oFile));
			}

			m_nRows = m_oFiles.size();
		}
	}

	/**
	 * gets row count
	 * @return the number of rows in the data source
	 */
	public int getRowCount()
	{
		// m_nRows is refreshed from the list on every call so the base class count follows rows
		// added or removed since construction.
		if (m_oFiles == null)
			m_nRows = 0;
		else
			m_nRows = m_oFiles.size();

		return super.getRowCount();
	}

	/**
	 * sets the data array
	 * @param aobjDataArray	data
	 */
	protected void setDataArray(Object[] aobjDataArray)
	{
		// clear out existing files
		m_oFiles.removeAllElements();

		// set file info objects from the data array
		int iNumFiles = m_nRows;
		// The loop is bounded by m_nRows, not by the array length. The array must hold at least
		// that many entries, and each must be an OisugFileInfo.
		for (int i = 0; i < iNumFiles; i++)
			m_oFiles.addElement((OisugFileInfo) aobjDataArray[i]);
	}

	/**
	 * called by the Grid when the cursor enters a cell and is about to
	 * make a selection. Does nothing here.
	 * @param iSender Sender of the notification (Grid object).
	 * @param iRow row that the cursor has entered into.
	 * @param iColumn column that the cursor has entered into.
	 */
	public void selectionGained(ChoiceInputHandler iSender,
		int iRow, int iColumn)
	{
	}

	/**
	 * gets the data array
	 * @return the data array
	 */
	protected Object[] getDataArray()
	{
		// Never returns null. With no list it returns an empty array; otherwise it returns a new
		// array, so the caller can change it without altering m_oFiles.
		if (m_oFiles == null)
			return new OisugFileInfo[0];
		else
		{
			OisugFileInfo[] arFiles = new OisugFileInfo[m_oFiles.size()];
			m_oFiles.copyInto(arFiles);

			return arFiles;
		}
	}

	/**
	 * Gets the data at the specified column and row.
	 * If a row less than zero is provided, it may be assumed to be the header row.
	 * If a column less than zero is provided, this may be assumed to
	 * be the header column.  The value to be displayed in the cell can be one
	 * of the following (all of the types specified may be used together within
	 * one DataSource):
	 * <ul>
	 * <li>String - displayed in cell</li>
	 * <li>Image - displayed in cell</li>
	 * <li>TwoDDataSource.Picture value - displayed in cell with given
	 * horizontal/vertical alignment</li>
	 * <li>TwoDDataSource.Picture value that extends beyond the left/right of
	 * the cell - displayed in cell with given horizontal/vertical alignment
	 * along with overhang behavior</li>
	 * <li>EnumCellInfo value - displayed in cell based upon its index within the
	 * Enum array</li>
	 * </ul>
	 * If returning a value that is displayed via the ComponentEditor targeted at
	 * UiComponent, the returned must be an Object that implements the
	 * NonstretchableValue interface.
	 * @param iColumn The column of the Data.
	 * @param iRow The row of the Data.
	 * @return The Data value.
	 */
	public Object getData(int iColumn, int iRow)
	{
		// -1 is the header column
		if (iColumn != -1)
		{
			//	validate requested cell
			if (iRow < 0 || iRow >= m_oFiles.size())
				return null;
			 else if (iColumn >= getColumnCount() || iRow >= getRowCount())
				throw new IllegalArgumentException();
		}

		Object oData = null;
		// For the header column -1 the row check above is skipped, so iRow must still index an
		// existing file.
		OisugFileInfo oFile = (OisugFileInfo) m_oFiles.elementAt(iRow);
		// column 2: source, column 0: platform, column 1: language
		if (iColumn == 2)
			oData = oFile.getSource();
		 else if (iColumn == 0)
		{
			// "*" flags a file whose platform is not set yet; once it is set the cell is blank.
			if (oFile.isPlatformSet() == false)
				oData = "*";
			 else
				oData = "";
		}
		else if (iColumn == 1)
		{
			if (oFile.isLanguageSet() == false)
				oData = "*";
			 else
				oData = "";
		}
		else 
		{
			// Any other column, including the header column -1, returns the whole OisugFileInfo
			// for the row.
			oData = oFile;
		}
		return oData;
	}

	/**
	 * returns common platforms for cells specified by rows
	 * @param	anRows	index of rows to get common platforms for
	 * @return vector of compatible platforms
	 */
	public Vector getCommonPlatforms(int[] anRows)
	{
		if (anRows == null)
			return null;

		// store a vector of platforms
		Vector vPlats = null;
		try
		{
			// The group's platforms are cloned so that narrowing the set below does not change the
			// group itself.
			vPlats = OiscuHelper.cloneIntegerUniqueVector(
				m_oGroup.getPlatformsVector()).toVector();
		}
		catch (OiscuTextException oEx) {}

		// store current size as limit to reduce method calls in for loop
		int nNumPlats = vPlats.size();

		// traverse rows -- while there are still platforms to remove ...
		int iNumRows = anRows.length;
		// Computes the intersection of the group's platforms with each selected file's platforms,
		// and stops once nothing is left. Example: group {1,2,3}, row A {1,3}, row B {3} gives
		// {3}. An empty anRows returns the group's full set.
		for (int i = 0; nNumPlats > 0 && i < iNumRows; i++)
		{
			// get file from row
			OisugFileInfo oFile =
				(OisugFileInfo) m_oFiles.elementAt(anRows[i]);

			// get files platforms vector and convert to a basic vector
			Vector vFilePlats = oFile.getFile().getPlatformsVector().toVector();

			// traverse the common plats list removing any platform not
			//	included on this file
			for (int j = 0; j < nNumPlats; /* checked in loop */)
			{
				// if vector of file platforms does NOT contain
				//	current platform then remove it
				Integer oPlatIndex = (Integer) vPlats.elementAt(j);
				// j advances only when the platform is kept, because removing shifts the next
				// element down into slot j.
				if (vFilePlats.contains(oPlatIndex) == false)
				{
					vPlats.removeElement(oPlatIndex);
					nNumPlats--;
				}
				else
					j++;		// platform kept, increment loop
			}
		}

		// return resultant platform set
		return vPlats;
	}

	/**
	 * returns common languages for cells specified by rows
	 * @param	anRows	index of rows to get common languages for
	 * @return vector of compatible languages
	 */
	public Vector getCommonLanguages(int[] anRows)
	{
		if (anRows == null)
			return null;

		// get languages from group to intialize common languages
		Vector vLangs = ((OiscuUniqueVector) m_oGroup.getLanguages().clone()).toVector();

		// store current size as limit to reduce method calls in for loop
		int nNumLangs = vLangs.size();

		// traverse rows -- while there are still languages to remove ...
		int iNumRows = anRows.length;
		// Same intersection as getCommonPlatforms, over Locale values. Example: group {en,fr,de},
		// rows {en,fr} and {fr} give {fr}.
		for (int i = 0; nNumLangs > 0 && i < iNumRows; i++)
		{
			// get file from row
			OisugFileInfo oFile =
				(OisugFileInfo) m_oFiles.elementAt(anRows[i]);

			// get files languages vector
			Vector vFileLangs = oFile.getFile().getLanguages().toVector();

			// traverse the common langs list removing any language not
			//	included on this file
			for (int j = 0; j < nNumLangs; /* checked in loop */)
			{
				// if vector of file lagns does NOT contain
				//	current language then remove it
				Locale oLocale = (Locale) vLangs.elementAt(j);
				// j advances only when the language is kept, because removal shifts the next
				// element into slot j.
				if (vFileLangs.contains(oLocale) == false)
				{
					vLangs.removeElement(oLocale);
					nNumLangs--;
				}
				else
					j++;		// language kept, increment loop
			}
		}

		// return resultant language set
		return vLangs;
	}

	/**
	 * add platforms to specified files
	 * @param	anRows		file indexes to add platforms to
	 * @param	anPlats		platforms to add to files
	 */
	public void addPlatforms(int[] anRows, int[] anPlats)
	{
		// A null for either argument makes this a no-op. Every row index must be valid for
		// m_oFiles or elementAt throws.
		if (anRows == null || anPlats == null)
			return;
		else
		{
			// add platforms to each specified file
			for (int i = 0; i < anRows.length; i++)
			{
				OisugFileInfo oFile =
					(OisugFileInfo) m_oFiles.elementAt(anRows[i]);
				OiscsFile oSetFile = oFile.getFile();
				oSetFile.addPlatforms(anPlats);
			}
		}
	}

	/**
	 * remove platforms from specified files
	 * @param	anRows		file indexes to remove platforms from
	 * @param	anPlats		platforms to remove from files
	 */
	public void removePlatforms(int[] anRows, int[] anPlats)
	{
		if (anRows == null || anPlats == null)
			return;
		 else
		{
			// remove platforms from each specified file
			for (int i = 0; i < anRows.length; i++)
			{
				OisugFileInfo oFile =
					(OisugFileInfo) m_oFiles.elementAt(anRows[i]);
				OiscsFile oSetFile = oFile.getFile();
				oSetFile.removePlatforms(anPlats);
			}
		}
	}

	/**
	 * add languages to specified files
	 * @param	anRows		file indexes to add languages to
	 * @param	vLangs		languages to add to files
	 */
	public void addLanguages(int[] anRows, Vector vLangs)
		throws OiscuTextException, OiscuCannotAddException
	{
		if (anRows == null || vLangs == null)
			return;
		else
		{
			// add languages to each specified file
			for (int i = 0; i < anRows.length; i++)
			{
				OisugFileInfo oFile =
					(OisugFileInfo) m_oFiles.elementAt(anRows[i]);
				OiscsFile oSetFile = oFile.getFile();
				// A new unique vector is built for each row, so no two files are given the same
				// instance. If one row throws, the rows before it keep their changes.
				oSetFile.addLanguages(
					OiscuHelper.toUniqueVector(vLangs));
			}
		}
	}

	/**
	 * remove languages from specified files
	 * @param	anRows		file indexes to remove languages from
	 * @param	vLangs		languages to remove from files
	 */
	public void removeLanguages(int[] anRows, Vector vLangs)
		throws OiscuTextException, OiscuCannotAddException
	{
		if (anRows == null || vLangs == null)
			return;
		else
		{
			// remove languages from each specified file
			for (int i = 0; i < anRows.length; i++)
			{
				OisugFileInfo oFile =
					(OisugFileInfo) m_oFiles.elementAt(anRows[i]);
				OiscsFile oSetFile = oFile.getFile();
				// As in addLanguages, the exception propagates after any earlier rows have already
				// been updated.
				oSetFile.removeLanguages(
					OiscuHelper.toUniqueVector(vLangs));
			}
		}

	}

	/**
	 *	send event to invalidate the specified rows
	 *	@param	iStartRow	row to start invalidating
	 *	@param	iEndRow	last row to invalidate
	 */
	public void sendInvalidateRowsEvent(int iStartRow, int iEndRow)
	{
		// get all listeners
		Enumeration oEnum = m_oLstnrManager.getListeners();
		if (oEnum == null)
			return;

		// create invalidate-rows event (2007) -- does NOT define most but type and indexes
		TwoDDataSourceEvent oEvent = new
			TwoDDataSourceEvent(this, 2007,
			0,
			getColumnCount(), iStartRow, iEndRow - iStartRow);

		// send event to each listener
		TwoDDataSourceListener oListnr;
		while (oEnum.hasMoreElements())
		{
			// send event to this listener
			oListnr = (TwoDDataSourceListener) oEnum.nextElement();
			oListnr.invalidateRows(oEvent);
		}
	}

	/**
	 * Ignores changes to cell values; the data cannot be set from the grid.
	 */
	public void setData(int iX, int iY, Object data)
	{
	}

	/**
	 * Validates the data in all the rows of platform or languages cells.
	 * @param iPlatorLang Platforms or languages column (0 for platforms,
	 * 1 for languages) to be validated.
	 * @return true if validation is successful, and false if it isn't.
	 */
	public boolean validateData(int iPlatorLang)
	{
		boolean bAllFilesOkay = true;

		if (m_oFiles == null)
			return true;
		
		// The loop stops at the first file that fails. An empty list passes.
		for (int i = 0;
			bAllFilesOkay && i < m_oFiles.size(); i++)
		{
			OisugFileInfo oFile = (OisugFileInfo) m_oFiles.elementAt(i);

			// Any column index other than 0 or 1 fails, but only if at least one file exists.
			if (iPlatorLang == 0)
				bAllFilesOkay &= oFile.isPlatformSet();
			
			 else if (iPlatorLang == 1)
				bAllFilesOkay &= oFile.isLanguageSet();
			 else
				bAllFilesOkay = false;
		}

		return bAllFilesOkay;
	}
}
