/*
 * Stand-in for the patch tool: the settings of a patch session, taken from its command line
 * (see init) and the layout of a home's patch storage (<home>/.patch_storage/<id>/).
 */
package oracle.opatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;

/**
 * Settings of the patch session.
 */
public class OPatchEnv
{
  private static String s_sPhBaseDir;
  private static boolean s_bSilent, s_bLocal, s_bStandAlone, s_bRunSql, s_bAllNode, s_bNApply;
  private static String[] s_asSIDs, s_asDBNodes;
  private static String s_sCustomScript;

  /**
   * Takes the options of the command line: -phBaseDir dir (the directory of the patches to
   * apply), -silent, -local, -standalone, -runSql, -customScript file and -connectString
   * SID[:node],... .
   *
   * @throws IllegalArgumentException on an unknown option
   */
  public static void init(String[] args, int iFirst)
  {
    for (int i = iFirst; i < args.length; i++)
    {
      if (args[i].equalsIgnoreCase("-phBaseDir") && i + 1 < args.length)
        s_sPhBaseDir = args[++i];
      else if (args[i].equalsIgnoreCase("-customScript") && i + 1 < args.length)
        s_sCustomScript = args[++i];
      else if (args[i].equalsIgnoreCase("-connectString") && i + 1 < args.length)
      {
        String[] asEntries = args[++i].split(",");
        s_asSIDs = new String[asEntries.length];
        s_asDBNodes = new String[asEntries.length];
        for (int j = 0; j < asEntries.length; j++)
        {
          String[] asParts = asEntries[j].split(":");
          s_asSIDs[j] = asParts[0];
          s_asDBNodes[j] = (asParts.length > 1) ? asParts[asParts.length - 1] : "";
        }
      }
      else if (args[i].equalsIgnoreCase("-silent"))
        s_bSilent = true;
      else if (args[i].equalsIgnoreCase("-local"))
        s_bLocal = true;
      else if (args[i].equalsIgnoreCase("-standalone"))
        s_bStandAlone = true;
      else if (args[i].equalsIgnoreCase("-runSql"))
        s_bRunSql = true;
      else
        throw new IllegalArgumentException("Unknown option " + args[i]);
    }
  }

  public static String getNApplySessionName()
  {
    return "NApply";
  }

  public static void setNApply(boolean b)
  {
    s_bNApply = b;
  }

  public static String getPhBaseDir()
  {
    return s_sPhBaseDir;
  }

  /**
   * @return whether the home is a standalone home (no installer inventory), by -standalone
   */
  public static boolean isStandAloneHome()
  {
    return s_bStandAlone;
  }

  public static boolean isLocal()
  {
    return s_bLocal;
  }

  static void setLocal(boolean b)
  {
    s_bLocal = b;
  }

  public static boolean isAllNode()
  {
    return s_bAllNode;
  }

  static void setAllNode(boolean b)
  {
    s_bAllNode = b;
  }

  public static boolean isMinDowntime()
  {
    return false;
  }

  public static boolean isSilent()
  {
    return s_bSilent;
  }

  public static boolean isRunSql()
  {
    return s_bRunSql;
  }

  public static boolean isInvmod()
  {
    return true;
  }

  public static boolean isCreateRacFile()
  {
    return false;
  }

  public static String getSqlScriptFilePath()
  {
    return s_sCustomScript;
  }

  public static String[] getDBSIDs()
  {
    return s_asSIDs;
  }

  public static String[] getDBNodes()
  {
    return s_asDBNodes;
  }

  public static String getLocalNode()
  {
    try
    {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (IOException e)
    {
      return "localhost";
    }
  }

  public static String getPatchStorageDirectoryPath(String sHome, String sCookedID)
  {
    return new File(new File(sHome, ".patch_storage"), sCookedID).getPath();
  }

  public static String getPatchBackupDirectoryPath(String sHome, String sCookedID)
  {
    return new File(getPatchStorageDirectoryPath(sHome, sCookedID), "backup").getPath();
  }

  public static String getPatchStorageRacDirectoryPath(String sHome, String sCookedID)
  {
    return new File(getPatchStorageDirectoryPath(sHome, sCookedID), "rac").getPath();
  }

  public static boolean proceedWithOperationDefaultNo(StringBuffer sbMsg)
  {
    return proceed(sbMsg, false);
  }

  public static boolean proceedWithOperationDefaultYes(StringBuffer sbMsg)
  {
    return proceed(sbMsg, true);
  }

  /**
   * Asks "Do you want to proceed?"; in silent mode the default answer is taken.
   */
  private static boolean proceed(StringBuffer sbMsg, boolean bDefault)
  {
    String sQuestion = sbMsg + (sbMsg.length() > 0 ? "\n" : "") + "Do you want to proceed? [y|n] "
        + (bDefault ? "(y)" : "(n)");
    System.out.println(sQuestion);
    if (s_bSilent)
    {
      System.out.println(bDefault ? "Y (auto-answered by -silent)" : "N (auto-answered by -silent)");
      return bDefault;
    }
    try
    {
      String sAnswer = new BufferedReader(new InputStreamReader(System.in)).readLine();
      if (sAnswer == null || sAnswer.trim().length() == 0)
        return bDefault;
      return sAnswer.trim().toLowerCase().startsWith("y");
    }
    catch (IOException e)
    {
      return bDefault;
    }
  }
}
