package oracle.sysman.ois.oisc.oiscf;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscs.OiscsIOffloadable;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsITextualize;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * It represents component catalog.
 * Library types: 0 = action, 1 = query, 2 = dialog.
 */
public class OiscfComponentCatalog implements OiscsISerializable,
                                              Cloneable,
                                              OiscsITextualize,
                                              OiscsIOffloadable
{
    // Data Members

    /**
    * The serialVersionUID of this class.
    */
   final static long serialVersionUID = -5353484759060785647L;

   /**
    * The ActionLibs for this Component Catalog.
    */
   private OiscuUniqueVector m_uvActionLibs;

   /**
   * The Dialog Libraries for this Component Catalog.
   */
   private OiscuUniqueVector m_uvDialogLibs;


   /**
    * The Query Libraries within this Component Catalog.
    */
   private OiscuUniqueVector m_uvQueryLibs;

   /**
    * It holds a reference of the parent i.e. the component that owns this
    * catalog.
    */
   transient private OiscsInstallComponent m_oComponent;

   /**
    * It holds LibraryInventoryEntries.
    */
   transient private Vector m_vLibEntries;

   /*
    * Default Constructor -- initialize the objects.
    */
   public OiscfComponentCatalog()
   {
      // Initial capacity 10, growing by 3. The library vectors are typed by class name, and every
      // element is later cast to OiscfComponentCatalogItem.
      m_vLibEntries = new Vector(10, 3);
      m_uvActionLibs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
      m_uvDialogLibs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
      m_uvQueryLibs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
   }

   /**
    * Set a Backreference for this Component Catalog in each of the
    * ComponentCatalogItem objects.
    * @param oComp InstallComponent
    */
   public void setBackRef(OiscsInstallComponent oComp)
   {
      // The owner is kept so that items added later through addLibrary receive the same back
      // reference.
      m_oComponent = oComp;
      setBackRefsInCatalogItems(oComp);
   }

   /*
    * Set the Backreferences in the Catalog Items.
    */
   public void setBackRefsInCatalogItems(OiscsInstallComponent oComp)
   {
      // All three vectors must be non-null here, unlike in the lookup methods, which treat null as
      // empty.
      int iSize = m_uvActionLibs.size();
      for(int i = 0; i < iSize; i++)
         ((OiscfComponentCatalogItem)m_uvActionLibs.elementAt(i)).setBackRef(oComp);

      iSize = m_uvDialogLibs.size();
      for(int i = 0; i < iSize; i++)
         ((OiscfComponentCatalogItem)m_uvDialogLibs.elementAt(i)).setBackRef(oComp);

      iSize = m_uvQueryLibs.size();
      for(int i = 0; i < iSize; i++)
         ((OiscfComponentCatalogItem)m_uvQueryLibs.elementAt(i)).setBackRef(oComp);
   }// setBackRefsInCatalogItems

   /**
    * Adds a Library to the Component Catalog.
    * @param iLibType        Type of the Library.
    * @param oOcci Catalog item of the library.
    */
   public void addLibrary(int iLibType, OiscfComponentCatalogItem oOcci ) throws
      OiscuTextException
   {
      // First check if the correct LibType is passed as argument:
      if ( iLibType != oOcci.getType() )
      {
         // The type argument must equal the item's own type. A mismatch throws before anything is
         // stored, and the message names both types.
         String params[] =
         { OiscfCatalog.getTypeToString( iLibType ),
            OiscfCatalog.getTypeToString(oOcci.getType())
         };
         throw new OiscuTextException( "S_INCOMPATIBLE_LIBRARY1", params );
      }
      // A type outside 0..2 that still matches the item stores nothing, but the back reference
      // below is still set.
      switch(iLibType)
      {
         case 0 :
            {
               // A vector left null by offloadObjects or by a setter is recreated here on demand.
               if( m_uvActionLibs == null )
                  m_uvActionLibs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");

               try
               {
                  // A duplicate rejected by the unique vector is ignored. The call still returns
                  // normally and the item still gets the back reference.
                  m_uvActionLibs.addElement(oOcci);
               }
               catch(OiscuCannotAddException e)
               {
               }
            }break;

         case 1 :
            {
               if( m_uvQueryLibs == null )
                  m_uvQueryLibs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");

               try
               {
                  m_uvQueryLibs.addElement(oOcci);
               }
               catch(OiscuCannotAddException e)
               {
               }
            }break;

         case 2 :
            {
               if( m_uvDialogLibs == null )
                  m_uvDialogLibs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");

               try
               {
                  m_uvDialogLibs.addElement(oOcci);
               }
               catch(OiscuCannotAddException e)
               {
               }
            }break;
      }// switch
      // The item gets this catalog's current owner, which stays null until setBackRef has been
      // called.
      oOcci.setBackRef(m_oComponent);
   }// addLibrary

   /**
    * Remove a Library from the Component Catalog.
    * @param iLibType Type of Library.
    * @param oOcci Catalog item of the library.
    * @return true on success, false otherwise
    */
   public boolean removeLibrary(int iLibType, OiscfComponentCatalogItem oOcci)
   {
      if( oOcci == null)
         return false;

      try
      {
         // An item that refuses deletion stays in place and false is returned before any vector is
         // touched.
         oOcci.canDelete();
      }
      catch(OiscuCantModifyObjectExcpn e)
      {
         return false;
      }

      // Only the vector for the given type is searched. The same item held under another type is
      // not removed.
      switch(iLibType)
      {
      case 2 :
         {
            if( (m_uvDialogLibs == null) || (m_uvDialogLibs.size() == 0) )
               return false;

            return m_uvDialogLibs.removeElement(oOcci);
         }

      case 0 :
         {
            if( (m_uvActionLibs == null) || (m_uvActionLibs.size() == 0) )
               return false;

            return m_uvActionLibs.removeElement(oOcci);
         }
      case 1 :
         {
            if( (m_uvQueryLibs == null) || (m_uvQueryLibs.size() == 0) )
               return false;

            return m_uvQueryLibs.removeElement(oOcci);
         }
      }// switch
      return false;

   }// removeLibrary#0

   /**
    * Remove a Library from the Component Catalog.
    * @param iLibType Type of Library.
    * @param szAlias Alias of the library
    * @return true on success, false otherwise
    */
   public boolean removeLibrary(int iLibType, String szAlias)
   {
      if( szAlias == null )
         return false;

      OiiiLibraryID oLid;

      try
      {
         // The alias is resolved within the given type first. Alias matching ignores case and
         // takes the first match.
         oLid = getLibraryID(iLibType, szAlias);
      }
      catch(OiscuNoSuchObjectException e)
      {
         return false;
      }
      if( oLid == null )
         return false;

      // The item removed must match both that alias and the resolved ID.
      OiscfComponentCatalogItem oOcci = getCatalogItem(iLibType, szAlias, oLid);
      if( oOcci == null )
         return false;


      try
      {
         oOcci.canDelete();
      }
      catch(OiscuCantModifyObjectExcpn e)
      {
         return false;
      }

      switch(iLibType)
      {
      case 0 :
         {
            if( (m_uvActionLibs == null) || (m_uvActionLibs.size() == 0) )
               return false;

            return m_uvActionLibs.removeElement(oOcci);
         }

      case 2 :
         {
            if( (m_uvDialogLibs == null) || (m_uvDialogLibs.size() == 0) )
               return false;

            return m_uvDialogLibs.removeElement(oOcci);
         }
      case 1 :
         {
            if( (m_uvQueryLibs == null) || (m_uvQueryLibs.size() == 0) )
               return false;

            return m_uvQueryLibs.removeElement(oOcci);
         }
      }// switch
      return false;
   }// removeLibrary#1

   /**
    * This Method returns true if the specified library alias exists in any
    * of the LibType i.e. action, query or library catalogs or not.
    * @param sLibAlias String containing the Alias of the library
    * @return boolean true, if the alias exists.
    */
   public boolean isLibExisting(String sLibAlias)
   {
      /**
       * 1. The Dialog Library names should be searched from the
       *    DialogLibs vector (m_uvDialogLibs).
       */
      //Input validity, null check.
      if (sLibAlias == null)
         return false;
      else if (isLibExisting(2,
            sLibAlias)) return true;
      else if (isLibExisting(0,
            sLibAlias)) return true;
      else if (isLibExisting(1,
            sLibAlias)) return true;
      else
         return false;
   }

   /**
    * This Method returns true if the specified library ID exists in any
    * of the LibType i.e. action, query or library catalogs or not.
    * @param libID OiiiLibraryID LibraryID to be searched for
    * @return boolean true if the LibraryID exists
    */
   public boolean isLibExisting(OiiiLibraryID libID)
   {
      //Input Validity: Null check
      if (libID == null)
         return false;
      else if (isLibExisting(2,
            libID)) return true;
      else if (isLibExisting(0,
            libID)) return true;
      else if (isLibExisting(1,
            libID)) return true;
      else
         return false;
   }


   /**
    * This Method returns true if the specified library name exists in any
    * of the LibType i.e. action, query or library catalogs or not.
    * @param szAlias String containing the name of the library to be searched for
    * @param libID OiiiLibraryID LibraryID to be searched for
    * @return boolean true, if the combination of szAlias and libID exists,
    * false otherwise
    */
   public boolean isLibExisting(String szAlias, OiiiLibraryID libID)
   {
      // Types are tried dialog, action, query. A null alias yields false for every type, because
      // findAliasAndLibID rejects it.
      if ( libID == null)
         return false;
      //Check each library type until one of them matches.
      else if (isLibExisting(2,
            szAlias, libID)) return true;
      else if (isLibExisting(0,
            szAlias, libID)) return true;
      else if (isLibExisting(1,
            szAlias, libID)) return true;
      else
         return false;

   }


   /**
    * This Method returns true if the specified library Alias exists in the requested
    * LibType.
    * @param iLibType  Type of the library to be searched
    * @param libAlias  Alias of the library to be searched for
    * @return boolean true, if the libAlias is present, false otherwise
    */
   public boolean isLibExisting(int iLibType, String libAlias)
   {
      // Only 0, 1 and 2 are valid types; any other value returns false.
      if (iLibType == 0)
      {
         if((m_uvActionLibs == null) || (m_uvActionLibs.size() == 0))
            return false;
         else
            return findAlias(libAlias, m_uvActionLibs);
      }
      else if (iLibType == 2)
      {
         if((m_uvDialogLibs == null) || (m_uvDialogLibs.size() == 0))
            return false;
         else
            return findAlias(libAlias, m_uvDialogLibs);
      }
      else if (iLibType == 1)
      {
         if ((m_uvQueryLibs == null) || (m_uvQueryLibs.size() == 0))
            return false;
         else
         return findAlias(libAlias, m_uvQueryLibs);
      }
      else
         return false;
   }

   /**
    * This Method returns true if the specified library ID exists in the requested
    * LibType.
    * @param iLibType  Type of the library to be searched
    * @param libID  LibID of the library to be searched for
    * @return boolean true, if the LibraryID is found, false otherwise.
    */
   public boolean isLibExisting(int iLibType, OiiiLibraryID libID)
   {

      /*
       * Input Validity check.
       */
      if (libID == null)
         return false;


      /*If the requested libType is action,
        check the ActionLibs vector <m_uvActionLibs> */
      if (iLibType == 0)
      {
         //Check if the vector is empty or not.
         if((m_uvActionLibs == null) || (m_uvActionLibs.size() == 0))
            return false;
         else
            return findLibID(libID, m_uvActionLibs);
      }
      /*If the requested libType is dialog,
        check the DialogLibs vector <m_uvDialogLibs> */
      else if (iLibType == 2)
      {
         //Check if the vector is empty or not.
         if((m_uvDialogLibs == null) || (m_uvDialogLibs.size() == 0))
            return false;
         else
            return findLibID(libID, m_uvDialogLibs);
      }
      /*If the requested libType is query,
        check the QueryLibs vector <m_uvQueryLibs> */
      else if (iLibType == 1)
      {
         //Check if the vector is empty or not.
         if ((m_uvQueryLibs == null) || (m_uvQueryLibs.size() == 0))
            return false;
         else
            return findLibID(libID, m_uvQueryLibs);
      }
      else
         return false;
   }

   /**
    * This Method returns true if the specified combination of name and library ID exists
    * in the requested LibType.
    * @param iLibType  Type of the library to be searched
    * @param libAlias  Alias of the library to be searched for
    * @param libID  LibID of the library to be searched for
    * @return boolean true, if the library ID is found, false otherwise.
    */
   public boolean isLibExisting(int iLibType, String libAlias, OiiiLibraryID libID)
   {


       /*If the requested libType is action,
         check the ActionLibs vector <m_uvActionLibs> */
       if (iLibType == 0)
       {
          //Check if the vector is empty or not.
          if((m_uvActionLibs == null) || (m_uvActionLibs.size() == 0))
             return false;
          else
             return findAliasAndLibID(libAlias, libID, m_uvActionLibs);
       }
       /*If the requested libType is dialog,
         check the DialogLibs vector <m_uvDialogLibs> */
       else if (iLibType == 2)
       {
          //Check if the vector is empty or not.
          if((m_uvDialogLibs == null) || (m_uvDialogLibs.size() == 0))
             return false;
          else
             return findAliasAndLibID(libAlias, libID, m_uvDialogLibs);
       }
       /*If the requested libType is query,
         check the QueryLibs vector <m_uvQueryLibs> */
       else if (iLibType == 1)
       {
          //Check if the vector is empty or not.
          if ((m_uvQueryLibs == null) || (m_uvQueryLibs.size() == 0))
             return false;
          else
             return findAliasAndLibID(libAlias, libID, m_uvQueryLibs);
       }
       else
          return false;
   }

   /**
    * This Method returns true, if any one of the aliases within the given
    * libraries matches the specified alias (ignoring case).
    * @param szAlias  Name of the library to be searched for
    * @param uvLibs Vector contatining the list of the libraries to be
    * searched from.
    * @return boolean true if the name is found, false otherwise.
    */
   public boolean findAlias(String szAlias, OiscuUniqueVector uvLibs)
   {
      String szTemp;
      //Check whether the Libs vector is empty or not. If it is empty
      //return false.
      if((uvLibs == null) || (uvLibs.size() == 0))
         return false;
      else if(szAlias == null)
         return false;

      int iSize = uvLibs.size();

      /*
       * Loop through the catalog items, get the alias
       * and check if it is equal with the one specified
       * in the parameter list. If yes , return TRUE, else
       * return FALSE.
       */
      for(int i = 0; i < iSize; i++)
      {
         OiscfComponentCatalogItem occe =
            (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         szTemp = occe.getAlias();
         // Aliases compare ignoring case, so "Lib" finds an item aliased "lib".
         if(szAlias.equalsIgnoreCase(szTemp))
         return true;
      }//for
      return false;
   }

   /**
    * This Method returns true, if any one of the Library IDs within the given
    * libraries matches the specified LibraryID.
    * @param libID  Library ID of the library to be searched for
    * @param uvLibs Vector contatining the list of the libraries to be searched from.
    * @return boolean Returns true if the LibraryID is found, false otherwise.
    */

   public boolean findLibID(OiiiLibraryID libID, OiscuUniqueVector uvLibs)
   {
      OiiiLibraryID oTemp;
      //Check whether the Libs vector is empty or not. If it is empty
      //return false.
      if((uvLibs == null) || (uvLibs.size() == 0))
         return false;
      else if(libID == null)
         return false;


      int iSize = uvLibs.size();
      /*
       * Loop through the catalog items, get the library ID
       * and compare with the one specified  in the
       * parameter list. If yes , return TRUE, else return FALSE.
       */
      for(int i = 0; i < iSize; i++)
      {
         OiscfComponentCatalogItem occe =
         (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         oTemp = occe.getLibraryID();
         // Library IDs compare with equals, not by name as in findSimilarLibrary.
         if(libID.equals(oTemp))
            return true;
      }//for
      return false;
   }

   /**
    * This Method returns true, if any one of the catalog items within the given
    * libraries matches the specified combination of alias and library ID.
    * @param szAlias  Name of the library to be searched for
    * @param libID  Library ID of the library to be searched for
    * @param uvLibs Vector contatining the list of the libraries to be searched from.
    * @return boolean Returns true if both of name and LibraryID are found, false otherwise.
    */
   public boolean findAliasAndLibID(String szAlias, OiiiLibraryID libID,
         OiscuUniqueVector uvLibs)
   {
      //Check whether the Libs vector is empty or not. If it is empty
      //return false.
      if((uvLibs == null) || (uvLibs.size() == 0))
         return false;
      else if(szAlias == null)
         return false;

      int iSize = uvLibs.size();
      OiscfComponentCatalogItem occi;
      String szTemp;
      OiiiLibraryID lid;
      for(int i = 0; i < iSize; i++)
      {
         occi = (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         szTemp = occi.getAlias();
         lid = occi.getLibraryID();
         // The alias is checked first, so a null libID only throws once an alias matches.
         if(szAlias.equalsIgnoreCase(szTemp) && libID.equals(lid))
            return true;
      }//for
      return false;
   }// findAliasAndLibID

   /**
    * Return the alias corresponding to the specified library ID.
    * @param iLibType  Type of the library to be searched
    * @param libID Library ID
    * @return String containing the alias associated with the libID
    */
   public String getAlias(int iLibType, OiiiLibraryID libID)
                   throws OiscuNoSuchObjectException
   {
      // Every failure reuses the same message key, including an unknown type and an ID that is not
      // found.
      if(libID == null)
         throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");

      String szAlias = new String();

      // Search the libraries of the requested type; throw if no alias is found.
       if (iLibType == 0)
     {
        szAlias = getAliasFromLibs(m_uvActionLibs, libID);
        if(szAlias != null)
           return szAlias;
        else
         throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");
     }
      else if(iLibType == 2)
     {
        szAlias = getAliasFromLibs(m_uvDialogLibs, libID);
        if(szAlias != null)
           return szAlias;
        else
            throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");
     }
      else if(iLibType == 1)
      {
         szAlias = getAliasFromLibs(m_uvQueryLibs, libID);
         if(szAlias != null)
            return szAlias;
         else
            throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");
      }
      else
         throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");
   }


  /**
    * Return the alias corresponding to the specified library ID.
    * This function returns the first match it finds, so to ensure
    * proper results the LibType should also be specified.
    * @param libID Library ID
    * @return String containing the alias associated with the libID
    */
   public String getAlias(OiiiLibraryID libID)
                   throws OiscuNoSuchObjectException
   {
      if(libID == null)
         throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");

      String szAlias = new String();

      // Search action, dialog and query libraries in turn; throw if none matches.

        szAlias = getAliasFromLibs(m_uvActionLibs, libID);
        // An ID held under several types yields the action alias before the dialog one. This order
        // differs from isLibExisting, which checks dialog first.
        if(szAlias != null)
           return szAlias;

        szAlias = getAliasFromLibs(m_uvDialogLibs, libID);
        if(szAlias != null)
           return szAlias;

        szAlias = getAliasFromLibs(m_uvQueryLibs, libID);
        if(szAlias != null)
           return szAlias;

        throw new OiscuNoSuchObjectException("S_LIBRARY_ID_NULL", "", "");

   }

   /**
    * This Method returns the alias corresponding to the specified library ID
    * within the given libraries.
    * @param uvLibs Vector contatining the list of the libraries
    * to be searched from.
    * @param libID   LibraryID of the library to be searched for
    * @return String containing the alias associated with the libID, null
    * if not found
    */

   public String getAliasFromLibs(OiscuUniqueVector uvLibs, OiiiLibraryID libID)
   {
   //Check whether the Libs vector is empty or not. If it is empty
   //return null.
   if((uvLibs == null) || (uvLibs.size() == 0))
      return null;
   else if(libID == null)
      return null;


   int iSize = uvLibs.size();
  OiscfComponentCatalogItem occe;
   OiiiLibraryID oTemp;

   /*
    * Loop through the catalog items and compare the library ID
    * with the one specified in the parameter list. If found,
    * return its alias, else return null.
    */
   for(int i = 0; i < iSize; i++)
   {
     occe = (OiscfComponentCatalogItem) uvLibs.elementAt(i);
     oTemp = occe.getLibraryID();
     // The first item with an equal ID decides the alias; later items with the same ID are never
     // reached.
     if(libID.equals(oTemp))
        return occe.getAlias();
   }//for
   return null;

}// getAliasFromLibs

/**
 * This method looks up the name of the library in the global catalog.
 * If it finds a match returns the alias associated with it else
 * returns a Default Alias generated for that Library.
 * @param libID Library ID of the library to be searched
 * @return String containing the alias associated with the libID
 */
public String getAliasFromGlobalCatalog(OiiiLibraryID libID)
{
   OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
   String szAlias = new String("");
   //check if the library exists in the global catalog or not
   try
   {
      // A lookup failure in the global catalog is not passed on; the catalog's default alias is
      // returned instead.
      szAlias = oCatalog.getAlias(libID);
   }
   catch (OiscuNoSuchObjectException e)
   {
      szAlias = oCatalog.getDefaultAlias(libID);
   }
   return szAlias;
}// getAliasFromGlobalCatalog

/**
    * This Method generates a Default Alias for the Specified library ID.
    * @param libID OiiiLibraryID
    * @return String containing the alias associated with the libID
    */
   public String getDefaultAlias(OiiiLibraryID libID)
   {
      OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
      String szAlias = oCatalog.getDefaultAlias(libID);

      return szAlias;
   } // getDefaultAlias

   /**
    * Returns a Library ID corresponding to the specified LibType and Alias.
    * @param iLibType  Type of the library to be searched
    * @param szAlias  Alias of the library
    * @return OiiiLibraryID    LibraryID corresponding to the name
    */
   public OiiiLibraryID getLibraryID(int iLibType, String szAlias)
                         throws OiscuNoSuchObjectException
   {
      if(szAlias == null)
         throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");

      // Search the libraries of the requested type; throw if the alias is not found.
      if(iLibType == 0)
      {
         OiiiLibraryID olid = getLibraryIDFromLibs(m_uvActionLibs, szAlias);
         if(olid != null)
            return olid;
         else
            throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");
      }
      else if(iLibType == 2)
      {
         OiiiLibraryID olid = getLibraryIDFromLibs(m_uvDialogLibs, szAlias);
         if(olid != null)
            return olid;
         else
            throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");
      }
      else if(iLibType == 1)
      {
         OiiiLibraryID olid = getLibraryIDFromLibs(m_uvQueryLibs, szAlias);
         if(olid != null)
            return olid;
         else
            throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");
      }
      else
         throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");
   }//getLibraryID#0



   /**
    * Returns a Library ID corresponding to the specified alias.
    * @param szAlias  Alias of the library
    * @return OiiiLibraryID    LibraryID corresponding to the name
    */
   public OiiiLibraryID getLibraryID(
                        String szAlias) throws OiscuNoSuchObjectException
   {
      if(szAlias == null)
         throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");

      // The order is action, dialog, query, so an alias present under several types resolves to
      // the action entry first.
      OiiiLibraryID olid = getLibraryIDFromLibs(m_uvActionLibs, szAlias);
      if(olid != null)
         return olid;
      olid = getLibraryIDFromLibs(m_uvDialogLibs, szAlias);
      if(olid != null)
         return olid;
      olid = getLibraryIDFromLibs(m_uvQueryLibs, szAlias);
      if(olid != null)
         return olid;

      throw new OiscuNoSuchObjectException("S_ALIAS_NULL", "", "");
   }//getLibraryID#1




   /**
    * Returns a Library ID corresponding to the specified Alias and the
    * Vector containing the list of the Libraries to be searched for.
    * @param uvLibs   Vector contatining the list of the libraries to be searched from.
    * @param szAlias  Name of the library
    * @return OiiiLibraryID LibraryID corresponding to the name
    */
   public OiiiLibraryID getLibraryIDFromLibs(OiscuUniqueVector uvLibs, String szAlias)
   {
      //Check whether the Libs vector is empty or not. If it is empty
      //return null.
      if((uvLibs == null) || (uvLibs.size() == 0))
         return null;
      else if(szAlias == null)
         return null;

      int iSize = uvLibs.size();
     OiscfComponentCatalogItem occe;
      String szTemp;

     for(int i = 0; i < iSize; i++)
      {
         occe = (OiscfComponentCatalogItem) uvLibs.elementAt(i);
         szTemp = occe.getAlias();

         // Case-insensitive; the first matching item wins.
         if(szAlias.equalsIgnoreCase(szTemp))
            return occe.getLibraryID();
      }//for
      return null;
   }// getLibraryIDFromLibs

   /** This function will return the library catalog item whose alias and
     * Library ID match the given ones
     *
     * @param libType the type of the library catalog item to be searched
     * @param szAlias the alias of the catalog item
     * @param libID the library id of the catalog item
     * @return OiscfComponentCatalogItem object which matches the given
     * two parameters
     */
   public OiscfComponentCatalogItem getCatalogItem(int libType,
                                                   String szAlias,
                                                   OiiiLibraryID libID)
   {
      if(( szAlias == null ) || ( libID == null ))
         return null;

      if( libType == 0 )
      {
         return getCatalogItemFromLibs( szAlias, libID, m_uvActionLibs );
      } else if( libType == 2 )
      {
         return getCatalogItemFromLibs( szAlias, libID, m_uvDialogLibs );
      } else if( libType == 1 )
      {
         return getCatalogItemFromLibs( szAlias, libID, m_uvQueryLibs );
      } else
         return null;
   }// getCatalogItem

   /** This function will return the library catalog item from the given
     * vector that has the same alias and library id as the given ones
     *
     * @param szAlias the alias of the catalog item
     * @param libID the library id of the catalog item
     * @param uvLibs the vector to search for the catalog item
     * @return the catalog item which has the given alias and library id
     */
   public OiscfComponentCatalogItem getCatalogItemFromLibs(String szAlias,
                                                           OiiiLibraryID libID,
                                                           OiscuUniqueVector uvLibs)
   {
      // A null vector counts as empty.
      if( (szAlias == null) || (libID == null) || (uvLibs == null) )
         return null;

      OiscfComponentCatalogItem occi;
      int iSize = uvLibs.size();
      String alias;
      OiiiLibraryID lid;
      for(int i = 0 ; i< iSize ; i++)
      {
         occi = (OiscfComponentCatalogItem)uvLibs.elementAt(i);

         alias = occi.getAlias();
         lid = occi.getLibraryID();

         if( szAlias.equalsIgnoreCase(alias) && libID.equals(lid))
            return occi;
      }
      return null;
   }// getCatalogItemFromLibs

   /**This function returns the libraries of the desired type
    * @param libType type of the library which to be retured
    * @return the vector of the libraries of the given type
    */
   public OiscuUniqueVector getLibraries( int libType )
   {
      // An unknown type gets a fresh empty vector that the catalog does not hold, so changes to it
      // are lost. Known types can still return null after offloadObjects or a null setter.
      if( libType == 1 )
         return getQueryLibs();
      else if( libType == 0 )
         return getActionLibs();
      else if( libType == 2 )
         return getDialogLibs();
      else
         return new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
   }// getLibraries

   public OiscuUniqueVector getActionLibs()
   {
      return m_uvActionLibs;
   }

   public OiscuUniqueVector getDialogLibs()
   {
      return m_uvDialogLibs;
   }
   public OiscuUniqueVector getQueryLibs()
   {
      return m_uvQueryLibs;
   }


   public void setActionLibs(OiscuUniqueVector uvLibs)
   {
      m_uvActionLibs = uvLibs;
      return;
   }

   public void setDialogLibs(OiscuUniqueVector uvLibs)
   {
      m_uvDialogLibs = uvLibs;
      return;
   }

   public void setQueryLibs(OiscuUniqueVector uvLibs)
   {
      m_uvQueryLibs = uvLibs;
      return;
   }

   /**
    * Checks whether the given library can be added to the catalog or not.
    * @param oLid the library which is going to be added
    * @return boolean true if the library can be added for any of the
    * query, action or dialog library types
    */
   private boolean canLibraryBeAdded(OiiiLibraryID oLid)
   {
      // Tries query, action, dialog in that order, and returns true as soon as one type accepts
      // the ID.
      if( canLibraryBeAdded( 1, oLid ) )
         return true;

      if( canLibraryBeAdded( 0, oLid ) )
         return true;

      if( canLibraryBeAdded( 2, oLid ) )
         return true;

      return false;
   }

   /**
    * Checks whether the library can be added for the given library type
    * @param libType type of the library
    * @param oLid the library which is going to be added
    * @return boolean true if no library of the same name exists in the
    * given type, otherwise the result of the compatibility check
    */
   public boolean canLibraryBeAdded( int libType, OiiiLibraryID oLid )
   {
      // With no library of the same name in this type, the ID is accepted outright. Otherwise an
      // existing item must be compatible with it.
      if( !findSimilarLibrary( oLid, getLibraries(libType)) )
         return true;

      if( libType == 1 )
         return canLibraryBeAdded( m_uvQueryLibs, oLid );
      else if( libType == 2 )
         return canLibraryBeAdded( m_uvDialogLibs, oLid );
      else if( libType == 0 )
               return canLibraryBeAdded( m_uvActionLibs, oLid );
      else
         return false;
   }

   /**
    * Checks the given library against the libraries in the vector passed in.
    * @param uvLibs the vector to be searched for a library which is
    * compatible with the one given
    * @param oLid the library which is to be checked
    * @return boolean true if the vector is empty or contains a library
    * compatible with the given OiiiLibraryID, false otherwise
    */
   public boolean canLibraryBeAdded(OiscuUniqueVector uvLibs ,OiiiLibraryID oLid)
   {
      // A null ID is refused even when the vector is empty.
      if((oLid == null))
         return false;

      //Check whether the Libs vector is empty or not. If it is empty
      //return true.

      if((uvLibs == null) || (uvLibs.size() == 0))
         return true;

      boolean bRetVal = true;

      int iSize = uvLibs.size();
      OiscfComponentCatalogItem occi;
      OiiiLibraryID lid;

      for(int i = 0; i < iSize; i++)
      {
         occi = (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         lid = occi.getLibraryID();
         // Compatibility is tried in both directions, so either side accepting is enough. One
         // compatible item suffices even if other same-typed items are not compatible.
         if(lid.isCompatible(oLid) || oLid.isCompatible(lid))
           return true;
      }//for
      return false;
   }// canLibraryBeAdded


   /**
    * Forcely initialize some non-persistent Objects.
    */
   public void initReadObject(Object oHint)
   {
   }

   /**
    * Only the three library vectors are restored. m_oComponent and m_vLibEntries are transient and
    * stay null, so setBackRef and setLibEntries must be called before back references or
    * getMatchingLibInvEntry are used.
    */
   private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
   }//readObject

      /**
    * @serialData Write the Object.
    */
   private void writeObject(ObjectOutputStream out)
      throws IOException, ClassNotFoundException
   {
      // Writes the three library vectors; the owner component and the library entries are not
      // stored.
      out.defaultWriteObject();
   }//writeObject


   /** Validates an library alias.
    * @param alias the alias to be validated
    * @exception OiscuTextException if the alias is empty or invalid
    */
   public static void validateAliasName(String alias)
                     throws OiscuTextException
   {
      // Null and empty aliases get their own message, distinct from a malformed alias.
      if((alias == null) || (alias.length() == 0))
         throw new OiscuTextException( "S_ACATALOG_ALIAS_EMPTY" );

      /*
       * The alias must be a Java identifier start (but not '$'),
       * the rest of the chars should be letters, digits or underscores
       */
      Object args[] = {alias};
      // The first character must be a Java identifier start other than '$', so letters and '_' are
      // accepted, while "2lib" and "$lib" are rejected.
      if( Character.isJavaIdentifierStart(alias.charAt(0)) == false ||
          alias.charAt(0) == '$')
         throw new OiscuTextException( "S_ACATALOG_ALIAS_INVALID", args );

      for(int nIndex = 1; nIndex < alias.length(); nIndex++)
      {
         // Later characters are limited to letters, digits and '_', which is narrower than a Java
         // identifier: "_lib2" passes, but "a$b" and "a-b" fail.
         if( ! (Character.isLetterOrDigit(alias.charAt(nIndex)) ||
                alias.charAt(nIndex) == '_'))
            throw new OiscuTextException( "S_ACATALOG_ALIAS_INVALID", args );
      }

   }// validateAliasName

   /**
    * @return OiscuUniqueVector containing the ActionLibIDs referred by
    * this catalog
    */
   public OiscuUniqueVector getReferredActionLibIDs( )
   {
      return getReferredLibIDs( m_uvActionLibs );
   }

   /**
    * @return OiscuUniqueVector containing the DialogLibIDs referred by
    * this catalog
    */
   public OiscuUniqueVector getReferredDialogLibIDs( )
   {
      return getReferredLibIDs( m_uvDialogLibs );
   }

   /**
    * @return OiscuUniqueVector containing the QueryLibIDs referred by
    * this catalog
    */
   public OiscuUniqueVector getReferredQueryLibIDs( )
   {
      return getReferredLibIDs( m_uvQueryLibs );
   }

   /**
    * @param uvLibs the library vector to get library ids
    * @return OiscuUniqueVector containing the only the library ids of the
    * libraries referred in the vector
    */
   public OiscuUniqueVector getReferredLibIDs( OiscuUniqueVector uvLibs )
   {
      OiscuUniqueVector uvLibIDs = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiLibraryID");
      // uvLibs must be non-null, so the getReferred methods throw after offloadObjects.
      int iSize = uvLibs.size();
      OiscfComponentCatalogItem occi;
      OiiiLibraryID libID;
      for( int i=0; i < iSize; i++ )
      {
         occi = (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         libID = occi.getLibraryID();
         try
         {
            // The unique vector drops repeated IDs, so two aliases for one library give a single
            // entry, kept at its first position.
            uvLibIDs.addElement( libID );
         }
         catch( OiscuCannotAddException e )
         {
            // Already present, so no problem
         }
      }

      return uvLibIDs;
   }// getReferredLibIDs

   /**
    * @return Vector containing the ActionLibIDs actually used
    * by this catalog
    */
   public Vector getUsedActionLibIDs( )
   {
      return getUsedLibIDs( m_uvActionLibs );
   }

   /**
    * @return Vector containing the DialogLibIDs actually used
    * by this catalog
    */
   public Vector getUsedDialogLibIDs( )
   {
      return getUsedLibIDs( m_uvDialogLibs );
   }

   /**
    * @return Vector containing the QueryLibIDs actually used
    * by this catalog
    */
   public Vector getUsedQueryLibIDs( )
   {
      return getUsedLibIDs( m_uvQueryLibs );
   }

   public Vector getUsedLibIDs( OiscuUniqueVector uvLibs )
   {
      Vector vLibIDs = new Vector(10,1);
      int iSize = uvLibs.size();
      OiscfComponentCatalogItem occi;
      OiiiLibraryID libID;
      for( int i=0; i < iSize; i++ )
      {
         occi = (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         // Only items with a positive reference count are returned. The result is a plain Vector,
         // so an ID used by two items appears twice.
         if( occi.getRefCount() > 0 )
         {
            libID = occi.getLibraryID();
            vLibIDs.addElement( libID );
         }
      }

      return vLibIDs;
   }

   /** We go through all the Libraries of the specified type and if there exists one whose
     * Library ID matches the oldLib then we replace it with newLib.
     * If there is no library matches then we do nothing.
     * @param oldLib Library ID of the lib which needs to be replaced
     * @param newLib Library ID of the new Lib
     * @param libType Type of libraries which needs to be considered
     */
   public void replaceLibWith(OiiiLibraryID oldLib,
                              OiiiLibraryID newLib,
                              int libType,
                              Vector errorMsg )
   {
      // oldLib must be non-null here. Equal IDs return before any item is touched, and unknown
      // types do nothing.
      if( oldLib.equals(newLib))
         return;

      switch( libType )
      {
         case 0 : replaceLibWith( m_uvActionLibs, oldLib, newLib, errorMsg );
                                      break;

         case 1 : replaceLibWith( m_uvQueryLibs, oldLib, newLib, errorMsg );
                                      break;

         case 2 : replaceLibWith( m_uvDialogLibs, oldLib, newLib, errorMsg );
                                      break;
      }
      return;
   }// replaceLibWith

   public void replaceLibWith(Hashtable libMap, int libType, Vector errorMsg)
   {
      String alias;

      OiscuUniqueVector libs = getLibraries( libType );
      int iSize = libs.size();
      OiscfComponentCatalogItem occi;
      OiiiLibraryID oldlibID;
      OiiiLibraryID newLibID;
      for( int i=0; i < iSize; i++ )
      {
         occi = (OiscfComponentCatalogItem)libs.elementAt(i);
         oldlibID = occi.getLibraryID();
         alias = occi.getAlias();

         // First look if there is a entry with the same alias
         newLibID = (OiiiLibraryID)libMap.get(alias);
         // The alias key is tried before the old ID, so an alias mapping wins over an ID mapping
         // for the same item. The Hashtable lookup matches the alias exactly, case included.
         if( newLibID == null )
            newLibID = (OiiiLibraryID)libMap.get(oldlibID);

         try
         {
            if( newLibID != null )
               occi.setLibraryID(newLibID);
         }
         catch( OiscuCantModifyObjectExcpn e)
         {
            // An item that refuses the change adds its message, and the loop carries on with the
            // remaining items.
            errorMsg.addElement( e.getMessage() );
         }
      }
      return;
   }

   /**
    * This function will take care of replacing old library with new library
    * for every catalog item whose library id equals the old one
    * @param uvLibs the library vector on which the replace function is
    * to be applied
    * @param oldLib the old library to be replaced
    * @param newLib the new library to which we need to replace
    * @param errorMsg collects the messages of items that can't be modified
    */
    public void replaceLibWith( OiscuUniqueVector uvLibs,
                                OiiiLibraryID oldLib,
                                OiiiLibraryID newLib,
                                Vector errorMsg)
    {
      if( oldLib == null )
         return;

      OiscfComponentCatalogItem occi;
      OiiiLibraryID libID;
      int iSize = uvLibs.size();
      for( int i=0; i < iSize; i++ )
      {
         occi = (OiscfComponentCatalogItem)uvLibs.elementAt(i);
         libID = occi.getLibraryID();
         try
         {
            if( libID.equals(oldLib))
            {
               // Every matching item is changed, not just the first one.
               occi.setLibraryID(newLib);
            }
         }
         catch( OiscuCantModifyObjectExcpn e)
         {
            errorMsg.addElement( e.getMessage() );
         }
      }
      return;
   }// replaceLibWith

   /**
    * super.clone copies every field, and each library vector is then replaced by its own clone, so
    * adding to or removing from the copy leaves the original's vectors unchanged. All three
    * vectors must be non-null, so this throws after offloadObjects. m_oComponent and m_vLibEntries
    * stay shared with the original.
    */
   public synchronized Object clone() throws CloneNotSupportedException
   {
      OiscfComponentCatalog occ;

      occ = (OiscfComponentCatalog)super.clone();

      OiscuUniqueVector uvActionLibs = (OiscuUniqueVector)m_uvActionLibs.clone();
      OiscuUniqueVector uvDialogLibs = (OiscuUniqueVector)m_uvDialogLibs.clone();
      OiscuUniqueVector uvQueryLibs = (OiscuUniqueVector)m_uvQueryLibs.clone();

      occ.m_uvActionLibs = uvActionLibs;
      occ.m_uvDialogLibs = uvDialogLibs;
      occ.m_uvQueryLibs = uvQueryLibs;

      return occ;
   }
   /** Searches the libraries of the given type for a component catalog item
     * which has the same library name as the given library ID.
     * @param iLibType Type of library to be searched
     * @param libID Library ID of the library to be searched
     */
   public boolean isSimilarLibExisting(int iLibType, OiiiLibraryID libID)
   {
      /*
       * Input Validity check.
       */
      if(libID == null)
         return false;

      /*If the requested libType is action,
        check the ActionLibs vector <m_uvActionLibs> */
      if(iLibType == 0)
      {
         //Check if the vector is empty or not.
         if((m_uvActionLibs == null) || (m_uvActionLibs.size() == 0))
            return false;
         else
            return findSimilarLibrary(libID, m_uvActionLibs);
      }
      /*If the requested libType is dialog,
        check the DialogLibs vector <m_uvDialogLibs> */
      else if(iLibType == 2)
      {
         //Check if the vector is empty or not.
         if((m_uvDialogLibs == null) || (m_uvDialogLibs.size() == 0))
            return false;
         else
            return findSimilarLibrary(libID, m_uvDialogLibs);
      }
      /*If the requested libType is query,
        check the QueryLibs vector <m_uvQueryLibs> */
      else if(iLibType == 1)
      {
         //Check if the vector is empty or not.
         if((m_uvQueryLibs == null) || (m_uvQueryLibs.size() == 0))
            return false;
         else
            return findSimilarLibrary(libID, m_uvQueryLibs);
      }
      else
         return false;
   }

   public boolean findSimilarLibrary(OiiiLibraryID libID, OiscuUniqueVector uvLibs)
   {
      //Check whether the Libs vector is empty or not. If it is empty
      //return false.
      if((uvLibs == null) || (uvLibs.size() == 0))
         return false;
      else if(libID == null)
         return false;

      int iSize = uvLibs.size();
      OiscfComponentCatalogItem occe;
      String szName;
      for(int i = 0; i < iSize; i++)
      {
         occe = (OiscfComponentCatalogItem) uvLibs.elementAt(i);
         szName = occe.getName();
         // Names compare case-sensitively, unlike aliases.
         if(szName.equals(libID.getName()))
            return true;
      }//for
      return false;
   }

   public String toString()
   {
      // The order is action, query, dialog.
      String s = new String( "ActionLibs = " + m_uvActionLibs + ", \n" );
      s += new String( "QueryLibs = " + m_uvQueryLibs + ", \n" );
      s += new String( "DialogLibs = " + m_uvDialogLibs);
      return s;
   }

   /*
    * This function receives the Property Type and based on the property
    * the corresponding function is called.
    *
    * @param pw   PrintWiter i.e. the connection that is connected to a file
    * @param iProperty    Property Type,based on which the appropriate function is called
    * @return     void
    */
   public void generateText(PrintWriter pw, int iProperty)
                         throws OiscuTextException
   {
      PrintWriter pWriter = pw;
      switch(iProperty)
      {
         // Properties 30, 31 and 32 write a single section for action, query and dialog libraries
         // respectively. 24 writes all three, and any other value writes nothing.
         case 30:
             generateLibrariesText(pw,0);
             break;

         case 31:
             generateLibrariesText(pw,1);
             break;

         case 32:
             generateLibrariesText(pw,2);
             break;
         case 24:
             generateLibraries(pWriter);
             break;
      }
   }

   /**
    * This function creates a dependancy file with the  same name as that of
    * the name passed as parameter, with the extension .dep.
    * @param sLocation This is a String that is the name of the file; a
    * trailing .prp extension is stripped.
    *
    * @exception IOException                The file can't be written
    * @exception OiscuTextException         Text propertry error
    */
   public void generateText(String sLocation) throws IOException, OiscuTextException
   {
      String sFileLocation=sLocation;
      PrintWriter pWriter;

      //Strip a trailing .prp extension, if present.
      if (sFileLocation.endsWith(".prp"))
      {
         // The .prp check guarantees a dot, so the name is cut at the last one: "inst.prp" becomes
         // "inst.dep" and "a.prp.prp" becomes "a.prp.dep". Any other name just gets .dep appended,
         // for example "inst.txt" becomes "inst.txt.dep".
         int lIndex = sFileLocation.lastIndexOf(".");
         if (lIndex !=-1)
      sFileLocation=sFileLocation.substring(0,lIndex);
      }
      //Defines a PrintWrite object.
     pWriter=new PrintWriter(new BufferedWriter
           (new FileWriter(sFileLocation+".dep"),4096));

     //Write all libraries through the same writer.
     generateText(pWriter,24);

     //Flush the stream to write the file to the disk now
     pWriter.flush();
     pWriter.close();

     return ;
   }// generateText


   /**
    * This function writes the dependency lists for the dialog, action
    * and query libraries, in that order.
    * @param pWriter   Pointer to the Printwriter
    *
    * @exception OiscuTextException         Text propertry error
    */
   public void generateLibraries(PrintWriter pWriter) throws OiscuTextException
   {
   // Sections are written dialog, action, query, which is not the order of the type numbers.
   generateLibrariesText(pWriter,2);

   generateLibrariesText(pWriter,0);

   generateLibrariesText(pWriter,1);
   }

   /**This function will do the job of adding the library entries to .dep file
     * based on the libType specified.
     * @param pw to the Print writer Object
     * @param iType type of the library
     * @return void
     */
    public void generateLibrariesText(PrintWriter pw ,int iType)
                          throws OiscuTextException
    {
      PrintWriter pWriter = pw;
      OiscuUniqueVector vLibraries = null;
      String sLibraries = new String("");
      switch(iType)
      {
         case 0:
          {
             sLibraries = "[ACTION_LIBRARIES]";
             vLibraries = m_uvActionLibs;
          }break;
         case 1 :
           {
               sLibraries = "[QUERY_LIBRARIES]";
              vLibraries = m_uvQueryLibs;
           }break;
         case 2:
          {
             sLibraries = "[DIALOG_LIBRARIES]";
              vLibraries = m_uvDialogLibs;
           }break;

      }

      // The header is written even when the vector is null or empty, so every requested section
      // appears in the file. An unknown type writes an empty line and nothing more.
      pWriter.println(sLibraries);

      if( vLibraries == null || vLibraries.isEmpty() )
         return;

      int nLibs = vLibraries.size();

      OiscfComponentCatalogItem oItem;
      for( int i=0; i< nLibs ; i++ )
      {
         oItem = (OiscfComponentCatalogItem)vLibraries.elementAt(i);
         // Each item writes its own entry under property 25.
         oItem.generateText(pWriter,25);
      }
    }//generateLibrariesText

    public void setLibEntries(Vector vLibEntries)
    {
       // A null argument keeps the current entries, so this never clears the field.
       if( vLibEntries != null )
          m_vLibEntries = vLibEntries;
    }

    public Vector getLibEntries()
    {
       return m_vLibEntries;
    }

    /** This function goes through all the lib invs and checks whether
    * an entry exists with the same oLibID
    *
    * @return LIbraryInventory Entry which has the same library id as the
    * one given, NULL otherwise
    */
    public OiiiLibInvEntry getMatchingLibInvEntry( OiiiLibraryID oLibID )
    {
       if( oLibID != null )
       {
          // m_vLibEntries is null after deserialization until setLibEntries supplies a vector. Its
          // elements must be OiscfLibEntry, and the first entry with an equal ID wins.
          int iSize = m_vLibEntries.size();
          OiscfLibEntry oLibEntry;
          for(int i=0; i<iSize; i++)
          {
             oLibEntry = (OiscfLibEntry)m_vLibEntries.elementAt(i);
             if( oLibEntry.getLibraryID().equals(oLibID) )
                return oLibEntry.getLibInvEntry();
          }
       }

       return null;
    }// getMatchingLibInvEntry


    public String saveLibrariesAsText( String sLocation ) throws IOException
    {
      String sDialogs = new String("");
      String sActions = new String("");
      String sQuerys = new String("");

      // Section headers are written even when a section has no entries.
      String sLibrariesText = new String("[DIALOG_LIBRARIES]\n");

      // Write Dialogs, if any
      if( m_uvDialogLibs != null && ! m_uvDialogLibs.isEmpty() )
      {
        int nDialogs = m_uvDialogLibs.size();
        OiscfComponentCatalogItem oItem;
        for( int i=0; i<nDialogs; i++ )
        {
              oItem = (OiscfComponentCatalogItem)m_uvDialogLibs.elementAt(i);
            String sPlats = OiscuHelper.getPlatformsStringRaw( oItem.getPlatforms() );
            // Each entry line holds the alias, the name, the version twice and the raw platforms
            // string.
            sDialogs += oItem.getAlias() + " = {" + oItem.getName() + "," +
                                          oItem.getVersion() + "," +
                                          oItem.getVersion() + "," +
                                          sPlats + "\n";
        }
      }
      sLibrariesText += sDialogs+"\n"+"[ACTION_LIBRARIES]\n";

      //Write Actions, if any
      if( m_uvActionLibs != null && ! m_uvActionLibs.isEmpty() )
      {
        int nActions = m_uvActionLibs.size();
        OiscfComponentCatalogItem oItem;
        for( int i=0; i<nActions ; i++ )
        {
              oItem = (OiscfComponentCatalogItem)m_uvActionLibs.elementAt(i);
            String sPlats = OiscuHelper.getPlatformsStringRaw( oItem.getPlatforms() );
            sActions += oItem.getAlias() + " = {" + oItem.getName() + "," +
                                          oItem.getVersion() + "," +
                                          oItem.getVersion() + "," +
                                          sPlats + "\n";
        }
      }

      sLibrariesText += sActions+"\n"+"[QUERY_LIBRARIES]\n";

      //Write Querys, if any
      if( m_uvQueryLibs != null && ! m_uvQueryLibs.isEmpty() )
      {
        int nQuerys = m_uvQueryLibs.size();
        OiscfComponentCatalogItem oItem;
        for( int i=0; i<nQuerys; i++ )
        {
              oItem = (OiscfComponentCatalogItem)m_uvQueryLibs.elementAt(i);
            String sPlats = OiscuHelper.getPlatformsStringRaw( oItem.getPlatforms() );
            sQuerys += oItem.getAlias() + " = {" + oItem.getName() + "," +
                                          oItem.getVersion() + "," +
                                          oItem.getVersion() + "," +
                                          sPlats + "\n";
        }
      }
      sLibrariesText += sQuerys;
      return sLibrariesText;
   }

   /** This function creates a Default Alias with the given prefix.
    *  This function should create a unique alias
    *  correct functionality depends on each element of the alias vectors
    *  populated properly.
    * @param prefix the prefix of the name we need to create
    */

   public String getDefaultName(String prefix)
   {
      /*
       * if no prefix was set then just use the some default
       */
      long lSuffix = 1;
      String sPrefix;
      if( prefix != null && !prefix.equals("") )
         sPrefix = prefix;
      else
         sPrefix = new String("OCPAlias");

      // Get the suffix that is unique across the libraries of all types
      lSuffix = OiscuHelper.getDefaultSuffix( m_uvActionLibs,
                                              sPrefix,
                                              lSuffix);

      // The suffix found in each vector is passed on as the start for the next vector.
      lSuffix = OiscuHelper.getDefaultSuffix( m_uvDialogLibs,
                                              sPrefix,
                                              lSuffix );

      lSuffix = OiscuHelper.getDefaultSuffix( m_uvQueryLibs,
                                              sPrefix,
                                              lSuffix);

      return (sPrefix+lSuffix);
   }// getDefaultName

   /** Returns a suffix which is unique among the given library vector
    * In the following case
    *
    * OCPAlias : OCPAlias1 is already there so return OCPAlias2
    *
    * OCPAlias2 : nothing there so return OCPAlias2 itself
    *
    *
    *
    * @param list the list of the libraries where suffix needs to be unique
    * @param prefix the prefix of the name for which we need the suffix
    * @param start the start number from where the suffix needs to start
    */
    private long getDefaultSuffix( OiscuUniqueVector list, String prefix, long start )
    {
       // The suffix only grows across items. With start 1 and aliases OCPAlias1 and OCPAlias3 the
       // result is 4, and passing that on as the next start keeps it above every numbered alias
       // seen so far.
       long suffix = start;

       if( list == null || list.size() == 0 )
          return suffix;

       // Loop through the list to get the suffix in an unique
       // way
       OiscfComponentCatalogItem occi;
       for( int i=0; i<list.size(); i++ )
       {
          occi = (OiscfComponentCatalogItem)list.elementAt(i);
          suffix = getNextSuffix( occi.getAlias(), prefix, suffix );
       }

       return suffix;
    }// getDefaultSuffix

    /** Gets the maximum of the given suffix.
      * @param name the name for which the suffix needs to be considered
      * @param prefix the prefix of the name for which we need the suffix
      * @param suffix old suffix whose value might find a new place.
      *
      * @return the max of suffix and the numerical portion of the name
      */
    private long getNextSuffix( String name, String prefix, long suffix )
    {
      String lcName = new String(name);
      String lcPrefix = new String(prefix);

      // Both sides are lowercased, so the prefix match ignores case. For prefix OCPAlias, an
      // existing alias ocpalias7 yields max(8, suffix).
      lcName = lcName.toLowerCase();
      lcPrefix = lcPrefix.toLowerCase();

      if( lcName.startsWith(lcPrefix))
      {
         // When names start with this prefix, get the number part
         String remaining = lcName.substring( lcPrefix.length(), lcName.length());

         // An alias equal to the prefix itself only raises the suffix to at least 1. An existing
         // OCPAlias therefore still leads to OCPAlias1 when nothing higher exists.
         if( remaining == null || remaining.equals("") )
         {
            suffix = Math.max(1, suffix);
         }
         else
         {
         try
         {
            // A numeric remainder pushes the suffix one past it. A smaller or negative number
            // never lowers the running suffix, and a non-numeric one such as OCPAliasX leaves it
            // unchanged.
            suffix = Math.max((Long.parseLong(remaining) + 1),suffix);
         }
         catch( NumberFormatException e)
         {
            // A non-numeric remainder leaves the suffix unchanged
            OiscuDebug.print("NumberFormatException");
         }
         }
      }// if
      return suffix;
    }// getNextSuffix

      public void offloadObjects()
    {
     m_oComponent = null;

     if( m_uvActionLibs != null )
      {
         int iLen = m_uvActionLibs.size();
         OiscfComponentCatalogItem occi;
         for( int i=0; i<iLen; i++ )
         {
            occi = (OiscfComponentCatalogItem)m_uvActionLibs.elementAt(i);
            // Items are offloaded while still reachable through the vector, before
            // removeAllElements drops them.
            occi.offloadObjects();
         }
         m_uvActionLibs.removeAllElements();
      }

      if( m_uvDialogLibs != null )
      {
         int iLen = m_uvDialogLibs.size();
         OiscfComponentCatalogItem occi;
         for( int i=0; i<iLen; i++ )
         {
            occi = (OiscfComponentCatalogItem)m_uvDialogLibs.elementAt(i);
            occi.offloadObjects();
         }
         m_uvDialogLibs.removeAllElements();
      }

      if( m_uvQueryLibs != null )
      {
         int iLen = m_uvQueryLibs.size();
         OiscfComponentCatalogItem occi;
         for( int i=0; i<iLen; i++ )
         {
            occi = (OiscfComponentCatalogItem)m_uvQueryLibs.elementAt(i);
            occi.offloadObjects();
         }
         m_uvQueryLibs.removeAllElements();
      }

     // After this the getters return null and clone throws. The lookup methods treat null as
     // empty, and addLibrary recreates a vector when needed.
     m_uvActionLibs = null;
     m_uvDialogLibs = null;
     m_uvQueryLibs = null;
    }
}
