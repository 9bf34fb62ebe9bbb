/*
 * Lets a user pick one argument of a query function from a property grid and edit its value in an
 * expression editor. The constructor builds the labels, the grid, a controller and its editor,
 * then registers this panel as the grid's action listener. initDialog must be called next: it
 * copies the wrapper's arguments, builds the layout, fills the grid and loads the selected
 * argument into the editor. When the grid fires an action, the editor's value is compiled and
 * written back for the previously selected argument before the new one is shown. m_sArgSel, m_oqw
 * and m_oController are the state these steps share.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;

/**
 * A GUI panel for editing the properties of a query function
 * 
 */
public class OisuiQueryFnPropertiesPanel extends EwtContainer implements ActionListener
{

    private Frame                            m_oFrame;

    /**
     * Action command (argument name) of the argument last shown in the editor; null until the
     * first grid action, so the first change commits nothing.
     */
    private String                           m_sArgSel;

    /**
     * Set only by initDialog; every lookup or write-back of an argument goes through this wrapper.
     */
    private OiscfFnQueryBaseWrapper            m_oqw;

    private OiscsInstallComponent                  m_oComponent;

    private MultiLineLabel                   m_lblArgStatic;

    private MultiLineLabel                   description;
    
    private int                              m_iArgType = 0;

    private OisuiPropertyValueGrid m_oPropPanel;
    
    private EwtContainer                     m_pTop;
    
    private EwtContainer                     m_pCenter;

    private EwtContainer                     m_pRhs;
    
    private EwtContainer                     m_pLhs;

    private EwtContainer                     m_pArgData;

    private MultiLineLabel                   m_lblExpnEditor;

    private OisueExpressionEditor            m_pExpnEditor;

    private OisueController                  m_oController;

    /**
     * Arguments shown in the grid; starts as an empty typed vector so the size checks in
     * initDialog and initFirstTime see zero before any wrapper is supplied.
     */
    private OiscuUniqueVector              m_oSupportedArgsList;

    private OiscuUniqueVector              m_varList;
    
    /**
     * Passed to both the controller and the editor, together with m_bShowCurVar.
     */
    private OiscsVariable                    m_curVar = null;

    private boolean                          m_bShowCurVar = false;


    public OisuiQueryFnPropertiesPanel(Frame parent, OiscsInstallComponent comp, OiscsVariable	v)
    {
	// Uses the current variable hidden and no locals or constants.
	this(parent, comp, v, false, null, null);
    }
    
    public OisuiQueryFnPropertiesPanel(Frame parent, OiscsInstallComponent comp, OiscsVariable v,
	    boolean bShowCurrentVar, OiscuUniqueVector uvLocals, OiscuUniqueVector uvConsts)
    {
	this.m_oFrame = parent;
	this.m_oComponent = comp;
	this.m_curVar = v;
	this.m_bShowCurVar = bShowCurrentVar;
	this.m_oSupportedArgsList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
	// initControls must run before addListeners, because it creates the grid that addListeners
	// registers on.
	initControls(uvLocals, uvConsts);
	addListeners();
    }

    private void addListeners()
    {
	m_oPropPanel.addActionListener(this);
    }

