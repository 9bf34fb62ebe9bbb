/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;

/**
 * An element a library offers (an action, query or dialog): its names and description.
 */
public class OiilLibElemInfo implements Serializable
{
   static final long serialVersionUID = 1L;

   protected String m_sName;
   protected String m_sInternalName;
   protected String m_sDescription;
   protected boolean m_bDeprecated;
   protected String m_sDeprecatedDescription;

   protected OiilLibElemInfo(String sName, String sInternalName, String sDescription,
                             boolean bDeprecated, String sDeprecatedDescription)
   {
      m_sName = sName;
      m_sInternalName = (sInternalName == null) ? sName : sInternalName;
      m_sDescription = sDescription;
      m_bDeprecated = bDeprecated;
      m_sDeprecatedDescription = sDeprecatedDescription;
   }

   public String getName()
   {
      return m_sName;
   }

   public String getInternalName()
   {
      return m_sInternalName;
   }

   public String getDescription()
   {
      return m_sDescription;
   }

   public boolean isDeprecated()
   {
      return m_bDeprecated;
   }

   /** Returns what to use instead of a deprecated element. */
   public String getDeprecatedDescription()
   {
      return m_sDeprecatedDescription;
   }
}
