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

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilExceptionHandler;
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
   private Vector m_vChain = new Vector();
   private OiiiCompInstallID m_oCompID;
   private OiicPullSession m_oSession;
   private int m_iIP1FlowCount;
   private int m_iIP2FlowCount;
   private int m_iLKPFlowCount;

   /**
    * The context of a component as the code generated for it builds it (a subclass), with room
    * for its variables, dialog flow items and constants.
    */
   protected OiisCompContext(int iVariables, int iDialogs, int iConstants)
   {
      m_vVariables = new Vector(iVariables + 1);
      m_vChain = new Vector(iDialogs + 1);
      m_vConstants = new Vector(iConstants + 1);
   }

   /** Binds the context to its component and the installer session. */
   public void init(OiiiCompInstallID oCompID, OiicPullSession oSession)
   {
      m_oCompID = oCompID;
      m_oSession = oSession;
   }

   public OiisCompConstants getCompConstants()
   {
      return new OiisCompConstants(m_vConstants);
   }

   /** Adds an element to the wizard chain of the component. */
   protected void addChainElement(OiifbCondWizOperation oElem)
   {
      m_vChain.addElement(oElem);
   }

   /** Sets the number of blocks of install phase I. */
   protected void setIP1FlowCount(int iCount)
   {
      m_iIP1FlowCount = iCount;
   }

   /** Sets the number of blocks of install phase II. */
   protected void setIP2FlowCount(int iCount)
   {
      m_iIP2FlowCount = iCount;
   }

   /** Sets the number of blocks of the link phase. */
   protected void setLKPFlowCount(int iCount)
   {
      m_iLKPFlowCount = iCount;
   }

   /** Returns the index in the wizard chain of the element of that name, or -1. */
   public int getWCEIndex(String sName)
   {
      for (int i = 0; i < m_vChain.size(); i++)
      {
         if (((OiifbCondWizOperation) m_vChain.elementAt(i)).getName().equals(sName))
            return i;
      }
      return -1;
   }

   /** Returns the element of the wizard chain at an index. */
   public OiifbCondWizOperation getChainElementAt(int iIndex)
   {
      return (OiifbCondWizOperation) m_vChain.elementAt(iIndex);
   }

   /** Returns the installer session the context is bound to. */
   public OiicPullSession getSession()
   {
      return m_oSession;
   }

   /**
    * Runs a query of a library. Only the installer runs queries: here the query fails, and so
    * gives the value the caller names for a failure.
    * @param oDefault the value returned when the query fails
    */
   public Object doQuery(OiiiLibraryID oLibID, String sQueryName, Vector vArgs, Object oDefault,
                         OiilExceptionHandler[] aoHandlers, boolean bShowErrors)
      throws OiifbCancelException
   {
      return oDefault;
   }

   /** Returns the variable of that name, or null. */
   public OiisVariable getVariable(String sName)
   {
      for (int i = 0; i < m_vVariables.size(); i++)
      {
         OiisVariable oVar = (OiisVariable) m_vVariables.elementAt(i);
         if (oVar.getName().equals(sName))
            return oVar;
      }
      return null;
   }

   private void setVariable(OiisVariable oVar)
   {
      OiisVariable oOld = getVariable(oVar.getName());
      if (oOld != null)
         m_vVariables.removeElement(oOld);
      m_vVariables.addElement(oVar);
   }

   public void setProdHome(OiisProdHomeVar oProdHome)
   {
      setVariable(oProdHome);
   }

   public void setPreRequisite(OiisPreRequisiteVar oPreReq)
   {
      setVariable(oPreReq);
   }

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
