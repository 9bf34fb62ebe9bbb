/*
 * Keeps one shared catalog of installer libraries in three lists keyed by type code (0 action, 1
 * query, 2 dialog), where each entry is an OiscfCatalogItem holding a library loader and its jar
 * location. Each type's root folder is set with setCatalogLocation and is transient, so a
 * deserialized catalog has no roots until they are set again. loadDefaultLibraries walks each
 * root's name/version/content folders and feeds every file found to addItem, while
 * loadLibraryLoaders rebinds existing items to a root and drops those that fail. addItem checks a
 * jar through getLibLoader (name, existence, declared type) and appends a new item unless a
 * matching ID is already listed. The lookups find items by ID, by alias or by name with the
 * highest version, and pull element infos or dialog instances out of an item's table; readFromFile
 * and load replace the shared instance wholesale.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipException;

import oracle.sysman.oii.oiic.OiicInstaller;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDialogTable;
import oracle.sysman.oii.oiil.OiilLibElemInfo;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiis.OiisActionLibLoader;
import oracle.sysman.oii.oiis.OiisDialogLibLoader;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiis.OiisQueryLibLoader;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Class for maintaining instalation component,form, catalog.<br>
 * This class is a Singleton like class it should have a single instance;<br>
 * something like global catalog class
 * 
 * 
 */
public class OiscfCatalog implements OiscsISerializable
{
   /**
    * Fixed stream identifier, so a catalog written earlier still deserializes through readFromFile
    * or load only while this value is unchanged.
    */
   static final long serialVersionUID = -7607830932914182837L;

   /**
    * The instance getCatalog hands out, overwritten by readFromFile and load; being static, it is
    * not part of the serialized form.
    */
   private static OiscfCatalog s_oCatalog = null; // the global catalog
   /**
    * Dialog libraries, type code 2; like the action and query lists below, it is serialized with
    * the catalog and built with the OiscfCatalogItem class name.
    */
   private OiscuUniqueVector m_oDiloagLibItems = new OiscuUniqueVector(
         "oracle.sysman.ois.oisc.oiscf.OiscfCatalogItem");
   /**
    * Action libraries, type code 0.
    */
   private OiscuUniqueVector m_oActionLibItems = new OiscuUniqueVector(
         "oracle.sysman.ois.oisc.oiscf.OiscfCatalogItem");
   /**
    * Query libraries, type code 1.
    */
   private OiscuUniqueVector m_oQueryLibItems  = new OiscuUniqueVector(
         "oracle.sysman.ois.oisc.oiscf.OiscfCatalogItem");
   /**
    * Canonical root of dialog libraries; transient, so it is null after deserialization until
    * setCatalogLocation runs again, and loading for this type does nothing while it is null.
    */
   private transient String  m_sDilaogCatalogLocation; 

   /**
    * Canonical root of action libraries, same transient rule as the dialog root.
    */
   private transient String  m_sActionCatalogLocation; 

   /**
    * Canonical root of query libraries, same transient rule as the dialog root.
    */
   private transient String  m_sQueryCatalogLocation; 

   /**
    * Protected, so the catalog is normally obtained through getCatalog, while subclasses and
    * same-package code can still create instances.
    */
   protected OiscfCatalog() {}

   /**
    * Singleton accessor
    */
   public static OiscfCatalog getCatalog()
   {
      // Created on the first call, with no locking around this check.
      if (s_oCatalog == null)
      {
         s_oCatalog = new OiscfCatalog();
      }

      return s_oCatalog;
   }

   /**
    * Checks whether the catalog contains the given library
    * 
    * @param libID
    *           library ID to look for
    */
   public boolean containsDialogLib(OiiiLibraryID libID)
   {
      OiscfCatalogItem obj = null;
      // getItem(libID) scans the dialog, action and query lists, so a matching library of any type
      // counts; on a miss it throws instead of returning null, and the empty catch turns that into
      // false.
      try
      {
         obj = getItem(libID);
      }
      catch (OiscuNoSuchObjectException e)
      {
      }
      if (obj == null)
         return false;
      return true;
   }

   /**
    * Replaces the loader of a compatible library with the same name and an
    * older version by <code>oNewLoader</code>.
    * 
    * @param iLibType
    *           library type
    * @param oNewLoader
    *           new loader
    * @return ID of the replaced library, or null if nothing was replaced
    */
   public OiiiLibraryID replaceLib(int iLibType, OiisLibraryLoader oNewLoader)
   {

      // CHECKSTYLE:OFF
      OiscuUniqueVector uvLibs = getLibItems(iLibType);

      // An empty list of this type has nothing to replace.
      if (uvLibs.size() == 0)
      {
         return null;
      }

      for (int i = 0; i < uvLibs.size(); i++)
         {

         // Items are scanned in list order and the first decisive match ends the method.
         OiscfCatalogItem oItem = (OiscfCatalogItem) uvLibs.elementAt(i);
         // An exact ID match means this loader's library is already catalogued, so the scan stops
         // with null even if a later item could have been replaced.
         if (oItem.getID().equals(oNewLoader.getLibraryID()))
         {
            // we have identical
            return null;
         }

         // Candidates need the same name and must pass isCompatible as called on the new loader's
         // ID with the catalogued ID as argument.
         if (
               oItem.getID().getName().equals(oNewLoader.getLibraryID().getName())
               &&
               oNewLoader.getLibraryID().isCompatible(oItem.getID())
         )
         {
            // Only a strictly later version replaces: with foo 1.0 listed, a compatible foo 1.1
            // loader is swapped into that item and 1.0's ID is returned, while a foo 0.9 loader
            // leaves it alone and the scan goes on.
            if (oNewLoader.getLibraryID().getVersion().laterThan(oItem.getID().getVersion()))
             {
               // we have matching by name , newer version and minimum
               // platform set
               // that is compatible we have to replace here
               OiiiLibraryID oOldLid = oItem.getID();

               // The item stays in its place in the list and only its loader changes; the ID saved
               // just above is what the caller gets back.
               oItem.setLoader(oNewLoader);

               return oOldLid;
               }
            }

         }
//CHECKSTYLE:ON
         return null;

   }

   /*
    * ==============External API for Catalog Operations================
    */
   /**
    * Set the catalog root folder
    * 
    * @param location
    *           <code>String</code> path of catalog root
    */
   // CHECKSTYLE:OFF
   public void setCatalogLocation(String location, int libType) throws
      IOException
   {
      location.replace('/', File.separatorChar);
      File fCatLoc = new File(location);

      // getCanonicalPath makes the stored root absolute and resolves parts such as '..'; an
      // IOException here propagates and leaves every root unchanged.
      String sCatalogLocation = fCatLoc.getCanonicalPath();
      // CHECKSTYLE:ON
      switch (libType)
      {
         // Type codes: 0 action, 2 dialog, 1 query; any other code is ignored without an error.
         case 0:
            {
            this.m_sActionCatalogLocation = sCatalogLocation;
            break;
         }
         case 2:
            {
            this.m_sDilaogCatalogLocation = sCatalogLocation;
            break;
         }
         case 1:
            {
            this.m_sQueryCatalogLocation = sCatalogLocation;
            break;
         }
         default:
            {
            break;
         }
      }

   }

   /**
    * Load all libraries (prep) from current catalog root
    * 
    * @throws IOException
    */
   public void loadLibraryLoaders() throws IOException,
      OiscuTextException
   {
      // Runs action, dialog, then query; an exception for one type stops the types after it.
      loadLibraryLoaders(0);
      loadLibraryLoaders(2);
      loadLibraryLoaders(1);
   }

   public void loadLibraryLoaders(int libType) throws IOException,
      OiscuTextException
   {
      // Uses the root stored for the type, so an unset root, or one lost to deserialization, makes
      // the call a no-op.
      loadLibraryLoaders(getLibLocation(libType),libType);
   }
    /**
     *Creates platform specific path of file 
     */
    static String getOSPath(String path )
    {
        //replace default windows path 
        //with specific os file seperator
        String osPath = path.replace('\\','/');
        // Backslashes were first turned into '/', so separators of either style end up as
        // File.separatorChar: 'a\b/c' becomes 'a/b/c' on Unix and 'a\b\c' on Windows.
        osPath = osPath.replace('/',File.separatorChar);
        return osPath;
    }
   /**
    * Load libraries from designated location
    * 
    * @param sCatalogLocation String
    * @throws IOException
    * @see OiiiLibraryID 
    */
    // CHECKSTYLE:OFF
   public void loadLibraryLoaders(String sCatalogLocation,int libType)
      throws IOException, OiscuTextException
   {

      // No root means nothing to bind.
      if (sCatalogLocation == null)
         return;
      File fCatLoc = new File(sCatalogLocation);
      try {
          // If canonicalizing fails, the error is logged and the raw argument is used as given,
          // without the backslash conversion that follows.
          sCatalogLocation = fCatLoc.getCanonicalPath();
          sCatalogLocation = sCatalogLocation.replace('\\','/');
      }
      catch(IOException e) {
          
          OiscuDebug.log(e);
          
      }
      OiscuUniqueVector items = getLibItems(libType);
      
      
      // Just walk around and create sefl-identified items
      Vector vIndexesToDelete = new Vector();
      // The size is read once; the list isn't changed inside this loop, so indexes stay stable
      // until the removals below.
      int iCatalogSize = items.size();
      for (int i = 0; i < iCatalogSize; i++)
      {
         OiscfCatalogItem catItem = (OiscfCatalogItem) items
               .elementAt(i);

         // Each item binds its loader against the root; one that reports false is only marked
         // here, because removing it during the forward loop would shift the indexes of later
         // items.
         if (!catItem.loadLibraryLoader(sCatalogLocation,libType))
         {
            // create a sperate list of indexes of vector element that need
            // to be deleted
            // do this if this item actually does not exists
            vIndexesToDelete.addElement(i);
         }
      }

      // now remove the collected indexes, last first
      if (!vIndexesToDelete.isEmpty())
      {
         // Removal runs from the highest index down: marked indexes 1 and 3 in a five-item list go
         // as 3 then 1, so index 1 still names the right item, whereas removing 1 first would move
         // old item 3 to index 2.
         for (int i = vIndexesToDelete.size() - 1; i >= 0; i--)
         {
            // The ints were autoboxed by addElement(i) and are unboxed again by removeElementAt.
            Integer index = (Integer) vIndexesToDelete.elementAt(i);
            items.removeElementAt(index);
         }
      }
//CHECKSTYLE:ON
   }

