/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiConfigToolID;

/**
 * A config tool of a staged unit: its ID, the resource IDs of its name and description, the
 * class that runs it or the aggregate file that describes it, and its platforms. Without the
 * unit's resources the name and description are given by their IDs.
 */
public class OiisConfigToolDetails implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiConfigToolID m_oID;
   private String m_sExternalNameID;
   private String m_sDescriptionID;
   private String m_sToolClassName;
   private String m_sAggregateName;
   private String m_sParameters;
   private int[] m_aiPlatforms = new int[0];

   public OiisConfigToolDetails(OiiiConfigToolID oID, String sExternalNameID, String sDescriptionID)
   {
      m_oID = oID;
      m_sExternalNameID = sExternalNameID;
      m_sDescriptionID = sDescriptionID;
   }

   public OiiiConfigToolID getConfigToolID()
   {
      return m_oID;
   }

   public String getExternalNameID()
   {
      return m_sExternalNameID;
   }

   public String getExternalName()
   {
      return m_sExternalNameID;
   }

   public String getDescriptionID()
   {
      return m_sDescriptionID;
   }

   public String getDescription()
   {
      return m_sDescriptionID;
   }

   public String getToolClassName()
   {
      return m_sToolClassName;
   }

   public void setToolClassName(String s)
   {
      m_sToolClassName = s;
   }

   /** Returns the aggregate file of the tool; "" or null when a class runs it. */
   public String getAggregateName()
   {
      return m_sAggregateName;
   }

   public void setAggregateName(String s)
   {
      m_sAggregateName = s;
   }

   public String getParameters()
   {
      return m_sParameters;
   }

   public void setPlatforms(int[] ai)
   {
      m_aiPlatforms = (ai == null) ? new int[0] : ai;
   }
}
