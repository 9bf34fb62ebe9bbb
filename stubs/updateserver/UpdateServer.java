/*
 * Stand-in for the update server that the installer's update client (OiimARUConnection) talks to.
 * It answers the client's queries, downloads and seed-data requests from a store directory:
 *   users.properties                 user=password, for the Basic login
 *   patches/<id>/patch.properties    bug, type, product, product_family, platform, language,
 *                                    release, date (dd-MMM-yyyy), status, abstract, comments and,
 *                                    optionally, advisory (the name of the advisory it belongs to)
 *   patches/<id>/README.txt          the patch's readme
 *   patches/<id>/files/...           the patch's contents, zipped on download
 *   seed/<table>.txt                 a seed table: a line of column names, then rows, comma separated
 * Usage: java updateserver.UpdateServer <port> <store directory>
 */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.sysman.oii.oiim.OiimARUConnection;

/**
 * A small HTTP server answering the update client's requests under /ARULink/XMLAPI/.
 */
public class UpdateServer implements HttpHandler
{
  private static final String API = "/ARULink/XMLAPI/";

  private File m_oStore;

  public UpdateServer(File oStore)
  {
    m_oStore = oStore;
  }

  public static void main(String[] args) throws IOException
  {
    if (args.length != 2 || !new File(args[1]).isDirectory())
    {
      System.out.println("Usage: java updateserver.UpdateServer <port> <store directory>");
      System.exit(1);
    }
    HttpServer oServer = HttpServer.create(new InetSocketAddress("localhost",
        Integer.parseInt(args[0])), 0);
    oServer.createContext(API, new UpdateServer(new File(args[1])));
    oServer.start();
    System.out.println("Update server listening on http://localhost:"
        + oServer.getAddress().getPort() + ", store " + new File(args[1]).getAbsolutePath());
  }

  public void handle(HttpExchange oEx) throws IOException
  {
    try
    {
      if (!loggedIn(oEx.getRequestHeaders().getFirst("Authorization")))
      {
        System.out.println("login asked for: " + oEx.getRequestURI().getPath());
        oEx.getResponseHeaders().set("WWW-Authenticate",
            "Basic realm=\"" + OiimARUConnection.METALINK_REALM + "\"");
        send(oEx, 401, "text/html", "<HTML><HEAD><TITLE>401 Invalid Login</TITLE></HEAD></HTML>");
        return;
      }
      String sCall = oEx.getRequestURI().getPath().substring(API.length()).trim();
      Map oParams = params(oEx.getRequestURI().getRawQuery());
      System.out.println(oEx.getRequestMethod() + " " + sCall + " " + oParams);
      if (sCall.equals("query_patches"))
        send(oEx, 200, "text/xml; charset=UTF-8", queryPatches(oParams, oEx));
      else if (sCall.equals("query_advisories"))
        send(oEx, 200, "text/xml; charset=UTF-8", queryAdvisories());
      else if (sCall.equals("download_seed_data"))
        send(oEx, 200, "text/xml; charset=UTF-8", seedData((String) oParams.get("table")));
      else if (sCall.equals("download_readme"))
        sendBytes(oEx, "text/plain; charset=UTF-8",
            Files.readAllBytes(new File(patchDir((String) oParams.get("aru")), "README.txt").toPath()));
      else if (sCall.equals("download_patch"))
        sendBytes(oEx, "application/zip", zip(new File(patchDir((String) oParams.get("aru")), "files")));
      else
        send(oEx, 404, "text/html", "<HTML><HEAD><TITLE>404 Not Found</TITLE></HEAD></HTML>");
    }
    catch (IOException e)
    {
      send(oEx, 404, "text/html", "<HTML><HEAD><TITLE>404 " + esc(e.getMessage())
          + "</TITLE></HEAD></HTML>");
    }
  }

  /**
   * @return whether the Basic login names a user of users.properties with its password
   */
  private boolean loggedIn(String sAuth) throws IOException
  {
    if (sAuth == null || !sAuth.startsWith("Basic "))
      return false;
    String sLogin = new String(Base64.getDecoder().decode(sAuth.substring(6).trim()),
        StandardCharsets.UTF_8);
    int iColon = sLogin.indexOf(':');
    Properties oUsers = load(new File(m_oStore, "users.properties"));
    return iColon > 0
        && sLogin.substring(iColon + 1).equals(oUsers.getProperty(sLogin.substring(0, iColon)));
  }

