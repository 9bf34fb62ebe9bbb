package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiConfigAggregateXMLWriter;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiil.OiilXMLHelper;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

import org.xml.sax.SAXException;

/**
* A concrete implementation of OiscgGenerator for generating a
* tool java file.
*/
class OiscgToolGenerator extends OiscgGenerator {
    /* an enum of the different install sequences supported by the API */
    private static final int INTERACTIVE_INSTALL = 0;
    private static final int INTERACTIVE_DEINSTALL = 1;
    private static final int SILENT_INSTALL = 2;
    private static final int SILENT_DEINSTALL = 3;
    private static final int CLONE = 4;
    private static final int CLUSTER = 5;
    /**
     * This must stay one past the highest mode value. It sizes the per-argument flag and setter
     * arrays and bounds the loop that writes one initialize method per mode. A new mode needs its
     * own constant, setter name and a case in each switch below.
     */
    private static final int MAX_INSTALL_TYPES = 6;

    private String[] aActionList = {
        "configuration",
        "cloning:drastic",
        "purging:drastic",
        "adding_node"
    };

    /**
     * Differs from aActionList only in the first action. Components get aActionList and patches
     * get this one.
     */
    private String[] aActionListForPatches = {
        "patch_set_configure",
        "cloning:drastic",
        "purging:drastic",
        "adding_node"
    };

    /**
     * Indexed directly by the variable type code: 1 string, 2 integer, 3 boolean, 4 string list.
     * Entries 0 and 2 are empty strings. A type code above 4 throws ArrayIndexOutOfBoundsException
     * in addParameters.
     */
    private String[] virtualParamTypes = {
        "",
        "ConfigVarString",
        "",
        "ConfigVarBoolean",
        "ConfigVarStringlist"

    };

	/* the platform specific location where the file is to be
	   generated */
    private String m_sLocation;

    /* the component whose configuration tools we need to generate */
    private OiscsInstallComponent m_oComponent;

    /* a tool that is being processed */
    private OiscsConfigToolDetails m_oConfigTool;

    /* the post install tool read in from the session file */
    private OiscsPostInstallTool m_oPostInstallTool;

	/* the name of the generated class */
    private String m_sGeneratedClassName;

    /* the platforms for which the zip is being staged */
    private int[] m_aiPlatsToStage;

    /* the configTool Aggregate XML file name */
    private String m_sAggregateName;

    /* a vector to capture the variables of the config tool */
    private Vector m_vConfigToolsVarList = new Vector();

    /**
    * constructor
    *
    * @param aiPlatsToStage the list of platforms for which the file is
    * to be generated
    */
    public OiscgToolGenerator(int[] aiPlatsToStage,OiscgStager oStager)  {
        // May be null. generateScripts then replaces it with the platforms of the first component
        // it is given, and later calls keep that value.
        m_aiPlatsToStage = aiPlatsToStage;
		m_sGeneratorType = "CONFIGTOOL";
		m_oStager = oStager;
    }

    /**
    * get the name of the generated class
    *
    * @return name of the generated class
    */
    public String getGeneratedClassName() {
        // Valid only after generateScripts has set the component and class name. For example, tool
        // number 3 gives "<package>.PostInstallTool3".
        String sPackageName = getPackageNameStructure(m_oComponent)
            + "." + m_sGeneratedClassName;
        return sPackageName;
    }

	/**
    * get the  Aggregate xml file name
    *
    * @return name of the Aggregate xml  file
    */
    public String getAggregateName() {
        return m_sAggregateName;
    }

    /**
    * not used for post install tools; the overload taking the tool
    * details generates the code.
    *
    * @param oInstallComponent the component instance
    * @param sLocation the platform independent location
    *
    * @returns null
    */
    public Vector generateScripts(OiscsInstallComponent oInstallComponent,
        String sLocation)
			throws IOException, OiscuTextException
	{
		return null;
	}

    /**
    * generate the post install tool java code for this component.
    *
    * @param oComponent the component instance
    * @param oTool the tool instance
    * @param nCfgToolNum the config tool number
    * @param sLocation the platform independent location where the file is to be generated
    *
    * @returns a vector of all the relative paths for the generated
    * file
    */
    public Vector generateScripts(OiscsInstallComponent oComponent,
            OiscsConfigToolDetails oTool, int nCfgToolNum, String sLocation)
				throws IOException, OiscuTextException
	{
		// oTool is not checked here but is dereferenced below, so it must be non-null.
		if (oComponent == null || sLocation == null) {
			throw new OiscuTextException("S_PARAMETER_ERROR");
		}

		m_sLocation = new String(sLocation);
        m_oConfigTool = oTool;

		m_oComponent = oComponent;

        if (m_aiPlatsToStage == null) {
            m_aiPlatsToStage = m_oComponent.getPlatforms();
		}

        m_oPostInstallTool = m_oConfigTool.getPostInstallTool();

        /* generate the class name */
        m_sGeneratedClassName = new StringBuffer("PostInstallTool")
            .append(nCfgToolNum).toString();

        /* generate full qualified name */
        m_sLocation = new StringBuffer(m_sLocation).append("/")
            .append(m_sGeneratedClassName).append(".java").toString();


        // The order of appends below fixes the layout of the generated file. It is header,
        // package, imports, class declaration, fields, constructor, constant and variable setup,
        // tool properties and init, then one method per install mode.
        StringBuffer sCode = new StringBuffer("");

        /* generate the copyright notice */
		sCode.append(getCopyrightNotice());

		/* the package statement */
		sCode.append(getPackageName(m_oComponent));

		sCode.append("\n\n");

        /* the imports */
        sCode.append(getImports());
        sCode.append("\n\n");

		/* the class declaration */
        sCode.append("public class ");

		/* inset the tabs */
		sCode.append(tabs());

		/* the class name */
		sCode.append(m_sGeneratedClassName);

        sCode.append(" extends OiisPostInstallTool")
			 .append("\n");

		/* create the body of the class */
        sCode.append(insertOpenBrace());
		sCode.append(tabs());

        /* the data members of the class */
		sCode.append(getDataMembers());

        /* the constructor */
		sCode.append(getConstructor());

		/* the constants initialization */
		sCode.append(getConstantInitialization(m_oComponent));

		/* the variable initialization */
		sCode.append(getVariableInitialization(m_oComponent));

		/* initialize the tool settings */
		sCode.append(getInitToolPropertiesMethod());

		/* initialize the method and its arguments */
		sCode.append(getInitMethod());

        /* for each install type generate a method */
        for (int i = 0; i < MAX_INSTALL_TYPES; ++i) {
            // Modes run 0 to 5 in order. Each run reads the same argument list and writes its own
            // method.
            sCode.append(getInstallInitialize(i));
		}

		/* generate the class closing brace */
        sCode.append(insertCloseBrace());

        /* write the file out */
        OutputStreamWriter fp  = new OutputStreamWriter(new FileOutputStream(m_sLocation));


        /* Write the generated code to the file */
        fp.write(sCode.toString(), 0, sCode.length());
        fp.close();

        // Holds the same path the file was written to, for example
        // "<sLocation>/PostInstallTool2.java".
        Vector files = new Vector();
        files.addElement(m_sLocation);

        // The aggregate name is the internal name, a dot, the version with dots turned to
        // underscores, and ".xml". For example, "comp.a" at version 1.2.0 gives
        // "comp.a.1_2_0.xml". The same formula is repeated in generateAggregateXML and
        // copyAggregateXML, and all three must agree.
        String versionString = m_oComponent.getVersion().toString();
        versionString = versionString.replace('.', '_');

        m_sAggregateName = new StringBuffer(m_oComponent.getInternalName()).append(".")
                .append(versionString)
                .append(".xml").toString();


        return files;
    }



