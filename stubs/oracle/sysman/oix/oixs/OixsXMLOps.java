/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oix.oixs;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Iterator;

import oracle.sysman.oix.oixw.OixwXmlWriterOps;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

/**
 * Operations for reading and writing XML files.
 */
public class OixsXMLOps
{
   public static DOMParser createDOMParser()
   {
      return new DOMParser();
   }

   /** Returns the XML declaration, standalone or not. */
   public static String createXMLDirective(boolean bStandalone)
   {
      return "<?xml version=\"1.0\" standalone=\"" + (bStandalone ? "yes" : "no") + "\"?>";
   }

   /** Returns the header comment of a generated file, with the current year. */
   public static String getStandardHeader()
   {
      Object[] aoArgs = {Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR))};
      return MessageFormat.format(OixsXMLConstants.HEADER_EX, aoArgs) + System.lineSeparator();
   }

   /** Returns the start tag of the element with its attributes. */
   public static String getStartTag(XMLElement oElement)
   {
      StringBuffer sb = new StringBuffer("<").append(oElement.getTagName());
      for (Iterator it = oElement.getAttributeNames(); it.hasNext();)
      {
         String sName = (String) it.next();
         sb.append(' ').append(sName).append("=\"")
           .append(OixwXmlWriterOps.encodeSplChars(oElement.getAttribute(sName))).append('"');
      }
      return sb.append('>').toString();
   }

   public static String getEndTag(XMLElement oElement)
   {
      return "</" + oElement.getTagName() + ">";
   }
}
