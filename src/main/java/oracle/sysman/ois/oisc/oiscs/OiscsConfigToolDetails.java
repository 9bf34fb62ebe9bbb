/*
 * Keeps the definition of one configuration tool inside an install component: an internal name,
 * translatable name and description constants, a file location taken from the component's file
 * map, parameters, and either a post-install tool or an aggregate XML description. Setters
 * validate input and unregister the tool's lightweight container from referenced files, groups and
 * constants. They then change the fields, re-register, and report the change to the component's
 * change manager. Observer callbacks in propertyChanging refuse or follow edits to referenced
 * identifiers, files and groups. The class also converts to and from INI-style text sections and
 * OiisConfigToolDetails, verifies against component variables and platforms, and copies itself for
 * clone and createCopy.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.share.nls.StringUtils;
import oracle.sysman.oii.oiii.OiiiConfigAggregateXMLReader;
import oracle.sysman.oii.oiii.OiiiConfigToolID;
import oracle.sysman.oii.oiis.OiisConfigAggregate;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextINIValue;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.schema.XSDException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fields marked transient, including the component back reference, the lightweight container and
 * all aggregate state, are not serialized and come back as null or false after reading.
 */
public class OiscsConfigToolDetails
	extends Object
	implements OiscsISerializable, OiscfIVisible, Cloneable, OiscsIObserver, 
					OiscdICompareDiffable, OiscsIVerifiable, OiscsICopiable,
					OiscsITextualize {

	static final long serialVersionUID = -4745469145564328608L;
	
	// observer related
	public static final int[] s_aiObserve =
							 {700,
							  200,
							  600
							 };
	
   public static final int DIFF_EXTERNALNAME = 14;
   /**
    * Prefix handed to the identifier manager when importing, and to the converter when it builds a
    * default constant name for the tool name; DESC_PREFIX plays the same role for the description.
    */
   private static final String NAME_PREFIX = "CONFIG_TOOL_NAME_";
   private static final String DESC_PREFIX = "CONFIG_TOOL_DESC_";

   /**
    * Plain name and description strings from before constants were used; convert15200 moves them
    * into constants and then nulls them, and propertyChanging still puts m_externalName into its
    * refusal messages.
    */
   private String m_externalName;
   private String m_description;
   private String m_internalName;
   private String m_location;
   private String m_parameters;
   /**
    * Serializable form of the component; writeObject clears it for the duration of the default
    * write so that the back pointer is not written with the tool.
    */
   private OiscsComponent m_oComponent;

   /**
    * Back reference to the owning component, set by the constructors, setBackRef and copyFrom;
    * most validation, constant creation and change reporting do nothing or throw when it is null.
    */
   private transient OiscsInstallComponent m_oComp;

   /**
    * True only while generateSpecFile runs; generateConfigTools and generateConfigToolCommand then
    * write the spec-file headers and brace-free lists.
    */
   private transient boolean m_bSpecGeneration = false;
   private OiscsPostInstallTool m_oToolDetails;
   /**
    * Records whether the last registerObserver call added (true) or removed (false) the observers,
    * so a second add first removes the earlier registration.
    */
   private boolean m_bRegistered = false;
   /**
    * Source path of the tool's file in the file map; setLocation sets it to null when the file
    * cannot be found, while still keeping the group name.
    */
   String m_sConfigFileSrcLoc;
   String m_sGroupName;
	Locale m_oLang;
   /**
    * Constant whose value is the external name and whose name follows the internal name;
    * m_oTranslatableDesc does the same for the description.
    */
   OiscsConstant m_oTranslatableName;
   OiscsConstant m_oTranslatableDesc;
   /**
    * Created on demand by getLWContainer and then reused; it is the object registered as observer
    * on files, groups and constants.
    */
   private transient OiscsLWContainer m_oLWContainer;

    //Set when the tool is described by an aggregate xml
    private transient boolean m_bisXML = false;
    //Text of the aggregate xml
    private transient String m_sAggregateTxt;

    //We store the file name to remember the file path if any
    private transient String m_sAggregateName;

    //Aggregate loaded from the aggregate xml
    private transient OiisConfigAggregate m_oConfigAggregate;

    //Post install class name, only set for imported components
    private transient String m_sPostInstallClassName;


   /**
    * Used only by createCopy; unlike the public constructor it runs no name validation and leaves
    * the internal name unset, so the caller must call setInternalName.
    */
   private OiscsConfigToolDetails(OiscsInstallComponent comp)
                      throws OiscuTextException {
      setComponent(comp);
      m_bRegistered = false;
   }	// end OiscsConfigToolDetails(OiscsInstallComponent comp)


   /**
    * Checks that no other tool of the component already has this name as its external name, then
    * stores the component and sets the internal name. Setting the name also registers observers
    * and marks the component's config tools as modified.
    */
   public OiscsConfigToolDetails(String name, OiscsInstallComponent comp) 
                      throws OiscuTextException {
      validateName(name, comp);
      setComponent(comp);
      setInternalName(name);
      m_bRegistered = false;
   }	// end OiscsConfigToolDetails(name, comp)

   /**
    * Builds a tool from stored install data. Name and description constants are first asked from
    * the component's identifier manager, and local constants are built only when it returns none.
    * Any failure in that step is only logged, so the tool may end up with null constants or
    * without aggregate text.
    */
   public OiscsConfigToolDetails(OiisConfigToolDetails configDetails,
                                 OiscsInstallComponent comp,
                                 boolean createConstant) {
      m_oComp = comp;
      m_internalName = configDetails.getConfigToolID().getInternalName();
      try {
         //set the external name
         String externalNameID  = configDetails.getExternalNameID();
         String externalNameValue = configDetails.getExternalName();

         String sAggregateName = configDetails.getAggregateName();
            //0 length (non null) is returned for aggregates
         if (null != sAggregateName
            && sAggregateName.compareToIgnoreCase("") != 0) {
				m_bisXML = true;
                // Imported components carry the aggregate text in the description field, so no
                // file is read; otherwise the aggregate file is parsed now.
                if (m_oComp.isImported()) {
				    //use the stored description
				    m_sAggregateTxt = configDetails.getDescription();
                } else {
				    m_sAggregateTxt = getAggregateInfoFromXML(sAggregateName);
                }
			}

         // set the name constant
         m_oTranslatableName =
           comp.getIdentifierManager().addConstantToImportedComponent(
               externalNameID, NAME_PREFIX, createConstant);

         // The "_ALL" suffix is removed only from the ID used for a fallback constant; for example
         // "TOOL_NAME_ALL" becomes "TOOL_NAME", while the manager lookup above still used the full
         // ID.
         if (externalNameID != null && externalNameID.endsWith("_ALL")) {
             externalNameID = externalNameID.substring(0, externalNameID.length() - "_ALL".length());
         }
         // Both string flags passed as true mark the fallback constant the same way as constants
         // created by generateConstant and the converter.
         if (m_oTranslatableName == null) {
             m_oTranslatableName = new OiscsConstant(externalNameID,
                                                           externalNameValue,
                                                           true, true, m_oComp);
         }
         
         String descriptionID = configDetails.getDescriptionID();
         String descriptionVal = configDetails.getDescription();

         // Same lookup-then-fallback sequence as for the name, using the description ID and
         // DESC_PREFIX.
         m_oTranslatableDesc =
            comp.getIdentifierManager().
                 addConstantToImportedComponent(
                     descriptionID, DESC_PREFIX, createConstant);

         if (descriptionID != null && descriptionID.endsWith("_ALL")) {
            descriptionID = descriptionID.substring(0, descriptionID.length() - "_ALL".length());
         }
         if (m_oTranslatableDesc == null) {
            m_oTranslatableDesc = new OiscsConstant(descriptionID,
                                                    descriptionVal,
                                                    true, true, m_oComp);
         }
      } catch (OiscuTextException e) {
          // Every exception is swallowed here so that constructing the tool never fails; the
          // location and parameters below are still set.
          OiscuDebug.print("Exception in creating configtool constants!!" + e.getMessage());
      } catch (OiscuCantModifyObjectExcpn e) {
          OiscuDebug.print("Exception in creating configtool constants!!" + e.getMessage());
      } catch (IOException e) {
          OiscuDebug.print("Exception in reading the aggregate xml" + e.getMessage());
      } catch (Exception e2) {
          OiscuDebug.print("Exception in reading the aggregate xml" + e2.getMessage());
      }

      // set the location to the description
      m_location = configDetails.getDescription();
      //set the parameters
      m_parameters = configDetails.getParameters();
      m_bRegistered = false;
   }	// end OiscsConfigToolDetails(OiisConfigToolDetails ...)


   /**
    * The class name is kept only for imported components; for other components the call has no
    * effect.
    */
   public void setPostInstallClassName(String className) {
       if (m_oComp.isImported()) {
           m_sPostInstallClassName = className;
       }
   }

   /**
    * Returns true only for a non-null, non-empty class name.
    */
   public boolean isPostInstallClassNameSet() {
       boolean bClassNameSet = false;

       if (null != m_sPostInstallClassName
           && m_sPostInstallClassName.length() > 0) {
           bClassNameSet = true;
       }

       return bClassNameSet;
   }   // end isPostInstallClassNameSet


   /**
    * Rejects a null or blank name, then compares it with the external name of every other tool in
    * the component, using a case-sensitive exact match; the tool itself is skipped by identity so
    * it may keep its own name.
    */
   public void validateName(String sName, OiscsInstallComponent comp) throws OiscuTextException {
      if (sName == null || sName.trim().equals("")) {
         throw new OiscuTextException("S_CONFIGTOOL_EMPTY");
      }

      OiscuUniqueVector tools = comp.getConfigToolManager().getConfigTools();
      int nSize = tools.size();
      for (int i=0; i<nSize; i++) {
         OiscsConfigToolDetails existingTool = (OiscsConfigToolDetails)tools.elementAt(i);
         Object[] args = { sName };
         if (existingTool != this &&
             existingTool.getExternalName().equals(sName)) {
            throw new OiscuTextException( "S_CONFIGTOOL_EXISTS",args);
         }
      }
   } // validateName 

   /**
    * Applies only when a component is attached: besides uniqueness among tools, the name may not
    * match any existing identifier of the component, as looked up through getLWIdentifier.
    */
   public void validateExternalName(String name) throws OiscuTextException {
       if (m_oComp != null) {
           validateName(name, m_oComp);
           if (m_oComp.getIdentifierManager().getLWIdentifier(name) != null) {
               throw new OiscuTextException("S_CONFIGTOOL_INVALID_NAME");
           }
       }
   }
   public OiscsInstallComponent getComponent() {
      return m_oComp;
   }	// end getComponent()

   // Get the component as the serializable unit
   public OiscsComponent getSerializedComponent() {
      return m_oComponent;
   }	// end getSerializedComponent()

	public void setAggregate(OiisConfigAggregate oAggr) {
		m_oConfigAggregate = oAggr;
	}

	public String getAggregateName() {
		return m_sAggregateName;
	}

	public OiisConfigAggregate getAggregate() {
		return m_oConfigAggregate;
	}

   /**
    * Rejects a null component with a text exception, so a tool built by either constructor that
    * calls this method always has a back reference.
    */
   private void setComponent (OiscsInstallComponent component)
                  throws OiscuTextException {
      if (component == null)
         throw new OiscuTextException("S_CONFIGTOOL_COMPONENT_NULL");
      m_oComp = component;
   }	// end setComponent(OiscsInstallComponent component)

   /**
    * Restores the transient back reference and forwards it to the post-install tool, which keeps
    * its own component reference.
    */
   public void setBackRef(OiscsInstallComponent oComponent) {
      m_oComp = oComponent;
      if (m_oToolDetails != null)
         m_oToolDetails.setBackRef(oComponent);
   }	// end setBackRef(OiscsInstallComponent oComponent)

   public String getInternalName() {
      return m_internalName;
   }	// end getInternalName()

   /**------------------------------
      Set internal name
      @param name String new name
      @exception OiscuTextException
     -------------------------------*/
   public void setInternalName (String name) throws OiscuTextException {
       setInternalName(name, true);
   }

   /**
    * Renames the tool. The name must be non-blank and pass external-name validation. Observers are
    * removed under the old name and added again under the new one, and with bUpdateConstants the
    * name and description constants are renamed too. The call returns early when the name is
    * unchanged.
    */
   public void setInternalName (String name, boolean bUpdateConstants) throws OiscuTextException {
      if (!validInternalName(name)) {
         throw new OiscuTextException("S_CONFIGTOOL_INVALID_INTERNAL_NAME");
      }
      try {
          validateExternalName(name);
      } catch (OiscuTextException e) {
          throw e;
      }
      
      // The check comes after validation, so an unchanged name can still throw when it clashes
      // with another tool or an identifier.
      if ( (m_internalName != null) && (m_internalName.equals(name)) )
         return;
         
      // Observers are removed before the field changes so that removal finds the same
      // registrations that were made under the old state.
      if (m_oComp != null) {
         registerObserver(m_oComp, false);
      }
      m_internalName = new String(name);

      // The container is renamed in place rather than replaced, so objects that already observe it
      // see the new name.
      m_oLWContainer = getLWContainer();
      m_oLWContainer.setName(m_internalName);
      // changingIdenName passes false because the name constant is already being renamed by its
      // own property change.
      if (bUpdateConstants) {
          try {
              if (m_oTranslatableName != null) {
                   m_oTranslatableName.setName(name);
                   OiscsIdentifierManager.setDescriptionName(m_oTranslatableDesc, name);
              }
          } catch (OiscuCantModifyObjectExcpn e) {
              throw new OiscuTextException(e.getMessage());
          }
      }
      if (m_oComp != null)
         registerObserver(m_oComp, true);
      configToolModified();
   }	// end setInternalName(String name)

   /**
    * @return OiscsPostInstallTool object
    */
   public OiscsPostInstallTool getPostInstallTool() {
      return m_oToolDetails;
   }	// end getPostInstallTool()

   /**
    * Replaces the post-install tool only when it differs by equals from the current one. The new
    * tool, which must not be null, receives the shared lightweight container, and the change is
    * reported.
    */
   public void setPostInstallTool(OiscsPostInstallTool oTool) {
      if ( (m_oToolDetails == null) || (! m_oToolDetails.equals(oTool)) ) {
         m_oToolDetails = oTool;
         m_oToolDetails.setLWContainer(m_oLWContainer);
         configToolModified();
      }
   }	// end setPostInstallTool(OiscsPostInstallTool oTool)

	/**
	 * @return true if !name.trim().equals("")
	 */
   public boolean validInternalName(String name) {
      // Only blanks are rejected: "" and "  " both fail after trim, while any other text passes.
      return !name.trim().equals("");
   }	// end validInternalName(String name)

   /**
    * The external name is the value of the name constant, so it is null when no constant exists
    * yet.
    */
   public String getExternalName () {
      if (m_oTranslatableName != null)
         return m_oTranslatableName.getValue();
      return null;
   }	// end getExternalName()

   public String getDescription () {
       if (m_oTranslatableDesc != null) {
           return m_oTranslatableDesc.getValue();
       }
       return null;
   }	// end getDescription()

   public String getLocation () {
      return m_location;
   }	// end getLocation()

   public String getParameters () {
      return m_parameters;
   }	// end getParameters()

   /**
    * Creates a constant in the attached component and adds it to the identifier manager. A failed
    * add is only logged, so the constant is still returned. Without a component it throws
    * S_INVALID_BACK_REF, and a refused modification becomes S_CONFIGTOOL_INVALID_NAME.
    */
   private OiscsConstant generateConstant(String constantName, String name)
                      throws OiscuTextException {
      if (m_oComp != null) {
         OiscsConstant oConstant;
         try {
            oConstant = new OiscsConstant(constantName, name, true, true, m_oComp);
            addConstantToComponent(m_oComp, oConstant);
            return oConstant;
         } catch (OiscuTextException e) {
            throw e;
         } catch (OiscuCantModifyObjectExcpn e) {
           throw new OiscuTextException("S_CONFIGTOOL_INVALID_NAME");
         }
      }
      throw new OiscuTextException("S_INVALID_BACK_REF");
   }

   /**
    * Removes the name and description constants from the component's identifier manager; a
    * constant whose canDelete check throws is kept, and nothing is reported.
    */
   public void deleteGeneratedConstants() {
       if (m_oComp != null) {
           if (m_oTranslatableName != null) {
               try {
                   m_oTranslatableName.canDelete();
                   m_oComp.getIdentifierManager().removeIdentifier(m_oTranslatableName);
               } catch (OiscuCantModifyObjectExcpn e) {
               }
           }

           if (m_oTranslatableDesc != null) {
               try {
                   m_oTranslatableDesc.canDelete();
                   m_oComp.getIdentifierManager().removeIdentifier(m_oTranslatableDesc);
               } catch (OiscuCantModifyObjectExcpn e) {
               }
           }

       }

   }

   /**
     * Used by the converter to create a system wide constant for the name.
     */
   private OiscsConstant genConstForConverter1510814(String name, String prefix, OiscsComponent oComponent) {
       OiscsConstant oConstant = null;
       // The constant name comes from the component's default variable name for the given prefix,
       // and the old plain string becomes its value.
       String constantName = oComponent.getDefaultVariableName(prefix);
       try {
           oConstant = new OiscsConstant(constantName, name, true, true, oComponent);

           addConstantToComponent(oComponent, oConstant);
       } catch (OiscuTextException e) {
           OiscuDebug.print("Error : " + e.getMessage());
       } catch (OiscuCantModifyObjectExcpn e) {
           OiscuDebug.print("Error : " + e.getMessage());
       }
       // Returns null when the constant could not be created, which leaves the tool without that
       // constant.
       return oConstant;
   }   // end genConstForConverter1510814(String name, String prefix)

   /**
    * Failure to add is logged and not rethrown, so callers keep using the constant even if the
    * manager did not accept it.
    */
   private void addConstantToComponent(OiscsInstallComponent oComponent, OiscsConstant oConstant) {
       try {
           oComponent.getIdentifierManager().addIdentifier(oConstant);
       } catch (OiscuCannotAddException e) {
            OiscuDebug.log(e);
       }
   }

   private void addConstantToComponent(OiscsComponent oComponent, OiscsConstant oConstant) {
       try {
           oComponent.addIdentifier(oConstant);
       } catch (OiscuCannotAddException e) {
            OiscuDebug.log(e);
       }
   }

   /**
    * Validates uniqueness and the internal name's syntax, then strips quotes from the value. It
    * updates the existing name constant, or creates one named after the internal name when there
    * is none.
    */
   public void setExternalName (String name) throws OiscuTextException {
      validateName(name, m_oComp);

      //validate the internal name too
      try {
          // The internal name becomes the constant name in generateConstant, so it must pass
          // identifier syntax rules even though only the external name is changing.
          OiscsIdentifier.validateNameForSyntax(getInternalName(), 0);
      } catch (OiscuTextException e) {
          throw new OiscuTextException("S_CONFIGTOOL_INVALID_NAME");
      }

      name = OiscuHelper.stripQuotes(name);
      if (m_oTranslatableName == null) {
          m_oTranslatableName = generateConstant(getInternalName(), name);
      } else {
          m_oTranslatableName.setValue(name);
      }
   }	// end setExternalName(String name)

   /**------------------------------
      Set aggregate xml file reference
      @param sFilename String   - aggregate xml file name
     -------------------------------*/
   public void setXMLFile(String sFilename) throws IOException, XSDException,
                                                   XMLParseException, SAXException {
		// The XML flag is set only after the file has been read, so a failed read leaves the
		// stored name changed but the flag and text unchanged.
		m_sAggregateName = sFilename;
		m_sAggregateTxt = getAggregateInfoFromXML(m_sAggregateName);
		m_bisXML = true;
   }

   /**------------------------------
      Get aggregate information from an xml file
      @return String
     -------------------------------*/
   private String getAggregateInfoFromXML(String sXMLFilename) throws IOException, XSDException,
                                                   XMLParseException, SAXException {
        return readXMLFile(sXMLFilename);
   }

   /**------------------------------
      Create url from a string that represents file name
      @param fileName String   - file name
      @returns URL
     -------------------------------*/
   private URL createURL(String fileName) throws IOException {
     URL url = null;
      try {
         // Strings that already parse as a URL are used as they are; anything else is treated as a
         // file path below.
         url = new URL(fileName);
      } catch (MalformedURLException ex) {
         // maybe this is a file
         File f = new File(fileName);
         try {
            String path = f.getAbsolutePath();
            String fs = System.getProperty("file.separator");
               if (fs.length() == 1) {
                  char sep = fs.charAt(0);
                  if (sep != '/')
                  path = path.replace(sep, '/');
                  if (path.charAt(0) != '/')
                     path = '/' + path;
               }
               path = "file://" + path;
               url = new URL(path);
            } catch (MalformedURLException e) {
               // Only a failure of the second attempt is reported, as an IOException naming the
               // input.
               throw new IOException(" Cannot create url for: " + fileName);
         }
      }
      return url;
   }

   /**------------------------------
      Get aggregate information from an xml file
      @param sXMLFile String
      @return String
     -------------------------------*/
   private String readXMLFile(String sXMLFile) throws IOException, XSDException, XMLParseException, SAXException {
        URL url;
	    // Parses the file and returns the parsed document printed back to text. The
	    // Config_XSD_Location system property must be set. When the schema file it names exists,
	    // the parse also validates against that schema. When the property is set but the file is
	    // missing, the parse runs without schema validation.
	    StringBuffer sBuf = new StringBuffer();
		DOMParser m_parser = OixsXMLOps.createDOMParser();
		File f = new File( sXMLFile );
		if(f.exists()){
			FileInputStream m_iStream = new FileInputStream(f);
            String sXsdFile = System.getProperty("Config_XSD_Location");
			if(null != sXsdFile){
				// Turn on schema validation
				if(new File(sXsdFile).exists()){
					// The schema is built from a URL made by createURL, so both URL strings and
					// plain file paths are accepted for the schema location.
					XSDBuilder builder = new XSDBuilder();
					url = createURL(sXsdFile);
					XMLSchema schemadoc = builder.build(url);
					m_parser.setValidationMode(3);
					m_parser.setXMLSchema( schemadoc );
				}
				// parse the xml
				m_parser.parse(new InputSource(m_iStream));
				// get the parsed document
				XMLDocument m_xmldoc = m_parser.getDocument();
				// A parse that yields no document leaves the buffer empty, so an empty string is
				// returned.
				if(null!=m_xmldoc){
					StringWriter oStringWriter = new StringWriter();
					PrintWriter oPrintWriter = new PrintWriter(oStringWriter);
					m_xmldoc.print(oPrintWriter);
					sBuf = new StringBuffer(oStringWriter.toString());
				}
			}else
				throw new IOException ("S_CONFIGTOOLS_XSD_NOT_FOUND");
			// IOExceptions are thrown when the property is unset or the XML file does not exist.
			return sBuf.toString();
		}else
			throw new IOException ("S_CONFIGTOOLS_XSD_PROPERTY_NOT_SET");
   }

   public boolean isXMLFormat(){
	   return m_bisXML;
   }


/**------------------------------
   Set config tool description
   @param s String 
  -------------------------------*/
   public void setDescription(String s) {
      // Box characters and surrounding quotes are removed before storing. Without an existing
      // constant, one named after the internal name plus "_DESC" is created; for internal name
      // "CFG" that is "CFG_DESC". Failures are only logged.
      s = OiscuHelper.clearBoxChars(s);
      s = OiscuHelper.stripQuotes(s);
      try {
          if (m_oTranslatableDesc == null) {
              m_oTranslatableDesc = generateConstant(getInternalName() + "_DESC", s);
          } else {
              m_oTranslatableDesc.setValue(s);
          }
      } catch (OiscuTextException e) {
          OiscuDebug.print("Unable to set Config Tool Description :"
                + e.getMessage());
      }
   }	// end setDescription(String s)

	/**
	 * @param locn String
	 * @return true if !locn.equals("")
	 */
   private boolean isLocationValid(String locn) {
      // Only the empty string is rejected; unlike validInternalName there is no trim, so "  " is
      // accepted.
      return !locn.equals("");
   }	// end isLocationValid(String locn)

	/**
	 * @param dest String
	 * @param src String
	 * @param group String
	 * @return boolean
	 */
   private boolean isFileInFileMap(String dest, String src, String group) {
		// Returns true only when all arguments and the component are set, a group with exactly
		// this name exists, and that group holds the file for this source and destination. The
		// first group with a matching name decides the result.
		if (m_oComp!= null && src != null && group != null && dest != null)
		{
			OiscsFileMap map = m_oComp.getFileMap();
			OiscuUniqueVector grps = map.getGroups();
			if (grps != null) {
				for (int i=0;i<grps.size(); i++) {
					OiscsFileGroup grp = (OiscsFileGroup)grps.elementAt(i);
					if (grp.getName().equals(group)) {
						// check if the file is there or not
						try {
							grp.getFile(src, dest);
						}
						catch (OiscuNoSuchObjectException e) {
							return false;
						}
						return true;
					}
				}
			}
		}
      return false;
	}	// end isFileInFileMap(String dest, String src, String group)

   /**
    * Every stored field must be non-null and equal to its argument, so a tool whose source was
    * cleared, or that never had a location, is never seen as unchanged.
    */
   boolean isLocationSame(String dest, String src, String group, Locale lang) {
       if (m_location != null
           && m_location.equals(dest)
           && m_sConfigFileSrcLoc != null
           && m_sConfigFileSrcLoc.equals(src)
           && m_oLang != null
	   && m_oLang.equals(lang)
           && m_sGroupName != null
           && m_sGroupName.equals(group)) {
           return true;
       } else {
           return false;
       }
   }  // end isLocationSame(String dest, String src, String group)

   /**
    * Points the tool at a file in the component's file map. When the file exists there, the source
    * path is kept and observers are registered. When it does not, the source path is set to null
    * and the tool stays unregistered, but the location, group and language are still stored.
    */
   public void setLocation (String dest, String src, String group, Locale lang)
                  throws OiscuTextException {
       //check same location
      if (isLocationSame(dest, src, group, lang)) {
         return;
      }
      
      //check error
      if (! isLocationValid(dest)) {
         throw new OiscuTextException("S_CONFIGTOOL_INVALID_INTERNAL_NAME");
      }

      // The lookup runs before any field changes because it decides both which source path is
      // stored and whether observers are added again.
      boolean bCanRegister = isFileInFileMap(dest, src, group);

	   //unregister if already registered
      if (m_bRegistered) {
         // Removal must use the old source, group and location, since registerAGroup finds the
         // file from the current fields.
         registerObserver(m_oComp, false);
      }

      if (! bCanRegister) {
         m_sConfigFileSrcLoc = null; //keep m_sGroupName
      } else {
         m_sConfigFileSrcLoc = src;
      }
      m_sGroupName = group;
			m_oLang = lang;
      //set values
      m_location = new String(dest);

      // Reported before re-registering, so the change is recorded even when the file could not be
      // found.
      configToolModified();

      //register
      if (bCanRegister)
         registerObserver(m_oComp, true);
   }	// end setLocation(String dest, String src, String group)

   public String getSrcLoc() {
      return m_sConfigFileSrcLoc;
   }	// end getSrcLoc()

    /**------------------------------
      Get aggregate xml text
      @return String
     -------------------------------*/
    public String getAggregateXMLText() {
		   return m_sAggregateTxt;
	   }

   /**
    * @return String group name
    */
   public String getGroupName() {
      return m_sGroupName;
   }	// end getGroupName()


   /**
    * @return Locale language
    */
   
   public Locale getLanguage() {
      return m_oLang;
   }


   /**
    * @param s String
    */
   public void setParameters (String s) {
      // A null current value always counts as a change, so setting null over null still marks the
      // tool modified.
      if ( (m_parameters == null) || (! m_parameters.equals(s)) ) {
         m_parameters = (s == null) ? null : new String(s);
         configToolModified();
      }
   }	// end setParameters(String s)



	/**
	 * @return instance of OiiiConfigToolID object
	 */
   public OiiiConfigToolID getID() {
      // Requires an attached component, since the ID combines the internal name with the
      // component's ID.
      OiiiConfigToolID toolId = new OiiiConfigToolID(getInternalName(),
                                                     m_oComp.getID());
      return toolId;
   }	// end getID()


	/**
	 * @return instance of OiiiConfigToolID object
	 */
   public static OiiiConfigToolID getID(
                                  OiscsDependeeInfoObject oConfigTool) {
      // Only dependee objects of type CONFIG_TOOL produce an ID; any other object, or null, gives
      // null.
      if ( (oConfigTool != null) &&
           (oConfigTool.getInfoType()==OiscsDependeeInfoObject.CONFIG_TOOL)) {
         OiiiConfigToolID toolId = new OiiiConfigToolID(oConfigTool.getInternalName(),
                                                        oConfigTool.getCompID().getID());
         return toolId;
      }
      else {
         return null;
      }
   }	// end getID(OiscsDependeeInfoObject oConfigTool)


   /*
    * @return OiisConfigToolDetails instance
    */
   public OiisConfigToolDetails getOiisConfigToolDetails()
   {
      OiiiConfigToolID toolId = new OiiiConfigToolID(getInternalName(),
                                                     m_oComp.getID());
      // Both constants must exist here, because their names are turned into the default IDs stored
      // in the install data.
      String nameID = OiisGenericConstant.formDefaultName(m_oTranslatableName.getName());
      String descriptionID = OiisGenericConstant.formDefaultName(m_oTranslatableDesc.getName());

      OiisConfigToolDetails configDetails  = new
         OiisConfigToolDetails(toolId, nameID, descriptionID);

      // set the platforms
      if ( null != m_oToolDetails){
          configDetails.setPlatforms(m_oToolDetails.getPlatformsInt());
      } else if (null != m_oConfigAggregate){
          configDetails.setPlatforms(m_oConfigAggregate.getPlatforms());
      }
      return configDetails;
   }


	/**
	 * @param oComp OiscsInstallComponent
	 * @param copyTool OiscsConfigToolDetails
	 */
   public void copyFrom(OiscsInstallComponent oComp, OiscsConfigToolDetails copyTool) {
		// Observers are removed from the given component before copying and added back at the end.
		// The copied component, name, constants, location fields and parameters replace this
		// tool's values. The post-install tool is cloned, not shared.
		registerObserver(oComp, false);
      if (copyTool == null)
         return;
      
      // The back reference becomes the source tool's component, while registration uses the oComp
      // argument.
      m_oComp = copyTool.getComponent();
      m_internalName = copyTool.getInternalName();
      // Existing constants are renamed to the copied internal name; errors are logged and the copy
      // goes on.
      if (m_oTranslatableName != null) {
          try {
               m_oTranslatableName.setName(m_internalName);
          OiscsIdentifierManager.setDescriptionName(m_oTranslatableDesc, m_internalName);
          } catch (OiscuCantModifyObjectExcpn e) {
              OiscuDebug.log(e);
          } catch (OiscuTextException e) {
              OiscuDebug.log(e);
          }
      }
      if (m_internalName != null)
         m_internalName = new String(m_internalName);

      m_oLWContainer = getLWContainer();
      m_oLWContainer.setName(m_internalName);

      try {
         // External name and description pass through the normal setters, so uniqueness and syntax
         // checks apply, and a failure there stops only these two steps.
         setExternalName(copyTool.getExternalName());
         setDescription(copyTool.getDescription());
      } catch (OiscuTextException e) {
         OiscuDebug.print("Error in config tool copyFrom : "+ e.getMessage());
      }

      m_location = copyTool.getLocation();
      if (m_location != null)
         m_location = new String(m_location);

      m_sConfigFileSrcLoc = copyTool.m_sConfigFileSrcLoc;
      if (m_sConfigFileSrcLoc != null)
         m_sConfigFileSrcLoc = new String(m_sConfigFileSrcLoc);

      m_sGroupName = copyTool.m_sGroupName;
      if (m_sGroupName != null)
         m_sGroupName = new String(m_sGroupName);

			m_oLang = copyTool.m_oLang;
      m_parameters = copyTool.getParameters();
      m_oToolDetails = copyTool.getPostInstallTool();
      // The clone keeps later edits to this tool's post-install tool apart from the source tool's.
      if (m_oToolDetails != null)
         m_oToolDetails = (OiscsPostInstallTool)m_oToolDetails.clone();
      configToolModified();
		registerObserver(oComp, true);
   }	// end copyFrom(OiscsConfigToolDetails copyTool)


   public Object clone() {
      OiscsConfigToolDetails configTool = null;
      try {
         // Builds the copy through the validating constructor, then copies the remaining fields.
         // If the constructor or a later renaming setter throws, the exception is swallowed and
         // the copy returned is null or partly filled.
         configTool = new OiscsConfigToolDetails(getInternalName(), m_oComp);
         try {
            String externalName = getExternalName();
            if (externalName != null) {
                configTool.setExternalName(new String(externalName));
            }
            String description = getDescription();
            if (description != null) {
                configTool.setDescription(new String(description));
            }
         } catch (OiscuTextException e) {
            OiscuDebug.print("Error in config tool copyFrom : "+ e.getMessage());
         }

         // Setting the same internal name again makes setInternalName return right after its
         // validation checks.
         if (m_internalName != null)
            configTool.setInternalName(new String(getInternalName()));

         if (m_location != null)
            configTool.m_location = new String(m_location);

         if (m_sConfigFileSrcLoc != null)
            configTool.m_sConfigFileSrcLoc = new String(m_sConfigFileSrcLoc);

         if (m_sGroupName != null)
            configTool.m_sGroupName = new String(m_sGroupName);

		 configTool.m_oLang = m_oLang;

         if (m_parameters != null)
            configTool.setParameters(new String(m_parameters));

         // setPostInstallTool also hands the copy the clone's own lightweight container and
         // reports the change.
         if (m_oToolDetails != null)
            configTool.setPostInstallTool((OiscsPostInstallTool)m_oToolDetails.clone());
      } catch (OiscuTextException e) {
      }
      return configTool;
   }	// end clone()

	/**
	 * Similar to compareTo.
	 * @param oOtherObject Object
	 * @return boolean indicating the equality of two objects
	 */
   public boolean equals(Object oOtherObject) {
      if (oOtherObject == null){
         return false;
       } else if (oOtherObject == this) {
          return true;
       } else if (oOtherObject instanceof OiscsConfigToolDetails) {
      
            OiscsConfigToolDetails cfd = (OiscsConfigToolDetails)oOtherObject;
            // Two tools are equal when their components are equal and their internal names match;
            // for imported components their external names must also be equal.
            boolean bCompEqual = m_oComp.equals(cfd.getComponent());
            boolean bNameEqual = m_internalName.equals(cfd.getInternalName());
            if (bCompEqual) {
               if (bNameEqual) {
                  if (m_oComp.isImported()) {
                     String sExternalName = getExternalName();
                     String sOtherName = cfd.getExternalName();
                     return (sExternalName.equals(sOtherName));
                  } else {
                     return true;
                  }
               } else 
                  return false;
            } else
               return false;
         } else
            return false;
   }	// end equals(Object oOtherObject)

   public String getDisplayName() {
       String name = getExternalName();

       if (name != null) {
           // Mnemonic markers are removed so the name can be shown in messages; with no name
           // constant the result is null.
           return StringUtils.stripMnemonic(name);
       } else {
           return null;
       }
   }


	/**
	 * @param fileName String
	 * @return a Vector of the variable names in fileName
	 */
   public static Vector getLocationIdentifiers(String fileName) {
      return getVars(fileName, OiscsFile.s_cDesVarDelimiterStart, OiscsFile.s_cDesVarDelimiterEnd);
   }	// end getLocationIdentifiers(String fileName)

	/**
	 * @param fileName String
	 * @return a Vector of the variable names in fileName
	 */
   public static Vector getSourceFileVars(String fileName) {
      return getVars(fileName, OiscsFile.s_cSrcVarDelimiterStart, OiscsFile.s_cSrcVarDelimiterEnd);
   }	// end getSourceFileVars(String fileName)

   /**
    * 
    * @param fileName String
    * @param iVarDelimiterStart int
    * @param iVarDelimiterEnd int
    * @return a Vector of the names found between the delimiters
    */
   static Vector getVars(String fileName, int iVarDelimiterStart, int iVarDelimiterEnd) {
      // Collects every non-empty text found between a start delimiter and the next end delimiter.
      // For "(a)x()(b" with '(' and ')' the result is [a]: the empty pair "()" is skipped and the
      // unclosed "(" ends the loop.
      Vector vars = new Vector();
      if (fileName == null || fileName.length() == 0)
         return vars;
      int index1 = 0;
      int index2 = 0;
      String varName = null;
      
      // The loop ends when either search finds nothing; the continue statements only re-test this
      // condition.
      while(index1 != -1 && index2 != -1) {
         index1 = fileName.indexOf(iVarDelimiterStart, index2);
         if (index1 == -1)
            continue;
         // The end delimiter is searched from just after the start, so a start at index 0 and an
         // end at index 2 give the name at index 1.
         index2 = fileName.indexOf(iVarDelimiterEnd, index1+1);
         if (index2 == -1)
            continue;

         if ( (index1+1) < index2) {
            varName = fileName.substring(index1+1, index2);
            vars.addElement(varName);
         }

         // The next start search begins after this end delimiter, so pairs never overlap.
         index2++;
         if (index2 >= fileName.length())
            break;
      }
      return vars;
   }	// end getVars(String fileName, int iVarDelimiterStart, int iVarDelimiterEnd)


   /**------------------------------
    * This is for verification and also dependency information.
    * @param oHint Object
    * @param plats int[]
    * @param ml OiscgIMessageListener
    * @param aiFdbk int[]
    * @param oThreadStatus OiscmThreadStatus
    ---------------------------------*/
   public void verify(Object        oHint,
                      int[]         plats,
                      OiscgIMessageListener ml,
                      int[] 	     aiFdbk,
                      OiscmThreadStatus  oThreadStatus)
                     throws OiscmAbortException {
      //check thread status
      oThreadStatus.canContinue();

      // The display name fills the first placeholder of the "verifying" message, which is logged
      // before any checks run.
      Object[] info = new Object[1];
      info[0] = getDisplayName();
      String sInfo = MessageFormat.format(
                           OisrbResourceLoader.getString(
                           "S_VERIFYING_CONFIG_TOOL"), info);
      OiscuErrorInformation oInfo =
         new OiscuErrorInformation(this, 2, sInfo);
      OiscuHelper.logError(oInfo, ml, aiFdbk);
      Vector errMsgs = new Vector();
      // Observers are removed during verification and added back at the end.
      registerObserver(m_oComp, false);
      if (null != m_oToolDetails ) {
            // oHint must be an OiscuUniqueVector, because it is cast and converted to a Vector for
            // the post-install tool's checks.
            m_oToolDetails.verify(m_oComp, getExternalName(),
                              ((OiscuUniqueVector)oHint).toVector(), plats, errMsgs);
      } else if(m_bisXML){
         // verify the aggregate against the component variables and platforms
         if(null != m_oComp){
            // Aggregate tools are checked against all variables and all platforms of the
            // component.
            verifyAggregates(m_oComp.getIdentifierManager().getAllVariables().toVector(), m_oComp.getPlatforms(), errMsgs);
         }else{
            errMsgs.addElement(new OiscuErrorInformation(this,0, OisrbResourceLoader.getString("S_COMPONENT_NULL"))) ;
         }
	  }

       // Messages are logged in the order the checks added them, after the thread status check has
       // let the verification go on.
       if (errMsgs != null) {
          int iErrs = errMsgs.size();
          for (int i=0; i<iErrs; i++) {
             OiscuErrorInformation err = (OiscuErrorInformation)errMsgs.elementAt(i);
             OiscuHelper.logError(err, ml, aiFdbk);
          }
       }

       registerObserver(m_oComp, true);
    } // end verify(...)



   ///////////////////////////////////////////////////////////////////////////
   // Methods to handle Aggregate Verification
   ///////////////////////////////////////////////////////////////////////////
	public boolean isVariableUsedInAggregate(String sVariableName) {
		// Returns true only for an XML-described tool with a loaded aggregate whose parameter
		// table has this exact key.
		boolean bResult = false;

		if (isXMLFormat() && null != m_oConfigAggregate
			&& null != sVariableName) {
			Hashtable configParams = m_oConfigAggregate.getParameters();
			//Check for existence of variable name in parameter hash table
			if (configParams.containsKey(sVariableName)) {
				bResult = true;
			}
		}
		return bResult;
	}

   private void verifyAggregates(Vector vVars, int[] plats, Vector errMsgs) {
       // aggregates
       if (null != m_sAggregateName && m_sAggregateName.length() > 0) {
           try {
               // The aggregate is loaded again from the file and replaces any aggregate set
               // before. m_sAggregateName is assigned only in setXMLFile, so tools built from
               // OiisConfigToolDetails get no messages from this check.
               m_oConfigAggregate = OiiiConfigAggregateXMLReader.loadConfigAggregate(m_sAggregateName,
                                                                        false);
               if (null != m_oConfigAggregate) {
                  // check for platforms
            	  if(!isConfigToolPlatformsInCompPlatforms(plats, m_oConfigAggregate.getPlatforms()))
            		  errMsgs.addElement(new OiscuErrorInformation(this,
                                                0,
                                                OisrbResourceLoader.getString("S_TEXT_CONFIGTOOL_XMLPLATFORM_MISMATCH")));

               // check for parameters
               String sError = verifyConfigParams(vVars);
               if(null != sError){
                  errMsgs.addElement(new OiscuErrorInformation(this,
                                                0,
                                                sError));
               }
            }
         } catch (Exception e) {
             e.printStackTrace();

             // Any failure while loading or checking is shown as one generic parse error; the
             // stack trace goes to standard error.
             errMsgs.addElement(new OiscuErrorInformation(this,
                                         0, OisrbResourceLoader.getString("S_TEXT_CMP_GENERIC_PARSE_ERROR")));
         }
       }
   }  // end verifyAggregates(aggregation)

   /**
    * Looks up every aggregate parameter among the component variables by case-insensitive name. A
    * parameter with no matching variable stops the scan at once, and its "not defined" message is
    * returned. Other results depend on the parameters scanned after it.
    */
   private String verifyConfigParams(Vector vCompVars){
	   // Now get all aggregate parameters and verify with variable names
	   // We check only against variables and not constants.
       String bResult = null;
	   Hashtable configParams = m_oConfigAggregate.getParameters();
	   String sParamName = null;
       OiscsVariable oVar = null;
	   if(null != configParams){
	   	  Enumeration eParams = configParams.keys();
		  if (null != eParams) {
              boolean bSameType = false;
		      while (eParams.hasMoreElements()) {
		 		sParamName = (String)eParams.nextElement();
                boolean bFound = false;
		   		if(null != vCompVars && vCompVars.size() > 0){
			  		for (int vv = 0; vv < vCompVars.size(); vv++) {
                        oVar = (OiscsVariable)vCompVars.elementAt(vv);
				 		// The parameter value holds the type expected by the aggregate, and it is
				 		// compared with the variable's type code.
				 		if (oVar.getName().compareToIgnoreCase(sParamName) == 0) {
                            bSameType = isTypeSameForParamAndVar((String)configParams.get(sParamName), oVar.getType());
                            bFound = true;
					 		break;
				 		}
			  		}
		   		}
				if (!bFound) {
                    bResult = sParamName;
                    Object[] o = { sParamName };
                    bResult = MessageFormat.format(OisrbResourceLoader.getString(
                        "S_TEXT_CONFIGTOOL_PARAMETER_NOT_DEFINED"), o);

                    return bResult;
                } else if (!bSameType) {
                    Object[] o = { sParamName, oVar.getName() };
                    bResult = MessageFormat.format(OisrbResourceLoader.getString(
                        "S_TEXT_CONFIGTOOL_PARAMETER_TYPE_MISMATCH"), o);
                } else {
                    bResult = null;
                }
		      }  // end while
		  }
	   }
	   return bResult;
    }   // end verifyConfigParams


   private boolean isTypeSameForParamAndVar(String sParamValue, int iVarType) {
       boolean bResult = false;

       // An empty parameter value accepts any variable type; for example "" with type 2 returns
       // true.
       if ((null != sParamValue) && sParamValue.equalsIgnoreCase("")) {
           bResult = true;
       } else {
           // Type 1 matches "xsd:string", type 2 "xsd:int" and type 3 "xsd:boolean"; any other
           // type code never matches.
           switch (iVarType) {
               case 1:
                   if (sParamValue.equals("xsd:string")) {
                       bResult = true;
                   }
                   break;
               case 2:
                   if (sParamValue.equals("xsd:int")) {
                       bResult = true;
                   }
                   break;
               case 3:
                   if (sParamValue.equals("xsd:boolean")) {
                       bResult = true;
                   }
                   break;
               default:
          }
       }

       return bResult;
   }   // end isTypeSameForParamAndVar

   /**
    * Every tool platform must appear among the component platforms. For component {1,2}, tool {2}
    * gives true and tool {2,3} gives false. An empty tool list also gives false, since the loop
    * never sets the result.
    */
   private boolean isConfigToolPlatformsInCompPlatforms(int[] iCompPlats, int[] iConfigPlats) {
       boolean bResult = false;

       for (int i = 0; i < iConfigPlats.length; i ++) {
           for (int j = 0; j < iCompPlats.length; j ++) {
               if (iConfigPlats[i] == iCompPlats[j]) {
                   bResult = true;
                   break;
               } else {
                   bResult = false;
               }
           }   // end for

           if (!bResult) {
               break;
           }
       }   // end for

       return bResult;
   }   // end isConfigToolPlatformsInCompPlatforms

   /**
    *
    */
   public void cleanup() {
   }	// end cleanup()

   /**
    *  Get the string representation
    */
   public String toString() {
      // Null parts are written as "null" by string concatenation.
      String ctString = new String();
      ctString = getExternalName() + ": ";
      ctString += getLocation() + ", ";
      ctString += getInternalName() + ", ";
      ctString += getComponent() + ", ";
      ctString += getParameters() + " ,";
      ctString += "\n" + getDescription();
      return ctString;
   }	// end toString()


   /**
    * OiscsIObserver method.
	 * OiscsVariable/OiscsFile/OiscsFileGroup -- IVerifiable object notify
	 * their containers when their properties are being changed.
	 * This observer method should be coming from OiscsVariable/OiscsFile/
	 * OiscsFileGroup.
    * @param propname int
    * @param old Object
    * @param newValue Object
    */
   public void propertyChanging (int propname, Object old, Object newValue)
                  throws OiscuCantChngPropExcpn {
      // The container is made sure to exist before any change is handled.
      getLWContainer();

      switch(propname) {
         // Codes 699 and 600 are always refused; the message says whether a variable or a constant
         // is referenced, depending on the old value's type.
         case 699:
         case 600:
            if (old instanceof OiscsVariable) {
               throw new OiscuCantChngPropExcpn(getDisplayName() + ": " +
                                                OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
            } else {
               throw new OiscuCantChngPropExcpn(getDisplayName() + ": " +
                                                OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
            }
         // Type changes always fail, through changingIdenType.
         case 602:
            changingIdenType((OiscsIdentifier)old, ((Integer)newValue).intValue());
            break;
         // Renames are followed: a rename of the name constant renames the tool, and other
         // identifiers go to the post-install tool.
         case 601:
            changingIdenName((OiscsIdentifier)old, (String)newValue);
            break;
         // A new destination for the referenced file moves the tool's location with it through
         // setLocation.
         case 702:
            changingFileDestn((OiscsFile)old, (String)newValue);
            break;
         // Codes 700 and 200 are always refused, with the external name string added to the
         // message.
         case 700:
            //file referenced by the config tool - refuse the change
            throw new OiscuCantChngPropExcpn(OisrbResourceLoader.getString("S_FILE_BEING_REFERENCED_BY_CONFIG_TOOL") + "" +
                                             m_externalName);
         case 200:
            //file group referenced by the config tool - refuse the change
            throw new OiscuCantChngPropExcpn(OisrbResourceLoader.getString("S_FILE_IN_GROUP_BEING_REFERENCED_BY_CONFIG_TOOL") + "" +
                                             m_externalName);
         // A group rename is followed only by storing the new name; no observers are registered
         // again here.
         case 201:
            //file group referenced by the config tool - change its name
            m_sGroupName = (String)newValue;
            break;
         default:
            break;
      }	// end switch(propname)
   }	// end propertyChanging(int propname, Object old, Object newValue)


   /**
    * From interface OiscfIVisible.
	 * Currently not used.
    * @return false
    */
   public boolean isExternal() {
      return false;
   }	// end isExternal()

   /**
    * @return s_aiObserve;
    */
   public int[] getObservedList () {
      return s_aiObserve;
   }	// end getObservedList()

	/**
	 * @param grp OiscsFileGroup
	 * @param bAdd boolean
	 * @param bRegisterCompForGr boolean
	 */
   private void registerAGroup(OiscsFileGroup grp, boolean bAdd, boolean bRegisterCompForGr) {
      // Adds or removes the lightweight container on the group and on the tool's file in it; the
      // component is added or removed on the file too, and on the group only when
      // bRegisterCompForGr is true.
      if (grp != null) {
         OiscsLWContainer oContainer = getLWContainer();
         if (bAdd) {
            grp.addObserver(oContainer);
            if (bRegisterCompForGr)
               grp.addObserver(m_oComp);
         }
         else {
            if (bRegisterCompForGr)
               grp.removeObserver(m_oComp);
            grp.removeObserver(oContainer);
         }
         try {
            // The file is found by the current source and location, so those fields must not
            // change between adding and removing.
            OiscsFile file = grp.getFile(m_sConfigFileSrcLoc, m_location);
            if (bAdd) {
               file.addObserver(oContainer);
               file.addObserver(m_oComp);
            } else {
               file.removeObserver(oContainer);
               file.removeObserver(m_oComp);
            }
         } catch (OiscuNoSuchObjectException e) {
                  OiscuDebug.print("Can't find file : " + m_sConfigFileSrcLoc
                     + " Dest : " + m_location);
         }
      }
   }	// end registerAGroup(OiscsFileGroup grp, boolean bAdd)


	/**
	 * @param grps OiscuUniqueVector
	 * @param bAdd boolean
	 * @param bRegisterCompForGr boolean
	 */
   private void registerAGroup(OiscuUniqueVector grps, boolean bAdd, boolean bRegisterCompForGr) {
      if (grps != null) {
         for (int i=0; i<grps.size(); i++) {
            OiscsFileGroup gr = (OiscsFileGroup)grps.elementAt(i);
            // Only the first group whose name equals the stored group name is registered.
            if (gr.getName().equals(m_sGroupName)) {
               registerAGroup(gr, bAdd, bRegisterCompForGr);
               break;
            }
         }
      }
   }	// end registerAGroup(OiscuUniqueVector grps, boolean bAdd)


	/**
	 * @param v OiscsIdentifier
	 * @param name String
	 */
   private void changingIdenName (OiscsIdentifier v, String name)
                  throws OiscuCantChngPropExcpn {
      if (m_oTranslatableName == v) {
          try {
              // Constants are left unchanged here; only the description constant's name is set to
              // follow the new name.
              setInternalName(name, false);
              OiscsIdentifierManager.setDescriptionName(m_oTranslatableDesc, name);
          } catch (OiscuTextException e) {
              throw new OiscuCantChngPropExcpn(e.getMessage());
          }
      } else if (m_oToolDetails != null)
          m_oToolDetails.changingIdenName(v, name);
   }	// end changingIdenName(OiscsIdentifier v, String name)

	/**
	 * @param v OiscsIdentifier
	 * @param type int
	 */
   private void changingIdenType (OiscsIdentifier v, int type) throws OiscuCantChngPropExcpn {
		// Always throws. The message is empty when the identifier is neither a variable nor a
		// constant.
		String error = "";
		if (v instanceof OiscsVariable)
			error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
		else if (v instanceof OiscsConstant)
			error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
      throw new OiscuCantChngPropExcpn(error);
   }	// end changingIdenType(OiscsIdentifier v, int type)


	/**
	 * @param oComp OiscsInstallComponent
	 * @param bAdd boolean
	 */
   public void registerObserver(OiscsInstallComponent oComp, boolean bAdd) {
      // Adds or removes observers for the post-install tool, the referenced file and group, and
      // both constants, then records the new state.
      if ( (m_bRegistered) && (bAdd == true) ) {
         //unregister
         registerObserver(oComp, false);
      }

      m_oLWContainer = getLWContainer();

      // The post-install tool receives the shared container and the component before it registers
      // its own observers.
      if (m_oToolDetails != null) {
         m_oToolDetails.setLWContainer(m_oLWContainer);
         m_oToolDetails.setComponent(oComp);
         m_oToolDetails.registerObserver(oComp, bAdd);
      }

		boolean bLoadedFromText = false;
		// bLoadedFromText is computed from the change manager but not read later in this method.
		boolean bTextComp = oComp.isTextInstallUnit();
		if (bTextComp) {
			if (oComp.getComponentChangeManager().isTextObjectLatest(OiscsComponentChangeManager.CONFIG_TOOL))
				bLoadedFromText = true;
		}
      // File and group registration needs the back reference and a complete location. Otherwise
      // only the constants and the post-install tool are registered.
      if ((m_oComp != null) &&
         (m_sConfigFileSrcLoc != null) &&
         (m_sGroupName != null) &&
         (m_location != null)) {

			// Text-based components are registered only after their file map has been loaded.
			if (!bTextComp ||
				(bTextComp && oComp.isFilemapLoaded())) {
				OiscsFileMap map = oComp.getFileMap();
				OiscuUniqueVector grps = map.getGroups();
				registerAGroup(grps, bAdd, false);
			}
      }
      
      if (bAdd) {
          // register constants
          if (m_oTranslatableName != null) {
              m_oTranslatableName.addObserver(m_oLWContainer);
          }
          
          if (m_oTranslatableDesc != null) {
              m_oTranslatableDesc.addObserver(m_oLWContainer);
          }
      } else {
          // unregister constants
          if (m_oTranslatableName != null) {
              m_oTranslatableName.removeObserver(m_oLWContainer);
          }
          
          if (m_oTranslatableDesc != null) {
              m_oTranslatableDesc.removeObserver(m_oLWContainer);
          }
      }      
		// The flag is updated even when some registrations were skipped for lack of a location.
		m_bRegistered = bAdd;
   }	// end registerObserver(OiscsInstallComponent oComp, boolean bAdd)



   /**
    * getLWContainer
    * Returns a light weight replacement for this object. A replacement is
    * used when the underlying object is being modified and may be in an
    * unknown state, but some information about its name, type and display
    * state is still needed.
    */
   public OiscsLWContainer getLWContainer() {
      // The container is built once with the current internal name; later renames change its name
      // through setName.
      if (m_oLWContainer != null)
         return m_oLWContainer;
      
      String sName = getInternalName();
      int iContainerType = 9;
      m_oLWContainer = new OiscsLWContainer(sName,
                                            iContainerType,
                                            this);
      return m_oLWContainer;
   }	// end getLWContainer()

   /**
    * Copies only the internal name onto the given container.
    */
   public void updateLWContainer(OiscsLWContainer oLWContainer) {
      oLWContainer.setName(getInternalName());
   }

   private void changingFileDestn(OiscsFile ofile, String newDestn)
                           throws OiscuCantChngPropExcpn {
      try {
         // The source, group and language stay the same, so the new destination must still be
         // found in the file map for the tool to stay registered.
         setLocation(newDestn, m_sConfigFileSrcLoc, m_sGroupName, m_oLang);
      } catch (OiscuTextException e) {
         throw new OiscuCantChngPropExcpn(e.getMessage());
      } 
   } //end changingFileDestn(OiscsFile ofile, String newDestn)


   public void initReadObject(Object oHint) {
       if (m_sConfigFileSrcLoc == null) {
       }
   }


   /**
    * Compares by internal name.
    * If the other object is not of the expected type, throws
    * OiscuDiffObjMismatchException.
    *
    * @param otherObject OiscuIComparable 
    * @return -1 if otherObject is null
    *          0 if both objects are equal
    *          < 0 if this is lesser than otherObject
    *          > 0 if this is greater than otherObject
    * @throws OiscuDiffObjMismatchException
    */
   public int compareTo (OiscuIComparable otherObject)
         throws OiscuDiffObjMismatchException {
      if (otherObject == null)
         return -1;
      
      if (!(otherObject instanceof OiscsConfigToolDetails))
         throw new OiscuDiffObjMismatchException(
                   "S_NOT_A_OISCSCONFIGTOOLDETAILS_OBJECT_FOR_DIFF");

      OiscsConfigToolDetails otherTool = (OiscsConfigToolDetails) otherObject;

      return getInternalName().compareTo(otherTool.getInternalName());
   }	// end compareTo(OiscuIComparable otherObject)

	/**
	 * @param s ObjectInputStream
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
   private void readObject(ObjectInputStream s) throws
                              ClassNotFoundException, IOException {
      // After default reading, transient fields such as the back reference, the container and the
      // aggregate data are null or false until set again.
      s.defaultReadObject();
      initReadObject(null);
   }	// end readObject(ObjectInputStream s)

	/**
	 * @param out ObjectOutputStream
	 * @throws IOException
	 */
   private void writeObject(ObjectOutputStream out)
                           throws IOException {
      // handle serialization of backwards pointer here..
      //
      OiscsComponent oTempComp = m_oComponent;
      // The field is restored right after writing, so the object in memory keeps its component.
      m_oComponent = null;
      out.defaultWriteObject();
      m_oComponent = oTempComp;
   }	// end writeObject(ObjectOutputStream out)

	/**
	 * Sets property isLatest for this component.
	 */
	protected void configToolModified() {
		// Does nothing without a component or change manager; a failure to record the change is
		// only logged.
		if (m_oComp != null) {
			OiscsComponentChangeManager oCompChngMgr = m_oComp.getComponentChangeManager();
			if (oCompChngMgr != null) {
				try {
					oCompChngMgr.registerChange(OiscsComponentChangeManager.CONFIG_TOOL, OiscsComponentChangeManager.MODIFIED);
				}
				catch (OiscuTextException e) {
					OiscuDebug.log(e);
				}
			}
		}
	}

     /**
     * Used by the converter to replace the old name and description
     * strings with constants.
     */
   public void convert15200(OiscsComponent oComponent) {
       // Name and description become constants in the given component, and the plain strings are
       // cleared; a failed constant creation leaves that constant null.
       m_oTranslatableName = genConstForConverter1510814(m_externalName, NAME_PREFIX,
                                                         oComponent);
       m_externalName = null;
       m_oTranslatableDesc = genConstForConverter1510814(m_description, DESC_PREFIX,
                                                         oComponent);
       m_description = null;
   }   // end convert15200

	public OiscsICopiable createCopy(OiscsInstallComponent oComp,
			Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
			throws OiscmAbortException {
		// Builds the copy for another component. Tool and constant names are renamed through the
		// name tables, and the constants already in the target component are reused when they
		// exist. A text exception from setting the internal name or the parameters is swallowed,
		// and the copy is returned as it is.
		OiscsConfigToolDetails oCTCopy = null;
		try {
			oCTCopy = new OiscsConfigToolDetails(oComp);
			oCTCopy.setInternalName(getInternalName());
			
			try {
				
				// Entry 6 of vNameTables maps old tool display names to new names, and entry 5
				// maps old constant display names to new constant names.
				Hashtable oCTTable = (Hashtable)vNameTables.elementAt(6);
				
				String sNewName = (String)oCTTable.get(getDisplayName());
				Hashtable oConstTable = (Hashtable)vNameTables.elementAt(5);
				
				String sNewConstName = null;
				String sNewConstDesc = null;
				if (m_oTranslatableName != null) {
				    sNewConstName = (String) oConstTable.get(m_oTranslatableName.getDisplayName());
				}
				if (m_oTranslatableDesc != null) {
				    sNewConstDesc = (String) oConstTable.get(m_oTranslatableDesc.getDisplayName());
				}

                  // A renamed constant that exists in the target component is shared. Otherwise
                  // the external name is set from the tool table, which creates a new constant.
                  OiscsConstant oConst = (sNewConstName == null
                            ? null
                            : (OiscsConstant)oComp.getIdentifierManager().getIdentifier(sNewConstName));
				if (oConst == null) {
					oCTCopy.setExternalName(sNewName);
				} else {
				    oCTCopy.m_oTranslatableName = oConst;
				}
                oConst = (sNewConstDesc == null
                          ? null
                          : (OiscsConstant)oComp.getIdentifierManager().getIdentifier(sNewConstDesc));
				if (oConst == null) {
					oCTCopy.setDescription(getDescription());
				} else {
				    oCTCopy.m_oTranslatableDesc = oConst;
				}
			} catch (OiscuTextException e) {
				OiscuDebug.print("Error in config tool copyFrom : "+ e.getMessage());
			}
			
			// Location fields are copied directly, so the copy is not registered on any file or
			// group here.
			oCTCopy.m_location = m_location;
			oCTCopy.m_sConfigFileSrcLoc = m_sConfigFileSrcLoc;
			oCTCopy.m_sGroupName = m_sGroupName;
			oCTCopy.m_oLang = m_oLang;

			// Parameters are copied through the setter, which also reports the change to the
			// target component.
			oCTCopy.setParameters(m_parameters);
			if (m_oToolDetails != null)
				oCTCopy.setPostInstallTool(
					(OiscsPostInstallTool)m_oToolDetails.createCopy(oComp, vNameTables, vMLs,
					oThreadStatus));
			} catch (OiscuTextException e) {
		}
		return oCTCopy;
	}

	public static void main(String[] args)
		throws Exception {
		// Test entry point. It reads two serialized components from the files named by the two
		// arguments and prints the first config tool of each.
		if (args.length < 2) {
			System.out.println("Give two components to diff depRules");
			return;
		}

		try {
			FileInputStream file = new FileInputStream(args[0]);
			ObjectInputStream objFile = new ObjectInputStream(file);

			Object compObj = objFile.readObject();
			file.close();
			OiscsInstallComponent comp = null ;
			comp = (OiscsInstallComponent)compObj ;

			OiscuUniqueVector configs = comp.getConfigToolManager().getConfigTools() ;
			 
			OiscsConfigToolDetails config1  = (OiscsConfigToolDetails)configs.elementAt(0) ;

			file = new FileInputStream(args[1]);
			objFile = new ObjectInputStream(file);
			compObj = objFile.readObject();
			file.close();
			comp = (OiscsInstallComponent)compObj ;

			configs = comp.getConfigToolManager().getConfigTools() ;
			OiscsConfigToolDetails config2  = (OiscsConfigToolDetails)configs.elementAt(0) ;

			System.out.println("~~~ Config tool1: " + config1);
			System.out.println("~~~ Config tool2: " + config2);
		} catch (ClassNotFoundException expn) {
			System.out.println("~~~ Class Not found" +  expn.getMessage());
		} catch (FileNotFoundException expn) {
			System.out.println("~~~File not found " +  expn.getMessage());
		} catch (IOException expn) {
			System.out.println("~~~IOExcp " +  expn.getMessage());
		}
		// Reached after printing or after a caught I/O or class error, so those runs end with exit
		// status 1.
		System.exit(1);
	} // end main(...)

    /**
      * For a ConfigTool, update from data read from text
      */
     public void updateFromText(Hashtable oAllSections) throws OiscuTextException, OiscuCannotAddException {
       // Fills the tool from parsed INI sections. The main section is keyed by the internal name
       // and subsections by "<name>.COMMAND", ".SILENT", ".DEINSTALL", ".CLONE", ".ADDNODE" and
       // ".RECORD". A post-install tool must already be attached, since it is written to without a
       // null check.
       String sIntName = getInternalName();

       // Get the section for this tool
         Hashtable oToolSection = (Hashtable)oAllSections.get(sIntName);
         if (oToolSection != null) {

	          // name
            OiscxTextINIValue oVal = (OiscxTextINIValue)oToolSection.get("Name");
            // A rejected name is logged with the tool's internal name, and reading goes on with
            // the other keys.
            if (oVal != null) {
                String sName = (String)oVal.getValue();
                sName = OiscuHelper.stripQuotes(sName);
                try {
                    setExternalName(sName);
                } catch (OiscuTextException e) {
                    String sMsg = sIntName + ": " + e.getMessage();
                    OiscxTextManager.logErr(sMsg, null, 0, false);
                }
            } else {
                OiscuDebug.print("Error : empty name for configtool");
            }

	          // description
	          oVal = (OiscxTextINIValue)oToolSection.get("Description");
            if (oVal != null) {
                String sDesc = (String)oVal.getValue();
                sDesc = OiscuHelper.stripQuotes(sDesc);
                setDescription(sDesc);
            }

            // platforms for the component
            oVal = (OiscxTextINIValue)oToolSection.get("Platforms");
            if (oVal != null) {
                Vector vPlats = (Vector)oVal.getValue();
                // Platform values are Vectors produced by the text parser and are handed on to the
                // post-install tool.
                m_oToolDetails.updateSupportedPlats(vPlats);
            }

            // Invoke at Install
            oVal = (OiscxTextINIValue)oToolSection.get("InvokeAtInstall");
            String sVal;
            if (oVal == null) {
                // default is true
                sVal = "true";
            } else {
                sVal = (String)oVal.getValue();
            }
            // Only the exact string "false" turns invoking at install off; a missing key or any
            // other value turns it on.
            if (sVal.equals("false")) {
                m_oToolDetails.setInvokeAtInstall(false);
            } else {
                m_oToolDetails.setInvokeAtInstall(true);
            }

            // Use commandarray
            oVal = (OiscxTextINIValue)oToolSection.get("UseCommandArray");
            if (oVal == null)
                sVal = null;
            else
                sVal = (String)oVal.getValue();
            // A missing key passes null, so the post-install tool decides the default.
            m_oToolDetails.setCommandArraySupported(sVal);

            oVal = (OiscxTextINIValue)oToolSection.get("Type");
	          if (oVal != null) {
	              String sType = (String)oVal.getValue();
	              boolean bJavaToolType = false;

	              // The Type key matters only when a COMMAND section exists. For JAVA the
	              // section's "JAVA" key gives the class name. For any other type each key is a
	              // list of platform short names whose command is set for every platform they
	              // name.
	              Hashtable oCOMMANDSection = (Hashtable)oAllSections.get(sIntName + "." + "COMMAND");
	              if (oCOMMANDSection != null) {
                    if (sType.equalsIgnoreCase("JAVA")) {
	                      bJavaToolType = true;
		                  // java tool class
                        oVal = (OiscxTextINIValue)oCOMMANDSection.get("JAVA");
                        sVal = (String)oVal.getValue();
                        m_oToolDetails.setJavaToolClassName(sVal);
                    }
                    m_oToolDetails.setJavaTooltype(bJavaToolType);

                    if (!bJavaToolType) {
		                  // the command locations
                  	    Enumeration en = oCOMMANDSection.keys();
                        while (en.hasMoreElements()) {
                            String sPlatShortName = (String)en.nextElement();
                            // get the command
                            oVal = (OiscxTextINIValue)oCOMMANDSection.get(sPlatShortName);
                            String sCommand = (String)oVal.getValue();
                            // now get the plats and for each set location and command
                            Vector vPlats = OiscuHelper.getPlatformsfromShortNames(sPlatShortName);
                            if (vPlats != null) {
                                // ok, now for each plat set location with ""
                                int nPlats = vPlats.size();
                                for (int i=0; i<nPlats; i++) {
                                    int iPlat = ((Integer)vPlats.elementAt(i)).intValue();
                                    m_oToolDetails.setPlatformCommand(iPlat, sCommand);
                                    // Each platform that gets a command from text gets an empty
                                    // location, so the command string holds the whole path.
                                    m_oToolDetails.setPlatformLocation(iPlat, "");
                                }
                            }
                        }
		                }
	              }
            }

            // Get the various mode sections
            Hashtable oMode = (Hashtable)oAllSections.get(sIntName + "." + "SILENT");
            // Whether each mode is supported depends only on whether its section exists; the
            // Arguments handling below relies on these flags having been set first.
            if (oMode != null) {
                // Silent mode supported
                m_oToolDetails.setSilentModeSupported(true);
                getPlatsFromText(oMode);
            } else {
                m_oToolDetails.setSilentModeSupported(false);
            }

            oMode = (Hashtable)oAllSections.get(sIntName + "." + "DEINSTALL");
            if (oMode != null) {
                // Deinstall supported
                m_oToolDetails.setDeinstallSupported(true);
                getPlatsFromText(oMode);
                // set InvokeAtDeinstall
                oVal = (OiscxTextINIValue)oToolSection.get("InvokeAtDeinstall");
                // The same default applies as for InvokeAtInstall: only "false" turns invoking at
                // deinstall off.
                if (oVal == null) {
                    // default is true
                    sVal = "true";
                } else {
                    sVal = (String)oVal.getValue();
                }
                if (sVal.equals("false")) {
                    m_oToolDetails.setInvokeAtDeinstall(false);
                } else {
                    m_oToolDetails.setInvokeAtDeinstall(true);
                }

            } else {
                m_oToolDetails.setDeinstallSupported(false);
            }

            oMode = (Hashtable)oAllSections.get(sIntName + "." + "CLONE");
            if (oMode != null) {
                // Clone mode supported
                m_oToolDetails.setCloneModeSupported(true);
                getPlatsFromText(oMode);
            } else {
                m_oToolDetails.setCloneModeSupported(false);
            }

            oMode = (Hashtable)oAllSections.get(sIntName + "." + "ADDNODE");
            if (oMode != null) {
                // AddNode mode supported
                m_oToolDetails.setClusterModeSupported(true);
                getPlatsFromText(oMode);
            } else {
                m_oToolDetails.setClusterModeSupported(false);
            }

            oMode = (Hashtable)oAllSections.get(sIntName + "." + "RECORD");
            if (oMode != null) {
                // Record mode specified
                m_oToolDetails.setRecordModeSpecified(true);
                // A RECORD section must hold a Switch key, whose value is read without a null
                // check.
                oVal = (OiscxTextINIValue)oMode.get("Switch");
                m_oToolDetails.setRecordModeSwitch((String)oVal.getValue());
            } else {
                // Record mode not specified
                m_oToolDetails.setRecordModeSpecified(false);
            }

            oVal = (OiscxTextINIValue)oToolSection.get("Arguments");
	          if (oVal != null) {
	              Vector vArgs = (Vector)oVal.getValue();
                // Mode names are added for every supported mode; generateConfigTools leaves them
                // out of the written Arguments line, so they are restored here on reading.
                if (vArgs == null)
                    vArgs = new Vector(2,2);

	              // add the silent, deinstall, clone and addnode arguments
	              // for the supported modes
	              if (m_oToolDetails.isSilentModeSupported())
                    vArgs.addElement("SILENT");
	              if (m_oToolDetails.isDeinstallSupported())
                    vArgs.addElement("DEINSTALL");
	              if (m_oToolDetails.isCloneModeSupported())
                    vArgs.addElement("CLONE");
	              if (m_oToolDetails.isClusterModeSupported())
                    vArgs.addElement("ADDNODE");

                m_oToolDetails.updateArgumentsFromText(getInternalName(), vArgs, oAllSections);
	          }

            // Launch section
            m_oToolDetails.setLaunch(oToolSection);

	          // Required or not
	          oVal = (OiscxTextINIValue)oToolSection.get("ToolRecommended");

            if (oVal != null) {
                String sReq = (String)oVal.getValue();
                // Only "true" or "false", in any letter case, is accepted; any other value throws.
                if (sReq.equalsIgnoreCase("true")) {
                    m_oToolDetails.setRequired(true);
                } else if (sReq.equalsIgnoreCase("false")) {
                    m_oToolDetails.setRequired(false);
                } else {
                    throw new OiscuTextException("S_SPECFILE_TOOL_REQUIRED_ERR_VALUE");
                }
            }

        } else {
            // Tool name does not have a section
            Throwable temp = new Throwable();
            // A tool with no section of its own is left unchanged, and only a stack trace is
            // printed.
            temp.printStackTrace();
        }
	    }	// end updateFromText(Hashtable oAllSections)


   /**
    * get the Platforms from the relevant section
    * @param oTable Hashtable
    * @return a Vector
    */
   public static Vector getPlatsFromText(Hashtable oTable) {
      // A non-null table must hold a "Platforms" entry, because its value is read without a null
      // check.
      if (oTable != null) {
         OiscxTextINIValue oVal = (OiscxTextINIValue)oTable.get("Platforms");
         Vector vPlats = (Vector)oVal.getValue();
         return vPlats;
      } else {
          return null;
      }
   }	// end getPlatsFromText(Hashtable oTable)


   /**
    * this method is used to generate a specfile
    * @param sFile String
    */
   public void generateSpecFile(String sFile){
   	try{
         // Writes the general and command sections in spec-file form to the given file. It then
         // writes one argument section for each argument of the post-install tool, followed by the
         // record section. An IOException ends the write silently.
         m_bSpecGeneration = true;
			PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFile)));
			generateText(pWriter,19);
         pWriter.println("");
			generateText(pWriter,20);

         // for each post install tool argument generate the arguments section
         OiscsPostInstallTool oPT = getPostInstallTool();
         String sIntName = getInternalName();
         // A post-install tool must be attached, since its argument list is read directly.
         Vector oArgs = oPT.getArguments();
         int nArgs =  oArgs.size();
         for (int j=0; j<nArgs; j++) {
            OiscsConfigArgElm ocae = (OiscsConfigArgElm)oArgs.elementAt(j);
            pWriter.println();
            oPT.generateArguments(pWriter, ocae.getInternalName(),sIntName, true);
         }

         //now generate the record section
         oPT.generateRecordSection(pWriter, sIntName);

			pWriter.flush();
			pWriter.close();
         m_bSpecGeneration = false;
		}catch(IOException expn){
		}
   } // end generateSpecFile(String sFile)


	/**
	 * @param pw PrintWriter
    * @param iProperty the section to generate
	 */
   public void generateText (PrintWriter pw, int iProperty){
     	PrintWriter pWriter = pw;
      // Property 19 writes the tool section and 20 the command section; for XML-described tools
      // and for any other value nothing is written.
      switch(iProperty) {
         case 19:
            if(!m_bisXML){
              generateConfigTools(pWriter);
            }
			break;
         case 20:
            if(!m_bisXML)
              generateConfigToolCommand(pWriter);
			break;
      }
	}


	/**
	 * Api provided to invoke from reverse engineering directly.
	 * @param sLocation String
	 */
   public void generateText(String sLocation){
   	// Writes only the tool section to the given file; I/O failures are logged.
   	String sFileLocation=sLocation;

   	try{
			PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFileLocation)));

         generateText(pWriter, 19);

         pWriter.flush();
			pWriter.close();
		}catch(IOException e){
			OiscuDebug.log(e);
		}
   }

	/**
	 * @param pw PrintWriter
	 */
   private void generateConfigTools(PrintWriter pw){
	    // In spec mode the section header is "[General]" followed by a version line in place of
	    // the "[internal name]" header.
	    String sConfigTool = "[" + getInternalName() + "]";
       if (m_bSpecGeneration) {
           pw.println("[General]");
           sConfigTool = "Version = 1.7";
       }
   		pw.println(sConfigTool);

      OiscsPostInstallTool postInstallTool = getPostInstallTool();

   	//Name=<external name>
   	 String sRaw = getExternalName();
   	 sConfigTool = "Name=" + OiscuHelper.getTextString(sRaw);

   	 pw.println(sConfigTool);

   	 //Description=<description>
       //replace all line separators and add quotes
       sRaw = getDescription();
       // Line separators in the description are replaced and the text is put in quotes so that it
       // fits on a single INI line.
       sRaw = OiscuHelper.padWithQuotes(
                 OiscuHelper.replaceLineSeparator(sRaw));
   	 sConfigTool = "Description=" + OiscuHelper.padWithQuotesIfNewLineFound(sRaw);

   	 pw.println(sConfigTool);

   	 //Type = < JAVA || NATIVE >
       sConfigTool = "Type=";
   	 if(postInstallTool.isJavaTooltype()) {
   		sConfigTool += "JAVA";
   	 } else {
   		sConfigTool += "NATIVE";
   	 }

   	 pw.println(sConfigTool);

   	 //Platforms={ <platform names> }
       if (m_bSpecGeneration)
          sConfigTool = "Platforms="+OiscuHelper.getPlatformsShortNames(
            postInstallTool.getSupportedPlats(), null);
       else
          sConfigTool = "Platforms="+OiscuHelper.getPlatformsShortNamesinBraces(
            postInstallTool.getSupportedPlats(), null);
       
       pw.println(sConfigTool);

   	 //Arguments = {routine1, routine2, ...}
   	 Vector vArg = postInstallTool.getArguments();

   	 if (vArg != null)
   	 {
           // Spec files write arguments without braces. For arguments SILENT, a and b, the normal
           // form is "Arguments={a,b}" and the spec form is "Arguments=a,b".
           if (m_bSpecGeneration)
    	       sConfigTool = "Arguments=";
           else
               sConfigTool = "Arguments={";

    	   int nArgs   = vArg.size();

    	   for(int i = 0; i < nArgs; i++){
    		   OiscsConfigArgElm arg = (OiscsConfigArgElm)vArg.elementAt(i);
    		   String sArgInternalName = arg.getInternalName();
    		   // Mode arguments are left out because updateFromText adds them back from the mode
    		   // sections.
    		   if (!sArgInternalName.equalsIgnoreCase("SILENT") &&
    				   !sArgInternalName.equalsIgnoreCase("DEINSTALL") &&
                  !sArgInternalName.equalsIgnoreCase("CLONE") &&
                  !sArgInternalName.equalsIgnoreCase("ADDNODE"))
    			   sConfigTool += sArgInternalName + ",";
    	   }

    	   // Removes the comma left after the last name; with no arguments written the line is
    	   // "Arguments={}", or "Arguments=" in spec mode.
    	   if(sConfigTool.endsWith(",")){
    		   int iLength = sConfigTool.length();
    		   sConfigTool = sConfigTool.substring(0, iLength - 1);
    	   }
           if (!m_bSpecGeneration)
               sConfigTool += "}";

    	   pw.println(sConfigTool);
   	}

   	//InvokeAtInstall = <true, false>
   	boolean bInvokeAtInstall = postInstallTool.getInvokeAtInstall();
    sConfigTool = "InvokeAtInstall=";
   	sConfigTool += bInvokeAtInstall;
   	pw.println(sConfigTool);

   	// Launch section  	
   	if(bInvokeAtInstall) {
   		sConfigTool = "Launch=";
   		// Launch code 2 is written as "conditional" and 1 as "onExit"; any other value is written
   		// as "auto".
   		int iAutoLaunch = postInstallTool.getAutoLaunch();
   		
   		//auto = < auto || conditional || onExit >
   		if(iAutoLaunch == 2) {
            sConfigTool += "conditional";
   		}else if(iAutoLaunch == 1) {
            sConfigTool += "onExit";
   		}else {
   			sConfigTool += "auto";
   		}

   		pw.println(sConfigTool);

   		//Launch Condition = < boolean variable(&constants?)
   		if(iAutoLaunch == 2) {
   			sConfigTool = "LaunchCondition=";
   			OiscsVariable oVar = postInstallTool.getAutoLaunchVariable();
               if (oVar != null) {
                   String sVarName = oVar.getName();
                   int iVarType = oVar.getType();
				   // only a named boolean variable is written
  				   if(sVarName != null && iVarType == 3) {
      				   sConfigTool += sVarName;
      				   pw.println(sConfigTool);
  				   }
               }
   		}
   	} // if(bInvokeAtInstall)

   	//ToolRecommended = < "true" "false" >
   	sConfigTool = "ToolRecommended=";

   	// The recommended flag is read from m_oToolDetails, which is the same object as
   	// postInstallTool.
   	boolean bVarReq = m_oToolDetails.isRequired();

   	if(bVarReq){
   		sConfigTool += "true";
   	}else{
   		sConfigTool += "false";
   	}

   	pw.println(sConfigTool);

   // Use command array
   sConfigTool = "UseCommandArray=";

   if (postInstallTool.isCommandArraySupported()) {
       sConfigTool += "true";
   }else{
       sConfigTool += "false";
   }

   pw.println(sConfigTool);

 	} // private void generateConfigTools(PrintWriter pw)


	/**
	 * @param pw PrintWriter
	 */
   private void generateConfigToolCommand(PrintWriter pw){

		 //[config tool internal name.Command]

		String sConfigTool = "[" + getInternalName() + ".COMMAND" + "]";

       // Spec files use a fixed "[Command]" header instead of the per-tool section name.
       if (m_bSpecGeneration)
           sConfigTool = "[Command]";

		pw.println(sConfigTool);

		OiscsPostInstallTool postInstallTool = getPostInstallTool();

		if(postInstallTool.isJavaTooltype()){

			sConfigTool = "JAVA=";
			sConfigTool += OiscuHelper.getTextPath(postInstallTool.getJavaToolClassName());
			pw.println(sConfigTool);

        }else{
            //<platform name1>=<path to routine>/<routine1>
            //<platform name2>=<path to routine>/<routine1>
            OiscuUniqueVector vOfPlat = postInstallTool.getSupportedPlatsVector();
            // Each platform gets a line "<common name>=<location>/<command>". For location "bin"
            // and command "run.sh" the value passed to getTextPath is "bin/run.sh".
            if (vOfPlat != null) {
                for(int i = 0; i < vOfPlat.size(); i++) {
                    Integer oPlatform = (Integer)vOfPlat.elementAt(i);

                    sConfigTool = OiscsPlatform.getPlatformCommonName(oPlatform.intValue()) + "=";

                    String sPlatLoc = postInstallTool.getPlatformLocation(oPlatform);
                    String sConfigToolCommand = "";
                    // Quotes are stripped and the location trimmed; the slash is added only when
                    // some location text is left.
                    if (sPlatLoc != null && !sPlatLoc.equals("")) {
                        sConfigToolCommand += OiscuHelper.stripQuotes(sPlatLoc);
                        sConfigToolCommand = sConfigToolCommand.trim();
                        if (!sConfigToolCommand.equals(""))
                            sConfigToolCommand = sConfigToolCommand + "/";
                    }
                    String command = postInstallTool.getPlatformCommand(oPlatform);
                    // A platform without a command gets no line, even when it has a location.
                    if (command != null){
                        sConfigToolCommand += OiscuHelper.stripQuotes(command);
                        sConfigTool += OiscuHelper.getTextPath(sConfigToolCommand.trim());
                        pw.println(sConfigTool);
                    }
                }
            }
        }
    } //private void generateConfigToolCommand(PrintWriter pw)


   // Points the name and description constants at the component's
   // constants of the same names.
   public void synchronizeImplicitConstants(OiscsInstallComponent oComp) {
       // Replaces the tool's constants with the component's constants of the same name, so both
       // refer to the same objects.
       OiscsIdentifierManager oim = oComp.getIdentifierManager();
       OiscuUniqueVector oConstants = oim.getConstants();
       
       // The early return only covers both constants being null. After that point a missing
       // constant is left as it is.
       if (m_oTranslatableDesc == null && m_oTranslatableName == null) {
           return;
       }
       
       if (oConstants != null) {
           int iSize = oConstants.size();

           String sName = (m_oTranslatableName == null) ? null : m_oTranslatableName.getName();
           String sDescName = (m_oTranslatableDesc == null) ? null : m_oTranslatableDesc.getName();

           boolean bNameSynched = false;
           boolean bDescSynched = false;
           if (sName == null || sName.length() == 0) {
               //null or empty name for existing constant. Not a valid
               //name to search
               bNameSynched = true;
           }
           if (sDescName == null || sDescName.length() == 0) {
               //null or empty name for existing constant. Not a valid
               //name to search
               bDescSynched = true;
           }
           // The search stops once both constants are found or every constant has been checked; a
           // name that is null or empty counts as found from the start.
           for (int i=0; i<iSize && (!bNameSynched || !bDescSynched); i++) {
               OiscsConstant oC = (OiscsConstant)oConstants.elementAt(i);
               // Names are compared case-sensitively, and the first constant with a matching name
               // is used.
               if (!bNameSynched && sName.equals(oC.getName())) {
                   m_oTranslatableName = oC;
                   bNameSynched = true;
               }

               if (!bDescSynched && sDescName.equals(oC.getName())) {
                   m_oTranslatableDesc = oC;
                   bDescSynched = true;
               }
           }
       }
    }   // end synchronizeImplicitConstants(oComp)

 }    //end class OiscsConfigToolDetails
