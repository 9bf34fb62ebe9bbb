package oracle.sysman.ois.oisu.oisua;

import java.util.EventListener;

import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/**
 * listener interface for change events in the model
 *
 */
public interface OisuaPropertyChangeListener extends EventListener {
  /**
   * Copied from OisuaPropertyChangeable, so these always hold the same values (0, 1 and 2).
   * Listeners and models can test event kinds with either set of names.
   */
  static public final int ITEM_ADDED = OisuaPropertyChangeable.ITEM_ADDED;     
  static public final int ITEM_REMOVED = OisuaPropertyChangeable.ITEM_REMOVED;
  static public final int LABEL_CHANGED = OisuaPropertyChangeable.LABEL_CHANGED;

  /** 
   * called when the name of a node has been changed in the model
   * @param source object from which the event originated
   * @param item the item that has been changed
   */ 
  void labelChanged(OiscsInstallComponent source, Object item);
  /**
   * called when an item has been added to an item
   * @param source object from which the event originated
   * @param item the item that has been added to the parent
   */
  void itemAdded(OiscsInstallComponent source, Object item);
  /**
   * called when an item has been removed from an item
   * @param source object from which the event originated
   * @param item the item that has been removed from the parent
   */
  void itemDeleted(OiscsInstallComponent source, Object item);
}
