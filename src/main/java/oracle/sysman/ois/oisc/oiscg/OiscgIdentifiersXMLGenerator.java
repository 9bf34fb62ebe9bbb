/*
 * Writes an identifiers.xml file into a given directory, describing one install component's
 * constants and variables as XML. generateScripts stores the component and location in fields,
 * opens the file, writes the header and an IDENTIFIERS element, then calls generateConstants and
 * generateVars in that order, and returns the file path. Those two methods and getDerivedVarList
 * read m_oComponent, so generateScripts must run first. The XMLElement fields are scratch elements
 * that are rebuilt for each tag and only used to render start and end tags. String values are made
 * XML-ready by replaceAllSplChars and padWithXMLQuotes.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDataTypes;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisPlatformSpecificConstant;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariableDefnSequencer;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

class OiscgIdentifiersXMLGenerator extends OiscgGenerator
{
  /**
   * Set by generateScripts and used to build the output path.
   */
  private String                m_sLocation;
  /**
   * Component whose identifier manager supplies the constants and variables; set by
   * generateScripts before any section is generated.
   */
  private OiscsInstallComponent m_oComponent;
  /**
   * Line separator from OiscuHelper, appended after every start and end tag written.
   */
  private String                m_sNewLine;
  
  /**
   * Entity strings used when escaping values; only the first five are referenced in the shown
   * code.
   */
  private static String         s_quot  = "&quot;";
  private static String         s_amp   = "&amp;";
  private static String         s_lt    = "&lt;";
  private static String         s_gt    = "&gt;";
  private static String         s_apos  = "&apos;";
  private static String         s_nbsp  = "&nbsp;";
  private static String         s_mdash = "&mdash;";
  private static String         s_ldquo = "&ldquo;";
  private static String         s_rdquo = "&rdquo;";
  
  /**
   * Scratch elements: each is replaced by a new XMLElement for every tag, so none of them holds
   * state between calls.
   */
  private XMLElement m_IdentifiersElement;
  private XMLElement m_ConstantsElement;
  private XMLElement m_ConstElement;
  private XMLElement m_ValElement;
  private XMLElement m_TransIdElement;
  private XMLElement m_IdElement;
  
  private XMLElement m_VariablesElement;
  private XMLElement m_VarElement;
  private XMLElement m_AssocElement;

  /**
   * To generate scripts from OIS Framework
   * @param  oStager  the stager
   */
  public OiscgIdentifiersXMLGenerator( OiscgStager oStager )
  {
	// Captured once here, so every tag emitted by this instance uses the same line ending.
	m_sNewLine   = OiscuHelper.getNewLine();
	m_oStager = oStager;
  }

  /* (non-Javadoc)
   * @see oracle.sysman.ois.oisc.oiscg.OiscgGenerator#generateScripts(oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent, java.lang.String)
   */
  public Vector generateScripts(OiscsInstallComponent oComponent, String sLocation)
      throws IOException, OiscuTextException {
	// Both arguments are required; the exception carries a message key rather than text.
	if (oComponent == null || sLocation == null)
	{
	  throw new OiscuTextException("S_PARAMETER_ERROR");
	}

	m_sLocation  = sLocation;
	m_oComponent = oComponent;

	// The output name is fixed, so a second run into the same location overwrites the previous
	// file.
	String sDestFile = OiixPathOps.concatPath(m_sLocation, "identifiers.xml");

	// The writer encodes as ISO-8859-1, so characters outside that charset cannot be written as
	// they are.
	BufferedWriter fp =
	  new BufferedWriter(
    		new OutputStreamWriter(
    		    new FileOutputStream(sDestFile),
    		    "ISO-8859-1"));

	// Reused for the trailing end tag after being cleared at the delete call below.
	StringBuffer sCode = new StringBuffer(25);

    sCode.append(OixsXMLOps.getStandardHeader());
    fp.write(sCode.toString());
    
	//Write the IDENTIFIERS start tag.
    m_IdentifiersElement = new XMLElement("IDENTIFIERS");
	fp.write(OixsXMLOps.getStartTag(m_IdentifiersElement));
    fp.write(m_sNewLine);

    // Constants are written before variables; the CONSTS section may be missing entirely, but VARS
    // is always written.
    generateConstants(fp);
    generateVars(fp);
    
    sCode.delete(0,sCode.length());
    sCode.append(OixsXMLOps.getEndTag(m_IdentifiersElement));
    sCode.append(m_sNewLine);
    fp.write(sCode.toString());
    // Closing flushes the buffered writer; without it the tail of the file could be lost.
    fp.close();

    // The returned vector holds exactly one entry, the path of the file just written.
    Vector files = new Vector(1);
    files.addElement(sDestFile);
	return files;
  }


  /**
   * Generate Constants from OIS Framework
   * @param  fp  the file pointer
   */
  private void generateConstants(BufferedWriter fp)
      throws IOException  {
	// The whole CONSTS section is built in memory and written with one call at the end.
	StringBuffer     sCode     = new StringBuffer(100);
	OiscuUniqueVector vConstants = m_oComponent.getIdentifierManager().getCompConstants();

    int           nConstants = vConstants.size();

	// With no constants, no CONSTS element is written at all, not even an empty one.
	if (nConstants == 0)
	{
	  return;
	}

	OiscsConstant oConst = null;

    m_ConstantsElement = new XMLElement("CONSTS");
    // SIZE records the constant count, so a reader can check it against the number of CONST
    // children.
    m_ConstantsElement.setAttribute("SIZE",new Integer(nConstants).toString());
    sCode.append(OixsXMLOps.getStartTag(m_ConstantsElement));
    sCode.append(m_sNewLine);

	// Each constant is routed by isPlatformIndependent: generic ones get a single PLAT="ALL"
	// entry, the rest get one entry per platform key.
	for (int i = 0; i < nConstants; i++)
	{
      oConst = (OiscsConstant) vConstants.elementAt(i);

	  if ( oConst.isPlatformIndependent() )
	  {
		//Constant is Generic.
		sCode.append(getGenericInitialization(oConst));
	  }
	  else
	  {
		//Constant is Platform Specific.
		sCode.append(getPlatformSpecificInitialization(oConst));
	  }
	}

    //Write the CONSTANTS endTag.
    sCode.append(OixsXMLOps.getEndTag(m_ConstantsElement));
    sCode.append(m_sNewLine);
    // Writes the full buffer, from offset 0 to its length.
    fp.write(sCode.toString(), 0, sCode.length());
  }


  /**
   * To form a string representing the initialization of a Generic Constant.
   * @param  oConst  the Constant.
   */
  private String getGenericInitialization(OiscsConstant oConst)
	{
	  // Builds one CONST element with GEN="T"; a translatable constant gets a TRANSID/ID child,
	  // and any other constant gets a VAL child.
	  StringBuffer     sCode     = new StringBuffer(100);
	  String sValue;
	  String sType;
	  String sTrans;
	  // Computed up front but only used in the non-translatable branch.
	  sValue  = getGenericValue(oConst);
	  sType   = OiisDataTypes.findTypeWithID(oConst.getType()).getName();
      if(oConst.isTranslatable()) sTrans = "T";
	  else sTrans = "F";
	  
      m_ConstElement = new XMLElement("CONST");
      m_ConstElement.setAttribute("NAME",oConst.getName());
      m_ConstElement.setAttribute("TYPE",sType);
      m_ConstElement.setAttribute("GEN","T");
      m_ConstElement.setAttribute("TRANS",sTrans);
      
      sCode.append(OixsXMLOps.getStartTag(m_ConstElement));
      sCode.append(m_sNewLine);
      
      if ( oConst.isTranslatable() )
	  {
	    //Constant is Translatable.
	    m_TransIdElement = new XMLElement("TRANSID");
	    sCode.append(OixsXMLOps.getStartTag(m_TransIdElement));
        sCode.append(m_sNewLine);
	   
	    m_IdElement = new XMLElement("ID");
	    m_IdElement.setAttribute("PLAT","ALL");
	    // The ID name comes from OiisGenericConstant.formDefaultName applied to the constant's
	    // name.
	    m_IdElement.setAttribute("NAME",OiisGenericConstant.formDefaultName(oConst.getName()));
	    sCode.append(OixsXMLOps.getStartTag(m_IdElement));
	    sCode.append(m_sNewLine);
	    sCode.append(OixsXMLOps.getEndTag(m_IdElement));
	    sCode.append(m_sNewLine);
	    
	    sCode.append(OixsXMLOps.getEndTag(m_TransIdElement));
	    sCode.append(m_sNewLine);
	    
	  }
	  else
	  {
		// Constant not translatable.
        m_ValElement = new XMLElement("VAL");
        m_ValElement.setAttribute("PLAT","ALL");
        // For case 1 the value has already been escaped by getStringValue; string lists come back
        // wrapped in &quot; entities.
        m_ValElement.setAttribute("VALUE",sValue);
        sCode.append(OixsXMLOps.getStartTag(m_ValElement));
        sCode.append(m_sNewLine);
        sCode.append(OixsXMLOps.getEndTag(m_ValElement));
        sCode.append(m_sNewLine);
	  }

	  //Write the CONST end-tag.
      sCode.append(OixsXMLOps.getEndTag(m_ConstElement));
      sCode.append(m_sNewLine);
	  return sCode.toString();
	}


  /**
   * To form a string representing the initialization of a Platform Specific
   *Constant.
   * @param  oConst  the Constant.
   */
  private String getPlatformSpecificInitialization(OiscsConstant oConst)
	{
	  // Builds one CONST element with GEN="F", with one ID or VAL entry per platform key of the
	  // constant.
	  StringBuffer     sCode     = new StringBuffer(100);
	  String sStrListName = "";
	  String sValue       = "";
	  String sType;
	  String sTrans;
	  sType   = OiisDataTypes.findTypeWithID(oConst.getType()).getName();
      if(oConst.isTranslatable()) sTrans = "T";
	  else sTrans = "F";
	  
	  m_ConstElement = new XMLElement("CONST");
	  m_ConstElement.setAttribute("NAME",oConst.getName());
      m_ConstElement.setAttribute("TYPE",sType);
      m_ConstElement.setAttribute("GEN","F");
      m_ConstElement.setAttribute("TRANS",sTrans);
      
      sCode.append(OixsXMLOps.getStartTag(m_ConstElement));
      sCode.append(m_sNewLine);
      
	  // Keys are cast to Integer below, so the enumeration must yield Integer platform IDs.
	  Enumeration platformKeys = oConst.getPlatformKeys();

	  boolean        bTrans     = oConst.isTranslatable();
	  // ID entries are collected in a separate buffer so they can be placed inside one TRANSID
	  // element after the loop has seen every platform.
	  StringBuffer sTransIdCode = new StringBuffer(15);
	  m_TransIdElement = new XMLElement("TRANSID");
	  
	  if (bTrans)
	  {
	      sTransIdCode.append(OixsXMLOps.getStartTag(m_TransIdElement));
	      sTransIdCode.append(m_sNewLine); 
	  }
	  
	  String         sTransID;
	  String           sPlat;

	  while (platformKeys.hasMoreElements())
	  {
	    // Each platform ID is turned into its common name for the PLAT attribute.
	    int iPlatID =
	      ( (Integer) platformKeys.nextElement()).intValue();

		// Get common name for the specified platform.
	    sPlat = OiixPlatform.getPlatformCommonName(iPlatID);
        
		// A translatable constant emits no VAL elements; each platform only adds an ID naming its
		// per-platform default entry.
		if (bTrans)
		{
		  // Constant is translatable.
		  sTransID = OiisPlatformSpecificConstant.formDefaultName(oConst.getName(), iPlatID);

		  m_IdElement = new XMLElement("ID");
    	  m_IdElement.setAttribute("PLAT",sPlat);
    	  m_IdElement.setAttribute("NAME",sTransID);
    	  sTransIdCode.append(OixsXMLOps.getStartTag(m_IdElement));
    	  sTransIdCode.append(m_sNewLine);
    	  sTransIdCode.append(OixsXMLOps.getEndTag(m_IdElement));
          sTransIdCode.append(m_sNewLine); 
		}
		else
		{
			// A non-translatable constant writes a VAL for each platform straight into the CONST
			// body.
			sValue = getPlatformSpecificValue(oConst, iPlatID);

			m_ValElement = new XMLElement("VAL");
          m_ValElement.setAttribute("PLAT",sPlat);
          m_ValElement.setAttribute("VALUE",sValue);
          sCode.append(OixsXMLOps.getStartTag(m_ValElement));
          sCode.append(m_sNewLine);
          sCode.append(OixsXMLOps.getEndTag(m_ValElement));
          sCode.append(m_sNewLine);
		}
	  }

	  //Write the CONST end-tag.
	  if (bTrans)
	  {
		// The TRANSID block is spliced in only once all platforms have been processed, just before
		// the CONST end tag.
		sCode.append(sTransIdCode);
		sCode.append(OixsXMLOps.getEndTag(m_TransIdElement));
        sCode.append(m_sNewLine);
	  }
	  
	  sCode.append(OixsXMLOps.getEndTag(m_ConstElement));
      sCode.append(m_sNewLine);
	  return sCode.toString();
	}


  /**
   * To form a string representing the Value of a Generic Constant.
   * @param  oConst  the Constant.
   * @return the Generic-Value
   */
  private String getGenericValue(OiscsConstant oConst)
	{
	  // Returns an empty string when the constant is platform specific or its type matches none of
	  // the cases below.
	  String sValue = "";

	  if (oConst.isPlatformIndependent())
	  {
        String sConstValue = oConst.getValue();
        
        // A blank value is swapped for the type's default, but only cases 2 and 3 use the swapped
        // value; case 1 and case 4 read the constant again.
        if (sConstValue.trim().equals(""))
		{
		  sConstValue = OiscsConstant.getDefaultValue(oConst.getType());
		}

	    // Case 1 is escaped through getStringValue, cases 2 and 3 are passed through as they are,
	    // and case 4 is parsed as a braced list.
	    switch (oConst.getType()){
		  case 1:
            sValue = getStringValue(oConst);
		    break;
        case 2:
        case 3:
          sValue = sConstValue;
          break;
		  case 4:
            sValue = getStringList(oConst.getValue());
		    break;
		  default:
		    break;
		}
	  }

	  return sValue;
	}


  /**
   * To form a string representing the Value of a Platform specific Constant.
   * @param  oConst   the Constant.
   * @param  iPlatID  the Platform
   * @return the Value of the Platform Specific Constant
   */
  private String getPlatformSpecificValue(OiscsConstant oConst, int iPlatID)
	{
	  // Per-platform version of getGenericValue; it returns an empty string for generic constants
	  // and for unmatched types.
	  String sValue = "";

	  if (! oConst.isPlatformIndependent())
	    {
	      String  sConstValue;
	    sConstValue = oConst.getValue(iPlatID);

	    // A blank per-platform value falls back to the type default, which only cases 2 and 3 use.
	    if(sConstValue.trim().equals("")) 
	      sConstValue = OiscsConstant.getDefaultValue(oConst.getType());
	    switch (oConst.getType()){
		  case 1:
                         sValue = getStringValue(oConst, iPlatID);
		    break;
                case 2:
                case 3:
                         sValue = sConstValue;
                         break;
	      case 4:
                // The list is parsed from the raw value for this platform, not from the defaulted
                // one.
                sValue = getStringList(oConst.getValue(iPlatID));
		    break;
		  default:
		    break;
		}
	}
	  
	  return sValue;
 }


  /**
   * To get the value of a string constant
   * @param  oConst  the Constant.
   */
  private String getStringValue(OiscsConstant oConst)
  {
    // For a translatable constant the default entry name is returned in place of the literal
    // value; either way the result goes through replaceAllSplChars.
    if (oConst.isTranslatable())
    {
      return replaceAllSplChars(OiisGenericConstant.formDefaultName(oConst.getName()));
    }
    else
    {
      return replaceAllSplChars(OiscuHelper.replaceSpecialCharsForConsts(oConst.getValue()));
    }
  }


  /**
   * To get the value of Platform Specific string constant
   * @param  oConst     the Constant.
   * @param  nPlatform  the Platform
   */
  private String getStringValue(OiscsConstant oConst, int nPlatform)
  {
    // Same choice as the generic overload, but the default name and the value are taken for the
    // given platform.
    if (oConst.isTranslatable())
    {
      return replaceAllSplChars(OiisPlatformSpecificConstant.formDefaultName(oConst.getName(), nPlatform));
    }
    else
    {
      return replaceAllSplChars(OiscuHelper.replaceSpecialCharsForConsts(oConst.getValue(nPlatform)));
    }
  }

  
  /**
   * To get a string list.
   * @param  sData   the string list data
   */
  private String getStringList(String sData)
  {
    StringBuffer sCode = new StringBuffer("");
    String   sVal;
    String sLiteral;
    
    // Null, empty and blank input all give "{}" without calling insertOpenBrace or
    // insertCloseBrace.
    if ((sData == null) || (sData.length() == 0))
    {
      return "{}";
    }
    else if (sData.trim().length() == 0)
    {
      return "{}";
    }  
    
    // The first and last characters after trimming are dropped without any check, so for input
    // {"a"} the loop sees "a" with its quotes.
    sData = sData.trim().substring(1, sData.trim().length() - 1);
    sData = sData.trim();
    
    //Insert the opening brace
    sCode.append(insertOpenBrace());
    
    sVal = new String();
    sLiteral = new String();
    char sChar;
    boolean bCommaInString=false;
    //To check if a character lies between a pair of quotes.
    boolean bInString=false;
    //To check if a quote is escaped.
    boolean bQuoteEscaped=false;

    // Collects the current quoted item, including its opening and closing quotes.
    StringBuffer StrBuf = new StringBuffer();
    int iStrLength = sData.length();

    for(int iLen =0; iLen < iStrLength; iLen++)
    {
      sChar = sData.charAt(iLen);
      // Outside quotes only a quote or a comma has any effect; spaces and any other characters are
      // dropped.
      if(!bInString)
      {
        if(sChar == '\"')
        {
          bInString = true;
          StrBuf.append(sChar);
        }
        //If a comma is not in a string then it is the next item delimiter.
        if(sChar == ',')
        {
          // A comma outside quotes separates items. For {"a", "b"} the output is the open brace,
          // &quot;a&quot;, a comma, &quot;b&quot;, then the close brace.
          sCode.append(",");
        }
        
      }
      else if(bInString)
      {
        if(sChar == '\"')
        {
          // A quote that follows a backslash is kept as content, and the item stays open.
          if(bQuoteEscaped)
          {
            StrBuf.append(sChar);
            bQuoteEscaped=false;
          }
          else
          {
            StrBuf.append(sChar);
            // For input "x\"y" the buffer now holds the item with its outer quotes, which are
            // trimmed off before escaping.
            String sCurrent = StrBuf.toString();
            
            OiscuDebug.print("s =>"+sCurrent+"<");
            // The surrounding quotes are removed before the special characters are replaced. The
            // item is then wrapped again in &quot;.
            sCurrent = sCurrent.trim().substring(1, sCurrent.trim().length() - 1);
            sCode.append(tabs());
            
            sCode.append(padWithXMLQuotes(OiscuHelper.replaceSpecialCharsForConsts(sCurrent)));
            bInString=false;
            StrBuf = new StringBuffer();
          }
        }
        else if(sChar == '\\')
        {
          // A doubled backslash is copied as a pair, and the index skips the second one so it is
          // not read again as an escape.
          if(sData.charAt(iLen+1) == '\\')
          {
            StrBuf.append(sChar);
            StrBuf.append(sData.charAt(iLen+1));
            iLen ++;
          }
          else if(sData.charAt(iLen+1) == '\"')
          {
            //Escape String Literal
            bQuoteEscaped = true;
            // The backslash itself is kept; the flag makes the next quote count as content. A
            // backslash before any other character is dropped.
            StrBuf.append(sChar);
          }
          
          
        }
        // Not a quote or an escape character
        else if(sChar != '\"' && sChar!='\\')
        {
          //Treat all other characters as string literal components.
          StrBuf.append(sChar);
        }
      }// if inString
      
    }

    // Every quoted item has been written in order, separated by the commas that appeared outside
    // quotes.
    sCode.append(insertCloseBrace());
    return sCode.toString();
  }
  
  public void generateVars(BufferedWriter fp)
    throws IOException
  {
    // Variables are written in the order returned by the sequencer, not in the identifier
    // manager's raw order.
    OiscsVariableDefnSequencer oVarSeq = new OiscsVariableDefnSequencer();
    OiscuUniqueVector oVariables = oVarSeq.setVariableDefnSequence(m_oComponent.getIdentifierManager().getCompVariables());

    int nVars = oVariables.size();
    OiscsVariable oVariable = null;
    Vector vecDepAssocVariables = new Vector(5, 5);
    int nDepVarAss = 0;
    StringBuffer sCode = new StringBuffer(25);
    
    m_VariablesElement = new XMLElement("VARS");
    // SIZE is the count after sequencing, and the VARS element is written even when it is zero.
    m_VariablesElement.setAttribute("SIZE",new Integer(oVariables.size()).toString());
    sCode.append(OixsXMLOps.getStartTag(m_VariablesElement));
    sCode.append(m_sNewLine);
    
    String sDerivedVars = "";
    
    for(int i = 0; i < nVars; i++) {
      oVariable = (OiscsVariable)oVariables.elementAt(i);
      
      m_VarElement = new XMLElement("VAR");
      
      m_VarElement.setAttribute("NAME",oVariable.getName());
      m_VarElement.setAttribute("DESC_ID",oVariable.getTranslatableDescriptionID());
      m_VarElement.setAttribute("TYPE",OiisDataTypes.findTypeWithID(oVariable.getType()).getName());
      // Each boolean property becomes "T" or "F".
      m_VarElement.setAttribute("EXP",oVariable.isExported()?"T":"F");
      m_VarElement.setAttribute("SEC",oVariable.isSecured()?"T":"F");
      m_VarElement.setAttribute("FORCE_TRANS",oVariable.isForceTranslate()?"T":"F");
      
      m_VarElement.setAttribute("CLONE",oVariable.isCloned()?"T":"F");
      m_VarElement.setAttribute("CALC",oVariable.isCalcMethodPresent()?"T":"F");
      m_VarElement.setAttribute("VALDN",oVariable.isValidationSpecified()?"T":"F");
      
      // An explicit ALWAYS or NEVER response type wins; otherwise GEN_RES is "F" only when the
      // variable is neither to be generated nor used by the component's silent config tool.
      if(oVariable.getResponseType() == OiscsIdentifier.ALWAYS_GENERATE ){
          m_VarElement.setAttribute("GEN_RES","T");
      }
      else if(oVariable.getResponseType() == OiscsIdentifier.NEVER_GENERATE){
    	  m_VarElement.setAttribute("GEN_RES","F");
      }
      else if(!oVariable.toGenerate() && !oVariable.isVarUsedBySilentConfigTool(m_oComponent)){
    	  m_VarElement.setAttribute("GEN_RES","F");
      }
      else{
    	  m_VarElement.setAttribute("GEN_RES","T");
      }        
      
      // Cloned variables never get DERIVED_VARS, and the attribute is left out when the list is
      // empty.
      if(!oVariable.isCloned()){
    	  sDerivedVars = getDerivedVarList(oVariable);         
    	  if(sDerivedVars != null && sDerivedVars.trim().length() != 0) 
    		  m_VarElement.setAttribute("DERIVED_VARS",sDerivedVars);
      }
      
      sCode.append(OixsXMLOps.getStartTag(m_VarElement));
      sCode.append(m_sNewLine);
      
      // Each dependee becomes an empty ASSOC_DEP element identifying the other component by name,
      // version and platform list, plus the dependee's internal name.
      Enumeration oVariableAssocs = oVariable.getDepAssocVariables();
      if(oVariableAssocs.hasMoreElements()) {
	    while (oVariableAssocs.hasMoreElements()) {
          sCode.append(tabs());        
          OiscsDependeeInfoObject oDepVariable =  (OiscsDependeeInfoObject)oVariableAssocs.nextElement();
          OiiiCompInstallID id = oDepVariable.getCompID().getID();
          
          m_AssocElement = new XMLElement("ASSOC_DEP");
          m_AssocElement.setAttribute("NAME",id.getName());
          m_AssocElement.setAttribute("VERSION",id.getVersion().getVerString());
          m_AssocElement.setAttribute("PLATS",getPlatformString(id));
          m_AssocElement.setAttribute("ASSOC",oDepVariable.getInternalName());
          
          sCode.append(OixsXMLOps.getStartTag(m_AssocElement));
          sCode.append(m_sNewLine);
          sCode.append(OixsXMLOps.getEndTag(m_AssocElement));
          sCode.append(m_sNewLine);
	    }
      }

      sCode.append(OixsXMLOps.getEndTag(m_VarElement));
      sCode.append(m_sNewLine);
    }
    
    sCode.append(OixsXMLOps.getEndTag(m_VariablesElement));
    sCode.append(m_sNewLine);
    
    // The whole VARS section is written in one call after every variable has been built.
    fp.write(sCode.toString());
    
  }
  
  
  /**
   * Returns a comma-separated list of the other variables that reference this one: if B and C both
   * list A, it returns "B,C", in the identifier manager's order. Names are compared ignoring case,
   * and an empty string means none.
   */
  public String getDerivedVarList(OiscsVariable var){
    OiscuUniqueVector oVariables = m_oComponent.getIdentifierManager().getCompVariables();
    OiscsVariable oVar;
    OiscuUniqueVector refVars;
    OiscsVariable refVar;
    String sDerived_list = "";
    for(int i=0; i < oVariables.size(); i++) {
        oVar = (OiscsVariable)oVariables.elementAt(i);
        // A variable that references itself is not listed as derived from itself.
        if (oVar.getName().equalsIgnoreCase(var.getName())) continue;
            refVars = oVar.getReferencedVariablesList();
            for(int j=0; j < refVars.size(); j++) {
                refVar = (OiscsVariable)refVars.elementAt(j);
                if(refVar.getName().equalsIgnoreCase(var.getName())){
                   sDerived_list += ","+oVar.getName();
                   // Stops after the first match, so each referencing variable is listed at most
                   // once.
                   break;
                }
            }
    }
    if (sDerived_list != null && sDerived_list.trim().length() != 0)
        sDerived_list = sDerived_list.substring(1);
    return sDerived_list;   
  }
  
  
  /**
   * Joins each platform's toString inside braces, so two platforms p1 and p2 give "{p1,p2}", and
   * an empty vector gives "{}".
   */
  String getPlatformString(OiiiCompInstallID id) {
    StringBuffer sbPlats = new StringBuffer();
    Vector vPlats = id.getPlatforms();
    int nPlats = vPlats.size();
    sbPlats.append("{");
    for(int i = 0; i < nPlats; i++) {
      if(i != 0) sbPlats.append(",");
      sbPlats.append(vPlats.elementAt(i).toString());
    }
    sbPlats.append("}");
    return sbPlats.toString();
  }
  
  String padWithXMLQuotes(String s) {
    int index =0;
    int from =0;
    // Every double quote in s is replaced. The result has no '"' left, so the loop ends even
    // though the search start never moves. For example, a"b becomes &quot;a&quot;b&quot;.
    while ((index = s.indexOf('\"',from)) != -1){
      if (index == 0)
        s = new StringBuffer().append(s_quot).append(s.substring(index+1)).toString();
      else
        s = new StringBuffer().append(s.substring(0,index)).append(s_quot).append(s.substring(index+1)).toString();
    }
    // The escaped text is wrapped in &quot; on both sides, so x becomes &quot;x&quot;.
    return new StringBuffer().append(s_quot).append(s).append(s_quot).toString();
  }
  
  /**
   * Replaces every occurrence of one character with a string; for a quote, only the two-character
   * backslash-quote sequence is replaced.
   */
  private String replaceSplChar(String s, char c_toReplace, String s_replaceStr){
    int index=0;
    int from=0;
    if (c_toReplace == '\"') {
       while ((index = s.indexOf("\\\"",from)) != -1){
         if (index == 0)
           s = new StringBuffer().append(s_replaceStr).append(s.substring(index+2)).toString();
         else
           s = new StringBuffer().append(s.substring(0,index)).append(s_replaceStr).append(s.substring(index+2)).toString();
         // The search resumes inside the new text, which works because "&quot;" contains no
         // backslash-quote.
         from = index+2;
       }
    }
    else{ 
       while ((index = s.indexOf(c_toReplace,from)) != -1){
         if (index == 0)
           s = new StringBuffer().append(s_replaceStr).append(s.substring(index+1)).toString();
         else
           s = new StringBuffer().append(s.substring(0,index)).append(s_replaceStr).append(s.substring(index+1)).toString();
         // After "a&b&c" is turned into "a&amp;b&c", the search resumes right after the replaced
         // '&', finds no '&' inside "amp;", and ends with "a&amp;b&amp;c".
         from = index+1;
       }
    }
    return s;
  }
  
  private String replaceAllSplChars(String s){
    // Ampersands must be escaped first. Otherwise the '&' inside the entities added by the later
    // passes would be escaped again, turning "a<b" into "a&amp;lt;b" instead of "a&lt;b".
    s = replaceSplChar(s, '&', s_amp);
    s = replaceSplChar(s, '<', s_lt);
    s = replaceSplChar(s, '>', s_gt);

    // Apostrophes become &apos;.
    s = replaceSplChar(s, '\'',s_apos);

    // Only a backslash-quote pair becomes &quot;, so "a\"b" gives "a&quot;b". A bare quote with no
    // backslash is left as it is.
    s = replaceSplChar(s, '\"',s_quot);
    return s;
  }
}
