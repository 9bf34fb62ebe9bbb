/* Stand-in for the installer framework: the XML reader interface. */
package oracle.sysman.oix.oixp;

import java.io.File;
import java.io.IOException;

/**
 * Reads an XML file and hands its elements to a handler.
 */
public interface OixpIXmlParser
{
  /**
   * Sets the handler that readXML uses when none is given.
   */
  public void setHandler(OixpIHandler oHandler);

  /**
   * Reads the file and calls the handler for each start tag, text and end tag.
   *
   * @throws IOException if the file can't be read or isn't well-formed XML
   */
  public void readXML(OixpIHandler oHandler, File oFile) throws IOException;
}
