package oracle.sysman.ois.oisc.oiscu;

import java.net.URL;
import java.util.Enumeration;

import oracle.help.Help;
import oracle.help.library.Book;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;
import oracle.help.topicDisplay.TopicDisplayException;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.oii.oiip.oiipg.OiipgHelp;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceVariants;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;

/**
 * <p>Static helpers that control the appearance of the Packager Help
 */
public class OiscuHelpManager
{
  public final static String S_PACKAGER_BASENAME = "Swpkg";

  private final static String S_PACKAGER_HELPNAME = "PackHelp";

  /**
   * Shared by all callers. The context and the book are each built at most once per process.
   * dispose, showContents and getHelp need addHelp to have run first.
   */
  private static Book s_instBook = null;

  private static Help s_helpContext = null;

  /**
   * <b>showNavigator </b> Show the navigator visible if it exists
   * @param type a String
   */
  public static void showNavigator(String type)
  {
    if (s_helpContext != null)
    {
      Navigator[] nav = s_helpContext.getAllNavigators();
      Navigator show = null;

      if (type != null)
      {
        for (int i = 0; i < nav.length; i++)
        {
          if (nav[i].getType().equals(type))
          {
            show = nav[i];
          }
        }
      }

      if (show != null)
      {
        s_helpContext.showNavigatorWindow(show);
      }
      else
      {
        s_helpContext.showNavigatorWindow();
      }
    }
  }

  /** Instantiate the helpContext for the browser.
   *  The assumption is that the resource to be displayed is bundled as
   *  a Java Resource
   *  @param oContainer  a WebApplication
   */
  public static void addHelp(WebApplication oContainer)
  {
    if (s_helpContext == null)
    {
      try
      {
         // The browser class is loaded by name, so if ICEBrowser is missing the code falls back to
         // the default Help browser instead of failing.
         s_helpContext = new Help(Class.forName("oracle.help.htmlBrowser.ICEBrowser"));
      }
      catch (ClassNotFoundException e)
      {
         OiscuDebug.log (e);
         s_helpContext = new Help();
      }

      // the container is expected to be the packager application
      OisuaApplication oApplication = (OisuaApplication) (Object) oContainer;
      s_helpContext.setIconImage(OisuaApplication.getApplicationIcon());

      String sHelpEncoding = OiipgHelp.getHelpEncoding();

      if (sHelpEncoding != null)
      {
        Help.setHelpEncoding(sHelpEncoding);
      }

    }

    OisrbResourceLoader.getString("S_HELP_TITLE");

    // sHelpSetPath holds the resource path of the Swpkg.hs file found by
    // getLocaleVariant, or null.
    String sHelpSetPath = getLocaleVariant();

    if (sHelpSetPath != null)
    {
      try
      {
        // With a null container no book is created here, so a book is only added if an earlier
        // call built it.
        if (oContainer != null)
        {
          oContainer.getClass();

          String sHelpPath = new String("../../oisr/oisru/help/" + sHelpSetPath);

          // The book is built only on the first call that has a container. Later calls add the
          // same book again.
          if (s_instBook == null)
          {
            // the path is passed to the help set as an absolute resource path
            sHelpSetPath = "/" + sHelpSetPath;

            // The resource class is loaded once and cached. A load failure surfaces as
            // NoClassDefFoundError, which the catch of Exception below does not catch.
            s_instBook = new HelpSet(oisruUIResourceClass == null ? (oisruUIResourceClass = loadClass("oracle.sysman.ois.oisr.oisru.OisruUIResource")) : oisruUIResourceClass,sHelpSetPath);
          }

          if (s_instBook == null && OiscuDebug.s_debug)
          {
            OiscuDebug.print("Failed to create the helpbook ");
          }
        }

        s_helpContext.addBook(s_instBook);

        s_helpContext.setDefaultBook(s_instBook);
      }
      catch(Exception e)
      {
        // Any exception while setting up the book is only logged, and help continues without the
        // packager book.
        OiscuDebug.log("OiHELP::WARNING: Packager Help Not available");
        OiscuDebug.log(e);
      }
    }
    else
    {
      OiscuDebug.log("addHelp(): Could not find the locale resource() returned null");
      OiscuDebug.log("HELP::WARNING: Packager Help Not available");
    }
  }

  /**
   * Finds the packager help set for the first available locale variant.
   * @return the resource path of the help set, or null if none is found
   */
  private static String getLocaleVariant()
  {
    String helpRoot = "oracle/sysman/ois/oisr/oisru/help";
      // Variants are tried in enumeration order, and the first whose Swpkg.hs exists as a system
      // resource wins. Each candidate joins helpRoot, "PackHelp" plus the variant, and "Swpkg.hs".
      // Only the system class loader is searched.
      Enumeration vars = OiixResourceVariants.genResourceVariants();
      while (vars.hasMoreElements())
      {
        String sVariant = S_PACKAGER_HELPNAME
                          + (String)vars.nextElement();

        String helpLoc = OiixPathOps.concatPath(helpRoot, sVariant);
        String helpFile = OiixPathOps.concatPath(helpLoc, S_PACKAGER_BASENAME +
                                                 ".hs");

        URL hhcURL = ClassLoader.getSystemResource(helpFile);

        if (hhcURL != null)
        {
          return helpFile;
        }
      }

     return null;
  }

