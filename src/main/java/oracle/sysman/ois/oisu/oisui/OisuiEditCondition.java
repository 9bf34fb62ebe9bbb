/*
 * A modal dialog that lets the user rename a condition block and edit its expression. The
 * constructor builds three panels: a name field, an expression editor driven by a controller that
 * works on a clone of the wrapper's expression, and an OK/Cancel/Help panel. It then restores the
 * component's dirty flags from a snapshot taken before the panels were built. On OK, the name is
 * checked for emptiness, uniqueness and validity and the expression is compiled; only then is the
 * edited text copied into the wrapper's own expression and observers re-registered. Callers read
 * isOK, getConditionName and getExpression after the dialog closes.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

public class OisuiEditCondition extends BufferedDialog implements 	ActionListener
{
	/**
	 * Assigned only in okButton_Clicked, so it stays null until OK has been pressed at least once.
	 */
	private String m_sConditionName;
	private OiscsInstallComponent m_oComponent;
	private OiscfConditionWrapper m_oConditionWrapper;
	/**
	 * Becomes true only at the end of a successful OK; Cancel and the window close box both leave
	 * it false.
	 */
	private boolean m_bOK = false;
	private Frame m_oFrame;
	/**
	 * OK / Cancel / Help panel
	 * 
	 */
	private OisurOKPanel m_btnPanel;
	private OisueExpressionEditor m_oExpnEditor;
	private OisueController m_oController;
	/**
	 * Created in getTopPanel; setAllControl and okButton_Clicked read it afterwards.
	 */
	LWTextField tfConditionName;

	/**
	 * class to deal with enabling and disabling of buttons
	 */
	private class mouser extends MouseAdapter
	{
		public void mouseEntered(MouseEvent e)
		{
			// Re-runs the enable/disable check each time the pointer enters the dialog.
			OisuiEditCondition.this.checkForDisablity();
		}
	}
	
	/**
	 * Creates a condition editor dialog.
	 */
	public OisuiEditCondition(Frame parent, OiscfConditionWrapper oCondition, OiscsInstallComponent comp)
	{
		super(parent, true);
		
		OiscsComponentChangeManager occmOrig = comp.getComponentChangeManager();
		// The clone is a snapshot of the dirty flags taken before createDialog, because building
		// the panels calls into the component (default names, controller setup).
		OiscsComponentChangeManager occmClone = (OiscsComponentChangeManager) occmOrig.clone();
		
		m_oFrame = parent;
		m_oComponent = comp;		
		m_oConditionWrapper = oCondition;
		// Must follow the three field assignments, since the panel builders read the frame,
		// component and wrapper.
		createDialog();		
		
		/*
		 * If the component was not Dirty before
		 * we went into the property page
		 * it should not be Dirty at the end of it
		 */
		occmOrig.restoreDirtyFlagsFrom(occmClone);
	}
	
	/**
	 * Initialize this dialog.
	 * 
	 *
	 */
	private void createDialog()
	{
	   	setLayout(new BorderLayout( 5, 5 ));
        add( "North", getTopPanel() );
        // The middle panel creates m_oExpnEditor, so it must be built before requestFocus below;
        // the button panel creates m_btnPanel, which actionPerformed compares event sources
        // against.
        add( "Center", getMiddlePanel() );
        add( "South", getBtnPanel() );       		    
		setTitle(OisruUIResourceLoader.getString( "S_CONDITION_TITLE"));
		setSize( 500, 230);
		m_oExpnEditor.requestFocus();	
		WindowUtils.centerWindow(this, getParent() );
		addWindowListener( new DlgWindowHandler() );	
		addMouseListener( new mouser() );
		checkForDisablity();
 	}
 	
 	class DlgWindowHandler extends WindowAdapter
      {
         /**
          * Closing from the title bar disposes without touching m_bOK, so the caller sees it as a
          * cancel.
          */
         public void windowClosing(WindowEvent e)
         {
            ((BufferedDialog)e.getSource()).dispose();
         }
 	}
  	public void checkForDisablity()
	{
	}
	
 	/**
 	 * Toggles the name field and lets the expression editor recompute its own control states.
 	 */
 	protected void setAllControl(boolean flag)
 	{
 		tfConditionName.setEnabled(flag);
 		m_oExpnEditor.checkForDisablity();
 	}
 	
 	private EwtContainer getTopPanel()
 	{
 	
		EwtContainer p = new EwtContainer();
		p.setLayout( new FlowLayout());		

		LWLabel lbl = new LWLabel( OisruUIResourceLoader.getString("S_CONDITION_NAME") );
        p.add(lbl);
        
        tfConditionName = new LWTextField();
        // With no wrapper the field stays empty; a block named "Dummy" or "Loop" gets a fresh
        // default name from the flow manager; any other block shows its current name.
        if( m_oConditionWrapper != null )
        {
        	String sBlockName = m_oConditionWrapper.getBlockName();
        	if ( sBlockName.equals( "Dummy" ))
        	{                   		           		
        		tfConditionName.setText(m_oComponent.getFlowManager().getDefaultName(OisruUIResourceLoader.getString("S_CONDITION_DEFAULT")) );
        	}
        	else if (sBlockName.equals("Loop"))
			{
				tfConditionName.setText(m_oComponent.getFlowManager().getDefaultName(OisruUIResourceLoader.getString("S_WHILE_DEFAULT")));
			}
        	else
        		tfConditionName.setText(m_oConditionWrapper.getBlockName() );
        }
        p.add(tfConditionName);
        p.add(new LWLabel("            "));
        return p;
 	}
 	private EwtContainer getMiddlePanel()
 	{
		EwtContainer p = new EwtContainer();
		p.setLayout( new BorderLayout( 5, 5 ));	
		// Create the editor object and the controller, and link them
		m_oExpnEditor = new OisueExpressionEditor(m_oFrame,false,true,m_oComponent,null);
		// The controller edits a clone, so Cancel leaves the wrapper's expression untouched.
		OiscuExpression oExpressionCopy = (OiscuExpression) m_oConditionWrapper.getCondition().clone();
		// The editor is passed as both of the last two arguments and then linked back through
		// setControllerObject.
		m_oController = new OisueController(m_oComponent, null,false,oExpressionCopy,3, m_oExpnEditor, m_oExpnEditor);
		m_oExpnEditor.setControllerObject(m_oController);
		m_oExpnEditor.refreshTextArea();
		
		// Text is loaded only when the copy has a non-blank string value; otherwise the editor
		// keeps whatever refreshTextArea put there.
		if ( ( oExpressionCopy != null ) && ( oExpressionCopy.getStringValue() != null ) && ( oExpressionCopy.getStringValue().trim().length() > 0) )
	 	{		
		 	m_oExpnEditor.setText(oExpressionCopy.getStringValue());			
	 	}
        p.add( "Center", m_oExpnEditor );        
        return p;
 	}
 	/**
     * The buttons are created and added to a panel.
     *
	 * @return panel which contains the buttons.
     */
	private EwtContainer getBtnPanel()
	{
        m_btnPanel = new OisurOKPanel(this);
		return m_btnPanel;
    }
	
	/**
	 * returns the Condition
	 * 
	 * @return Condition
	 */
	public OiscuExpression getExpression() { return m_oConditionWrapper.getCondition(); }
	/**
	 * Indicate whether the editor was exited using OK(true) or Cancel(false).
	 * 
	 * @return true if the editor was exited using OK
	 */
	public boolean isOK() { return m_bOK; }
	
	/**
	 * Button handlers.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_btnPanel.getOKButton())
		{
			okButton_Clicked();
		}
		else if(e.getSource() == m_btnPanel.getCancelButton())
		{
			cancelButton_Clicked();
		}
		else if(e.getSource() == m_btnPanel.getHelpButton())
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setHelpBook("Swpkg");
			setHelpTopic("OisuiEditCondition");
			showHelp();
			setCursor(Cursor.getDefaultCursor());
		}
	}
	
	/**
	 * OK button was pressed.
	 */
	void okButton_Clicked()
	{
	
		m_sConditionName = tfConditionName.getText();
		
		// Compares with an empty string, so only a zero-length name is rejected here; a name made
		// of spaces gets past this check.
		if(m_sConditionName.equals(new String()))
		{			
			String str = OisruUIResourceLoader.getString( "S_CONDITION_NAME_EMPTY");
			OisuaAlerter oAlert = new OisuaAlerter( m_oFrame);
			oAlert.displayProgressMessage( str,OisruUIResourceLoader.getString( "S_ERROR"), 0, 1);
	    	oAlert.dispose();
			tfConditionName.requestFocus();	
			return;
		}
		
		int condWrapperID = -1;
		if (m_oConditionWrapper != null)
		{
			condWrapperID = m_oConditionWrapper.getID();
		}

		String sOriginalName  = null;
		String sChangedName = tfConditionName.getText();
		if (m_oConditionWrapper!= null)
		{
			sOriginalName = m_oConditionWrapper.getBlockName();
		}  		
			int ConditionID = m_oComponent.getFlowManager().nameExists( sChangedName , 0);  
			// Accepts the name if it matches the block's original name ignoring case, or if
			// nameExists returns -1. For example, renaming "Check1" to "CHECK1" passes even though
			// the flow manager already knows that name. Any other taken name falls through to the
			// "name exists" alert at the end.
			if( (sOriginalName!=null && sOriginalName.equalsIgnoreCase(sChangedName)) || (ConditionID  == -1) )
			{            		
				if( !OiscuHelper.validateBlockName(tfConditionName.getText())) 
				{
	           	    String sErrString = null;
	           	    sErrString = OisruUIResourceLoader.getString( "S_CONDITION_INVALID_BLOCKNAME");
	           	    Alert alert = new Alert( m_oFrame, sErrString, 0, 1);
	           	    alert.setTitle( OisruUIResourceLoader.getString( "S_ERROR") );
	                alert.runAlert();
	           	    alert.dispose();
	                return;
	            }
				// Status 2 blocks saving outright, status 1 asks the user, and any other status
				// proceeds straight to saving.
				int nStatus = m_oExpnEditor.nonButtonCompile();
				if( nStatus== 2)
				{  
					OisuaAlerter oAlert = new OisuaAlerter( m_oFrame);
					oAlert.displayProgressMessage( OisruUIResourceLoader.getString( "S_CODEBLOCK_LEXICALERRORS_PRESENT"),OisruUIResourceLoader.getString( "S_ERROR"), 0, 1);
		    		oAlert.dispose();
					tfConditionName.requestFocus();	
					return;
				} 
				if( nStatus == 1)
				{					
					OisuaAlerter oAlert = new OisuaAlerter( m_oFrame);
					oAlert.displayProgressMessage( OisruUIResourceLoader.getString( "S_EXPRESSIONDLG_COMPILATIONERRORS_PRESENT"),OisruUIResourceLoader.getString( "S_ERROR"), 0, 3);		    		
					// Choosing the option that returns 1 keeps the dialog open for correction; any
					// other choice saves despite the compilation errors.
					switch ( oAlert.getAlertStatus() )
					{
						case 1:
							oAlert.dispose();
							tfConditionName.requestFocus();
							return;
						default:
							break;
					}
					
				}
				OiscuExpression exp = null;
				// When the controller's editable is an OiscfObject, a new expression is built;
				// otherwise the controller's own expression is reused. In both cases the editor
				// text becomes the value.
				if( m_oController.getEditable() instanceof oracle.sysman.ois.oisc.oiscf.OiscfObject)
				{
					exp = new OiscuExpression();
					exp.setValueString(m_oExpnEditor.getText());					
				}
				else
				{
					exp = (OiscuExpression) m_oController.getEditable();
					exp.setValueString(m_oExpnEditor.getText());
				}
				m_oConditionWrapper.setBlockName(m_sConditionName);
				OiscuExpression oOriginalExpression = m_oConditionWrapper.getCondition();
				// The wrapper's container is set on both sides of copyFrom, so the expression ends
				// up with that container whatever copyFrom assigns.
				oOriginalExpression.setLWContainer(m_oConditionWrapper.getLWContainer());
				oOriginalExpression.copyFrom(m_oComponent, exp );
				oOriginalExpression.setLWContainer(m_oConditionWrapper.getLWContainer());
				oOriginalExpression.registerObserver(m_oComponent,false); // To de-register and delete any modelrow var entries in oiscs variable	
				m_oConditionWrapper.registerObserver(m_oComponent,true); //To re-register and add in the new modelrow var entries in oiscs variable
				// The same expression object is written back, so anything already holding it sees
				// the copied content.
				m_oConditionWrapper.setCondition(oOriginalExpression);
				
				// Refreshes the wrapper's displayed text from its new name and condition.
				m_oConditionWrapper.updateText();
				m_bOK = true;
				setVisible( false );
				dispose();
           	    return;           	    
           }
			// Reached only when the typed name belongs to another block.
			String sErrString = null;
           	sErrString = OisruUIResourceLoader.getString( "S_CONDITION_NAME_EXISTS");
           	OisuaAlerter oAlert = new OisuaAlerter( m_oFrame);
			oAlert.displayProgressMessage( sErrString,OisruUIResourceLoader.getString( "S_ERROR"), 0, 1);
	    	oAlert.dispose();
            return;
	}
	/**
	 * Gets the ConditionName
	 * 
	 * @return Condition Name
	 */
	public String getConditionName() { return m_sConditionName; }
	
	/**
	 * Delegates to OiscsVariable to turn a numeric variable type into its display string.
	 */
	private String getVariableTypeString(int varType)
	{
		return OiscsVariable.getTypeString(varType);
	}
	
	/**
	 * Cancel button was pressed.
	 */
	void cancelButton_Clicked()
	{
		// Only hides and disposes; the cloned expression is discarded and the wrapper keeps its
		// earlier name and condition.
		m_bOK = false;
		setVisible( false );
		dispose();	
	}
	
	public static void main(String args[]) throws Exception
	{

		OiscsInstallComponent oComponent = null;
		// The component comes from a serialized object in the file named by the first argument;
		// with no argument it stays null.
		if(args.length >= 1)
		{
			ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
			oComponent = (OiscsInstallComponent) oStream.readObject();
			oStream.close();
		}
		Frame f = new Frame("Code Editor");
		OisuiEditCondition expdlg = new OisuiEditCondition( f, null, oComponent );
		// The dialog is modal, so show blocks until it is closed and only then does the process
		// exit.
		expdlg.show();
		System.exit(0);
	}
}
