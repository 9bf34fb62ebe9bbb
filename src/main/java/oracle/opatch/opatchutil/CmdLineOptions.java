/*
 * Groups option-name constants into nested holder classes named by value kind (string, boolean,
 * raw string, integer, "stringteger", double), and keeps a fixed list of utility command names.
 * Every holder field is public static final, so callers read it through its holder's name, such as
 * CmdLineOptions.StringArguments.fp, with no instance needed.
 */
package oracle.opatch.opatchutil;

public class CmdLineOptions 
{

  public static final class StringArguments  {
    public static final String fp = null;
    public static final String dp = null;
    public static final String fr = null;
    public static final String dr = null;
    public static final String mp = null;
    public static final String phBaseDir = null;
    public static final String phBaseFile = null;
  };

  public static final class BooleanArguments {
    public static final String delay_link = null;
    public static final String cmd_end = null;
  };

  public static final class RawStringArguments {
    public static final String cmd = null;
  };

  public static final class IntegerArguments {
    public static final String integerarg1 = null;
    public static final String integerarg2 = null;
  };

  /**
   * The name mp appears both here and in StringArguments as two separate fields, so which one a
   * caller gets depends on the holder class it names.
   */
  public static final class StringtegerArguments {
    public static final String stringtegerarg1 = null;
    public static final String stringtegerarg2 = null;
    public static final String ps = null;
    public static final String mp = null;
    public static final String xmlInput = null;
  };

  /**
   * Unlike the other five holders, this class is not declared final, so it can be subclassed.
   */
  public static class DoubleArguments {
    public static final String doublearg1 = null;
    public static final String doublearg2 = null;
  };

  /**
   * Holds twenty command names in a fixed order. Being private, the array can be reached only from
   * code inside CmdLineOptions. Its entries are case-sensitive literals, so copyListedFiles and
   * copyListedFilesTest are distinct entries.
   */
  private static final String[] UTIL_OPTIONS =
                                {
                                  "checkouiversion",
                                  "loadxml",
                                  "lsinvrac",
                                  "lsfiles",
                                  "lsinvfiles",
                                  "napply",
                                  "nrollback",
                                  "runcommand",
                                  "runlocalmake",
                                  "runremotemake",
                                  "copyListedFilesTest",
                                  "copyListedFiles",
                                  "copyListedDirsTest",
                                  "copyListedDirs",
                                  "removeListedFiles",
                                  "removeListedFilesTest",
                                  "removeListedDirs",
                                  "removeListedDirsTest",
                                  "runAnyCommand",
                                  "updateRemoteNodes"

                                };
  
}
