package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisue.OisueCodeEditor;
import oracle.sysman.ois.oisu.oisue.OisueController;

public class OisuiCodeBlockEditorPanel extends EwtContainer {
	// Return value for the components.
	private int m_nReturnType;
	private OiscsInstallComponent m_oComponent;
	private Frame m_oFrame;
	private String m_sTitle;
	private OisueController m_oController;
	private OisueCodeEditor m_oCodeEditor;

	// -----------------------------------------------------------------------------
	//	 Constructor for the code block editor
	//	 @param Parent frame.
	//	 @param Title of the panel.
	//	 @param Component.
	//	 @param Method of a component.
	//	 @param Return Type for the Method.
	// -----------------------------------------------------------------------------
	public OisuiCodeBlockEditorPanel(Frame f, String sTitle, OiscsInstallComponent ocomp, OiscpIEditable oFlow, int nReturnType) 
	{
		// The editor is created before the controller, which takes it as two of its arguments. It
		// is then linked back before the text area is refreshed.
		m_oCodeEditor = new OisueCodeEditor(f, ocomp, null);
		m_oController = new OisueController( ocomp, null, false, oFlow, nReturnType, m_oCodeEditor, m_oCodeEditor ); 
		m_oCodeEditor.setControllerObject( m_oController );
		m_oCodeEditor.refreshTextArea();
		// The fields are set before initControls, which adds the title and the editor.
		m_oComponent = ocomp;
		m_oFrame = f;
		m_sTitle = sTitle;
		initControls();
	}

	// -----------------------------------------------------------------------------
	//	 Constructor for the Validation code block.
	//	 @param Parent frame.
	//	 @param Title of the panel.
	//	 @param Component.
	//	 @param Current variable.
	//	 @param Show the current variable or not.
	//	 @param Method of a component.
	//	 @param Return Type for the Method.
	// -----------------------------------------------------------------------------
	public OisuiCodeBlockEditorPanel(Frame f, String sTitle, OiscsInstallComponent ocomp, OiscsVariable oCurVar, boolean bShowCurVar, OiscpIEditable oFlow, int nReturnType) 
	{
		// The wiring order is the same as in the plain constructor. The editor also receives the
		// current variable and whether to show it.
		m_oCodeEditor = new OisueCodeEditor(f, ocomp, null, oCurVar, bShowCurVar);
		m_oController = new OisueController( ocomp, oCurVar, bShowCurVar, oFlow, nReturnType, m_oCodeEditor, null );
		m_oCodeEditor.setControllerObject( m_oController );
		m_oCodeEditor.refreshTextArea();
		m_oComponent = ocomp;
		m_oFrame = f;
		m_sTitle = sTitle;
		initControls();
	}

	// -----------------------------------------------------------------------------
	//	 sets the allow current variable acess.
	//	 @param allow/dont allow current variable access.
	// ------------------------------------------------------------------------------
	public void setAllowCurrentVariable( boolean bAllow )
	{
		// Only the editor call is guarded for null. The controller is always updated.
		m_oController.setAllowCurrentVariable( bAllow );
		if( m_oCodeEditor != null )
			m_oCodeEditor.setShowCurrentVariable( bAllow );
	}

	// -----------------------------------------------------------------------------
	//	 updates aliases.
	// -----------------------------------------------------------------------------
	public void updateAliases()      
	{
		if( m_oCodeEditor != null )
			m_oCodeEditor.updateAliases();
	}

	// -----------------------------------------------------------------------------
	//	 updates libraries.
	//  @param	 libTable
	// -----------------------------------------------------------------------------
	public void updateLibrary(Hashtable libTable)  
	{  
		if( m_oCodeEditor != null )
			m_oCodeEditor.updateLibrary( libTable ); 
	}

	// -----------------------------------------------------------------------------
	//	 check if any of the controls need to be disabled.
	// -----------------------------------------------------------------------------
	public void checkForDisablity() 
	{
		m_oCodeEditor.checkForDisablity();
	}

	// Set the Component to the underlying code editor and controller classes.
	public void setComponent( OiscsInstallComponent oComponent )
	{
		m_oComponent = oComponent;
		m_oCodeEditor.setComponent( oComponent );
		m_oController.setComponent( oComponent );
	}

	// Sets the current variable to the underlying code editor and controller classes.
	public void setCurrentVariable( OiscsVariable oVar )
	{
		m_oCodeEditor.setCurrentVariable( oVar );
		m_oController.setCurrentVariable( oVar );
	}

