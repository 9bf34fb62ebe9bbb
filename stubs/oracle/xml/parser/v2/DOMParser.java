/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;

import oracle.xml.parser.schema.XMLSchema;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML into a document, validating it against a schema when one is set and the validation
 * mode asks for it (3: schema validation).
 */
public class DOMParser
{
   /** Validation against the schema set with setXMLSchema. */
   public static final int SCHEMA_VALIDATION = 3;

   private int m_iValidationMode;
   private XMLSchema m_oSchema;
   private XMLDocument m_oDocument;

   public void setValidationMode(int iMode)
   {
      m_iValidationMode = iMode;
   }

   public void setXMLSchema(XMLSchema oSchema)
   {
      m_oSchema = oSchema;
   }

   public void parse(InputStream in) throws XMLParseException, SAXException, IOException
   {
      parse(new InputSource(in));
   }

   public void parse(InputSource oSource) throws XMLParseException, SAXException, IOException
   {
      try
      {
         DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
         oFactory.setNamespaceAware(true);
         DocumentBuilder oBuilder = oFactory.newDocumentBuilder();
         oBuilder.setErrorHandler(null);
         Document oDoc = oBuilder.parse(oSource);
         // Only mode 3 with a schema set validates here, and every other mode parses without any
         // validation, whereas Oracle's parser also has modes such as DTD validation.
         if (m_iValidationMode == SCHEMA_VALIDATION && m_oSchema != null)
            m_oSchema.getSchema().newValidator().validate(new DOMSource(oDoc));
         m_oDocument = new XMLDocument(oDoc);
      }
      catch (ParserConfigurationException e)
      {
         throw new XMLParseException(e);
      }
      catch (SAXException e)
      {
         throw new XMLParseException(e);
      }
   }

   /** Returns the document parsed last, or null. */
   public XMLDocument getDocument()
   {
      return m_oDocument;
   }
}
