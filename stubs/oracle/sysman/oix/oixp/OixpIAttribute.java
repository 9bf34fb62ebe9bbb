/* Stand-in for the installer framework: an attribute of an XML element, as the XML reader hands it on. */
package oracle.sysman.oix.oixp;

/**
 * An attribute of an XML element: its name and value.
 */
public interface OixpIAttribute
{
  /**
   * @return the attribute name as written in the document
   */
  public String getName();

  /**
   * @return the attribute value
   */
  public String getValue();
}
