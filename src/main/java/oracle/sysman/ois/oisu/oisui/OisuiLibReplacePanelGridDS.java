/*
 * Supplies the rows of the library replacement grid from three per-type tables, each mapping a
 * library ID to a Vector of candidate library IDs. The constructor builds one sortable row per key
 * holding the type index, name, current version, an upgrade flag set to true and the highest
 * candidate version preselected. Each row also has two hidden slots, for the candidate version
 * strings and the row's build index. Only the upgrade flag and chosen version can be changed
 * through setData. getReplaceLibs reads the rows back and maps each old ID to the chosen candidate
 * ID, using the build index to reach the source ID and candidates.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisur.OisurBooleanComparator;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisuiLibReplacePanelGridDS extends OisurTwoDDataSource {

	private ListenerManager _manager;
	private OisuiSortableRow _data[];
	private Frame m_oFrame;
	private Vector[] m_oAvailableLibs;
	private String[][] m_oAvailableLibsVersions;
	private Vector m_oSourceLibIDs;


	/**
	 * Row count is the total number of keys in all tables, e.g. tables of sizes 2, 0 and 3 give
	 * five rows; m_nRows is inherited and accumulated here.
	 */
	public OisuiLibReplacePanelGridDS(Frame frame, Hashtable[] oMultiLibsAvailableTable){
		super(frame, OisuiLibReplacePanel.MAX_COLUMNS);
		m_oFrame = frame;
		for (int i = 0; i < oMultiLibsAvailableTable.length; i++) {
			Hashtable libs = oMultiLibsAvailableTable[i];
			m_nRows += libs.size();
		}

		_data = new OisuiSortableRow[m_nRows];
		m_oAvailableLibsVersions = new String[m_nRows][];
		int k = 0;
		m_oAvailableLibs = new Vector[m_nRows];
		// These are filled in the order the rows are built. Each row keeps its index k, which ties
		// it to its source ID and candidate list after sorting.
		m_oSourceLibIDs = new Vector(m_nRows);
		for (int i = 0; i < oMultiLibsAvailableTable.length; i++) {
			Hashtable libs = oMultiLibsAvailableTable[i];
			Enumeration libEnums = libs.keys();
			while(libEnums.hasMoreElements()) {
				OiiiLibraryID key = (OiiiLibraryID)libEnums.nextElement();
				m_oAvailableLibs[k] = (Vector)libs.get(key);
				m_oSourceLibIDs.addElement(key);
				// getColumnCount() is five here, so slot 5 holds the candidate version array and
				// slot 6 the build index k, both outside the visible columns.
				_data[k] = new OisuiSortableRow(getColumnCount()+2);     //extra slots for the available versions and source index
				_data[k].setData(OisuiLibReplacePanel.LIB_TYPE,new Integer(i));                      //lib type
				_data[k].setData(OisuiLibReplacePanel.LIBNAME, key.getName());                      //lib name
				_data[k].setData(OisuiLibReplacePanel.CURRENT_VERSION, key.getVersion().toString());       //current version
				_data[k].setData(OisuiLibReplacePanel.UPGRADE_ATTRIB, new Boolean(true));             //upgrade Y/N
				_data[k].setData(OisuiLibReplacePanel.AVAILABLE_VERSIONS, getHeighestLibVersionString(m_oAvailableLibs[k])); //current selected ver
				_data[k].setData(5, getLibsVersionString(m_oAvailableLibs[k])); //array of available versions
				_data[k].setData(getColumnCount()+1, new Integer(k));     //source index
				k++;
			}

		}
		// Type indices sort numerically and upgrade flags with a boolean comparator; the other
		// columns keep the inherited default.
		setColumnComparator(OisuiLibReplacePanel.LIB_TYPE, NumberComparator.getComparator());
		setColumnComparator(OisuiLibReplacePanel.UPGRADE_ATTRIB, OisurBooleanComparator.getComparator());

	}

	/**
	 * Converts each candidate ID to its version text, in the Vector's order; this array is the
	 * list shown in the version choice.
	 */
	private String[] getLibsVersionString(Vector oLibs){
		int nSize = oLibs.size();
		String[] libsVersions = new String[nSize];
		for (int i = 0; i < nSize; i++){
			OiiiLibraryID id =(OiiiLibraryID)oLibs.elementAt(i);
			libsVersions[i] = id.getVersion().toString();
		}
		return libsVersions;
	}

	/**
	 * Expects at least one candidate, since the result is read from highestId after the loop. With
	 * versions 1.0, 2.1, 1.5, the 2.1 entry replaces 1.0 through laterThan and 1.5 does not beat
	 * it, giving "2.1"; on equal versions the earlier entry stays.
	 */
	private String getHeighestLibVersionString(Vector oLibs){
		OiiiLibraryID highestId = null;
		int nSize = oLibs.size();
		for (int i = 0; i < nSize; i++){
			if (highestId == null){
				highestId = (OiiiLibraryID)oLibs.elementAt(i);
			}
			else {
				OiiiLibraryID id =(OiiiLibraryID)oLibs.elementAt(i);
				if (id.getVersion().laterThan(highestId.getVersion())){
					highestId = id;
				}
			}
		}
		return highestId.getVersion().toString();
	}

	public int getRowCount(){
		return m_nRows;
	}

	/**
	 * Reads hidden slot 6, the index the row had when built, which indexes m_oSourceLibIDs and
	 * m_oAvailableLibs whatever the row's current position.
	 */
	private int getSourceIndex(int nRow){
		return ((Integer)_data[nRow].getData(getColumnCount()+1)).intValue();
	}

	public void setData(int columnIndex, int rowIndex, Object data){
		// Writes to the three read-only columns are dropped silently; only the upgrade flag and
		// chosen version are stored.
		if (columnIndex >= getColumnCount() || rowIndex >= getRowCount()){
			throw new IllegalArgumentException();
		}
		if (columnIndex == OisuiLibReplacePanel.AVAILABLE_VERSIONS) {
			_data[rowIndex].setData(columnIndex,(String)data);
		}
		if (columnIndex == OisuiLibReplacePanel.UPGRADE_ATTRIB){
			_data[rowIndex].setData(columnIndex,data);
		}
	}

	/**
	 * Replaces _data position by position with the given rows; the hidden slots travel with each
	 * row object, so getSourceIndex stays correct for any reordering.
	 */
	protected void setDataArray(Object[] obj){
		for (int i = 0; i < obj.length; i++) {
			_data[i] = (OisuiSortableRow)obj[i];
		}
	}

	protected Object[] getDataArray() {
		return _data;
	}

	/**
	 * Only the five visible columns are served here; the hidden slots 5 and 6 are reached through
	 * _data directly.
	 */
	public Object getData(int columnIndex, int rowIndex) {
		if (columnIndex >= getColumnCount() || rowIndex >= getRowCount()){
			throw new IllegalArgumentException();
		}
		Object data = null;
		if (columnIndex == OisuiLibReplacePanel.LIB_TYPE) {
			data = _data[rowIndex].getData(columnIndex);
		}
		else if (columnIndex == OisuiLibReplacePanel.LIBNAME) {
			data = _data[rowIndex].getData(columnIndex);
		}
		else if (columnIndex == OisuiLibReplacePanel.CURRENT_VERSION){
			data = _data[rowIndex].getData(columnIndex);
		}
		else if (columnIndex == OisuiLibReplacePanel.UPGRADE_ATTRIB){
			data = _data[rowIndex].getData(columnIndex);
		}
		else if (columnIndex == OisuiLibReplacePanel.AVAILABLE_VERSIONS) {
			data = _data[rowIndex].getData(columnIndex);
		}
		return data;
	}

	public String getPalts(Integer obj){
		String str = new String();
		//convert the platform id to its name
		str = OiscsPlatform.getPlatformName(obj);
		return str;
	}

	/**
	 * Fills the version choice for the row being edited: when a version is selected, the list
	 * comes from the row's slot 5; otherwise the list holds just that empty or null value.
	 */
	public void selectionGained(ChoiceInputHandler oChoiceHandler, int nRow, int nColumn) {
		//Get the available libs
		String cmd = (String) _data[nRow].getData(OisuiLibReplacePanel.AVAILABLE_VERSIONS);
		if (cmd != null && !cmd.equals("")) {
			//get the available versions for combo box.
			if (m_oAvailableLibsVersions[nRow] == null) {
				int nSize = m_oAvailableLibs[nRow].size();
				m_oAvailableLibsVersions[nRow] = new String[nSize];
				for (int i = 0; i < nSize; i++) {
					m_oAvailableLibsVersions[nRow][i] = ((OiiiLibraryID)m_oAvailableLibs[nRow].elementAt(i)).getVersion().toString();
				}
			}
			oChoiceHandler.setItems((String[])_data[nRow].getData(5));
		}
		else {
			String[] temp = new String[1];
			temp[0] = cmd;
			oChoiceHandler.setItems(temp);
		}
	}

	/**
	 * Finds the candidate whose version text equals version, or null if none matches; nRow is a
	 * build index, not a display row.
	 */
	private OiiiLibraryID getLibId(int nRow, String version){
		int nSize = m_oAvailableLibs[nRow].size();
		for (int i = 0; i < nSize; i++){
			if (((OiiiLibraryID)m_oAvailableLibs[nRow].elementAt(i)).getVersion().toString().equals(version)) {
				return (OiiiLibraryID)m_oAvailableLibs[nRow].elementAt(i);
			}
		}
		return null;
	}

	/**
	 * Includes only rows with the upgrade flag set and a chosen version that differs from the
	 * current one; e.g. current "1.0" with "2.1" chosen maps the old ID to its 2.1 candidate,
	 * while choosing "1.0" adds nothing. Rows whose IDs cannot be resolved are skipped and logged
	 * only in debug mode.
	 */
	public Hashtable getReplaceLibs(){
		Hashtable table = new Hashtable(2);
		for (int nRow =0; nRow < m_nRows; nRow++){
			if (((Boolean)_data[nRow].getData(OisuiLibReplacePanel.UPGRADE_ATTRIB)).booleanValue()){
				String currentVersion = (String)_data[nRow].getData(OisuiLibReplacePanel.CURRENT_VERSION);
				String replaceVersion = (String)_data[nRow].getData(OisuiLibReplacePanel.AVAILABLE_VERSIONS);
				if (!(replaceVersion.equals(currentVersion))) {
					int nSrc = getSourceIndex(nRow);
					OiiiLibraryID oldID = (OiiiLibraryID)m_oSourceLibIDs.elementAt(nSrc);
					OiiiLibraryID replaceID = getLibId(nSrc, replaceVersion);
					if (replaceID != null && oldID != null){
						table.put(oldID, replaceID);
					}
					else if (OiscuDebug.s_debug){
						OiscuDebug.log("Library replace: oldID = " + oldID + "\n"
							+ "replaceID = " + replaceID);
					}

				}
			}
		}
		return table;
	}

	/**
	 * Same rule as getReplaceLibs(), additionally requiring the row's type index to equal libType.
	 */
	public Hashtable getReplaceLibs(int libType){
		Hashtable table = new Hashtable(2);
		for (int nRow =0; nRow < m_nRows; nRow++){
			if (((Boolean)_data[nRow].getData(OisuiLibReplacePanel.UPGRADE_ATTRIB)).booleanValue() &&
				libType == ((Integer)_data[nRow].getData(OisuiLibReplacePanel.LIB_TYPE)).intValue()){
				String currentVersion = (String)_data[nRow].getData(OisuiLibReplacePanel.CURRENT_VERSION);
				String replaceVersion = (String)_data[nRow].getData(OisuiLibReplacePanel.AVAILABLE_VERSIONS);
				if (!(replaceVersion.equals(currentVersion))) {
					int nSrc = getSourceIndex(nRow);
					OiiiLibraryID oldID = (OiiiLibraryID)m_oSourceLibIDs.elementAt(nSrc);
					OiiiLibraryID replaceID = getLibId(nSrc, replaceVersion);
					if (replaceID != null && oldID != null){
						table.put(oldID, replaceID);
					}
					else if (OiscuDebug.s_debug){
						OiscuDebug.log("Library oldID = " + oldID + "\n"
							+ "replaceID = " + replaceID);
					}

				}
			}
		}
		return table;
	}
}