    /**
    * Returns the Variable - ConfigVar associations for this component.
    */
    private Hashtable checkConfigVarAssoc(OiscsInstallComponent oComp)
    {
        // Null when the component has no dependencies object. Callers test for both null and
        // empty.
        Hashtable configVars = null;
        OiscsDependencies oDeps = oComp.getDependencies();
        if (null != oDeps) {
            configVars = new Hashtable();
            configVars = oDeps.getConfigVariableAssociations();
        }
        return configVars;
    }

    /**
    * writes a virtual parameter for every distinct configuration variable,
    * mapped to the component variables associated with it.
    */
    private void generateVirtualParameters(OiiiConfigAggregateXMLWriter writer, Hashtable configVarAssoc)
        throws IOException
    {
        /* group the associated variables by the configuration variable,
           as a comma separated list */
        Hashtable hUniqueParams = new Hashtable();
        // Inverts the association map, from component variable to configuration variable, into
        // configuration variable to comma list. For example, "c1:v1"→"cfg:X" and "c2:v2"→"cfg:X"
        // give "cfg:X"→"c1:v1,c2:v2". The list order follows Hashtable enumeration and is not
        // defined.
        Enumeration eConfigKeys = configVarAssoc.keys();
        while (eConfigKeys.hasMoreElements()) {
            String sConfigLHS = (String) eConfigKeys.nextElement();
            String sConfigRHS = (String) configVarAssoc.get(sConfigLHS);
            if (!hUniqueParams.containsKey(sConfigRHS)) {
                hUniqueParams.put(sConfigRHS, sConfigLHS);
                continue;
            }
            String sUniqueVal = (String) hUniqueParams.get(sConfigRHS);
            sUniqueVal = new StringBuffer(sUniqueVal).append(",")
                .append(sConfigLHS).toString();
            hUniqueParams.put(sConfigRHS, sUniqueVal);
        }

        writer.setPlatforms (OiilXMLHelper.platArrToString(
            m_aiPlatsToStage));

        if (null != hUniqueParams && !hUniqueParams.isEmpty()) {
            Enumeration eUniqueParamKeys = hUniqueParams.keys();
            while (eUniqueParamKeys.hasMoreElements()) {
                Hashtable hCfVars = new Hashtable();
                String sVPLHS = (String) eUniqueParamKeys.nextElement();
                String sVPRHS = (String) hUniqueParams.get(sVPLHS);
                String sVPName = getVariableName(sVPLHS);
                String[] sAssVarNames = getAssociatedVariables(sVPRHS);
                for (int i = 0; i < sAssVarNames.length; i++) {
                    // Hashtable rejects null, so each associated name must split into exactly two
                    // colon parts or this throws NullPointerException. Two variables from the same
                    // component collapse into one entry, and the later one wins.
                    hCfVars.put(getCompName(sAssVarNames[i]),
                        getVariableName(sAssVarNames[i]));
                }
                writer.addVirtualParameters(sVPName, hCfVars);
            }
        }
    }

    /**
    * returns the variable part of a "component:variable" name, or null
    */
    private String getVariableName(String sCompVarName) {
        String sVarname = null;
        // StringTokenizer skips empty tokens, so "a::b" still yields "b". "a:b:c" has three tokens
        // and yields null.
        StringTokenizer strTok = new StringTokenizer(sCompVarName, ":");
        if (null != strTok && strTok.countTokens() == 2) {
            strTok.nextToken();
            sVarname = strTok.nextToken();
        }
        return sVarname;
    }

    /**
    * returns the component part of a "component:variable" name, or null
    */
    private String getCompName(String sCompVarName) {
        String sVarname = null;
        StringTokenizer strTok = new StringTokenizer(sCompVarName, ":");
        if (null != strTok && strTok.countTokens() == 2) {
            sVarname = strTok.nextToken();
        }
        return sVarname;
    }

    /**
    * splits a comma separated list of variables, or returns null if empty
    */
    private String[] getAssociatedVariables(String sAssocVars) {
        // Null when the text holds no tokens, for example ",,".
        String[] saResult = null;
        StringTokenizer strTok = new StringTokenizer(sAssocVars, ",");
        if (null != strTok && strTok.countTokens() > 0) {
            saResult = new String[strTok.countTokens()];
            int i = 0;
            while (strTok.hasMoreTokens()) {
                saResult[i] = strTok.nextToken();
                i++;
            }
        }
        return saResult;
    }

    /**
    * generates the configuration aggregate XML file for the component.
    *
    * @param oComponent the component instance
    * @param nCfgToolNum the config tool number
    * @param sLocation the platform independent location where the file is to be generated
    *
    * @returns a vector of all the paths relative to the Binary location of the staging area, for the generated file
    */
    public Vector generateAggregateXML(OiscsInstallComponent oComponent, int nCfgToolNum,
        String sLocation) throws IOException, OiscuTextException {

        Vector files = new Vector();


        if (null != oComponent) {
            try {
                String versionString = oComponent.getVersion().toString();
                versionString = versionString.replace('.', '_');

                m_sAggregateName = new StringBuffer(oComponent.getInternalName()).append(".")
                        .append(versionString)
                        .append(".xml").toString();

                String saggLocation = new StringBuffer(sLocation)
                    .append("/").append(m_sAggregateName).toString();

                // Patches, and components that are not top level, pass false as the third writer
                // flag. Everything else passes true, so a top-level patch still takes the false
                // branch.
                OiiiConfigAggregateXMLWriter writer = null;
                // If top level component, specify config tool is required
       		    if (oComponent.isPatch()|| (oComponent.isComponent() && !oComponent.isTopLevel())) {
                    writer = new OiiiConfigAggregateXMLWriter(saggLocation,
                        oComponent.getInternalName(),false,true);
                }
                else {
                    writer = new OiiiConfigAggregateXMLWriter(saggLocation,
                        oComponent.getInternalName(),true,true);
                }
                writer.setPlatforms (OiilXMLHelper.platArrToString(
                    m_aiPlatsToStage));

                // A tool number of zero leaves out both the plugin and the action sections.
                if (nCfgToolNum > 0) {
                    //Add plugins and actions to the xml
                    OiscuUniqueVector tools = oComponent.getConfigToolManager().getConfigTools();

                    for (int i =0; i < tools.size(); i++) {
                        OiscsConfigToolDetails toolDetails=(OiscsConfigToolDetails)tools.elementAt(i);
                        if (null != toolDetails) {
                            String externalToolName = toolDetails.getExternalName();

                            if (null == toolDetails.getPostInstallTool()) {
                                // Tools without post install details get the short form. The
                                // command text "Commandhere" is passed unchanged for every plugin.
                                writer.addPlugin(externalToolName,"Commandhere");
                            }
                            else {
                                writer.addPlugin(externalToolName,"Commandhere",
                                    toolDetails.getPostInstallTool().isRequired(),
                                    toolDetails.getPostInstallTool().isCommandArraySupported());
                            }
                        }
                    }


                    // Add actions to the plugin section
       		        if (oComponent.isComponent()) {
                        // Components are checked first. Something that is neither a component nor
                        // a patch gets no actions.
                        for (int k=0; k < aActionList.length; k++) {
                            writer.addActionsToPlugin(aActionList[k]);
                        }
                    }
                    else if (oComponent.isPatch()){
                        for (int k=0; k < aActionListForPatches.length; k++) {
                            writer.addActionsToPlugin(aActionListForPatches[k]);
                        }
                    }
                }

            // addParameters reads m_vConfigToolsVarList. Only instantiateString and
            // getStringizedVariableName fill that list, while generateScripts builds tool code. So
            // this instance must generate its tool classes before the XML, or the parameter
            // sections are left out.
            addParameters(writer);

            if (oComponent.isTopLevel()) {
                generateReqSections4Master(oComponent, writer);
            }


            writer.generateXML();

            files.addElement(saggLocation);
            }
            catch (SAXException e) {
                throw new OiscuTextException(
            		OisrbResourceLoader.getString("S_TEXT_CONFIGTOOL_XML_GENERATE_ERROR"));
            }


        }
        else {
            throw new OiscuTextException(
            	OisrbResourceLoader.getString("S_COMPONENT_NULL"));
        }
        return files;
    }

