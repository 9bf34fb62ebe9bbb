/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.v2;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A parsed XML document (a JDK DOM document).
 */
public class XMLDocument
{
   private Document m_oDocument;

   XMLDocument(Document oDocument)
   {
      m_oDocument = oDocument;
   }

   public boolean hasChildNodes()
   {
      return m_oDocument.hasChildNodes();
   }

   public Node getFirstChild()
   {
      return m_oDocument.getFirstChild();
   }

   /** Writes the document as XML text. */
   public void print(PrintWriter out)
   {
      try
      {
         Transformer oTransformer = TransformerFactory.newInstance().newTransformer();
         oTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
         StringWriter sw = new StringWriter();
         oTransformer.transform(new DOMSource(m_oDocument), new StreamResult(sw));
         out.print(sw.toString());
         out.flush();
      }
      catch (TransformerException e)
      {
         throw new IllegalStateException(e.getMessage(), e);
      }
   }
}
