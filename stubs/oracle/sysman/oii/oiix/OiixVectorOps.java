/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Operations on vectors and string lists.
 */
public class OiixVectorOps
{
   /** Returns the elements of v1 that are also in v2, in the order of v1. */
   public static Vector intersect(Vector v1, Vector v2)
   {
      Vector v = new Vector();
      if (v1 == null || v2 == null)
         return v;
      for (int i = 0; i < v1.size(); i++)
      {
         Object o = v1.elementAt(i);
         if (v2.contains(o) && !v.contains(o))
            v.addElement(o);
      }
      return v;
   }

   /** Returns true if the vectors have an element in common. */
   public static boolean checkIntersection(Vector v1, Vector v2)
   {
      return !intersect(v1, v2).isEmpty();
   }

   /** Returns true if every element of v1 is in v2. */
   public static boolean vectorSubset(Vector v1, Vector v2)
   {
      if (v1 == null || v2 == null)
         return false;
      return v2.containsAll(v1);
   }

   /** Returns true if both vectors hold the same elements, in any order. */
   public static boolean vectorsEqual(Vector v1, Vector v2)
   {
      if (v1 == null || v2 == null)
         return v1 == v2;
      return v1.containsAll(v2) && v2.containsAll(v1);
   }

   /** Returns the strings of both lists, each once. */
   public static String[] getUnionOfStringLists(String[] sa1, String[] sa2)
   {
      Vector v = new Vector();
      String[][] aLists = {sa1, sa2};
      for (int l = 0; l < aLists.length; l++)
      {
         for (int i = 0; aLists[l] != null && i < aLists[l].length; i++)
         {
            if (!v.contains(aLists[l][i]))
               v.addElement(aLists[l][i]);
         }
      }
      return vect2StrArr(v);
   }

   /** Joins the elements with ", ". */
   public static String objToString(Object[] ao)
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; ao != null && i < ao.length; i++)
         sb.append((i > 0) ? ", " : "").append(ao[i]);
      return sb.toString();
   }

   public static String objToString(Vector v)
   {
      return (v == null) ? "" : objToString(v.toArray());
   }

   /** Splits a text at the delimiters; a null text gives an empty array. */
   public static String[] parseStringArrFromString(String s, String sDelimiters)
   {
      if (s == null)
         return new String[0];
      StringTokenizer st = new StringTokenizer(s, sDelimiters);
      String[] sa = new String[st.countTokens()];
      for (int i = 0; i < sa.length; i++)
         sa[i] = st.nextToken();
      return sa;
   }

   public static Vector strArr2Vect(String[] sa)
   {
      Vector v = new Vector();
      for (int i = 0; sa != null && i < sa.length; i++)
         v.addElement(sa[i]);
      return v;
   }

   /** Returns the numbers (Number elements) of a vector as an array. */
   public static int[] vect2IntArr(Vector v)
   {
      int[] ai = new int[(v == null) ? 0 : v.size()];
      for (int i = 0; i < ai.length; i++)
         ai[i] = ((Number) v.elementAt(i)).intValue();
      return ai;
   }

   public static String[] vect2StrArr(Vector v)
   {
      String[] sa = new String[(v == null) ? 0 : v.size()];
      if (v != null)
         v.copyInto(sa);
      return sa;
   }
}
