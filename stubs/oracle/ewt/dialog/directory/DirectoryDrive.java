/*
 * Stand-in for the UI toolkit: a drive (file system root) offered by a directory chooser.
 */
package oracle.ewt.dialog.directory;

/**
 * A drive offered by a directory chooser.
 */
public class DirectoryDrive
{
    private final String m_sPath;

    /**
     * @param sPath the root path of the drive
     */
    public DirectoryDrive(String sPath)
    {
        m_sPath = sPath;
    }

    /** Returns the root path of the drive. */
    public String getPath()
    {
        return m_sPath;
    }

    public String toString()
    {
        return m_sPath;
    }
}
