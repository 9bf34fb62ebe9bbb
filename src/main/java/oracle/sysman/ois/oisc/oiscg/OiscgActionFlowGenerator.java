/*
 * Generates Java source and make-dependency XML for a component's install flows: a CompActions
 * class, one class per phase whose flow has non-comment blocks, and a makedepsN.xml per phase
 * listing make targets. generateScripts drives it, calling initPhaseValues for phases 1 to 3 to
 * point shared fields at the current phase, and skipping the link phase unless the component is in
 * the Unix group. While walking a flow, getStateChangeMethodCode writes the call sequence and
 * queues each called doAction and doCode method in m_sActionCode and m_sCalculationCode.
 * flushDataToFile writes those buffers after the main text and empties them.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * Extends OiscgGenerator, from which it takes m_oStager, m_sGeneratorType and the text helpers
 * tabs, insertOpenBrace, insertCloseBrace, getCopyrightNotice, getPackageName and the constant and
 * variable declaration and initialization builders.
 */
class OiscgActionFlowGenerator extends OiscgGenerator   
{
	
    private OiscsInstallComponent m_oComponent;
    private String m_sLocation;
    /**
     * Writer for whichever .java file is being generated; it is reassigned per file and closed
     * again in the finally block of generateScripts.
     */
    private BufferedWriter m_bwHandle;
	/**
	 * Shared expression generator built on each generateScripts call with tab counter 2; it serves
	 * conditions, action arguments and exception messages, while doCode bodies get their own
	 * generator at depth 3.
	 */
	private OiscgExpCalcGenerator m_expCalcGen;
	/**
	 * In phase files both buffers are written after stateChangeActions and before the class's
	 * closing brace; flushDataToFile empties them so methods from one phase never appear in the
	 * next phase's file.
	 */
	private StringBuffer m_sActionCode;     // Contains DoAction Methods Code
	private StringBuffer m_sCalculationCode; // Contains Calc Methods Code
	
	/**
	 * Phase numbers used as loop bounds in generateScripts and embedded in generated method and
	 * makedeps file names; the loops rely on them being 1, 2 and 3 in that order.
	 */
	private static final int INSTALL_PHASEI = 1;
	private static final int LINK_PHASE  = 2;
	private static final int INSTALL_PHASEII = 3;
    private int m_nPhase = 1;
    private String m_sClassName = "";
    private String m_sStateChangeMethod = "";
    /**
     * Flow of the current phase, set by initPhaseValues and read by most generator methods, so it
     * is only meaningful after initPhaseValues has run.
     */
    OiscuFlow m_oActionFlow = null;
    /**
     * Path of the current phase's makedeps XML; genMakeDepsXML writes to this field rather than to
     * its location argument, so the field must be set before the call.
     */
    private String m_sMakeDepsLoc="";
    private BufferedWriter m_bMakeDepsHandle=null;
	
	/**
	 * Only stores the stager; generateScripts sets up all other state on each call.
	 */
	public OiscgActionFlowGenerator(OiscgStager oStager)
	{
		m_oStager = oStager;
	}
	
	
	/**
	 * Returns the paths written, CompActions.java first; e.g. a non-Unix component with blocks and
	 * a registerForMake action only in phase 1 yields CompActions.java, makedeps1.xml and
	 * CompInstallPhase1.java, in that order. Any IOException from opening or writing a file
	 * propagates.
	 */
	public Vector generateScripts(OiscsInstallComponent oComponent, String sLocation)
		throws java.io.IOException, OiscuTextException
	{
		m_oComponent = oComponent;

		OiscuTimeLogger.getTimeLogger().logTime (m_oComponent, OiscuTimeLogger.STAGE_COMP_ACTIONS, OiscuTimeLogger.START);

		// Built per call so expressions are generated against this component and stager.
		m_expCalcGen = new OiscgExpCalcGenerator ( m_oComponent, m_oStager );
		m_expCalcGen.setTabCntr(2);	

		m_sLocation = new String(sLocation);
		
		boolean bIsUnixComponent = false;
		m_sActionCode = new StringBuffer ( );
		m_sCalculationCode = new StringBuffer ( "" );
		
		// Generate CompActions.java (Phase Independent)
		bIsUnixComponent = m_oComponent.isUnixGroup();
		// m_sLocation now holds the CompActions.java path, while sLocation keeps the output
		// directory for the phase files built later.
		m_sLocation = new StringBuffer ().append (m_sLocation).append(File.separator).append("CompActions.java").toString();
		
		Vector vGeneratedFileList = new Vector();
		vGeneratedFileList.addElement(m_sLocation);
		try
		{
			m_bwHandle = new BufferedWriter(new OutputStreamWriter (new FileOutputStream (m_sLocation)));
			StringBuffer sActionCode = new StringBuffer ( "" );
		    sActionCode.append (getCopyrightNotice());
		    sActionCode.append (getPackageName(m_oComponent));
		    sActionCode.append ("\n\n");
		    sActionCode.append (getImports());
		    sActionCode.append (tabs());
		    sActionCode.append ("public class "+"CompActions"+" extends "+"OiisCompActions \n");
		    sActionCode.append (insertOpenBrace());
		    sActionCode.append (getDataMembers());
		    sActionCode.append (getConstructor());
			// Adds one state-change method per phase with a non-empty flow; the link phase is
			// included only for Unix-group components, matching the filter the second loop uses
			// for the phase files.
			for (int i = INSTALL_PHASEI; i <= INSTALL_PHASEII; i++)
	        {	        
	        	initPhaseValues(i);
				if ((i != LINK_PHASE || bIsUnixComponent) && m_oActionFlow.size()!=0)
					sActionCode.append (getActionsStateChangeMethodCode (i));
	        }
	      	// Emits the public doAction pass-through that generated phase classes call through
	      	// m_oCompActions.
	      	sActionCode.append (getDoActionPublicAccessMethods());
	      	sActionCode.append (insertCloseBrace());
	      	flushDataToFile(sActionCode,m_bwHandle);
			m_bwHandle.close();
			sActionCode = null;
		}
		catch(java.io.IOException e)
		{
			throw e;
		}		
		OiscuTimeLogger.getTimeLogger().logTime (m_oComponent, OiscuTimeLogger.STAGE_COMP_ACTIONS, OiscuTimeLogger.STOP);
		
	
		try
		{
			// Second pass: for each phase, reload the phase values, write makedepsN.xml, and write
			// the phase class when the flow has non-comment blocks.
			for (int i = INSTALL_PHASEI; i <= INSTALL_PHASEII; i++)
			{
				logTime (i, OiscuTimeLogger.START);
				StringBuffer sActionCode = new StringBuffer ("");
				initPhaseValues(i);
				
				if (i != LINK_PHASE || bIsUnixComponent) // Filter Linkphase for non-unix components
				{
				        // The file name carries the phase number, e.g. makedeps3.xml for install
				        // phase II.
				        m_sMakeDepsLoc =  new StringBuffer()
									.append(sLocation)
									.append(File.separator)
									.append("makedeps")
									.append(i)
									.append(".xml")
									.toString();

				int no = genMakeDepsXML(m_oActionFlow,m_sMakeDepsLoc);
				// The path is listed only when at least one make element was written; the contains
				// check keeps it from being listed twice.
				if ((no>0) && (!vGeneratedFileList.contains(m_sMakeDepsLoc)))
					vGeneratedFileList.addElement(m_sMakeDepsLoc);
					
				// Same test that made getActionsStateChangeMethodCode instantiate this class from
				// CompActions, so every class referenced there gets a file here.
				if (isFlowPresent(m_oActionFlow))
				{
					m_sLocation = new StringBuffer ()
							.append (sLocation)
							.append(File.separator)
							.append (m_sClassName)
							.append(".java")
							.toString();
							
					vGeneratedFileList.addElement(m_sLocation);
							
					m_bwHandle = new BufferedWriter(new OutputStreamWriter (new FileOutputStream (m_sLocation)));
						
					    sActionCode.append (getCopyrightNotice());
					    sActionCode.append (getPackageName(m_oComponent));
					    sActionCode.append ("\n\n");
					    sActionCode.append (getPhaseImports());
					    sActionCode.append (tabs());
					    sActionCode.append ("public class ");
					    sActionCode.append (m_sClassName);
					    sActionCode.append ("\n");
					    sActionCode.append (insertOpenBrace());
					    sActionCode.append (getPhaseDataMembers());
					    sActionCode.append (getPhaseConstructor());
						sActionCode.append (getConstantInitialization (m_oComponent));
					 	sActionCode.append (getVariableInitialization (m_oComponent));
					 	flushDataToFile(sActionCode,m_bwHandle);// Flush the current set of propcalc and constinit methods
				    	sActionCode = new StringBuffer ("");
					    
					    // Walking the flow fills m_sActionCode and m_sCalculationCode, so the
					    // flush that follows writes stateChangeActions and then every doAction and
					    // doCode method it calls.
					    sActionCode.append (getStateChangeMethodCode (i));
					    flushDataToFile(sActionCode,m_bwHandle);// Flush the current set of statechange and doAction methods.
					    sActionCode = new StringBuffer ("");
					    sActionCode.append (insertCloseBrace());
					    
						// The closing brace is written directly rather than flushed, since the
						// helper buffers were just emptied.
						m_bwHandle.write (sActionCode.toString(), 0, sActionCode.length());
						m_bwHandle.close();
						sActionCode = null;
				}
				logTime (i, OiscuTimeLogger.STOP);
			}
		} //for-loop
	}
	catch(java.io.IOException e)
	{
		throw e;
	}
	finally
	{
		// Closes the last writer even when a write failed partway; closing an already closed
		// BufferedWriter has no effect.
		if(m_bwHandle != null)
		{
			try{
				m_bwHandle.close();
				}
			catch(java.io.IOException e)
				{
					throw e;
				}
		}
		}
		return vGeneratedFileList;
	}
	
