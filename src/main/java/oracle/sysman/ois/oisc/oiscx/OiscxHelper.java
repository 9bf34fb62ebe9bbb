/*
 * Static helpers over a macro table of name to value. One escapes values so they can be pasted
 * into regular expressions and match literally. The other expands "($NAME)" references in a path
 * or pattern. Neither changes the map passed in.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers for the macros of a file map. A macro is defined in the macros file of the map by
 * name and value; a path or pattern refers to it as "($NAME)".
 */
public class OiscxHelper
{
    /**
     * Characters that have a meaning in the regular expressions of file filters.
     */
    private static final String REGEX_CHARS = "\\.[]{}()*+?^$|";

    /**
     * Returns a copy of the macros whose values have every regular expression character escaped
     * with a backslash, so that a value put into a file filter matches itself only. For example
     * "a.b" becomes "a\.b".
     * @param macros macro name to value, both Strings
     * @return a new map of the same names to the escaped values
     */
    public static HashMap getMacrosCharsEscaped(HashMap macros)
    {
        HashMap escaped = new HashMap();
        // A null table gives an empty map, never null.
        if (macros == null)
            return escaped;

        Iterator it = macros.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry ent = (Map.Entry) it.next();
            String sValue = (String) ent.getValue();
            StringBuffer sb = new StringBuffer();
            // A null value leaves the loop at once and becomes "" in the result.
            for (int i = 0; sValue != null && i < sValue.length(); i++)
            {
                char c = sValue.charAt(i);
                if (REGEX_CHARS.indexOf(c) != -1)
                    sb.append('\\');
                sb.append(c);
            }
            escaped.put(ent.getKey(), sb.toString());
        }
        return escaped;
    }

    /**
     * Replaces every "($NAME)" in a string by the value of the macro NAME. References to names
     * that are not defined stay as they are.
     * @param macros macro name to value, both Strings
     * @param sText the path or pattern
     * @return the string with the macros replaced
     */
    public static String substituteMacrosInString(HashMap macros, String sText)
    {
        // Text without "($" is returned as the same object, without scanning the table.
        if (macros == null || sText == null || sText.indexOf("($") == -1)
            return sText;

        // A single pass in the HashMap's unspecified iteration order. A reference that appears
        // inside a macro value is expanded only if its macro is visited later. String.replace is
        // literal, so for example with A mapped to "x", "($A)/bin" becomes "x/bin".
        Iterator it = macros.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry ent = (Map.Entry) it.next();
            String sRef = "($" + ent.getKey() + ")";
            String sValue = (String) ent.getValue();
            if (sValue != null)
                sText = sText.replace(sRef, sValue);
        }
        return sText;
    }
}
