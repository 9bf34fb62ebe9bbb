/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A dialog of a library: the class that shows it and its properties.
 */
public class OiilDialogInfo extends OiilLibElemInfo
{
   static final long serialVersionUID = 1L;

   private String m_sDialogClassName;
   private Vector m_vProperties = new Vector();

   public OiilDialogInfo(String sName, String sInternalName, String sDescription,
                         String sDialogClassName, boolean bDeprecated, String sDeprecatedDescription)
   {
      super(sName, sInternalName, sDescription, bDeprecated, sDeprecatedDescription);
      m_sDialogClassName = sDialogClassName;
   }

   public void addProperty(OiilDlgPropertyInfo oProperty)
   {
      m_vProperties.addElement(oProperty);
   }

   public String getDialogClassName()
   {
      return m_sDialogClassName;
   }

   public Enumeration getPropertyInfoList()
   {
      return m_vProperties.elements();
   }
}
