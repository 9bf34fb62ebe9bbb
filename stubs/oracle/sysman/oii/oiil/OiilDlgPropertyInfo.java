/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;

/**
 * A property of a dialog: its names, type, description and whether the dialog also sets it
 * (in-out) or only reads it.
 */
public class OiilDlgPropertyInfo implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private String m_sInternalName;
   private Class m_oType;
   private String m_sDescription;
   private boolean m_bInOut;

   public OiilDlgPropertyInfo(String sName, String sInternalName, Class oType, String sDescription,
                              boolean bInOut)
   {
      m_sName = sName;
      m_sInternalName = (sInternalName == null) ? sName : sInternalName;
      m_oType = oType;
      m_sDescription = sDescription;
      m_bInOut = bInOut;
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

   public boolean inOut()
   {
      return m_bInOut;
   }
}
