/*
 * Runs the update-server client calls one after another as a console check: a failing login, the
 * connection, patch queries by bug and by product, one patch's readme and download URL, the seed
 * data download and removal, a one-off download polled to its end, and the patch metadata. Server
 * and user come from system properties, every result is printed, and the directory given as the
 * argument receives the seed data, the one-off download and the metadata.
 */
import java.io.File;
import java.util.ArrayList;

import oracle.sysman.oii.oiii.OiiiPatchMetadata;
import oracle.sysman.oii.oiim.OiimARUAuthException;
import oracle.sysman.oii.oiim.OiimARUConnection;
import oracle.sysman.oii.oiim.OiimARUPatchData;
import oracle.sysman.oii.oiim.OiimDownloadProgressStatusHolder;

/**
 * Makes the calls of the update client against the update server named by the system property
 * oracle.installer.aru.location, with the login of oracle.installer.aru.user and .password.
 * Argument: a directory to download into.
 */
public class AruExample
{
  public static void main(String[] args) throws Exception
  {
    String sServer = System.getProperty("oracle.installer.aru.location");
    String sUser = System.getProperty("oracle.installer.aru.user");
    File oDir = new File(args[0]);
    try
    {
      // The login uses a wrong password; an OiimARUAuthException is caught and its message
      // printed, while any other exception ends main.
      OiimARUConnection.authenticate(sUser, "wrong-password", sServer);
    }
    catch (OiimARUAuthException e)
    {
      System.out.println("login with a wrong password: " + e.getMessage());
    }
    // Taken after the failed login; the printed flag only shows whether a connection object came
    // back.
    OiimARUConnection oConn = OiimARUConnection.getAruConnection();
    System.out.println("connected: " + (oConn != null));

    ArrayList oByBug = oConn.getPatchData(OiimARUConnection.PATCH_TO_DOWNLOAD, 46, -1, -1);
    System.out.println("patches for bug " + OiimARUConnection.PATCH_TO_DOWNLOAD + ": " + oByBug);
    ArrayList oByProduct = oConn.getPatchData(9400, 9480, -1, 46, -1, null, null);
    // Only the count is printed here; the loop below prints each patch on its own line.
    System.out.println("patches of product 9480: " + oByProduct.size());
    for (int i = 0; i < oByProduct.size(); i++)
      System.out.println("  " + oByProduct.get(i));
    // The long argument selects the overload that returns one patch rather than a list.
    OiimARUPatchData oPatch = oConn.getPatchData(8002L);
    System.out.println("patch 8002: " + oPatch);
    System.out.print("readme of 8002: " + OiimARUConnection.getReadmeContents(oConn, oPatch.getReadmeUrl()));
    // The server location and the patch URL are joined as plain strings, with no separator added
    // between them.
    System.out.println("download of 8002 is a zip: "
        + oConn.authenticatePassword(sServer + oPatch.getPatchUrl()));

    File oData = new File(oDir, "aru_data");
    System.out.println("seed data downloaded: " + oConn.downloadARUData(oData.getPath()) + " "
        + java.util.Arrays.asList(oData.list()));
    // The seed data is removed again right after its file names are printed.
    System.out.println("seed data removed: " + oConn.removeARUData(oData.getPath(), true));

    ArrayList<OiiiPatchMetadata> oBids = new ArrayList<>();
    oBids.add(new OiiiPatchMetadata(OiimARUConnection.PATCH_TO_DOWNLOAD, 46, "1.0.1"));
    OiimDownloadProgressStatusHolder oStatus = new OiimDownloadProgressStatusHolder();
    OiimARUConnection.downloadOneOff(oBids, oStatus, oDir.getPath());
    // Progress is read from the holder, polled every 100 ms until its status is 3 or 4, the two
    // values this loop stops on.
    while (oStatus.getStatus() != 3 && oStatus.getStatus() != 4)
      Thread.sleep(100);
    System.out.println("one-off download: status " + oStatus.getStatus() + ", "
        + oStatus.getBytesDownloaded() + " bytes, " + oStatus.getPercentComplete() + "%");
    // Prints the tree that the one-off download left under LatestUpdates in the download
    // directory.
    list(new File(oDir, "LatestUpdates"), "  ");

    System.out.println("patch metadata: " + OiimARUConnection.getMetaDataXML(
        OiimARUConnection.S_METALINK_URL, OiimARUConnection.PATCH_TO_DOWNLOAD, "1.0.1",
        new File(oDir, "metadata").getPath()));
  }

  private static void list(File oDir, String sIndent)
  {
    // Prints a directory tree depth first in name order, marking directories with a slash and
    // adding two spaces of indent per level: a/b.zip under the start prints "  a/" and then "
    // b.zip".
    String[] asNames = oDir.list();
    java.util.Arrays.sort(asNames);
    for (int i = 0; i < asNames.length; i++)
    {
      File oFile = new File(oDir, asNames[i]);
      System.out.println(sIndent + asNames[i] + (oFile.isDirectory() ? "/" : ""));
      if (oFile.isDirectory())
        list(oFile, sIndent + "  ");
    }
  }
}