   /**
    * Loads default libraries (prep) from current catalog root
    * 
    * @throws IOException
    */
   public void loadDefaultLibraries() throws IOException, OiscuTextException
   {
      // Runs action, dialog, then query, like loadLibraryLoaders.
      loadDefaultLibraries(0);
      loadDefaultLibraries(2);
      loadDefaultLibraries(1);
   }
   /**
    * <p>
    * Loads default libraries for specified library type from current catalog
    * root
    * <p>
    * Directory structure : name -> version -> content -> jar (loaded)
    * 
    * @throws IOException
    * @see #getLibLocation 
    * @see #loadDefaultLibraries 
    */
   public void loadDefaultLibraries(int libType) throws IOException, OiscuTextException
   {
      String sCatalogLocation = null;
      // An unknown code leaves the location null, which the overload below treats as nothing to
      // load.
      switch (libType)
      {
         case 0:
            sCatalogLocation = m_sActionCatalogLocation;
            break;
         case 2:
            sCatalogLocation = m_sDilaogCatalogLocation;
            break;
         case 1:
            sCatalogLocation = m_sQueryCatalogLocation;
            break;
         default:
            break;
      }
      loadDefaultLibraries(sCatalogLocation,libType);

   }
   // CHECKSTYLE:OFF
   public void loadDefaultLibraries(String location, int libType)
      throws IOException, OiscuTextException
   {
      // A null or empty root is a no-op.
      if ((location==null)||(location.length()==0))
         return;
      String sCatalogLocation = null;
      File fCatLoc = new File(location);
      // list() returns null for a path that is not a readable directory, which is how every level
      // below skips plain files and missing folders.
      String libs[] = fCatLoc.list();
      if (libs != null)
      {
         // First level: one folder per library name.
         for (int i = 0; i < libs.length; i++)
         {
            // lib name
            File fLibLoc = new File(fCatLoc.getCanonicalPath() + "/"
                  + libs[i]);
            String libVer[] = fLibLoc.list();
            if (libVer != null)
            {
               // Second level: one folder per version of that library.
               for (int l = 0; l < libVer.length; l++)
               {
                  // lib version
                  File fLibVerLoc = new File(fLibLoc.getCanonicalPath()
                        + "/" + libVer[l]);
                  String libVersCtn[] = fLibVerLoc.list();
                  if (libVersCtn != null)
                  {
                     // Third level: content folders, such as the numbered ones getLibImportDir
                     // hands out.
                     for (int j = 0; j < libVersCtn.length; j++)
                     {
                        // folder with jar(s)
                        File fLibVerCntLoc = new File(fLibVerLoc
                              .getCanonicalPath()
                              + "/" + libVersCtn[j]);
                        String libVersCtnJars[] = fLibVerCntLoc.list();
                        if (libVersCtnJars != null)
                        {
                           File fLibFile = null;
                           // Fourth level: every regular file is offered to addItem whatever its
                           // name, and getLibLoader then rejects names not ending in 'jar' with an
                           // OiscuTextException; a typical accepted path is
                           // <root>/Foo/1.0/0/foo.jar.
                           for (int k = 0; k < libVersCtnJars.length; k++)
                           {
                              fLibFile = new File(fLibVerCntLoc
                                    .getCanonicalPath()
                                    + "/" + libVersCtnJars[k]);
                              if (fLibFile.isFile())
                              {
                                 // The canonical content folder plus the entry name form the path
                                 // handed to addItem.
                                 this.addItem(
                                       libType,
                                       fLibVerCntLoc
                                             .getCanonicalPath()
                                             + "/"
                                             + libVersCtnJars[k],
                                       false); // add lib from jar
                              }
                           }

                        }
                     }
                  }
               }
            }
         }
      }

   }

   // CHECKSTYLE:ON
   /**
    * Creates a loader of the given library type for the jar at
    * <code>sJarLoc</code>
    * 
    * @param libType
    *           expected library type
    * @param sJarLoc
    *           location of the archive (jar) file
    */
   public static OiisLibraryLoader getLibLoader(int libType, String sJarLoc)
         throws IOException, OiscuTextException
   {
      File jJarFile = new File(sJarLoc);
      // The name test is endsWith("jar"), so 'foo.jar' passes; a path that doesn't exist isn't a
      // directory either, so it passes here and is reported as not found just below.
      if (jJarFile.getName().endsWith("jar") && !jJarFile.isDirectory())
      {
         if (!jJarFile.exists())
         {
            Object[] params = {sJarLoc};
            throw new OiscuTextException("S_IO_EXCEPTION_FILE_NOT_FOUND", params);
         }
         // Loaders are always given forward-slash paths.
         sJarLoc = sJarLoc.replace('\\', '/');
         OiisLibraryLoader oLoader = null;
         try
         {
            // libType picks the loader class: 2 dialog, 0 action, 1 query.
            if (libType == 2)
            {
               oLoader = new OiisDialogLibLoader(sJarLoc);
            }
            if (libType == 0)
            {
               oLoader = new OiisActionLibLoader(sJarLoc);
            }
            if (libType == 1)
            {
               oLoader = new OiisQueryLibLoader(sJarLoc);
            }
         }
         catch (ZipException e)
         {
            OiscuDebug.print("Exception occured while loading library " + sJarLoc);
            OiscuDebug.print(e.getMessage());
            String [] params = new String[1];
            params[0] = getTypeToString(libType);
            throw new OiscuTextException("S_INCOMPATIBLE_LIBRARY", params);
         }
         catch (IOException e)
         {
            OiscuDebug.print("Exception occured while loading library " + sJarLoc);
            OiscuDebug.print(e.getMessage());
            String [] params = new String[1];
            params[0] = getTypeToString(libType);
            throw new OiscuTextException("S_INCOMPATIBLE_LIBRARY", params);
         }
         // A jar that opens but whose table declares another type is refused with both type names,
         // for example a dialog jar requested as an action library.
         if (oLoader.getLibraryMap().getLibType() != libType)
         {
            String [] params = new String[2];
            params[0] = getTypeToString(libType);
            params[1] = getTypeToString(oLoader.getLibraryMap().getLibType());
            throw new OiscuTextException("S_INCOMPATIBLE_LIBRARY1", params);
         }
         return oLoader;
      }
      // Directories and names not ending in 'jar' end up here.
      Object[] params = {sJarLoc};
      throw new OiscuTextException("S_IILEGALFILENAME", params);
   }

   /**
    * Creates a generic loader for the jar at <code>sJarLoc</code>
    * 
    * @param sJarLoc
    *           location of the archive (jar) file
    */
   public static OiisLibraryLoader getLibLoader(String sJarLoc)
         throws IOException, OiscuTextException
   {
      File jJarFile = new File(sJarLoc);
      if (jJarFile.getName().endsWith("jar") && !jJarFile.isDirectory())
      {
         if (!jJarFile.exists())
         {
            Object[] params = {sJarLoc};
            throw new OiscuTextException("S_IO_EXCEPTION_FILE_NOT_FOUND", params);
         }
         sJarLoc = sJarLoc.replace('\\', '/');
         OiisLibraryLoader oLibLoader = null;
         try
         {
            // The base loader opens the jar without a type in mind; the type is then read from its
            // table.
            oLibLoader = new OiisLibraryLoader(sJarLoc);
         }
         catch (IOException e)
         {
            String [] params = new String[1];
            params[0] = sJarLoc;
            throw new OiscuTextException("S_INCOMPATIBLE_LIBRARY2", params);
         }
         int iLibType = oLibLoader.getLibraryMap().getLibType();
         // Only the three known type codes are accepted.
         if (iLibType != 2 && iLibType != 0 && iLibType != 1)
         {
            String [] params = new String[2];
            params[0] = getTypeToString(iLibType);
            params[1] = getTypeToString(oLibLoader.getLibraryMap().getLibType());
            throw new OiscuTextException("S_INCOMPATIBLE_LIBRARY1", params);
         }
         return oLibLoader;
      }
      Object[] params = {sJarLoc};
      throw new OiscuTextException("S_IILEGALFILENAME", params);
   }