	/**
	 * Maps a phase number to its time-logger stage; any other number logs nothing.
	 */
	private void logTime (int nPhase, int iLogType) 
	{
		
		switch ( nPhase )
		{
			case INSTALL_PHASEI: 
				OiscuTimeLogger.getTimeLogger().logTime (m_oComponent, OiscuTimeLogger.STAGE_IP1, iLogType);
				break;
			case LINK_PHASE: 
				OiscuTimeLogger.getTimeLogger().logTime (m_oComponent, OiscuTimeLogger.STAGE_LKP, iLogType);
				break;
			case INSTALL_PHASEII: 
				OiscuTimeLogger.getTimeLogger().logTime (m_oComponent, OiscuTimeLogger.STAGE_IP2, iLogType);
				break;
		}
	}
	
	/**
	 * Must run before any method that reads m_oActionFlow, m_sClassName or m_sStateChangeMethod,
	 * since they take the phase from these fields; an unknown phase number only updates m_nPhase
	 * and leaves the rest from the previous phase.
	 */
	private void initPhaseValues (int nPhase)
	{
	
	
		m_nPhase = nPhase;
        switch (m_nPhase)
        {
        case INSTALL_PHASEI:
        	m_sClassName = "CompInstallPhase1";
        	m_sStateChangeMethod = "stateChangeActions";
        	m_oActionFlow = m_oComponent.getFlowManager().getInstallPhaseI();
			m_sGeneratorType = "INSTPHASE1";
        	break;
        case LINK_PHASE:
        	m_sClassName = "CompLinkPhase";
        	m_sStateChangeMethod = "stateChangePhaseLinkActions";
        	m_oActionFlow = m_oComponent.getFlowManager().getLinkPhase();
			m_sGeneratorType = "LINKPHASE";
       		break;
        case INSTALL_PHASEII:
        	m_sClassName = "CompInstallPhase2";
        	m_sStateChangeMethod = "stateChangePhase2Actions";
        	m_oActionFlow = m_oComponent.getFlowManager().getInstallPhaseII();
			m_sGeneratorType = "INSTPHASE2";
        	break;
        }
	}
	
	/**
	 * Writes the given text, then the queued doAction methods, then the queued doCode methods, and
	 * replaces both queues with empty buffers; the caller's buffer is not cleared, which is why
	 * generateScripts allocates a new one after each flush.
	 */
	private void flushDataToFile(StringBuffer sActionCode,BufferedWriter bwHandle)
		throws java.io.IOException
	{
		bwHandle.write(sActionCode.toString(), 0, sActionCode.length());
		bwHandle.write( m_sActionCode.toString(), 0, m_sActionCode.length() );
		bwHandle.write( m_sCalculationCode.toString(), 0, m_sCalculationCode.length() );
		
	 	// Flush the current set of do-action & calc methods
	 	
	 	m_sActionCode = new StringBuffer ( "" );
	 	m_sCalculationCode = new StringBuffer ( "" );	
	}
	