    public Vector copyAggregateXML(OiscsInstallComponent oComponent,
        String sLocation) throws IOException, OiscuTextException
    {
        // oComponent is not null-checked here, unlike generateAggregateXML.
        String versionString = oComponent.getVersion().toString();
        versionString = versionString.replace('.', '_');

        m_sAggregateName = new StringBuffer(oComponent.getInternalName()).append(".")
                .append(versionString)
                .append(".xml").toString();


        // Get the binary location
        String sbinaryLoc = oComponent.getBinaryLocation();
        // Normalised so that lastIndexOf below finds the last directory separator on this
        // platform. The binary location must contain one, or substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        sbinaryLoc = sbinaryLoc.replace('/', File.separatorChar);
        // Compute the aggregate file location
        String saggSrcLocation = (oComponent.getConfigToolManager().isConfigToolinXML())?
                ((OiscsConfigToolDetails)(oComponent.getConfigToolManager().getConfigTools()).elementAt(0))
                .getAggregateName():
                new StringBuffer(sbinaryLoc.substring(0,
                    sbinaryLoc.lastIndexOf(File.separatorChar)))
                    .append(File.separatorChar).append(oComponent.getInternalName()).append(".xml").toString();

        // The copy source is either the first config tool's aggregate name, when tools are kept in
        // XML, or "<binary dir>/<internal name>.xml". For example, binary "/a/b/tool.bin" gives
        // "/a/b/comp.a.xml".
        String saggDestLocation = new StringBuffer(sLocation)
            .append(File.separatorChar).append(m_sAggregateName).toString();

        Vector files = new Vector();


        try {
            OiixFileOps.copyFile(saggSrcLocation, saggDestLocation,
                true, true, false, true, "0777", null, null,
                    null, false, true);

            OiiiConfigAggregateXMLWriter writer = null;
            // Only top-level components are reopened to add the master sections. Others are copied
            // as they are.
            if (oComponent.isTopLevel()) {
                writer = new OiiiConfigAggregateXMLWriter(saggDestLocation,
                    oComponent.getInternalName(),false,false);

                generateReqSections4Master(oComponent, writer);

                writer.updateXML();
            }

            files.addElement(saggDestLocation);
        }
        catch (IOException e) {
            throw new IOException(e.getMessage());
        }
        catch (OiifbCancelException ce) {
            // A cancel during the copy is reported as a text exception carrying the cancel
            // message.
            throw new OiscuTextException(ce.getMessage());
        }
        catch (SAXException se) {}

        return files;
    }

    public boolean isVariableinSessionVarsList(OiscsVariable oVar) {
        boolean bPresent = false;

        Vector vInstVars = OiicSessionContext.getSessionVariables();

        // Matches on name ignoring case and on the exact type code. A null or empty session list
        // gives false.
        if (null != vInstVars && vInstVars.size() > 0) {
            for (int i = 0; i < vInstVars.size(); i++) {
                OiisVariable oInstVariable = (OiisVariable)vInstVars.elementAt(i);
                if (oVar.getName().equalsIgnoreCase(oInstVariable.getName()) &&
                        oVar.getType() == oInstVariable.getType()) {
                    bPresent = true;
                    break;
                }
            }
        }
        return bPresent;
    }

    private void addParameters(OiiiConfigAggregateXMLWriter writer)
        throws IOException
    {
        // Parameter models are written only when at least one variable was recorded.
        if (null != m_vConfigToolsVarList && m_vConfigToolsVarList.size() > 0) {
            /* Add the default ParameterModels */
            writer.addParameterModelsForBasicTypes("BooleanType", "xsd:boolean");
            writer.addParameterModelsForBasicTypes("IntType", "xsd:int");
            writer.addParameterModelsForBasicTypes("StringType", "xsd:string");
            writer.addParameterModelsForBasicTypes("StringForStringListType", "xsd:string");

            // StringListType refers to StringForStringListType, so that basic type must already
            // have been added above.
            writer.addParameterModelForStringList("StringListType",
                "StringForStringListType");


            for (int i = 0; i < m_vConfigToolsVarList.size(); i++) {
                OiscsVariable oVar =
                    (OiscsVariable)m_vConfigToolsVarList.elementAt(i);
                // Variables also held by the session become virtual parameters that point into the
                // installer's config variables file. The rest are declared as plain typed
                // variables.
                if (isVariableinSessionVarsList(oVar)) {
                    writer.addVirtualParameters(oVar.getName(),
                        virtualParamTypes[oVar.getType()],
                        OiiiInstallAreaControl.getOuiConfigVariablesXMLFileName(),
                        oVar.getName());
                }
                else {
                    /* variable types: 1 string, 2 integer, 3 boolean, 4 string list */
                    switch ( oVar.getType() ) {
                        case 1 :
                            writer.addVariable(oVar.getName(), oVar.isSecured(), "StringType");
                            break;
                        case 2 :
                            writer.addVariable(oVar.getName(), oVar.isSecured(), "IntType");
                            break;
                        case 3 :
                            writer.addVariable(oVar.getName(), oVar.isSecured(), "BooleanType");
                            break;
                        case 4 :
                            writer.addVariable(oVar.getName(), oVar.isSecured(), "StringListType");
                            break;
                        // Any other type code produces no entry for the variable.
                        default :
                            break;
                    }

                }
            }
        }
    }

    private void generateReqSections4Master(OiscsInstallComponent oComponent, OiiiConfigAggregateXMLWriter writer)
        throws IOException
    {
            Hashtable configVars = checkConfigVarAssoc(oComponent);

            if (null != configVars && !configVars.isEmpty()) {
             }
    }


    private String getConstructor() {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("* Constructor\n");

        sCode.append(tabs());
        sCode.append("*/\n");
		sCode.append(tabs());
		sCode.append(new StringBuffer("public ").append(m_sGeneratedClassName)
			.append(" ()\n").toString());

		sCode.append(insertOpenBrace());
        sCode.append("\n");

		sCode.append(tabs());
		// The generated constructor creates the logger whose field getDataMembers declares.
		sCode.append("logger = OiiolLogger.getOiiolLogger(\"OUI\", null);\n");

		sCode.append(insertCloseBrace());
        sCode.append("\n");

        return sCode.toString();
    }


    /*
	* data member declarations
	*/
	private String getDataMembers() {
        StringBuffer sCode = new StringBuffer("");
        sCode.append(tabs());
        /* the private data members */
        sCode.append("private OiisCompContext m_oCompContext;\n");
		sCode.append("private Logger logger;\n");

		sCode.append(getConstantDeclaration(m_oComponent));
        sCode.append(getVariableDeclaration(m_oComponent));

        return sCode.toString();
    }

