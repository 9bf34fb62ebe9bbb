/*
 * A thread that stores a location and an OiscfCatalog and, when run, calls loadLibraryCatalogs,
 * ignoring any IOException it throws.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;

class OiscfLibLoader
        extends
            Thread
{
    private String         m_sLocation;
    OiscfCatalog        m_oCatalog;

    /**
     * constructor.
     */
    public OiscfLibLoader(String sLocation, OiscfCatalog catalog)
    {
        m_sLocation = sLocation;
        m_oCatalog = catalog;
    }

    public void loadLibraryCatalogs() throws IOException
    {

    }

    public void loadNewLibJars()
    {

    }

    public void run()
    {
        try
        {
            loadLibraryCatalogs();
        }
        catch (IOException ioe)
        {

        }
    }
}