   /**
    * Returns the first not yet existing numbered directory below
    * name/version of the library in the catalog
    */
   private File getLibImportDir(int libType, OiiiLibraryID oiLid)
   {
      // Suffix of the numbered content folder, probed upward from 0.
      int runningCount = 0;
      String sAbsLibDirLoc = null;
      // The type's root plus the library name forms the base path.
      switch (libType)
      {
         case 0:
            sAbsLibDirLoc = m_sActionCatalogLocation + "/" + oiLid.getName();
            break;
         case 1:
            sAbsLibDirLoc = m_sQueryCatalogLocation + "/" + oiLid.getName();
            break;
         case 2:
            sAbsLibDirLoc = m_sDilaogCatalogLocation + "/" + oiLid.getName();
            break;
         default:
            break;
      }
      sAbsLibDirLoc = sAbsLibDirLoc.replace('\\', '/');
      // Probes <root>/<name>/<version>/0, /1 and so on, returning the first that doesn't exist:
      // with 0 and 1 present for Foo 1.0 the result ends in Foo/1.0/2; the folder is not created
      // here.
      while (true)
      {
         String dirName = sAbsLibDirLoc + "/" + oiLid.getVersion() + "/"
               + runningCount;
         File fdirName = new File(dirName);
         if (!fdirName.exists())
         {
            // Returned as an absolute path with platform separators.
            String sDirname = fdirName.getAbsolutePath();
            sDirname = sDirname.replace('/', File.separatorChar);
            return new File(sDirname);
         }
         runningCount++;
      }
   }

   /**
    * add one item (if it is geneuine library item...)
    * 
    * @param sJarLoc
    *           location of the archive (jar) file
    */
   public OiiiLibraryID addItem(int libType, String sJarLoc)
         throws OiscuTextException
   {
      // Same as the three-argument form with bImport true.
      return addItem(libType, sJarLoc, true);
   }

   /**
     *Add item to global and specific catalog
     * @param libType int represents type of lib
     * @param sJarLoc String location
     * @param bImport boolean if true import item
     */
   public OiiiLibraryID addItem(int libType, String sJarLoc, boolean bImport)
         throws OiscuTextException
   {
      OiiiLibraryID oiLid = null;
      try
      {
         // A relative path is resolved against the working directory, then written with '/'.
         File fJarFile = new File(sJarLoc);

         sJarLoc = fJarFile.getAbsolutePath();

         sJarLoc = sJarLoc.replace('\\', '/');
         // getLibLoader checks the jar name, that the file exists, and that the jar's table type
         // equals libType.
         OiisLibraryLoader oLibLoader = getLibLoader(libType,sJarLoc);

         OiilLibElemTable table = oLibLoader.getLibraryMap();

         // These casts only check the table's class: a table of the wrong class throws
         // ClassCastException, reported below as S_INCOMPATIBLE_LIBRARY, and query tables are
         // checked against OiilActionTable as well.
         if (libType == 2)
         {
            OiilDialogTable dialogTable = (OiilDialogTable) table;
         }
         else if (libType == 0 || 
        		  libType == 1)
         {
            OiilActionTable actionTable = (OiilActionTable) table;
         }
         oiLid = table.getLibraryID();
         String sJarDest;
         // The platform-separator form becomes the new item's location, and the '/' form is
         // recorded as its source location further down.
         sJarDest = sJarLoc.replace('/', File.separatorChar);
         OiscfCatalogItem item = null;
         try {
            // getItem(oiLid, libType) returns null on a miss instead of throwing, and matches with
            // equalsWithMinPlatSet within this type's list.
            item = getItem(oiLid, libType);
            // An ID already listed keeps its existing item untouched; only the
            // S_REPLACE_EXISTING_LIBRARY message goes to the debug log and to standard error.
            if (item != null)
            {
               // item already exists
               String [] args = {sJarLoc};
               String sMsg = MessageFormat.format(OisrbResourceLoader.
                     getString("S_REPLACE_EXISTING_LIBRARY"),args);
               OiscuDebug.print(sMsg);
               System.err.println(sMsg);
            }
         }
         catch (OiscuNoSuchObjectException e)
         {
         }
         
         if (item == null)
         {
            item = new OiscfCatalogItem(oLibLoader, sJarDest);

            if (item != null)
            {
               // The new item is appended to the list of its type.
               switch (libType)
               {
                  case 0:
                     {
                     m_oActionLibItems.addElement(item);
                     break;
                  }
                  case 1:
                     {
                     m_oQueryLibItems.addElement(item);
                     break;
                  }
                  case 2:
                     {
                     m_oDiloagLibItems.addElement(item);
                     break;
                  }
                  default:
                     break;
               }

               // The item records the '/' path it came from, which getJarLoc later returns, and
               // then loads its loader for this type.
               item.setLibSourceLoc(sJarLoc);

               item.loadLibraryLoader(libType);
            }
         }
      }
      catch (IOException e)
      {
         OiscuDebug.log(e);
      }
      catch (OiscuCannotAddException e)
      {
         OiscuDebug.log(e);
         throw new OiscuTextException("S_DUPLICATE_LIBRARY");
      }
      // wrong type of library specified
      catch (ClassCastException e)
      {
         String [] params = new String[1];
         params[0] = getTypeToString(libType);
         throw new OiscuTextException("S_INCOMPATIBLE_LIBRARY", params);           
      }
      // The returned ID is the one read from the jar's table, whether a new item was added or an
      // existing one kept.
      OiscuDebug.print("Adding Library " + oiLid.getName() + " version " + 
            oiLid.getVersion().getVerString() + " to Catalog from location " + 
            sJarLoc + ".");
      return oiLid;
   }

   public OiiiLibraryID addItem(String sJarLoc) throws OiscuTextException
   {
      // Same as the two-argument form with bImport true.
      return addItem(sJarLoc, true);
   }

   public OiiiLibraryID addItem(String sJarLoc, boolean bImport)
         throws OiscuTextException
   {
      OiiiLibraryID oiLid = null;
      try
      {
         File fJarFile = new File(sJarLoc);
         // Canonical path, then a generic loader used only to learn the type from its table; the
         // typed addItem builds its own loader afterwards.
         sJarLoc = fJarFile.getCanonicalPath();
         sJarLoc = sJarLoc.replace('\\', '/');
   
         OiisLibraryLoader oLibLoader = getLibLoader(sJarLoc);

         return addItem(oLibLoader.getLibraryMap().getLibType(), sJarLoc, bImport);
      }
      catch (IOException e)
      {
         // Failures that surface as IOException are logged and give null.
         OiscuDebug.log(e);
      }
      return null;
   }

   /**
    * Just a simple native implementation of file copying.
    * 
    * @param from
    *           source
    * @param to
    *           target
    * @throws OiscuTextException 
    */
   private void copyFile(String from, String to) throws IOException, OiscuTextException
   {
      // Both paths are brought to platform separators so the comparison below sees one style.
      from = from.replace('/', File.separatorChar);
      from = from.replace('\\', File.separatorChar);
      to = to.replace('/', File.separatorChar);
      to = to.replace('\\', File.separatorChar);
      // Copying a file onto itself is refused before any stream opens, since opening the target
      // for output would empty the source first; case is ignored, so paths differing only in case
      // count as the same.
      if (from.equalsIgnoreCase(to)) {
          throw new OiscuTextException("S_ACATALOG_IMPORTING_ALREADY_IMPORTED_LIB");

      }
      FileInputStream fis = new FileInputStream(from);
      FileOutputStream fos = new FileOutputStream(to);
      BufferedInputStream bis = new BufferedInputStream(fis);
      BufferedOutputStream bos = new BufferedOutputStream(fos);
      // Copies in 512-byte chunks; read returns -1 at end of file, and each write covers only the
      // bytes actually read.
      byte buffer[] = new byte[512];
      int byteRead;
      while ((byteRead = bis.read(buffer, 0, buffer.length)) != -1)
      {
         // Write bytes in, exit on -1
         bos.write(buffer, 0, byteRead);
      }
      // The buffered output is flushed and closed before the underlying streams are closed.
      bos.flush();
      bos.close();
      bis.close();
      fos.close();
      fis.close();
   }

   /**
    * Private utility conveneience method, while adding items
    * 
    * @param sFilePath
    *           <code>String</code> representing a file path
    * @return <code>String</code> extracted filename
    */
   private static String extractFilename(String sFilePath)
   {
      String sFilename = new String();
      // Separators are normalized only to find the last one; replace maps one char to one char, so
      // the offset also holds in the original string the result is cut from: 'a/b\foo.jar' gives
      // 'foo.jar'.
      sFilename = sFilePath.replace('/', File.separatorChar);
      sFilename = sFilename.replace('\\', File.separatorChar);

      int offset = sFilename.lastIndexOf(File.separator);
      // With no separator the whole input is the file name.
      if (offset == -1)
      {
         sFilename = sFilePath;
      }
      else
      {
         sFilename = new String(sFilePath.substring(offset + 1));
      }
      return sFilename;
   }
   
   /**
    * Private utility conveneience method, while extracting parent directory.
    * 
    * @param sFilePath
    *           <code>String</code> representing a file path
    * @return <code>String</code> extracted dirname
    */
   private static String extractFilepath(String sFilePath)
   {
      String sFilename = new String();
      sFilename = sFilePath.replace('/', File.separatorChar);
      sFilename = sFilename.replace('\\', File.separatorChar);
      // Example: '/cat/Foo/1.0/0/foo.jar' gives '/cat/Foo/1.0/0', and remove applies this again
      // and again to climb from a jar to its name folder; with no separator the input comes back
      // unchanged.
      int offset = sFilename.lastIndexOf(File.separator);
      if (offset == -1)
      {
         sFilename = sFilePath;
      }
      else
      {
         sFilename = new String(sFilePath.substring(0, offset));
      }

      return sFilename;
   }

//CHECKSTYLE:OFF

