package oracle.sysman.ois.oisc.oiscg;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.oii.oiis.OiisFileMapXMLWriter;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * OiscgFileMapGenerator is responsible for generating the filemap for a staging component.
 */
class OiscgFileMapGenerator extends OiscgGenerator
{
   private OiisFileMap      m_oOiisFileMap     = null;

   /**
   *OiscgFileMapGenerator constructor.
   */
   public OiscgFileMapGenerator(OiisFileMap filemap,OiscgStager oStager)
   {
      m_oOiisFileMap = filemap;
      m_oStager = oStager;
   }
   
   /**
   *Create a filemap xml file which is used at run time.

   *@param sLocation   String specifying stage location
   *@param oComponent  OiscsInstallComponent object
   *
   *@return Vector     the generated files
   */
   public Vector      generateScripts(OiscsInstallComponent oComponent,
                                      String sLocation)
                                      throws IOException,OiscuTextException
   {
      // The output depends only on the filemap given at construction and on sLocation; oComponent
      // plays no part. The returned vector is whatever the writer reports.
      OiisFileMapXMLWriter fileMapXMLWriter = new OiisFileMapXMLWriter(m_oOiisFileMap,sLocation);
      return fileMapXMLWriter.writeFileMapXML();
   }     
}