  /**
   * <b>displayHelp</b> causes the display of the help identified by
   * <i>key </i> using the currently active Window as parent
   * @param key a String
   */
  public static void displayHelp(String key)
  {
    if (s_instBook != null)
    {
      try
      {
        // s_helpContext is set here, because addHelp creates the context before it ever sets
        // s_instBook.
        s_helpContext.showTopic(s_instBook, key);
      }
      catch (TopicDisplayException topicEx)
      {
        OiscuDebug.log("HELP::WARNING: Help topic Not found " + topicEx.getMessage());
      }
      catch (SecurityException e)
      {
        // security exceptions are ignored
      }
      catch(Exception e)
      {
        OiscuDebug.log(e);
      }
    }
    else
    {
      OiscuDebug.log("HELP::WARNING: Packager help not available.");

    }
  }

  /**
   * <b>dispose</b> disposes the help context.
   */
  public static void dispose()
  {
    s_helpContext.dispose();
  }

  /**
   * <b>showContents</b> causes the display of the contents of the help
   * context using the currently active window as parent.
   */
  public static void showContents()
  {
    s_helpContext.showNavigatorWindow();
  }

  /**
   * <b>showIndex</b> currently does nothing.
   */
  public static void showIndex()
  {
  }

  /**
   * <b>showSearch</b> currently does nothing.
   */
  public static void showSearch()
  {
  }

  /**
   * <b>getHelpLoc</b> locates the help.
   * @return a URL
   */
  private static URL getHelpLoc()
  {
    String helpRoot = "oracle/sysman/ois/oisr/oisru/help";
    Enumeration vars = OiixResourceVariants.genResourceVariants();
    while (vars.hasMoreElements())
    {
      String helpLoc = OiixPathOps.concatPath(helpRoot,S_PACKAGER_HELPNAME +
                             (String)vars.nextElement());
      String helpFile = OiixPathOps.concatPath(helpLoc, S_PACKAGER_BASENAME+
                                               ".hhc");

      URL hhcURL = ClassLoader.getSystemResource(helpFile);
      if (hhcURL != null)
      {
        // Convert the system resource to a file: URL and strip
        // "Swpkg.hhc" from the end to get the help directory
        String path = sysResToFileURL(hhcURL);
        if (path != null)
        {
          // Keeps everything before the last "Swpkg", so "file:/work/help/PackHelp/Swpkg.hhc"
          // becomes "file:/work/help/PackHelp/".
          path = path.substring(0,path.lastIndexOf(S_PACKAGER_BASENAME));
          try
          {
            return new URL(path);
          }
          catch (Exception mue)
          {
            OiscuDebug.log("error forming URL: "+ path);
            OiscuDebug.log(mue);
          }
        }
      }
    }

    if (OiscuDebug.s_debug)
    {
      OiscuDebug.print("couldn't find Packager help");
    }

    return null;
  }

  /**
   * <b>sysResToFileURL</b> converts a URL returned by
   * <code>ClassLoader.getSystemResource</code> to a <code>file:</code>
   * URL for the help.
   * @param sysRes a URL
   * @return a String, or null if the resource path does not start with "/FILE"
   */
  public static String sysResToFileURL(URL sysRes)
  {
    // a path of the form "/FILE/..." becomes "file:/..."; a leading "." or
    // "0" after "/FILE" is replaced by the user.dir directory
    String fileName = sysRes.getFile();

    // With user.dir "/work", "/FILE./lib/+/help" becomes "/work/lib/+/help", then
    // "/work/lib/help", and is returned as "file:/work/lib/help". Only the first "/+/" is
    // collapsed.
    if (fileName.startsWith("/FILE"))
    {
      fileName = fileName.substring(5); // chop the "/FILE"

      if (fileName.startsWith(".")||fileName.startsWith("0"))
      {
        fileName = System.getProperty("user.dir") + fileName.substring(1);
      }

      // collapse "/+/" into "/"
      int plusLoc = fileName.indexOf("/+/");
      if (plusLoc != -1)
      {
        String tmpName = fileName.substring(0, plusLoc);
        fileName = tmpName + fileName.substring(plusLoc+2);
      }

      return "file:" + fileName;
    }
    else
    {
      return null;
    }
  }

  /**
   * <b>main</b> implements an invocation dispatcher
   * @param argv a parameter list
   */
  public static void main(String[] argv)
  {
    int argc = argv.length;
    // Exactly one argument is required. The keywords match case-insensitively, and anything else
    // is treated as a topic key. Index and Search do nothing.
    if (argc == 1)
    {
      addHelp(new OisuaApplication());
      if (argv[0].equalsIgnoreCase("Contents"))
      {
        showContents();
      }
      else
      {
        if (argv[0].equalsIgnoreCase("Index"))
        {
          showIndex();
        }
        else
        {
          if (argv[0].equalsIgnoreCase("Search"))
          {
            showSearch();
          }
          else
          {
            displayHelp(argv[0]);
          }
        }
      }
    }
    else
    {
      // The usage text has no trailing newline, and the process exits with status 1.
      System.out.print("Syntax: java oracle.sysman.ois.oisc.oiscu.OiscuHelpManager ");
      System.out.print("Contents | Index | Search | <Keyword>");
      System.exit(1);
    }
  }

  public static Help getHelp()
  {
    return s_helpContext;
  }

  public static Book getBook()
  {
    return s_instBook;
  }

  static Class oisruUIResourceClass;

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, keeping the original as its cause.
   */
  static Class loadClass(java.lang.String name_
                        ) throws java.lang.NoClassDefFoundError
  {
    try
    {
      return Class.forName(name_);
    }
    catch (ClassNotFoundException e)
    {
      throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
    }
  }
}