   /**
    * Removes a library from the catalog, optionally also physically
    * 
    * @param libID
    *           <code>OiiiLibraryID</code> to remove
    * @throws OiscuNoSuchObjectException
    *            when the library could not be found
    */
   public void remove(OiiiLibraryID libID, boolean bRemPhysically)
         throws OiscuNoSuchObjectException
   {
      // getItem searches all three lists and throws OiscuNoSuchObjectException for an unknown ID
      // before anything is removed.
      OiscfCatalogItem catItem = getItem(libID);
      OiscuUniqueVector toRemoveFrom = null;
      String libLocation=null;
      
      OiscuDebug.print("Removing Library " + libID.getName() + " version " 
            + libID.getVersion().getVerString() + " from catalog");
      
      // The list that holds the item decides which catalog root its location is resolved against.
      if (m_oDiloagLibItems.contains(catItem))
      {
         libLocation = m_sDilaogCatalogLocation;
         toRemoveFrom = m_oDiloagLibItems;
      }
      else if (m_oActionLibItems.contains(catItem))
      {
         libLocation = m_sActionCatalogLocation;
         toRemoveFrom = m_oActionLibItems;
      }
      else if (m_oQueryLibItems.contains(catItem))
      {
         libLocation = m_sQueryCatalogLocation;
         toRemoveFrom = m_oQueryLibItems;
      }
      if (toRemoveFrom == null)
         return;

      // Files are deleted only when asked for and while OiscuDebug.s_debug is off; in debug mode
      // the entry is still dropped from the list.
      if (bRemPhysically && !OiscuDebug.s_debug)
      {
        // Remove the jar and its content, version and name directories
        String sJarFile = libLocation + "/" + catItem.getLocation();
        sJarFile = sJarFile.replace('/',File.separatorChar);
        File fJarFile = new File(sJarFile);
        // Deletes the jar, then its content, version and name folders, e.g. .../Foo/1.0/0/foo.jar,
        // then 0, 1.0 and Foo; File.delete fails on a non-empty folder and its result is ignored,
        // so folders still holding other versions or content survive.
        fJarFile.delete();
        sJarFile = extractFilepath(sJarFile);
        fJarFile = new File(sJarFile);
        fJarFile.delete();
        sJarFile = extractFilepath(sJarFile);
        fJarFile = new File(sJarFile);
        fJarFile.delete();
        sJarFile = extractFilepath(sJarFile);
        fJarFile = new File(sJarFile);
        fJarFile.delete();
   
      }

      // The entry leaves the list whether or not the file deletions worked.
      toRemoveFrom.removeElement(catItem);

   }

   /**
     *Get available library ID
     *
     * @param oLibID library ID to query
     * @param libType int lib type
     */
   public OiiiLibraryID getAvailableLibrary(OiiiLibraryID oLibID, int libType )
   {
      // A null ID comes straight back as null.
      if (oLibID == null)
         return oLibID;
      OiscuUniqueVector items = getLibItems(libType);
      int size = items.size();
      OiiiLibraryID lid = null;
      for (int i = 0; i < size; i++)
      {
         lid = ((OiscfCatalogItem) items.elementAt(i)).getID();
         // Name and version must match while other parts of the ID may differ, and the catalog's
         // own ID object is returned; without a match the argument comes back itself, so a miss is
         // not signalled by null.
         if ((lid.getName().equals(oLibID.getName())) && (oLibID.getVersion().equals(lid.getVersion())))
         {
            //we have been found!
            return lid;
         }
      }
      return oLibID;
   }
   /**
    * Get library ID from the catalog by name
    * 
    * @param sLibName
    *           <code>String</code> name of library
    * @return <code>OiiiLibraryID</code> of found library
    */
   public OiiiLibraryID getLibraryID(String sLibName, int libType)
   {
      OiscuUniqueVector items = getLibItems(libType);
      int size = items.size();
      OiiiLibraryID lid = null;

      // The first item in list order with the name wins and versions are not compared, so with Foo
      // 1.0 listed before Foo 2.0 the 1.0 ID is returned; getHighestLibID picks by version.
      for (int i = 0; i < size; i++)
      {
         lid = ((OiscfCatalogItem) items.elementAt(i)).getID();
         if (lid.getName().equals(sLibName))
         {
            return lid;
         }
      }

      return null;
   }
   /**
    * Get library ID from the catalog by name
    * 
    * @param sLibName
    *           <code>String</code> name of library
    * @return <code>OiiiLibraryID</code> of found library
    */
   public OiiiLibraryID getLibraryID(String sLibName)
   {
      // Searches dialog, then action, then query, returning the first name match in that order.
      int size = m_oDiloagLibItems.size();
      OiiiLibraryID lid = null;
      
      for (int i = 0; i < size; i++)
      {
         lid = ((OiscfCatalogItem) m_oDiloagLibItems.elementAt(i))
               .getID();
         if (lid.getName().equals(sLibName))
         {
            return lid;
         }
      }
      
      size = m_oActionLibItems.size();
      lid = null;
      
      for (int i = 0; i < size; i++)
      {
         lid = ((OiscfCatalogItem) m_oActionLibItems.elementAt(i))
               .getID();
         if (lid.getName().equals(sLibName))
         {
            return lid;
         }
      }
      
      size = m_oQueryLibItems.size();
      lid = null;
      
      for (int i = 0; i < size; i++)
      {
         lid = ((OiscfCatalogItem) m_oQueryLibItems.elementAt(i))
               .getID();
         if (lid.getName().equals(sLibName))
         {
            return lid;
         }
      }
      
      return null;
   }
 
   /**
     *  get the list of available libraries
     */
    public Enumeration getLibs(int libType) 
    {
      // Enumerates this type's items through OiscfTableEnumerator over the list's toVector()
      // result.
      return new OiscfTableEnumerator(getLibItems(libType).toVector());

    }
   /**
     *  get library at position i
     */
    public OiilLibElemTable getLibAt(int libType,int i)
    {
        // Returns the table of the i-th item of this type in list order.
        return ((OiscfCatalogItem)getLibItems(libType).elementAt(i)).getLoader().getLibraryMap(); 
    }
   /**
    * Note! This returns the copy of the catalog vector
    * 
    * @return catalog vector
    */
   public Enumeration getQueryLibs()
   {
      // Enumerates the query items through OiscfTableEnumerator.
      return new OiscfTableEnumerator(m_oQueryLibItems.toVector());
   }

  /**
     *  get library at position i
     */
    public OiilLibElemTable getQueryLibAt(int i) 
    {
        // Table of the i-th query item.
        return ((OiscfCatalogItem)m_oQueryLibItems.elementAt(i)).getLoader().getLibraryMap();

    }

   /**
    * Get an enumeration of available libs
    * 
    * @return enumeration of def libs
    */
   public Enumeration getActionLibs()
   {
      // Enumerates the action items through OiscfTableEnumerator.
      return new OiscfTableEnumerator(m_oActionLibItems.toVector());
   }
   /**
     *  get library at position i
     */
    public OiilLibElemTable getActionLibAt(int i) 
    {
        // Table of the i-th action item.
        return ((OiscfCatalogItem)m_oActionLibItems.elementAt(i)).getLoader().getLibraryMap(); 

    }
   /**
    * Get an enumeration of available libs
    * 
    * @return enumeration of def libs
    */
   public Enumeration getDialogLibs()
   {
      // Enumerates the dialog items through OiscfTableEnumerator.
      return new OiscfTableEnumerator(m_oDiloagLibItems.toVector());
   }
   /**
     *  get library at position i
     */
    public OiilLibElemTable getDialogLibAt(int i) 
    {
        // Table of the i-th dialog item.
        return ((OiscfCatalogItem)m_oDiloagLibItems.elementAt(i)).getLoader().getLibraryMap(); 

    }
   /**
    * support method for finding the compatible items in the catalog
    * 
    * @param lid
    * @return
    */
   public OiilLibElemTable getCompatibleCatalogItem(OiiiLibraryID lid,
         int libType)
   {
      OiscuUniqueVector items = null;
      switch (libType)
      {
         case 0:
            items = m_oActionLibItems;
            break;
         case 1:
            items = m_oQueryLibItems;
            break;
         case 2:
            items = m_oDiloagLibItems;
            break;
         default:
            break;
      }
      // Takes the first item whose own ID reports isCompatible with lid, not the highest version;
      // null when none match.
      for (int i = 0; i < items.size(); i++)
      {
         OiscfCatalogItem item = (OiscfCatalogItem) items.elementAt(i);
         if (item.getID().isCompatible(lid))
         {
            return item.getLoader().getLibraryMap();
         }
      }
      return null;
   }

