/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.schema;

import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Reads and compiles XML schemas.
 */
public class XSDBuilder
{
   public XMLSchema build(URL oURL) throws XSDException
   {
      try
      {
         return new XMLSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(oURL));
      }
      catch (SAXException e)
      {
         throw new XSDException("Invalid schema " + oURL + ": " + e.getMessage(), e);
      }
   }
}
