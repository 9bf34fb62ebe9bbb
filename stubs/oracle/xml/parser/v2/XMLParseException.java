/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.v2;

import org.xml.sax.SAXException;

/**
 * Thrown when a document is not well formed or not valid.
 */
public class XMLParseException extends SAXException
{
   public XMLParseException(Exception oCause)
   {
      super(oCause.getMessage(), oCause);
   }
}
