/*
 * Renders an install component's identifiers and its four flows as one script text and writes it
 * to a file. generateScripts chooses the output path and appends installer variables, constants
 * and component variables, then the dialog, phase I, link and phase II flows, each between marker
 * comments. Before each section except the final two variable sections it sends a progress message
 * to the optional listener. convertFlowToText walks a flow block by block and dispatches on block
 * type to the dialog, action, condition and calculation renderers. Token sequences are rendered by
 * concatenating each token's textualize() output. getCalculations and the variable renderers read
 * the component field, so generateScripts must set it first.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * Transforms the packaged installation component flow to a textual flow script.
 * 
 */
public class OiscgInstallFlowGenerator extends OiscgGenerator
{
	private int m_nCount = 0;
	/**
	 * Component being rendered. generateScripts sets it, and getVariablesCode, getCalculations and
	 * generateActionText read it.
	 */
	private OiscsInstallComponent m_oComponent;
	/**
	 * Optional progress listener. Every progress message is guarded by a null check, so a null
	 * listener just means no messages.
	 */
	private OiscgIMessageListener m_oMsgListener;
	/**
	 * Default Constructor
	 */
 	public OiscgInstallFlowGenerator()
 	{
		super();
		// With no listener, generateScripts runs silently.
		m_oMsgListener = null;
 	}

	/**
 	 * Constructor
 	 */
 	public OiscgInstallFlowGenerator(OiscgIMessageListener ml)
 	{
		super();
		m_oMsgListener = ml;
 	}

	/**
	 * Transforms the packaged installation component flow to a textual flow script
	 * and writes it to a file.
	 */
	public Vector generateScripts(OiscsInstallComponent oComponent, String sFilename) throws IOException, OiscuTextException
	{
		// Stored before the null check, so a call with a null component also clears the field used
		// by the other renderers.
		m_oComponent = oComponent;
  		if(oComponent != null)
  		{
			String m_sLocation;
			// An explicit filename wins. Otherwise the path is the directory part that
			// OiscuHelper.extractFilePath returns for the component location, then the internal
			// name plus ".flow". For example, internal name "core" gives "<that
			// directory><separator>core.flow".
			if(sFilename != null)
			{
				m_sLocation = sFilename;
			}
			else
			{
					m_sLocation = OiscuHelper.extractFilePath(oComponent.getLocation()) + File.separator + oComponent.getInternalName() + ".flow";
			}

			OiscsFlowManager flowMgr = oComponent.getFlowManager();
			OiscsIdentifierManager idenMgr = oComponent.getIdentifierManager();
	
			OiscuFlow oDialogFlow = flowMgr.getDialogs();
			OiscuFlow oPhase1Flow = flowMgr.getInstallPhaseI();
			OiscuFlow oLinkFlow = flowMgr.getLinkPhase();
			OiscuFlow oPhase2Flow = flowMgr.getInstallPhaseII();
			
			StringBuffer sActionCode = new StringBuffer("");

			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Listing installer variables...");

			sActionCode.append("/*----------INSTALLER VARIABLES BEGIN--------------*/\r\n\r\n");
			// Installer variables and component variables both go through getVariablesCode, so
			// both get a type keyword and any calculation or validation blocks.
			Vector vIdentifiers = idenMgr.getInstallerVariables().toVector();
			sActionCode.append(getVariablesCode(vIdentifiers));
			sActionCode.append("/*----------INSTALLER VARIABLES END--------------*/\r\n\r\n");

			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Listing constants...");
				
			sActionCode.append("/*----------COMPONENT CONSTANTS BEGIN--------------*/\r\n\r\n");
			vIdentifiers = idenMgr.getConstants().toVector();
			sActionCode.append(getConstantsCode(vIdentifiers));
			sActionCode.append("/*----------COMPONENT CONSTANTS END--------------*/\r\n\r\n");
				
			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Listing component variables...");
				
			sActionCode.append("/*----------COMPONENT VARIABLES BEGIN--------------*/\r\n\r\n");
			vIdentifiers = idenMgr.getVariables().toVector();
			sActionCode.append(getVariablesCode(vIdentifiers));
			sActionCode.append("/*----------COMPONENT VARIABLES END--------------*/\r\n\r\n");
				
			// A blank separator line between the identifier sections and the flow sections.
			sActionCode.append(tabs());
			sActionCode.append("\r\n");

			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Textualizing dialog flow...");
				
			sActionCode.append(tabs());
			sActionCode.append("/*------------DIALOG FLOW BEGIN----------*/\r\n");
			sActionCode.append(convertFlowToText(oDialogFlow));
			sActionCode.append(tabs());
			sActionCode.append("/*------------DIALOG FLOW END----------*/\r\n\r\n");

			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Textualizing install phase I...");
				
			sActionCode.append(tabs());
			sActionCode.append("/*------------PHASE1 FLOW BEGIN----------*/\r\n");			
			sActionCode.append(convertFlowToText(oPhase1Flow));
			sActionCode.append(tabs());
			sActionCode.append("/*------------PHASE1 FLOW END----------*/\r\n\r\n");			

			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Textualizing link phase...");
			
			sActionCode.append(tabs());
			sActionCode.append("/*-----------LINKPHASE FLOW BEGIN--------*/\r\n");
			sActionCode.append(convertFlowToText(oLinkFlow));			
			sActionCode.append(tabs());
			sActionCode.append("/*------------LINKPHASE FLOW END----------*/\r\n\r\n");
			
			if(m_oMsgListener != null)
				m_oMsgListener.displayProgressMessage("Textualizing install phase II...");
				
			sActionCode.append(tabs());
			sActionCode.append("/*------------PHASE2 FLOW BEGIN----------*/\r\n");
			sActionCode.append(convertFlowToText(oPhase2Flow));
			sActionCode.append(tabs());
			sActionCode.append("/*------------PHASE2 FLOW END----------*/\r\n\r\n");
				
			// The whole script is built in memory and written in one call. OutputStreamWriter
			// without a charset uses the platform default encoding. An existing file at that path
			// is overwritten.
			BufferedWriter	bwHandle = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(m_sLocation)));

