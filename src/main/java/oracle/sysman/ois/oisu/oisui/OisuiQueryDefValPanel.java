/*
 * A wizard page for editing the default value of a query's return type with an expression editor
 * driven by an OisueController. The constructor builds and lays out the controls before setObject
 * stores the query, so the description label is built without the return-type text and gains it
 * only when updatePage runs. setObject loads the return type's value type and any existing
 * expression into the controller. isDataValid compiles the editor contents, shows alerts for
 * errors, writes the controller's result back into the return-type property value with a type
 * code, and returns true.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.IllegalComponentStateException;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;

public class OisuiQueryDefValPanel extends EwtContainer
{
    private MultiLineLabel m_pageDescLabel;
    private MultiLineLabel m_lblExpnEditor;
    private OisueExpressionEditor m_pExpnEditor;
    private OisueController m_oController;

    private OiscfQueryWrapper m_oQuery;
    private Frame m_oFrame;
    private OiscsInstallComponent m_oComponent;

    /**
     * These three values are handed to the controller and the editor in makeControls.
     */
    private OiscsVariable m_curVar = null;
    private OiscuUniqueVector m_vLocalVars = null;
    private OiscuUniqueVector m_uvConsts = null;

    public OisuiQueryDefValPanel(Frame f, OiscsInstallComponent o, OiscfQueryWrapper query, OiscsVariable v, OiscuUniqueVector uvLocalVars, OiscuUniqueVector uvConsts)
    {
	m_oFrame = f;
	m_oComponent = o;
	m_curVar = v;
	m_vLocalVars = uvLocalVars;
	m_uvConsts = uvConsts;

	createPage();
	setObject(query);
    }

    private void updatePage()
    {
	if(m_oQuery == null)
		return;
	OiscfPropertyValue opv = m_oQuery.getReturnType();

	if(m_oQuery != null)
	{
	    // The description joins the page text, the return-type label and the type string of the
	    // query's type.
	    m_pageDescLabel.setText(new StringBuffer()
				.append(OisruUIResourceLoader.getString("S_QUERYWIZ_DEFVAL_DESC_TEXT"))
				.append(OisruUIResourceLoader.getString("S_QUERYWIZ_DEFVAL_RETURN_TYPE"))
				.append(OiscsVariable.getTypeString(m_oQuery.getType())).toString());
	}
    else
    {
        m_pageDescLabel.setText(OisruUIResourceLoader.getString("S_QUERYWIZ_DEFVAL_DESC_TEXT"));
    }

    if(opv == null)
        return;

	// The controller receives the return value type before the current value is loaded into it.
	m_oController.setReturnType(opv.getValueType());  

	Object oVal = opv.getValue();

	// Only an expression value is loaded into the editor; any other value clears it with null.
	if(oVal instanceof OiscuExpression)
		m_oController.setEditable((OiscuExpression)opv.getValue());
	else
		m_oController.setEditable(null);

	// Layout failures are logged through OiscuDebug and not rethrown, so setObject returns
	// normally.
	try
	{
		doLayout();
		validate();
	}
	catch(IllegalComponentStateException e)
	{
		OiscuDebug.log(e.getMessage());
	}
	catch(Exception e)
	{
		OiscuDebug.log(e);
	}
    }

    public void setObject(OiscfQueryWrapper query)
    {
	    // The query is stored even when it is null or has no return type, and in those cases the
	    // page is left unchanged.
	    m_oQuery = query;
		if(m_oQuery == null)
			return;
	    OiscfPropertyValue opv = m_oQuery.getReturnType();
	    if(opv == null)
		return;

	    updatePage();
    }

    private void createPage()
    {
		makeControls();
		layoutControls();
    }

    /* set the value and returntype */
    private void setProperties()
    {
	// Needs a query with a non-null return type, since opv is written without a null check.
	OiscfPropertyValue opv = m_oQuery.getReturnType();

	// Status 1 shows a compilation-error alert and then stores the value anyway; status 2 shows a
	// lexical-error alert and returns before opv is touched; any other status stores the value
	// silently.
	int nStatus = m_pExpnEditor.nonButtonCompile();
        switch(nStatus)
        {
            case 1:
	    {
                // compilation errors reported
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
		// Each alert is disposed right after it is shown.
		oAlert.dispose();
                break;
            }
            case 2:
		{
                // lexical errors reported, terminate
                OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
		oAlert.dispose();
                return;
            }
            default:
                break;
        }

        // A null result stores a new OiscfObject with type -1, an OiscuExpression is stored with
        // type 2, and an OiscfObject has its user-specified-null flag cleared and is stored with
        // type -1. Any other result leaves opv unchanged, and an OiscuTextException from setType
        // is ignored after the value has been set.
        Object obj = m_oController.getEditable();

        if(obj == null)
        {
            OiscfObject argval = new OiscfObject();
            argval.setUserSpecifiedNull(false);
            opv.setValue(argval);
            try
	    {
                opv.setType(-1);
            }
            catch(OiscuTextException exc)
	    {
            }
        }
        else if(obj instanceof OiscuExpression )
        {
		opv.setValue(obj);
		try
		{
		    opv.setType(2);
		}
		catch(OiscuTextException exc)
		{
		}
        }
	else if(obj instanceof OiscfObject )
        {
		((OiscfObject)obj).setUserSpecifiedNull(false);
		opv.setValue(obj);
		try
		{
		    opv.setType(-1);
		}
		catch(OiscuTextException exc)
		{
		}
        }
    }

    private void makeControls()
    {
		// When called from the constructor m_oQuery is still null here, so the else branch builds
		// the short label.
		if(m_oQuery != null)
		{
		    m_pageDescLabel = new MultiLineLabel( WordWrapper.getTextWrapper(), new StringBuffer()
				    .append(OisruUIResourceLoader.getString("S_QUERYWIZ_DEFVAL_DESC_TEXT"))
				    .append(OisruUIResourceLoader.getString("S_QUERYWIZ_DEFVAL_RETURN_TYPE"))
				    .append(OiscsVariable.getTypeString(m_oQuery.getType())).toString());
		}
	  	else
	    {
	    	m_pageDescLabel = new MultiLineLabel( WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_QUERYWIZ_DEFVAL_DESC_TEXT"));
	    }

        m_lblExpnEditor = new MultiLineLabel( WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_ACTION_WIZ_EDITORLABEL") );

		// The constants go to the controller as a Vector but to the editor as the unique vector,
		// so m_uvConsts must be non-null here.
		m_oController = new OisueController(m_oComponent, m_curVar, false,m_vLocalVars, m_uvConsts.toVector(), null, 0,null, null);
		
		m_pExpnEditor = new OisueExpressionEditor(m_oFrame, false, true, m_oComponent, m_oController, m_curVar,false,m_vLocalVars,m_uvConsts);
		// Controller and editor refer to each other, so these links are set only after both exist.
		m_oController.setEditor(m_pExpnEditor);
		m_oController.setMessageListener(m_pExpnEditor);
    }

    private void layoutControls()
    {
		// Leaves a 10-pixel vertical gap between the description and the editor panel.
		setLayout(new BorderLayout(0,10));
		add("North",m_pageDescLabel);

        EwtContainer mainPanel = new EwtContainer();
		mainPanel.setLayout(new BorderLayout());
		// In the north slot, the editor keeps its preferred height inside the center panel.
		mainPanel.add("North",m_pExpnEditor);

        add("Center",mainPanel);
    }

    public boolean isDataValid()
    {
		// Compile errors are shown by setProperties, but reportErrors always returns true, so the
		// page is always reported valid.
		setProperties();
		return reportErrors();
    }

    private boolean reportErrors()
    {
		boolean bContinue = true;

		return bContinue;

    }

	public static void main(String[] args)
	{
            // Opens the page in a 420 by 380 dialog, with every constructor argument null.
            EwtContainer panel = new OisuiQueryDefValPanel(null, null, null, null, null, null);
	    BufferedDialog dlg = new BufferedDialog(new Frame());
	    dlg.add(panel);
	    dlg.setSize(420,380);
	    dlg.setVisible(true);
	}
}
