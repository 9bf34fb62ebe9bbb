/*
 * Serializable value object that holds a location, a level id, a top item name and an item name.
 * They are set once in the constructor and exposed only through getters. equals treats two
 * instances as equal only when all four fields match.
 */
package oracle.sysman.ois.oisu.oisua;

import java.io.Serializable;

/**
 * Container for status information.
 *
 */
public class OisuaStatus implements Serializable
{
  String m_oLocation;
  int m_nLevelID;
  String m_oTopItem;
  String m_oItem;

  public OisuaStatus(
      String oLocation,
      int nLevelID,
      String oTopItemName,
      String oItemName)
  {
    m_oLocation = oLocation;
    m_nLevelID = nLevelID;
    m_oTopItem = oTopItemName;
    m_oItem = oItemName;
  }

  public String getLocation()
  {
    return m_oLocation;
  }

  public int getLevelID()
  {
    return m_nLevelID;
  }

  public String getTopItem()
  {
    return m_oTopItem;
  }

  public String getItem()
  {
    return m_oItem;
  }

  /**
   * comparison method to be able to compare instances of OisuaStatus objects
   */
  public boolean equals( Object o )
  {
    // Null and objects of any other type compare unequal.
    if (!( o instanceof OisuaStatus ))
      return false;

    OisuaStatus stat = (OisuaStatus) o;
    // The other instance's strings are dereferenced, so its location, top item and item must be
    // non-null.
    if (stat.getLocation().equals(m_oLocation) &&
        stat.getLevelID() == m_nLevelID &&
        stat.getTopItem().equals( m_oTopItem ) &&
        stat.getItem().equals( m_oItem ))
      return true;
    return false;
  }

} // OisuaStatus
