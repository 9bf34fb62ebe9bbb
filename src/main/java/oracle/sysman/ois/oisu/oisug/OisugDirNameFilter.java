/*
 * Keeps only names that exist in the given directory and are directories themselves.
 */
package oracle.sysman.ois.oisu.oisug;

import java.io.File;
import java.io.FilenameFilter;

public class OisugDirNameFilter implements FilenameFilter {

    public boolean accept( File dir, String fname )
    {
        File f = new File( dir, fname );

        if ( f.exists() && f.isDirectory() )
            return true;
        else
            return false;
    }
}
