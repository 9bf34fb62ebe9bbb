/*
 * Wraps an OiisDepRule, a typed group of dependee component IDs, and pairs it with a translatable
 * display name held as an OiscsConstant in the owning install component's identifier manager. The
 * constructors that build a rule from IDs check the type (0 to 3) and the name, create the name
 * constant, and take rule IDs or internal names from the OiscsDependencies back reference. The
 * mutators change the dependee vector held by the wrapped rule in place and report each change
 * through dependenciesModified. Dependee lookups match either by platform-aware equality or by
 * compatibility in both directions, unwrapping patch IDs (type 2) to their component IDs first.
 * The rule observes its name constant through a lightweight container, follows renames of that
 * constant into its own name and internal name, and throws for the other property codes it
 * handles. Rules can also be cloned, copied into another component through name translation
 * tables, and written as a text dependency group to a .dep file.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchPropertyException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscsDepRule
  implements Serializable, OiscfIVisible, OiscdICompareDiffable,
             OiscsIObserver, Cloneable, OiscsICopiable, OiscsITextualize
{
  /**
   * Wrapped rule that holds the ID, type, open flag, names and the live dependee vector; most
   * getters delegate here, and the add, insert, remove and replace methods edit its dependee
   * vector directly.
   */
  OiisDepRule m_depRule;
  /**
   * Transient, so it is null after deserialization until setBackRef restores it; it supplies rule
   * IDs, internal names and the owning component, and it receives dependenciesModified after each
   * change.
   */
  private transient OiscsDependencies  m_oDependenciesBackRef;

  /**
   *  Translatable name of the dependent component group.
   **/
  OiscsConstant m_oTranslatableName;
  /**
   * Prefix handed to the identifier manager when it generates a variable name for a new name
   * constant.
   */
  public final static String NAME_PREFIX = "DEP_GROUP_NAME_";

  /**
   * Separate unique vector returned by getDepComps and the COMPIDS property; the dependee add and
   * remove methods do not touch it, as they work on m_depRule's vector.
   */
  private transient OiscuUniqueVector m_compIds;

  private transient int m_id;

  private transient int m_type;

  private transient boolean m_bOpen;

  private transient String m_name;

  /**
   * Property codes accepted by getPropertyValue and getPropertyValueAsString; any other code
   * throws OiscuNoSuchPropertyException.
   */
  public static final int NAME = 0;
  public static final int ID = 1;
  public static final int TYPE=2;
  public static final int OPEN = 3;
  public static final int COMPIDS=4;
  
  /**
   * Created lazily and cached by getLWContainer, and registered as an observer of the name
   * constant by registerObserver.
   */
  private transient OiscsLWContainer m_oLWContainer;

  static final long serialVersionUID = -4446465260931970186L;

  /**
   * Property code list returned by getObservedList.
   */
  public final static int[] s_aiObserve = 
                           {
                               600,
                           };

  private boolean m_bRegistered = false;

  /**
   * Wraps a prebuilt OiisDepRule after checking only the type; it creates no name constant, so
   * createCopy assigns m_oTranslatableName itself after calling this.
   */
  private OiscsDepRule(int i_nGroupID, int i_nType, OiisDepRule i_depRule,
                         OiscsDependencies i_oBackRef)
                  throws OiscuTextException
  {
    Vector oCompVec = new Vector(2,2);
    if (!validateType(i_nType))
    {
      throw new OiscuTextException("S_INVALID_RULE_TYPE");
    }
    m_depRule = i_depRule;
    m_oDependenciesBackRef =  i_oBackRef;
    m_compIds = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompInstallID");
  }

  /**
   * Same as the previous constructor, but it also rejects a null or empty internal name before the
   * type check.
   */
  private OiscsDepRule(String i_sGroupIntName, int i_nType, OiisDepRule i_depRule,
                                    OiscsDependencies i_oBackRef)
  throws OiscuTextException
  {
      Vector oCompVec = new Vector(2,2);
      if (!validateInternalName(i_sGroupIntName))
          throw new OiscuTextException("S_INVALID_RULE_ID");

      if (!validateType(i_nType))
          throw new OiscuTextException("S_INVALID_RULE_TYPE");

      m_depRule = i_depRule;
      m_oDependenciesBackRef =  i_oBackRef;
      m_compIds = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompInstallID");       
  }

  /**
   * Builds a new empty rule with the given numeric ID. The back reference must be non-null,
   * because the internal name is taken from it straight away, and the group name must be non-null,
   * because validateName trims it.
   */
  public OiscsDepRule(int i_nGroupID, int i_nType, String i_sGroupName,
                                         OiscsDependencies i_oBackRef)
                  throws OiscuTextException
  {
      Vector oCompVec = new Vector(2,2);

      if (!validateType(i_nType))
          throw new OiscuTextException("S_INVALID_RULE_TYPE");

      if (!validateName(i_sGroupName))
          throw new OiscuTextException("S_INVALID_RULE_NAME");

      m_oDependenciesBackRef =  i_oBackRef;

      // Generate internal name for the dependent component group
      String sNextGroupIntName = m_oDependenciesBackRef.getNextRuleName();

      // Create the constant holding the group name
      generateConstant(sNextGroupIntName, i_sGroupName);

      // oCompVec is still empty here, so the new rule starts with no dependees.
      m_depRule = new OiisDepRule(i_nGroupID, i_nType, sNextGroupIntName, oCompVec);

      m_depRule.getInternalName();

      // Use the generated name as the internal name of the rule
      m_depRule.setInternalName(sNextGroupIntName);
      m_compIds = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompInstallID");
  }

  /**
   * Despite the parameter names, i_sGroupIntName is checked with validateName and becomes the
   * constant's display value, while i_sGroupID becomes the constant name and is passed to
   * OiisDepRule in both string positions.
   */
  public OiscsDepRule(String i_sGroupID, int i_nType, String i_sGroupIntName,
                                         OiscsDependencies i_oBackRef)
                  throws OiscuTextException
  {
      Vector oCompVec = new Vector(2,2);
      if (!validateInternalName(i_sGroupID))
          throw new OiscuTextException("S_INVALID_RULE_ID");
      if (!validateType(i_nType))
          throw new OiscuTextException("S_INVALID_RULE_TYPE");

      if (!validateName(i_sGroupIntName))
          throw new OiscuTextException("S_INVALID_RULE_NAME");
      
      m_oDependenciesBackRef =  i_oBackRef;

      // Create the constant holding the group name
      generateConstant(i_sGroupID, i_sGroupIntName);
      
      m_depRule = new OiisDepRule(i_sGroupID, i_nType, i_sGroupID, oCompVec);
      // With a back reference, the rule gets the next numeric ID; without one, generateConstant
      // makes no constant, so m_oTranslatableName stays null and getDisplayName returns null.
      if(i_oBackRef != null)
      {
          int nGroupID = i_oBackRef.getNextRuleID();
          m_depRule.setID(nGroupID);
      }
      
      m_compIds = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompInstallID");       
  }

  /**
   *  Wraps an existing OiisDepRule, assigning it a rule ID if it has none
   *  and attaching its name constant to the imported component.
   */
  public OiscsDepRule(OiisDepRule i_depRule, OiscsDependencies i_oBackRef,
                      boolean bCreate)
  {
      String sIntName = i_depRule.getInternalName();
      i_depRule.setInternalName(sIntName);
      int groupID = i_depRule.getID();
      // A negative ID means none has been assigned yet; for example, a rule read with ID -1 takes
      // getNextRuleID from the back reference, while an ID of 0 or more is kept.
      if(groupID < 0 && i_oBackRef != null)
      {
          groupID = i_oBackRef.getNextRuleID();
          i_depRule.setID(groupID);
      }
      m_depRule = i_depRule;
      m_compIds = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompInstallID");       
      m_oDependenciesBackRef = i_oBackRef;

      // The component is read from the back reference here, so this constructor needs a non-null
      // one even though the ID step above allows null.
      OiscsInstallComponent oImportedComponent = m_oDependenciesBackRef.getComponent();

      try
      {
          // The identifier manager attaches or creates the constant named by the rule's name ID,
          // depending on bCreate; a failure is only printed and leaves m_oTranslatableName null.
          m_oTranslatableName = oImportedComponent.getIdentifierManager().addConstantToImportedComponent(
                                           i_depRule.getNameID(), NAME_PREFIX, bCreate);
      }
      catch(OiscuTextException e)
      {
          OiscuDebug.print("Exception in setting deprule name!!" + e.getMessage());
      }

  }

  /**
   *  Creates a constant with a generated name in the component and returns
   *  that name. Without a back reference the value itself is returned.
   *
   *  @param i_sNameValue The value of the constant
   *  @return String  The name given to the constant.
   *
   *  @throws OiscuTextException
   */
  private String generateConstant(String i_sNameValue) throws OiscuTextException
  {
      String rc = null;

       if (m_oDependenciesBackRef != null)
       {
           OiscsInstallComponent oComponent = m_oDependenciesBackRef.getComponent();

           // Get a temp variable name for the corresponding composite component
           String sConsName = oComponent.getIdentifierManager().getDefaultVariableName(NAME_PREFIX);

           try
           {
               // Create construct and add to the component
               m_oTranslatableName = new OiscsConstant(sConsName, i_sNameValue, true, true, oComponent);
               // Unlike the two-argument overload, this also registers the constant; an add
               // failure is only logged inside addConstantToComponent, and the generated name is
               // still returned.
               addConstantToComponent(oComponent, m_oTranslatableName);
           }
           catch(OiscuTextException e)
           {
               throw e;
           }
           catch(OiscuCantModifyObjectExcpn e)
           {
               // A constant that cannot be created is reported under the invalid-name key, so
               // callers see only OiscuTextException.
               throw new OiscuTextException("S_INVALID_RULE_NAME");
           }
           // The generated name is returned so createCopy can look the new constant up in the
           // identifier manager.
           rc = sConsName;
       }
       else
       {
           rc = i_sNameValue;
       }

      return rc;
  }

  /**
   *  Creates the name constant using a supplied constant name.
   *
   *  @param i_sNameID        The ID that has to be used for this constant
   *  @param i_sNameValue     The value of the constant
   *
   *  @throws OiscuTextException
   */
  private void generateConstant(String i_sNameID, String i_sNameValue)
               throws OiscuTextException
  {
       // The constant is created but not registered in the identifier manager;
       // addGeneratedConstant does that later.
       if (m_oDependenciesBackRef != null)
       {
           OiscsInstallComponent oComponent = m_oDependenciesBackRef.getComponent();

           try
           {
               // Create the constant
               m_oTranslatableName = new OiscsConstant(i_sNameID, i_sNameValue, true, true, oComponent);
           }
           catch(OiscuTextException e)
           {
               throw e;
           }
           catch(OiscuCantModifyObjectExcpn e)
           {
               // The message is the resolved text with the requested constant name appended.
               throw new OiscuTextException(OisrbResourceLoader.getString("S_INVALID_RULE_NAME") +
                                            i_sNameID);
           }
       }
       else
       {
           i_sNameID = i_sNameValue;
       }

      return;
  }

  /**
   *  Adds the generated name constant to the component's identifier manager
   *  unless it is already registered there.
   *
   *  @throws OiscuTextException
   */                                            
  public void addGeneratedConstant()throws OiscuTextException
  {
           if (m_oDependenciesBackRef != null)
           {
               OiscsInstallComponent oComponent = m_oDependenciesBackRef.getComponent();

                try
                {
                         // Precondition: a name constant must already exist, for example from a
                         // constructor or setName.
                         if(m_oTranslatableName == null)
                         {
                                 throw new OiscuTextException("m_oTranslatableName not created yet!!!");
                         }                    	
                         OiscsIdentifierManager iMgr = oComponent.getIdentifierManager();                    	

                         /**
                          *  Add the generated consant to the component.
                          */
                         if(iMgr != null && (m_oTranslatableName != iMgr.getIdentifier(m_oTranslatableName.getName())))
                         {
                             // The check compares object identity, so a different constant already
                             // registered under the same name still reaches addIdentifier, and the
                             // OiscuCannotAddException it can throw is turned into the text
                             // exception below.
                             iMgr.addIdentifier(m_oTranslatableName);
                         }
                 }
                 catch(OiscuTextException e)
                 {
                         throw e;
                 }
                 catch(OiscuCannotAddException e)
                 {
                         OiscuDebug.log(e);
                         String sConstantsName = m_oTranslatableName.getName();
                         throw new OiscuTextException(OisrbResourceLoader.getString("S_INVALID_RULE_NAME") +
                                                                                 sConstantsName);
                 }
           }
           return;
   }


  // Adds the name constant to the component's identifier manager.

  private void addConstantToComponent(OiscsInstallComponent i_oComponent,
                                      OiscsConstant i_oConstant)
  {
      try
      {
          // An add failure is logged and swallowed, so the caller continues even when the constant
          // is not registered.
          i_oComponent.getIdentifierManager().addIdentifier(i_oConstant);
      }
      catch(OiscuCannotAddException e)
      {
          OiscuDebug.log(e);
      }
  }

  // Overloaded method.

  private void addConstantToComponent(OiscsComponent i_oComponent,
                                      OiscsConstant i_oConstant)
  {
      try
      {
          // Same as the overload above, but it adds the constant to the component directly rather
          // than through an identifier manager.
          i_oComponent.addIdentifier(i_oConstant);
      }
      catch(OiscuCannotAddException e)
      {
          OiscuDebug.log(e);
      }
  }

  /**
   * Creates, without registering, a constant named by the component's default variable name for
   * the prefix and holding the given value; it returns null when creation fails, and convert15200
   * relies on that.
   */
  private OiscsConstant genConstForConverter1510814(String i_sNameValue,
                                                    String i_sNamePrefix,
                                                    OiscsComponent i_oComponent)
  {
      OiscsConstant oConst = null;
      
      // Get a temp variable name for the corresponding composite component
      String sConsName = i_oComponent.getDefaultVariableName(i_sNamePrefix);
      
      try
      {
          // Create the constant
          oConst = new OiscsConstant(sConsName, i_sNameValue, true, true, i_oComponent);
      }
      catch(OiscuTextException e)
      {
          OiscuDebug.print("Error : " + e.getMessage());
      }
      catch(OiscuCantModifyObjectExcpn e)
      {
          OiscuDebug.print("Error : " + e.getMessage());
      }
      return oConst;
  } 

  /**
   * Needed after deserialization, since the back reference field is transient.
   */
  public void setBackRef(OiscsDependencies i_oDeps)
  {
      m_oDependenciesBackRef = i_oDeps;
  }
  
  /**
   * Null or empty is rejected; a name made only of spaces passes, unlike validateName.
   */
  public boolean validateInternalName(String i_sGroupIntName)
  {
      if(i_sGroupIntName == null   || i_sGroupIntName.equals(""))
          return false;
      else
          return true;
  }
  
  /**
   * Accepts 0 to 3 inclusive; getTypeText has text for 0, 1 and 3, so type 2 is valid here but
   * writes an empty Type value.
   */
  public boolean validateType(int i_nType)
  {
      if(i_nType >= 0 && i_nType <= 3)
          return true;
      else
          return false; 
  }
  
  /**
   * An empty or whitespace-only name is rejected after trimming; a null name throws
   * NullPointerException from trim.
   */
  public boolean validateName(String i_sGroupName)
  {
      if(i_sGroupName.trim().equals(""))
          return false;
      else
          return true;
  }
   
  public int getID()
  {
      return m_depRule.getID();
  }

  public String getInternalName()
  {
      return m_depRule.getInternalName();
  }


  public int getType()
  {
      return m_depRule.getType();
  }

  /**
   *  Returns the value of the translatable name constant.
   */
  public String getName()
  {
      // Reads the constant without a null check; getDisplayName is the form that tolerates a
      // missing constant.
      return m_oTranslatableName.getValue();
  }

  public void setType(int i_nType) throws OiscuTextException
  {
      if (!validateType(i_nType))
          throw new OiscuTextException("S_INVALID_RULE_TYPE");
      // Setting the current type again does nothing and sends no notification.
      if(getType() != i_nType)
      {
          // 3 is the required group type
          if(i_nType == 3 && !canChangeToRequiredGroup())
          {
              // Switching to type 3 is refused while canChangeToRequiredGroup is false, and the
              // type is left as it was.
              throw new OiscuTextException("S_PARTOF_ANOTHER_RULE");            
          }
          else
          {
              m_depRule.setType(i_nType);
              m_oDependenciesBackRef.dependenciesModified();
          }
      }
  }

  /**
   * Returns true only when the dependencies hold no type-3 rule and none of this rule's dependees
   * appears in another rule. For example, if this rule lists A and B and another rule lists B, the
   * inner search finds B and the answer is false.
   */
  public boolean canChangeToRequiredGroup()
  {
      boolean bCanAddRequired = false;
      boolean bReqDepGrpPresent = false;
      if(m_oDependenciesBackRef != null &&
         m_oDependenciesBackRef.findDepRule(3) != null)
      {
          bReqDepGrpPresent = true;
      }
      
      if(!bReqDepGrpPresent)
      {
          boolean bFound = false;
          OiscuUniqueVector DepRuleVector  = m_oDependenciesBackRef.getDepRules();
          Vector dependeeIDs = getOiisDepRule().getDepCompIds();
          for(int i=0 ; i<dependeeIDs.size(); i++)
          {
              OiiiCompInstallID dependeeID
                        = (OiiiCompInstallID) dependeeIDs.elementAt(i);
              for(int j =0 ; j< DepRuleVector.size() && !bFound; j++)
              {                
                  OiscsDepRule oTempRule = (OiscsDepRule)DepRuleVector.elementAt(j);
                  // Rules with this rule's internal name are skipped, so the rule does not match
                  // against its own dependees.
                  if(!m_depRule.getInternalName().equals(oTempRule.getInternalName()) &&
                     oTempRule.findDependeeComponent(dependeeID) != -1)
                  {
                      bFound = true;
                      break;
                  }
              }
          }
          if(!bFound)
              bCanAddRequired = true;
      }
      return bCanAddRequired;
  }
  
  /**
   * Set the name for the dependency-group by taking in the constant
   * name and value.
   *
   */
  public void setName(String i_sName) throws OiscuTextException
  {
      if (!validateName(i_sName))
          throw new OiscuTextException("S_INVALID_RULE_NAME");
      String sName = null;

      // With no constant yet, one is created (but not registered) that is named after the current
      // internal name and holds the new display text.
      if(m_oTranslatableName == null)
      {
          generateConstant(getInternalName(), i_sName);
          sName = getInternalName();
      }
      else
      {
          // Get the Name ID now
          sName = m_oTranslatableName.getName();

          // Set the new name value
          m_oTranslatableName.setValue(i_sName);
      }

      // The rule's name becomes the constant name, not the display text, which lives only in the
      // constant.
      m_depRule.setName(sName);

      // The constant name also serves as the internal name of the rule
      m_depRule.setInternalName(sName);
  }

  public boolean isOpen()
  {
      return m_depRule.isOpen();
  }

  public void setOpen(boolean i_bOpen)
  {
    // The flag and the notification change only when the value actually differs.
    if(isOpen() != i_bOpen)
    {
      m_depRule.setOpen(i_bOpen);
      m_oDependenciesBackRef.dependenciesModified();
    }
  }

  void addDependeeComponent(OiiiCompInstallID i_depComp)
                         throws OiscuCannotAddException
  {
      // canAddDependee throws on a compatible duplicate or a home mismatch, so an incompatible ID
      // reaches the append below.
      if (!canAddDependee(i_depComp))
      {
          String[] params = new String[1];
          params[0] = i_depComp.getName();
          throw new OiscuCannotAddException(
                    "S_DEPENDEE_ALREADY_PRESENT", params);
      }
      Vector depComps = m_depRule.getDepCompIds();
      // Appends to the vector owned by m_depRule in place, so every holder of that vector sees the
      // new dependee.
      depComps.addElement(i_depComp);
      m_oDependenciesBackRef.dependenciesModified();
  }

  public void insertDependeeComponentAt(OiiiCompInstallID i_compId, int i_nPos)
                                        throws OiscuCannotAddException
  {
      if (!canAddDependee(i_compId))
      {
          String[] params = new String[1];
          params[0] = i_compId.getName();
          throw new OiscuCannotAddException(
                    "S_DEPENDEE_ALREADY_PRESENT", params);
      }
      Vector depComps = m_depRule.getDepCompIds();
      // The position must be between 0 and the current size, or Vector.insertElementAt throws
      // ArrayIndexOutOfBoundsException before any notification.
      depComps.insertElementAt(i_compId, i_nPos);
      m_oDependenciesBackRef.dependenciesModified();
  }

  void removeDependeeComponentAt(int i_nPos) throws ArrayIndexOutOfBoundsException
  {
      Vector depComps = m_depRule.getDepCompIds();
      // An out-of-range position throws ArrayIndexOutOfBoundsException, and then the dependencies
      // are not notified.
      depComps.removeElementAt(i_nPos);
      m_oDependenciesBackRef.dependenciesModified();
  }

  void removeDependeeComponent(OiiiCompInstallID i_compId) throws ArrayIndexOutOfBoundsException
  {
      // findDependeeComponent returns -1 when the ID is absent, and removing at -1 makes the
      // Vector throw ArrayIndexOutOfBoundsException.
      removeDependeeComponentAt(findDependeeComponent(i_compId));
  }

  public OiiiCompInstallID getDependeeComponentAt(int i_nPos)
  {
      Vector depComps = m_depRule.getDepCompIds();
      return (OiiiCompInstallID) depComps.elementAt(i_nPos);
  }

  /**
   * Returns the index of the first dependee compatible with the given ID in either direction, with
   * patch IDs on both sides reduced to their component IDs; for example, the list [patch over X,
   * Y] searched with an ID compatible with X gives 0, and no match gives -1.
   */
  public int findCompatibleDependeeComponent(OiiiCompInstallID i_compId)
  {
      Vector comps = m_depRule.getDepCompIds();
      int nDepComps = comps.size();
      OiiiCompInstallID oCompID = i_compId;
      // Type 2 marks a patch; compare its underlying component ID
      if (oCompID.getCompType()== 2)
        oCompID = ((OiiiPatchInstallID)i_compId).getCompInstallID();
      for (int i = 0; i < nDepComps; i++)
      {
        OiiiCompInstallID depCompId =
          (OiiiCompInstallID) comps.elementAt(i);
        OiiiCompInstallID tempId = depCompId;
        if (tempId.getCompType()== 2)
          tempId = ((OiiiPatchInstallID)depCompId).getCompInstallID();
        if (oCompID.isCompatible(tempId) || tempId.isCompatible(oCompID))
            return i;
      }
      return -1;
  }

  /**
   * Exact lookup using equalsWithPlatInt, with no patch unwrapping and no compatibility test; it
   * gives -1 when nothing matches.
   */
  public int findDependeeComponent(OiiiCompInstallID i_compId)
  {
      Vector comps = m_depRule.getDepCompIds();
      int nDepComps = comps.size();
      for (int i = 0; i < nDepComps; i++)
      {
        OiiiCompInstallID depCompId =
          (OiiiCompInstallID) comps.elementAt(i);
        if (i_compId.equalsWithPlatInt(depCompId))
            return i;
      }
      return -1;
  }

    /**
     * Same compatibility search as findCompatibleDependeeComponent, except that a null ID gives -1
     * instead of being dereferenced.
     */
    public int findDepCompforCircularDeps(OiiiCompInstallID i_compId)
    {
        if (i_compId == null)
            return -1;

        OiiiCompInstallID oCompID = i_compId;
        if (oCompID.getCompType() == 2)
        {
            oCompID =
                ((OiiiPatchInstallID) oCompID).getCompInstallID();
        }


        Vector comps = m_depRule.getDepCompIds();
        int nDepComps = comps.size();
        for (int i = 0; i < nDepComps; i++)
        {
            OiiiCompInstallID depCompId =
                (OiiiCompInstallID) comps.elementAt(i);
            if(depCompId.getCompType() == 2)
                depCompId = ((OiiiPatchInstallID)depCompId).getCompInstallID();


            if (oCompID.isCompatible(depCompId))
                return i;
            else if (depCompId.isCompatible(oCompID))
                return i;
        }
        return -1;
    }

  /**
   * Puts the given ID in the slot of its compatible dependee, keeping the list order. An equal ID
   * is left in place, yet the dependencies are still notified, and with no compatible dependee it
   * throws.
   */
  void replaceCompatibleDependee(OiiiCompInstallID i_compId)
                                 throws OiscuTextException
  {
    int nPos = findCompatibleDependeeComponent(i_compId);
    if (nPos > -1)
    {
      Vector dependees = m_depRule.getDepCompIds();
      OiiiCompInstallID compatCompId =
        (OiiiCompInstallID) dependees.elementAt(nPos);
      if (!i_compId.equals(compatCompId))
      {
        dependees.removeElementAt(nPos);
        dependees.insertElementAt(i_compId, nPos);
      }
      m_oDependenciesBackRef.dependenciesModified();
    }
    else
      throw new OiscuTextException("S_REPLACE_DEPENDEE_NOT_FOUND");
  }

  void replaceDependee(OiiiCompInstallID i_oldCompId,
                       OiiiCompInstallID i_newCompId)
                                 throws OiscuTextException
  {
    // Replacing an ID with an equal one returns early, with no lookup and no notification.
    if (i_oldCompId.equals(i_newCompId))
    {
      // Comps are the same, do nothing
      return;
    }
    // The old ID must match exactly; the new one takes its position, so the order of the other
    // dependees is kept.
    int nPos = findDependeeComponent(i_oldCompId);
    if (nPos > -1)
    {
      Vector dependees = m_depRule.getDepCompIds();
      dependees.removeElementAt(nPos);
      dependees.insertElementAt(i_newCompId, nPos);
      m_oDependenciesBackRef.dependenciesModified();
    }
    else
      throw new OiscuTextException("S_REPLACE_DEPENDEE_NOT_FOUND");
  }

  public void cleanup()
  {
  }

  /**
   * Null-tolerant form of getName, returning null when no name constant exists.
   */
  public String getDisplayName()
  {
    if(m_oTranslatableName != null)
        return m_oTranslatableName.getValue();

    return null;
  }

  /**
   * Returns the live dependee vector of the wrapped rule, not a copy, so changes made through it
   * bypass dependenciesModified.
   */
  Vector getDepCompIds()
  {
    return m_depRule.getDepCompIds();
  }

  public String getTypeString()
  {
      return m_depRule.getTypeString();
  }

  /**
   * Returns m_compIds, which is separate from the dependee vector that size, toString and the text
   * output use.
   */
  public OiscuUniqueVector getDepComps()
  {
      return m_compIds;
  }

  public int size()
  {
      return m_depRule.getDepCompIds().size();
  }

  /**
   * Produces the name, ID and type string on one line, then each dependee on its own line between
   * brackets; for example, "Core ,7 ,<type string>\n[" followed by one line per ID and a closing
   * "]\n".
   */
  public String toString()
  {
    String retString = new String(getName()+" ," +
                                  m_depRule.getID()+ " ," +
                                  m_depRule.getTypeString()+
                                  "\n[");
    int numComps = size();
    for (int i=0; i < numComps; i++)
    {
        OiiiCompInstallID compId = getDependeeComponentAt(i);
        retString = retString.concat(compId.toString());
        retString = retString.concat("\n");
    }
    retString = retString.concat("]\n");
    return retString;
  }

  /**
   * Returns true or throws: a compatible duplicate, compared through complete IDs, throws
   * S_DEPENDEE_ALREADY_PRESENT, and checkDependeeHome may reject the ID against the owning
   * component.
   */
  boolean canAddDependee(OiiiCompInstallID i_oCompId)
                 throws OiscuCannotAddException
  {
    if (containsCompatibleDependee(i_oCompId))
    {
      String[] params = new String[1];
      params[0] = i_oCompId.getName();
      throw new OiscuCannotAddException(
                "S_DEPENDEE_ALREADY_PRESENT", params);
    }
    OiscsInstallComponent oComp = m_oDependenciesBackRef.getComponent();
    if (oComp != null)
      OiscsDependencies.checkDependeeHome(oComp, i_oCompId);
    return true;
  }

  /**
   *  Handles changes of the identifiers observed by this rule: renames of
   *  the name constant are followed, other changes are refused.
   */
  public void propertyChanging(int propname, Object v, Object newvalue)
              throws OiscuCantChngPropExcpn
  {
      // Codes 600 and 699 always throw, with a message that depends on whether the identifier is a
      // variable; codes the switch does not list are allowed without action.
      switch (propname)
      {
          case 600:
          case 699:
              if(v instanceof OiscsVariable)
              {
                  throw new OiscuCantChngPropExcpn(getName() + ": " +
                            OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
              }
              else
              {
                  throw new OiscuCantChngPropExcpn(getName() + ": "+
                            OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
              }

          case 601:

              // A rename is passed on to changingIdenName, which updates the rule only when the
              // renamed constant is this rule's own name constant.
              changingIdenName((OiscsIdentifier)v, (String)newvalue);
          break;

          case 602:

              // Type changes are always refused; the Integer is unboxed to int for
              // changingIdenType.
              changingIdenType((OiscsIdentifier)v, (Integer)newvalue);
          break;

          default:
              break;
      }
  }


  private void changingIdenName(OiscsIdentifier v, String name)
                       throws OiscuCantChngPropExcpn
  {
      if (v instanceof OiscsConstant) 
      {
          OiscsConstant oConst = (OiscsConstant)v;

          // Object identity picks out this rule's own constant; renames of other constants are
          // ignored.
          if(oConst == m_oTranslatableName)
          {
              m_depRule.setName(name);
              // Going through setInternalName, rather than the wrapped rule, also updates the back
              // reference's lookup for the new name.
              setInternalName(name);
          }
      }
  }

  /**
   * Always throws; for an identifier that is neither a variable nor a constant, the message is
   * empty.
   */
  private void changingIdenType(OiscsIdentifier v, int type)
         throws OiscuCantChngPropExcpn
  {
          String error = "";
          if(v instanceof OiscsVariable)
          {
              error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
          }
          else if(v instanceof OiscsConstant)
          {
              error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
          }

          throw new OiscuCantChngPropExcpn(error);
  }

  public boolean isExternal()
  {
    return false;
  }

  public int[] getObservedList()
  {
    return s_aiObserve;
  }

  /**
   * Adds or removes the lazily created container as an observer of the name constant; it does
   * nothing when no constant exists.
   */
  public void registerObserver(OiscsInstallComponent i_oComp,
                     boolean i_bAdd)
  {
    if(m_oTranslatableName != null)
    {
        boolean bLoadedFromText = false;
        boolean bTextComp = i_oComp.isTextInstallUnit();

        // Get the lightweight container for identifier
        m_oLWContainer = getLWContainer();

        if (bTextComp)
        {
            if (i_bAdd)
                m_oTranslatableName.addObserver(m_oLWContainer);
            else
                m_oTranslatableName.removeObserver(m_oLWContainer);
        }
        else if(i_bAdd)
                m_oTranslatableName.addObserver(m_oLWContainer);
            else
                m_oTranslatableName.removeObserver(m_oLWContainer);


    }
    m_bRegistered = false;
  }

  public void removeConstants(OiscsInstallComponent i_oComp)
  {
      try
      {
          // If canDelete throws OiscuCantModifyObjectExcpn, the identifier is not removed and the
          // exception is swallowed.
          m_oTranslatableName.canDelete();
          i_oComp.getIdentifierManager().removeIdentifier(m_oTranslatableName);
      }
      catch(OiscuCantModifyObjectExcpn e)
      {
      }
  }

  public OiscsLWContainer getLWContainer()
  {
    // The cached container is returned as is, keeping the name it was created with;
    // updateLWContainer copies the current constant name into a given container.
    if (m_oLWContainer!=null)
      return m_oLWContainer;
    if (m_oTranslatableName != null)
    {
        String sName =  m_oTranslatableName.getName();
        int iContainerType;
        // Container type of a dependency rule
        iContainerType = 12;
        m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
        return m_oLWContainer;
    }

    return null;
  }

  public void updateLWContainer(OiscsLWContainer i_oLWContainer)
  {
    i_oLWContainer.setName(m_oTranslatableName.getName());
  }

  public OiisDepRule getOiisDepRule()
  {
    return m_depRule;
  }

  public OiscsDependencies getBackRef()
  {
    return m_oDependenciesBackRef;
  }

  public Object clone() throws CloneNotSupportedException
  {
    // super.clone copies the fields shallowly; the steps below replace the name constant,
    // m_compIds and the wrapped rule, so the clone does not share them with the original.
    OiscsDepRule oDepRuleClone = (OiscsDepRule)super.clone();
    oDepRuleClone.m_oDependenciesBackRef = m_oDependenciesBackRef;

    // Requires a name constant; the clone gets its own copy, so renaming one does not rename the
    // other.
    oDepRuleClone.m_oTranslatableName = (OiscsConstant)m_oTranslatableName.clone();

    oDepRuleClone.m_id = m_id;
    oDepRuleClone.m_type = m_type;
    oDepRuleClone.m_bOpen = m_bOpen;
    if(m_name != null)
      oDepRuleClone.m_name = new String(m_name);

    Vector depComps = new Vector(2,2);

    // Vector.clone is shallow, so the clone's dependee list is a new Vector holding the same ID
    // objects.
    Vector depCompIds = (Vector)m_depRule.getDepCompIds().clone();

    if(m_compIds != null)
    {
      oDepRuleClone.m_compIds = (OiscuUniqueVector)m_compIds.clone();
      depComps = oDepRuleClone.m_compIds.toVector();
    }
    else
      oDepRuleClone.m_compIds = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompInstallID");

    // Rebuild the underlying rule using the constant name as internal name and name
    oDepRuleClone.m_depRule = new OiisDepRule(m_oTranslatableName.getName(), m_depRule.getType(), m_oTranslatableName.getName(), depCompIds);

    return oDepRuleClone;
  }

  private boolean containsCompatibleDependee(OiiiCompInstallID i_oCompId)
  {
    Vector dependees = m_depRule.getDepCompIds();

    // A null ID never counts as present.
    if (i_oCompId == null)
        return false;

    OiiiCompInstallID checkID = i_oCompId;

    if (i_oCompId.getCompType() == 2)
    {
        checkID = ((OiiiPatchInstallID)i_oCompId).getCompInstallID();
    }

    if (dependees != null)
    {
        int n = dependees.size();
        for (int i = 0; i < n; i++)
        {
            OiiiCompInstallID id = (OiiiCompInstallID) dependees.elementAt(i);
            OiiiCompInstallID tempId = id;

            if (id.getCompType() == 2)
            {
                tempId = ((OiiiPatchInstallID)id).getCompInstallID();
            }

            // Both sides are resolved to complete IDs through the text manager; when either cannot
            // be resolved, that pair is skipped instead of being treated as a match.
            OiiiCompInstallID tempIdComplete = OiscxTextManager.getCompleteCompInstallID(tempId);
            OiiiCompInstallID checkIDComplete = OiscxTextManager.getCompleteCompInstallID(checkID);

            // The complete IDs may be unavailable
            if(tempIdComplete !=null && checkIDComplete !=null)
            {
             if(tempIdComplete.isCompatible(checkIDComplete)||checkIDComplete.isCompatible(tempIdComplete))
              return true;
            }

        }
    }
    return false;
  }

  /**
   * Returns boxed copies of scalar values; COMPIDS gives m_compIds itself.
   */
  public Object getPropertyValue(int i_nPropertyName)
                    throws OiscuNoSuchPropertyException
  {
    switch (i_nPropertyName)
    {
      case NAME:
        return new String(getName());
      case ID:
        return new Integer(m_depRule.getID());
      case TYPE:
        return new Integer(getType());
      case OPEN:
        return new Boolean(isOpen());
      case COMPIDS:
        return getDepComps();
    default:
        throw new OiscuNoSuchPropertyException(
      "S_NO_SUCH_PROPERTY_IN_OISCSDEPRULE");
    }
  }

  public String getPropertyValueAsString(int i_nPropertyName)
                    throws OiscuNoSuchPropertyException
  {
    switch (i_nPropertyName)
    {
      case NAME:
        return getName();
      case ID:
        // ID is reported as the internal name, not the number; generateDepGroup uses it as the
        // section header.
        return getInternalName();
      case TYPE:
        return new String(getTypeString());
      case OPEN:
        if (isOpen())
            return new String("[Expanded at installation]");
        else
            return new String("[Not Expanded at installation]");
      case COMPIDS:
        return new String("Dependees");
      default:
        throw new OiscuNoSuchPropertyException(
      "S_NO_SUCH_PROPERTY_IN_OISCSDEPRULE");
    }
  }

  public int compareTo(OiscuIComparable i_oOtherObject) throws OiscuDiffObjMismatchException
  {
    // A non-rule argument, null included since instanceof is false for null, throws the mismatch
    // exception.
    if(!(i_oOtherObject instanceof OiscsDepRule))
    {
        throw new OiscuDiffObjMismatchException("S_NOT_A_DEPRULE_OBJECT_FOR_DIFF");
    }
    OiscsDepRule otherDepRule = (OiscsDepRule)i_oOtherObject;
    if(otherDepRule == null)
        return -1;

    // Compare the dependent component group names.
    return getName().compareTo(otherDepRule.getName());
  }

  public OiscsICopiable createCopy(OiscsInstallComponent i_oComp, Vector i_vNameTables,
                                   Vector i_vMLs, OiscmThreadStatus i_oThreadStatus)
                                   throws OiscmAbortException
  {
    try
    {
      // Element 1 of the name tables maps old rule display names to new ones, and element 5 maps
      // old constant display names to new constant names.
      Hashtable oDRTable = (Hashtable) i_vNameTables.elementAt(1);
      String sNewName = (String) oDRTable.get(getName());
      Hashtable oConstTable = (Hashtable) i_vNameTables.elementAt(5);
      String sNewConstName = (String) oConstTable.get(m_oTranslatableName.getDisplayName());

      Vector vDeps = m_depRule.getDepCompIds();
      int nDeps = vDeps.size();
      Vector vDepsCopy = new Vector(nDeps);
      // Each dependee is copied into a new ID carrying all seven attributes, so the copy shares no
      // ID objects with this rule.
      for (int i = 0; i < nDeps; i++)
      {
        OiiiCompInstallID oCID = (OiiiCompInstallID)vDeps.elementAt(i);
        OiiiCompInstallID oCIDCopy = new OiiiCompInstallID(oCID.getName(),
          oCID.getVersion(), oCID.getPlatforms(), oCID.getReplaceVersion(),
          oCID.getCompType(), oCID.getHomeType(), oCID.getReleaseLevel());
        vDepsCopy.addElement(oCIDCopy);
      }

      OiisDepRule oOiDepRuleCopy = new OiisDepRule(m_depRule.getID(),
        m_depRule.getType(), sNewConstName,
        vDepsCopy);
      // The copy is attached to the target component's dependencies and keeps this rule's numeric
      // ID and type.
      OiscsDepRule oDepRuleCopy =
        new OiscsDepRule(m_depRule.getID(),
          m_depRule.getType(), oOiDepRuleCopy,
          i_oComp.getDependencies());
      oDepRuleCopy.m_oTranslatableName =(OiscsConstant)i_oComp.getIdentifierManager().
          getIdentifier(sNewConstName);

      // No constant exists yet for this new dep rule name
      if (oDepRuleCopy.m_oTranslatableName == null)
      {
          // do the actual creation of contant and return generated name
          String sConstVal = oDepRuleCopy.generateConstant(sNewName);

          // now we can get constant name
          oDepRuleCopy.m_oTranslatableName =
              (OiscsConstant)i_oComp.getIdentifierManager().getIdentifier(sConstVal);

          // Set name to constant name [in internally referenced OiisDepRule]
          oDepRuleCopy.m_depRule.setName(sConstVal);
      }
      // The constant's value is set to the translated display name in both cases; for example, if
      // table 1 maps "Core" to "Core2", the copy shows "Core2".
      oDepRuleCopy.m_oTranslatableName.setValue(sNewName);
      return oDepRuleCopy;
    }
    catch(OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
    // Reached only after a logged OiscuTextException, so callers must handle a null copy.
    return null;
  }

  private void addComponentToRuleFromText(OiscsComponentPathInfo i_oTextDep)
  {
      try
      {
        // Delegates to the dependencies; the three failure types are logged and swallowed.
        m_oDependenciesBackRef.addComponentToRuleFromText(this, i_oTextDep);
      }
      catch (OiscuCannotAddException e)
      {
        OiscuDebug.log(e);
      }
      catch (OiscuEnumException e)
      {
        OiscuDebug.log(e);
      }
      catch (OiscuCantModifyObjectExcpn e)
      {
        OiscuDebug.log(e);
      }
  }

  public void generateText(PrintWriter i_pw, int i_iFormat) throws OiscuTextException
  {
    PrintWriter pWriter = i_pw;
    // Only format 6 writes anything; other formats leave the writer untouched.
    switch(i_iFormat)
    {
      // Dependency group format
      case 6:
      {
          generateDepGroup(pWriter);
          break;
      }
      default:
        break;
    }
  }


  /**
   *  Writes the dependency group to a ".dep" file next to the given location.
   *
   */
  public void generateText(String i_sLocation) throws IOException,
                                            OiscuTextException
  {
    String sFileLocation = i_sLocation;
    // A ".prp" suffix is replaced, so "/a/x.prp" is written to "/a/x.dep", while any other path
    // gets ".dep" appended, so "x.txt" becomes "x.txt.dep".
    if (sFileLocation.endsWith(".prp"))
    {
      int lIndex = sFileLocation.lastIndexOf(".");
      if (lIndex!=-1)
      {
        sFileLocation = sFileLocation.substring(0, lIndex);
      }
    }
    PrintWriter pWriter = new PrintWriter(
                          new BufferedWriter(
                                new FileWriter(sFileLocation+".dep"), 4096));
    // Flushing before close pushes the 4096-character buffer out to the file.
    generateText(pWriter, 6);
    pWriter.flush();
    pWriter.close();
  }

  private void generateDepGroup(PrintWriter i_pWriter) throws OiscuTextException
  {
    try
    {
        PrintWriter pWriter = i_pWriter;
        // Writes a section like "[internalName]", then Name= with the escaped display text and
        // Type= with the type word; the Dependees line appears only when the rule has at least one
        // dependee.
        pWriter.println("[" + getPropertyValueAsString(ID) + "]");
        
        pWriter.println("Name=" + OiscuHelper.getTextString(
                                    getPropertyValueAsString(NAME)));
        String sType = getTypeText((Integer)getPropertyValue(TYPE));
        pWriter.println("Type="+sType);
        Vector vComps = m_depRule.getDepCompIds();
        if(vComps != null && vComps.size() > 0)
        {
            String sDependees = "Dependees={";
            for(int i=0; i< vComps.size(); i++)
            {
                OiiiCompInstallID compId = (OiiiCompInstallID) vComps.elementAt(i);
                // A dependee known to the back reference is written by its dependency internal
                // name, any other by its component name; for example, X with internal name dep1
                // and an unknown Y give "Dependees={dep1,Y}".
                OiscsComponentPathInfo oCompInfo = m_oDependenciesBackRef.getInfoComponent(compId);
                if(oCompInfo != null)
                {
                    sDependees += oCompInfo.getDepInternalName() + ",";
                }
                else
                {
                    sDependees = sDependees + compId.getName() + ",";
                }
            }
            // The loop leaves one trailing comma, which is removed before the closing brace.
            if(sDependees.endsWith(","))
            {
                int iLength = sDependees.length();
                sDependees = sDependees.substring(0,iLength-1);
            }
            sDependees += "}";
            pWriter.println(sDependees);
        }
    }
    catch(OiscuNoSuchPropertyException e)
    {
      // A missing property is only printed, so the section may be left incomplete without the
      // caller being told.
      OiscuDebug.print("No such property : " + e.getMessage());
    }
  }

  /**
   * Maps types 0, 1 and 3 to their text words; type 2 and anything else give an empty string.
   */
  private String getTypeText(int i_iType)
  {
    String sType = "";
    switch(i_iType)
    {
        case 0:
            sType = "Optional";
            break;
        case 1:
            sType = "atLeastOne";
            break;
        case 3:
            sType = "Required";
            break;
        default:
           break;
    }
    return sType;
  }

  public void convert15200(OiscsComponent i_oComponent)
  {
    // Replaces the name constant with a new one holding the rule's current name; if creation
    // fails, m_oTranslatableName becomes null and the names below are left unchanged.
    m_oTranslatableName =
       genConstForConverter1510814(m_depRule.getName(), NAME_PREFIX, i_oComponent);

    if (m_oTranslatableName!=null)
    {
      String constantName = m_oTranslatableName.getName();
      addConstantToComponent(i_oComponent, m_oTranslatableName);
      // Once the constant is registered, the rule's name and internal name switch to the generated
      // constant name, and the original text survives only as the constant's value.
      m_depRule.setName(constantName);
      setInternalName(constantName);
    }
  }


    public void setInternalName(String i_sName)
    {
        // Let the dependencies update their lookup for this rule
        if(m_oDependenciesBackRef != null)
        {
            // The back reference is updated first, so while it runs getInternalName on this rule
            // still returns the old name.
            m_oDependenciesBackRef.updateDepRuleInternalName(this, i_sName);
        }
        m_depRule.setInternalName(i_sName);
    }
    
    /**
     * Rebuilds the dependee IDs from name, version and platforms only,
     * keeping patch IDs as patches.
     */
    public void resetDepCompIDs()
    {
        Vector vDeps = m_depRule.getDepCompIds();
        
        // A null or empty dependee list is left unchanged.
        if(vDeps != null && vDeps.size() > 0)
        {
            int nDeps = vDeps.size();
            Vector vDepsCopy = new Vector(nDeps);
            for (int i = 0; i < nDeps; i++)
            {
                OiiiCompInstallID oCID = (OiiiCompInstallID)vDeps.elementAt(i);
                if(oCID.getCompType() == 2)
                {
                  OiiiCompInstallID oTempCID = ((OiiiPatchInstallID) oCID).getCompInstallID();
                  // For a patch, the inner component ID is rebuilt from its name, version and
                  // platforms, and the patch keeps its own version and platforms.
                  OiiiCompInstallID oCIDTempCopy = new OiiiCompInstallID(oTempCID.getName(), 
                                                        oTempCID.getVersion(), oTempCID.getPlatforms());
                  OiiiPatchInstallID oPIDTempCopy = new OiiiPatchInstallID(oCIDTempCopy, oCID.getVersion(), oCID.getPlatforms());
                  vDepsCopy.addElement(oPIDTempCopy);
                }
                else
                {
                  // Only name, version and platforms are kept; the replace version, home type and
                  // release level that createCopy carries over are not passed.
                  OiiiCompInstallID oCIDCopy = new OiiiCompInstallID(oCID.getName(), oCID.getVersion(), oCID.getPlatforms());
                  vDepsCopy.addElement(oCIDCopy);
                }
                // Now replace the old vector by the latest vector of dep comps
                m_depRule.setDepCompIds(vDepsCopy);
            }
        }
    }

    public OiscsConstant getNameID()
    {
      return m_oTranslatableName;
    }

    public void convert170100(OiscsInstallComponent i_oComp)
    {
      // Removing first drops any existing registration of the container before it is added again.
      registerObserver(i_oComp, false);
      registerObserver(i_oComp, true);

    }

  public static void main(String[] args)
     {
      // Needs two file paths, each holding a serialized OiscsInstallComponent; with fewer it
      // prints usage and returns.
      if(args.length < 2)
      {
          System.out.println("Give two components to diff depRules");
          return;
      }
      try
      {
          FileInputStream file = new FileInputStream(args[0]);
          ObjectInputStream objFile = new ObjectInputStream(file);
          Object compObj = objFile.readObject();
          file.close();
          OiscsInstallComponent comp = (OiscsInstallComponent)compObj;
          OiscsDependencies deps = comp.getDependencies();
          // Only the first rule of each component is read, and both are printed through toString.
          OiscsDepRule rule1 = deps.getDepRuleAt(0);

          file = new FileInputStream(args[1]);
          objFile = new ObjectInputStream(file);
          compObj = objFile.readObject();
          file.close();
          comp = (OiscsInstallComponent)compObj;
          deps = comp.getDependencies();
          OiscsDepRule rule2 = deps.getDepRuleAt(0);

          System.out.println("~~~ Rule1: " + rule1);
          System.out.println("~~~ Rule2: " + rule2);
      }
      catch(ClassNotFoundException expn)
      {
          System.out.println("~~~ Class Not found" + expn.getMessage());
      }
      catch(FileNotFoundException expn)
      {
          System.out.println("~~~File not found " + expn.getMessage());
      }
      catch(IOException expn)
      {
          System.out.println("~~~IOExcp " + expn.getMessage());
      }
      // Exits with status 1 after printing, whether or not reading succeeded.
      System.exit(1);
    }

}