    private String getInitToolPropertiesMethod() throws OiscuTextException {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("* initialize the tool properties\n");
        sCode.append(tabs());
        sCode.append("*/\n");
        sCode.append(tabs());
        sCode.append("public void initToolProperties()\n");
        sCode.append(insertOpenBrace());

        /* the install deinstall type flags */
        sCode.append(getInstallDeinstallTypeFlags());

        /* the clone mode flags */
        sCode.append(getCloneTypeFlags());

        /* the cluster mode flags */
        sCode.append(getClusterTypeFlags());

        /* the tool type initialization java/non java mode */
        sCode.append(getToolTypeInitialization());

        // When the tool is not invoked at install, no autolaunch, visible or required code is
        // written at all.
        boolean bInvokeAtInstall = m_oPostInstallTool.getInvokeAtInstall();
        sCode.append(tabs());

        if (bInvokeAtInstall) {
            sCode.append("setInvokeAtInstall(true);");
        } else {
            sCode.append("setInvokeAtInstall(false);");
        }

        sCode.append("\n");

        /* set the resolved autolaunch behaviour: 1 never, 0 always, 2 conditional */
        if (bInvokeAtInstall) {
            // Any autolaunch code other than 0, 1 or 2 writes nothing here.
            int nAutoLaunchType = m_oPostInstallTool.getAutoLaunch();
            if (nAutoLaunchType == 1) {
                sCode.append(getNeverAutoLaunchCode());
            } else if (nAutoLaunchType == 0) {
                sCode.append(getAlwaysAutoLaunchCode());
            } else if (nAutoLaunchType == 2) {
                sCode.append(getConditionalLaunchCode());
            }
        }

		/* the useCommand array code */
        boolean bUseCommandArray = m_oPostInstallTool.isCommandArraySupported();
        sCode.append(tabs());

        // Only true is written. Otherwise the line holds just the indentation and a newline.
        if (bUseCommandArray) {
            sCode.append("setUseCommandArray(true);");
        }
        sCode.append("\n");


        sCode.append(insertCloseBrace());
        sCode.append("\n");

        return sCode.toString();
    }

    /**
    * generates the init method. The init method initializes the
    * component context which is made available to it by OUI
	* <br><br>
    * We generate the following code:
    * <br>
    * @code{
    * <br>
    * public void init()
    * <br>
	* {
	* <br>
    *   // initialize the member variables
    * <br>
    *   m_oCompContext = m_compContext;
    * <br>
    *   // initialize the constants
	* <br>
    *   initConstants();<br>
	*   // initialize the variables<br>
	*   initVariables();<br>
	*   // initialize the tool properties<br>
	*   initToolProperties();<br>
	*   // the argument elements
	* <br>
    * }
	* <br>
    * }@<br>
    * <br>
    */
    private String getInitMethod() throws OiscuTextException {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("/**\n");
        sCode.append(tabs());
        sCode.append("* intializes the config tools settings\n");
        sCode.append(tabs());
        sCode.append("*/\n");
        sCode.append(tabs());
        sCode.append("public void init()\n");
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        /* the global context */
        sCode.append("m_oCompContext = m_compContext;\n");

		/* get the constants */
        sCode.append(tabs());
        // In the generated init, variables must be set before initToolProperties, because the
        // conditional autolaunch code reads the variable fields by name.
        sCode.append("initConstants ( );\n");
        sCode.append(tabs());
        sCode.append("initVariables ( );\n\n");

		/* tool type info */
		sCode.append(tabs());
		sCode.append("initToolProperties ( );\n");
        sCode.append("\n");

		/* the arg elements, and their initialization */
		sCode.append(getArgInitialization());
        sCode.append(insertCloseBrace());
        sCode.append("\n");

        return sCode.toString();
    }


    private String getArgInitialization() {
        StringBuffer sCode = new StringBuffer("");

		/* the arg element and the vector of Integers */
		sCode.append(tabs());
		sCode.append("OiisConfigArgElem cae;\n");

        /* define a vector for arg elements */
		sCode.append(tabs());
		sCode.append("Vector vArgPlats;\n");

		/* the argument vector */
		Vector vArguments = m_oPostInstallTool.getArguments();
		// getArguments must return a non-null vector.
		int nArgs = vArguments.size();

		for (int i = 0 ; i < nArgs; ++i) {
            OiscsConfigArgElm arg = (OiscsConfigArgElm) vArguments.elementAt(i);

			/* get the internal name */
			sCode.append(tabs());
			sCode.append("cae = new OiisConfigArgElem(\"");
			sCode.append(arg.getInternalName());
			sCode.append("\");\n");

            /* get the switch */
			sCode.append(tabs());
			sCode.append("cae.setSwitch(\"");
			sCode.append(OiscuHelper.stripQuotes(arg.getSwitch()));
			sCode.append("\");\n");

            /* check to see if a secured variable is present
			anywhere in the operators for this argument*/
			if (arg.containsSecuredVariables(m_oComponent)) {
			    sCode.append(tabs());
			    sCode.append("cae.setSecure(true);\n");
			}

            /* check if this is a deinstall command, and flag instances
			when it is to be invoked at deinstall */
            sCode.append(tabs());

			/* check to see if it is the deinstall command */
			if (arg.getInternalName().equals("DEINSTALL") &&
                m_oPostInstallTool.isDeinstallSupported()) {
                boolean bInvokeAtDeinstall = m_oPostInstallTool.getInvokeAtDeinstall();

				if (bInvokeAtDeinstall) {
				    sCode.append("setInvokeAtDeinstall(true);");
				} else {
				    sCode.append("setInvokeAtDeinstall(false);");
				}

                sCode.append("\n");

				if (bInvokeAtDeinstall) {
                    /* 5 always during install, 3 always during deinstall,
                       4 conditional during deinstall */
                    int nAutoDeinstallLaunchType =
                        m_oPostInstallTool.getAutoLaunchForDeinstall();
                    if (nAutoDeinstallLaunchType == 5) {
                        sCode.append(getAutoInstallLaunchCode());
                    }
                    else if (nAutoDeinstallLaunchType == 3) {
                        sCode.append(getAlwaysAutoLaunchDeinstallCode());
                    }
                    else if (nAutoDeinstallLaunchType == 4) {
                        sCode.append(getConditionalLaunchDeinstallCode());
                    }
                }
            }

			/* platforms: */
            sCode.append(tabs());

			/* if it is not the command argument */
			String argName = arg.getInternalName();

			// The COMMAND argument gets no platform list. Every other argument is limited to
			// platforms both staged and named by the argument.
			if (!argName.equalsIgnoreCase("COMMAND"))
            {
				/* get the arguments platforms
				   and form the intersection with the m_aiPlatsToStage */
				Vector vArgPlats = arg.getPlatforms();
				Vector vPlatsToStage = OiscuHelper.intArrtoVector(m_aiPlatsToStage);

				Vector vPlats = OiixVectorOps.intersect(vPlatsToStage, vArgPlats);

                if (vPlats != null) {
                    int nPlats = vPlats.size();
                    // For example, staged platforms {1, 2} and argument platforms {2, 3} give
                    // "vArgPlats = new Vector(1);" followed by one addElement for 2.
                    sCode.append(new StringBuffer("vArgPlats = new Vector(")
                    	.append(nPlats).append("); \n").toString());

                    for (int j = 0; j < nPlats; ++j) {
                        sCode.append(tabs());
                        sCode.append("vArgPlats.addElement(new Integer(");
                        sCode.append(((Integer) vPlats.elementAt(j)).intValue());
                        sCode.append(")); \n");
				    }
			    }

			    sCode.append(tabs());
			    sCode.append("cae.setPlats(vArgPlats);\n");
            }


            /* now set the boolean flags according to *whatever*
			sequence filters that might have been used */

			/* set the install type flags to either true, false, or null */
            int[] aiInstallType = new int[MAX_INSTALL_TYPES];

			aiInstallType[INTERACTIVE_INSTALL] = arg.getInteractiveInstall();
			aiInstallType[SILENT_INSTALL] = arg.getSilentInstall();
			aiInstallType[INTERACTIVE_DEINSTALL] = arg.getInteractiveDeinstall();
			aiInstallType[SILENT_DEINSTALL] = arg.getSilentDeinstall();
			aiInstallType[CLONE] = arg.getClone();
			aiInstallType[CLUSTER] = arg.getCluster();

			String[] asSetterMethodNames = new String[MAX_INSTALL_TYPES];
			asSetterMethodNames[INTERACTIVE_INSTALL] = "setInteractiveInstall";
			asSetterMethodNames[SILENT_INSTALL] = "setSilentInstall";
			asSetterMethodNames[INTERACTIVE_DEINSTALL] = "setInteractiveDeinstall";
			asSetterMethodNames[SILENT_DEINSTALL] = "setSilentDeinstall";
			asSetterMethodNames[CLONE] = "setClone";
			// The cluster mode uses the add-node setter, matching getClusterTypeFlags.
			asSetterMethodNames[CLUSTER] = "setAddNode";

			for (int j = 0; j < MAX_INSTALL_TYPES; ++j)
			{
				/* 1: enabled without an argument value, 2: enabled with an argument value */
				if (aiInstallType[j] == 1)
				{
					sCode.append(tabs());
					sCode.append(new StringBuffer("cae.").append(asSetterMethodNames[j])
						.append("(true); \n").toString());
				}
                else if (aiInstallType[j] == 2)
                {
                /* in the case where we have an argument value but explicit enablement
                   is disabled, we write out a false instead.  This way the configuration
                   tool can still be allowed to derive this value at the point of obtaining
                   the default value */
                   if( getInstallArgumentValue(arg,j) instanceof OiscfObject )
                   {
                       sCode.append(tabs());
                       sCode.append(new StringBuffer("cae.").append(asSetterMethodNames[j])
                            .append("(false); \n").toString());
                   }
                   else
                   {
                       sCode.append(tabs());
                       sCode.append(new StringBuffer("cae.").append(asSetterMethodNames[j])
                            .append("(true); \n").toString());
                   }
                }
				else
				{
					// Every other code, 0 included, is written as false, so each argument gets all
					// six setters.
					sCode.append(tabs());
					sCode.append(new StringBuffer("cae.").append(asSetterMethodNames[j])
						.append("(false); \n").toString());
				}
			}

			/* now add the new config tool arg element to the tool */
			sCode.append(tabs());
			sCode.append("addArgument(cae); \n");
			sCode.append("\n");
        }

        String sRecSwitch = m_oPostInstallTool.getRecordModeSwitch();

        if (m_oPostInstallTool.isRecordModeSpecified()) {

            sCode.append(tabs());
            // The generated class checks record mode at run time. The RECORD argument then points
            // at "<response dir>/<tool name>.rsp", for example ".../mytool.rsp".
            sCode.append("if(OiicPullSession.isRecordMode())\n");
            sCode.append(new StringBuffer(tabs()).append("{\n").toString());
            sCode.append(new StringBuffer(tabs()).append(tabs()).toString());
            sCode.append("cae = new OiisConfigArgElem(\"RECORD\");\n");
            sCode.append(new StringBuffer(tabs()).append(tabs()).toString());
            // A null record switch is written as an empty switch string.
            if (sRecSwitch == null) {
                sCode.append("cae.setSwitch(\"\");\n");
            }
            else {
                sCode.append(new StringBuffer("cae.setSwitch(\"")
                    .append(sRecSwitch).append("\");\n").toString());
            }
            sCode.append(new StringBuffer(tabs()).append(tabs()).toString());

            sCode.append(new StringBuffer("cae.setValue(m_compContext.getSession().")
                .append("getRecordModeResponseFileLocation()+\"/")
                .append(m_oPostInstallTool.getConfigToolName())
                .append(".rsp\");\n").toString());
            sCode.append(new StringBuffer(tabs()).append(tabs()).append("addArgument(cae);\n").toString());
            sCode.append(new StringBuffer(tabs()).append("}\n").toString());
        }
        return sCode.toString();
    }


