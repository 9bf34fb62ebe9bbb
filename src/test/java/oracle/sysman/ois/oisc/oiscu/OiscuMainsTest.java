/*
 * Runs the utilities' diagnostic mains in this JVM and compares their printed output. The capture
 * method swaps System.out for a buffer while one main runs, and restores it in finally. The mains
 * cover set union, intersection and copy, locale display names, relative path conversion and path
 * comparison across separators.
 */
package oracle.sysman.ois.oisc.oiscu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The diagnostic mains of the utilities: sets, locales, path conversion and comparison.
 */
public class OiscuMainsTest
{
    /**
     * Lets a lambda throw a checked exception, as the mains declare.
     */
    private interface Main
    {
        void run() throws Exception;
    }

    private static String capture(Main oMain) throws Exception
    {
        ByteArrayOutputStream oOut = new ByteArrayOutputStream();
        PrintStream oOld = System.out;
        // Autoflush sends every println to the buffer before it is read.
        System.setOut(new PrintStream(oOut, true));
        try
        {
            oMain.run();
        }
        finally
        {
            System.setOut(oOld);
        }
        return oOut.toString();
    }

    @Test
    public void setMainPrintsUnionIntersectionAndSharedCopy() throws Exception
    {
        String sOut = capture(() -> OiscuSet.main(new String[0]));
        // The union lists members in the order the main's sets yield them, numbered from 1.
        assertTrue(sOut, sOut.contains("\nUnion:\nElem [1] is Mem11\nElem [2] is Mem2\nElem [3] is Mem21\n"
                                       + "Elem [4] is Mem22\nElem [5] is Mem32\nElem [6] is Mem322\nElem [7] is Mem3\n\n"));
        assertTrue(sOut, sOut.contains("\nIntersection:\nElem [1] is Mem11\nElem [2] is Mem22\nElem [3] is Mem32\n\n"));
        assertTrue(sOut, sOut.contains("SetB isMember(M3) :\nfalse\nSetA after copyFrom :\nElem [1] is M1\nElem [2] is M2\n"));
    }

    @Test
    public void localeMainPrintsDisplayNames() throws Exception
    {
        // Arguments come in language and country pairs; an empty country prints as "de_".
        assertEquals("Lang :en_US Display Name :English (United States)\nLang :de_ Display Name :German\n",
                     capture(() -> OiscuLocale.main(new String[] { "en", "US", "de", "" })));
    }

    @Test
    public void pathConverterMainPrintsRelativePath() throws Exception
    {
        // From /comps/db/db.cmp to /comps/net/net.cmp the shared part is /comps, so the path goes
        // up once from db and then down into net/net.cmp.
        assertEquals("sRelativePath = ../net/net.cmp\n",
                     capture(() -> OiscuPathConverter.main(new String[] { "/comps/db/db.cmp", "/comps/net/net.cmp" })));
        // From /a/b/c.cmp to /z/y.cmp nothing but the root is shared, so the path goes up twice
        // (from b, then from a) before z/y.cmp.
        assertEquals("sRelativePath = ../../z/y.cmp\n",
                     capture(() -> OiscuPathConverter.main(new String[] { "/a/b/c.cmp", "/z/y.cmp" })));
    }

    @Test
    public void helperMainComparesPathsOfEitherSeparator() throws Exception
    {
        // A trailing slash and backslash separators still compare equal; the paths do not need to
        // exist.
        assertEquals("true\n", capture(() -> OiscuHelper.main(new String[] { "/nonexistent/a/b/", "/nonexistent\\a\\b" })));
    }
}