    private void initControls(OiscuUniqueVector uvLocals, OiscuUniqueVector uvConsts)
    {
	    this.m_lblArgStatic = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader
	            .getString("S_ACTION_WIZ_ARGNAME"));
   	this.m_oPropPanel = new OisuiPropertyValueGrid(null);
   	this.description = new MultiLineLabel();
	this.description.setTextWrapper(WordWrapper.getTextWrapper());
	this.description.setBackground(getBackground());
	this.m_lblExpnEditor = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader
		.getString("S_ACTION_WIZ_EDITORLABEL"));	    	

	// The controller takes the constants as a Vector, or null when none are given, while the
	// editor takes the unique vectors themselves.
	m_oController = new OisueController(m_oComponent, m_curVar,
		 m_bShowCurVar, uvLocals, uvConsts != null ? uvConsts.toVector() : null, null, 0, null, null);
	m_pExpnEditor = new OisueExpressionEditor(m_oFrame, true,
		true, m_oComponent, m_oController, m_curVar, m_bShowCurVar, uvLocals, uvConsts);
	// Controller and editor refer to each other, and the editor also receives the controller's
	// messages.
	m_oController.setEditor(m_pExpnEditor);
	m_oController.setMessageListener(m_pExpnEditor);
    }

    private void initArgListControls()
    {
	this.m_pLhs = new EwtContainer();
	// A 1x1 grid makes the property grid fill the whole left pane.
	m_pLhs.setLayout(new GridLayout(1, 1, 5, 5));
        m_pLhs.add(m_oPropPanel);
    }
    
    public void initDialog(OiscsInstallComponent comp, OiscfFnQueryBaseWrapper oqw)
    {
	this.m_oqw = oqw;
	this.m_oComponent = comp;
	// If either argument is null the previous argument list is kept; main relies on this to open
	// with an empty grid.
	if (oqw != null && comp != null)
	{
	    if (oqw instanceof OiscfQueryWrapper)
	    {
		// A query wrapper supplies its argument vector directly; any other wrapper is enumerated
		// below and each element is cast to OiscfPropertyValue.
		this.m_oSupportedArgsList = oqw.getArguments();
	    }
	    else
	    {
		this.m_oSupportedArgsList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
		Enumeration actionArgList = m_oqw.elements();
		OiscfPropertyValue opv;
		while (actionArgList.hasMoreElements())
		{
		    opv = (OiscfPropertyValue) actionArgList.nextElement();
		    try
		    {
			// An element the unique vector refuses is logged and skipped, so the grid shows the
			// remaining arguments.
			m_oSupportedArgsList.addElement(opv);
		    }
		    catch (OiscuCannotAddException e)
		    {
			OiscuDebug.log("In OisuiPropertyTypeDataSource:Cannot add exception "); //$NON-NLS-1$                            
		    }
		}
	    }
	}
	// Detaches the reused label, grid and editor from the old containers so initDialog can be
	// called more than once.
	removeAllControls();
	setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
	setLayout(new BorderLayout(5, 5));
	this.m_pTop = new EwtContainer();
	this.m_pTop.setLayout( new GridLayout(1, 2, 5, 5));
	this.m_pTop.add(this.m_lblArgStatic);
	this.m_pTop.add(this.description);
	this.m_pCenter = new EwtContainer();
        this.m_pCenter.setLayout(new GridLayout(1, 2, 5, 5));
        // These two calls create m_pLhs and m_pRhs, which must exist before they are added to the
        // centre pane.
        initArgListControls();
	initGeneralControls();
	this.m_pCenter.add(this.m_pLhs);
	this.m_pCenter.add(this.m_pRhs);
	/*
	 * Layout the pieces 
	 */
	add("Center", this.m_pCenter); //$NON-NLS-1$
	add("North", this.m_pTop); //$NON-NLS-1$
	initArgList();


	// With no arguments the grid has no selection, so the description is only set when the list is
	// non-empty.
	if( this.m_oSupportedArgsList.size() > 0 )
	{
	    description.setText(getDescription(m_oPropPanel.getSelectedProperty()));
	} 
	// Repeats the description and also loads the selected argument's value into the editor.
	initFirstTime();
    }
    
    private String getDescription(OiscfPropertyValue opv)
    {
	return opv.getDescription();
    }

    private void initGeneralControls()
    {
	this.m_pRhs = new EwtContainer();
	m_pRhs.setLayout(new BorderLayout(5, 5));
	m_pRhs.add("North", m_lblExpnEditor); //$NON-NLS-1$
	EwtContainer m_pEditor = new EwtContainer();
	m_pEditor.setLayout(new BorderLayout(5, 5));
	m_pEditor.add("North", m_pExpnEditor); //$NON-NLS-1$
	m_pRhs.add("Center", m_pEditor); //$NON-NLS-1$
    }

    private void removeAllControls()
    {
	// Each container is checked for null because the first initDialog runs before any of them
	// exist.
	if (this.m_pTop != null)
	{
	    this.m_pTop.remove(this.m_lblArgStatic);
	    this.m_pTop.remove(this.description);
	}
	if (this.m_pLhs != null)
	{
	    this.m_pLhs.remove(this.m_oPropPanel);
	    
	}
	if(m_pRhs != null)
	{
	    m_pRhs.remove(m_lblExpnEditor);
	    m_pRhs.remove(m_pExpnEditor);
	}
	if (this.m_pCenter != null)
	{
	    this.m_pCenter.remove(this.m_pLhs);
	    this.m_pCenter.remove(this.m_pRhs);
	}
	if (this.m_pTop != null)
	{
	    this.remove(this.m_pTop);
	}
	if (this.m_pCenter != null)
	{
	    this.remove(this.m_pCenter);
	}
    }

    private void initArgList()
    {
	// Hands the whole list to the grid, which then determines the selected property.
	this.m_oPropPanel.setObject(this.m_oSupportedArgsList);
    }

    void initFirstTime()
    {
	if( this.m_oSupportedArgsList.size() > 0 )
	{ 
	    OiscfPropertyValue v = this.m_oPropPanel.getSelectedProperty();
	    this.description.setText(getDescription(v));
	    showValue(v);
	}
    }

    /**
     * Commits the editor's contents to the named argument of m_oqw; an unknown name does nothing.
     */
    private void setProperties(String sArg)
    {
	String sPropName = sArg;
	OiscfPropertyValue opv = m_oqw.getProperty(sPropName);
	if(opv == null)
	{
	    return;
	}
	// Status 2 shows a lexical-error alert, stores the raw editor text and returns without
	// changing the type or calling setProperty; status 1 alerts but still commits the parsed value
	// below.
	int nStatus = m_pExpnEditor.nonButtonCompile();
	switch(nStatus)
	{
	    case 2 :
		{
	 	    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"), OisruUIResourceLoader //$NON-NLS-1$
			    .getString("S_ERROR"), 0, 1); //$NON-NLS-1$
		    oAlert.dispose();				
	        }
	        opv.setValue(m_pExpnEditor.getText());
	        return;
	    case 1 :
			{
			    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			    oAlert
			            .displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),//$NON-NLS-1$
			                    OisruUIResourceLoader.getString("S_ERROR"), 0, 1); //$NON-NLS-1$
			    oAlert.dispose();
			}
	    break;
	    default:
	    break;
	       
	}
	// No editable becomes an empty constant object, an expression gets type 2 and an object gets
	// constant type -1; other values keep the old value and type.
	Object obj = m_oController.getEditable();
	if (obj == null)
	{
	    OiscfObject argval = new OiscfObject();
	    argval.setUserSpecifiedNull(false);
	    opv.setValue(argval);
	    /**
	     * Since the property is set to be a CONST
	     */
	    try 
	    {
		opv.setType(-1);
	    }
	    catch(OiscuTextException e) 
	    { /*Do nothing*/ }
	}
	else if (obj instanceof OiscuExpression)
	{

	    opv.setValue(obj);	    
	    /**
	     * Since we have set the value to be an expression,
	     * we change the type 
	     */
	    try 
	    {
		opv.setType(2);
	    }
	    catch(OiscuTextException e) 
	    { /*Do nothing*/ }
	}
	else if (obj instanceof OiscfObject)
	{
            ((OiscfObject) obj).setUserSpecifiedNull(false);
            
	    opv.setValue(obj);
	    /*
	     * Since the new value is just a constant, change 
	     * the type of the same.
	     */
	    try 
	    {
		opv.setType(-1);
	    }
	    catch(OiscuTextException e) 
	    { /*Do nothing*/ }
	}
	try
	{
	    // Write-back failures are ignored here, unlike the no-argument version, which logs them.
	    m_oqw.setProperty(opv);
	}
	catch (OiscuTextException e)
	{
	}
	catch (OiscuCannotAddException e)
	{
	}
    }
    
    /**
     * Same commit as setProperties(String), but for the grid's current selection and with
     * write-back failures logged.
     */
    private void setProperties()
    {
	OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
	int nStatus = m_pExpnEditor.nonButtonCompile();
	switch(nStatus)
	{
	    case 2 :
		{
	 	    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"), OisruUIResourceLoader //$NON-NLS-1$
			    .getString("S_ERROR"), 0, 1); //$NON-NLS-1$
		    oAlert.dispose();				
	        }
	        opv.setValue(m_pExpnEditor.getText());
	        return;
	    case 1 :
			{
			    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			    oAlert
			            .displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),//$NON-NLS-1$
			                    OisruUIResourceLoader.getString("S_ERROR"), 0, 1); //$NON-NLS-1$
			    oAlert.dispose();
			}
	    break;
	    default:
	    break;
	       
	}
	Object obj = m_oController.getEditable();
	if (obj == null)
	{
	    OiscfObject argval = new OiscfObject();
	    argval.setUserSpecifiedNull(false);
	    opv.setValue(argval);
	    /**
	     * Since the property is set to be a CONST
	     */
	    try 
	    {
		opv.setType(-1);
	    }
	    catch(OiscuTextException e) 
	    { /*Do nothing*/ }
	}
	else if (obj instanceof OiscuExpression)
	{

	    opv.setValue(obj);	    
	    /**
	     * Since we have set the value to be an expression,
	     * we change the type 
	     */
	    try 
	    {
		opv.setType(2);
	    }
	    catch(OiscuTextException e) 
	    { /*Do nothing*/ }
	}
	else if (obj instanceof OiscfObject)
	{
            ((OiscfObject) obj).setUserSpecifiedNull(false);
            
	    opv.setValue(obj);
	    /*
	     * Since the new value is just a constant, change 
	     * the type of the same.
	     */
	    try 
	    {
		opv.setType(-1);
	    }
	    catch(OiscuTextException e) 
	    { /*Do nothing*/ }
	}
	try
	{
	    m_oqw.setProperty(opv);
	}
	catch (OiscuTextException e)
	{
	    OiscuDebug.log(e.getMessage()); //$NON-NLS-1$
	}
	catch (OiscuCannotAddException e)
	{
	    OiscuDebug.log(e.getMessage()); //$NON-NLS-1$
	}
    }

    public void actionPerformed(ActionEvent e)
    {
	// Only actions coming from the property grid change the argument being edited.
	if (e.getSource() == this.m_oPropPanel)
	{
	    onArgumentChange(e);
	}
    }

    private void onArgumentChange(ActionEvent e)
    {
	boolean bContinue = true;
	if (this.m_sArgSel != null)
	{
	    // Saves the edits for the argument that was showing before the editor is switched to the
	    // new one.
	    setProperties(this.m_sArgSel);
	}
	// The grid's action command is the name of the newly selected argument, used to fetch it from
	// the wrapper.
	this.m_sArgSel = e.getActionCommand();
	OiscfPropertyValue opv = m_oqw.getProperty(this.m_sArgSel);
	String desc = getDescription(opv);
	if(desc != null)
	{
	    description.setText(desc);
	}
	else
	{
	    // Clears the label so the previous argument's description is not left behind.
	    description.setText("");	    
	}
	showValue(opv);
    }

    /** Shows the property's value in the editor, with its return type. */
    private void showValue(OiscfPropertyValue opv)
    {
	// Sets the return type first so the controller knows what the argument's value must evaluate
	// to.
	m_oController.setReturnType(opv.getValueType());
	if (opv.getType() == -1)
	{
	    // A constant-typed argument (-1) opens with an empty editor instead of its stored value.
	    m_oController.setEditable(null);
	}
	else
	{
	    Object oVal = opv.getValue();
	    if (oVal instanceof OiscuExpression)
	    {
		m_oController.setEditable((OiscuExpression) oVal);
	    }
	    else if (oVal instanceof String)
	    {
		// A plain string is wrapped as a one-item expression holding a local whose name and value
		// are both that string; values of any other class leave the controller's editable
		// unchanged.
		OiscuExpression exp = new OiscuExpression();
		OiscfLocal loc = new OiscfLocal();
		loc.setName((String) oVal);
		loc.setValue(oVal);
		loc.setType(1, 1);
		exp.addItem(loc);
		m_oController.setEditable(exp);
	    }
	}
    }

    public boolean isDataValid()
    {
	// Commits the current selection first; reportErrors returns true unconditionally, so the
	// result is always true.
	setProperties();
	return reportErrors();
    }

    private boolean reportErrors()
    {
	boolean bContinue = true;
	return bContinue;
    }

    /**
     * Opens the panel in a 640x480 modal dialog, optionally with a component deserialized from the
     * file named by the first argument.
     */
    public static void main(String[] args) throws Exception
    {
	OiscsInstallComponent oComponent = null;
	if (args.length >= 1)
	{
	    ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
	    oComponent = (OiscsInstallComponent) (oStream.readObject());
	    oStream.close();
	}
        Frame f = new Frame("Expression Editor");
	Dialog dlg = new Dialog(f, "Expression Editor dialog", true); //$NON-NLS-1$
	OisuiQueryFnPropertiesPanel props = new OisuiQueryFnPropertiesPanel(f, oComponent, null);
	// Passing nulls keeps the empty argument list, so the dialog shows an empty grid beside the
	// editor.
	props.initDialog(null, null);
	dlg.setSize(640, 480);
	dlg.add(props);
	dlg.show();
    }
}
