package oracle.sysman.ois.oisc.oisct;

import java.io.File;
import java.io.FilenameFilter;

import oracle.sysman.ois.oisc.oiscu.OiscuHelper;

public class OisctFileNameFilter implements FilenameFilter
{
   
   private String m_sFilter       = null;   // filter to be applied
   private boolean m_bIgnoreCase  = false;  // ignore case
   private boolean m_bIncludeDirs = false; // include dirs ?
   
   
   public OisctFileNameFilter(String filter, boolean ignorecase, boolean includedir)
   {
      m_sFilter = filter;
      m_bIgnoreCase = ignorecase;
      m_bIncludeDirs = includedir;
   }

   
   /**
    * Supports one wildcard, the last '*'; any earlier '*' is compared literally. The part before
    * it must prefix str and the part after it must suffix str. The two may overlap: "ab*bc"
    * matches "abc" (3 >= 2, 3 >= 2, suffix "bc").
    */
   private boolean doesMatch ( String str,  String filterstr) {
      //NOT HANDLED YET filterstr can have ? for single char
     
      //no *, then compare
      int starIndex = filterstr.lastIndexOf('*');

      if (starIndex == -1)
      {
         if ( (m_bIgnoreCase == false && str.equals(filterstr))
            || (m_bIgnoreCase == true && str.equalsIgnoreCase(filterstr)))
         {
            return true;
         }
         else
         {
            return false;
         }
      }

      String substr1 = "";
      String subfilterstr1 = "";
      if (starIndex == 0)
      {
         //filter starts with *  , any str will match firstpart
         substr1 = "";
         subfilterstr1  = "";
      }
      else
      {
         // Math.min keeps the substring in range; a str shorter than the prefix then fails the
         // compare.
         substr1 = str.substring(0, Math.min(starIndex, str.length()));
         subfilterstr1 = filterstr.substring(0, starIndex);

      }
      if ( (m_bIgnoreCase == false && substr1.equals(subfilterstr1))
         || (m_bIgnoreCase == true && substr1.equalsIgnoreCase(subfilterstr1)))
      {

         // check if there is enough length in str to hold remaing part of filter
         if (str.length() < filterstr.length() - starIndex -1)
         {
            return false;
         }
         else if (str.length() < starIndex)
         {
            return false;
         }
         else if (starIndex == filterstr.length() - 1)
         {
            return true;
         }
         else
         {
            String substr2 = str.substring(str.length() - (filterstr.length() - starIndex - 1), str.length());
            String subfilterstr2 = filterstr.substring(starIndex + 1, filterstr.length());

            if ( (m_bIgnoreCase == false && substr2.equals(subfilterstr2))
               || (m_bIgnoreCase == true && substr2.equalsIgnoreCase(subfilterstr2)))
            {
               return true;
            }
            else
            {
               return false;
            }
         }
      }
      else
      {
         return false;
      }
   }
   
   
   public boolean accept(File dir, String fname)
   {
      
      //append a separator to directory name if it is not ended with it
      String dirPath=dir.getAbsolutePath();
      int dirPathLength=dirPath.length();
      // Uses whichever separator the path contains, appending it only when missing.
      if((dirPath.indexOf('/') != -1) && (dirPath.charAt(dirPathLength-1))!='/')
      {
      		dirPath=dirPath+'/';
      }
      else if((dirPath.indexOf('\\') != -1) && (dirPath.charAt(dirPathLength-1))!='\\')
      {
      		dirPath=dirPath+'\\';
      }  	
      File f = new File(dirPath+ fname);
      // The order matters: with dirs excluded, non-files are dropped here. With dirs included, any
      // directory passes without the filter.
      if ( m_bIncludeDirs == false && (! f.isFile()))
      {
         // need only files but this may a dir
         return false;
      }
      if ( m_bIncludeDirs == true && f.isDirectory())
      {
         // need files & dirs
         return true;
      }
      
      // These filters accept everything before any name and extension split.
      if (m_sFilter.trim().equals("*.*") || m_sFilter.trim().equals("*"))
      {
         return true;
      }
      
      String extn       = OiscuHelper.getExtn(fname);
      String filterextn = OiscuHelper.getExtn(m_sFilter);
      String name       = OiscuHelper.getName(fname);
      String filtername = OiscuHelper.getName(m_sFilter);
      
      
      if ( ! doesMatch(name, filtername) 
         || ! doesMatch(extn, filterextn))
      {  
         return false;
      }
      
      // check the file type
      f = new File(dirPath+ fname);
      // Only reached with a non-directory. This rejects entries that no longer exist or are not
      // regular files.
      if (f.exists() && f.isFile())
      {
         return true;
      }
      else
      {
         return false;
      }
   }
}
