/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import oracle.sysman.oii.oiix.OiixException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

import org.w3c.dom.Document;

/**
 * Reads the global variable files listed in a properties stream (the key variables_xmls, a
 * comma separated list), checking that each is well formed and, when a schema is set and
 * exists, valid.
 */
public class OiicGlobalVarsReader
{
   private static String s_sSchemaLoc;

   /** Sets the schema the global variable files are validated against. */
   public static void setSchemaLoc(String sSchemaLoc)
   {
      s_sSchemaLoc = sSchemaLoc;
   }

   /**
    * Reads the files; relative names are taken in sBaseDir.
    * @throws OiixException naming the first file that cannot be read or is not valid
    */
   public OiicGlobalVarsReader(InputStream in, String sBaseDir) throws OiixException
   {
      Properties oProps = new Properties();
      try
      {
         oProps.load(in);
      }
      catch (IOException e)
      {
         throw new OiixException(e.getMessage());
      }
      Schema oSchema = null;
      if (s_sSchemaLoc != null && new File(OiixPathOps.getNativeForm(s_sSchemaLoc)).exists())
      {
         try
         {
            oSchema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                                   .newSchema(new File(OiixPathOps.getNativeForm(s_sSchemaLoc)));
         }
         catch (Exception e)
         {
            throw new OiixException(s_sSchemaLoc + ": " + e.getMessage());
         }
      }
      String[] saFiles = OiixVectorOps.parseStringArrFromString(oProps.getProperty("variables_xmls"), ",");
      for (int i = 0; i < saFiles.length; i++)
      {
         File f = new File(OiixPathOps.getNativeForm(saFiles[i].trim()));
         if (!f.isAbsolute() && sBaseDir != null && sBaseDir.length() > 0)
            f = new File(OiixPathOps.getNativeForm(sBaseDir), f.getPath());
         try
         {
            DocumentBuilderFactory oFactory = DocumentBuilderFactory.newInstance();
            oFactory.setNamespaceAware(true);
            Document oDoc = oFactory.newDocumentBuilder().parse(f);
            if (oSchema != null)
               oSchema.newValidator().validate(new DOMSource(oDoc));
         }
         catch (Exception e)
         {
            throw new OiixException(f.getPath() + ": " + e.getMessage());
         }
      }
   }
}
