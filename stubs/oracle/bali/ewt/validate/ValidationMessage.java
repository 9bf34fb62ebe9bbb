/* Stand-in for the Swing UI toolkit: an error or warning about the value of a component. */
package oracle.bali.ewt.validate;

/**
 * A message with a severity: 1 for an error, any other value for a warning.
 */
public class ValidationMessage
{
  private int m_iSeverity;
  private String m_sMessage;

  public ValidationMessage(int severity, String message)
  {
    m_iSeverity = severity;
    m_sMessage = message;
  }

  public int getSeverity()
  {
    return m_iSeverity;
  }

  public String getMessage()
  {
    return m_sMessage;
  }
}
