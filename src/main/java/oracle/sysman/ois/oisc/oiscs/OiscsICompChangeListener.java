package oracle.sysman.ois.oisc.oiscs;

/**
 * Listener told when a component has been changed.
 */
public interface OiscsICompChangeListener
{
   /**
    * Called when a component has been changed and is no longer saved.
    */
   public void setComponentDirty();
}
