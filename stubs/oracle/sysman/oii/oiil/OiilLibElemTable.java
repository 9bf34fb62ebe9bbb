/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The elements a library offers, by internal name, with the library's ID, type (0 actions,
 * 1 queries, 2 dialogs) and the installer version it needs.
 * <p>
 * A library jar describes itself in its entry library.xml:
 * <pre>
 * &lt;LIBRARY NAME="..." VERSION="..." REPLACE_VERSION="..." INST_VERSION="..."
 *          TYPE="ACTION|QUERY|DIALOG" PLATFORMS="46,453"&gt;
 *   &lt;ACTION NAME="..." INTERNAL_NAME="..." DESC="..." RETURN_TYPE="String|Number|Boolean|StringList"
 *           PLATFORMS="..." VISIBLE="T" DEPRECATED="F" DEPRECATED_DESC="..."&gt;
 *     &lt;ARG NAME="..." INTERNAL_NAME="..." TYPE="..." DESC="..." PLATFORMS="..." OPTIONAL="F" IMPLICIT="F"/&gt;
 *     &lt;EXCEPTION NAME="..." INTERNAL_NAME="..." STRING="..."/&gt;
 *   &lt;/ACTION&gt;
 *   &lt;DIALOG NAME="..." INTERNAL_NAME="..." DESC="..." CLASS="..." DEPRECATED="F" DEPRECATED_DESC="..."&gt;
 *     &lt;PROPERTY NAME="..." INTERNAL_NAME="..." TYPE="..." DESC="..." INOUT="F"/&gt;
 *   &lt;/DIALOG&gt;
 * &lt;/LIBRARY&gt;
 * </pre>
 * Queries are written as ACTION elements.
 */
public class OiilLibElemTable implements Serializable
{
   static final long serialVersionUID = 1L;

   /** The entry of a library jar that describes the library. */
   public static final String LIBRARY_ENTRY = "library.xml";

   private static final String[] s_saTypes = {"ACTION", "QUERY", "DIALOG"};

   private OiiiLibraryID m_oLibraryID;
   private int m_iLibType;
   private Hashtable m_htElements = new Hashtable();
   private Vector m_vElements = new Vector();

   protected OiilLibElemTable(OiiiLibraryID oLibraryID, int iLibType)
   {
      m_oLibraryID = oLibraryID;
      m_iLibType = iLibType;
   }

   protected void addElement(OiilLibElemInfo oInfo)
   {
      m_htElements.put(oInfo.getInternalName(), oInfo);
      m_vElements.addElement(oInfo);
   }

   public OiiiLibraryID getLibraryID()
   {
      return m_oLibraryID;
   }

   public int getLibType()
   {
      return m_iLibType;
   }

   /** Returns the installer version the library needs. */
   public OiiiVersion getInstVerObject()
   {
      return m_oLibraryID.getInstVer();
   }

   public Enumeration getAllElements()
   {
      return m_vElements.elements();
   }

   /** Returns the element with that internal name, or null. */
   public OiilLibElemInfo getTableElement(String sInternalName)
   {
      return (OiilLibElemInfo) m_htElements.get(sInternalName);
   }

   public int getTableSize()
   {
      return m_vElements.size();
   }

   /**
    * Reads a library description (see above).
    * @throws IOException if it is not one
    */
   public static OiilLibElemTable read(InputStream in) throws IOException
   {
      Element oLib;
      try
      {
         Document oDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
         oLib = oDoc.getDocumentElement();
      }
      catch (Exception e)
      {
         throw new IOException("Invalid library description: " + e.getMessage());
      }
      int iType = -1;
      for (int i = 0; i < s_saTypes.length; i++)
      {
         if (s_saTypes[i].equalsIgnoreCase(oLib.getAttribute("TYPE")))
            iType = i;
      }
      if (!"LIBRARY".equals(oLib.getTagName()) || iType < 0)
         throw new IOException("Invalid library description");
      OiiiLibraryID oID = new OiiiLibraryID(oLib.getAttribute("NAME"), new OiiiVersion(oLib.getAttribute("VERSION")),
                                            platVector(oLib.getAttribute("PLATFORMS")),
                                            new OiiiVersion(oLib.getAttribute("REPLACE_VERSION")));
      oID.setInstVer(new OiiiVersion(oLib.getAttribute("INST_VERSION")));
      OiilLibElemTable oTable = (iType == 2) ? (OiilLibElemTable) new OiilDialogTable(oID)
                                             : new OiilActionTable(oID, iType);
      NodeList nl = oLib.getElementsByTagName((iType == 2) ? "DIALOG" : "ACTION");
      for (int i = 0; i < nl.getLength(); i++)
         oTable.addElement((iType == 2) ? (OiilLibElemInfo) readDialog((Element) nl.item(i))
                                        : readAction((Element) nl.item(i)));
      return oTable;
   }

