/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.v2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element with a tag name and attributes, written out as tags by the XML operations of the
 * installer framework.
 */
public class XMLElement
{
   private String m_sTagName;
   private Map m_mAttributes = new LinkedHashMap();

   public XMLElement(String sTagName)
   {
      m_sTagName = sTagName;
   }

   public String getTagName()
   {
      return m_sTagName;
   }

   /** Sets an attribute; the attributes keep the order they were first set in. */
   public void setAttribute(String sName, String sValue)
   {
      m_mAttributes.put(sName, sValue);
   }

   public String getAttribute(String sName)
   {
      String s = (String) m_mAttributes.get(sName);
      return (s == null) ? "" : s;
   }

   /** Returns the attribute names in order. */
   public Iterator getAttributeNames()
   {
      return m_mAttributes.keySet().iterator();
   }
}
