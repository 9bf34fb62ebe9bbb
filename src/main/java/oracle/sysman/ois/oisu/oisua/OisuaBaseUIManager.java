/*
 * Holds at most one property-change listener and forwards added, removed and label-changed notices
 * to it; a second addPropertyChangeListener replaces the first.
 */
package oracle.sysman.ois.oisu.oisua;

import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

public abstract class OisuaBaseUIManager
{
  private OisuaPropertyChangeListener m_oListener;

  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    m_oListener = l;
  }

  public void removePropertyChangeListener()
  {
    m_oListener = null;
  }

  // some utility methods
  protected void callListener(OiscsInstallComponent oComp, Object o, int change)
  {
    // With no listener registered, a notice is dropped; change codes other than the three
    // constants are ignored.
    if (m_oListener == null)
      return;

    // 0 = item added, 1 = item deleted, 2 = label changed
    switch (change)
    {
      case OisuaPropertyChangeable.LABEL_CHANGED:
        m_oListener.labelChanged(oComp, o);
      break;

      case OisuaPropertyChangeable.ITEM_ADDED:
        m_oListener.itemAdded(oComp, o);
      break;

      case OisuaPropertyChangeable.ITEM_REMOVED:
        m_oListener.itemDeleted(oComp, o);
      break;

    }
  }
}
