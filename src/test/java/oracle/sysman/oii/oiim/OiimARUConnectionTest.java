/*
 * Starts an in-process HTTP server on a free local port that serves the store folder, then points
 * the update client at it through system properties. Against it the first test checks a refused
 * password, a patch query, a lookup by an unknown id, and which URLs authenticatePassword accepts.
 * The second test reads metadata from a file URI and checks where the copy is saved.
 */
package oracle.sysman.oii.oiim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

import com.sun.net.httpserver.HttpServer;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

import org.junit.Test;

import updateserver.UpdateServer;

/**
 * The update client as examples/aru drives it, against the stand-in update server on the store
 * of examples/aru (user demo, password secret) on a free port of this machine.
 */
public class OiimARUConnectionTest
{
    @Test
    public void clientRefusesAWrongPasswordAnswersAQueryAndTellsAZipFromOtherReplies() throws Exception
    {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer oServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        oServer.createContext("/ARULink/XMLAPI/", new UpdateServer(new File("examples/aru/store")));
        oServer.start();
        String sUrl = "http://localhost:" + oServer.getAddress().getPort();
        // These properties stay set after the test ends.
        System.setProperty("oracle.installer.aru.location", sUrl);
        System.setProperty("oracle.installer.aru.user", "demo");
        System.setProperty("oracle.installer.aru.password", "secret");
        try
        {
            try
            {
                // The wrong password must raise OiimARUAuthException; reaching fail means it was
                // accepted.
                OiimARUConnection.authenticate("demo", "wrong-password", sUrl);
                fail("a wrong password was accepted");
            }
            catch (OiimARUAuthException e)
            {
            }
            OiimARUConnection oConn = OiimARUConnection.getAruConnection();
            ArrayList oByBug = oConn.getPatchData(OiimARUConnection.PATCH_TO_DOWNLOAD, 46, -1, -1);
            assertEquals(1, oByBug.size());
            OiimARUPatchData oPatch = (OiimARUPatchData) oByBug.get(0);
            assertEquals(8001, oPatch.getAruId());
            assertEquals("1.0.1", oPatch.getRelease());
            // An id the store does not hold gives null rather than an exception.
            assertNull(oConn.getPatchData(9999L));

            // The patch URL is relative and needs the server prefix; the readme URL is used as
            // returned. The call is true for the patch download and false for the readme.
            assertTrue(oConn.authenticatePassword(sUrl + oPatch.getPatchUrl()));
            assertFalse(oConn.authenticatePassword(oPatch.getReadmeUrl()));
            // The client's log must record the result of the patch request.
            String sLog = new String(Files.readAllBytes(new File(OiiolTextLogger.getCurLogFileName()).toPath()));
            assertTrue(sLog, sLog.contains("Result: 'Patch 1390'"));
        }
        finally
        {
            // Runs even when an assertion fails, so the port is always freed.
            oServer.stop(0);
        }
    }

    @Test
    public void metadataFromALocationOtherThanTheServerIsSavedInTheBugFolder() throws Exception
    {
        File fXml = new File("examples/aru/store/patches/8001/files/1390304.xml");
        File fDest = Files.createTempDirectory("metadata").toFile();
        // The location is a file URI rather than the server. The result is the absolute path of
        // the saved copy, in a folder named by the bug number.
        String sXml = OiimARUConnection.getMetaDataXML(fXml.toURI().toString(), 1390304, "1.0.1", fDest.getPath());
        assertEquals(new File(fDest, "1390304/1390304.xml").getAbsolutePath(), sXml);
        assertEquals(new String(Files.readAllBytes(fXml.toPath())), new String(Files.readAllBytes(new File(sXml).toPath())));
    }
}