   /**
    * support method for finding the compatible items in the catalog
    * 
    * @param lid
    * @return
    */
   public OiilLibElemTable getCompatibleCatalogItem(OiiiLibraryID lid)
   {
      // Searches action, dialog, then query, a different order from getItem(OiiiLibraryID), which
      // starts with dialog.
      int size = m_oActionLibItems.size();
      for (int i = 0; i < m_oActionLibItems.size(); i++)
      {
         OiscfCatalogItem item = (OiscfCatalogItem) m_oActionLibItems
               .elementAt(i);
         if (item.getID().isCompatible(lid))
         {
            return item.getLoader().getLibraryMap();
         }
      }

      size = m_oDiloagLibItems.size();
      for (int i = 0; i < m_oDiloagLibItems.size(); i++)
      {
         OiscfCatalogItem item = (OiscfCatalogItem) m_oDiloagLibItems
               .elementAt(i);
         if (item.getID().isCompatible(lid))
         {
            return item.getLoader().getLibraryMap();
         }
      }

      size = m_oQueryLibItems.size();
      for (int i = 0; i < m_oQueryLibItems.size(); i++)
      {
         OiscfCatalogItem item = (OiscfCatalogItem) m_oQueryLibItems
               .elementAt(i);
         if (item.getID().isCompatible(lid))
         {
            return item.getLoader().getLibraryMap();
         }
      }

      return null;
   }

   /**
    * Return the jar file name of provided lib
    * 
    * @param lid
    *           <code>OiiiLibraryID</code> of which jar name is required
    */
   public String getJarName(OiiiLibraryID lid, int libType)
         throws OiscuNoSuchObjectException
   {
      // Only the last path component of the item's stored location is returned, e.g. 'foo.jar'.
      OiscfCatalogItem catItem = getItem(lid, libType);
      File sJarFile = new File(catItem.getLocation());
      return sJarFile.getName();
   }
   
   /**
    * Return the jar file name of provided lib
    * 
    * @param lid
    *           <code>OiiiLibraryID</code> of which jar name is required
    */
   public String getJarName(OiiiLibraryID lid)
         throws OiscuNoSuchObjectException
   {
      OiscfCatalogItem catItem = getItem(lid);
      File sJarFile = new File(catItem.getLocation());
      return sJarFile.getName();
   }
   /**
    * Return the jar file location in the catalog
    * 
    * @param lid
    *           <code>OiiiLibraryID</code> of which jar location is required
    */
   public String getJarLocation(OiiiLibraryID lid, int libType)
   							throws OiscuNoSuchObjectException
   {
	   OiscfCatalogItem catItem = getItem(lid, libType);
	   
	   if ( catItem != null) 
	   { 
		   // The type's catalog root prefixes the item location, and a separator is inserted
		   // unless the location already starts with File.separator.
		   String libLocation = this.getLibLocation(libType);
		   
		   if (catItem.getLocation().startsWith(File.separator))
		   {
			   libLocation = libLocation + catItem.getLocation();
		   } else
		   {
			   libLocation = libLocation + File.separator + catItem.getLocation();
		   }
		   return libLocation;
	   } 	   
	   return null;
   }

   public String getJarLoc(OiiiLibraryID lid, int libType)
							throws OiscuNoSuchObjectException
   {
	   
	   OiscfCatalogItem catItem = getItem(lid, libType);
	   
	   if ( catItem != null) 
	   { 
		   // The path addItem recorded with setLibSourceLoc, in '/' form, rather than a path under
		   // the catalog root.
		   return catItem.getLibSourceLoc();
	   }
	   
	   return null;
   }
   
   /**
    * Return the jar file location in the catalog
    * 
    * @param lid
    *           <code>OiiiLibraryID</code> of which jar location is required
    */
   public String getJarLocation(OiiiLibraryID lid)
							throws OiscuNoSuchObjectException
   {
	   OiscfCatalogItem catItem = getItem(lid);
	   
	   if ( catItem != null) 
	   { 
		   String libLocation = null;
		   
		   // The root comes from whichever list holds the item, checked dialog, action, query.
		   if (m_oDiloagLibItems.contains(catItem))
		      {
		         libLocation = m_sDilaogCatalogLocation;
		      }
		      else if (m_oActionLibItems.contains(catItem))
		      {
		         libLocation = m_sActionCatalogLocation;
		      }
		      else if (m_oQueryLibItems.contains(catItem))
		      {
		         libLocation = m_sQueryCatalogLocation;
		      }
           
		   // Here the test is for a leading '/', not File.separator.
		   if (catItem.getLocation().startsWith("/"))
		   {
			   libLocation = libLocation + catItem.getLocation();
		   } else
		   {
			   libLocation = libLocation + File.separator + catItem.getLocation();
		   }
            
		   return libLocation;
	   } 	   
	   
	   return null;	   
   }
   /**
    * return the size of the catalog
    */
   public int getActionCatalogSize()
   {
      return m_oActionLibItems.size();
   }

   /**
    * return the size of the catalog
    */
   public int getDialogCatalogSize()
   {
      return m_oDiloagLibItems.size();
   }

   /**
    * return the size of the catalog
    */
   public int getQueryCatalogSize()
   {
      return m_oQueryLibItems.size();
   }

   /**
    * return the size of the catalog
    */
   public int getSize()
   {
      // Total across the three lists.
      return m_oQueryLibItems.size() + m_oDiloagLibItems.size()
            + m_oActionLibItems.size();
   }
   
   public Object[] getAllDialogInstancesAt(int index)
         throws OiscuNoSuchObjectException
   {
      // The index counts within the dialog list only.
      return getInstances((OiscfCatalogItem) m_oDiloagLibItems.elementAt(index));
   }

   public Object[] getAllDialogInstancesOf(OiilLibElemTable table)
         throws OiscuNoSuchObjectException
   {
      int size = m_oDiloagLibItems.size();
      for (int i = 0; i < size; i++)
      {
         // The first dialog item whose loader's table equals the given table is used; null when
         // none does.
         if (table.equals(((OiscfCatalogItem) m_oDiloagLibItems
               .elementAt(i)).getLoader().getLibraryMap()))
         {
            return getInstances((OiscfCatalogItem) m_oDiloagLibItems
                  .elementAt(i));
         }

      }
      return null;
   }

   public Object[] getAllDialogInstancesOf(OiiiLibraryID libID)
         throws OiscuNoSuchObjectException
   {
      int size = m_oDiloagLibItems.size();
      for (int i = 0; i < size; i++)
      {
         // Matched with equals on the table's library ID, not with the equalsWithMinPlatSet test
         // getItem uses.
         if (libID.equals(((OiscfCatalogItem) m_oDiloagLibItems.elementAt(i))
               .getLoader().getLibraryMap().getLibraryID()))
         {
            return getInstances((OiscfCatalogItem) m_oDiloagLibItems
                  .elementAt(i));
         }
      }
      return null;
   }

   public Object getDialogInstance(OiiiLibraryID libID, String itemName)
         throws OiscuNoSuchObjectException
   {
      int size = m_oDiloagLibItems.size();
      for (int i = 0; i < size; i++)
      {
         if (libID.equals(((OiscfCatalogItem) m_oDiloagLibItems.elementAt(i))
               .getLoader().getLibraryMap().getLibraryID()))
         {

            // Only the first matching item is tried; null when no dialog item has this ID or the
            // element yields no instance.
            return getInstance((OiscfCatalogItem) m_oDiloagLibItems
                  .elementAt(i), itemName);
         }
      }
      return null;
   }

   public OiilLibElemInfo getElementInfo(OiiiLibraryID lid, int libType, String itemName)
   {
      OiilLibElemTable eTable = null;
      try
      {
         // getItem(lid, libType) returns null on a miss, so the call on its result can throw
         // NullPointerException; because the finally block returns while eTable is still null,
         // that or any other exception from the lookup is discarded and the method returns null.
         eTable = getItem(lid,libType).getLoader().getLibraryMap();
      }
      catch (OiscuNoSuchObjectException e)
      {
      }
      finally
      {
         if (eTable == null) return null;
      }
      // Action tables, which in addItem also cover query libraries, are searched by internal name;
      // both instanceof tests run, so a table of neither class gives null.
      if (eTable instanceof OiilActionTable)
      {
         OiilActionTable table = (OiilActionTable) eTable;
         Enumeration action = table.getAllActionElements();
         while (action.hasMoreElements())
         {
            OiilActionInfo aInfo = (OiilActionInfo) action.nextElement();
            if (aInfo.getInternalName().equals(itemName)) return aInfo;
         }
      }
      // Dialog tables are searched by internal name through their dialog info list.
      if (eTable instanceof OiilDialogTable)
      {
         OiilDialogTable table1 = (OiilDialogTable) eTable;
         Enumeration dialog = table1.getDialogInfoList();
         while (dialog.hasMoreElements())
         {
            OiilDialogInfo dlgInfo = (OiilDialogInfo) dialog.nextElement();
            if (dlgInfo.getInternalName().equals(itemName)) return dlgInfo;
         }
      }
      return null;
   }

   public OiilLibElemInfo getElementInfo(OiiiLibraryID lid, String itemName)
   {
      OiilLibElemTable eTable = null;
      try
      {
         // Same as above, but the ID is looked up across all three lists.
         eTable = getItem(lid).getLoader().getLibraryMap();
      }
      catch (OiscuNoSuchObjectException e)
      {
      }
      finally
      {
         if (eTable == null) return null;
      }
      if (eTable instanceof OiilActionTable)
      {
         OiilActionTable table = (OiilActionTable) eTable;
         Enumeration action = table.getAllActionElements();
         while (action.hasMoreElements())
         {
            OiilActionInfo aInfo = (OiilActionInfo) action.nextElement();
            if (aInfo.getInternalName().equals(itemName)) return aInfo;
         }
      }
      if (eTable instanceof OiilDialogTable)
      {
         OiilDialogTable table1 = (OiilDialogTable) eTable;
         Enumeration dialog = table1.getDialogInfoList();
         while (dialog.hasMoreElements())
         {
            OiilDialogInfo dlgInfo = (OiilDialogInfo) dialog.nextElement();
            if (dlgInfo.getInternalName().equals(itemName)) return dlgInfo;
         }
      }
      return null;		
   }
   
