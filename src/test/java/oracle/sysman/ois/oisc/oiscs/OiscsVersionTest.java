/*
 * Checks that a replace version may not be later than its version. It does this through the static
 * check and through both setters of OiscsVersion, each of which must throw an OiscuTextException
 * with ID S_RVERSION_EXCEED. A version of 1.0.0.0.0 with replace version 0.0 is accepted.
 */
package oracle.sysman.ois.oisc.oiscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

import org.junit.Test;

/**
 * The rule that a component's replace version (the versions it replaces) is not later than its
 * version, as the version's setters and checks apply it (a component read back from a stage area
 * that replaces all versions comes with replace version 0.0).
 */
public class OiscsVersionTest
{
    @Test
    public void replaceVersionMayNotBeLaterThanTheVersion() throws Exception
    {
        // This passes, because 1.5 is not later than 2.0.
        OiscsVersion.validateVersionReplaceVersion("2.0", "1.5");
        expectExceeds(() -> OiscsVersion.validateVersionReplaceVersion("2.0", "2.1"));

        OiscsVersion v = new OiscsVersion();
        v.setVersionString("1.0.0.0.0");
        v.setReplaceVersionString("0.0");
        assertEquals("0.0", v.getReplaceVersion());
        expectExceeds(() -> v.setReplaceVersionString("1.1"));
        // a new version below the replace version is refused too
        v.setReplaceVersionString("0.9");
        expectExceeds(() -> v.setVersionString("0.8"));
    }

    /**
     * Lets a lambda throw a checked exception, which Runnable does not allow.
     */
    private interface Call
    {
        void run() throws Exception;
    }

    private static void expectExceeds(Call c) throws Exception
    {
        try
        {
            c.run();
            // fail throws an AssertionError, which the catch below does not take, so a call that
            // does not throw fails the test.
            fail();
        }
        catch (OiscuTextException e)
        {
            // The message ID, not the text, identifies the rule, so localised wording does not
            // matter.
            assertEquals("S_RVERSION_EXCEED", e.getMessageID());
        }
    }
}
