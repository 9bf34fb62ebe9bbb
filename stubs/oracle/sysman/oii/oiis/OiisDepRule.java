/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * A dependency rule of a component: a group of components (OiiiCompInstallID) of which, by the
 * type of the rule, 0 any number, 1 one or more, 2 exactly one or 3 all are installed. Its name
 * is the name of the constant that holds its text.
 */
public class OiisDepRule implements Serializable
{
   static final long serialVersionUID = 1L;

   private static final String[] s_saTypes = {"Optional", "One or More", "Exactly One", "Required"};

   private int m_iID = -1;
   private String m_sName;
   private int m_iType;
   private String m_sInternalName;
   private Vector m_vDepCompIds;
   private boolean m_bOpen;

   public OiisDepRule(int iID, int iType, String sInternalName, Vector vDepCompIds)
   {
      this((String) null, iType, sInternalName, vDepCompIds);
      m_iID = iID;
   }

   public OiisDepRule(String sName, int iType, String sInternalName, Vector vDepCompIds)
   {
      m_sName = sName;
      m_iType = iType;
      m_sInternalName = sInternalName;
      m_vDepCompIds = (vDepCompIds == null) ? new Vector() : vDepCompIds;
   }

   public int getID()
   {
      return m_iID;
   }

   public void setID(int iID)
   {
      m_iID = iID;
   }

   public String getName()
   {
      return m_sName;
   }

   public void setName(String sName)
   {
      m_sName = sName;
   }

   /** Returns the ID of the name's resource: the name of its constant. */
   public String getNameID()
   {
      return m_sName;
   }

   public String getInternalName()
   {
      return m_sInternalName;
   }

   public void setInternalName(String sInternalName)
   {
      m_sInternalName = sInternalName;
   }

   public int getType()
   {
      return m_iType;
   }

   public void setType(int iType)
   {
      m_iType = iType;
   }

   /** Returns the type as text: Optional, One or More, Exactly One or Required. */
   public String getTypeString()
   {
      return (m_iType >= 0 && m_iType < s_saTypes.length) ? s_saTypes[m_iType] : "";
   }

   /** Tells whether the group is shown expanded. */
   public boolean isOpen()
   {
      return m_bOpen;
   }

   public void setOpen(boolean bOpen)
   {
      m_bOpen = bOpen;
   }

   public Vector getDepCompIds()
   {
      return m_vDepCompIds;
   }

   public void setDepCompIds(Vector vDepCompIds)
   {
      m_vDepCompIds = vDepCompIds;
   }
}
