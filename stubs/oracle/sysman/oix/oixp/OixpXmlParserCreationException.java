/* Stand-in for the installer framework: thrown when no XML reader can be made. */
package oracle.sysman.oix.oixp;

/**
 * Thrown by OixpXmlParserFactory when it can't create a reader.
 */
public class OixpXmlParserCreationException extends Exception
{
  public OixpXmlParserCreationException(String sMsg)
  {
    super(sMsg);
  }
}