    private String getInstallDeinstallTypeFlags() {
        StringBuffer sCode = new StringBuffer("");
        sCode.append(tabs());
        // Interactive install is always enabled. Silent deinstall needs both deinstall and silent
        // support.
        sCode.append("setInteractiveInstall(true);\n");

        sCode.append(tabs());
        sCode.append("setInteractiveDeInstall(");
        sCode.append(m_oPostInstallTool.isDeinstallSupported());
        sCode.append(");\n");

        sCode.append(tabs());
        sCode.append("setSilentInstall(");
        sCode.append(m_oPostInstallTool.isSilentModeSupported());
        sCode.append(");\n");

        sCode.append(tabs());
        sCode.append("setSilentDeInstall(");
        sCode.append(m_oPostInstallTool.isDeinstallSupported() &&
            m_oPostInstallTool.isSilentModeSupported());
        sCode.append(");\n");

        sCode.append("\n");
        return sCode.toString();
    }

    private String getCloneTypeFlags() {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("setClone(");
        sCode.append(m_oPostInstallTool.isCloneModeSupported());
        sCode.append(");\n");

        sCode.append("\n");
        return sCode.toString();
    }

    private String getClusterTypeFlags() {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("setAddNode(");
        sCode.append(m_oPostInstallTool.isClusterModeSupported());
        sCode.append(");\n");

        sCode.append("\n");
        return sCode.toString();
    }

    private String getToolTypeInitialization() throws OiscuTextException {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("setToolJavaType(");
        sCode.append(m_oPostInstallTool.isJavaTooltype());
        sCode.append(");\n");

        // Java tools get a class name. All others get one command per staged platform, never both.
        if (m_oPostInstallTool.isJavaTooltype()) {
            sCode.append(getJavaCommand());
        }
        else {
            sCode.append(getPlatformSpecificCommands());
        }

        sCode.append("\n");
        return sCode.toString();
    }

    private String getJavaCommand() {
        StringBuffer sCode = new StringBuffer("");

        String sJavaClassName = m_oPostInstallTool.getJavaToolClassName();
        sJavaClassName = OiscuHelper.stripQuotes(sJavaClassName);
        // For example, "com.x.Tool.class" becomes "com.x.Tool". Backslashes become forward
        // slashes.
        sJavaClassName = sJavaClassName.replace('\\', '/').trim();

        /* ensure that we don't include the .class from the java class name */
        if (sJavaClassName.endsWith(".class")) {
            sJavaClassName = sJavaClassName.substring(0,
                sJavaClassName.length() - ".class".length());
        }

        sCode.append(tabs());
        sCode.append("setJavaToolClassName(\"");
        sCode.append(sJavaClassName);
        sCode.append("\");\n");

        return sCode.toString();
    }

