/*
 * Keeps, in static fields shared across the whole process, the last path a user worked with for
 * each kind of file, such as components, patches, patch sets, imports, specs, help and
 * translations, for use as default locations later. Most setters pass the chosen path through
 * getDirLocation, which turns an existing file into its parent directory, and ignore a null
 * argument so the earlier value survives. Most getters convert the stored value with
 * OiixPathOps.getNativeForm and return "" when nothing has been stored. Most accessors are static
 * synchronized and so lock on the class object, but the help-file and translations accessors take
 * no lock.
 */
package oracle.sysman.ois.oisu.oisua;

import java.io.File;

import oracle.sysman.oii.oiix.OiixPathOps;

public class OisuaDefaultInfo
{
   /**
    * Stored exactly as given and read back by getProductLocation.
    */
   private static String s_sLocation;
   private static String s_sLastCompOpenOrSaved;
   private static String s_sLastPatchOpenOrSaved;
   private static String s_sLastPatchSetOpenOrSaved;
   private static String s_sLastCompSavedInto;
   private static String s_sLastCompImportFrom;
   /**
    * Holds a directory: setAddFilesLocation reduces a chosen file to its parent before storing it.
    */
   private static String s_sAddFilesLocation;

   /**
    * Written by setPostStageLocation with the raw path, and also by setCompStagedOrImport with a
    * directory, so whichever of the two ran last decides what getPostStageLocation returns.
    */
   private static String s_sLastPostStage;
   private static String s_sLastCompStagedOrImport;
   private static String s_sLastCompImported;
   private static String s_sImportDialogs;

   private static String s_sImportActions;

   private static String s_sImportQueries;

   private static String s_sBootstrapDLLLocation;

   private static String s_sTranslationsArea;
   private static String s_sTranslationsStageArea;

   private static String s_sSLVLocation;
   private static String s_sConfigSpecLocation;
   private static String s_sSpecLocation;

   private static String s_sHelpFileLocation;

   /**
    * An unset value reads as "" instead of null, so callers can use the result directly as a
    * starting path.
    */
   public static String getLocOfLastHelpFile()
   {
      if (s_sHelpFileLocation != null)
      {
         return OiixPathOps.getNativeForm(s_sHelpFileLocation);
      }
      return "";
   }

   public static void setLocOfLastHelpFile(String location)
   {
      s_sHelpFileLocation = location;
   }


   public static String getLastTranslationsArea()
   {
      if (s_sTranslationsArea != null)
      {
         return OiixPathOps.getNativeForm(s_sTranslationsArea);
      }
      return "";
   }

   public static void setLastTranslationsArea(String area)
   {
      s_sTranslationsArea = area;
   }

   /**
    * Unlike the other translations getter, this returns the stored string exactly as set, without
    * passing it through getNativeForm.
    */
   public static String getLastTranslationsStageArea()
   {
      if (s_sTranslationsStageArea != null)
      {
         return s_sTranslationsStageArea;
      }
      return "";
   }

   public static void setLastTranslationsStageArea(String stageArea)
   {
      s_sTranslationsStageArea = stageArea;
   }


   private static String getDirLocation(String sLocation)
   {
      // An existing file yields its parent directory; anything else, such as
      // a directory or a path that does not exist, is returned as the
      // default dir.
      if (sLocation == null)
      {
         return null;
      }

      // Example: if "/work/comp/main.xml" exists as a file, the result is the native form of
      // "/work/comp"; if "/work/comp" is itself a directory, it is returned in native form
      // unchanged.
      File f = new File(sLocation);

      if (f.exists() && f.isFile())
      {
         return OiixPathOps.getNativeForm(f.getParent());
      }
      else
      {
         return OiixPathOps.getNativeForm(sLocation);
      }
   }

   /**
    * Unlike most getters here, this has no null check and hands the field straight to
    * getNativeForm.
    */
   public synchronized static String getProductLocation()
   {
      return OiixPathOps.getNativeForm(s_sLocation);
   }

   public synchronized static void setProductLocation(String src)
   {
      s_sLocation = src;
   }

   public synchronized static String getAddFilesLocation()
   {
      return OiixPathOps.getNativeForm(s_sAddFilesLocation);
   }

   /**
    * Stores the directory of the chosen path; a null argument keeps the previous value.
    */
   public synchronized static void setAddFilesLocation(String src)
   {
      if (src != null)
      {
         s_sAddFilesLocation = getDirLocation(src);
      }
   }

   public synchronized static String getBootstrapDLLLoc()
   {
      return OiixPathOps.getNativeForm(s_sBootstrapDLLLocation);
   }

   /**
    * Stored as given, with no null check and no reduction to a directory.
    */
   public synchronized static void setBootstrapDLLLoc(String src)
   {
      s_sBootstrapDLLLocation = src;
   }

