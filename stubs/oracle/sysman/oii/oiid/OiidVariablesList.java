/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiid;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The variables the installer provides to every component, by the home type of the component
 * (0 none, 1 single home, 2 multiple homes, 3 application top): a component without a home
 * has no ORACLE_HOME or ORACLE_HOME_NAME.
 */
public class OiidVariablesList
{
   private static final OiidVariableDef[] s_aoVariables =
   {
      new OiidVariableDef("ORACLE_HOME", 1, "Location of the home the component is installed into",
                          "oracle.sysman.oii.oiis.OiisVariable", true, true, true, false, false, false),
      new OiidVariableDef("ORACLE_HOME_NAME", 1, "Name of the home the component is installed into",
                          "oracle.sysman.oii.oiis.OiisVariable", true, true, true, false, false, false),
      new OiidVariableDef("PROD_HOME", 1, "Location the component's files are installed in",
                          "oracle.sysman.oii.oiis.OiisProdHomeVar", true, true, true, true, true, false),
      new OiidVariableDef("PRE_REQUISITE", 3, "Result of the prerequisite checks of the component",
                          "oracle.sysman.oii.oiis.OiisPreRequisiteVar", true, true, true, true, true, false)
   };

   /** Returns the names of all the variables. */
   public static Enumeration getVariableNames()
   {
      Vector v = new Vector();
      for (int i = 0; i < s_aoVariables.length; i++)
         v.addElement(s_aoVariables[i].getName());
      return v.elements();
   }

   /** Returns the names of the variables of components of a home type. */
   public static Enumeration getVariableNames(int iHomeType)
   {
      Vector v = new Vector();
      for (int i = 0; i < s_aoVariables.length; i++)
      {
         String sName = s_aoVariables[i].getName();
         if (iHomeType != 0 || !sName.startsWith("ORACLE_HOME"))
            v.addElement(sName);
      }
      return v.elements();
   }

   /** Returns the definition of a variable (any case of its name), or null. */
   public static OiidVariableDef getVariable(String sName)
   {
      for (int i = 0; i < s_aoVariables.length; i++)
      {
         if (s_aoVariables[i].getName().equalsIgnoreCase(sName))
            return s_aoVariables[i];
      }
      return null;
   }
}
