/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Writes the configuration aggregate file of a unit, which describes its config tools:
 * <pre>
 * &lt;CONFIG_AGGREGATE NAME="..." REQUIRED="T|F" PLATFORMS="46,453"&gt;
 *   &lt;PARAMETER_MODEL NAME="StringType" TYPE="xsd:string"/&gt;
 *   &lt;PARAMETER_MODEL NAME="StringListType" ITEM_MODEL="StringForStringListType"/&gt;
 *   &lt;PLUGIN NAME="..." COMMAND="..." REQUIRED="T|F" COMMAND_ARRAY="T|F"&gt;&lt;ACTION NAME="..."/&gt;&lt;/PLUGIN&gt;
 *   &lt;VARIABLE NAME="..." SECURE="T|F" MODEL="StringType"/&gt;
 *   &lt;VIRTUAL_PARAMETER NAME="..." TYPE="..." FILE="..." VARIABLE="..."/&gt;
 *   &lt;VIRTUAL_PARAMETER NAME="..."&gt;&lt;ASSOCIATION COMPONENT="..." VARIABLE="..."/&gt;&lt;/VIRTUAL_PARAMETER&gt;
 * &lt;/CONFIG_AGGREGATE&gt;
 * </pre>
 */
public class OiiiConfigAggregateXMLWriter
{
   private File m_fFile;
   private Document m_oDoc;
   private Element m_oRoot;

   /**
    * Starts a new aggregate (bNew) or opens the file to add to it.
    * @param bRequired whether the unit's config tools must run
    */
   public OiiiConfigAggregateXMLWriter(String sFile, String sName, boolean bRequired, boolean bNew)
      throws IOException, SAXException
   {
      m_fFile = new File(sFile);
      try
      {
         if (bNew)
         {
            m_oDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            m_oRoot = m_oDoc.createElement("CONFIG_AGGREGATE");
            m_oRoot.setAttribute("NAME", sName);
            m_oRoot.setAttribute("REQUIRED", bRequired ? "T" : "F");
            m_oDoc.appendChild(m_oRoot);
         }
         else
         {
            m_oDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(m_fFile);
            m_oRoot = m_oDoc.getDocumentElement();
         }
      }
      catch (ParserConfigurationException e)
      {
         throw new SAXException(e);
      }
   }

   private Element add(Element oParent, String sTag, String[] saAttrs)
   {
      Element e = m_oDoc.createElement(sTag);
      for (int i = 0; i + 1 < saAttrs.length; i += 2)
      {
         if (saAttrs[i + 1] != null)
            e.setAttribute(saAttrs[i], saAttrs[i + 1]);
      }
      oParent.appendChild(e);
      return e;
   }

   /** Sets the platforms, a list such as OiilXMLHelper.platArrToString makes. */
   public void setPlatforms(String sPlatforms)
   {
      m_oRoot.setAttribute("PLATFORMS", sPlatforms);
   }

   public void addPlugin(String sName, String sCommand)
   {
      add(m_oRoot, "PLUGIN", new String[] {"NAME", sName, "COMMAND", sCommand});
   }

   public void addPlugin(String sName, String sCommand, boolean bRequired, boolean bCommandArray)
   {
      add(m_oRoot, "PLUGIN", new String[] {"NAME", sName, "COMMAND", sCommand, "REQUIRED", bRequired ? "T" : "F",
                                           "COMMAND_ARRAY", bCommandArray ? "T" : "F"});
   }

   /** Adds an action to every plugin. */
   public void addActionsToPlugin(String sAction)
   {
      NodeList nl = m_oRoot.getElementsByTagName("PLUGIN");
      for (int i = 0; i < nl.getLength(); i++)
         add((Element) nl.item(i), "ACTION", new String[] {"NAME", sAction});
   }

   public void addParameterModelsForBasicTypes(String sName, String sType)
   {
      add(m_oRoot, "PARAMETER_MODEL", new String[] {"NAME", sName, "TYPE", sType});
   }

   public void addParameterModelForStringList(String sName, String sItemModel)
   {
      add(m_oRoot, "PARAMETER_MODEL", new String[] {"NAME", sName, "ITEM_MODEL", sItemModel});
   }

   public void addVariable(String sName, boolean bSecure, String sModel)
   {
      add(m_oRoot, "VARIABLE", new String[] {"NAME", sName, "SECURE", bSecure ? "T" : "F", "MODEL", sModel});
   }

   /** Adds a parameter whose value is that of a variable in another file. */
   public void addVirtualParameters(String sName, String sType, String sFile, String sVariable)
   {
      add(m_oRoot, "VIRTUAL_PARAMETER", new String[] {"NAME", sName, "TYPE", sType, "FILE", sFile,
                                                      "VARIABLE", sVariable});
   }

   /** Adds a parameter associated with variables of components (component name to variable). */
   public void addVirtualParameters(String sName, Hashtable htAssociations)
   {
      Element e = add(m_oRoot, "VIRTUAL_PARAMETER", new String[] {"NAME", sName});
      for (Enumeration en = htAssociations.keys(); en.hasMoreElements();)
      {
         String sComp = (String) en.nextElement();
         add(e, "ASSOCIATION", new String[] {"COMPONENT", sComp, "VARIABLE", (String) htAssociations.get(sComp)});
      }
   }

   /** Writes the aggregate to its file. */
   public void generateXML() throws IOException
   {
      try
      {
         Transformer oTransformer = TransformerFactory.newInstance().newTransformer();
         oTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
         oTransformer.transform(new DOMSource(m_oDoc), new StreamResult(m_fFile));
      }
      catch (TransformerException e)
      {
         throw new IOException("Cannot write " + m_fFile + ": " + e.getMessage());
      }
   }

   /** Writes the opened aggregate back with what was added. */
   public void updateXML() throws IOException
   {
      generateXML();
   }
}
