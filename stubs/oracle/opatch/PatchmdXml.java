/* Stand-in for the patch tool: the SQL part of a patch's metadata. */
package oracle.opatch;

import java.io.File;

/**
 * Finds the SQL script a patch runs when it is applied (sql/apply.sql) or rolled back
 * (sql/rollback.sql).
 */
public class PatchmdXml
{
  private String m_sSqlPath = "";

  /**
   * @param sHome the home
   * @param sPatchLoc the patch directory (for a rollback, its backup directory)
   * @param bApply whether the patch is applied
   * @param asCopyActions the patch's files
   * @param sPatchID the patch id
   */
  public PatchmdXml(String sHome, String sPatchLoc, boolean bApply, String[] asCopyActions,
      String sPatchID)
  {
    File oScript = new File(sPatchLoc, bApply ? "sql/apply.sql" : "sql/rollback.sql");
    if (oScript.isFile())
      m_sSqlPath = oScript.getPath();
  }

  /**
   * @return the script's path, or "" when the patch has none
   */
  public String getSqlPath()
  {
    return m_sSqlPath;
  }
}