   public OiilLibElemInfo getCompatibleElementInfo(OiiiLibraryID lid, String itemName)
   {
      // Only action tables are searched, so a compatible dialog library yields null.
      OiilLibElemTable eTable = getCompatibleCatalogItem(lid);
      if (eTable == null) return null;
      if (eTable instanceof OiilActionTable)
      {
         OiilActionTable table = (OiilActionTable) eTable;
         Enumeration action = table.getAllActionElements();
         while (action.hasMoreElements())
         {
            OiilActionInfo aInfo = (OiilActionInfo) action.nextElement();
            if (aInfo.getInternalName().equals(itemName)) return aInfo;
         }
      }
      return null;		
   }
   
   private Object getInstance(OiscfCatalogItem catalogItem, String itemName)
         throws OiscuNoSuchObjectException
   {
      OiilLibElemInfo info;
      OiisDialogLibLoader classLoader;
      OiilLibElemTable table = catalogItem.getLoader().getLibraryMap();
      // The element is looked up by name in the item's table, and only dialog entries produce an
      // object.
      info = table.getTableElement(itemName);
      if (info instanceof OiilDialogInfo)
      {
         OiilDialogInfo dialogInfo = (OiilDialogInfo) info;
         // The item's loader is cast to the dialog loader, so this path expects a dialog library.
         classLoader = (OiisDialogLibLoader) catalogItem.getLoader();
         try
         {
            return classLoader.getDialog(dialogInfo.getDialogClassName());
             
         }
         catch (ClassNotFoundException e)
         {
            // Reflection failures are logged and the method falls through to null.
            OiscuDebug.log(e);
         }
         catch (InstantiationException e)
         {
            OiscuDebug.log(e);
         }
         catch (IllegalAccessException e)
         {
            OiscuDebug.log(e);
         }
      }
      return null;
   }

   private Object[] getInstances(OiscfCatalogItem catalogItem)
            throws OiscuNoSuchObjectException
   {
      OiilLibElemInfo info;
      OiisDialogLibLoader classLoader;
      OiilLibElemTable table = catalogItem.getLoader().getLibraryMap();

      // The array is sized to the table so that slot i matches the i-th element enumerated.
      Object[] instances = new Object[table.getTableSize()];
      int i = 0;
      for (Enumeration allElements = table.getAllElements(); allElements
            .hasMoreElements();)
      {
         info = (OiilLibElemInfo) allElements.nextElement();
         if (info instanceof OiilDialogInfo)
         {
            OiilDialogInfo dialogInfo = (OiilDialogInfo) info;
            classLoader = (OiisDialogLibLoader) catalogItem.getLoader();
            try
            {
               instances[i] = classLoader.getDialog(dialogInfo.getDialogClassName());
               
            }
            catch (ClassNotFoundException e)
            {
               OiscuDebug.log(e);
            }
            catch (InstantiationException e)
            {
               OiscuDebug.log(e);
            }
            catch (IllegalAccessException e)
            {
               OiscuDebug.log(e);
            }
         }
         // The index advances for every element, dialog or not, so slots for non-dialog entries
         // and failed instantiations stay null: with three elements where the second fails, the
         // result is [dialog0, null, dialog2].
         i++;
      }
      return instances;
   }

   /**
    * Verifies the present state of the catalog
    * 
    * @see #verify(OiscsInstallComponent, int, OiscgIMessageListener, int[])
    */
   public void verify(Object oHint, OiscgIMessageListener ml, int[] aiFdbk)
   {
      // The hint must be an OiscsInstallComponent; anything else throws ClassCastException.
      OiscsInstallComponent oComponent = (OiscsInstallComponent) oHint;
      Vector vRefferedLibs = null;

      // Checks dialog, action, then query libraries.
      verify(oComponent, 2, ml, aiFdbk);
      verify(oComponent, 0, ml, aiFdbk);
      verify(oComponent, 1, ml, aiFdbk);

   }

   /**
    * @param oComponent
    * @param libType
    * @param ml
    * @param aiFdbk
    */
   private void verify(OiscsInstallComponent oComponent, int libType, OiscgIMessageListener ml,
         int[] aiFdbk)
   {
      // An unknown type leaves this empty vector in place, so the size check below returns.
      Vector vRefferedLibs = new Vector(10, 1);
      switch (libType)
      {
         case 0:
            {
            vRefferedLibs = oComponent.getComponentCatalog().getUsedActionLibIDs();
            break;
         }
         case 1:
            {
            vRefferedLibs = oComponent.getComponentCatalog().getUsedQueryLibIDs();
            break;
         }
         case 2:
            {
            vRefferedLibs = oComponent.getComponentCatalog().getUsedDialogLibIDs();
            break;
         }
         default:
            break;
      } 
      int Refsize = vRefferedLibs.size();
      // A component that uses no libraries of this type has nothing to check.
      if (Refsize == 0) return;
      // Check for multiple versions in the catalog
      Hashtable oMultiLibsAvailableTable = oComponent
            .getFlowManager().getMultiLibsAvailable(libType);
      boolean bWarning = false;
      Enumeration libs = oMultiLibsAvailableTable.keys();
      while (libs.hasMoreElements())
      {
         OiiiLibraryID libID = (OiiiLibraryID) libs.nextElement();
         Vector availableLibs = (Vector) oMultiLibsAvailableTable.get(libID);
         int nSize = availableLibs.size();

         for (int i = 0; i < nSize; i++)
         {
            OiiiLibraryID id = (OiiiLibraryID) availableLibs.elementAt(i);
            if (!id.equalsWithMinPlatSet(libID))
            {
               // not identical
               if (id.getVersion().laterThan(libID.getVersion()))
               {
                  // a later version than the referred one exists in the
                  // catalog
                  break;
               }
            }
         }
      }



   }
   /**
     *Check for lib verison replace
     * @param oLid library ID
     * @param ml  message listener 
     * @param aiFdbk feedback array
     */
    public void checkForLibReplaceVersion(OiiiLibraryID oLid,OiscgIMessageListener ml,
            int [] aiFdbk)
    {

        if (oLid == null)
            return;
        // Only a replace version later than 0.0 is reported; 0.0 or earlier passes without a
        // message.
        OiiiVersion oZeroVer = new OiiiVersion("0.0");
        OiiiVersion oReplaceVer = oLid.getReplaceVersion();
        if (oReplaceVer.laterThan(oZeroVer))
        {
            // Message arguments are the library name, its version and its replace version.
            Object [] args = {oLid.getName(),oLid.getVersion().toString(),
                    oReplaceVer.getVerString()};
            String sErr = MessageFormat.format(OisrbResourceLoader.getString(
                    "S_REPLACEVER_ERROR"),
                    args);
                    
            OiscuErrorInformation err = new OiscuErrorInformation(
                    this,
                    1,
                    sErr
                    ); 
            // Logged through OiscuHelper.logError with this catalog as source, passing the
            // listener and feedback array along.
            OiscuHelper.logError(err,ml,aiFdbk);    
        }
    }
   
   /**
    * class to return the required element from the catalog
    * 
    * @param libID
    * @return item
    * @throws OiscuNoSuchObjectException
    */
   private OiscfCatalogItem getItem(OiiiLibraryID libID)
         throws OiscuNoSuchObjectException
   {
      // Searches dialog, action, then query, returning the first item whose ID
      // equalsWithMinPlatSet the argument.
      if (libID != null)
      {
         int size = m_oDiloagLibItems.size();
         for (int i = 0; i < size; i++)
         {
            OiscfCatalogItem catalogItem = (OiscfCatalogItem) m_oDiloagLibItems.elementAt(i);
            if (catalogItem.getID().equalsWithMinPlatSet(libID))
            {
               return catalogItem;
            }
         }

         size = m_oActionLibItems.size();
         for (int i = 0; i < size; i++)
         {
            OiscfCatalogItem catalogItem = (OiscfCatalogItem) m_oActionLibItems.elementAt(i);
            if (catalogItem.getID().equalsWithMinPlatSet(libID))
            {
               return catalogItem;
            }
         }

         size = m_oQueryLibItems.size();
         for (int i = 0; i < size; i++)
         {
            OiscfCatalogItem catalogItem = (OiscfCatalogItem) m_oQueryLibItems.elementAt(i);
            if (catalogItem.getID().equalsWithMinPlatSet(libID))
            {
               return catalogItem;
            }
         }
      }
      // A miss, or a null ID, throws; the message names the library in quotes only when an ID was
      // given.
      OiscuNoSuchObjectException e =     
            new OiscuNoSuchObjectException(
            "R_NO_SUCH_OBJECT_FOUND",                                                  
            OisrbResourceLoader.getString("S_ACATALOG_LIB_NOT_FOUND") +
            (libID != null ? ("\"" + libID.getName() + "\"") : ""),
            OisrbResourceLoader.getString("S_ACATALOG_CATALOG"));
            
      throw e;
   }

