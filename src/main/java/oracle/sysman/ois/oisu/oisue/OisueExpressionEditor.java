package oracle.sysman.ois.oisu.oisue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

/**The class provides the editor for editing Expressions.
 * It also is responsible for instantiating a controleer for itself of class OisueController and implements the OiscgIMessageListener
 * interface for displaying compile results on the message window
 */

public class OisueExpressionEditor extends OisueEditor
{
  private LWTextArea    m_lwTextArea;
  /**
   * Both constructors overwrite this value.
   */
  private boolean       m_bAllowFnQuery = true;
  
  public OisueExpressionEditor(Frame f, boolean bTwoRowLayout,  boolean bAllowFnQuery, OiscsInstallComponent oComponent,
                               OisueIController oController )
  {
    // Convenience form with no associated variable, no current variable in the list, and no local
    // variables or constants.
    this(f, bTwoRowLayout, bAllowFnQuery, oComponent,oController,null,false,null,null);
  }

  /**
       * Description Constructor for the class. Sets the required parameters
       * @param f parent frame
       * @param bTwoRowLayout boolean variable of whether a two row layout is expected or not
       * @param bAllowFnQuery if window should support Insert Query and Insert Function options
       * @param oComponent OiscsInstallComponent Object
       * @param oController OisueIController Object
       * @param oVariable OiscsVariable the varibale that this editor represents or null if not associated
       * @param bShowCurVar Show current variable in CCL list.
       * @param uvLocalVars Unique Vector of type OiscuLocalVariable
       * @param uvConstants array list of compiler constants
  */
  public OisueExpressionEditor(Frame f, boolean bTwoRowLayout,  boolean bAllowFnQuery, OiscsInstallComponent oComponent, OisueIController oController,OiscsVariable oVariable,boolean bShowCurVar, OiscuUniqueVector uvLocalVars, OiscuUniqueVector uvConstants)
  {
    super(f, oComponent, oController, oVariable, bShowCurVar);
    m_vLocalVars = uvLocalVars;
    m_bAllowFnQuery = bAllowFnQuery;
    createControls(bTwoRowLayout, m_bAllowFnQuery);

    // When constants are given, oController must be an OisueController, or the cast throws.
    if(uvConstants != null)
    {
        ((OisueController)oController).updateConstantsList(uvConstants.toVector());
    }
  }

  
  /**
       * Description Returns the text inside the TextArea
       * @return String
  */

  public String getText()
  {
	// Returns an empty string before createControls has built the text area.
	if (m_lwTextArea != null)
	{
	    return m_lwTextArea.getText();
	}
	else
	{
	    return "";
	}	
  }

