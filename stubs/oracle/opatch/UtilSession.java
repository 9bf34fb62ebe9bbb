/* Stand-in for the patch tool: the utility session, which locks a home's inventory for a session. */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Hands out the locked inventory of a home: the first call locks the home
 * (<home>/.patch_storage/patch_locked), later ones return the same inventory until it is released.
 */
public class UtilSession
{
  private static HashMap s_oInventories = new HashMap();

  /**
   * @return the home's inventory, locked for this session
   * @throws RuntimeException if another session holds the home
   */
  public static synchronized GenericInventory getGenericInventory(String sHome)
  {
    GenericInventory oInv = (GenericInventory) s_oInventories.get(sHome);
    if (oInv != null)
      return oInv;
    File oLock = lockFile(sHome);
    oLock.getParentFile().mkdirs();
    try
    {
      if (!oLock.createNewFile())
        throw new RuntimeException("The home " + sHome + " is locked by another patch session ("
            + oLock + ").");
    }
    catch (IOException e)
    {
      throw new RuntimeException("The home " + sHome + " can't be locked: " + e.getMessage());
    }
    oInv = OPatchEnv.isStandAloneHome() ? (GenericInventory) new SAHomeInventory(sHome)
        : new OracleHomeInventory(sHome);
    s_oInventories.put(sHome, oInv);
    return oInv;
  }

  /** Unlocks the home if this session locked it. */
  public static synchronized void release(String sHome)
  {
    if (s_oInventories.remove(sHome) != null)
      lockFile(sHome).delete();
  }

  private static File lockFile(String sHome)
  {
    return new File(new File(sHome, ".patch_storage"), "patch_locked");
  }
}