	/**
	 * Sole field of CompActions; the generated state-change methods fill it on first use.
	 */
	private String getDataMembers()
	{
		StringBuffer sActionCode = new StringBuffer ("");
		sActionCode.append (tabs());
		sActionCode.append ( "private OiisCompContext m_oCompContext;\n\n" );		
		return sActionCode.toString();
	}
	
	/**
	 * In the phase class, m_oCompActions is the target of every generated doAction call, libID is
	 * reassigned before each of them, and logger serves the entering and exiting calls in doCode
	 * methods.
	 */
	private String getPhaseDataMembers()
	{
		StringBuffer sActionCode = new StringBuffer ("");
		sActionCode.append (tabs());
		sActionCode.append ( "private OiisCompContext m_oCompContext;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "private CompActions m_oCompActions;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "private OiiiLibraryID libID = null;\n" );
		

        // logger

		sActionCode.append (tabs());
		sActionCode.append ( "private Logger logger;\n" );

		sActionCode.append (getConstantDeclaration (m_oComponent));
		
		sActionCode.append (getVariableDeclaration (m_oComponent));
		
		return sActionCode.toString();
	}
	
	
	private String getImports()
	{
		StringBuffer sActionCode = new StringBuffer ("");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisCompActions ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisCompContext ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiif.oiifb.OiifbCancelException ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilActionException ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisVarSettingException ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiii.OiiiLibraryID ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilExceptionHandler ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import java.util.Vector ;\n");
		sActionCode.append (tabs());
		sActionCode.append ( "import java.lang.String ;\n");
		sActionCode.append ("\n");
		return sActionCode.toString();
	}
	

	/**
	 * Covers the types used by phase class bodies, such as the exception handler classes from
	 * getExceptionHandlingCode and OiilActionInputElement from generateActionCode.
	 */
	private String getPhaseImports()
	{
		StringBuffer sActionCode = new StringBuffer ("");
		sActionCode.append (tabs());
		sActionCode.append ( "import java.util.Vector ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import java.io.IOException ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiif.oiifb.OiifbCancelException ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiii.OiiiLibraryID ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiii.OiiiVersion ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilActionException ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilExceptionContinue ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilExceptionDlg ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilExceptionFailure ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilExceptionHandler ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisCompActions ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisCompContext ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisVariable ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisCompConstants ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisGenericConstant ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisPlatformSpecificConstant ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisConstantException ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiis.OiisVarSettingException ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiil.OiilActionInputElement ;\n" );
		sActionCode.append (tabs());
		sActionCode.append ( "import oracle.sysman.oii.oiix.OiixFunctionOps;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import oracle.sysman.oii.oiio.oiiol.OiiolLogger ;\n" );
		sActionCode.append (tabs());		
		sActionCode.append ( "import java.util.logging.Logger ;\n" );
		sActionCode.append ("\n");
		return sActionCode.toString();
	}
	
	
	/**
	 * Builds the braced body of a doCode method: stores methodName for logging, logs entry,
	 * inlines the code generated from the calculation's flow with a fresh generator at tab depth
	 * 3, and logs exit. It reads only m_oComponent and m_oStager, not the current phase.
	 */
	public String getCalculations(OiscfCalculation oCalculation, String methodName)
	{
		StringBuffer sCode = new StringBuffer("\n");
        sCode.append(insertOpenBrace());
        sCode.append("\r\n");
        sCode.append(tabs());
        sCode.append(new StringBuffer().append("String sMethodName = \"").append(methodName).append("\";").toString());
        sCode.append("\r\n");
        sCode.append(tabs());
        sCode.append("logger.entering(this.getClass().getName(),sMethodName);");
        sCode.append("\r\n");

		OiscgExpCalcGenerator expGen = new OiscgExpCalcGenerator(m_oComponent, m_oStager);
		expGen.setTabCntr(3);
		sCode.append(tabs());
		sCode.append(expGen.generateFlowCode(oCalculation.getFlow()));
		sCode.append("\r\n");

		sCode.append(tabs());
		sCode.append("logger.exiting(this.getClass().getName(),sMethodName);");
		sCode.append("\r\n");

		sCode.append(insertCloseBrace());
		sCode.append("\n");
		return sCode.toString();
	}


	/**
	 * The (OiisCompContext, CompActions) signature must match the "new ClassName(m_oCompContext,
	 * this)" call emitted by getActionsStateChangeMethodCode; the logger is created before
	 * initVariables and initConstants run.
	 */
	private String getPhaseConstructor()
	{
		StringBuffer sCode = new StringBuffer ("");
		sCode.append (tabs());
		sCode.append ("public "+m_sClassName);
		sCode.append (" (OiisCompContext oCompContext, CompActions oCompActions) \n");
		sCode.append (insertOpenBrace());
	   	sCode.append (tabs());
	   	sCode.append ("m_oCompContext = oCompContext;\n");
	   	sCode.append (tabs());
	   	sCode.append ("m_oCompActions = oCompActions;\n");
	   	
        // logger
	   	sCode.append (tabs());
	   	sCode.append ("logger = OiiolLogger.getOiiolLogger(\"OUI\", null);\n"); 
	   	   
	   	sCode.append (tabs());
	   	sCode.append ("initVariables ( );\n");
	   	sCode.append (tabs());
	   	sCode.append ("initConstants ( );\n");
	   	sCode.append (insertCloseBrace());
	   	sCode.append ("\n");
	   	return sCode.toString();
	}
	