    private String getPlatformSpecificCommands() throws OiscuTextException {
        StringBuffer sCode = new StringBuffer("");

        Vector vToolPlatforms = m_oPostInstallTool.getSupportedPlats();
        int[] aiToolPlatforms = OiscuHelper.vectorToIntArr(vToolPlatforms);

        /*
         * Now we have to find out what the intersection is between the
         * platforms the zip file was being staged for and the command
         * supported platforms.
         */

        aiToolPlatforms = OiscuHelper.getSubsetPlatforms(m_aiPlatsToStage, aiToolPlatforms);

        /* now if the tool is specified for a set of platforms, add this tool
        to all of those platforms */
        int nNumToolPlats = aiToolPlatforms.length;

        for (int i = 0 ; i < nNumToolPlats; ++i) {
            String sCommandLocation = m_oPostInstallTool.getPlatformLocation(aiToolPlatforms[i]);
            if ( sCommandLocation == null) {
                sCommandLocation = "";
            }

            sCommandLocation = OiscuHelper.stripQuotes(sCommandLocation);
            if (sCommandLocation != null) {
                sCommandLocation = sCommandLocation.replace ('\\', '/').trim();
            }
            else {
                sCommandLocation = "";
            }

            String sCommand = m_oPostInstallTool.getPlatformCommand(aiToolPlatforms[i]);

            if (sCommand == null) {
                sCommand = "";
            }

            // Only non-empty commands go through %NAME% substitution. That substitution also
            // records the variables used.
            if ( sCommand.length() > 0 )
            {
                sCommand = instantiateString(sCommand);
            }
            sCommand = OiscuHelper.stripQuotes(sCommand);
            sCommand = sCommand.replace ('\\', '/').trim();

            // Joins location and command with exactly one slash. For example, "/bin" or "/bin/"
            // with "run.sh" gives "/bin/run.sh", and an empty location gives "run.sh".
            if (sCommandLocation.equals("")) {
                sCommandLocation = sCommand;
            }
            else
            {
                if (sCommandLocation.endsWith("/"))
                {
                    sCommandLocation = new StringBuffer(sCommandLocation)
                        .append(sCommand).toString();
                }
                else
                {
                    sCommandLocation = new StringBuffer(sCommandLocation)
                        .append("/").append(sCommand).toString();
                }
            }

            // The path goes into a string literal and is resolved by OiisVariable.instantiate with
            // the component context at run time, which is when ${...} references are filled in.
            sCode.append(tabs());
            sCode.append("setSupportedPlatAndCommand(new Integer(");
            sCode.append(aiToolPlatforms[i]);
            sCode.append("),OiisVariable.instantiate(\"");
            sCode.append(sCommandLocation);
            sCode.append("\",m_compContext));\n");
        }

        sCode.append("\n");
        return sCode.toString();
    }

    private String getConditionalLaunchCode() {
        StringBuffer sCode = new StringBuffer("");

        // The autolaunch variable must be non-null here, and the generated code casts its value to
        // Boolean. A null variable or null value leaves autolaunch on.
        OiscsVariable var = m_oPostInstallTool.getAutoLaunchVariable();

        sCode.append(tabs());
        sCode.append("boolean bAutoLaunch = true;\n");
        sCode.append(tabs());
        sCode.append(new StringBuffer("if(").append(var.getName())
            .append(" != null)\n").toString());
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append(new StringBuffer("Boolean oAutoLaunch = (Boolean)(")
            .append(var.getName()).append(".getValue());\n").toString());
        sCode.append(tabs());
        sCode.append("bAutoLaunch = (oAutoLaunch == null) ? ")
            .append("true : oAutoLaunch.booleanValue();\n");
        sCode.append(insertCloseBrace());
        sCode.append(tabs());
        sCode.append("if(bAutoLaunch)");
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append("setAutoLaunch(true);\n");
        sCode.append(insertCloseBrace());
        sCode.append(tabs());
        sCode.append("else");
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append("setAutoLaunch(false);\n");
        sCode.append(insertCloseBrace());
        sCode.append(tabs());

        sCode.append(new StringBuffer("setAutoLaunchVariable(").append(var.getName())
            .append(");\n").toString());

        sCode.append(tabs());
        sCode.append("setVisible(");
        sCode.append(m_oPostInstallTool.isVisible());
        sCode.append(");\n");

        sCode.append(tabs());
        // Required is forced to false when silent mode is not supported. The same rule applies in
        // getAlwaysAutoLaunchCode.
        if (!m_oPostInstallTool.isSilentModeSupported()) {
            sCode.append("setRequired(false);\n");
        } else {
            sCode.append("setRequired(");
            sCode.append(m_oPostInstallTool.isRequired());
            sCode.append(");\n");
        }

        sCode.append("\n");
        return sCode.toString();
    }

    private String getNeverAutoLaunchCode() {
        StringBuffer sCode = new StringBuffer("");

        // Never-launch tools are always visible and never required.
        sCode.append(tabs());
        sCode.append("setAutoLaunch(false);\n");

        sCode.append(tabs());
        sCode.append("setVisible(true);\n");

        sCode.append(tabs());

        sCode.append("setRequired(false);\n");

        return sCode.toString();
    }

    private String getAlwaysAutoLaunchCode() {
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs());
        sCode.append("setAutoLaunch(true);\n");

        sCode.append(tabs());
        sCode.append("setVisible(true);\n");

        sCode.append(tabs());
        if (!m_oPostInstallTool.isSilentModeSupported()) {
            sCode.append("setRequired(false);\n");
        } else {
            sCode.append("setRequired(");
            sCode.append(m_oPostInstallTool.isRequired());
            sCode.append(");\n");
        }

