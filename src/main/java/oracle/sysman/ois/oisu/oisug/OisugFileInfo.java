package oracle.sysman.ois.oisu.oisug;

import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisu.oisur.OisurIGridData;

/**
 * The class maps an underlying OiscsFile object as a single row in a grid.
 */
class OisugFileInfo implements OisurIGridData
{

    //--==

    /**
     * Create and initialize the row of information.
     */
    public OisugFileInfo(OiscsFile file)
    {
        m_oFile = file;
    }

    //--==

    /**
     * Return the name of the file.
     */
    public String getSource()
    {
        return m_oFile.getName();
    }

    //--==

    /**
     * Return platform information.
     */
    public boolean isPlatformSet()
    {
        // An empty array means no platform is mapped; getPlatforms() must not return null, or this
        // throws NullPointerException.
        if (m_oFile.getPlatforms().length == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    //--==

    /**
     * Return language information.
     */
    public boolean isLanguageSet()
    {
        // An empty language list means no language is mapped.
        if (m_oFile.getLanguages().size() == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    //--==

    /**
     * Return file
     */
    public OiscsFile getFile()
    {
        return m_oFile;
    }

    //--==

    /**
     * Set file
     */
    public void setFile(OiscsFile oFile)
    {
        m_oFile = oFile;
    }

    //--==

    /**
     * Return data for a grid cell
     * 
     * @param columnIndex
     *            The column for which data is being requested.
     * @return the file name for column 0, "*" for an unset platform or
     *         language column, "" when it is set, otherwise null.
     */
    public Object getData(int columnIndex)
    {
        // Stays null only for column indexes outside 0 to 2.
        Object data = null;
        switch (columnIndex)
        {
        case 0:
            return getSource();

        case 1:
            // Columns 1 and 2 show "*" when nothing is mapped and an empty string once something
            // is.
            if (isPlatformSet() == true)
            {
                return "";
            }
            else
            {
                return "*";
            }

        case 2:
            if (isLanguageSet() == true)
            {
                return "";
            }
            else
            {
                return "*";
            }
        default:
            break;
        }

        return data;
    }

    //--==

    /**
     * Return a string representation of the FileInfo object.
     * 
     * @return a String giving the file name, whether platforms are mapped, and
     *         whether languages are mapped;
     */
    public String toString()
    {
        // For example, a file "a.txt" with platforms but no languages gives "a.txt:true:false".
        return new StringBuffer().append(getSource()).append(":").append(
                isPlatformSet()).append(":").append(isLanguageSet())
                .toString();
    }

    //--==

    //
    // Instance Variables
    //
    OiscsFile m_oFile;

} // class OisugFileInfo
