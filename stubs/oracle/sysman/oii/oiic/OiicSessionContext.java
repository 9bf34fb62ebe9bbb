/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiic;

import java.util.Vector;

import oracle.sysman.oii.oiis.OiisVariable;

/**
 * The variables of an installer session (OiisVariable), shared by all its contexts.
 */
public class OiicSessionContext
{
   private static Vector s_vSessionVariables = new Vector();

   /** Returns the session variables; the vector is the one the session adds to. */
   public static Vector getSessionVariables()
   {
      return s_vSessionVariables;
   }

   /** Returns the session variable with that name (any case), or null. */
   public OiisVariable getVariable(String sName)
   {
      for (int i = 0; i < s_vSessionVariables.size(); i++)
      {
         OiisVariable oVar = (OiisVariable) s_vSessionVariables.elementAt(i);
         if (oVar.getName().equalsIgnoreCase(sName))
            return oVar;
      }
      return null;
   }
}