	public void setCurrentVariable( OiscsVariable oVar , boolean m_bValid )
	{
		// Both parts get the variable before the text is replaced. A null variable fails when its
		// text is read.
		m_oCodeEditor.setCurrentVariable( oVar );
		m_oController.setCurrentVariable( oVar );
		// True loads the validation text and false loads the calculation text.
		if( m_bValid )
			m_oCodeEditor.setText( oVar.getValidationText() );
		else
			m_oCodeEditor.setText( oVar.getCalculationText() );
	}

	public void setMethod( OiscuFlow oFlow )
	{
		// Hand the new flow to the controller.
		m_oController.setEditable( oFlow );
	}

	public void refreshPanel()
	{
		m_oCodeEditor.refreshTextArea();
	}



	// -----------------------------------------------------------------------------
	//	 Sets the return type for the editor.
	//  @param				    Return Type for the method.
	// ------------------------------------------------------------------------------
	public void setReturnType( int nReturnType )
	{
		m_oController.setReturnType( nReturnType );
	}
	
	// -----------------------------------------------------------------------------
	//	 Compile the code of the panel.
	//  @return			    a boolean to indicate whether compiled or not.
	// -----------------------------------------------------------------------------
	public boolean compileCode()
	{
		// Only a lexical failure makes this method return false.
		boolean bSuccess = m_oCodeEditor.nonButtonCompile() ;
		// The counts are read from the controller after the compile call.
		int nErrors = m_oController.getErrors();
		int nWarnings = m_oController.getWarnings();


		if( bSuccess == false )
		{
			// lexically incorrect code.
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_CODE_LEXICALERRORS_PRESENT"),OisruUIResourceLoader.getString("S_ERROR"),0,1);
			return bSuccess;
		}
		else if( nErrors > 0 || nWarnings > 0 )
		{
			// warnings or errors.
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			// Errors and warnings are reported to the user but still return true, so callers are
			// not blocked.
			oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),OisruUIResourceLoader.getString("S_ERROR"),0,1);
			return true;
		}
		return true;
	}

	// -----------------------------------------------------------------------------
	//	 Initialize the panel.
	// -----------------------------------------------------------------------------
	private void initControls() 
	{
		// 10-pixel margin on every side and 5-pixel gaps between the title and the editor.
		setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
		setLayout(new BorderLayout(5, 5));
		
		// label.
		add("North", new MultiLineLabel( WordWrapper.getTextWrapper(), m_sTitle ) );
		add("Center", m_oCodeEditor );
	}

	// -----------------------------------------------------------------------------
	//	 Compiles the code; the panel is always treated as valid.
	// -----------------------------------------------------------------------------
	public boolean checkValid() 
	{ 
		// The compile result is ignored here. Any alert has already been shown by compileCode.
		compileCode();
		return true;
	}

	// -----------------------------------------------------------------------------
	//	 Reports any errors to the UI.
	//	 @return caller should continue processing or not.
	// ------------------------------------------------------------------------------
	private boolean reportErrors()
	{
		boolean bContinue = true;
		return bContinue;
	}

	// -----------------------------------------------------------------------------
	//	 Validate that the fields have been entered correctly.
	//	 @return success of validation.
	// -----------------------------------------------------------------------------
	public boolean validateFields() 
	{
		return true;
	}

	// -----------------------------------------------------------------------------
	//	 Return the method
	//	 @return the method
	// ------------------------------------------------------------------------------
	OiscuFlow getMethod() 
	{ 
		// The editable must be an OiscuFlow, or this cast throws ClassCastException, even though
		// the constructors accept any OiscpIEditable.
		return (OiscuFlow) m_oController.getEditable();  
	}

	public void clearEditable()
	{
		// Only the text is emptied. The controller keeps its editable.
		m_oCodeEditor.setText("");
	}

	public void setCodeText(String szText)
	{
		m_oCodeEditor.setText(szText);
		// Focus moves to the editor so the user can type at once.
		m_oCodeEditor.getInitialFocus().requestFocus();
	}

	/**
	 * Return the initial focus of the code editor.
	 */
	public Component getInitialFocus() 
	{
		return m_oCodeEditor.getInitialFocus();
	}


	public void setQueryWrappersInfo( Vector vWrappers )
	{
		m_oController.setupQueryInfo( vWrappers );
	}

	public String getCodeText()
	{
		return m_oCodeEditor.getCodeText();
	}
}