   public void setAlias(OiiiLibraryID libID, String alias)
         throws OiscuNoSuchObjectException,OiscuTextException
   {
      // Throws OiscuNoSuchObjectException for an unknown ID before the item is touched.
      OiscfCatalogItem catItem = getItem(libID);      
      catItem.setAlias(alias);

   } 
   /**
    *Get library id by alias
     * @param alias to search for
     * @throws OiscuNoSuchObjectException in case alias cannot be found
     * @see OiscfCatalogItem 
      */
   public OiiiLibraryID getLibID(String alias) throws OiscuNoSuchObjectException
   {
      // The alias lookup falls back to library names, so passing a name returns the ID of that
      // library's highest version.
      OiscfCatalogItem catItem = getItem(alias);    
      return catItem.getID() ;
   }
   /**
     *Get alias
     * @param libID for which 
     * @throws OiscuNoSuchObjectException in case library cannot be found 
     * @see OiscfCatalogItem 
      */
   public String getAlias(OiiiLibraryID libID) throws OiscuNoSuchObjectException
   {
      OiscfCatalogItem catItem = getItem(libID);      
      return catItem.getAlias();
   }
   
   /**
    * Returns all aliases, one per line
    */
   public String getAliases()
   {
      // One alias per line in dialog, action, query order, each followed by a newline; an empty
      // catalog gives an empty string.
      int size = m_oDiloagLibItems.size();
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem aliasItem = (OiscfCatalogItem) m_oDiloagLibItems
               .elementAt(i);

         buf.append(aliasItem.getAlias() + "\n");
         
      }

      size = m_oActionLibItems.size();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem aliasItem = (OiscfCatalogItem) m_oActionLibItems
               .elementAt(i);
         