  /**
   * @param bAllowFnQuery
   * Description Creates the menu commands and the TextArea of Editor
  */
  private void createControls( boolean bTwoRowlayout, boolean bAllowFnQuery )
  {
    String [][] menuAndCommands;
    // Each row is a label paired with an action command. The Function and Query commands appear
    // only in this list, so with bAllowFnQuery false they cannot be invoked from the menu.
    if (bAllowFnQuery)
    {
        menuAndCommands = new String[][]
        {
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR"),"" },
            {"!!",""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR"),""},            
			{OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_NEW"),"NewCmpVar"},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_OTHERS"),"MoreVar"},
            {"!!",""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST"),""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST_NEW"),"NewCmpConst"},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST_OTHERS"),"MoreConst"},
            {"!!",""},
            {"-",""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_FUNCTION"),"Function"},
            {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_QUERY"),"Query"},
        };
    }
    else
    {		
        menuAndCommands = new String[][]
        {
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR"),"" },
            {"!!",""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR"),""},            
			{OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_NEW"),"NewCmpVar"},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_OTHERS"),"MoreVar"},
            {"!!",""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST"),""},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST_NEW"),"NewCmpConst"},
            {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST_OTHERS"),"MoreConst"},
            {"!!",""},

        };
    }

    // Base controls are built first. The text area is then added to the Center region.
    super.createControls( menuAndCommands, bTwoRowlayout, bAllowFnQuery );
    m_lwTextArea    = new LWTextArea();
    m_lwTextArea.setRows(5);
    // One listener receives key, mouse and focus events from the text area.
    m_lwTextArea.addKeyListener(m_eEventListener);
    m_lwTextArea.addMouseListener(m_eEventListener);
    m_lwTextArea.addFocusListener(m_eEventListener);
    ScrollBox sb = new ScrollBox(m_lwTextArea,0,0);
    OisuaUIHelper.setScrollIncrements( sb, m_lwTextArea, OisuaUIHelper.HORIZONTAL_UNIT_INCR );
    add(sb,"Center");
  }

  /**
       * Description Checks if the variables represented by the expressions are there and replaces them
       *             by their correct values in the text area
  */

  public void updateAliases()
  {
    // The whole text is rewritten with a single setText.
    m_lwTextArea.setText(super.updateAliases(m_lwTextArea.getText()));
  }

  /**
       * Description Checks if the variables represented by the expressions are there and replaces them
       *             by the names of the variables represented by new library
       * @param libTable pass the libarary hashtable object
  */

  public void updateLibrary(Hashtable libTable)
  {   
    m_lwTextArea.setText(super.updateLibrary(libTable, m_lwTextArea.getText()));
  }

  /**
       * Description Implements the cursor posiotn after calling the Function/Query wizard
  */

  protected void onEdit()
  {
    // Does nothing when function and query insertion is disabled, matching the menu built without
    // those entries.
    if (!m_bAllowFnQuery) return;
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    m_iCursorPosition = m_lwTextArea.getCaretPosition();
    Point insertRange = new Point();
    try
    {
      String sText = m_lwTextArea.getText();
      boolean bFinished;
      // getFnQueryAt fills insertRange. Its x and y are later passed as the start and end of the
      // range to replace.
      OiscfFnQueryBaseWrapper fnQueryWrapper = m_oController.getFnQueryAt(sText, m_iCursorPosition, insertRange);

      fnQueryWrapper.toString(m_oComponent);

      // The wizard runs with the default cursor. The busy cursor is restored once it closes.
      oCM.setDefaultCursor();
      bFinished = invokeQueryFnWizard(fnQueryWrapper);
      oCM.restoreCursor();
      // The text changes only when the wizard reports it finished, so a cancelled wizard leaves
      // the text untouched.
      if(bFinished)
      {
          m_lwTextArea.replaceRange(fnQueryWrapper.toString(m_oComponent),
                                    insertRange.x, insertRange.y);
      }
    }
    catch(TokenMgrError e)
    {
      // Selects insertRange.x characters from the caret. For example, caret 10 and x 4 select 10
      // to 14. If the error came before insertRange was filled, x is still 0 and the selection is
      // empty.
      m_lwTextArea.select(m_iCursorPosition, m_iCursorPosition+insertRange.x );
    }
    catch(OiscuNoSuchObjectException e)
    {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NO_FUNCN_QUERY_AVAILABLE"), OisruUIResourceLoader.getString("S_ERROR"),
                                  0,
                                  1);
        oAlert.dispose();
    }
    
    // Runs after both caught exceptions as well as after the normal path.
    oCM.restoreCursor();
  }

  /**
       * Description Overrides the base class implementation.
           Does nothing.
  */

  protected void onDelete()
  {
    // no implementation
  }
  
  /**
   * Returns 2 for a lexical error, 1 when there are any errors or warnings, and 0 when the compile
   * is clean. Warnings alone give 1. OisueExpressionEditorDlg depends on these exact values.
   */
  public int nonButtonCompile()
  {
  		try
        {
          // m_bAllowFnQuery is passed for both flags.
          m_oController.compileExpression(m_lwTextArea.getText(), m_bAllowFnQuery,m_bAllowFnQuery);
        }
        catch(TokenMgrError err)
        {
          return 2; 
        }

        int nErrors   = m_oController.getErrors();
        int nWarnings = m_oController.getWarnings();
        
        if (nErrors > 0 || nWarnings > 0 )
        {
          return 1;
        }
        else
        {        
          return 0;           
        }
  }
  
  /**
       * Description Compiles the expression and displays the results
       * @return boolean containing the result of compilation
       * @see oracle.sysman.ois.oisu.oisue.OisueEditor
  */

