package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * OiscgDependancyInfoGenerator is responsible for generating the dependency info for a staging component.
 */
public class OiscgDependancyInfoGenerator extends OiscgGenerator
{
    /**
     * OiscgDependancyInfoGenerator constructor.
     */
    public OiscgDependancyInfoGenerator(OiscgStager oStager)
    {
      m_oStager = oStager;
    }

    /**
     * Function: This function is used to create the serialized dependency info file
     */
   public Vector generateScripts(OiscsInstallComponent oComponent, String sLocation)throws IOException,OiscuTextException
   {
     // The dependencies are saved to deps.ser directly under sLocation, joined with the platform
     // separator. The returned vector holds only that path.
     OiscsDependencies oDependencies = oComponent.getDependencies();

     String sScriptLocation = new String(sLocation);
     sScriptLocation += File.separator;
     sScriptLocation += "deps.ser";
   
     oDependencies.save(sScriptLocation);
   
     Vector vGeneratedScripts = new Vector(2,2);
     vGeneratedScripts.addElement(sScriptLocation);

     return vGeneratedScripts;
   }
}