	private String getConstructor()
	{
		StringBuffer sCode = new StringBuffer ("");
		sCode.append (tabs());
		sCode.append ("public CompActions ()\n");
		sCode.append (insertOpenBrace());
		sCode.append (insertCloseBrace());
		sCode.append ("\n");
		return sCode.toString();
	}
	
	
	/**
	 * Phase classes call m_oCompActions.doAction with these seven arguments in this order, so the
	 * parameter list must stay in step with the call built at the end of generateActionCode; the
	 * body only forwards to the inherited OiisCompActions.doAction.
	 */
	private String getDoActionPublicAccessMethods()
	{
		StringBuffer sActionCode = new StringBuffer ("\n");
		sActionCode.append (tabs());
		sActionCode.append ("public void doAction(OiiiLibraryID ");
        sActionCode.append ("ois_generated_lid, ");
		sActionCode.append ("String ");
        sActionCode.append ("ois_generated_actionName, ");
        sActionCode.append ("Vector ");
        sActionCode.append ("ois_generated_inputs, ");
        sActionCode.append ("OiilExceptionHandler[] ");
        sActionCode.append ("ois_generated_actionExcHandlerArr, ");
        sActionCode.append ("boolean ");
        sActionCode.append ("ois_generated_installFlag, ");
        sActionCode.append ("boolean ");
        sActionCode.append ("ois_generated_deinstallFlag, ");
        sActionCode.append ("boolean ");
        sActionCode.append ("ois_generated_cloneFlag)");
        sActionCode.append (" \n");
        
        sActionCode.append (tabs());
        sActionCode.append ("throws OiifbCancelException, OiilActionException ");
        sActionCode.append ("\n");
        sActionCode.append (insertOpenBrace());
        sActionCode.append (tabs());
        sActionCode.append ("super.doAction(");
        sActionCode.append ("ois_generated_lid, ");
        sActionCode.append ("ois_generated_actionName, ");
        sActionCode.append ("ois_generated_inputs, ");
        sActionCode.append ("ois_generated_actionExcHandlerArr, ");
        sActionCode.append ("ois_generated_installFlag, ");
        sActionCode.append ("ois_generated_deinstallFlag, ");
        sActionCode.append ("ois_generated_cloneFlag);\n");
        sActionCode.append (insertCloseBrace());
        sActionCode.append ("\n");
        return sActionCode.toString();
	}

	
	
	/**
	 * Builds a CompActions method named for the phase, e.g. stateChangePhase2Actions for phase 3.
	 * When the flow has non-comment blocks it fetches the component context on first use, creates
	 * the phase class with itself as callback and runs that class's stateChangeActions; a flow of
	 * only comment blocks gets a method holding a placeholder comment.
	 */
	private String getActionsStateChangeMethodCode ( int phase )
	{

		StringBuffer sActionCode = new StringBuffer ("\n");
		
		sActionCode.append (tabs());
		sActionCode.append ("public void ");
		sActionCode.append (m_sStateChangeMethod);
		sActionCode.append (" () throws OiifbCancelException, OiilActionException, OiisVarSettingException");
         
        sActionCode.append ("\n");
        
		sActionCode.append (insertOpenBrace());

		if(isFlowPresent(m_oActionFlow))
		{
			sActionCode.append (tabs());
			// The context is cached in m_oCompContext so later phase methods reuse it.
			sActionCode.append ("if(m_oCompContext == null)" + "\n");
			sActionCode.append (new StringBuffer().append(insertOpenBrace()).append("\n").toString());
			sActionCode.append (tabs());
			sActionCode.append (tabs());
			sActionCode.append ("m_oCompContext = m_myCompInstall.getContext ();\n");
			sActionCode.append (new StringBuffer().append(insertCloseBrace()).append("\n").toString());
			sActionCode.append (tabs());
			sActionCode.append (m_sClassName);
			sActionCode.append (" ois_generated_oCIP = new ");
			sActionCode.append (m_sClassName);
			sActionCode.append (" (m_oCompContext, this);\n");
			sActionCode.append (tabs());
			sActionCode.append ("ois_generated_oCIP.stateChangeActions (); " + "\n");
		}
		else
			sActionCode.append(new StringBuffer().append(tabs()).append("//No items present in this block\n").toString());
		
    	sActionCode.append (insertCloseBrace());
    	sActionCode.append ("\n");
    	return sActionCode.toString();
	}


	/**
	 * Turns the flow into the body of stateChangeActions by visiting its blocks in iterator order:
	 * type 0 (condition) opens an if or while, type 3 (else) may close and reopen, type 4 closes a
	 * brace, and types 5 and 1 become calls to doCode and doAction methods queued in the shared
	 * buffers. Braces balance only if the flow's blocks nest consistently.
	 */
	private String getStateChangeMethodCode (int phase)
	{

		StringBuffer sActionCode = new StringBuffer ("\n");

		sActionCode.append (tabs());
		sActionCode.append ("public void stateChangeActions( ) throws OiifbCancelException, OiilActionException, OiisVarSettingException");

           
        sActionCode.append ("\n");
         
     	sActionCode.append (insertOpenBrace());
		OiscuIterator oActionIterator = new OiscuIterator (m_oActionFlow);
		OiscfIBlock oBlock = oActionIterator.getFirstBlock();
		 	
		while (oBlock != null)
		{
			if (oBlock.getBlockType() == 0)
			{
				OiscfConditionWrapper oConditionBlock = (OiscfConditionWrapper)oBlock;

                String preCode = new String ("\n");
				preCode = "\n";

				String expCode;
				Vector vExp = new Vector();

				// generateExpression returns any code that must run before the test and stores the
				// test expression itself as the first element of vExp.
				preCode = m_expCalcGen.generateExpression(oConditionBlock.getCondition(), vExp);
				expCode = (String) vExp.elementAt(0);
				
				sActionCode.append (preCode);
				sActionCode.append (tabs());

				// A loop condition becomes while, any other becomes if; the brace opened after it
				// is closed by a later type 4 block or by a non-loop else.
				if(oConditionBlock.isLoopBlock())
					sActionCode.append(new StringBuffer().append("while(").append(expCode).append(")\n").toString());
				else sActionCode.append(new StringBuffer().append("if(").append(expCode).append(")\n").toString());


 				sActionCode.append (insertOpenBrace());
			}
			else if (oBlock.getBlockType() == 3)
			{
				OiscuElseBlock oElseBlock = (OiscuElseBlock)oBlock;
				// An else on a loop block emits nothing, so the while body stays open until the
				// closing block; for an if it closes the then-branch and opens the else-branch.
				if(!oElseBlock.isLoopBlock())
				{
					sActionCode.append (insertCloseBrace());
					sActionCode.append (tabs());
					sActionCode.append ("else\n");
 					sActionCode.append (insertOpenBrace());
 				}
			}
			else if (oBlock.getBlockType() == 4)
	 		{
	 			sActionCode.append (insertCloseBrace());
	 			sActionCode.append("\n");
	 		}
			else if (oBlock.getBlockType() == 5)
			{
			
				sActionCode.append (tabs());
				// Emits the call, e.g. doCodeP1Block12(); for calculation ID 12 in phase 1, and
				// queues the method itself in m_sCalculationCode.
				sActionCode.append(getDoCodeMethodName((OiscfCalculation)oBlock, phase, true));
				sActionCode.append(";\n");
				generateDoCode((OiscfCalculation)oBlock,phase);
			}
			else if (oBlock.getBlockType() == 1)
			{
				OiscfActionWrapper oActionBlock = (OiscfActionWrapper)oBlock; 

				sActionCode.append("\n");
				sActionCode.append(tabs());
				// Emits the call, e.g. doActionP3foo7(); for action foo with ID 7 in phase 3; the
				// method body itself goes into m_sActionCode.
				sActionCode.append(getDoActionMethodName(oActionBlock, phase));
				sActionCode.append(";\n");
				generateDoActionCode(oActionBlock, sActionCode, phase);
			}
			oBlock = oActionIterator.getNextBlock();
		}
		sActionCode.append (insertCloseBrace());
	

		return sActionCode.toString();
	}
	

