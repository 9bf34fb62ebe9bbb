/*
 * Stand-in for the installer framework: the listener of the check items of a tree.
 */
package oracle.sysman.oii.oiif.oiifm;

/**
 * Told when the user checks or clears a check item of an OiifmTree: a click on the item or the
 * space bar while it is highlighted. The listener changes the state of the highlighted item.
 */
public interface OiifmCheckListener
{
   /**
    * Flips the check state of the tree's highlighted item.
    */
   public void toggleSelection();
}
