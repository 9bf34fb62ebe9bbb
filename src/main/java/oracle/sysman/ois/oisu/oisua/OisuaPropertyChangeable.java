/*
 * Declares the contract for model objects that register and unregister
 * OisuaPropertyChangeListeners, plus the three event codes that the listener interface re-exports
 * as its own constants.
 */
package oracle.sysman.ois.oisu.oisua;

/**
 * model object that notifies registered OisuaPropertyChangeListeners of changes
 */
public interface OisuaPropertyChangeable {
  static public final int ITEM_ADDED = 0;
  static public final int ITEM_REMOVED = 1;
  static public final int LABEL_CHANGED = 2;

  void addPropertyChangeListener(OisuaPropertyChangeListener listener);
  void removePropertyChangeListener(OisuaPropertyChangeListener listener);
}