	/**
	 * Appends the run-time statements for one action: a Vector of target platforms, a Vector of
	 * OiilActionInputElement arguments, an exception handler array, a libID assignment and the
	 * m_oCompActions.doAction call, then returns the same buffer it was given.
	 */
	public StringBuffer generateActionCode(OiscfActionWrapper oActionBlock,StringBuffer sActionCode)
	{
		sActionCode.append ("\n");

		String sActionName  = oActionBlock.getActionName();
        OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
        OiiiLibraryID lid = oActionBlock.getLibraryID();
        // Replaces the block's library ID with the one the catalog reports as available; its name,
        // versions and platforms are used below.
        lid = oCatalog.getAvailableLibrary(lid, 0);
        
        // Both generated Vector names are suffixed with OiscsInstallComponent.getRunningCount().
        String platArrayName = new StringBuffer().append("ois_generated_platforms").append(OiscsInstallComponent.getRunningCount()).toString();
		Vector vPlatforms = lid.getPlatforms();
        int[] iaStagePlats = m_oStager.getPlatsToStage();
        // Keeps only platforms both supported by the library and being staged, intersecting
        // BitSets; if the library lists three platforms and two of them are staged, the generated
        // Vector gets two Integer elements.
        BitSet bsLid = OiscsPlatform.getBitSetFromPlatformsVector(vPlatforms);
 		BitSet bsStagePlats = OiscsPlatform.getBitSetFromPlatformsIntArray(iaStagePlats);
        bsLid.and(bsStagePlats);
		vPlatforms = (OiscsPlatform.getPlatformsVectorFromBitSet(bsLid)).toVector();
		bsLid = null;
		bsStagePlats = null;
		iaStagePlats = null;
 		int iPlatformsize = vPlatforms.size();
        // With no platform in common nothing is emitted for this action, so its doAction method
        // body is empty and no doAction call is made.
        if(iPlatformsize == 0)
            return sActionCode;
	        

		sActionCode.append (tabs());
		sActionCode.append ("Vector ");
		sActionCode.append (platArrayName);
		sActionCode.append(new StringBuffer().append(" = new Vector(").append(iPlatformsize).append(");\n").toString());
		for (int i = 0; i < iPlatformsize; i++)
		{
			sActionCode.append (tabs());
			sActionCode.append (platArrayName);
			sActionCode.append (".addElement(new Integer(");
			sActionCode.append (vPlatforms.elementAt(i));
			sActionCode.append ("));\n");
		}
		sActionCode.append ("\n");

		String argArrayName = new StringBuffer().append("ois_generated_arguments").append(OiscsInstallComponent.getRunningCount()).toString();
		
		//Generating Arguments array
		sActionCode.append (tabs());
		sActionCode.append ("Vector ");
		sActionCode.append (argArrayName);
		// The Vector's initial capacity counts every argument, including any that matches none of
		// the three cases below and so adds no element.
		OiscuUniqueVector uvArguments = oActionBlock.getArguments(true);
		int iSize = uvArguments.size();
        sActionCode.append(new StringBuffer().append(" = new Vector(").append(iSize).append(");\n").toString());
		
		for(int i = 0 ; i < iSize ; i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue) uvArguments.elementAt(i);

            // Implicit arguments pass only their internal name.
            if(opv.isImplicit())
            {
                sActionCode.append (tabs());
                sActionCode.append (argArrayName);
                sActionCode.append (".addElement(new OiilActionInputElement(\"");
                sActionCode.append (opv.getInternalName());
                sActionCode.append ("\"));\n");
            }
            else if(opv.isOptional() && opv.getValue() instanceof OiscfObject)
            {
                sActionCode.append (tabs());
                sActionCode.append (argArrayName);
                sActionCode.append (".addElement(new OiilActionInputElement");
                sActionCode.append ("(\""); //begin constructor
                sActionCode.append (opv.getInternalName());
                sActionCode.append ("\","); //1st arg of constructor
                sActionCode.append ("null");
                sActionCode.append ("));\n");//end constructor
            }
	        else if(opv.getType() == OiscfPropertyValue.EXPRESSION)
	        {
	            // generateExpressionObject returns preparatory code, appended first, and stores
	            // the expression text to pass as the first element of sexprn.
	            OiscuExpression exp  = (OiscuExpression)opv.getValue();
	            // bSecure is emitted as a literal true or false and also picks which log value is
	            // computed.
	            boolean bSecure = (OiscuHelper.containsSecuredVariables(exp, m_oComponent));
	
				Vector sexprn = new Vector(1);
		 		Vector vRets = new Vector();
		 		boolean bCopyGroup = false;
				// copyGroup and copyDllGroup use the two-argument generateExpressionObject, so
				// vRets stays empty and their log value stays null unless bSecure.
				if ( opv.getInternalName().equalsIgnoreCase("copyGroup") || opv.getInternalName().equalsIgnoreCase("copyDllGroup") )
				{ 
		 			bCopyGroup = true;
		 			sActionCode.append(m_expCalcGen.generateExpressionObject (exp, sexprn));
				}
				else
				{
		 			sActionCode.append(m_expCalcGen.generateExpressionObject (exp, sexprn, true, vRets));
				}
	            
				String sTemp = (String)sexprn.elementAt(0);          
	
	            sActionCode.append (tabs());
	            sActionCode.append (argArrayName);
	            sActionCode.append (".addElement(new OiilActionInputElement");
	            sActionCode.append ("(\""); //begin constructor
	            sActionCode.append (opv.getInternalName());
	            sActionCode.append ("\","); //1st arg of constructor
	            sActionCode.append (sTemp);
	            //add security flag
	            sActionCode.append (new StringBuffer().append(",").append(bSecure).toString());

                // add the log value
                 String sLog=null;

                 if ( ! bCopyGroup && !bSecure )
		 	  sLog = OiscgExpCalcGenerator.getLogValue(vRets,opv.getValueType());
                 else if ( bSecure )
                     sLog = OiscgExpCalcGenerator.getLogValue(exp,m_oComponent);

                 // When sLog is null, StringBuffer.append writes the text null, so the generated
                 // constructor receives a null log value.
                 sActionCode.append (new StringBuffer().append(",").append(sLog).toString());

	            sActionCode.append ("));\n");//end constructor
	        }
		}
       
	
		// The handler array name embeds the action's ID, e.g. ois_generated_Action7ExceptionList
		// for ID 7.
		String sExcepHndlrArr = new StringBuffer().append("ois_generated_Action").append(oActionBlock.getID()).append("ExceptionList").toString(); 
		sActionCode.append(getExceptionHandlingCode(oActionBlock, sExcepHndlrArr));
        String sInstallOption;
		// The three execution flags are written as literal true or false and passed as the last
		// three doAction arguments, in install, deinstall, clone order.
		if(oActionBlock.getInstallExecuteOption())
        sInstallOption = "true";
        else
            sInstallOption = "false";

