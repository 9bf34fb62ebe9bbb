/*
 * Holds one row of a file grid or a directory grid: the source, destinations, stage location,
 * platforms and languages, plus filters and a recurse flag for directory rows. The two
 * constructors take these values directly. setFiles instead derives them from a vector of
 * OiscsFile objects. It takes the source and stage location from the first file and merges the
 * properties of every file through OisugFilesDataProcessor. getData maps grid column indexes 0 to
 * 6 onto the getters and returns null for any other index.
 */
package oracle.sysman.ois.oisu.oisug;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisu.oisur.OisurIGridData;

class OisugFileData implements OisurIGridData
{
    /**
     * Files this row was built from; setFiles expects OiscsFile elements, and getFiles returns the
     * same Vector reference that was stored.
     */
    private Vector m_oFiles;
    
    private String m_sSource;
    private String m_sDestns;
    private String m_sStageLoc;
    private String m_sPlatforms;
    private String m_sLanguages;
    private String m_sFilters; //Used in Directory Grid only        
    private Boolean m_bRecurse; //Used in Directory Grid only
    private Long m_lSize;
    
    /**
     * Creates an data object for a single file grid, with multiple destinations
     */
    public OisugFileData(Vector files, 
                         String src,
                         String destn, 
                         String stageloc, 
                         String plats, 
                         String langs)
    {
        // This constructor leaves filters and recurse null, so getData returns null for columns 1
        // and 2 on these rows.
        m_oFiles = files;
        m_sSource = src;
        m_sStageLoc = stageloc;
        m_sDestns = destn;
        m_sPlatforms = plats;
        m_sLanguages = langs;
    }

    /**
     * Creates an data object for a directory grid entry, with multiple destinations
     */
    public OisugFileData(Vector files, 
                         String src,
                         String filt,
                         Boolean recurse,
                         String destn,
                         String stageloc, 
                         String plats, 
                         String langs)
    {
        m_oFiles = files;
        m_sSource = src;
        m_sStageLoc = stageloc;
        m_sDestns = destn;
        m_sPlatforms = plats;
        m_sLanguages = langs;
        m_sFilters = filt;
        m_bRecurse = recurse;
    }
    
    public String getFilters()
    {
        return m_sFilters;
    }
    
    public Boolean getRecurse()
    {
        return m_bRecurse;
    }

    public String getSource()
    {
        return m_sSource;
    }

    public String getDestinations()
    {
        return m_sDestns;
    }

    public String getStageLocation()
    {
        // A null stage location is reported as an empty string; the other getters return their
        // fields unchanged, null included.
        if (m_sStageLoc!=null)
            return m_sStageLoc;
        return "";
    }
    
    public String getPlatforms()
    {
        return m_sPlatforms;
    }

	public String getLanguages()
	{
		return m_sLanguages;
	}

	public Long getSize()
	{
	    return m_lSize;
	}

    public Vector getFiles()
    {
        return m_oFiles;
    }
    
    public void setFiles(Vector oFiles)
    {
        // The vector must hold at least one OiscsFile, because element 0 is read at once; an empty
        // vector makes elementAt throw after only m_oFiles has changed.
        m_oFiles = oFiles;

        OiscsFile file = (OiscsFile)m_oFiles.elementAt(0);
        
        // create vectors to use to juggle the file properties
        Vector vFileProperties = new Vector(7);
   		vFileProperties.addElement(new Vector());	// FilePhysicalName
   		vFileProperties.addElement(new String("")); // FileGroupName
   		// new Boolean("") is false, since only the string "true", in any case, gives true.
   		vFileProperties.addElement(new Boolean("")); // Recurse
   		vFileProperties.addElement(new Vector());	// Destinations
   		vFileProperties.addElement(new String("")); //StageLocation
   		vFileProperties.addElement(new Vector());	// Platforms
   		vFileProperties.addElement(new Vector());	// Languages
        
        // set the source, destn from the first item in the file list
        m_sSource = file.getName();
    	// Source and stage location come only from the first file; for files A and B the source is
    	// A's name.
    	m_sStageLoc = file.getStageLocation();
        
    	// use a vector to build up the file properties
        for (int i = 0; i < m_oFiles.size(); i++)
        {
            // Every file, the first included, is passed to addEntry so its properties are merged
            // into the slot vectors.
            file = (OiscsFile)m_oFiles.elementAt(i);
            OisugFilesDataProcessor.addEntry(vFileProperties, file);
        }

        // Generate Filters and Recurse
        try{
        	// After the loop, file is the last element, so filters and recurse come from the last
        	// file. If that file is not a directory entry, the earlier m_sFilters and m_bRecurse
        	// are kept.
        	if (file.isDirectoryEntry()) {
	            m_sFilters = file.getFiltersStringForGui(file.getFilters());
	            boolean bRecurse = file.isRecursed();
	            m_bRecurse = new Boolean(bRecurse);
			}
        }
        catch(OiscuTextException e) {
	    	// The exception is printed and the method goes on, so destinations, platforms and
	    	// languages are still set while filters and recurse may keep older values.
	    	e.printStackTrace();
        }
		// add property data to the instance
        m_sDestns = OisugFilesDataProcessor.createString((Vector)vFileProperties.elementAt(3));
        m_sPlatforms = OisugFilesDataProcessor.createString((Vector)vFileProperties.elementAt(5));
        m_sLanguages = OisugFilesDataProcessor.createString((Vector)vFileProperties.elementAt(6));

    }
        
    public Object getData(int columnIndex)
    {
        Object data = null;
        
        // Column indexes follow the order used in toString; an index outside 0 to 6 falls through
        // to null.
        switch (columnIndex)
        {
        	case 0 : // source
        	    return getSource();
        	case 1 : // filters
        	    return getFilters();
        	case 2 : // recurse
        	    return getRecurse();
            case 3 : // destinations
                return getDestinations();
            case 4 : // stage location
                return getStageLocation();
            case 5 : // platforms
                return getPlatforms();
            case 6 : // languages
                return getLanguages();

        }
        
        return data;
    }
    
    public String toString()
    {
        // Null fields appear as "null" through string concatenation.
        return getSource() + ":" + getFilters() + ":" + getRecurse() + ":" + 
               getDestinations() + ":" + getStageLocation() + ":" + getPlatforms() +
               ":" + getLanguages() + ":" + getSize();
    }
}
