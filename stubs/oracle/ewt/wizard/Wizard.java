/* Stand-in for the UI toolkit: a wizard that goes through its pages in the order they were added. */
package oracle.ewt.wizard;

/**
 * A wizard over the pages given to addPage, in that order.
 */
public class Wizard extends BaseWizard
{
  public Wizard()
  {
  }
}
