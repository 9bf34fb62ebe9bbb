/*
 * A panel that wraps a code-block editor for a variable's validation code or calculation code,
 * chosen once by bValid at construction. setObjects passes the component and variable to the
 * editor and loads the stored text. validateFields compiles the editor text, stores either the
 * compiled flow with its text or the text alone, and always returns true. setValues stores the
 * editor's flow and text without compiling. Helper methods build indented "if"/"endif" lines
 * through one shared indentation counter.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisuiVarValidation extends EwtContainer
{
    //Data Members.
    //////////////
    private OiscsVariable m_oVariable;
    private OiscsInstallComponent m_oComponent;
    public static final int TOIF = 0 ;
    public static final int TOELSE = 1 ;
    public static final int TONORMAL = 2 ;
	
    private Vector oFlowItems;
    private OiscuFlow flow;
    private int nBlock = 0 ;
    private boolean m_bValid;
    private Frame m_oFrame;
    private OisuiCodeBlockEditorPanel m_oCodePanel;
    private boolean objectsSet = false ;
    /**
     * Wizard mode makes setObjects call the one-argument setCurrentVariable overload.
     */
    private boolean m_bWizard = false;
    //Spaces per indentation level.
    private static final int TAB_SIZE = 4;
   

    //Constructors
    //////////////
    public OisuiVarValidation(Frame f, boolean bValid)
    {
	m_oFrame = f;
	m_bValid = bValid;
	// No component is known in this constructor, so the editor starts with a null component until
	// setObjects.
	createControls();
    }

    public OisuiVarValidation(Frame f, OiscsInstallComponent o, boolean bValid)
    {
	m_oFrame = f;
	m_bValid = bValid;
	m_oComponent = o;
	createControls();
    }

     public OisuiVarValidation(Frame f, OiscsInstallComponent o, boolean bValid, boolean bWizard)
    {
	m_oFrame = f;
	m_bValid = bValid;
	m_oComponent = o;
	m_bWizard = bWizard;
	createControls();
    }

    public void aliasChanged()
    {
	if(m_oCodePanel!=null)
	{	     
	    m_oCodePanel.updateAliases();
        }
    }    
    
    public void libraryChanged(Hashtable libTable)
    {
	if(m_oCodePanel!=null)
	{	     
	    m_oCodePanel.updateLibrary(libTable);
        }
    }
    
    private void createControls()
    {
	setLayout(new BorderLayout());

	//Creating codePanel
	//////////////////
	this.setBorderPainter(new FixedBorderPainter(10,10,10,10));
	
        // The editor is seeded with an empty flow; validation passes 3 as its last argument, the
        // same value setObjects later gives as the validation return type.
        OiscuFlow method = new OiscuFlow();
	String sStr = null;
	if (!m_bValid)
	{
	    sStr = OisruUIResourceLoader.getString("S_VAR_CALC");
	}
	else
	{
	    sStr = OisruUIResourceLoader.getString("S_VAR_VAL");
	}
	
	    if (!m_bValid)
            {
	    m_oCodePanel = new OisuiCodeBlockEditorPanel(m_oFrame, sStr, m_oComponent, method, 0);
	    // Calculation code may not refer to the variable being calculated, while validation code
	    // may.
	    m_oCodePanel.setAllowCurrentVariable(false) ;
            }
            else
	    {
	    m_oCodePanel = new OisuiCodeBlockEditorPanel(m_oFrame, sStr, m_oComponent, method, 3);
	    m_oCodePanel.setAllowCurrentVariable(true);
 	    }

	add("Center", m_oCodePanel);
	// At construction m_oVariable is still null, so this loads nothing.
	initControls();
	
    }

    public void clearEditable(){
	m_oCodePanel.clearEditable();
    }

    public void initControls()
    {
	if (m_oVariable != null)
	{
	    initValues();
	    validate();
	}
    }

    public void initValues()
    {
	if(m_bValid)
	{
	   
	    // Null or whitespace-only stored text opens as an empty editor; other text is shown
	    // exactly as stored.
	    if(m_oVariable.getValidationText() == null || m_oVariable.getValidationText().trim().length() <= 0){
		m_oCodePanel.setCodeText("");
	    }
	    else{
		m_oCodePanel.setCodeText(m_oVariable.getValidationText());
	    }
	}
	else
	{
	    String codeText = m_oVariable.getCalculationText();
		
	    if(m_oVariable.getCalculationText() == null || m_oVariable.getCalculationText().trim().length() <= 0)
	    {
		m_oCodePanel.setCodeText("");
	    }
	    else
	    {
		m_oCodePanel.setCodeText(m_oVariable.getCalculationText());
            }
	    
	}
    }
    

    /**
     * With no variable, the editor is reset to a fresh empty flow and redrawn; both branches do
     * the same.
     */
    public void initImportedValues(){
	if(m_bValid){
	    m_oCodePanel.setMethod(new OiscuFlow());
	    m_oCodePanel.refreshPanel();
	}
	else{
	    m_oCodePanel.setMethod(new OiscuFlow());
	    m_oCodePanel.refreshPanel();
	}
    }
  	 
    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
    }

    //Generate tabs and if/endif syntax
    private int m_iTabCntr = 0 ;
    /**
     * Returns m_iTabCntr * TAB_SIZE spaces, e.g. a counter of 2 gives 8 spaces; a counter at or
     * below zero gives "".
     */
    protected String tabs()
    {
        String sTabString = new String() ;
        int iNumOfTabs = (m_iTabCntr *  TAB_SIZE) ;
        for (int i = 0 ; i < iNumOfTabs ; i++)
        {
            sTabString = sTabString + " " ;
        }
        return sTabString ;
    }

    protected String getOpenBrace()
    {
        // Indentation is taken before the counter rises, so "if " sits at the current level and
        // the lines after it are one level deeper.
        String sBuffer = tabs() + "if " ;
        m_iTabCntr++ ;
        return sBuffer ;
    }

    protected String getCloseBrace()
    {
        // Decrementing first aligns "endif" with its "if": from a counter of 1, open returns 4
        // spaces plus "if " and leaves 2, and close returns to 1 and gives 4 spaces plus "endif".
        // Calls must pair, since the counter is shared.
        m_iTabCntr-- ;
        String sBuffer = tabs() + "endif" ;
        return sBuffer ;
    }
	
    public void setReturnType(int nVarType) 
    {
	m_oCodePanel.setReturnType(nVarType);
    }
    
    /**
     * The component and current variable reach the editor before the return type and text load.
     * Validation always uses return type 3. Calculation uses the variable's own type, and with a
     * null variable it keeps the editor's previous return type.
     */
    public void setObjects(Object oComp, Object variable)
    {
	    m_oComponent = (OiscsInstallComponent)oComp;
	    m_oVariable = (OiscsVariable)variable;
	    m_oCodePanel.setComponent((OiscsInstallComponent)oComp);
            if (!m_bWizard) 
                m_oCodePanel.setCurrentVariable((OiscsVariable)variable, m_bValid);
            else
                m_oCodePanel.setCurrentVariable((OiscsVariable)variable);
            
            if (m_bValid)
            {
        	    m_oCodePanel.setReturnType(3) ;
	
            	if(variable != null)
                    initValues();
            	else
            	    initImportedValues();
            }
            else
            {
        	
        	if(variable != null)
                {
        	    m_oCodePanel.setReturnType(((OiscsVariable)variable).getType());
                    initValues();
                }
        	else
        	{
            	    initImportedValues();
        	}
            }                
    }



    public void enableControls(boolean flag)
    {
    	OisuaUIHelper.setEnabled(m_oCodePanel, flag);
    }
	
    public boolean validateFields()
    {
    	// A read-only variable is cast to OiscsInstallerVariable; when it does not require the
    	// code kind this panel edits, the method returns true without compiling or storing
    	// anything.
    	if (m_oVariable != null && m_oVariable.isReadOnly()) 
		// only Installer variables are readonly while validating
	{
		if (m_bValid) 
		{		
			if(! ((OiscsInstallerVariable)m_oVariable).isValidationRequired())
			{
				return true;    	// succeed the validation controls.
			} 	
        	} 
		else                   // must be calculation required.
		{
			if(!((OiscsInstallerVariable)m_oVariable).isCalculationRequired())
			{
				return true;						
			}
		}
	}
	// The text is read before compiling, so exactly what the user sees is stored.
	String codeText = m_oCodePanel.getCodeText();
	// The compile result only decides whether the flow is stored with the text or the text alone;
	// a failed compile still ends in true.
	boolean bResult = m_oCodePanel.compileCode();
	if(m_bValid)
	{
    	    OiscuFlow method = m_oCodePanel.getMethod();
    	    if((m_oVariable!=null))
    	    {
      		if (m_oComponent!=null)
      		{
        	    // The variable gets the component's identifier manager before its code is stored.
        	    m_oVariable.setIdentifierManager(m_oComponent.getIdentifierManager());
       		}
    	   
		if( bResult)
		{
		     m_oVariable.setValidationMethod(method, codeText);
		}
		else
		{
		     m_oVariable.setValidationText(codeText);
		}
		
	    }	
	}
	else 
	{

    	    OiscuFlow method = m_oCodePanel.getMethod();
    	    if((m_oVariable!=null))
    	    {
      		if (m_oComponent!=null)
      		{
        	    m_oVariable.setIdentifierManager(m_oComponent.getIdentifierManager());
       		}
    	   
		if( bResult)
		{
		    m_oVariable.setCalcMethod(method, codeText);
		}
		else
		{
		    m_oVariable.setCalculationText(codeText);
		}
		
	    }
	}

    return true;
    }

    public Component getInitialFocus() {
	return m_oCodePanel.getInitialFocus();
    }

    /**
     * Unlike validateFields this stores without compiling and requires m_oVariable to be set. A
     * read-only variable that does not require this code kind returns -1 and stores nothing;
     * otherwise it returns 0.
     */
    public int setValues()
    {

	if (m_bValid)
	{
	    if (m_oVariable.isReadOnly() && !((OiscsInstallerVariable)m_oVariable).isValidationRequired()) {
                return -1 ;
            }
            OiscuFlow method = m_oCodePanel.getMethod();
		
	    String valText = m_oCodePanel.getCodeText();
	    m_oVariable.setValidationMethod(method, valText);
	}
	else
	{
	    if (m_oVariable.isReadOnly() && !((OiscsInstallerVariable)m_oVariable).isCalculationRequired()) {
                return -1 ;
            }
                
	    String calcText = m_oCodePanel.getCodeText();
	    OiscuFlow method = m_oCodePanel.getMethod();
	    m_oVariable.setCalcMethod(method, calcText);
	}
	
	return 0 ;
    }
    
    //Debug Method
    //////////////
    public static void main(String[] args)
    {
	// Debug harness: shows a validation panel with no component; the variable built below is never
	// passed to the panel.
	OiscsInstallComponent comp = new OiscsInstallComponent(".");
    	try
	{
	    comp.setName("Hello");
	    comp.setInternalName("Hello");
            comp.setVersion("1.0");
	}
	catch (OiscuException e)
	{
	}

	try
	{
            OiscsVariable v = new OiscsVariable("var1", comp);

	    OiscuFlow oFlow = new OiscuFlow();
            v.setValidationMethod(oFlow, "");

	    Frame f = new Frame();
	    f.setSize(400, 400);
            OisuiVarValidation d = new OisuiVarValidation(f, null, true);
	    d.setSize(400, 400);
	    f.add(d);
	    f.show();
	}
	catch (OiscuException e)
	{
	    OiscuDebug.log(e.getMessage());
	}
    }
}
