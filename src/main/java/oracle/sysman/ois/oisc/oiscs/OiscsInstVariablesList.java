package oracle.sysman.ois.oisc.oiscs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiid.OiidVariableDef;
import oracle.sysman.oii.oiid.OiidVariablesList;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * OiscsInstVariablesList is a list of installer variables which should be created from the static
 * database OiidVariablesList.
 */
public class OiscsInstVariablesList
{
  /**
   * Constructs an instance of OiscsInstVariablesList.
   */
  protected OiscsInstVariablesList()
  {
  }

  /**
   * Gets the unique vector of installer variables based on installer variable list in the OiidVariablesList.
   *
   * @param   oComp the component for which the list of installer variables should be approved
   *
   * @return  vVarList the vector with installer variables list
   *
   * @exception OiscuEnumException  
   * @exception OiscuCantModifyObjectExcpn
   */
  public static OiscuUniqueVector getInstallerVariables(OiscsInstallComponent oComp) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    // Starting from an empty list, every defined variable takes the create path in the update
    // below.
    OiscuUniqueVector vVarList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable");
    vVarList = updateInstallerVariables(vVarList, oComp);
    return vVarList;
  }

  /**
   * Updates installer variables vector with installer variables based on current OiidVariablesList.
   *
   * @param   vVarList - the vector of installer variables
   * @param   oComp - the component for which the list of installer variables is updated
   *
   * @return  vVarList - the vector of updated installer variables
   *
   * @exception OiscuEnumException  
   * @exception OiscuCantModifyObjectExcpn
   */
  public static OiscuUniqueVector updateInstallerVariables(OiscuUniqueVector vVarList, OiscsInstallComponent oComp) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    // A null list is replaced by a fresh one, so callers must use the returned vector rather than
    // the argument.
    if (vVarList == null)
    {
      vVarList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable");
    }
    Enumeration vars = OiidVariablesList.getVariableNames();
    String varName;
    OiscsInstallerVariable instVar;
    while (vars.hasMoreElements())
    {
      varName    = (String)vars.nextElement();
      OiidVariableDef def = OiidVariablesList.getVariable(varName);
      // Matching is case-insensitive. An existing entry is refreshed in place rather than
      // replaced, so references held elsewhere stay valid.
      instVar    = getInstVar(vVarList, varName);
      if (instVar != null)
      {
        try
        {
          instVar.updateProperties(def);
        }
        catch (OiscuTextException e)
        {
          // A failed refresh is only logged; the variable keeps its earlier properties and the
          // loop goes on.
          OiscuDebug.log(e);
        }
      }
      else
      {
        if (instVar == null)
        {
          //If component has nOH then do not add ORACLE_HOME variable since it is not needed.
          if (oComp.getNoOH() && varName.equalsIgnoreCase("ORACLE_HOME"))
            continue;
        }
        
        try
        {
          instVar = new OiscsInstallerVariable(def, oComp);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log("Text exception at " + def + ": " + e);
        }
        try
        {
          vVarList.addElement(instVar);          
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.log("Cannot add " + def + ": " + e);
        }
      }
    }
    return vVarList;
  }

  /**
   * Updates installer variables vector with installer variables based on current OiidVariablesList.
   *
   * @param   oComp - the component for which the list of installer variables is updated
   * @param   oIdentifiersTable - the table of old / new installer variables
   *
   * @exception OiscuEnumException  
   * @exception OiscuCantModifyObjectExcpn
   */
  public static void updateInstallerVariables(OiscsInstallComponent oComp, Hashtable oIdentifiersTable) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    if (oIdentifiersTable == null)
      return;

    //Get current identifiers in manager
    OiscsIdentifierManager oIdentMgr = oComp.getIdentifierManager();
    // The manager's current installer variables are captured before the table changes; their names
    // drive the removal step below.
    OiscuUniqueVector vUniqueCurrent = oIdentMgr.getInstallerVariables();
    Vector vCurrent = vUniqueCurrent.toVector();
    
    Vector vNew = new Vector();
    //Pick the variable names matching the component's home type.
    Enumeration vars = null;
    // These checks are not exclusive. If several flags are set, the last true one decides, so
    // getApplTopH outranks getMOH, which outranks getSingleOH.
    if (oComp.getNoOH())
      vars = OiidVariablesList.getVariableNames(0);
    if (oComp.getSingleOH())
      vars = OiidVariablesList.getVariableNames(1);
    if (oComp.getMOH())
      vars = OiidVariablesList.getVariableNames(2);
    if (oComp.getApplTopH())
      vars = OiidVariablesList.getVariableNames(3);
    
    String varName;
    OiscsInstallerVariable instVar;
    while (vars.hasMoreElements())
    {
      varName    = (String)vars.nextElement();
      OiidVariableDef def = OiidVariablesList.getVariable(varName);
      // Only a table entry that is an installer variable is reused. Any other entry under this
      // name counts as absent, and a new variable is built.
      instVar = getInstVar(oIdentifiersTable, varName);
      if (instVar != null)
      {
        try
        {
          instVar.updateProperties(def);
          vNew.addElement(instVar);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log(e);
        }
      }
      else
      {
        try
        {
          instVar = new OiscsInstallerVariable(def, oComp);
          instVar.setClone(true);
          vNew.addElement(instVar);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log("Text exception at " + def + ": " + e);
        }
      }
    }
    
    //Remove old elements from Hash
    int oldSize = vCurrent.size();
    // Removal must run before the puts below, or a name present in both lists would be deleted
    // after being re-added. Names from the manager that are no longer defined for this home type
    // leave the table, while unrelated table entries stay.
    for (int i = 0; i < oldSize; i++)
    {
      varName = ((OiscsInstallerVariable)vCurrent.elementAt(i)).getName();
      oIdentifiersTable.remove(varName);
    }
    
    //Add new elements to Hash
    int newSize = vNew.size();
    for (int i = 0; i < newSize; i++)
    {
      OiscsInstallerVariable oVar = (OiscsInstallerVariable)vNew.elementAt(i);
      
      varName = oVar.getName();
      // The table maps each name to the variable's LW identifier, not to the variable object
      // itself.
      oIdentifiersTable.put(varName, oVar.getLWIdentifier());
    }
  }
  
    /**
   * Updates installer variables vector with installer variables converted to Base Variables for patches.
   *
   * @param   oComp - the component for which the list of installer variables is updated
   * @param   oIdentifiersTable - the table of old / new installer variables
   *
   * @exception OiscuEnumException  
   * @exception OiscuCantModifyObjectExcpn
   */
  public static void updateBaseVariablesForPatch(OiscsInstallComponent oComp, Hashtable oIdentifiersTable) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    if (oIdentifiersTable == null)
      return;

    //Get current identifiers in manager
    OiscsIdentifierManager oIdentMgr = oComp.getIdentifierManager();
    OiscuUniqueVector vUniqueCurrent = oIdentMgr.getBaseVariables();
    Vector vCurrent = vUniqueCurrent.toVector();
    
    Vector vNew = new Vector();
    //Pick the variable names matching the component's home type.
    Enumeration vars = null;
    if (oComp.getNoOH())
      vars = OiidVariablesList.getVariableNames(0);
    if (oComp.getSingleOH())
      vars = OiidVariablesList.getVariableNames(1);
    if (oComp.getMOH())
      vars = OiidVariablesList.getVariableNames(2);
    if (oComp.getApplTopH())
      vars = OiidVariablesList.getVariableNames(3);
    
    String varName;
    OiscsVariable instVar;
    while (vars.hasMoreElements())
    {
      varName    = (String)vars.nextElement();
      // Unlike the installer-variable update, the existing variable comes from the identifier
      // manager rather than the table, and it is reused without refreshing its properties.
      instVar = oIdentMgr.getVariable(varName);
      if (instVar != null)
      {
        vNew.addElement(instVar);
      }
      else
      {
        try
        {
          // A newly created base variable is given type 1 and exported.
          instVar = new OiscsVariable(varName);
          instVar.setType(OiscsIdentifier.STRING);
          instVar.setExported(true);
          vNew.addElement(instVar);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log("Text exception at " + varName + ": " + e);
        }
      }
    }
    
    //Remove old variables from Hash
    int oldSize = vCurrent.size();
    for (int i = 0; i < oldSize; i++)
    {
      varName = ((OiscsVariable)vCurrent.elementAt(i)).getName();
      oIdentifiersTable.remove(varName);
    }
    
    //Add new elements to Hash,
    //then clear other parameters for the new base variable.
    int newSize = vNew.size();
    for (int i = 0; i < newSize; i++)
    {
      OiscsVariable oVar = (OiscsVariable)vNew.elementAt(i);
      
      varName = oVar.getName();
      OiscsLWIdentifier olid = oVar.getLWIdentifier();
      // The cast assumes the HW reference behind the LW identifier is an OiscsIdentifier; the
      // casts below further assume it is an OiscsVariable.
      OiscsIdentifier oHid = (OiscsIdentifier)olid.getHWRef();
      oHid.setBackRef (oComp);
      // Both the container type and the patch base type are set to 21, and the calculation and
      // validation methods are cleared, so every base variable for the patch, reused or new, ends
      // up in the same state.
      olid.setContainerType(21);
      oHid.setPatchBaseIdentifierType(21);
      ((OiscsVariable)oHid).setCalcMethod(null);
      ((OiscsVariable)oHid).setValidationMethod(null);

      oIdentifiersTable.put(varName, olid);
    }
  }

  private static OiscsInstallerVariable getInstVar(OiscuUniqueVector vVarList, String sVarName)
  {
    OiscsInstallerVariable v;
    OiscsInstallerVariable instVar = null;

    boolean bVarNotFound = true;
    int iVarCount = vVarList.size();
    for (int i = 0; i < iVarCount; i++)
    {
      v = (OiscsInstallerVariable)vVarList.elementAt(i);

      // Names compare ignoring case, and the first match wins if several differ only in case.
      if (v.getName().equalsIgnoreCase(sVarName))
      {
        bVarNotFound = false;
        instVar = v;
        break;
      }
    }
    return instVar;
  }
  
  private static OiscsInstallerVariable getInstVar(Hashtable oIdentifiersTable, String sVarName)
  {
    if (oIdentifiersTable != null)
    {
      // Unlike the vector lookup, this is an exact, case-sensitive key match. Null is returned
      // when the table is null, the name is missing, or the entry is not an installer variable.
      OiscsLWIdentifier o = (OiscsLWIdentifier)oIdentifiersTable.get(sVarName);
      if (o != null)
      {
        if (o.isInstVar())
        {
          OiscsInstallerVariable v = (OiscsInstallerVariable)(o.getHWRef()); 
          return v;
        }
        else
          return null;
      }
      else
        return null;
    }
    else
      return null;
  }
  
  /**
   * Gets the unique vector of installer variables based on installer variable list in the OiidVariablesList.
   *
   * @param   oComp the component for which the list of installer variables should be approved
   *
   * @return  vVarList the vector with installer variables list
   */
  public static OiscuUniqueVector getInstallerVariables(OiscsComponent oComp) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    OiscuUniqueVector vVarList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable");
    vVarList = updateInstallerVariables(vVarList, oComp);
    return vVarList;
  }

  /**
   * Updates installer variables vector with installer variables based on current OiidVariablesList.
   *
   * @param   vVarList - the vector of installer variables
   * @param   oComp - the component for which the list of installer variables is updated
   *
   * @return  vVarList - the vector of updated installer variables
   */
  public static OiscuUniqueVector updateInstallerVariables(OiscuUniqueVector vVarList, OiscsComponent oComp) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    if (vVarList == null)
    {
      vVarList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable");
    }
    Enumeration vars = OiidVariablesList.getVariableNames();
    String varName;
    OiscsInstallerVariable instVar;
    while (vars.hasMoreElements())
    {
      varName    = (String)vars.nextElement();
      OiidVariableDef def = OiidVariablesList.getVariable(varName);
      instVar    = getInstVar(vVarList, varName);
      if (instVar != null)
      {
        try
        {
          instVar.updateProperties(def);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log(e);
        }
      }
      else
      {
        try
        {
          instVar = new OiscsInstallerVariable(def, oComp);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log("Text exception at " + def + ": " + e);
        }
        try
        {
          vVarList.addElement(instVar);          
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.log("Cannot add " + def + ": " + e);
        }
      }
    }
    return vVarList;
  }

  /**
   * Updates installer variables vector with installer variables based on current OiidVariablesList.
   *
   * @param   oComp - the component for which the list of installer variables is updated
   * @param   oIdentifiersTable - the table of old / new installer variables
   */
  public static void updateInstallerVariables(OiscsComponent oComp, Hashtable oIdentifiersTable) throws OiscuEnumException, OiscuCantModifyObjectExcpn
  {
    if (oIdentifiersTable == null)
      return;

    // This overload uses every defined variable regardless of home type and never removes entries.
    // It only refreshes existing installer variables and adds the rest.
    Enumeration vars = OiidVariablesList.getVariableNames();
    String varName;
    OiscsInstallerVariable instVar;
    while (vars.hasMoreElements())
    {
      varName    = (String)vars.nextElement();
      OiidVariableDef def = OiidVariablesList.getVariable(varName);
      instVar = getInstVar(oIdentifiersTable, varName);
      if (instVar != null)
      {
        try
        {
          // The refreshed variable stays under its existing table entry, so no put is needed here.
          instVar.updateProperties(def);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log(e);
        }
      }
      else
      {
        try
        {
          instVar = new OiscsInstallerVariable(def, oComp);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log("Text exception at " + def + ": " + e);
        }
        
        // An entry under this name that is not an installer variable is overwritten here.
        oIdentifiersTable.put(instVar.getName(), instVar.getLWIdentifier());
      }
    }
  }

  /**
   * Main method for testing.
   */
  public static void main (String[] args) throws Exception
  {
    OiscsComponent comp = null;
    OiscuUniqueVector vars = getInstallerVariables(comp);
    if (vars == null)
    {
      System.out.println("Problem : variable list is null!!");
    }
    else
    {
      for (int i = 0; i < vars.size(); i++)
      {
        OiscsInstallerVariable v = (OiscsInstallerVariable) vars.elementAt(i);
        Integer   type    = new Integer(v.getType());
        Boolean   bValid  = new Boolean(v.isValidationRequired());
        Boolean   bCalc   = new Boolean(v.isCalculationRequired());
        Boolean   bShow   = new Boolean(v.isVisibleToUser());
        String    sName   = "Name : " + v.getName();
        sName   = sName + " Desc : " + v.getDescription();
        sName   = sName + " Type : " + type;
        sName   = sName + " Valid : " + bValid;
        sName   = sName + " Calc : " + bCalc;
        sName   = sName + " Shown : " + bShow;
        System.out.println("Variable: " + sName);
      }
    }
  }
}