        String sDeinstallOption;
        if (oActionBlock.getDeinstallExecuteOption())
        	sDeinstallOption = "true";
        else
            sDeinstallOption = "false";

        String sCloneOption;
        if (oActionBlock.getCloneExecuteOption())
        	sCloneOption = "true";
        else
            sCloneOption = "false";

		sActionCode.append (tabs());
		// libID carries the resolved library's name, its version, the filtered platform Vector and
		// its replace version.
		sActionCode.append ("libID = new OiiiLibraryID(\"");
		sActionCode.append (lid.getName());
		sActionCode.append("\",");
		sActionCode.append("new OiiiVersion(\"");
		sActionCode.append (lid.getVersion().toString());
		sActionCode.append("\"),");
		sActionCode.append(platArrayName);
		sActionCode.append(",new OiiiVersion(\"");
		sActionCode.append (lid.getReplaceVersion().toString());
		sActionCode.append("\"));\n");

		sActionCode.append(tabs());
		sActionCode.append("m_oCompActions.doAction(libID, \"");
		sActionCode.append(sActionName);
		sActionCode.append("\",");
		sActionCode.append(argArrayName);
		sActionCode.append(", ");
		sActionCode.append(sExcepHndlrArr);
        sActionCode.append(",");
        sActionCode.append(sInstallOption);
        sActionCode.append(",");
        sActionCode.append(sDeinstallOption);
        sActionCode.append(",");
        sActionCode.append(sCloneOption);
        sActionCode.append(");\n");
		return sActionCode;

	}
	
	/**
	 * Appends a package-private method whose name matches the call site emitted by
	 * getStateChangeMethodCode; generateActionCode writes its statements into m_sActionCode
	 * between the braces.
	 */
	private void generateDoActionCode(OiscfActionWrapper oActionBlock, StringBuffer sActionCode, int phase)
	{
		m_sActionCode.append ("\n\n");
	    m_sActionCode.append (tabs());
	    m_sActionCode.append("void ");
	    m_sActionCode.append(getDoActionMethodName(oActionBlock, phase));
	    m_sActionCode.append( " throws OiifbCancelException, OiilActionException, OiisVarSettingException");
	    m_sActionCode.append( "\n"); 
	    m_sActionCode.append (tabs());
	    m_sActionCode.append( "{\n");
	    generateActionCode(oActionBlock, m_sActionCode);
	    m_sActionCode.append ("\n");
	    m_sActionCode.append (tabs());
	    m_sActionCode.append( "}\n");
	}
	
	
	/**
	 * The name is doActionP, the phase number, the action name and the block ID, with parentheses,
	 * so the same string serves as call and declaration.
	 */
	private String getDoActionMethodName(OiscfActionWrapper oaw, int phase)
	{		
		StringBuffer sName = new StringBuffer("");
   		sName.append ("doActionP");
   		sName.append (phase);
	   	sName.append (oaw.getActionName());
	   	sName.append (oaw.getID());
	   	sName.append("()");
	   	return sName.toString();
	}

	/**
	 * With braces it is the call and declaration form, e.g. doCodeP2Block5(); without, e.g.
	 * doCodeP2Block5, it is the name that getCalculations logs.
	 */
	private String getDoCodeMethodName(OiscfCalculation oBlock, int phase, boolean braces)
	{		
		StringBuffer sName = new StringBuffer("");
   		sName.append ("doCodeP");
   		sName.append (phase);
	   	sName.append ("Block");
	   	sName.append (oBlock.getID());
		if(braces)
			sName.append("()");
	   	return sName.toString();
	}

	/**
	 * Appends the method header to m_sCalculationCode; getCalculations supplies the braced body.
	 */
	private void generateDoCode(OiscfCalculation oBlock, int phase)
	{
		m_sCalculationCode.append ("\n\n");
	    m_sCalculationCode.append (tabs());
	    m_sCalculationCode.append("void ");
	    m_sCalculationCode.append(getDoCodeMethodName(oBlock, phase, true));
	    m_sCalculationCode.append( " throws OiifbCancelException, OiilActionException, OiisVarSettingException");
	    m_sCalculationCode.append(getCalculations(oBlock, getDoCodeMethodName(oBlock, phase, false)));
	}	
	
		
	/**
	 * Emits an OiilExceptionHandler array sized by getExceptionsSize and one assignment per
	 * enumerated handler, index i counting from 0 in enumeration order; message expressions may
	 * add preparatory code before their assignment.
	 */
	private String getExceptionHandlingCode(OiscfActionWrapper oActionBlock,String sExcepHndlrArr)
	{
		Enumeration e = oActionBlock.excpnHandlerElements( );
		StringBuffer sExcepCode = new StringBuffer("\n");
		int i = 0;

		
	   sExcepCode.append (tabs());	 
	   sExcepCode.append ("OiilExceptionHandler []");
	   sExcepCode.append (sExcepHndlrArr);
	   sExcepCode.append (" = ");
	   sExcepCode.append ("new OiilExceptionHandler [");
	   sExcepCode.append (oActionBlock.getExceptionsSize());
	   sExcepCode.append ("];\n");
	   
	   while(e.hasMoreElements())
	    {
	    	OiscfPropertyValue opv = (OiscfPropertyValue)e.nextElement();
	    	OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper)opv.getValue();
	    	String sExceptionMsg;
	    	if(oehw.isUserSpecifiedErrorMesg())
	    	{	
        	    OiscuExpression exp = oehw.getErrorMesgExpression();
        	    
        	    // A user-specified but empty message becomes the literal empty string, while a
        	    // message that is not user-specified becomes null.
        	    if(exp == null || exp.getSize() == 0)
        	    	sExceptionMsg = "\"\"";
        	    else
        	    {	

		 	 		Vector sexprn = new Vector(1);
    		 		sExcepCode.append(m_expCalcGen.generateExpressionObject (exp, sexprn));
		 	 		sExceptionMsg = (String)sexprn.elementAt(0);
        	    }	
	    		
	    	}
	    	else
	    	{
	    		sExceptionMsg = "null";
	    	}

			String exceptionName = opv.getInternalName();
			exceptionName = exceptionName.trim();

			// Quotes are stripped after trimming, so an internal name written as "Foo" with spaces
			// around it is emitted as Foo inside fresh quotes.
			if (exceptionName.startsWith ("\""))
				exceptionName = exceptionName.substring(1);

			if (exceptionName.endsWith ("\""))
				exceptionName = exceptionName.substring (0, exceptionName.length()-1);
	    	// Types other than the four below add no assignment, yet i still advances, so that
	    	// array slot keeps Java's default null.
	    	switch(oehw.getType())
	    	{
	    	case 0 : // failure

				sExcepCode.append (tabs());
			    sExcepCode.append (sExcepHndlrArr);
			    sExcepCode.append (new StringBuffer().append("[").append(i).append("] = ").toString());
				sExcepCode.append ("new OiilExceptionFailure (");
			    sExcepCode.append (new StringBuffer().append("\"").append(exceptionName).append("\",").toString());
			    sExcepCode.append (sExceptionMsg);
				sExcepCode.append (");\n");
	    		break;
	    	case 1 : // continue

		    	sExcepCode.append (tabs());
			    sExcepCode.append (sExcepHndlrArr);
			    sExcepCode.append (new StringBuffer().append("[").append(i).append("] = ").toString());
				sExcepCode.append ("new OiilExceptionContinue (");
			    sExcepCode.append (new StringBuffer().append("\"").append(exceptionName).append("\"").toString());
				sExcepCode.append (");\n");
	    		break;
	    	case 3 : // installer decides

		    	sExcepCode.append (tabs());
			    sExcepCode.append (sExcepHndlrArr);
			    sExcepCode.append (new StringBuffer().append("[").append(i).append("] = ").toString());
				sExcepCode.append ("null;\n");
	    		break;
	    	case 4 : // user decides

		    	sExcepCode.append (tabs());
			    sExcepCode.append (sExcepHndlrArr);
			    sExcepCode.append (new StringBuffer().append("[").append(i).append("] = ").toString());
				sExcepCode.append ("new OiilExceptionDlg (");
				sExcepCode.append ("\"");
				sExcepCode.append (exceptionName);
				sExcepCode.append ("\"");
				sExcepCode.append (",");
				sExcepCode.append (sExceptionMsg);
				sExcepCode.append (");\n");
				// The dialog handler then gets its retry and continue flags from isRetry and
				// isIgnore.
				sExcepCode.append (tabs());
				sExcepCode.append ("((OiilExceptionDlg)");
				sExcepCode.append (sExcepHndlrArr);
				sExcepCode.append (new StringBuffer().append("[").append(i).append("]).setRetry (").toString());
				sExcepCode.append (new Boolean (oehw.isRetry()).toString());
				sExcepCode.append (");\n");
				sExcepCode.append (tabs());
				sExcepCode.append ("((OiilExceptionDlg)");
				sExcepCode.append (sExcepHndlrArr);
				sExcepCode.append (new StringBuffer().append("[").append(i).append("]).setContinue (").toString());
				sExcepCode.append (new Boolean (oehw.isIgnore()).toString());
				sExcepCode.append (");\n");
	    		break;
	    	}
	    	sExcepCode.append ("\n");
	    	i++;
	    }
	    
        return sExcepCode.toString();
	}

