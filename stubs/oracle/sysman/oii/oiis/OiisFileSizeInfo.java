/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * The sizes of a staged unit's files per platform set and destination, the size of its largest
 * file group jar per platform, and the offsets given to destinations: per destination and type
 * (1 destination, 2 temporary, 4 non-installed space), a number of bytes or the name of the
 * variable (type 6) or constant (type 2) that holds it.
 */
public class OiisFileSizeInfo implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiisPlatIndexMapping m_oPlatIndexMapping;
   private OiisLangIndexMapping m_oLangIndexMapping;
   private OiisDestinationIndexMapping m_oDestIndexMapping;
   private Hashtable m_htSizes = new Hashtable();
   private Hashtable m_htLargestJar = new Hashtable();
   private Hashtable m_htOffsets = new Hashtable();
   private transient OiisCompContext m_oCompContext;

   OiisFileSizeInfo(OiisPlatIndexMapping oPlatMapping, OiisLangIndexMapping oLangMapping,
                    OiisDestinationIndexMapping oDestMapping)
   {
      m_oPlatIndexMapping = oPlatMapping;
      m_oLangIndexMapping = oLangMapping;
      m_oDestIndexMapping = oDestMapping;
   }

   /** Returns the destination variable of a unit's inventory: %INVENTORY_LOCATION_&lt;name&gt;_&lt;version&gt;%. */
   public static String getXMLInvVariable(OiiiCompInstallID oID)
   {
      return "%INVENTORY_LOCATION_" + oID.getName() + "_" + oID.getVersion() + "%";
   }

   public OiisPlatIndexMapping getPlatIndexMapping()
   {
      return m_oPlatIndexMapping;
   }

   public OiisLangIndexMapping getLangIndexMapping()
   {
      return m_oLangIndexMapping;
   }

   public OiisDestinationIndexMapping getDestIndexMapping()
   {
      return m_oDestIndexMapping;
   }

   /** Sets the context the sizes of variable offsets are taken from at install time. */
   public void setCompContext(OiisCompContext oContext)
   {
      m_oCompContext = oContext;
   }

   void addSize(int iPlatSet, int iDest, long lBytes)
   {
      String sKey = iPlatSet + ":" + iDest;
      Long oOld = (Long) m_htSizes.get(sKey);
      m_htSizes.put(sKey, Long.valueOf(((oOld == null) ? 0 : oOld.longValue()) + lBytes));
   }

   /** Returns the bytes a platform needs in a destination. */
   public long getSize(int iPlatform, int iDest)
   {
      long lSize = 0;
      for (java.util.Enumeration e = m_htSizes.keys(); e.hasMoreElements();)
      {
         String sKey = (String) e.nextElement();
         int iColon = sKey.indexOf(':');
         if (Integer.parseInt(sKey.substring(iColon + 1)) != iDest)
            continue;
         int[] aiPlats = getPlatformsForPlatSet(Integer.parseInt(sKey.substring(0, iColon)));
         for (int i = 0; i < aiPlats.length; i++)
         {
            if (aiPlats[i] == iPlatform)
               lSize += ((Long) m_htSizes.get(sKey)).longValue();
         }
      }
      return lSize;
   }

   /** Returns the platforms of a platform set. */
   public int[] getPlatformsForPlatSet(int iPlatSet)
   {
      return m_oPlatIndexMapping.getPlatforms(iPlatSet);
   }

   public long getLargestFileGroupJar(int iPlatform)
   {
      Long o = (Long) m_htLargestJar.get(Integer.valueOf(iPlatform));
      return (o == null) ? 0 : o.longValue();
   }

   public void setLargestFileGroupJar(int iPlatform, long lSize)
   {
      m_htLargestJar.put(Integer.valueOf(iPlatform), Long.valueOf(lSize));
   }

   private static void checkType(int iType) throws OiisInvalidValueException
   {
      if (iType != 1 && iType != 2 && iType != 4)
         throw new OiisInvalidValueException("Invalid offset type " + iType);
   }

   /** Sets the offset of a destination to a number of bytes. */
   public void setOffset(String sDest, int iType, int iBytes) throws OiisInvalidValueException
   {
      checkType(iType);
      if (iBytes < 0)
         throw new OiisInvalidValueException("Negative offset " + iBytes);
      m_htOffsets.put(m_oDestIndexMapping.addDestination(sDest) + ":" + iType, Integer.valueOf(iBytes));
   }

   /** Sets the offset of a destination to the value of a variable (6) or constant (2). */
   public void setOffset(String sDest, int iType, String sIdentifier, int iIdentifierType)
      throws OiisInvalidValueException
   {
      checkType(iType);
      if (sIdentifier == null || (iIdentifierType != 2 && iIdentifierType != 6))
         throw new OiisInvalidValueException("Invalid offset identifier " + sIdentifier);
      m_htOffsets.put(m_oDestIndexMapping.addDestination(sDest) + ":" + iType, sIdentifier);
   }

   /**
    * Returns the offset of a destination: an Integer of bytes (0 if none) or the name of the
    * identifier that holds it.
    */
   public Object getOffset(int iDest, int iType) throws OiisInvalidValueException
   {
      checkType(iType);
      if (iDest < 0 || iDest >= m_oDestIndexMapping.size())
         throw new OiisInvalidValueException("Invalid destination " + iDest);
      Object o = m_htOffsets.get(iDest + ":" + iType);
      return (o == null) ? Integer.valueOf(0) : o;
   }
}
