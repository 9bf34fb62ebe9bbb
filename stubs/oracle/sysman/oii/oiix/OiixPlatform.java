/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.util.Vector;

/**
 * The platforms an installable unit can be staged for, and the groups of platforms. A platform
 * is a positive ID (0 is unknown), a group a negative ID: -10 all platforms, -1 UNIX, -3
 * WINDOWS, -4 the others. Common names are the upper-case names used in text files.
 */
public class OiixPlatform
{
   private static final int[] s_aiPlatforms =
      {912, 615, 50, 46, 453, 601, 173, 467, 295, 87, 610, 198, 918, 913, 162, 2, 30, 21,
       10021, 111, 90, 168, 888, 208, 233, 211, 110, 197};

   private static final String[] s_saCommonNames =
      {"WINDOWS_NT", "WINDOWS_95", "WINDOWS_98", "LINUX", "SOLARIS", "DEC_ALPHA_NT",
       "SOLARIS_INTEL", "SIEMENS_NIXDORF", "SIEMENS_PYRAMID", "DIGITAL_UNIX", "AIX", "SEQUENT",
       "UNIXWARE", "DEC_ALPHA_VMS", "DATA_GENERAL", "HP_UX", "Z_OS", "NETWARE_411", "NETWARE_500",
       "NEC_UX_4800", "HITACHI", "SGI", "NCOS", "WINDOWS_64", "WINDOWS_AMD64", "LINUX_S390",
       "LINUX_IA64", "HP_IA64"};

   private static final String[] s_saDisplayNames =
      {"Windows NT", "Windows 95", "Windows 98", "Linux", "Solaris", "DEC Alpha NT",
       "Solaris Intel", "Siemens Nixdorf", "Siemens Pyramid", "Digital UNIX", "AIX", "Sequent",
       "UnixWare", "DEC Alpha VMS", "Data General", "HP-UX", "z/OS", "NetWare 4.11",
       "NetWare 5.00", "NEC UX 4800", "Hitachi", "SGI", "NCOS", "Windows 64", "Windows AMD64",
       "Linux S/390", "Linux IA64", "HP IA64"};

   /** The groups: all platforms first, then the top-level groups. */
   private static final int[] s_aiGroups = {-10, -1, -3, -4};
   private static final String[] s_saGroupNames = {"ALL", "UNIX", "WINDOWS", "OTHERS"};
   private static final String[] s_saGroupDisplayNames = {"All Platforms", "UNIX", "Windows", "Other Platforms"};

   private static final int[] s_aiUnix =
      {46, 453, 173, 467, 295, 87, 610, 198, 918, 162, 2, 111, 90, 168, 211, 110, 197};
   private static final int[] s_aiWindows = {912, 615, 50, 601, 208, 233};
   private static final int[] s_aiOthers = {913, 30, 21, 10021, 888};

   private static int indexOf(int[] ai, int i)
   {
      for (int k = 0; k < ai.length; k++)
      {
         if (ai[k] == i)
            return k;
      }
      return -1;
   }

   private static int indexOf(String[] sa, String s)
   {
      for (int k = 0; s != null && k < sa.length; k++)
      {
         if (sa[k].equalsIgnoreCase(s.trim()))
            return k;
      }
      return -1;
   }

   /** Returns the IDs of all platforms. */
   public static int[] getPlatforms()
   {
      return (int[]) s_aiPlatforms.clone();
   }

   public static Vector getPlatformsAsVect()
   {
      return toVector(s_aiPlatforms);
   }

   private static Vector toVector(int[] ai)
   {
      Vector v = new Vector();
      for (int i = 0; i < ai.length; i++)
         v.addElement(Integer.valueOf(ai[i]));
      return v;
   }

   /**
    * @throws OiixEnumException if the ID is not a platform
    */
   public static void validatePlatform(int iPlatform) throws OiixEnumException
   {
      if (indexOf(s_aiPlatforms, iPlatform) < 0)
         throw new OiixEnumException("Invalid platform " + iPlatform);
   }

   /** Returns the common name of a platform, or null for an unknown ID. */
   public static String getPlatformCommonName(int iPlatform)
   {
      int i = indexOf(s_aiPlatforms, iPlatform);
      return (i < 0) ? null : s_saCommonNames[i];
   }

   /** Returns the name shown to users, or null for an unknown ID. */
   public static String getPlatformDisplayName(int iPlatform)
   {
      int i = indexOf(s_aiPlatforms, iPlatform);
      return (i < 0) ? null : s_saDisplayNames[i];
   }

   /** Returns the name of a platform; the same as its display name. */
   public static String getPlatformName(int iPlatform)
   {
      return getPlatformDisplayName(iPlatform);
   }

