/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

/**
 * Names in a stage area: the stage directory under a location, and the Java package of a unit's
 * generated classes.
 */
public class OiiiTargetAreaControl
{
   /**
    * Returns the stage directory for a location, ending with '/': the location itself if it is
    * already a Disk&lt;n&gt;/stage directory (or the inventory file in one), else
    * &lt;location&gt;/Disk1/stage/.
    */
   public static String genStageLocation(String sLocation)
   {
      String sLoc = (sLocation == null) ? "" : sLocation.replace('\\', '/');
      if (sLoc.endsWith("/products.xml"))
         sLoc = sLoc.substring(0, sLoc.length() - "/products.xml".length());
      while (sLoc.length() > 1 && sLoc.endsWith("/"))
         sLoc = sLoc.substring(0, sLoc.length() - 1);
      if (sLoc.matches("(?i)(.*/)?Disk\\d+/stage"))
         return sLoc + "/";
      return sLoc + (sLoc.endsWith("/") ? "" : "/") + "Disk1/stage/";
   }

   /**
    * Returns the package of a unit's generated classes: the name made of Java identifiers,
    * followed by the type and version, e.g. "oracle_server.v10_2_0_1_0" for a component.
    */
   public static String genPackageName(OiiiCompInstallID oID)
   {
      StringBuffer sb = new StringBuffer();
      String sName = (oID.getName() == null) ? "" : oID.getName();
      for (int i = 0; i < sName.length(); i++)
      {
         char c = sName.charAt(i);
         sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
      }
      if (sb.length() == 0 || !Character.isJavaIdentifierStart(sb.charAt(0)))
         sb.insert(0, '_');
      String sType = (oID.getCompType() == 2) ? "p" : (oID.getCompType() == 4) ? "s" : "v";
      sb.append('.').append(sType).append(oID.getVersion().getVerString().replace('.', '_'));
      return sb.toString();
   }
}
