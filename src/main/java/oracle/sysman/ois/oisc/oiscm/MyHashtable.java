package oracle.sysman.ois.oisc.oiscm;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

// Hashtable keyed by component install IDs. When a direct lookup misses,
// the keys are compared one by one with equals() against the given key.

class MyHashtable extends Hashtable
{
  public MyHashtable() {
    super();
  }

  /**
   * Every key must be an OiiiCompInstallID and every value an OiscmCmpPatchGroup, because the
   * casts here rely on it. A direct miss falls back to a linear scan.
   */
  public synchronized Object get(Object oKey) {
    OiscmCmpPatchGroup oPatchGroup = (OiscmCmpPatchGroup)super.get(oKey);
    if (oPatchGroup != null) {
      return oPatchGroup;
    }

    // traverse keys to see if we find a compinstallid object
    Enumeration oKeys = super.keys();
    while(oKeys.hasMoreElements()) {
      OiiiCompInstallID tCompID = (OiiiCompInstallID)oKeys.nextElement();
      // The stored key's equals() is called with the argument, so a key can match even when its
      // hash differs. If no key matches, null is returned.
      if (tCompID.equals(oKey)) {
        oPatchGroup = (OiscmCmpPatchGroup)super.get(tCompID);
        break;
      }
    }
    return oPatchGroup;
  }

  public synchronized boolean containsKey(Object oKey) {
    OiscmCmpPatchGroup oPatchGroup = null;
    boolean bFound = false;

    // Same two-step lookup as get(): a direct hash hit first, then the equals() scan over all
    // keys.
    if (super.containsKey(oKey))
      return true;

    // traverse keys to see if we find a compinstallid object
    Enumeration oKeys = super.keys();
    while(oKeys.hasMoreElements())
      {
        OiiiCompInstallID tCompID = (OiiiCompInstallID)oKeys.nextElement();
        if (tCompID.equals(oKey))
          {
            bFound = true;
            break;
          }
      }

    return bFound;
  }
}
// end class MyHashtable
