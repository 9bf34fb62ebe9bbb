package oracle.sysman.ois.oisu.oisur;

import java.awt.event.FocusListener;

/**
 * This interface is most often implemented in a text based
 * component in order to perform copy, cut, and paste operations
 * on the component.
 */
public interface OisurEditable extends FocusListener
{
  /**
   * Called in order to perform a cut edit operation
   * on the object associated with this editable.
   * @param oUserData - user data in case it is needed
   */
  public void cut(Object oUserData);
  /**
   * Called in order to perform a copy edit operation
   * on the object associated with this editable.
   * @param oUserData - user data in case it is needed
   */
  public void copy(Object oUserData);
  /**
   * Called in order to perform a paste edit operation
   * on the object associated with this editable.
   * @param oUserData - user data in case it is needed
   */
  public void paste(Object oUserData);

}
