/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * An install type of a component: how it handles each dependency rule (OiisDepRuleProperty).
 * The standard types have the IDs 0 Complete, 1 Typical, 2 Minimum and 3 Custom; others have
 * the ID -1. Names and descriptions are names of constants.
 */
public class OiisDepMode implements Serializable
{
   static final long serialVersionUID = 1L;

   private static final String[] s_saStandard = {"Complete", "Typical", "Minimum", "Custom"};

   private int m_iID;
   private String m_sName;
   private String m_sDescription;
   private String m_sInternalName;
   private Vector m_vDepRuleProps;

   public OiisDepMode(int iID, String sName, Vector vDepRuleProps)
   {
      m_iID = iID;
      m_sName = sName;
      m_sInternalName = getInternalNameForID(iID);
      m_vDepRuleProps = (vDepRuleProps == null) ? new Vector() : vDepRuleProps;
   }

   public OiisDepMode(String sInternalName, String sName, Vector vDepRuleProps)
   {
      m_iID = getIDForInternalName(sInternalName);
      m_sName = sName;
      m_sInternalName = sInternalName;
      m_vDepRuleProps = (vDepRuleProps == null) ? new Vector() : vDepRuleProps;
   }

   /** Returns the internal name of a standard type; Custom for any other ID. */
   public static String getInternalNameForID(int iID)
   {
      return (iID >= 0 && iID < s_saStandard.length) ? s_saStandard[iID] : "Custom";
   }

   static int getIDForInternalName(String sInternalName)
   {
      for (int i = 0; i < s_saStandard.length; i++)
      {
         if (s_saStandard[i].equals(sInternalName))
            return i;
      }
      return -1;
   }

   public int getId()
   {
      return m_iID;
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

   public String getDescription()
   {
      return m_sDescription;
   }

   public void setDescription(String sDescription)
   {
      m_sDescription = sDescription;
   }

   public String getDescriptionID()
   {
      return m_sDescription;
   }

   public String getInternalName()
   {
      return m_sInternalName;
   }

   public void setInternalName(String sInternalName)
   {
      m_sInternalName = sInternalName;
   }

   public Vector getDepRuleProps()
   {
      return m_vDepRuleProps;
   }

   /**
    * Checks what an install type selects against the rules (OiisDepRule) it is not to ask the
    * user about. Returns three vectors: the internal names of Required rules not all selected,
    * those of One or More rules with nothing selected, and the components selected together in
    * an Exactly One rule.
    */
   public static Vector[] checkErrorInSelections(OiisDepMode oMode, Vector vDepRules)
   {
      Vector[] avErrors = {new Vector(), new Vector(), new Vector()};
      for (int i = 0; vDepRules != null && i < vDepRules.size(); i++)
      {
         OiisDepRule oRule = (OiisDepRule) vDepRules.elementAt(i);
         OiisDepRuleProperty oProp = null;
         for (int j = 0; j < oMode.getDepRuleProps().size(); j++)
         {
            OiisDepRuleProperty p = (OiisDepRuleProperty) oMode.getDepRuleProps().elementAt(j);
            if (p.getRuleName() != null && p.getRuleName().equals(oRule.getInternalName()))
               oProp = p;
         }
         if (oProp == null || oProp.shouldAsk())
            continue;
         Vector vSelected = new Vector();
         Vector vComps = oProp.getDepRuleComps();
         for (int j = 0; j < vComps.size(); j++)
         {
            OiisDepRuleComp oComp = (OiisDepRuleComp) vComps.elementAt(j);
            if (oComp.getSelected())
               vSelected.addElement(oComp.getComp());
         }
         switch (oRule.getType())
         {
            case 3:
               if (vSelected.size() < oRule.getDepCompIds().size())
                  avErrors[0].addElement(oRule.getInternalName());
               break;
            case 1:
               if (vSelected.isEmpty() && !oRule.getDepCompIds().isEmpty())
                  avErrors[1].addElement(oRule.getInternalName());
               break;
            case 2:
               if (vSelected.size() > 1)
                  avErrors[2].addAll(vSelected);
               break;
            default:
               break;
         }
      }
      return avErrors;
   }
}