   public synchronized static String getCompOpenOrSaved()
   {
      return (s_sLastCompOpenOrSaved == null) ? "" : OiixPathOps.getNativeForm(s_sLastCompOpenOrSaved);
   }

   public synchronized static String getPatchOpenOrSaved()
   {
      return (s_sLastPatchOpenOrSaved == null) ? "" : OiixPathOps.getNativeForm(s_sLastPatchOpenOrSaved);
   }

   public synchronized static String getPatchSetOpenOrSaved()
   {
      return (s_sLastPatchSetOpenOrSaved == null) ? "" : OiixPathOps
            .getNativeForm(s_sLastPatchSetOpenOrSaved);
   }

   /**
    * This is the only setter that also requires the path to exist on disk; a path that does not
    * exist is ignored and the earlier default is kept.
    */
   public synchronized static void setCompOpenOrSaved(String src)
   {
      if (src != null)
      {
         File path;
         Object[] args;

         path = new File(src);
         args = new Object[1];
         args[0] = src;

         // Checking existence first means getDirLocation is only asked about paths that exist.
         if (!path.exists())
         {
            return;
         }

         s_sLastCompOpenOrSaved = getDirLocation(src);
      }
   }

   public synchronized static void setPatchOpenOrSaved(String src)
   {
      if (src != null)
      {
         s_sLastPatchOpenOrSaved = getDirLocation(src);
      }
   }

   public synchronized static void setPatchSetOpenOrSaved(String src)
   {
      if (src != null)
      {
         s_sLastPatchSetOpenOrSaved = getDirLocation(src);
      }
   }

   public synchronized static String getPostStageLocation()
   {
      return (s_sLastPostStage == null) ? "" : OiixPathOps.getNativeForm(s_sLastPostStage);
   }

   /**
    * The raw path is stored without reduction to a directory, unlike setCompStagedOrImport, which
    * writes the same field.
    */
   public synchronized static void setPostStageLocation(String src)
   {
      if (src != null)
      {
         s_sLastPostStage = src;
      }
   }

   public synchronized static String getCompStagedOrImport()
   {
      return (s_sLastCompStagedOrImport == null) ? "" : OiixPathOps
            .getNativeForm(s_sLastCompStagedOrImport);
   }

   public synchronized static void setCompStagedOrImport(String src)
   {
      if (src != null)
      {
         // The chained assignment gives both fields the same directory, so the post-stage default
         // follows the last component that was staged or imported.
         s_sLastPostStage = s_sLastCompStagedOrImport = getDirLocation(src);
      }
   }

   public synchronized static String getCompImported()
   {
      return (s_sLastCompImported == null) ? "" : OiixPathOps.getNativeForm(s_sLastCompImported);
   }

   public synchronized static void setCompImported(String src)
   {
      if (src != null)
      {
         s_sLastCompImported = getDirLocation(src);
      }
   }

   public synchronized static String getSLVLocation()
   {
      return (s_sSLVLocation == null) ? "" : OiixPathOps.getNativeForm(s_sSLVLocation);
   }

   public synchronized static void setSLVLocation(String src)
   {
      if (src != null)
      {
         s_sSLVLocation = getDirLocation(src);
      }
   }

   public synchronized static String getConfigSpecLocation()
   {
      return (s_sConfigSpecLocation == null) ? "" : OiixPathOps.getNativeForm(s_sConfigSpecLocation);
   }

   public synchronized static void setConfigSpecLocation(String src)
   {
      if (src != null)
      {
         s_sConfigSpecLocation = getDirLocation(src);
      }
   }

   public synchronized static String getSpecLocation()
   {
      return (s_sSpecLocation == null) ? "" : OiixPathOps.getNativeForm(s_sSpecLocation);
   }

   public synchronized static void setSpecLocation(String src)
   {
      if (src != null)
      {
         s_sSpecLocation = getDirLocation(src);
      }
   }

   // Import Dialog, Action, and Query files.
   public synchronized static String getImportDialogs()
   {
      return (s_sImportDialogs == null) ? "" : OiixPathOps.getNativeForm(s_sImportDialogs);
   }

   /**
    * As with the other import setters, a chosen file is stored as its parent directory.
    */
   public synchronized static void setImportDialogs(String src)
   {
      if (src != null)
      {
         s_sImportDialogs = getDirLocation(src);
      }
   }

   public synchronized static String getImportActions()
   {
      return (s_sImportActions == null) ? "" : OiixPathOps.getNativeForm(s_sImportActions);
   }

   public synchronized static void setImportActions(String src)
   {
      if (src != null)
      {
         s_sImportActions = getDirLocation(src);
      }
   }

   public synchronized static String getImportQueries()
   {
      return (s_sImportQueries == null) ? "" : OiixPathOps.getNativeForm(s_sImportQueries);
   }

   public synchronized static void setImportQueries(String src)
   {
      if (src != null)
      {
         s_sImportQueries = getDirLocation(src);
      }
   }
}