  /**
   * Lists the patches matching every search field given: bug, aru, product, product_family,
   * platform, language, release (a comma separated list), patch_type ("all" for any) and the
   * date range begin_time to end_time (yyyy:MM:dd:HH:mm:ss).
   */
  private String queryPatches(Map oParams, HttpExchange oEx) throws IOException
  {
    if (!oParams.containsKey("bug") && !oParams.containsKey("aru") && !oParams.containsKey("product"))
      return "<results><error>Give a bug, a patch id or a product to search for.</error></results>";
    String sBase = "http://" + oEx.getRequestHeaders().getFirst("Host");
    StringBuffer sb = new StringBuffer();
    int iTotal = 0;
    String[] asIds = patchIds();
    for (int i = 0; i < asIds.length; i++)
    {
      Properties oPatch = load(new File(patchDir(asIds[i]), "patch.properties"));
      if (!matches(asIds[i], oPatch, oParams))
        continue;
      iTotal++;
      String sFile = "p" + oPatch.getProperty("bug") + "_" + oPatch.getProperty("release").replace(".", "")
          + "_" + oPatch.getProperty("platform") + ".zip";
      sb.append("<patch>");
      String[] asFields = { "date", "type", "product", "status", "abstract", "comments", "bug",
          "platform", "language", "release" };
      for (int j = 0; j < asFields.length; j++)
        sb.append(tag(asFields[j], oPatch.getProperty(asFields[j], "")));
      sb.append(tag("id", asIds[i]));
      sb.append(tag("readme_url", sBase + API + "download_readme?aru=" + asIds[i]));
      sb.append(tag("patch_url", API + "download_patch?aru=" + asIds[i] + "&patch_file=" + sFile));
      sb.append(tag("size", String.valueOf(zip(new File(patchDir(asIds[i]), "files")).length)));
      sb.append("</patch>");
    }
    return "<results>" + tag("total", String.valueOf(iTotal)) + sb + "</results>";
  }

  private boolean matches(String sId, Properties oPatch, Map oParams) throws IOException
  {
    String[] asFields = { "bug", "product", "product_family", "platform", "language" };
    for (int i = 0; i < asFields.length; i++)
    {
      Object oWanted = oParams.get(asFields[i]);
      if (oWanted != null && !oWanted.equals(oPatch.getProperty(asFields[i])))
        return false;
    }
    if (oParams.containsKey("aru") && !sId.equals(oParams.get("aru")))
      return false;
    if (oParams.containsKey("release")
        && !Arrays.asList(((String) oParams.get("release")).split(",")).contains(oPatch.getProperty("release")))
      return false;
    String sType = (String) oParams.get("patch_type");
    if (sType != null && !sType.equals(OiimARUConnection.ALL_PATCHES)
        && !sType.equalsIgnoreCase(oPatch.getProperty("type")))
      return false;
    try
    {
      Date oDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(oPatch.getProperty("date"));
      SimpleDateFormat oQueryFmt = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
      if (oParams.containsKey("begin_time") && oDate.before(oQueryFmt.parse((String) oParams.get("begin_time"))))
        return false;
      if (oParams.containsKey("end_time") && oDate.after(oQueryFmt.parse((String) oParams.get("end_time"))))
        return false;
    }
    catch (java.text.ParseException e)
    {
      throw new IOException("bad date: " + e.getMessage());
    }
    return true;
  }

  /**
   * Lists the advisories named by the patches, each with the bugs it fixes and its patches.
   */
  private String queryAdvisories() throws IOException
  {
    Map oAdvisories = new LinkedHashMap();
    String[] asIds = patchIds();
    for (int i = 0; i < asIds.length; i++)
    {
      Properties oPatch = load(new File(patchDir(asIds[i]), "patch.properties"));
      String sName = oPatch.getProperty("advisory");
      if (sName == null)
        continue;
      if (!oAdvisories.containsKey(sName))
        oAdvisories.put(sName, new ArrayList());
      oPatch.setProperty("id", asIds[i]);
      ((List) oAdvisories.get(sName)).add(oPatch);
    }
    StringBuffer sb = new StringBuffer("<advisories>");
    for (Object oName : oAdvisories.keySet())
    {
      List oPatches = (List) oAdvisories.get(oName);
      StringBuffer sbBugs = new StringBuffer();
      StringBuffer sbPatches = new StringBuffer();
      for (int i = 0; i < oPatches.size(); i++)
      {
        Properties oPatch = (Properties) oPatches.get(i);
        sbBugs.append(tag("fixesbug", oPatch.getProperty("bug")));
        sbPatches.append("<patch>").append(tag("id", oPatch.getProperty("id")))
            .append(tag("bug", oPatch.getProperty("bug")))
            .append(tag("release", oPatch.getProperty("release")))
            .append("<platforms>").append(tag("platform", oPatch.getProperty("platform")))
            .append("</platforms>").append(tag("language", oPatch.getProperty("language")))
            .append(tag("type", oPatch.getProperty("type"))).append("</patch>");
      }
      sb.append("<advisory>").append(tag("name", (String) oName))
          .append(tag("release_date", ((Properties) oPatches.get(0)).getProperty("date")))
          .append("<fixesbugs>").append(sbBugs).append("</fixesbugs>")
          .append("<patches>").append(sbPatches).append("</patches>").append("</advisory>");
    }
    return sb.append("</advisories>").toString();
  }