         buf.append(aliasItem.getAlias() + "\n");

      }
      
      size = m_oQueryLibItems.size();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem aliasItem = (OiscfCatalogItem) m_oQueryLibItems
               .elementAt(i);
       
         buf.append(aliasItem.getAlias() + "\n");

      }
      return buf.toString();
   }

   /**
    * Hook run after default deserialization; it does nothing and ignores its argument.
    */
   public void initReadObject(Object oHint)
   {

   }

   private void readObject(ObjectInputStream s)
         throws ClassNotFoundException,
            IOException
   {
      // Restores the three item lists; the transient roots come back null and the static instance
      // is left alone.
      s.defaultReadObject();
      initReadObject(null);
   }

   /*
    * (non-Javadoc)
    * 
    * @see oracle.sysman.ois.oisc.OiscsISerializable#readFromFile(java.io.ObjectInput)
    */
   public void readFromFile(ObjectInput in) throws IOException,
      ClassNotFoundException
   {
      // The object read becomes the catalog getCatalog returns, and the instance this is called on
      // is left as it was.
      s_oCatalog =  (OiscfCatalog)in.readObject();
   }
   /*
    * (non-Javadoc)
    * 
    * @see oracle.sysman.ois.oisc.OiscsISerializable#load(java.io.ObjectInput)
    */
   public void load(ObjectInput in) throws IOException,
      ClassNotFoundException
   {
      // Same effect as readFromFile.
      s_oCatalog =  (OiscfCatalog)in.readObject();
   }

   /**
     *Return default alias created by lib name and version
     * appended with 1 in case of name not unique
     * 
     * @return String of derived default alias
     */
   public String getDefaultAlias(OiiiLibraryID libID)
   {
      StringBuffer sDefAlias = new StringBuffer();
   
      // A null ID gives an empty alias.
      if (libID == null) {
          //return nothing
          return sDefAlias.toString();   
      }
      
        sDefAlias.append(libID.getName());
        // Version dots become underscores: Foo 1.0 gives 'Foo1_0'.
        sDefAlias.append(libID.getVersion().toString().replace('.', '_'));
        
        
        // Each rejection by validateAlias appends '1', giving 'Foo1_01', 'Foo1_011' and so on,
        // until the alias is free or already resolves to this library.
        while(true) { 
        
          try { 
              validateAlias(libID, sDefAlias.toString());
              break; 
          }
          catch (OiscuTextException ex) 
          {
          sDefAlias.append("1");
              }
        }
     

      return sDefAlias.toString();

   }

   /**
     *Check name for correctness
     * 
     * @param alias String
     * @throws OiscuTextException in case name is not valid
     */
   public void validateAliasName(String alias) throws OiscuTextException
   {
      OiscfComponentCatalog.validateAliasName(alias);
   }
   
   
   /**
     *Check if name exits in catalog and is unique
     * @param libID OiiiLibraryID
     * @param alias String name of alias to be checked 
     * @throws OiscuTextException
     */
   public void validateAlias(OiiiLibraryID libID, String alias) throws OiscuTextException
   {

      // Syntax is checked first: OiscfComponentCatalog.validateAliasName throws for a bad name
      // before any lookup.
      validateAliasName(alias);

      try
      {
         // getItem(alias) also matches library names, so an alias equal to another library's name
         // counts as taken; rejection happens only when the alias resolves to a different ID by
         // equals.
         OiscfCatalogItem aliasItem = getItem(alias);
         if (aliasItem != null && !aliasItem.getID().equals(libID))
         {
            throw new OiscuTextException("S_ACATALOG_ALIAS_EXISTS");
         }
      }
      catch (OiscuNoSuchObjectException e)
      {
         // alias is not in use
         
      }
   }

   /**
    * Unlike getItem(OiiiLibraryID), this returns null on a miss instead of throwing, though it
    * declares the exception; matching uses equalsWithMinPlatSet within one type's list.
    */
   public OiscfCatalogItem getItem(OiiiLibraryID libID,
         int libType) throws OiscuNoSuchObjectException
   {
      OiscuUniqueVector items = getLibItems(libType);
      int size = items.size();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem catalogItem = (OiscfCatalogItem) items
               .elementAt(i);
         if (catalogItem.getID().equalsWithMinPlatSet(libID))
         {
            return catalogItem;
         }
      }

      return null;
   }

   private OiscfCatalogItem getItem(String alias)
         throws OiscuNoSuchObjectException
   {

      int size = m_oDiloagLibItems.size();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem catalogItem = (OiscfCatalogItem) m_oDiloagLibItems
               .elementAt(i);
         // Aliases are compared ignoring case, dialog list first, then action, then query.
         if (catalogItem.getAlias().equalsIgnoreCase(alias))
         { 
            return catalogItem;
         }
      }

      size = m_oActionLibItems.size();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem catalogItem = (OiscfCatalogItem) m_oActionLibItems
               .elementAt(i);
         if (catalogItem.getAlias().equalsIgnoreCase(alias))
         { 
            return catalogItem;
         }
      }

      size = m_oQueryLibItems.size();
      for (int i = 0; i < size; i++)
      {
         OiscfCatalogItem catalogItem = (OiscfCatalogItem) m_oQueryLibItems
               .elementAt(i);
         if (catalogItem.getAlias().equalsIgnoreCase(alias))
         { 
            return catalogItem;
         }
      }
      
      // With no alias match, the string is tried as a library name, taking the highest version
      // from action (0), then dialog (2), then query (1).
      int libType = 0;
      OiiiLibraryID lid = getHighestLibID(alias,libType);
      if (lid == null) {
          libType = 2;
          lid = getHighestLibID(alias,libType);
      }
      if (lid == null) {
          libType = 1;
          lid = getHighestLibID(alias,libType);
      }
      
      if (lid != null) {
          // The item is fetched by the found ID within the type where it was found.
          return getItem(lid,libType);
      }
      
      // Neither alias nor name matched, so the lookup fails with the alias in the message.
      OiscuNoSuchObjectException e =     
            new OiscuNoSuchObjectException(
            "R_NO_SUCH_OBJECT_FOUND",                                                  
            OisrbResourceLoader.getString("S_ACATALOG_ALIAS_NOT_FOUND") +
            alias ,
            OisrbResourceLoader.getString("S_ACATALOG_CATALOG"));

      throw e;
   }
   static String getTypeToString(int libType)
   {
       // Resource strings for the display names; any other code gives an empty string.
       switch (libType) {
       case 0 :
           return OisrbResourceLoader.getString("S_ACTION_NAME");
       case 1 :
           return OisrbResourceLoader.getString("S_QUERY_NAME");
       case 2 :
           return OisrbResourceLoader.getString("S_DIALOG_NAME");
       }
       return "";
   }
   private OiscuUniqueVector getLibItems(int libType)
   {
      // The mapping 0 action, 1 query, 2 dialog used throughout; other codes give null.
      switch (libType)
      {
         case 0:
            return m_oActionLibItems;

         case 1:
            return m_oQueryLibItems;

         case 2:
            return m_oDiloagLibItems;
         default:
            break;

      }
      return null;
   }
   private String getLibLocation(int libType)
   {
      // Same mapping for the catalog roots; other codes give null.
      switch (libType)
      {
         case 0:
            return m_sActionCatalogLocation;

         case 1:
            return m_sQueryCatalogLocation;

         case 2:
            return m_sDilaogCatalogLocation;
         default:
            break;

      }
      return null;
   }
   
   
   
   public OiiiLibraryID getHeighestCompatibleID (OiiiLibraryID libID, int libType) 
   
   {
      OiscuUniqueVector items = getLibItems(libType);
      OiiiLibraryID heighestCompatibleID = null;
      int nSize = items.size();

      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID itemId = ((OiscfCatalogItem) items.elementAt(i)).getID();
         // Compatibility here is the private isCompatible test; among matches the strictly later
         // version wins, so equal versions keep the first found, and null means none matched.
         if (isCompatible(itemId, libID))
         {
            if (heighestCompatibleID == null)
            {
               heighestCompatibleID = itemId;
            }
            else if (itemId.getVersion().laterThan(heighestCompatibleID.getVersion()))
            {
               heighestCompatibleID = itemId;
            }

         }
      }
      return heighestCompatibleID;
   }
   
   private boolean isCompatible(OiiiLibraryID libID1, OiiiLibraryID libID2)
   {
	   if ((libID1 == null) || (libID2 == null))
		   return false;
	   // Same name, and OiixVectorOps.vectorSubset is given the requested ID's platforms first and
	   // the catalog item's platforms second.
	   return 
	   libID1.getName().equals(libID2.getName())
               && OiixVectorOps.vectorSubset(libID2.getPlatforms(), libID1.getPlatforms());
	   
   }
   
   public static boolean isCompatible( OiiiLibraryID libID)
   {
       // Returns false only when the installer version is neither later than nor equal to the
       // library version, nor later than or equal to getInstVer(); reading laterThan as strictly
       // later, installer 2.0 with library 3.0 is rejected when getInstVer() is 2.5 and accepted
       // when it is 1.5.
       OiiiVersion oInstallerVer = OiicInstaller.getInstallerVersion();   
       OiiiVersion  libVersion = libID.getVersion();
       
       if (
               (!oInstallerVer.laterThan(libVersion))
               &&
               (!oInstallerVer.equals(libVersion))
               &&
               (!oInstallerVer.laterThan(libID.getInstVer()))
               &&
               (!oInstallerVer.equals(libID.getInstVer()))
               )
              
       {
           return false;
       }
       return true;
   }
   
   /**
    * returns the best matching library ID from the catalog
    * @param libName
    * @param libType
    * @param libID
    *       Client id
    * @return the best matching LibraryID 
    */
  public OiiiLibraryID getHighestLibID (String libName,int libType,OiiiLibraryID libID) 
   {
      OiscuUniqueVector items = getLibItems(libType);
      OiiiLibraryID heighestCompatibleID = null;
      int nSize = items.size();
      // An empty list returns the client's ID unchanged; otherwise only the name is compared and
      // the latest version is returned, or null when no item has the name: with Foo 1.0 and Foo
      // 2.0 listed, 'Foo' gives 2.0 whatever libID was.
      if (nSize == 0) return libID;
      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID itemId = ((OiscfCatalogItem) items.elementAt(i)).getID();
         if ((itemId.getName().equals(libName)))
         {
            if (heighestCompatibleID == null)
            {
               heighestCompatibleID = itemId;
            }
            else if (itemId.getVersion().laterThan(heighestCompatibleID.getVersion()))
            {
               heighestCompatibleID = itemId;
            }

         }
      }
      return heighestCompatibleID;
   }
   
  
  /**
     *Determines if specified library id is the highest compatible in the catalog
     * @param libID OiiiLibraryID
     * @param libType int  
     */
  public boolean isHighestLibID (int libType,OiiiLibraryID libID) 
   {
      OiscuUniqueVector items = getLibItems(libType);
      OiiiLibraryID highestCompatibleID = null;
      int nSize = items.size();
      // An empty list counts as libID being the highest.
      if (nSize == 0) return true;
      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID itemId = ((OiscfCatalogItem) items.elementAt(i)).getID();
         if ((itemId.getName().equals(libID.getName()))&& itemId.isCompatible(libID))
         {
            if (highestCompatibleID == null)
            {
               // The first matching item seeds the result with whichever of itself and libID is
               // later; after that only catalog items can raise it.
               if (itemId.getVersion().laterThan(libID.getVersion())) {
                  highestCompatibleID = itemId;
               }
               else highestCompatibleID = libID;
            }
            else if (itemId.getVersion().laterThan(highestCompatibleID.getVersion()))
            {
               highestCompatibleID = itemId;
            }

         }
      }
      // Example: libID Foo 1.0 with items Foo 0.9 and Foo 1.2 seeds 1.0, then rises to 1.2, so
      // false; with only Foo 1.0 listed, or no compatible same-name item, the result is true.
      if ((highestCompatibleID != null) && (!highestCompatibleID.equals(libID)))
          return false;
      return true;
   }
  
   public OiiiLibraryID getHighestLibID (String libName,int libType) 
   {
      OiscuUniqueVector items = getLibItems(libType);
      OiiiLibraryID heighestCompatibleID = null;
      int nSize = items.size();
      
      // The latest version with the name wins and ties keep the first found; null for an empty
      // list or no match.
      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID itemId = ((OiscfCatalogItem) items.elementAt(i)).getID();
         if ((itemId.getName().equals(libName)))
         {
            if (heighestCompatibleID == null)
            {
               heighestCompatibleID = itemId;
            }
            else if (itemId.getVersion().laterThan(heighestCompatibleID.getVersion()))
            {
               heighestCompatibleID = itemId;
            }

         }
      }
      return heighestCompatibleID;
   }
   public OiiiLibraryID getHighestLibIDWithPlatSuperSet(OiiiLibraryID libID, int libType)
   {
      
      OiscuUniqueVector items = getLibItems(libType);
      OiiiLibraryID heighestID = null;
      String libName = libID.getName();
      int nSize = items.size();

      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID itemId = ((OiscfCatalogItem) items.elementAt(i)).getID();
         if (itemId.getName().equals(libName))
         {
            Vector vReplaceLibPlats = itemId.getPlatforms();
            Vector vOldLibPlats = libID.getPlatforms();
            
            // vectorSubset is given libID's platforms first and the item's second; among passing
            // items the latest version wins.
            if (OiixVectorOps.vectorSubset(vOldLibPlats,vReplaceLibPlats))
            {

               if (heighestID == null)
               {
                  heighestID = itemId;
               }
               else if (itemId.getVersion().laterThan(heighestID.getVersion()))
               {
                  heighestID = itemId;
               }

            }
         }
      }
      return heighestID;
   }
   /**
    * 
    * @param libID - Client libID ( mandatory )
    * @param libType - Client library type (mandatory)
    * @return - Vector of all IDs with the same name, the given libID first
    */
   public Vector getMultipleLibs(OiiiLibraryID libID,int libType) 
   {
      String libName = libID.getName();
      OiscuUniqueVector items = getLibItems(libType);
      Vector multipleLibs = new Vector(1, 2);
      int nSize = items.size();
      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID id = ((OiscfCatalogItem) items.elementAt(i)).getID();
         // An entry equal to libID is inserted at index 0 and the others follow in list order;
         // libID itself is not added when the catalog lacks it.
         if (id.getName().equals(libName)) {
            //we have matched the name
            // the given libID always goes to the top
            if (libID.equals(id)) multipleLibs.insertElementAt(id,0);
            else {
               multipleLibs.addElement(id);
            }
         }
      }
      return multipleLibs; 
   }
   public Vector getMultipleLibs(String libName, int libType) 
   {
      OiscuUniqueVector items = getLibItems(libType);

      Vector multipleLibs = new Vector(1, 2);

      int nSize = items.size();

      for (int i = 0; i < nSize; i++)
      {
         OiiiLibraryID id = ((OiscfCatalogItem) items.elementAt(i)).getID();
         // Every same-name ID in list order, versions not compared.
         if (id.getName().equals(libName)) {
            //we have matched the name
            multipleLibs.addElement(id);
         }
      }
      
      return multipleLibs;
   }


  /**
     *Get multiple libraries
     * @param iLibType int SDK library type
     * @param sName  String name
     * @param sVersion String version
     */
    public Vector getMultipleLibs (
            int iLibType,
            String sName,
            String sVersion
            )
    {
        Vector vAllLibrarIDs = new Vector(2,2);
        OiscuUniqueVector vLibItems = getLibItems(iLibType);
        // An unknown type gives an empty vector here instead of a null dereference.
        if (vLibItems != null) {
            int iSize = vLibItems.size();
            
            for(int i=0;i<iSize ; i++) 
            {
                OiscfCatalogItem oCatItem = (OiscfCatalogItem) vLibItems.elementAt(i);
                OiiiLibraryID oLibID = oCatItem.getID();
                // The version is matched on toString(), so sVersion must be written exactly as
                // OiiiVersion prints it.
                if (
                        oLibID.getName().equals(sName) 
                        &&
                        oLibID.getVersion().toString().equals(sVersion)
                )
                {
                    vAllLibrarIDs.addElement(oLibID);
                }
            }
            
        }
        
    return vAllLibrarIDs;
    }
   public String toString()
   {
      // Items are listed dialog, action, query, each through its own toString, with ' , ' between
      // items of the same list.
      StringBuffer strBuf = new StringBuffer();
      
      for (int i = 0; i < m_oDiloagLibItems.size(); i++)
      {
         if (i>0) strBuf.append(" , ");
         strBuf.append(m_oDiloagLibItems.elementAt(i).toString());
      }
      
      for (int i = 0; i < m_oActionLibItems.size(); i++)
      {
         if (i>0) strBuf.append(" , ");
         strBuf.append(m_oActionLibItems.elementAt(i).toString());
      }

      for (int i = 0; i < m_oQueryLibItems.size(); i++)
      {
         if (i>0) strBuf.append(" , ");
         strBuf.append(m_oQueryLibItems.elementAt(i).toString());
      }
      
      return strBuf.toString();
   }
}
