/* Stand-in for the patch tool: the inventory of a home installed by the installer. */
package oracle.opatch;

/**
 * Inventory of an installer's home.
 */
public class OracleHomeInventory extends GenericInventory
{
  public OracleHomeInventory(String sHome)
  {
    super(sHome);
  }

  /**
   * @return what the installer knows of the home
   */
  public OUIOracleHomeInfo getOUIOracleHomeInfo()
  {
    return new OUIOracleHomeInfo(getHome());
  }
}
