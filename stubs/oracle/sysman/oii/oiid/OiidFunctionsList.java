/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiid;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiix.OiixFunctionOps;

/**
 * The functions the action language offers: the public static methods of OiixFunctionOps, which
 * the generated code calls. They are grouped in categories by the type they return; their
 * arguments are named arg1, arg2, ...
 */
public class OiidFunctionsList
{
   private static OiidFunctionsList s_oList;

   private Vector m_vCategories = new Vector();
   private Hashtable m_htCategories = new Hashtable();

   /** Returns the list of the functions. */
   public static synchronized OiidFunctionsList getFunctionsList()
   {
      if (s_oList == null)
      {
         s_oList = new OiidFunctionsList();
         Method[] aoMethods = OiixFunctionOps.class.getMethods();
         for (int i = 0; i < aoMethods.length; i++)
         {
            if (Modifier.isStatic(aoMethods[i].getModifiers()) && aoMethods[i].getDeclaringClass() == OiixFunctionOps.class)
               s_oList.add(aoMethods[i]);
         }
      }
      return s_oList;
   }

   private static Class boxed(Class c)
   {
      if (c == int.class || c == long.class)
         return Integer.class;
      if (c == boolean.class)
         return Boolean.class;
      if (c == void.class)
         return null;
      return c;
   }

   private static String category(Class c)
   {
      if (c == null)
         return "Other Functions";
      if (c == String[].class)
         return "String List Functions";
      if (c == Integer.class)
         return "Number Functions";
      if (c == Boolean.class)
         return "Boolean Functions";
      return "String Functions";
   }

   private void add(Method oMethod)
   {
      Class oReturn = boxed(oMethod.getReturnType());
      String sCategory = category(oReturn);
      OiilActionTable oTable = (OiilActionTable) m_htCategories.get(sCategory);
      if (oTable == null)
      {
         oTable = new OiilActionTable(new OiiiLibraryID(sCategory, new OiiiVersion("1"), new Vector(),
                                                        new OiiiVersion("0")), 1);
         m_htCategories.put(sCategory, oTable);
         m_vCategories.addElement(sCategory);
      }
      OiilActionInfo oInfo = new OiilActionInfo(oMethod.getName(), oMethod.getName(), null, oReturn,
                                                null, true, false, null);
      Class[] aoParams = oMethod.getParameterTypes();
      for (int i = 0; i < aoParams.length; i++)
         oInfo.addArgument(new OiilActionArg("arg" + (i + 1), "arg" + (i + 1), boxed(aoParams[i]), null,
                                             null, false, false));
      oTable.addAction(oInfo);
   }

   /** Returns the names of the categories. */
   public Enumeration getCategories()
   {
      return m_vCategories.elements();
   }

   /** Returns the functions of a category, or null for an unknown one. */
   public OiilActionTable getFnsOfCategory(String sCategory)
   {
      return (OiilActionTable) m_htCategories.get(sCategory);
   }
}
