/* Stand-in for the installer framework: the callbacks of the XML reader. */
package oracle.sysman.oix.oixp;

/**
 * Receives the elements of a document from an OixpIXmlParser, in document order.
 */
public interface OixpIHandler
{
  /**
   * Called at each start tag.
   */
  public boolean doStartTag(OixpIElement oElement);

  /**
   * Called with the text of an element, before its end tag.
   */
  public boolean doText(OixpIElement oElement, String sText);

  /**
   * Called at each end tag.
   */
  public boolean doEndTag(OixpIElement oElement);
}
