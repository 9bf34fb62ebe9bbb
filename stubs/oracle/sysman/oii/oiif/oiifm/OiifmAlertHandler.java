/* Stand-in for the installer framework: the handler that shows the installer's messages. */
package oracle.sysman.oii.oiif.oiifm;

/**
 * Shows a message of the installer and returns the user's choice.
 */
public interface OiifmAlertHandler
{
  /**
   * @param sTitle title
   * @param sMsg message
   * @param iAlertType kind of message
   * @param iUserChoices choices offered (bit set)
   * @param iDefaultChoice choice taken when nobody answers
   * @param iSeverity severity
   * @param bSelectable whether the text can be selected
   * @return the choice made
   */
  public int displayAlert(String sTitle, String sMsg, int iAlertType, int iUserChoices,
      int iDefaultChoice, int iSeverity, boolean bSelectable);

  /**
   * Same as the other form, with text that can't be selected.
   */
  public int displayAlert(String sTitle, String sMsg, int iAlertType, int iUserChoices,
      int iDefaultChoice, int iSeverity);
}