   private static Vector platVector(String s)
   {
      int[] ai = OiilXMLHelper.stringToPlatArr(s);
      Vector v = new Vector();
      for (int i = 0; i < ai.length; i++)
         v.addElement(Integer.valueOf(ai[i]));
      return v;
   }

   private static boolean flag(Element e, String sAttr, boolean bDefault)
   {
      String s = e.getAttribute(sAttr);
      return (s.length() == 0) ? bDefault : s.equalsIgnoreCase("T") || s.equalsIgnoreCase("true");
   }

   private static String text(Element e, String sAttr)
   {
      return e.hasAttribute(sAttr) ? e.getAttribute(sAttr) : null;
   }

   /** Returns the class of a type name: String, Number, Boolean or StringList; null for none. */
   static Class typeClass(String sType)
   {
      if (sType.equalsIgnoreCase("String"))
         return String.class;
      if (sType.equalsIgnoreCase("Number") || sType.equalsIgnoreCase("Integer"))
         return Integer.class;
      if (sType.equalsIgnoreCase("Boolean"))
         return Boolean.class;
      if (sType.equalsIgnoreCase("StringList"))
         return String[].class;
      return null;
   }

   private static OiilActionInfo readAction(Element e)
   {
      OiilActionInfo oInfo = new OiilActionInfo(e.getAttribute("NAME"), text(e, "INTERNAL_NAME"), text(e, "DESC"),
                                                typeClass(e.getAttribute("RETURN_TYPE")),
                                                OiilXMLHelper.stringToPlatArr(e.getAttribute("PLATFORMS")),
                                                flag(e, "VISIBLE", true), flag(e, "DEPRECATED", false),
                                                text(e, "DEPRECATED_DESC"));
      NodeList nl = e.getElementsByTagName("ARG");
      for (int i = 0; i < nl.getLength(); i++)
      {
         Element a = (Element) nl.item(i);
         oInfo.addArgument(new OiilActionArg(a.getAttribute("NAME"), text(a, "INTERNAL_NAME"),
                                             typeClass(a.getAttribute("TYPE")), text(a, "DESC"),
                                             OiilXMLHelper.stringToPlatArr(a.getAttribute("PLATFORMS")),
                                             flag(a, "OPTIONAL", false), flag(a, "IMPLICIT", false)));
      }
      nl = e.getElementsByTagName("EXCEPTION");
      for (int i = 0; i < nl.getLength(); i++)
      {
         Element x = (Element) nl.item(i);
         oInfo.addException(new OiilExceptionInfo(x.getAttribute("NAME"), text(x, "INTERNAL_NAME"),
                                                  text(x, "STRING")));
      }
      return oInfo;
   }

   private static OiilDialogInfo readDialog(Element e)
   {
      OiilDialogInfo oInfo = new OiilDialogInfo(e.getAttribute("NAME"), text(e, "INTERNAL_NAME"), text(e, "DESC"),
                                                e.getAttribute("CLASS"), flag(e, "DEPRECATED", false),
                                                text(e, "DEPRECATED_DESC"));
      NodeList nl = e.getElementsByTagName("PROPERTY");
      for (int i = 0; i < nl.getLength(); i++)
      {
         Element p = (Element) nl.item(i);
         oInfo.addProperty(new OiilDlgPropertyInfo(p.getAttribute("NAME"), text(p, "INTERNAL_NAME"),
                                                   typeClass(p.getAttribute("TYPE")), text(p, "DESC"),
                                                   flag(p, "INOUT", false)));
      }
      return oInfo;
   }
}
