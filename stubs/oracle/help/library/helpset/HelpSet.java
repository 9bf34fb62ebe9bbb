/*
 * Stand-in for the help system: a help book read from a help set file, written from the calls of
 * the packager's code.
 */
package oracle.help.library.helpset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.help.library.Book;

/**
 * A book read from a help set (.hs) file in the form that the packager's help generator writes:
 * a &lt;title&gt; and &lt;mapref location="..."/&gt; entries naming map files, each of which maps
 * topic ids to pages with &lt;mapid target="id" url="page"/&gt; entries. Locations and pages are
 * relative to the file that names them.
 */
public class HelpSet extends Book
{
  private String m_sTitle = "";
  private Vector m_vIDs = new Vector();
  private Hashtable m_htPages = new Hashtable();

  /**
   * @param resourceClass the class whose loader finds the file
   * @param path the resource path of the .hs file
   */
  public HelpSet(Class resourceClass, String path)
  {
    URL hs = resourceClass.getResource(path);
    if (hs == null)
      throw new IllegalArgumentException("Help set not found: " + path);
    try
    {
      String text = read(hs, "ISO-8859-1");
      Matcher m = Pattern.compile("(?is)<title>(.*?)</title>").matcher(text);
      if (m.find())
        m_sTitle = m.group(1).trim();
      m = Pattern.compile("(?is)<mapref\\s+location\\s*=\\s*\"([^\"]*)\"").matcher(text);
      while (m.find())
      {
        URL map = new URL(hs, m.group(1));
        Matcher id = Pattern.compile("(?is)<mapid\\s+target\\s*=\\s*\"([^\"]*)\"\\s+url\\s*=\\s*\"([^\"]*)\"")
                            .matcher(read(map, "ISO-8859-1"));
        while (id.find())
        {
          if (!m_htPages.containsKey(id.group(1)))
            m_vIDs.addElement(id.group(1));
          m_htPages.put(id.group(1), new URL(map, id.group(2)));
        }
      }
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public String getTitle()
  {
    return m_sTitle;
  }

  public String[] getTopicIDs()
  {
    String[] ids = new String[m_vIDs.size()];
    m_vIDs.copyInto(ids);
    return ids;
  }

  public URL getTopicURL(String topicID)
  {
    return (topicID == null) ? null : (URL)m_htPages.get(topicID);
  }

  /** Returns the text at the URL. */
  public static String read(URL url, String encoding) throws IOException
  {
    try (InputStream in = url.openStream())
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return out.toString(encoding);
    }
  }
}
