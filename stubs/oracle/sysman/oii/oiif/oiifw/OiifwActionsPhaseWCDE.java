/* Stand-in for the installer framework: the install-actions phase of the installer's flow. */
package oracle.sysman.oii.oiif.oiifw;

/**
 * The install-actions phase of an installation: the names of its steps (copy, link, setup).
 */
public class OiifwActionsPhaseWCDE
{
  private String[] m_asSteps;

  /**
   * @param asSteps names of the steps that run, in order
   */
  public OiifwActionsPhaseWCDE(String[] asSteps)
  {
    m_asSteps = asSteps;
  }
}
