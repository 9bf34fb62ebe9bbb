/*
 * Stand-in for the UI toolkit: string helpers for labels that carry a mnemonic marker. An
 * ampersand marks the mnemonic character ("&Help"); a doubled ampersand stands for itself.
 */
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

/**
 * Helpers for texts with a mnemonic marker.
 */
public class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * Returns the text without its mnemonic marker, with "&&" read as "&". Null stays null.
     */
    public static String stripMnemonic(String s)
    {
        if (s == null || s.indexOf('&') < 0)
            return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '&' && i + 1 < s.length())
                c = s.charAt(++i);
            else if (c == '&')
                continue;
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns the key code of the character after the first single "&", or KeyEvent.VK_UNDEFINED
     * when the text has no mnemonic.
     */
    public static int getMnemonicKeyCode(String s)
    {
        if (s == null)
            return KeyEvent.VK_UNDEFINED;
        for (int i = 0; i + 1 < s.length(); i++)
        {
            if (s.charAt(i) != '&')
                continue;
            char c = s.charAt(i + 1);
            if (c == '&')
            {
                i++;
                continue;
            }
            return KeyEvent.getExtendedKeyCodeForChar(c);
        }
        return KeyEvent.VK_UNDEFINED;
    }
}
