package oracle.sysman.ois.oisc.oiscf;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/*******************************************************************
* Class OiscfCatalogItem implements OiscsISerializable:
* This class provides a structure for holding the library item details
* in the Library Catalog.
********************************************************************/

final class OiscfCatalogItem implements OiscsISerializable
{
   // The location of the library
   private String m_slocation;
   // The oiis Library loader
   private transient OiisLibraryLoader m_oLibLoader;
   // Alias name of the library; defaults to the alias supplied by the catalog
   private String m_sAlias = "";
   // Source location Directory where the library came from
   private String m_sSourceLoc;

   /**
    * Keep this value fixed so that catalog items serialized earlier can still be read.
    */
   static final long serialVersionUID = -3281269436079713719L;

   /*******************************************************************
   * Create a new Library Catalog Item with for a given OiisLibraryLoader
   * @param oLibLoader The Library Loader for the Library.
   * @param loc The Location of the library.
   ********************************************************************/
   public OiscfCatalogItem(OiisLibraryLoader oLibLoader, String loc)
   {
      // The loader is transient, so after deserialization it stays null until setLoader or
      // loadLibraryLoader runs. Until then getID, toString and equals throw NullPointerException.
      m_oLibLoader = oLibLoader;
      m_slocation = loc;

      // With a null loader no catalog lookup is made, and the alias stays the empty string.
      if (oLibLoader != null)
      {
         // get the default alias from the catalog.
         m_sAlias = OiscfCatalog.getCatalog().getDefaultAlias(m_oLibLoader.getLibraryMap().getLibraryID());
      }
   }

   /***************************************************************************
   * get Alias for the Library
   * @return the alias name.
   ***************************************************************************/
   public String getAlias()
   {
      return m_sAlias;
   }

   /**
    * @return Returns the Library Source Location
    */
   public String getLibSourceLoc()
   {
      return m_sSourceLoc;
   }

   /**
    * @param sLoc Library Source Location to set
    */
   public void setLibSourceLoc(String sLoc)
   {
      m_sSourceLoc = sLoc;
   }

   /**
    * set the alias Name for the library.
    * @param alias The alias name to be set.
    * @throws OiscuTextException
    */
   public void setAlias(String alias) throws OiscuTextException
   {
      // need to check for validity and not duplication.
      OiscfCatalog.getCatalog().validateAlias(getID(), alias);

      // Assigned only after validateAlias returns, so a rejected alias leaves the old one in
      // place. getID needs a loader to be set.
      m_sAlias = alias;
   }

   /**
    * @return Returns the location.
    */
   public String getLocation()
   {
      return m_slocation;
   }

   /***************************************************************************
    * Load/Create an Library loader for given CatalogItem and the Catalog Location
    * sets it within the CatalogItem
    * @param sCatalogLocation Location of the Catalog
    * @param libType Type of the library
    ***************************************************************************/
   public boolean loadLibraryLoader(final String sCatalogLocation, final int libType)
   {
      // Get the catalog Item Relative location
      String libLocation = getLocation();

      // in case it reverse slash get them all to forward slash
      libLocation = libLocation.replace('\\', '/');

      // After the slash swap, a location such as "\lib\a" becomes "/lib/a". It is then joined to a
      // catalog at "/opt/cat" as "/opt/cat/lib/a", with no separator added.
      if (libLocation.startsWith("/"))
      {
         libLocation = sCatalogLocation + libLocation;
      } else {
         // A location without a leading slash, such as "lib/a", gets File.separator inserted. The
         // result is "/opt/cat/lib/a" on a system where the separator is a slash.
         libLocation = sCatalogLocation + File.separator + libLocation;
      }

      libLocation = OiscfCatalog.getOSPath(libLocation);

      try
      {
         setLoader(OiscfCatalog.getLibLoader(libType, libLocation));
         return true;
      } catch (IOException e)
      {
         OiscuDebug.log(e);
         return false;
      } catch (OiscuTextException e)
      {
         OiscuDebug.log(e);
         return false;
      }
   }

   /***************************************************************************
    * Load/Create an Library loader for this CatalogItem from its Library Source
    * Location and sets it within the CatalogItem
    * @param iLibType Type of the library
    ***************************************************************************/
   public boolean loadLibraryLoader(final int iLibType)
   {
      // Get the Absolute location: the Library Source Location
      String libLocation = getLibSourceLoc();

      // The source location is used as stored, with no catalog prefix and no separator conversion.
      try
      {
         setLoader(OiscfCatalog.getLibLoader(iLibType, libLocation));
         return true;
      } catch (IOException e)
      {
         OiscuDebug.log(e);
         return false;
      } catch (OiscuTextException e)
      {
         OiscuDebug.log(e);
         return false;
      }
   }

   /***************************************************************************
   * return the OiisLibraryLoader for the catalog item.
   * @return the library loader
   ***************************************************************************/
   public OiisLibraryLoader getLoader()
   {
      return m_oLibLoader;
   }

   /**
    * @param location The location to set.
    */
   public void setLocation(String location)
   {
      m_slocation = location;
   }

   /***************************************************************************
   * @param oOiisLibraryLoader OiisLibraryLoader to set
   ***************************************************************************/
   public void setLoader(OiisLibraryLoader oOiisLibraryLoader)
   {
      m_oLibLoader = oOiisLibraryLoader;
   }

   /***************************************************************************
   * To get the ID of the Catalog Item, which delegated from the respective
   * OiisLibraryLoader
   ***************************************************************************/
   public OiiiLibraryID getID()
   {
      return m_oLibLoader.getLibraryMap().getLibraryID();
   }

   /***************************************************************************
   * To get the string value of the Catalog Item, which is basically the name
   * of the library.
   ***************************************************************************/
   public String toString()
   {
      return m_oLibLoader.getLibraryMap().getLibraryID().getName();
   }

   /***************************************************************************
   * To compare 2 Catalog Item.
   * @param oOtherObject
   ***************************************************************************/
   public boolean equals(Object oOtherObject)
   {
      if (this == oOtherObject)
         return true;

      if (! (oOtherObject instanceof OiscfCatalogItem))
         return false;

      OiscfCatalogItem oOtherCatalogItem = (OiscfCatalogItem)oOtherObject;

      // Items are equal when their library IDs are equal. Their locations, aliases and source
      // locations are not compared.
      if (getID().equals(oOtherCatalogItem.getID()))
         return true;

      return false;
   }

   /***************************************************************************
   *  Called after the object has been deserialized; does nothing.
   * @param oHint
   ***************************************************************************/
   public void initReadObject(Object oHint)
   {
   }

   /***************************************************************************
   *  Deserializes the object and then calls initReadObject.
   * @param s
   * @throws ClassNotFoundException
   * @throws java.io.IOException
   ***************************************************************************/
   private void readObject(java.io.ObjectInputStream s)
               throws ClassNotFoundException, java.io.IOException
   {
      s.defaultReadObject();
      // The loader is not restored here, because initReadObject does nothing.
      initReadObject(null);
   }
}
