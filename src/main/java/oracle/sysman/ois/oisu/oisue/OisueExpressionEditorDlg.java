package oracle.sysman.ois.oisu.oisue;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/**
        The Class Used for invoking a modal dialog to display the Expression Editor object.This dialog class is
        initialized with a reference to Install Component object, an Expression Object, and a help key so a help book
        ca be shown.
*/
public class OisueExpressionEditorDlg extends BufferedDialog implements ActionListener
{
	private Frame						m_oFrame;
    private OisueExpressionEditor  		m_pExpnEditor;
    private OisueController				m_oController;
    private OisurOKPanel        		m_oOKPanel;
    private OiscuExpression     		m_oExpression;
    private boolean 			 		m_bOK = false;
	private String						m_sHelpID;
	private OiscsInstallComponent		m_oComponent;

    public OisueExpressionEditorDlg(Frame oFrame, OiscsInstallComponent oComponent, OiscuExpression oExpression, String sHelpTopic)
	{
		// Modal dialog.
		super(oFrame,true);

        m_oFrame = oFrame;
        m_oController = new OisueController(oComponent,null,false,oExpression,1,null,null);
        m_pExpnEditor = new OisueExpressionEditor(oFrame, true,true, oComponent, m_oController);
        // The editor and controller refer to each other. The editor is also registered as the
        // controller's message listener below.
        m_oController.setEditor(m_pExpnEditor);

        if(m_pExpnEditor.getText().length() == 0)
        {
            // An empty editor is given the text "" (two double quotes), so there is always an
            // expression to compile.
            m_pExpnEditor.setText("\"\"");
        }

        m_oController.setMessageListener(m_pExpnEditor);
        m_sHelpID = sHelpTopic;
        this.initControls();
	}

	public void initControls()
	{
		this.setTitle(OisruUIResourceLoader.getString("S_EXCPN_MSG_DLG_TITLE"));
        this.setLayout(new BorderLayout(5,5));
		m_oOKPanel = new OisurOKPanel(this);
        this.add("Center",m_pExpnEditor);
        this.add("South",m_oOKPanel);
        this.setSize(300,200);
        this.validate();
        m_pExpnEditor.requestFocus();
        WindowUtils.centerWindow(this, this.getParent());
    }

    public OiscuExpression getExpression(){
    	// Stays null unless OK completed.
    	return m_oExpression;
    }

    public boolean isCommited(){
    	// True only after OK passed the compile checks.
    	return m_bOK;
    }

    /**
	  This method implements the action performed when any of the buttons is pressed.
	*/
    public void actionPerformed(ActionEvent e)
    {
      Object oSource = e.getSource();

      if(oSource == m_oOKPanel.getOKButton())
            onOKButtonClick();
      else if(oSource == m_oOKPanel.getCancelButton())
            onCancelButtonClick();
      else if(oSource == m_oOKPanel.getHelpButton())
            onHelpButtonClick();
    }

	  /**
	        This method is implemented when the OK button is pressed. Before the dialog is closed, this method
	        compiles the expression and alerts the user if lexical or compilation errors are present.
	  */

	  public void onOKButtonClick()
	{
		if(this.m_pExpnEditor.getText().length() == 0)
        {
            this.m_pExpnEditor.setText("\"\"");
        }

        // Uses the status codes of nonButtonCompile: 2 for a lexical error, 1 for errors or
        // warnings, 0 for a clean compile.
        int nStatus = this.m_pExpnEditor.nonButtonCompile();

        // Lexical errors always keep the dialog open.
        if (nStatus == 2)
      	{
      	  OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"), OisruUIResourceLoader.getString("S_ERROR"),
                                              0,
                                              1);
          oAlert.dispose();
      	  this.m_pExpnEditor.requestFocus();
      	  return;
      	}

  	  if (nStatus == 1)
  	  {
  	  	OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
  	  	oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_EXPRESSIONDLG_COMPILATIONERRORS_PRESENT"), OisruUIResourceLoader.getString("S_ERROR"),
          		                                0,
          			                            3);

          	// With errors or warnings, status 1 from the alert keeps the dialog open. Any other
          	// status falls through and accepts the expression.
          	switch( oAlert.getAlertStatus() )
  	  		{
  	  	  		case 1:
  	  	    		oAlert.dispose();
  	  	    		this.m_pExpnEditor.requestFocus();
                    return;
  	  	    	default:
  	  	    		break;
  	  	  	}
  	  	  }
  	  	OiscuExpression exp = null;

        // The cast to Object lets the instanceof test compile whatever getEditable is declared to
        // return. An OiscfObject editable yields a new empty OiscuExpression instead.
        if((Object)m_oController.getEditable() instanceof OiscfObject)
        {
            exp = new OiscuExpression();
        }
        else
        {
            exp = (OiscuExpression)m_oController.getEditable();
        }

        m_oExpression =  exp;
        // The flag is set before the dialog is hidden, so code resuming after the modal show sees
        // isCommited true.
        m_bOK = true;
        this.setVisible(false);
        this.dispose();
    }

  /**
		   This method is implementedwhen the Cancel button is clicked. It simply closes the dialog.
	*/

    public void onCancelButtonClick()
    {
    	// Cancel leaves m_oExpression unchanged.
    	m_bOK = false;
    	this.setVisible(false);
        this.dispose();
    }


 	  /**
		  This method is implemented when the Help Button is pressed.
 */
 public void onHelpButtonClick()
  {
      OisuaCursorManager.getCursorManager().setBusyCursor();
      setHelpBook("Swpkg");
      setHelpTopic("OisuiQueryWizard");
      showHelp();
      OisuaCursorManager.getCursorManager().restoreCursor();
  }

  /**test method*/

  public static void main(String[] args) throws Exception
  {
    OiscsInstallComponent oComponent=null;
    if(args.length >= 1)
    {
        // The optional first argument names a file holding a serialized OiscsInstallComponent.
        // Without it, the component is null.
        ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
        oComponent = (OiscsInstallComponent)oStream.readObject();
        oStream.close();
    }

    Frame f = new Frame("Expression Editor");
    OisueExpressionEditorDlg expdlg = new OisueExpressionEditorDlg(f,oComponent,null,"OisuiQueryWizard");
    expdlg.show();
  }
}
