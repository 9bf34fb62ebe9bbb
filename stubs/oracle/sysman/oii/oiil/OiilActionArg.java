/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;

/**
 * An argument of an action or query: its names, type (String, Integer, Boolean or String[]),
 * description, platforms (none: all), and whether it is optional or given implicitly.
 */
public class OiilActionArg implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private String m_sInternalName;
   private Class m_oType;
   private String m_sDescription;
   private int[] m_aiPlatforms;
   private boolean m_bOptional;
   private boolean m_bImplicit;

   public OiilActionArg(String sName, String sInternalName, Class oType, String sDescription,
                        int[] aiPlatforms, boolean bOptional, boolean bImplicit)
   {
      m_sName = sName;
      m_sInternalName = (sInternalName == null) ? sName : sInternalName;
      m_oType = oType;
      m_sDescription = sDescription;
      m_aiPlatforms = (aiPlatforms == null) ? new int[0] : aiPlatforms;
      m_bOptional = bOptional;
      m_bImplicit = bImplicit;
   }

   public String getName()
   {
      return m_sName;
   }

   public String getInternalName()
   {
      return m_sInternalName;
   }

   public Class getType()
   {
      return m_oType;
   }

   public String getDescription()
   {
      return m_sDescription;
   }

   public int[] getPlatforms()
   {
      return m_aiPlatforms;
   }

   public boolean isOptional()
   {
      return m_bOptional;
   }

   public boolean isImplicit()
   {
      return m_bImplicit;
   }
}
