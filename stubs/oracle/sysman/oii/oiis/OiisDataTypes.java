/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

/**
 * The types of variables and constants: 1 String, 2 Number, 3 Boolean, 4 StringList.
 */
public class OiisDataTypes
{
   private static final OiisDataTypes[] s_aoTypes =
      {new OiisDataTypes(1, "String"), new OiisDataTypes(2, "Number"), new OiisDataTypes(3, "Boolean"),
       new OiisDataTypes(4, "StringList")};

   private int m_iID;
   private String m_sName;

   private OiisDataTypes(int iID, String sName)
   {
      m_iID = iID;
      m_sName = sName;
   }

   public int getID()
   {
      return m_iID;
   }

   public String getName()
   {
      return m_sName;
   }

   /** Returns the type with that ID, or null. */
   public static OiisDataTypes findTypeWithID(int iID)
   {
      for (int i = 0; i < s_aoTypes.length; i++)
      {
         if (s_aoTypes[i].m_iID == iID)
            return s_aoTypes[i];
      }
      return null;
   }

   /** Returns the type with that name (any case), or null. */
   static OiisDataTypes findTypeWithName(String sName)
   {
      for (int i = 0; i < s_aoTypes.length; i++)
      {
         if (s_aoTypes[i].m_sName.equalsIgnoreCase(sName))
            return s_aoTypes[i];
      }
      return null;
   }
}
