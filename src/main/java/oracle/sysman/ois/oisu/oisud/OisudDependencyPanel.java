/*
 * Edits one dependency rule of an install component: a name field, a type choice and a shuttle of
 * components, where the shuttle holds the rule's dependee list. A caller binds a component and
 * rule with setObject, which rebuilds the controls and disables them for imported components. The
 * caller then calls apply, which first runs setValues to copy the shuttle state into the rule and
 * rename it, then asks for confirmation before changing the rule type. A single property listener
 * is told when a rename succeeds.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;

public class OisudDependencyPanel extends OisurDetailPanel implements OisurEnableDetailListener
{
   /**
    * Type labels come from localized resources at class load; getType and getTypeString map
    * between these exact strings and the numeric codes, so the choice items must be built from
    * getTypeString.
    */
   static final String TYPE_ALL = OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_ALL");
   static final String TYPE_ZERO_OR_MORE = OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_ZERO_OR_MORE");
   static final String TYPE_EXACTLY_ONE = OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_EXACTLY_ONE");
   static final String TYPE_ONE_OR_MORE = OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_ONE_OR_MORE");

   private LWLabel m_labelAllComponents;
   private LWLabel m_labelSelectedComponents;

   private LWTextField m_depName;
   private LWLabel m_labelType;
   private LWLabel m_labelDepName;
   private LWChoice m_choiceType;

   private OisudDepCompShuttle m_shuttle = null;
   private Frame m_parentFrame = null;
   private OiscsInstallComponent m_oCurComp = null;
   private OiscuUniqueVector m_oComponents = null;
   private OiscsDepRule m_depRule = null;
   
   /**
    * Holds at most one listener: adding replaces the previous one, and removing clears it whatever
    * argument is passed.
    */
   private OisuaPropertyChangeListener m_oListener;

   private String m_depRuleName = "";
   private String m_sDepType = "";

   private String m_compName = "";
   private Vector m_oListeners;
   
   public static final int ADDED = 0;
   public static final int DELETED = 1;
   public boolean m_wizard = false;

   /**
    * Called only after setValues has renamed the rule, so the listener can refresh the label shown
    * for that rule.
    */
   private void callListener () 
   {
      if (m_oListener != null)
      {
         m_oListener.labelChanged (m_oCurComp, m_depRule);
      }
   }
   
   /**
    * Attaches to the shuttle that exists now; initControls builds a new shuttle on every
    * setObject, so listeners must be added again after rebinding.
    */
   public void addDependeeListener (OisuaPropertyChangeListener l) {
      if (m_shuttle != null)
         m_shuttle.addPropertyChangeListener(l);
   }
   
   public void removeDependeeListener (OisuaPropertyChangeListener l) {
      if (m_shuttle != null)
         m_shuttle.removePropertyChangeListener(l);
   }

   public void addPropertyChangeListener (OisuaPropertyChangeListener l) {
      m_oListener = l;
   }
   public void removePropertyChangeListener (OisuaPropertyChangeListener l) {
      m_oListener = null;
   }

   /**
    * The rule is not set here, so the first initControls builds the shuttle with a null rule and
    * skips the type choice until setObject supplies one.
    */
   public OisudDependencyPanel(Frame parentFrame, OiscuUniqueVector oComponents,
                               OiscsInstallComponent curComp, boolean wizard)
   {
      m_parentFrame = parentFrame;
      m_oComponents = oComponents;
      m_oCurComp = curComp;
      m_wizard = wizard;

      m_labelDepName = new LWLabel (OisruUIResourceLoader.getString("S_DEP_LABEL_NAME"));
      m_depName = new LWTextField (m_depRuleName);
      m_labelType = new LWLabel(OisruUIResourceLoader.getString("S_DEP_LABEL_TYPE"));
      m_choiceType  = new LWChoice();
      LWLabel dummy = new LWLabel("  ");

      setLayout (new BorderLayout(10,10));

      EwtContainer labelPanel = new EwtContainer();
      // Two rows of three cells, with spacer labels filling the unused cells around the name and
      // type controls.
      labelPanel.setLayout (new GridLayout(2,3,5,10));
      labelPanel.add (m_labelDepName); labelPanel.add (m_depName); labelPanel.add(dummy);
      labelPanel.add (dummy); labelPanel.add (m_labelType); labelPanel.add (m_choiceType);

      add ("North", labelPanel);
      initControls();
   }
   /**
    * The offered types depend on the rule's current type: 3 offers all, one-or-more and
    * zero-or-more; 0 and 1 offer one-or-more, zero-or-more, all only if the rule allows a required
    * group, then fall through to case 2; 2 adds exactly-one only for imported components.
    */
   private void initChoice()
   {
      if (m_choiceType.getItemCount() > 0)
         m_choiceType.removeAll();
      switch (m_depRule.getType())
      {
         // No break here, so types 0 and 1 also reach the exactly-one check below.
         case 0:
         case 1:
            m_choiceType.addItem(getTypeString (1));
            m_choiceType.addItem(getTypeString (0));
            boolean bCanAddRequired = m_depRule.canChangeToRequiredGroup();                  
            if (bCanAddRequired == true) {
               m_choiceType.addItem(getTypeString (3));
            }
         case 2:
            if (m_oCurComp.isImported())
               m_choiceType.addItem(getTypeString (2));
            break;
         case 3:
            m_choiceType.addItem(getTypeString (3));
            m_choiceType.addItem(getTypeString (1));
            m_choiceType.addItem(getTypeString (0));
            break;
         default:
            break;
      }
      selectChoice();
   }

   /**
    * Selects the label matching the rule's stored type; apply also calls this to undo a type
    * change the user declines.
    */
   void selectChoice()
   {
      String typeString = getTypeString (m_depRule.getType());
      if (typeString == null)
      {
         typeString = TYPE_ONE_OR_MORE;
      }
      m_choiceType.select (typeString);
   }

   /**
    * Does nothing until a component is set; with no rule, the name field keeps whatever
    * setDepRuleName last stored.
    */
   private void initControls()
   {
      if (m_oCurComp == null)
         return;

      if (m_depRule != null)
      {
         m_depRuleName = m_depRule.getName();
         m_depName.setText(m_depRuleName);
         m_sDepType = m_depRule.getTypeString();
         initChoice();
      }
      m_depName.setText(m_depRuleName);

      // The old shuttle is removed before the new one is added to the centre, so only one is ever
      // laid out.
      if (m_shuttle != null)
      {
         remove (m_shuttle);
         m_shuttle = null;      
      }

      m_shuttle = new OisudDepCompShuttle (m_parentFrame,
                                        m_oComponents,
                                        m_oCurComp,m_depRule, false);
      add("Center", m_shuttle);

      // Imported components are shown read-only.
      if ((m_oCurComp != null) && (m_oCurComp.isImported()))
         setEnabled(false);
      else
         setEnabled(true);
   }

   public void setObject (Object o, OiscsDepRule depRule, boolean wizard)
   {
      m_oCurComp = (OiscsInstallComponent)o;
      m_depRule = depRule;
      m_wizard = wizard;
      initControls();
   }
   
   public void setEnabled(boolean bEnable)
   {
      enableControls (bEnable);
   }
   public OiscsInstallComponent getComponent()
   {
      return m_oCurComp;
   }
   /**
    * Needs the shuttle that initControls creates.
    */
   public void enableControls(boolean flag)
   {
      m_choiceType.setEnabled(flag);
      m_depName.setEnabled(flag);
      m_shuttle.setEnabledGrid(flag);
   }
   public int validateFields() { return 0; }

   public void setDepRuleName(String name)
   {
      m_depRuleName = name;
   }
   public void setRuleTypeString(String name)
   {
      m_sDepType = name;
   }

   /**
    * Linear search by exact, case-sensitive name; returns the first match or null, and name must
    * not be null.
    */
   OiscsInstallComponent FindComponent(String name)
   {
      OiscsInstallComponent comp = null;
      int compsize = m_oComponents.size();
      for (int i = 0; i < compsize; i++)
      {
         comp = (OiscsInstallComponent)m_oComponents.elementAt(i);
         if (name.equals(comp.getName()))
            return comp;
      }
      return null;
   }

   /**
    * Returns the shuttle's result, -1 when the new name clashes, or 0 when the shuttle call
    * throws.
    */
   public  int setValues()
   {
      int retVal = 0;
      try
      {
         // A cannot-add failure is ignored without logging, while the other two failures are
         // logged; both leave retVal at 0.
         retVal = m_shuttle.setValues (m_depRule);
      }catch (OiscuCannotAddException e){}
      catch(OiscuEnumException e){OiscuDebug.log(e);}
      catch(OiscuCantModifyObjectExcpn e){OiscuDebug.log(e);}
      try
      {
         // The comparison is trimmed and case-insensitive, so renaming "Net" to " net " keeps the
         // name "Net" and changes nothing.
         if(m_depRule.getName().equalsIgnoreCase(m_depName.getText().trim()) == true)
         {
            return retVal;
         }
         OiscsDependencies oDeps = m_oCurComp.getDependencies();
         // A rename is accepted only if no other rule of this component already has the trimmed
         // name.
         if(oDeps.getDepRule(m_depName.getText().trim()) == null)
         {
            m_depRule.setName(m_depName.getText().trim());
            callListener ();
         }
         else
         {
            OisuaAlerter oAlert = new OisuaAlerter (m_parentFrame);
            oAlert.displayProgressMessage (OisrbResourceLoader.getString("S_DEPRULE_ALREADY_PRESENT"),
                                             OisruUIResourceLoader.getString("S_ERROR"),
                                             0, 1);
            oAlert.dispose();
            return -1;
         }
      }catch (OiscuTextException e)
      {
         OisuaAppContainer.showErrorMessage(e.getMessage());
      }
      
      return retVal;
   }
   /**
    * Returns -1 when the rename fails or the type change throws a text error, and 0 otherwise,
    * including when the user cancels.
    */
   public  int apply()
   {
      // Shuttle values and the name are committed before the type, so a duplicate name stops the
      // type change as well.
      if(setValues() == -1)
      {
         return -1;
      }
      try
      {
         int nType = getType (m_choiceType.getSelectedItem());
         // An unchanged type needs no confirmation.
         if ((nType == m_depRule.getType()))
            return 0;
         String sStr = OisruUIResourceLoader.getString("S_WARNING_CHANGING_DEP_TYPE");
         OisuaAlerter oAlert = new OisuaAlerter (m_parentFrame);
         oAlert.displayProgressMessage (sStr, OisruUIResourceLoader.getString("S_CONFIRMATION"), 
                                        2, 3, 2);
         switch (oAlert.getAlertStatus())
         {
            // On confirmation the rule takes the new code, the component's default selection mode
            // is recomputed from the rule, and the label is kept.
            case 1:
               m_depRule.setType(nType);
               m_oCurComp.getDependencies().setDefDepModeSelection(m_depRule);
               m_sDepType = m_choiceType.getSelectedItem();
               break;
            // On refusal the choice goes back to the rule's unchanged type.
            case 2:
               selectChoice();
               break;
            default:
               break;
         }
      }catch(OiscuTextException e)
      {
         OisuaAlerter oAlert = new OisuaAlerter (m_parentFrame);
         oAlert.displayProgressMessage (e.getMessage(), 
                     OisruUIResourceLoader.getString("S_ERROR"), 
                     0, 1);
         return -1;
      }
      catch(Exception e){OiscuDebug.log(e);}
      return 0;
   }


   /**
    * Returns -1 for a label that matches none of the four type strings.
    */
   private int getType(String sType)
   {
      if (sType.equals(TYPE_ALL) == true)
         return 3;
      if (sType.equals(TYPE_ZERO_OR_MORE) == true)
         return 0;
      if (sType.equals(TYPE_EXACTLY_ONE) == true)
         return 2;
      if (sType.equals(TYPE_ONE_OR_MORE) == true)
         return 1;
      else
         return -1;
   }

   // Type codes: 0 = zero or more, 1 = one or more, 2 = exactly one, 3 = all
   public static String getTypeString(int nType)
   {
      switch (nType)
      {
         case 0:
            return TYPE_ZERO_OR_MORE;
         case 1:
            return TYPE_ONE_OR_MORE;
         case 2:
            return TYPE_EXACTLY_ONE;
         case 3:
            return TYPE_ALL;
         default:
            // Unknown codes give an empty label rather than null.
            return "";
      }
   }
}
