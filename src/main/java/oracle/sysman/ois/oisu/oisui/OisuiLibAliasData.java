package oracle.sysman.ois.oisu.oisui;

import java.util.Enumeration;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisu.oisur.OisurIGridData;

/**
 * One grid row for a library ID together with the alias it had originally. Columns are 0 name, 1
 * version and 2 supported platforms.
 */
class OisuiLibAliasData implements OisurIGridData {
   /**
    * Library IDs.
    */
   private OiiiLibraryID m_libID;
   
   private String m_sOrigAlias = null;

   /**
    * Constructor
    * @param id       Library ID
    * @param alias    original alias
    */
   public OisuiLibAliasData(OiiiLibraryID id, String alias) {
      m_libID = id;
      m_sOrigAlias = alias;
   }

   /**
    * Get ID.
    * @return Library IDs.
    */
   OiiiLibraryID getID() {
      return m_libID;
   }

   /**
    * Get name 
    * @return library name
    */
   public String getName() {
      return m_libID.getName();
   }
   
   public String getOrigAlias(){
   	   return m_sOrigAlias;
   }

   /**
    * Get supported platforms
    * @return comma separated names of the supported platforms
    */
   public String getSupportedPlatforms() {
       // Each platform is an Integer code turned into its name. For example, names X and Y build
       // "X, Y, " (6 chars), which is trimmed to "X, Y". No platforms gives an empty string.
       StringBuffer platStr = new StringBuffer();
         Enumeration plats = m_libID.getPlatforms().elements();
         while (plats.hasMoreElements())
         {
             platStr.append(
                         OiixPlatform.getPlatformName(
                                         ((Integer)plats.nextElement()).intValue()) + ", ");
         }

     // Don't display trailing ', '
     if (platStr.length() > 2)
     {
         platStr.setLength(platStr.length() - 2);
     }
     return platStr.toString();
   }

   /**
    * Get library version.
    * @return library version.
    */
   public String getVersion() {
      return m_libID.getVersion().toString();
   }

   /**
    *
    * Returns the data for a column.
    *
    * @param columnIndex 0 for name, 1 for version, 2 for supported platforms.
    *
    * @return Object to display in the in the columnIndex.
    */
   public Object getData(int columnIndex)
   {
      Object data = null;
      
      // Any other column index returns null.
      switch (columnIndex) {
      case 0:	
    	  data = getName();
          break;
      case 1:
    	  data = getVersion();
    	  break;
      case 2:
    	  data = getSupportedPlatforms();
          break;
      }
      return data;
   }
   
   /**
    * Shows only the original alias, not the library ID.
    */
   public String toString(){
   	return "Alias : ["+m_sOrigAlias+"]";
   }
   
   /**
    * Equality depends on the library ID alone. Two rows with the same ID but different aliases are
    * equal.
    */
   public boolean equals(Object oOtherObject)
   {
       if(this == oOtherObject)
       {
           return true;
       }

       if (!(oOtherObject instanceof OisuiLibAliasData))
       {
           return false;
       }
       OisuiLibAliasData oOtherCatalogItem = (OisuiLibAliasData) oOtherObject;
       //Objects are considered to be equal if the libIDs are the same.
       if(this.getID().equals(oOtherCatalogItem.getID()))
       {
           return true;
       }

       return false;
   }
}