  public boolean onCompile()
  {
        boolean bTknMgrError = false;
        // The message window is set up before compiling. The null checks below set it up again if
        // it is still absent.
        initMsgWindow();
        try
        {
          m_oController.compileExpression(m_lwTextArea.getText(), m_bAllowFnQuery,m_bAllowFnQuery);
        }
        catch(TokenMgrError err)
        {
          bTknMgrError = true;
        }
        if (bTknMgrError)
        {
          if (m_fMessageWindow==null)
            initMsgWindow();
          // A lexical error is reported without error or warning counts, and the result is false.
          m_fMessageWindow.appendAndShow(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"));
          return false;
        }

        int nErrors   = m_oController.getErrors();
        int nWarnings = m_oController.getWarnings();
        
        // The result is true only when there are zero errors and zero warnings.
        if((nErrors<=0)&&(nWarnings<=0))
        {
           if (m_fMessageWindow==null)
              initMsgWindow();
           m_fMessageWindow.appendAndShow(OisruUIResourceLoader.getString("S_COMPILATION_RESULTS"));
           return true;
        }

        // For example, 2 errors and 1 warning fill the resource pattern with the arguments 2 and
        // 1.
        Object[] args = new Object[]{ new Integer(nErrors), new Integer(nWarnings)};
        String sResultMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_COMPILATION_RESULTS_WITHERRORS"),args);
        if (m_fMessageWindow==null)
            initMsgWindow();
        m_fMessageWindow.appendAndShow(sResultMsg);
        return false;
  }

  /**
       * Description Does nothing.
  */

  protected void onCut()
  {
    // no implementation
  }

  /**
       * Description Does nothing.
  */


  protected void onCopy()
  {
    // no implementation
  }

  /**
       * Description Does nothing.
  */

  protected void onPaste()
  {
    // no implementation
  }

  /**
       * Description Checks if the text displayed in the window has been modified or not and stores
            the new position of the cursor.
  */

  protected void onLineChange(boolean bEnterPressed)
  {
    // The caret is recorded only when there was a pending modification. The flag is then cleared.
    if (m_bModified)
    {
      m_bModified = false;
      m_iCursorPosition = m_lwTextArea.getCaretPosition();

    }
  }

  /**
       * Description Adds a new constant to the Compiled Constants List
  */

  protected void newConstant()
  {
    String sTemplate = invokeNewConstantWizard();

    if (sTemplate != null)
    {
        Vector errVector = null;
        m_bModified = false;
        // m_iCurrentCursorPosition is updated from the caret in textComponentFocusLost.
        m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
        m_lwTextArea.requestFocus();
    }
  }

  /**
       * Description Does nothing.
  */

  protected void newComment()
  {
    // no implementation
  }

  /**
       * Description Adds a new compiled variable for the editor.
  */
  protected void newVariable()
  {
  	String sTemplate = invokeNewVariableWizard();
  	if (sTemplate != null)
    {
    	Vector errVector = null;
       	m_bModified = false;
    	m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
       	m_lwTextArea.requestFocus();
    }
 }

  /**
       * Description Places the list of all compiled variables in the text area.
  */
  protected void showAllVariables()
  {
  	String sTemplate = invokeShowAllVariables();
  	if (sTemplate != null)
    {
    	m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
       	m_lwTextArea.requestFocus();
    }
 }

  /**
       * Description  Places the list of all compiled constants in the text area.
  */
  protected void showAllConstants()
  {
  	String sTemplate = invokeShowAllConstants();
  	if (sTemplate != null)
    {
    	m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
        m_lwTextArea.requestFocus();
	}
  }

  /**
       * Description Places the names of all local variables in the current expression in the Text area.
  */
  protected void showAllLocalVariables()
  {
  	String sTemplate = invokeShowAllLocals();
  	if (sTemplate != null)
    {
    	m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
       	m_lwTextArea.requestFocus();
    }
  }

  /**
       * Description Adds the selected function to the list of evaluable functions
       *             after the user completes the Query Wizard and then immediately
       *             places the function in the text area where the cursor is.
  */

  protected void newFunction()
  {
    Vector errVector = null;
    OiscfFunctionWrapper ofw = null;

    if ((ofw=invokeFnWizard()) != null)
    {
        String sText = m_lwTextArea.getText();
        String sInsert = new String();
        m_lwTextArea.insert(ofw.toString(),m_iCurrentCursorPosition);
        m_lwTextArea.requestFocus();

    }
  }

  /**
       * Description Adds the selected query to the list of evaluable queries
       *             after the user completes the Query Wizard and then immediately
       *             places the query in the text area where the cursor is.
  */

  protected void newQuery()
  {
    Vector errVector = null;
    OiscfQueryWrapper oqw = null;

    if ((oqw=invokeQueryWizard()) != null)
    {
        String sText = m_lwTextArea.getText();
        String sInsert = new String();

        m_lwTextArea.insert(oqw.toString(),m_iCurrentCursorPosition);
        m_lwTextArea.requestFocus();
    }
  }

  /**
       * Description Does nothing.
  */

  protected void newCondition()
  {
    //no implementation
  }

  /**
       * Description Does nothing.
  */

  protected void newLoop()
  {
    //no implementation
  }

  /**
       * Description Does nothing.
  */

  protected void newBreak()
  {
    //no implementation
  }

  /**
       * Description Does nothing.
  */

  protected void newContinue()
  {
    //no implementation
  }

  /**
       * Description Does nothing.
  */

  protected void newReturn()
  {
    //no implementation
  }
  
  protected void otherVariable(String actionCommand)
  {
    // The action command carries a prefix followed by the text to insert. For example, "CV_abc"
    // inserts "abc". A command without one of the three prefixes does nothing.
    if(actionCommand.startsWith("CV_"))
    {
        String sTemplate = actionCommand.substring("CV_".length());
        int iInsertPosition;

        // Cursor position is now possible to be out of range to the text of the TextArea
        if(m_iCurrentCursorPosition > m_lwTextArea.getText().length())
        {
            iInsertPosition = m_lwTextArea.getText().length();
        }
        else
        {
            iInsertPosition = m_iCurrentCursorPosition;
        }

        m_lwTextArea.insert(sTemplate,iInsertPosition);
        m_lwTextArea.requestFocus();
    }
    else if(actionCommand.startsWith("LV_"))
    {
        String sTemplate = actionCommand.substring("LV_".length());
        m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
        m_lwTextArea.requestFocus();
    }
    else if(actionCommand.startsWith("CC_"))
    {
        String sTemplate = actionCommand.substring("CC_".length());
        m_lwTextArea.insert(sTemplate,m_iCurrentCursorPosition);
        m_lwTextArea.requestFocus();
    }
  }

  protected void newLocVarBool()
  {
    // no implementation
  }

  protected void newLocVarString()
  {
    // no implementation
  }

  protected void newLocVarNumber()
  {
    // no implementation
  }

  protected void newLocVarStrList ()
  {
    // no implementation
  }
  
  protected void textComponentFocusLost()
  {
      m_iCurrentCursorPosition = m_lwTextArea.getCaretPosition();
  }
 
		public void checkForDisablity()
		{
		}

    public void setAllControl(boolean flag)
    {
      // Disables the text area together with the base class controls.
      m_lwTextArea.setEnabled(flag);
      super.setAllControl(flag);
    }
    
    public Component getInitialFocus()
    {
        return m_lwTextArea;
    }
    	/**
		* @param sData String to be displayed in this expression
		*
		* @return void
		*
		* Description This method sets the text to the Text Area
		*/

    public void setText(String sData)
    {
        m_lwTextArea.setText(sData);
    }
    
         /**
		* @param No input is taken
		*
		* @return void
		*
		* Description This method refreshes the text in the text area from the controller
		*/

    public void refreshTextArea()
    {
        if(m_oController != null)
        {
            this.setText(m_oController.getText());
            // The reload clears the modified flag, so loading from the controller does not count
            // as a user edit.
            m_bModified = false;
        }
    }


  /**Test method*/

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
    Dialog dlg = new Dialog(f, "Expression Editor dialog", true);
    dlg.setSize(550,300);

    // The editor is built without a controller and with function and query insertion disabled. The
    // controller is attached afterwards through setControllerObject.
    OisueExpressionEditor ce = new OisueExpressionEditor(f, true,false,  oComponent,null);

    OisueController oController = new OisueController(oComponent,null,true,new OiscuExpression(),1,null,null);
    ce.setControllerObject(oController);

    dlg.add(ce);
    dlg.show();
  }
}
