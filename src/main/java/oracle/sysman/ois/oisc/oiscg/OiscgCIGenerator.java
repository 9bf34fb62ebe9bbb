package oracle.sysman.ois.oisc.oiscg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * OiscgCIGenerator is responsible for generating the CI properties. 
 */
class OiscgCIGenerator extends OiscgGenerator
{

  private String m_sLocation;
  /**
  *OiscgCIGenerator() constructor 
  */
   public OiscgCIGenerator(OiscgStager oStager)
   {
      m_oStager = oStager;
   }
  
  /**
  *generateScripts() method is used to create properties.ci file  to contain name/value 
  *pairs for CI
  *@param oInstallComponent OiscsInstallComponent object
  *@param sLocation String representing location of file
  *
  *@return Vector the vector containing the output file
  */
   public Vector generateScripts(OiscsInstallComponent oInstallComponent,
                        String sLocation) throws IOException,OiscuTextException
   {
        
        // The directory is copied into the field, and the file path below is joined with a forward
        // slash on every platform.
        m_sLocation = new String(sLocation);
        
        // The file is always named properties.ci directly under the location, and FileOutputStream
        // replaces any existing file.
        String sFileLocation = m_sLocation + "/properties.ci";

        // The stager's flag decides whether the component's own generated actions class or the
        // shared default is recorded.
        OiisCompJarInfo cji = getCompProperties(oInstallComponent,
                                                m_oStager.isActionCodeGenerated());

        FileOutputStream fos = new FileOutputStream(sFileLocation);
        cji.save(fos);
        fos.close();
        
        // The returned vector always holds exactly one path, the file just written.
        Vector files = new Vector();
        files.addElement(new String(sFileLocation));
        
        return files;

   }
       
   /**
   *generateScripts() method is used to create properties.ci file  to contain name/value 
   *pairs for CI
   *@param oPatchset OiscsPatchset object
   *@param sLocation String representing location of file
   *
   *@return Vector the vector containing the output file
   */
   public Vector generateScripts(OiscsPatchset oPatchset,
                        String                 sLocation
                        ) throws IOException,OiscuTextException
   {
        
        m_sLocation = new String(sLocation);
        
        String sFileLocation = m_sLocation + "/properties.ci";

        // Patchsets take the one-argument overload, so only the resource bundle class reaches the
        // file.
        OiisCompJarInfo cji = getCompProperties(oPatchset);

        FileOutputStream fos = new FileOutputStream(sFileLocation);
        cji.save(fos);
        fos.close();

        Vector files = new Vector();
        files.addElement(new String(sFileLocation));

        return files;
   }

   

   /**
   *getCompProperties() returns the compJarInfo of the comp needed to prepare
   *properties.ci
   *@param oComp OiscsInstallComponent object
   *@return OiisCompJarInfo object of the component
   */
   public static OiisCompJarInfo getCompProperties(OiscsInstallComponent oComp, 
                                                   boolean              bActionCodeGenerated)
   {

         OiisCompJarInfo cji=new OiisCompJarInfo(); 

         // The trailing dot makes the path end in a slash, so file names can be appended directly.
         // For example "a.b" gives "a.b." and "a/b/", so the results are "a.b.CompContext" and
         // "a/b/identifiers.xml".
         String sPackageName = getPackageNameStructure(oComp) + "."; 
         String sPackagePath = sPackageName.replace('.','/');
         
         // Only the filemap path goes through concatPath; the two XML paths below rely on the
         // trailing slash.
         cji.setFileMapObj(OiixPathOps.concatPath(sPackagePath, "filemap.xml"));   
       
         cji.setContextClass(sPackageName + "CompContext");
         // Without generated action code, every component shares OiisCompActions instead of its
         // own CompActions class.
         if (bActionCodeGenerated) cji.setActionsClass(sPackageName + "CompActions");
         else cji.setActionsClass("oracle.sysman.oii.oiis.OiisCompActions");
         cji.setIdentifiersXML(sPackagePath + "identifiers.xml");
         cji.setFastCopyLogXML(sPackagePath + "fastCopyLog.xml");
         // Only install components get the prod home and prerequisite classes; the patch overload
         // leaves them unset.
         cji.setProdHomeClass("oracle.sysman.oii.oiis.OiisProdHomeVar");
         cji.setPreRequisiteClass("oracle.sysman.oii.oiis.OiisPreRequisiteVar");
         cji.setResourceBundleClass("oracle.sysman.oii.oiix.OiixBaseResourceBundle");

       return cji;
   }

   /**
   *getCompProperties() returns the compJarInfo of the patch comp needed to prepare
   *properties.ci
   *@param oPatch OiscsPatch object
   *@return OiisCompJarInfo object of the component
   */
   public static OiisCompJarInfo getCompProperties(OiscsPatch oPatch,
                                                   boolean            bActionCodeGenerated)
   {

         OiisCompJarInfo cji=new OiisCompJarInfo(); 

         String sPackageName = getPackageNameStructure(oPatch) + "."; 
         String sPackagePath = sPackageName.replace('.','/');
         
         // Paths are built the same way as for install components, with a trailing dot and slash.
         cji.setFileMapObj(OiixPathOps.concatPath(sPackagePath, "filemap.xml"));   
       
         cji.setContextClass(sPackageName + "CompContext");

         if (bActionCodeGenerated) cji.setActionsClass(sPackageName + "CompActions");
         else cji.setActionsClass("oracle.sysman.oii.oiis.OiisCompActions");

         cji.setIdentifiersXML(sPackagePath + "identifiers.xml");
         cji.setFastCopyLogXML(sPackagePath + "fastCopyLog.xml");
         cji.setResourceBundleClass("oracle.sysman.oii.oiix.OiixBaseResourceBundle");

       return cji;
   }

   /**
   *getCompProperties() returns the compJarInfo of the patchset comp needed to prepare
   *properties.ci
   *@param oPatchset OiscsPatchset object
   * @return OiisCompJarInfo object of the component
   */
   public static OiisCompJarInfo getCompProperties(OiscsPatchset oPatchset) 
   {

         OiisCompJarInfo cji=new OiisCompJarInfo();

         String sPackageName = getPackageNameStructure(oPatchset) + ".";
         String sPackagePath = sPackageName.replace('.','/');
         
         // For patchsets this is the only property set, whatever the package name is.
         cji.setResourceBundleClass("oracle.sysman.oii.oiix.OiixBaseResourceBundle");

         return cji;
   }


}
