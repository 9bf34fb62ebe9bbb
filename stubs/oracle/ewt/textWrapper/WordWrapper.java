/*
 * Stand-in for the UI toolkit: breaks text into lines at word boundaries.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Breaks text into lines at spaces so that each line fits a width. Line breaks in the text are
 * kept; a word wider than the width is broken between characters.
 */
public class WordWrapper
{
    private static final WordWrapper s_oWrapper = new WordWrapper();

    /** Returns the shared word wrapper. */
    public static WordWrapper getTextWrapper()
    {
        return s_oWrapper;
    }

    /**
     * Returns the lines of s, each no wider than iWidth pixels in fm.
     */
    public String[] wrap(String s, FontMetrics fm, int iWidth)
    {
        Vector v = new Vector();
        iWidth = Math.max(1, iWidth);
        String[] paras = s.split("\n", -1);
        for (int p = 0; p < paras.length; p++)
        {
            String rest = paras[p];
            while (fm.stringWidth(rest) > iWidth)
            {
                int end = rest.length();
                while (end > 1 && fm.stringWidth(rest.substring(0, end)) > iWidth)
                    end--;
                int space = rest.lastIndexOf(' ', end);
                int cut = space > 0 ? space : end;
                v.addElement(rest.substring(0, cut));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            v.addElement(rest);
        }
        String[] lines = new String[v.size()];
        v.copyInto(lines);
        return lines;
    }
}
