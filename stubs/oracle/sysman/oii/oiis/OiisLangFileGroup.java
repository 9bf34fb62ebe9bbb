/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A file group with a sub group (OiisFileGroup) per language (Locale), paired by position.
 */
public class OiisLangFileGroup implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private Vector m_vFileGroups;
   private Vector m_vLocales;

   public OiisLangFileGroup(String sName, Vector vFileGroups, Vector vLocales)
   {
      m_sName = sName;
      m_vFileGroups = vFileGroups;
      m_vLocales = vLocales;
   }

   public String getName()
   {
      return m_sName;
   }

   public Vector getFileGroups()
   {
      return m_vFileGroups;
   }

   public Enumeration getSubGroupLocales()
   {
      return m_vLocales.elements();
   }
}
