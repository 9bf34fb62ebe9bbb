/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.oii.oiis.OiisConfigAggregate;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a configuration aggregate file (see OiiiConfigAggregateXMLWriter).
 */
public class OiiiConfigAggregateXMLReader
{
   /**
    * Reads the platforms and parameters of an aggregate: each variable with the XML schema type
    * of its model ("" for a list), each virtual parameter with "" (any type).
    * @param bStrict refuse an aggregate with a variable of an undeclared model
    */
   public static OiisConfigAggregate loadConfigAggregate(String sFile, boolean bStrict) throws IOException
   {
      Element oRoot;
      try
      {
         oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(sFile)).getDocumentElement();
      }
      catch (Exception e)
      {
         throw new IOException("Cannot read " + sFile + ": " + e.getMessage());
      }
      Hashtable htModels = new Hashtable();
      NodeList nl = oRoot.getElementsByTagName("PARAMETER_MODEL");
      for (int i = 0; i < nl.getLength(); i++)
      {
         Element e = (Element) nl.item(i);
         htModels.put(e.getAttribute("NAME"), e.getAttribute("TYPE"));
      }
      Hashtable htParams = new Hashtable();
      nl = oRoot.getElementsByTagName("VARIABLE");
      for (int i = 0; i < nl.getLength(); i++)
      {
         Element e = (Element) nl.item(i);
         String sType = (String) htModels.get(e.getAttribute("MODEL"));
         if (sType == null && bStrict)
            throw new IOException(sFile + ": undeclared model " + e.getAttribute("MODEL"));
         htParams.put(e.getAttribute("NAME"), (sType == null) ? "" : sType);
      }
      nl = oRoot.getElementsByTagName("VIRTUAL_PARAMETER");
      for (int i = 0; i < nl.getLength(); i++)
         htParams.put(((Element) nl.item(i)).getAttribute("NAME"), "");
      StringTokenizer st = new StringTokenizer(oRoot.getAttribute("PLATFORMS"), ", ");
      int[] aiPlats = new int[st.countTokens()];
      for (int i = 0; i < aiPlats.length; i++)
      {
         String s = st.nextToken();
         aiPlats[i] = s.matches("-?\\d+") ? Integer.parseInt(s) : OiixPlatform.getPlatformIDFromCommonName(s);
      }
      return new OiisConfigAggregate(oRoot.getAttribute("NAME"), aiPlats, htParams);
   }
}
