/*
 * Accepts only those entries that name an existing subdirectory, joining each name onto the
 * directory's absolute path with a trailing separator.
 */
package oracle.sysman.ois.oisc.oisct;

import java.io.File;
import java.io.FilenameFilter;

public class OisctDirNameFilter implements FilenameFilter
{
   
   public boolean accept(File dir, String fname)
   {
      String dirPath = dir.getAbsolutePath();
      if (!dirPath.endsWith(File.separator))
         dirPath += File.separator;
      File f = new File(dirPath + fname);
      return (f.exists() && f.isDirectory());
   }
}
