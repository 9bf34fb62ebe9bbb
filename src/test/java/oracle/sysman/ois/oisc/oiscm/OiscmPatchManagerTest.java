/*
 * Opens two patch locations that both fail, then checks the null result and the collected error
 * text.
 */
package oracle.sysman.ois.oisc.oiscm;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * Opening patches from a list of locations, as a patch's dependees are opened.
 */
public class OiscmPatchManagerTest
{
    @Test
    public void openPatchesHandsTheErrorsOfItsLocationsToTheCaller() throws Exception
    {
        // Must be set before the managers are first obtained.
        System.setProperty("osp.properties.file", OiscmTestSettings.get());
        OiscmPatchManager m = OiscmPatchManager.getPatchManager(null);
        m.setComponentManager(OiscmComponentManager.getComponentManager(null));
        Vector v = new Vector();
        v.addElement("/nonexistent/p.prp");
        v.addElement(".");
        StringBuffer sErrs = new StringBuffer();
        // No location opens, so the result is null, and each error is appended with a newline in
        // list order.
        assertEquals(null, m.openPatches(v, false, sErrs));
        assertEquals("The file /nonexistent/p.prp is not found.\nThe patch location is not valid. .\n", sErrs.toString());
    }
}