  /**
   * @return the rows of seed/table.txt, each column as an element named by the header line
   */
  private String seedData(String sTable) throws IOException
  {
    if (sTable == null || !sTable.trim().matches("[a-z_]+"))
      throw new IOException("no such table: " + sTable);
    sTable = sTable.trim();
    List oLines = Files.readAllLines(new File(m_oStore, "seed/" + sTable + ".txt").toPath(),
        StandardCharsets.UTF_8);
    String[] asColumns = ((String) oLines.get(0)).split(",");
    StringBuffer sb = new StringBuffer("<download_seed_data table=\"" + sTable + "\">\n");
    for (int i = 1; i < oLines.size(); i++)
    {
      String[] asValues = ((String) oLines.get(i)).split(",", asColumns.length);
      sb.append("<row>");
      for (int j = 0; j < asColumns.length; j++)
        sb.append(tag(asColumns[j].trim(), j < asValues.length ? asValues[j].trim() : ""));
      sb.append("</row>\n");
    }
    return sb.append("</download_seed_data>\n").toString();
  }

  private String[] patchIds()
  {
    String[] asIds = new File(m_oStore, "patches").list();
    if (asIds == null)
      return new String[0];
    Arrays.sort(asIds);
    return asIds;
  }

  private File patchDir(String sId) throws IOException
  {
    if (sId == null || !sId.matches("[0-9]+") || !new File(m_oStore, "patches/" + sId).isDirectory())
      throw new IOException("no such patch: " + sId);
    return new File(m_oStore, "patches/" + sId);
  }

  /**
   * @return the files under the directory, zipped with paths relative to it
   */
  private static byte[] zip(File oDir) throws IOException
  {
    ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
    ZipOutputStream oZip = new ZipOutputStream(oBytes);
    addToZip(oZip, oDir, "");
    oZip.close();
    return oBytes.toByteArray();
  }

  private static void addToZip(ZipOutputStream oZip, File oDir, String sPrefix) throws IOException
  {
    String[] asNames = oDir.list();
    if (asNames == null)
      return;
    Arrays.sort(asNames);
    for (int i = 0; i < asNames.length; i++)
    {
      File oFile = new File(oDir, asNames[i]);
      if (oFile.isDirectory())
      {
        addToZip(oZip, oFile, sPrefix + asNames[i] + "/");
        continue;
      }
      ZipEntry oEntry = new ZipEntry(sPrefix + asNames[i]);
      oEntry.setTime(oFile.lastModified());
      oZip.putNextEntry(oEntry);
      oZip.write(Files.readAllBytes(oFile.toPath()));
      oZip.closeEntry();
    }
  }

  private static Map params(String sQuery) throws IOException
  {
    Map oParams = new HashMap();
    if (sQuery == null)
      return oParams;
    String[] asPairs = sQuery.split("&");
    for (int i = 0; i < asPairs.length; i++)
    {
      int iEq = asPairs[i].indexOf('=');
      if (iEq > 0)
        oParams.put(URLDecoder.decode(asPairs[i].substring(0, iEq), "UTF-8"),
            URLDecoder.decode(asPairs[i].substring(iEq + 1), "UTF-8"));
    }
    return oParams;
  }

  private static Properties load(File oFile) throws IOException
  {
    Properties oProps = new Properties();
    InputStream oIn = new FileInputStream(oFile);
    try
    {
      oProps.load(oIn);
    }
    finally
    {
      oIn.close();
    }
    return oProps;
  }

  private static String tag(String sName, String sValue)
  {
    return "<" + sName + ">" + esc(sValue) + "</" + sName + ">";
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  private static void send(HttpExchange oEx, int iCode, String sType, String sBody) throws IOException
  {
    byte[] ab = sBody.getBytes(StandardCharsets.UTF_8);
    oEx.getResponseHeaders().set("Content-Type", sType);
    oEx.sendResponseHeaders(iCode, ab.length);
    OutputStream oOut = oEx.getResponseBody();
    oOut.write(ab);
    oOut.close();
  }

  private static void sendBytes(HttpExchange oEx, String sType, byte[] ab) throws IOException
  {
    oEx.getResponseHeaders().set("Content-Type", sType);
    oEx.sendResponseHeaders(200, ab.length);
    OutputStream oOut = oEx.getResponseBody();
    oOut.write(ab);
    oOut.close();
  }
}