   /** Returns the ID of the platform with that common name (any case), or 0. */
   public static int getPlatformIDFromCommonName(String sName)
   {
      int i = indexOf(s_saCommonNames, sName);
      return (i < 0) ? 0 : s_aiPlatforms[i];
   }

   /** Returns the ID of the platform with that display name (any case), or 0. */
   public static int getPlatformIDFromDisplayName(String sName)
   {
      int i = indexOf(s_saDisplayNames, sName);
      return (i < 0) ? 0 : s_aiPlatforms[i];
   }

   /** Returns the ID of the platform named by its common or its display name, or 0. */
   public static int getPlatformID(String sName)
   {
      int iID = getPlatformIDFromCommonName(sName);
      return (iID != 0) ? iID : getPlatformIDFromDisplayName(sName);
   }

   public static String[] platIDsToCommonNameArray(Vector vPlatforms)
   {
      String[] sa = new String[(vPlatforms == null) ? 0 : vPlatforms.size()];
      for (int i = 0; i < sa.length; i++)
         sa[i] = getPlatformCommonName(((Number) vPlatforms.elementAt(i)).intValue());
      return sa;
   }

   /** Returns all groups, the group of all platforms first. */
   public static int[] getPlatGroups()
   {
      return (int[]) s_aiGroups.clone();
   }

   /** Returns the top-level groups. */
   public static int[] getTLPlatGroups()
   {
      int[] ai = new int[s_aiGroups.length - 1];
      System.arraycopy(s_aiGroups, 1, ai, 0, ai.length);
      return ai;
   }

   public static String getPlatGroupCommonName(int iGroup)
   {
      int i = indexOf(s_aiGroups, iGroup);
      return (i < 0) ? null : s_saGroupNames[i];
   }

   public static String getPlatGroupDisplayName(int iGroup)
   {
      int i = indexOf(s_aiGroups, iGroup);
      return (i < 0) ? null : s_saGroupDisplayNames[i];
   }

   /** Returns the ID of the group with that common name (any case), or 0. */
   public static int getPlatGroupIDFromCommonName(String sName)
   {
      int i = indexOf(s_saGroupNames, sName);
      return (i < 0) ? 0 : s_aiGroups[i];
   }

   /** Returns the groups directly in a group. */
   public static Vector getPlatGroupsInGroup(int iGroup)
   {
      return (iGroup == -10) ? toVector(getTLPlatGroups()) : new Vector();
   }

   /** Returns the platforms directly in a group. */
   public static Vector getPlatsInGroup(int iGroup)
   {
      switch (iGroup)
      {
         case -1:
            return toVector(s_aiUnix);
         case -3:
            return toVector(s_aiWindows);
         case -4:
            return toVector(s_aiOthers);
         default:
            return new Vector();
      }
   }

   /** Returns the platforms of a group and of the groups in it. */
   public static Vector getAllPlatsInGroup(int iGroup)
   {
      Vector v = getPlatsInGroup(iGroup);
      Vector vGroups = getPlatGroupsInGroup(iGroup);
      for (int i = 0; i < vGroups.size(); i++)
         v.addAll(getAllPlatsInGroup(((Integer) vGroups.elementAt(i)).intValue()));
      return v;
   }

   public static boolean isPlatInGroup(int iGroup, int iPlatform)
   {
      return getAllPlatsInGroup(iGroup).contains(Integer.valueOf(iPlatform));
   }

   /** Returns the platform this program runs on, from the os.name and os.arch properties. */
   public static int getCurrentPlatform()
   {
      String sOs = System.getProperty("os.name", "").toLowerCase();
      String sArch = System.getProperty("os.arch", "").toLowerCase();
      if (sOs.startsWith("windows"))
         return (sArch.indexOf("64") >= 0) ? 233 : 912;
      if (sOs.startsWith("linux"))
         return sArch.startsWith("s390") ? 211 : sArch.equals("ia64") ? 110 : 46;
      if (sOs.startsWith("sunos") || sOs.startsWith("solaris"))
         return (sArch.indexOf("86") >= 0 || sArch.equals("amd64")) ? 173 : 453;
      if (sOs.startsWith("aix"))
         return 610;
      if (sOs.startsWith("hp-ux"))
         return sArch.startsWith("ia64") ? 197 : 2;
      if (sOs.startsWith("z/os"))
         return 30;
      return 0;
   }

   /** Returns the directory name of the current platform: its common name in lower case. */
   public static String getCurrentPlatformDirectoryName()
   {
      String sName = getPlatformCommonName(getCurrentPlatform());
      return (sName == null) ? "unknown" : sName.toLowerCase();
   }
}
