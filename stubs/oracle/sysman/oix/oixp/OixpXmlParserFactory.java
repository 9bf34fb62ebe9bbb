/*
 * Stand-in for the installer framework: creates the XML reader, which hands the parsing on to the
 * JDK's SAX parser.
 */
package oracle.sysman.oix.oixp;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Factory of XML readers.
 */
public class OixpXmlParserFactory
{
  /**
   * @return a new reader on the JDK's SAX parser (not namespace aware, so tag names keep their
   *         prefix)
   * @throws OixpXmlParserCreationException if the JDK's parser can't be configured
   */
  public static OixpIXmlParser createXmlParser() throws OixpXmlParserCreationException
  {
    try
    {
      SAXParserFactory oFactory = SAXParserFactory.newInstance();
      oFactory.setNamespaceAware(false);
      oFactory.setValidating(false);
      return new SaxParser(oFactory.newSAXParser());
    }
    catch (Exception e)
    {
      throw new OixpXmlParserCreationException(e.getMessage());
    }
  }

  /**
   * The reader: turns SAX events into the handler's calls.
   */
  private static class SaxParser implements OixpIXmlParser
  {
    private SAXParser m_oParser;
    private OixpIHandler m_oHandler;

    SaxParser(SAXParser oParser)
    {
      m_oParser = oParser;
    }

    public void setHandler(OixpIHandler oHandler)
    {
      m_oHandler = oHandler;
    }

    public void readXML(OixpIHandler oHandler, File oFile) throws IOException
    {
      final OixpIHandler oTarget = (oHandler != null) ? oHandler : m_oHandler;
      final Stack oOpen = new Stack();
      final StringBuffer sbText = new StringBuffer();
      try
      {
        m_oParser.parse(oFile, new DefaultHandler()
        {
          public void startElement(String sUri, String sLocal, String sQName, Attributes oAttrs)
          {
            flushText();
            Element oElem = new Element(sQName, oAttrs);
            oOpen.push(oElem);
            oTarget.doStartTag(oElem);
          }

          public void characters(char[] ach, int iStart, int iLength)
          {
            sbText.append(ach, iStart, iLength);
          }

          public void endElement(String sUri, String sLocal, String sQName)
          {
            flushText();
            oTarget.doEndTag((OixpIElement) oOpen.pop());
          }

          private void flushText()
          {
            String sText = sbText.toString().trim();
            sbText.setLength(0);
            if (sText.length() > 0 && !oOpen.isEmpty())
              oTarget.doText((OixpIElement) oOpen.peek(), sText);
          }
        });
      }
      catch (SAXException e)
      {
        throw new IOException(oFile + ": " + e.getMessage());
      }
    }
  }

  /**
   * An element with its attributes, copied from the SAX event.
   */
  private static class Element implements OixpIElement
  {
    private String m_sType;
    private OixpIAttribute[] m_aAttrs;

    Element(String sType, Attributes oAttrs)
    {
      m_sType = sType;
      m_aAttrs = new OixpIAttribute[oAttrs.getLength()];
      for (int i = 0; i < m_aAttrs.length; i++)
      {
        final String sName = oAttrs.getQName(i);
        final String sValue = oAttrs.getValue(i);
        m_aAttrs[i] = new OixpIAttribute()
        {
          public String getName()
          {
            return sName;
          }

          public String getValue()
          {
            return sValue;
          }
        };
      }
    }

    public String getType()
    {
      return m_sType;
    }

    public OixpIAttribute[] getAllAttributes()
    {
      return m_aAttrs;
    }

    public String getAttribValue(String sName)
    {
      for (int i = 0; i < m_aAttrs.length; i++)
      {
        if (m_aAttrs[i].getName().equals(sName))
          return m_aAttrs[i].getValue();
      }
      return null;
    }
  }
}
