/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.io.Serializable;

/**
 * An exception an action or query can raise: its name, internal name and message.
 */
public class OiilExceptionInfo implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private String m_sInternalName;
   private String m_sString;

   public OiilExceptionInfo(String sName, String sInternalName, String sString)
   {
      m_sName = sName;
      m_sInternalName = (sInternalName == null) ? sName : sInternalName;
      m_sString = (sString == null) ? "" : sString;
   }

   public String getExceptionName()
   {
      return m_sName;
   }

   public String getExceptionIntName()
   {
      return m_sInternalName;
   }

   /** Returns the message of the exception. */
   public String getExceptionString()
   {
      return m_sString;
   }
}
