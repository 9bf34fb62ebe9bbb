/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The variables (OiisVariable) and constants (OiisGenericConstant) of a staged unit, as its
 * identifiers file (identifiers.xml in the install jar) lists them: CONST elements with VAL
 * values, or TRANSID resource IDs for translatable ones, and VAR elements with ASSOC_DEP
 * associations. Translatable values and descriptions are taken from the unit's resources when
 * these are given.
 */
public class OiisCompContext
{
   private Vector m_vVariables = new Vector();
   private Vector m_vConstants = new Vector();

   /** Reads the identifiers file; oResources may be null. */
   OiisCompContext(InputStream in, ResourceBundle oResources) throws IOException
   {
      Element oRoot;
      try
      {
         oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      }
      catch (Exception e)
      {
         throw new IOException("Invalid identifiers file: " + e.getMessage());
      }
      NodeList nl = oRoot.getElementsByTagName("CONST");
      for (int i = 0; i < nl.getLength(); i++)
         m_vConstants.addElement(readConstant((Element) nl.item(i), oResources));
      nl = oRoot.getElementsByTagName("VAR");
      for (int i = 0; i < nl.getLength(); i++)
         m_vVariables.addElement(readVariable((Element) nl.item(i), oResources));
   }

   public Enumeration getAllVariables()
   {
      return m_vVariables.elements();
   }

   public Enumeration getConstants()
   {
      return m_vConstants.elements();
   }

   private static String resource(ResourceBundle oResources, String sKey)
   {
      if (oResources == null || sKey == null)
         return null;
      try
      {
         return oResources.getString(sKey);
      }
      catch (MissingResourceException e)
      {
         return null;
      }
   }

   /** Reads a string list written as {"a","b"}; a text without braces is one element. */
   static String[] parseStringList(String s)
   {
      String sList = s.trim();
      if (!sList.startsWith("{") || !sList.endsWith("}"))
         return (sList.length() == 0) ? new String[0] : new String[] {sList};
      Vector v = new Vector();
      StringBuffer sb = null;
      sList = sList.substring(1, sList.length() - 1);
      for (int i = 0; i < sList.length(); i++)
      {
         char c = sList.charAt(i);
         if (sb == null)
         {
            if (c == '"')
               sb = new StringBuffer();
         }
         else if (c == '\\' && i + 1 < sList.length())
            sb.append(sList.charAt(++i));
         else if (c == '"')
         {
            v.addElement(sb.toString());
            sb = null;
         }
         else
            sb.append(c);
      }
      String[] sa = new String[v.size()];
      v.copyInto(sa);
      return sa;
   }

   private static Object value(int iType, String s)
   {
      return (iType == 4 && s != null) ? parseStringList(s) : s;
   }

   private static OiisGenericConstant readConstant(Element e, ResourceBundle oResources)
   {
      String sName = e.getAttribute("NAME");
      OiisDataTypes oType = OiisDataTypes.findTypeWithName(e.getAttribute("TYPE"));
      int iType = (oType == null) ? 1 : oType.getID();
      boolean bTrans = "T".equals(e.getAttribute("TRANS"));
      NodeList nlVals = e.getElementsByTagName(bTrans ? "ID" : "VAL");
      boolean bGeneric = "T".equals(e.getAttribute("GEN"));
      if (bGeneric)
      {
         String sValue = null;
         if (nlVals.getLength() > 0)
         {
            Element v = (Element) nlVals.item(0);
            sValue = bTrans ? resource(oResources, v.getAttribute("NAME")) : v.getAttribute("VALUE");
         }
         return new OiisGenericConstant(sName, iType, value(iType, (sValue == null) ? "" : sValue), bTrans);
      }
      OiisPlatformSpecificConstant oConst = new OiisPlatformSpecificConstant(sName, iType, bTrans);
      for (int i = 0; i < nlVals.getLength(); i++)
      {
         Element v = (Element) nlVals.item(i);
         int iPlat = OiixPlatform.getPlatformIDFromCommonName(v.getAttribute("PLAT"));
         String sValue = bTrans ? resource(oResources, v.getAttribute("NAME")) : v.getAttribute("VALUE");
         oConst.setValue(iPlat, value(iType, (sValue == null) ? "" : sValue));
      }
      return oConst;
   }

   private static OiisVariable readVariable(Element e, ResourceBundle oResources)
   {
      OiisVariable oVar = new OiisVariable(e.getAttribute("NAME"));
      OiisDataTypes oType = OiisDataTypes.findTypeWithName(e.getAttribute("TYPE"));
      oVar.m_iType = (oType == null) ? 1 : oType.getID();
      oVar.m_sDescriptionID = e.hasAttribute("DESC_ID") ? e.getAttribute("DESC_ID") : null;
      oVar.m_sDescription = resource(oResources, oVar.m_sDescriptionID);
      oVar.m_bExported = "T".equals(e.getAttribute("EXP"));
      oVar.m_bSecure = "T".equals(e.getAttribute("SEC"));
      oVar.m_bForceTranslate = "T".equals(e.getAttribute("FORCE_TRANS"));
      oVar.m_bComputeAtClone = "T".equals(e.getAttribute("CLONE"));
      oVar.m_bGenerateRSP = "T".equals(e.getAttribute("GEN_RES"));
      NodeList nl = e.getElementsByTagName("ASSOC_DEP");
      for (int i = 0; i < nl.getLength(); i++)
      {
         Element a = (Element) nl.item(i);
         Vector vPlats = new Vector();
         StringTokenizer st = new StringTokenizer(a.getAttribute("PLATS"), "{}, ");
         while (st.hasMoreTokens())
            vPlats.addElement(Integer.valueOf(st.nextToken()));
         OiiiCompInstallID oID = new OiiiCompInstallID(a.getAttribute("NAME"),
                                                       new OiiiVersion(a.getAttribute("VERSION")), vPlats);
         oVar.m_vChildVarElems.addElement(new OiisChildVarElem(oID, a.getAttribute("ASSOC")));
      }
      return oVar;
   }
}