			bwHandle.write(sActionCode.toString(), 0, sActionCode.length());
			bwHandle.close();
			sActionCode = null;

			// The result holds exactly one element, the path written to. The capacity arguments
			// only set the starting size and growth step.
			Vector vReturn = new Vector(2,2);
			vReturn.addElement(m_sLocation);
			return vReturn;
  		}
  		else
  		{
  			// A null component writes no file and returns null rather than an empty vector.
  			return null;
  		}
	
	}
	
	/**
	 * Renders each variable framed by dashed lines. The line is a type keyword followed by the
	 * variable's string form and a semicolon. Type codes 1 to 4 map to String, Number, Boolean and
	 * Stringlist. Any other code emits no keyword, leaving just the name.
	 */
	private String getVariablesCode(Vector vVariables)
	{
		StringBuffer sCode = new StringBuffer("");
		
		for(int i=0;i<vVariables.size();i++)
		{
			sCode.append("/*----------------------------------------*/\r\n");
			sCode.append(tabs());
			
			OiscsVariable var = (OiscsVariable) vVariables.elementAt(i);
			switch(var.getType())
			{
				case 1:
				{
					sCode.append("String ");
					break;
				}
				
				case 2:
				{
					sCode.append("Number ");
					break;
				}
				
				case 3:
				{
					sCode.append("Boolean ");
					break;
				}
				
				case 4:
				{
					sCode.append("Stringlist ");
					break;
				}
			}
			
			sCode.append(var + ";\r\n");
			
			OiscuFlow oFlow = var.getCalcMethod();
			// A calculation block is emitted only when the flow exists and has at least one entry,
			// so empty methods leave no markers.
			if(oFlow != null && oFlow.size() > 0)
			{
				sCode.append("\r\n");
				sCode.append("//Calculation Block : " + var.getName() + "\r\n");
				sCode.append(getCode(m_oComponent,oFlow));
				sCode.append("//End Calculation Block : " + var.getName() + "\r\n");
			}
			
			// The validation block follows the same rule as the calculation block and is rendered
			// with the same brace-wrapped token output from getCode.
			oFlow = var.getValidationMethod();
			if(oFlow != null && oFlow.size() > 0)
			{
				sCode.append("\r\n");
				sCode.append("//Validation Block : " + var.getName() + "\r\n");
				sCode.append(getCode(m_oComponent, oFlow));
				sCode.append("//End Validation Block : " + var.getName() + "\r\n");
			}
			sCode.append("/*----------------------------------------*/\r\n");
		}
			
		return sCode.toString();
	}

	/**
	 * Renders one line per constant with no framing lines. It uses the same type mapping as
	 * variables. A type 2 constant whose text is MAX and whose value is 5 yields "Number MAX =
	 * 5;".
	 */
	private String getConstantsCode(Vector vConstants)
	{
		StringBuffer sCode = new StringBuffer("");

		for(int i=0;i<vConstants.size();i++)
		{
			sCode.append(tabs());
			
			OiscsConstant oConst = (OiscsConstant) vConstants.elementAt(i);
			switch(oConst.getType())
			{
				case 1:
				{
					sCode.append("String ");
					break;
				}
				
				case 2:
				{
					sCode.append("Number ");
					break;
				}
				
				case 3:
				{
					sCode.append("Boolean ");
					break;
				}
				
				case 4:
				{
					sCode.append("Stringlist ");
					break;
				}
			}
				
			// The value is appended through string concatenation, so a null value prints as
			// "null".
			sCode.append(oConst + " = " + oConst.getValue() + ";\r\n");
		}

		return sCode.toString();
	}
	
	private String getUniqueVarName()
	{
		m_nCount++;
		
		return "Var" + m_nCount;
	}
	
	/**
	 * Walks the flow through OiscuIterator until it returns null. Block types map as follows: 0 is
	 * a condition, 1 an action, 2 a dialog, 3 an else branch, 4 the end of a condition, and 5 a
	 * calculation. Blocks of any other type produce no text.
	 */
	private String convertFlowToText(OiscuFlow oFlow)
	{
		OiscuIterator iter = new OiscuIterator(oFlow);
		
		OiscfIBlock block = iter.getFirstBlock();

		StringBuffer sCode = new StringBuffer("");

		while(block != null)
		{

			// dialog block
			if(block.getBlockType() == 2)
			{
				OiscfDialogWrapper odw = (OiscfDialogWrapper) block;
				
				sCode.append(tabs()); 
				sCode.append(generateDialogText(odw));
				
			}
			// action block
			else if(block.getBlockType() == 1)
			{
				OiscfActionWrapper oaw = (OiscfActionWrapper)  block;
				
				sCode.append(generateActionText(oaw));
				
			}
			// condition block
			else if(block.getBlockType() == 0)
			{
				OiscfConditionWrapper oCondw = (OiscfConditionWrapper) block;
				
				// A condition becomes a comment line, then "if ( tokens )", then an opening brace.
				// The matching closing brace comes only from a later type 3 or type 4 block, so
				// the flow must pair them.
				sCode.append("// Condition: ");
				sCode.append(oCondw.getDisplayName());
				sCode.append("\r\n");
				sCode.append("if ( ");
				
				OiscuExpression exp = oCondw.getCondition();
				Vector vTkns = new OiscpTokenizer().tokenize(exp);
				
				// When the tokenizer returns null, the output is an empty "if (  )" header.
				if(vTkns != null)
				{
					int nTkns = vTkns.size();
					
					for(int i=0;i<nTkns;i++)
					{
						OiscpToken t = (OiscpToken) vTkns.elementAt(i);
						
						sCode.append(t.textualize());
					}
				}

				
				sCode.append(" )\r\n");
				sCode.append(insertOpenBrace());
				
			}
			// else branch of a condition
			else if(block.getBlockType() == 3)
			{
				// The else block closes the if body before writing "else" and opening its own
				// body. That body is then closed by the type 4 block.
				sCode.append(insertCloseBrace());
				
				sCode.append(tabs());
				sCode.append("else\r\n");

				sCode.append(insertOpenBrace());					
			}
			// end of a condition
			else if(block.getBlockType() == 4)
			{
				sCode.append(insertCloseBrace());
				sCode.append("\r\n");
			}
			// calculation block
			else if(block.getBlockType() == 5)
			{
				// The extra line break keeps the next block from starting on the calculation's
				// closing brace line.
				sCode.append(getCalculations((OiscfCalculation)block));
				sCode.append("\r\n");					
			}

			block = iter.getNextBlock();
		}
		
		return sCode.toString();
	}
	/**
	 * Gets the code for calculation blocks.
	 * @param oCalculation The calculation block
	 * @return The code for the calculation block
	 */
	public String getCalculations(OiscfCalculation oCalculation)
	{
		// The buffer starts with a line break so the "//Code Block" marker always begins on its
		// own line.
		StringBuffer sCode = new StringBuffer("\r\n");

		Vector vLines = new Vector(2,2);

		sCode.append("//Code Block : " + oCalculation.getDisplayName() + "\r\n");
		sCode.append(getCode(m_oComponent,oCalculation.getFlow()));
		sCode.append("//End Code Block : " + oCalculation.getDisplayName() + "\r\n");
		
		return sCode.toString();
	}
	
	/**
	 * Wraps all tokens of the flow in a single pair of braces. Tokens are concatenated with no
	 * separators, so every space and line break comes from the tokens' own textualize output.
	 */
	private String getCode(OiscsInstallComponent comp, OiscuFlow oFlow)
	{
			StringBuffer sCode = new StringBuffer("");
			sCode.append("{\r\n");
			sCode.append(tabs());
			
			Vector vTkns = new OiscpTokenizer().tokenize(oFlow);
			
			if(vTkns != null)
			{
				int nTkns = vTkns.size();
				for(int i=0;i<nTkns;i++)
				{
						OiscpToken t = (OiscpToken) vTkns.elementAt(i);
						sCode.append(t.textualize());
				}
			}
			
			sCode.append("}\r\n");
			
			return sCode.toString();
	}

	/**
	 * Renders an action as "ActionName(prop=value,prop=value);", with a comma only before the
	 * second and later arguments. Literal strings are quoted; numbers and booleans are written as
	 * they are. Expressions are tokenized, and variables print their value directly. An argument
	 * of any other kind leaves just "prop=".
	 */
	private String generateActionText(OiscfActionWrapper oaw)
	{
		m_oComponent.getPlatforms();
		oaw.getSupportedPlatforms();
		Vector vArguments = oaw.getArguments().toVector();
		StringBuffer sCode = new StringBuffer("");

		sCode.append("//Action: ");
		sCode.append(oaw.getDisplayName());
		sCode.append("\r\n");
		sCode.append(tabs());
		sCode.append("    ");
		sCode.append(oaw.getActionName());
		sCode.append("(");
		
		if(vArguments != null)
		{
			int argsSize = vArguments.size();
			for(int j=0;j<argsSize;j++)
			{
				OiscfPropertyValue opv = (OiscfPropertyValue) vArguments.elementAt(j);
				if(j != 0)
				{
					sCode.append(",");
				}
					sCode.append(opv.getProperty());
					sCode.append("=");
					// constant value
					if(opv.getType() == OiscfPropertyValue.LITERAL)
					{
						switch(opv.getValueType())
						{
							case OiscsIdentifier.STRING:
							{
								sCode.append("\"");
								sCode.append(opv.getValue());
								sCode.append("\"");
								break;
							}
							case OiscsIdentifier.NUMBER:
							{
								sCode.append(opv.getValue());
								break;
							}
							
							case OiscsIdentifier.BOOL:
							{
								sCode.append(opv.getValue());
								break;
							}
						
							case OiscsIdentifier.STRINGLIST:
							{
								// String list elements are joined by commas inside braces without
								// quotes. For example, {"a","b"} is written as {a,b}, unlike a
								// STRING literal, which is quoted.
								String [] args = ((String []) opv.getValue());
								sCode.append("{");
								sCode.append(args[0]);
								for(int k=1;k<args.length;k++)
								{
									sCode.append("," + args[k]);
								}
								
								sCode.append("}");
								break;
							}
						}
					}
					// expression
					else if(opv.getType() == OiscfPropertyValue.EXPRESSION)
					{
						OiscuExpression exp = (OiscuExpression) opv.getValue();
						// An expression argument is rendered the same way as a condition, by
						// concatenating the token texts.
						Vector vTkns = new OiscpTokenizer().tokenize(exp);
						
						if(vTkns != null)
						{
							int nTkns = vTkns.size();
							for(int k=0;k<nTkns;k++)
							{
								OiscpToken t = (OiscpToken) vTkns.elementAt(k);							
								sCode.append(t.textualize());
							}
						}
					}
					else if(opv.getType() == OiscfPropertyValue.VARIABLE)
					{
						sCode.append(opv.getValue());
					}
			}
		}
		
		sCode.append(");\r\n");
		
		return sCode.toString();
	}

	private void filterArguments(Vector vArgumentsForPlatform, int iPlatform, Vector vArguments)
	{
		int iSize = vArguments.size();
		
		for(int i=0;i<iSize;i++)
		{
			OiscfPropertyValue opv = (OiscfPropertyValue) vArguments.elementAt(i);
			int [] opvPlatforms = opv.getPlatforms();
			
			for(int j=0;j<opvPlatforms.length;j++)
			{
				if(iPlatform == opvPlatforms[j])
				{
					vArgumentsForPlatform.addElement(opv);
					break;
				}
				
			}
		}
		
	}
	
	/**
	 * Renders a dialog as "displayDialog(Bean,prop=value,...);". Every property is preceded by a
	 * comma because the bean name is always the first argument. For example, bean B with one
	 * string property title set to Hi gives displayDialog(B,title="Hi");.
	 */
	private String generateDialogText(OiscfDialogWrapper odw)
	{
		StringBuffer sDialogCode = new StringBuffer("");
		
		sDialogCode.append("//Dialog: " + odw.getDisplayName() + "\r\n");
		sDialogCode.append(tabs());

		sDialogCode.append("displayDialog(");
		sDialogCode.append(odw.getBeanName());
		
		// Properties are read by index through getSize and getProperty rather than as a vector,
		// unlike action arguments.
		int numParams =odw.getSize();
		for(int i=0;i<numParams;i++)
		{
				OiscfPropertyValue opv  = odw.getProperty(i);
				sDialogCode.append(",");
				sDialogCode.append(opv.getProperty());
				sDialogCode.append("=");
				// constant value
				if(opv.getType() == OiscfPropertyValue.LITERAL)
				{
					switch(opv.getValueType())
					{
						case OiscsIdentifier.STRING:
						{
							sDialogCode.append("\"");
							sDialogCode.append(opv.getValue());
							sDialogCode.append("\"");
							break;
						}
						case OiscsIdentifier.NUMBER:
						{
							sDialogCode.append(opv.getValue());
							break;
						}
							
						case OiscsIdentifier.BOOL:
						{
							sDialogCode.append(opv.getValue());
							break;
						}
					
						case OiscsIdentifier.STRINGLIST:
						{
							// Uses the same string list format as actions: elements are joined by
							// commas inside braces without quotes.
							String [] args = ((String []) opv.getValue());
							sDialogCode.append("{");
							sDialogCode.append(args[0]);
							for(int j=1;j<args.length;j++)
							{
								sDialogCode.append(",");
								sDialogCode.append(args[j]);
							}
							sDialogCode.append("}");
							break;
						}
					}
				}
				// expression
				else if(opv.getType() == OiscfPropertyValue.EXPRESSION)
				{
					OiscuExpression exp = (OiscuExpression) opv.getValue();
					Vector vTkns = new OiscpTokenizer().tokenize(exp);
					
					if(vTkns != null)
					{
						int nTkns = vTkns.size();
						for(int k=0;k<nTkns;k++)
						{
							OiscpToken t = (OiscpToken) vTkns.elementAt(k);							
							sDialogCode.append(t.textualize());
						}
						
					}
				}
				else if(opv.getType() == OiscfPropertyValue.VARIABLE)
				{
					// A variable-typed property prints the value's string form, which is expected
					// to be the variable's name in the script.
					sDialogCode.append(opv.getValue());
				}
		} 
		sDialogCode.append(");\r\n");
		
		return sDialogCode.toString();
	}
}
