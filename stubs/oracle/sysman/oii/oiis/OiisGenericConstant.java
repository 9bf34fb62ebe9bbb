/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

/**
 * A constant of a component, the same on every platform. A translatable constant's value is
 * found under its default name (see formDefaultName) in the component's resources.
 */
public class OiisGenericConstant implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private int m_iType;
   private Object m_oValue;
   private boolean m_bTranslatable;

   public OiisGenericConstant(String sName, int iType, Object oValue, boolean bTranslatable)
   {
      m_sName = sName;
      m_iType = iType;
      m_oValue = oValue;
      m_bTranslatable = bTranslatable;
   }

   /** Returns the resource name of a constant's value for all platforms: NAME_ALL. */
   public static String formDefaultName(String sName)
   {
      return sName + "_ALL";
   }

   public String getName()
   {
      return m_sName;
   }

   /** Returns the type (see OiisDataTypes). */
   public int getType()
   {
      return m_iType;
   }

   /** Returns the value: a String, or a String[] for a string list. */
   public Object getValue()
   {
      return m_oValue;
   }

   /** Returns the value on a platform: the same on all. */
   public Object getValue(int iPlatform)
   {
      return m_oValue;
   }

   public boolean isTranslatable()
   {
      return m_bTranslatable;
   }
}
