/* Stand-in for the installer framework: an XML element, as the XML reader hands it on. */
package oracle.sysman.oix.oixp;

/**
 * An XML element seen by the reader: its type (the tag name with any prefix) and attributes.
 */
public interface OixpIElement
{
  /**
   * @return the tag name as written in the document, prefix included
   */
  public String getType();

  /**
   * @return every attribute of the element, in document order
   */
  public OixpIAttribute[] getAllAttributes();

  /**
   * @param sName attribute name
   * @return the value of the attribute, or null if the element has none of that name
   */
  public String getAttribValue(String sName);
}