/**
 * Returns false for an empty flow or one with only type 13 blocks; generateScripts and
 * getActionsStateChangeMethodCode use it to decide whether a phase class is written and
 * instantiated.
 */
boolean isFlowPresent(OiscuFlow m_oActionFlow)
{
	int nFlows = m_oActionFlow.size();
	if(nFlows == 0)
	{
		return false;
	}
	
	OiscuIterator oActionIterator = new OiscuIterator (m_oActionFlow);
	OiscfIBlock oBlock = oActionIterator.getFirstBlock();

	// any block other than a comment block counts
	while(oBlock != null)
	{
		if ( oBlock.getBlockType() != 13 ) return true;
		oBlock = oActionIterator.getNextBlock();
	} 
	return false;
}


/**
 * Builds one ohmd:MAKE element per action named exactly registerTargetsForMake or registerForMake
 * and, when there is at least one, writes them inside an ohmd:MAKE_LIST root to m_sMakeDepsLoc;
 * returns that count, 0 for an empty flow.
 */
private int genMakeDepsXML(OiscuFlow m_oActionFlow,String location)
{
    int no = 0;
	StringBuffer sMakedeps = new StringBuffer("");
	int nFlows = m_oActionFlow.size();
	if(nFlows == 0)
	{
		return 0;
	}
	
	OiscuIterator oActionIterator = new OiscuIterator (m_oActionFlow);
	OiscfIBlock oBlock = oActionIterator.getFirstBlock();

	while(oBlock != null)
	{
		if (oBlock.getBlockType() == 1)
		{
			OiscfActionWrapper oActw = (OiscfActionWrapper)oBlock; 
			String sActName = oActw.getActionName();
			if(sActName.equals("registerTargetsForMake") || sActName.equals("registerForMake"))
            {
                no++;
            	sMakedeps.append("\n<ohmd:MAKE");
				OiscuUniqueVector uvArguments = oActw.getArguments(true);
				StringBuffer sTarget = new StringBuffer("");

				int i = 0;
				int iSize = uvArguments.size();
				boolean bInstall = false;
				boolean bDeinstall = false;
				
				// These flags set each target's actionType: BOTH when both are set, otherwise
				// INSTALL or DEINSTALL.
				if(oActw.getInstallExecuteOption())
					bInstall  = true;
				if (oActw.getDeinstallExecuteOption())
                	bDeinstall = true;

				for(i = 0 ; i < iSize ; i++)
				{
					OiscfPropertyValue opv = (OiscfPropertyValue) uvArguments.elementAt(i);
					// Only explicit expression arguments are read; the same filter applies to
					// installArguments below.
					if(opv.getType() == OiscfPropertyValue.EXPRESSION && !opv.isImplicit() && !(opv.isOptional() && opv.getValue() instanceof OiscfObject))
					{
						OiscuExpression exp  = (OiscuExpression)opv.getValue();
						String arg = opv.getInternalName();
						if(arg.equals("installMakePath"))
						{
							String	expMakePathStr = exp.toString();
							OiscfIAnalyzable an = exp.getAt(0);
							// A path that is a single variable is wrapped in percent signs, so a
							// variable X becomes %X%, before quotes are stripped and XML special
							// characters encoded.
							if(exp.getSize() == 1 && 
									(an instanceof OiscsVariable  ||
											an instanceof OiscsInstallerVariable))
								expMakePathStr = new StringBuffer().append("%").append(expMakePathStr).append("%").toString();
							expMakePathStr = OixwXmlWriterOps.encodeSplChars(OiscuHelper.stripQuotes(expMakePathStr));
							sMakedeps.append(new StringBuffer().append(" MAKEPATH=\"")
										.append(expMakePathStr)
										.append("\"").toString());
						}
						else if(arg.equals("installMakeFileName"))
						{
							String	expMakeFileNameStr = exp.toString();
							OiscfIAnalyzable an = exp.getAt(0);
							if(exp.getSize() == 1 && 
								(an instanceof OiscsVariable  ||
								an instanceof OiscsInstallerVariable))
								expMakeFileNameStr = new StringBuffer().append("%").append(expMakeFileNameStr).append("%").toString();
							expMakeFileNameStr = OixwXmlWriterOps.encodeSplChars(OiscuHelper.stripQuotes(expMakeFileNameStr));
							// FILENAME ends the MAKE start tag, so the target elements collected
							// separately in sTarget follow it.
							sMakedeps.append(new StringBuffer().append(" FILENAME=\"")
										.append(expMakeFileNameStr)
										.append("\">").toString());
						}
						else if(arg.equals("installTarget") || 
								arg.equals("installTargets"))
						{
							int tarsz = exp.getSize();
							for(int tar = 0;tar < tarsz; tar++)
							{
								OiscfIAnalyzable targetVar = exp.getAt(tar);
								String expTarStr = targetVar.toString();
								// Braces and commas in a list expression are delimiters, not
								// targets; e.g. {"a", X} yields targets a and %X%.
								if(expTarStr.equals("{") ||
										expTarStr.equals("}") ||
                                        expTarStr.equals(","))
									continue;
                                if(targetVar instanceof OiscsVariable  ||
										targetVar instanceof OiscsInstallerVariable)
									expTarStr = new StringBuffer().append("%").append(expTarStr).append("%").toString();
								// installTarget with more than one element is one target: the
								// whole expression's string value is used and tar is set to tarsz
								// so the loop ends after it.
								if(arg.equals("installTarget") &&
										tarsz > 1)
								{
									expTarStr = exp.getStringValue();
									tar = tarsz;
								}
								expTarStr = OixwXmlWriterOps.encodeSplChars(OiscuHelper.stripQuotes(expTarStr));	
								sTarget.append(new StringBuffer().append("\n<ohmd:TARGET TARGETNAME=\"")
										.append(expTarStr)
										.append("\"").toString());
								if (bInstall && bDeinstall)
									sTarget.append(" actionType=\"BOTH\">");
								else if (bInstall)
										sTarget.append(" actionType=\"INSTALL\">");
								else if (bDeinstall)
										sTarget.append(" actionType=\"DEINSTALL\">");

								// Each target repeats the action's installArguments as an
								// INPUT_LIST; the break stops at the first matching argument.
								for (int j = 0; j < iSize; j++)
								{
									OiscfPropertyValue opvArg = (OiscfPropertyValue) uvArguments.elementAt(j);
									String argInstallArg = opvArg.getInternalName();
									if(argInstallArg.equals("installArguments") &&
									opvArg.getType() == OiscfPropertyValue.EXPRESSION && !opvArg.isImplicit() && !(opvArg.isOptional() && opvArg.getValue() instanceof OiscfObject))
									{
										sTarget.append("\n<ohmd:INPUT_LIST>");
										OiscuExpression expIstallArgs = (OiscuExpression)opvArg.getValue();
										int expSz = expIstallArgs.getSize();
										for (int n = 0; n < expSz; n++)
										{
											OiscfIAnalyzable var = expIstallArgs.getAt(n);
											String expStr =  var.toString();
											if(expStr.equals("{") ||
												expStr.equals("}") ||
													expStr.equals(","))
												continue;
											if(var instanceof OiscsVariable  ||
													var instanceof OiscsInstallerVariable)
												expStr = new StringBuffer().append("%").append(expStr).append("%").toString();
											expStr = OixwXmlWriterOps.encodeSplChars(OiscuHelper.stripQuotes(expStr));
											sTarget.append(new StringBuffer().append("\n<ohmd:INPUT VAL=\"")
													.append(expStr)
													.append("\"/>").toString());
										}
										sTarget.append("\n</ohmd:INPUT_LIST>");
										break;
									} 
								}
								sTarget.append("\n</ohmd:TARGET>");
							}
						}
					}
				}
				// Targets are added after every argument is read, so they follow the MAKE start
				// tag whatever order the arguments come in.
				sMakedeps.append(sTarget.toString());
				sMakedeps.append("\n</ohmd:MAKE>");
			}
		}
		oBlock = oActionIterator.getNextBlock();
	} 
	if(no > 0)
	{
		FileWriter fWriter = null;
		PrintWriter pWriter = null;
		try{
	    	// Writes to the field, which generateScripts has just set to the same path it passes
	    	// as location.
	    	fWriter = new FileWriter(m_sMakeDepsLoc);
	    	pWriter = new PrintWriter(fWriter);
			pWriter.println(OixsXMLOps.createXMLDirective(true));
			pWriter.println(OixsXMLOps.getStandardHeader());
			pWriter.println("<ohmd:MAKE_LIST xmlns:ohmd=\"make_desc.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"make_desc.xsd make_desc.xsd\">");
			pWriter.println(sMakedeps.toString());
			pWriter.println("</ohmd:MAKE_LIST>");
			pWriter.close();
			fWriter.close();}
			catch(IOException io){
		}
	}
	return no;
}

}
