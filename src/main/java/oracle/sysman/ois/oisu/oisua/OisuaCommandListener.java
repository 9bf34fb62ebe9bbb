/*
 * Callback that receives the menu bitmask of an issued command.
 */
package oracle.sysman.ois.oisu.oisua;

import java.util.BitSet;

public interface OisuaCommandListener
{
  public void commandIssued(BitSet menuMask);
}