        sCode.append("\n");
        return sCode.toString();
    }

    private String getConditionalLaunchDeinstallCode() {
        StringBuffer sCode = new StringBuffer("");

        // As with install, a null variable or value leaves deinstall autolaunch on. The variable
        // is registered only when it is non-null at run time.
        OiscsVariable var = m_oPostInstallTool.getAutoLaunchDeinstallVariable();

        sCode.append(tabs());
        sCode.append("boolean bAutoLaunchDeinstall = true;\n");
        sCode.append(tabs());
        sCode.append(new StringBuffer("if(").append(var.getName())
            .append(" != null)\n").toString());
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append(new StringBuffer("Boolean oAutoLaunchDeinstall ")
                .append("= (Boolean)(")
                .append(var.getName()).append(".getValue());\n").toString());
        sCode.append(tabs());
        sCode.append("bAutoLaunchDeinstall = ")
            .append("(oAutoLaunchDeinstall == null) ? ")
            .append("true : oAutoLaunchDeinstall.booleanValue();\n");
        sCode.append(insertCloseBrace());
        sCode.append(tabs());
        sCode.append("if(bAutoLaunchDeinstall)");
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append("setAutoLaunchForDeinstall(true);\n");
        sCode.append(insertCloseBrace());
        sCode.append(tabs());
        sCode.append("else");
        sCode.append(insertOpenBrace());
        sCode.append(tabs());
        sCode.append("setAutoLaunchForDeinstall(false);\n");
        sCode.append(insertCloseBrace());
        sCode.append(tabs());

        sCode.append("\n");
        sCode.append(tabs());
        sCode.append(new StringBuffer("if(").append(var.getName())
            .append(" != null)\n").toString());
        sCode.append(insertOpenBrace());
        sCode.append(tabs());

        sCode.append(new StringBuffer("setAutoLaunchDeinstallVariable(")
            .append(var.getName()).append(");\n").toString());
        sCode.append(insertCloseBrace());
        sCode.append(tabs());
        sCode.append("\n");
        return sCode.toString();
    }

    private String getAutoInstallLaunchCode() {
        StringBuffer sCode = new StringBuffer("");
        sCode.append(tabs());
        // Code 5, always during install, turns deinstall autolaunch off.
        sCode.append("setAutoLaunchForDeinstall(false);\n");
        sCode.append(tabs());

        return sCode.toString();
    }

    private String getAlwaysAutoLaunchDeinstallCode() {
        StringBuffer sCode = new StringBuffer("");
        sCode.append(tabs());
        sCode.append("setAutoLaunchForDeinstall(true);\n");
        sCode.append(tabs());
        sCode.append("\n");

        return sCode.toString();
    }

    /*
    * method for generating an install specific initialize method
    *
    * @param nInstallType the type of install/deinstall for
    * which the method is being initialized.  interactive or silent
    *
    * @returns the java source code  that is generated
    * for the arguments list
    */
    private String getInstallInitialize(int nInstallType) {
        StringBuffer sCode = new StringBuffer("");
		String methodName = getInitMethodName(nInstallType);

        // "errorMethod" lacks "Initialize", so an unknown mode gets no doc comment. For example,
        // "silentDeinstallInitialize" gives "* set the arguments for silent deinstall mode", and
        // "cloneInitialize" gives "for clone mode".
        if (methodName.indexOf("Initialize") != -1) {
			String sCommentMode = "";
			String sCommentInstall = "";

			if (methodName.indexOf("silent") != -1) {
                sCommentMode = "for silent ";
			} else if (methodName.indexOf("interactive") != -1) {
                sCommentMode = "for interactive ";
			} else if (methodName.indexOf("addNode") != -1) {
                sCommentMode = "for addNode ";
            } else {
                sCommentMode = "for clone ";
            }

			if (methodName.indexOf("Deinstall") != -1) {
                sCommentInstall = "deinstall mode \n";
			} else if (methodName.indexOf("Install") != -1) {
                sCommentInstall = "install mode \n";
            }
			else {
                sCommentInstall = "mode \n";
			}

			sCode.append(tabs());
	        sCode.append("/**\n");

	        sCode.append(tabs());
	        sCode.append("* set the arguments ");
			sCode.append(sCommentMode);
			sCode.append(sCommentInstall);

	        sCode.append(tabs());
	        sCode.append("*/\n");
		}

        sCode.append(tabs());
        sCode.append(new StringBuffer("public void ").append(methodName)
            .append(" ()\n").toString());
		sCode.append(insertOpenBrace());
        sCode.append(tabs());

		/* the arg element */
		sCode.append("OiisConfigArgElem cae ;\n");
		sCode.append("\n");

        /* the argument vector */
		Vector vArguments = m_oPostInstallTool.getArguments();
		int nArgs = vArguments.size();


        // Argument statements collect here while any helper code from getStringizedValue goes
        // straight into sCode. sCode is appended ahead of this buffer at the end, so expression
        // objects are declared before the setValue calls that use them.
        StringBuffer sArgCode = new StringBuffer();
		for (int i = 0 ; i < nArgs; ++i)
		{
            OiscsConfigArgElm arg = (OiscsConfigArgElm) vArguments.elementAt(i);
            // An unknown mode gives -1, which matches neither branch, so only setLogValue is
            // written.
            int nType = getInstallType(arg, nInstallType);

			/* get the internal name */
			sArgCode.append(tabs());
			sArgCode.append("cae = getArgument(\"");
			sArgCode.append(arg.getInternalName());
			sArgCode.append("\");\n");

			/* get the appropriate argvalue */
			Object value = getInstallArgumentValue(arg, nInstallType);

			/* 1: enabled without an argument value, 2: enabled with an argument value */
			if (nType == 1) {
                sArgCode.append(tabs());
        	    sArgCode.append("cae.setValue(");

        	    /* the argument value */
                Vector sexprn = new Vector(1);

				/* the SILENT, DEINSTALL, CLONE and ADDNODE arguments
				   get an empty value */
				if (arg.getInternalName().equalsIgnoreCase("SILENT")  ||
					arg.getInternalName().equalsIgnoreCase("DEINSTALL") ||
					arg.getInternalName().equalsIgnoreCase("CLONE") ||
					arg.getInternalName().equalsIgnoreCase("ADDNODE"))
				{
					// These four arguments act as flags and always get an empty value, whatever
					// value is configured.
					sArgCode.append("\"\"");
				}
                else {
                    // This appends declaration code for an expression object, if any, to the
                    // method body. Only the reference text placed in sexprn goes into the argument
                    // statement.
                    sCode.append(getStringizedValue(value, sexprn));
                    sArgCode.append((String) sexprn.elementAt(0));
				}

                sArgCode.append("); \n");
                sArgCode.append("\n");
            } else if (nType == 2) {
			/*If the arg type does not have values, then do not set any values.*/
			    if (value instanceof OiscfObject) {
					continue;
				}
                sArgCode.append(tabs());
			    sArgCode.append("cae.setValue(");

                Vector sexprn = new Vector(1);
                sCode.append(getStringizedValue(value, sexprn));
                sArgCode.append((String) sexprn.elementAt(0));
                sArgCode.append("); \n");
                sArgCode.append("\n");
		    }

            // Generate code for SetLogValue
            sArgCode.append(tabs())
                .append("cae.setLogValue(")
                .append(OiscgExpCalcGenerator.getLogValue(value, m_oComponent))
                .append(");\n");
            sArgCode.append("\n");

	    }
        sCode.append(sArgCode);
		sCode.append(insertCloseBrace());
        sCode.append("\n");
        return sCode.toString();
	}



    /*
    * method for retrieving the arg value
    *
    * @param arg the command argument element
    * @param nInstallType he install type - interactive silent etc
    *
    */
    private Object getInstallArgumentValue(OiscsConfigArgElm arg,
        int nInstallType) {

        // Unknown modes return null.
        switch (nInstallType) {
            case INTERACTIVE_INSTALL:
                return arg.getInteractiveInstallValue();
            case INTERACTIVE_DEINSTALL:
                return arg.getInteractiveDeinstallValue();
            case SILENT_INSTALL:
                return arg.getSilentInstallValue();
			case SILENT_DEINSTALL:
                return arg.getSilentDeinstallValue();
			case CLONE:
                return arg.getCloneValue();
			case CLUSTER:
                return arg.getClusterValue();
        }
	return null;
    }

    /*
    * method for retrieving the arg install type flag
    *
    * @param arg the command argument element
    * @param nInstallType he install type - interactive silent etc
    *
    */
    private int getInstallType(OiscsConfigArgElm arg,
        int nInstallType) {

        switch (nInstallType) {
            case INTERACTIVE_INSTALL:
                return arg.getInteractiveInstall();
            case INTERACTIVE_DEINSTALL:
                return arg.getInteractiveDeinstall();
            case SILENT_INSTALL:
                return arg.getSilentInstall();
			case SILENT_DEINSTALL:
                return arg.getSilentDeinstall();
			case CLONE:
                return arg.getClone();
			case CLUSTER:
                return arg.getCluster();
        }
	return -1;
    }


    /*
    * returns the correct method to use for the specified
    * installation type
    *
    * @param nType the type
    *
    * @returns the appropriate method name
    */
    private  String getInitMethodName(int nType) {
		switch (nType) {
			case INTERACTIVE_INSTALL :
                return "interactiveInstallInitialize";
			case INTERACTIVE_DEINSTALL:
                return "interactiveDeinstallInitialize";
			case SILENT_INSTALL:
                return "silentInstallInitialize";
			case SILENT_DEINSTALL:
                return "silentDeinstallInitialize";
			case CLONE:
                return "cloneInitialize";
			case CLUSTER:
                return "addNodeInitialize";
		}
        return "errorMethod";
	}



    /*
    * returns the stringized representation of a variable object
    * if possible.  Note that this method will return a variable
    * if and only if the variable is of TYPE STRING.  Any other
    * variable that is found is ignored in the stringization
    *
    * this concept is introduced whereby for the most part, we
    * have to instantiate string expressions in the java codestream
    * if possible and not just assume that a VariableExpression instance
    * will be sent to the API.
    *
    * @param val the object
    *
    * @returns the stringized representation of a variable object
    * or an empty string if none was found
    */
	private String getStringizedVariableName(Object val)
	{
		// Builds a literal from an expression. Quoted locals are unquoted, string variables become
		// ${name}, and operators add nothing. For example, local "/opt/" followed by string
		// variable HOME_DIR gives "/opt/${HOME_DIR}". A non-string local or any other item kind
		// empties the text and stops the scan, so the result is "". Variables of other types are
		// dropped from the text. The result is also "" when no string variable was seen.
		boolean bHasVar = false;

		if  (val instanceof OiscuExpression)
        {
            Vector expVector = ((OiscuExpression) val).getValue();
            StringBuffer sb = new StringBuffer("");

            for (int si = 0; si < expVector.size(); ++si)
            {
                OiscfIAnalyzable item = (OiscfIAnalyzable) expVector.elementAt(si);
                if (item instanceof OiscsVariable)
                {
		    		OiscsVariable oVar = (OiscsVariable) item;

		    		/* string variables only */
		    		if( oVar.getType() == OiscsIdentifier.STRING )
		    		{
						sb.append(new StringBuffer("${").append(oVar.getName())
		    			.append("}").toString());
						 /* Add the item into the config tool variables list */
                         if (!m_vConfigToolsVarList.contains((OiscsVariable) item)) {
        				 	 // The variable is recorded even if the text is later discarded
        				 	 // because a non-string local follows it.
        				 	 m_vConfigToolsVarList.addElement((OiscsVariable) item);
						 }
		    			bHasVar = true;
		    		}
				}
				else if (item instanceof OiscfOperator)
				{
				}
                else if (item instanceof OiscfLocal)
                {
                    Object value = ((OiscfLocal) item).getValue();

                    if (value instanceof String)
                    {
	                	sb.append(OiscuHelper.stripQuotes(((String) value)));
					}
                    else
                    {
	                	sb = new StringBuffer("");
	                	break;
					}
				}
				else
				{
                	sb = new StringBuffer("");
                	break;
				}
			}

			if (bHasVar)
			{
				return  sb.toString();
			}
            else
            {
				return "";
			}
		}
        else
        {
			return "";
		}
	}


    private String getStringizedValue(Object val,
       Vector sExp) {

        boolean bAddedStringExp = false;

		/* get the stringized variable name if at all possible */
        String sExpVar = getStringizedVariableName(val);

        // A non-empty literal is emitted as "...".toString (), and ${} placeholders stay inside
        // the string. For example, "/opt/${HOME_DIR}" becomes "\"/opt/${HOME_DIR}\".toString ()".
        if (sExpVar.compareToIgnoreCase("") != 0) {
            sExp.addElement(new StringBuffer("\"").append(sExpVar)
                .append("\".toString ()").toString());

            bAddedStringExp = true;
        }

        StringBuffer sCode = new StringBuffer();
        /* generate the variable expressions or an instance of the
         * expressions object
         */
        if ( val instanceof OiscuExpression ) {

            OiscuExpression exp = ((OiscuExpression )val);

            Vector sexprn = new Vector(1);

            /* use the expression calculator to get the code for
            the expression */
            sCode.append(new OiscgExpCalcGenerator(m_oComponent,
                m_oStager).generateExpressionObject(exp,
                        sexprn));

            String sTemp = (String) sexprn.elementAt(0);
            if (!bAddedStringExp) {
                sExp.addElement(new StringBuffer(sTemp)
                    .append(".toString ()").toString());
            }
        } else if ( !bAddedStringExp ) {

			// Only values that are not OiscuExpression reach here. val must be non-null on this
			// path.
			sExp.addElement(new StringBuffer("\"")
                    .append(OiscuHelper.replaceSpecialChars(val.toString()))
            		.append("\"").toString());
        }

        return sCode.toString();
    }

    /**
    * the import statements
	* @return the import statements
    */
    private String getImports() {
        // Every class named in generated code must be imported here, including OiicPullSession for
        // record mode, OiisVariable for command paths and Logger for the logger field.
        StringBuffer sCode = new StringBuffer("");

        sCode.append("import java.util.Vector;\n");
        sCode.append("import oracle.sysman.oii.oiis.OiisCompConstants;\n");
        sCode.append("import oracle.sysman.oii.oiis.OiisGenericConstant;\n");
        sCode.append("import oracle.sysman.oii.oiis." +
            "OiisPlatformSpecificConstant;\n");

        sCode.append("import oracle.sysman.oii.oiis." +
        "OiisConstantException;\n");
        sCode.append("import oracle.sysman.oii.oiis." +
        "OiisCompContext;\n");
        sCode.append("import oracle.sysman.oii.oiis." +
            "OiisConfigArgElem;\n");
        sCode.append("import oracle.sysman.oii.oiis." +
            "OiisPostInstallTool;\n");
        sCode.append("import oracle.sysman.oii.oiis." +
            "OiisVariable;\n");

        sCode.append("import oracle.sysman.oii.oiic.OiicPullSession;\n");
	  	sCode.append("import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;\n");
		sCode.append("import oracle.sysman.oii.oiio.oiiol." +
			"OiiolLogger;\n");

        sCode.append("import java.util.logging.Logger;\n");
        return sCode.toString();
    }

    private String getCurrentVarDeclare(OiscsVariable oVariable) {

        String sCode = new String();
        String sType = new String();

        /* variable types: 1 string, 2 integer, 3 boolean, 4 string list */
        switch ( oVariable.getType() )
        {
            case 1 :
                sType = new StringBuffer(tabs()).append("String ")
                    .toString();
                break;
            case 2 :
                sType = new StringBuffer(tabs()).append("Integer ")
                    .toString();
                break;
            case 3 :
                sType = new StringBuffer(tabs()).append("Boolean ")
                    .toString();
                break;
            case 4 :
                sType = new StringBuffer(tabs()).append("String[] ")
                    .toString();
                break;
            default :
                break;
        }


        sCode = new StringBuffer(sCode).append(sType)
            .append(oVariable.getName())
            .append(" = ").append("(").append(sType).append(") val;")
            .toString();
        sCode = new StringBuffer(sCode).append("\n").toString();

        return sCode;
    }

    /**
     * Rewrites %NAME% to ${NAME} when the component knows NAME, and records that variable for the
     * aggregate XML. For example, with HOME known, "%HOME%/bin/run" becomes "${HOME}/bin/run". An
     * unknown "%FOO%" becomes "FOO", without its markers. A trailing unmatched "%abc" is copied
     * unchanged. This needs m_oComponent, which generateScripts sets.
     */
    public String instantiateString( String sText )
    {

        StringBuffer sbOutput = new StringBuffer();

        char VAR_SEPARATOR = '%';
        int idx1        = -1;
        int idx2        = -1;
        String sName    = "";
        String sValue   = "";

        for ( int i=0; i < sText.length(); )
        {
            // Find beginning marker '%'
            idx1 = sText.indexOf(VAR_SEPARATOR, i);

            // If not found, append remaining text and return
            if ( idx1 == -1 )
            {
                sbOutput.append(sText.substring(i));
                break;
            }

            // If escaped, append text to and including the first marker, and continue.
            if ( (idx1+1 < sText.length()) && (sText.charAt(idx1+1)==VAR_SEPARATOR) )
            {
                // An escaped "%%" is copied with both markers, not collapsed to one. For example,
                // "a%%b" stays "a%%b".
                sbOutput.append(sText.substring(i, idx1+2));
                i = idx1+2;
                continue;
            }

            // Append text up to first marker
            sbOutput.append(sText.substring(i, idx1));

            // Search for second marker
            idx2 = sText.indexOf(VAR_SEPARATOR, idx1+1);

            // If not found, append marker and return.
            if ( idx2 == -1 )
            {
                sbOutput.append(sText.substring(idx1));
                break;
            }

            // Get substring, and look up variable
            sName = sText.substring(idx1+1, idx2);
            sValue = "";

            // The lookup uses the text between the markers exactly as written. "%%" pairs never
            // get here, so an empty name is not looked up from an escape.
            OiscsVariable var = this.m_oComponent.getIdentifierManager().getVariable( sName );

            if (null != var) {
                sValue = new StringBuffer("${").append(var.getName())
                    .append("}").toString();
                /* Add the item into the config tool variables list */
                    if (!m_vConfigToolsVarList.contains(var)) {
                        m_vConfigToolsVarList.addElement(var);
                    }
                }
                    // If not found, get the actual name in place
            else {
                sValue = sName;
            }
            // Append resolved value and continue
            sbOutput.append( sValue );
            i = idx2+1;
        }
        return sbOutput.toString();
    }


}
