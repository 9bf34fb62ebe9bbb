/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * A constant with a value per platform.
 */
public class OiisPlatformSpecificConstant extends OiisGenericConstant
{
   static final long serialVersionUID = 1L;

   private Hashtable m_htValues = new Hashtable();

   public OiisPlatformSpecificConstant(String sName, int iType, boolean bTranslatable)
   {
      super(sName, iType, null, bTranslatable);
   }

   /** Returns the resource name of a constant's value on a platform: NAME_&lt;PLATFORM&gt;. */
   public static String formDefaultName(String sName, int iPlatform)
   {
      return sName + "_" + OiixPlatform.getPlatformCommonName(iPlatform);
   }

   public void setValue(int iPlatform, Object oValue)
   {
      m_htValues.put(Integer.valueOf(iPlatform), oValue);
   }

   /** Returns the platforms (Integer) that have a value. */
   public Enumeration getPlatformIDs()
   {
      return m_htValues.keys();
   }

   public Object getValue(int iPlatform)
   {
      return m_htValues.get(Integer.valueOf(iPlatform));
   }
}
