/*
 * A code editor panel for installer scripts: a scrollable LWTextArea holds the script, and menu
 * commands defined here insert syntax templates or wizard output into it. Each insert goes to
 * m_iCurrentCursorPosition, which textComponentFocusLost saves from the caret when focus leaves
 * the text area. onEdit and onInsert ask the controller to parse the current text before opening a
 * wizard. onEdit then rewrites the parsed function or query call in place. Compilation, alias
 * updates and library updates all pass the whole text through the controller or base class. When a
 * controller is present, its text is loaded once the controls exist.
 */
package oracle.sysman.ois.oisu.oisue;

import java.awt.Component;
import java.awt.Cursor;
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
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

/**  This panel gives the user an editing environment for code data types.
 * It consists of the editor's menu commands and a large LWTextArea in which
 * the code is written.
 */

public class OisueCodeEditor extends OisueEditor
{
  //Member variables
  private LWTextArea m_lwTextArea;
  
  public OisueCodeEditor(Frame f, OiscsInstallComponent oComponent, OisueIController oController)
  { 
    // createControls must run before refreshTextArea, because setText reaches m_lwTextArea, which
    // is null until createControls builds it.
    super(f, oComponent, oController);
    createControls();
    refreshTextArea();
  }
  
  //  Use this constructor when there is a current variable
  public OisueCodeEditor(Frame f, OiscsInstallComponent oComponent, OisueIController oController,
                         OiscsVariable oCurrentVariable, boolean bShowCurVar)
  {
    super(f, oComponent, oController, oCurrentVariable, bShowCurVar);
    createControls();
    refreshTextArea();
  }
  
  /**
   * Replaces the editor contents with the controller's text and marks the editor unmodified. With
   * a null controller, as in main, the area is left as built.
   */
  public void refreshTextArea()
  {
    if(null != m_oController)
    {
      setText(m_oController.getText());
      m_bModified = false;
    }
  }
  
  private void createControls()
  {
    // Each row pairs a resource label with a command string handed to the base class. Rows with an
    // empty command, and the "-" and "!!" marker rows, are laid out by super.createControls, so
    // their order here is the menu order.
    String[][] menuAndCommands =
    {
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR"), ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_NEW"), ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR_BOOL"), "NewBoolLocVar"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR_NUMBER"), "NewNumberLocVar"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR_STRING"), "NewStringLocVar"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR_STRINGLIST"), "NewStringListLocVar"},
      {"!!", ""},
      {"-", ""},
      {"!!", ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR"), ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_NEW"), "NewCmpVar"},
      {"-", ""},
      {"!!", ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST"), ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST_NEW"), "NewCmpConst"},
      {"-", ""},
      {"!!", ""},
      {"-", ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_FUNCTION"), "Function"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_QUERY"), "Query"},
      {"-", ""},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_CONDITION"), "Condition"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_LOOP"), "Loop"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_CONTINUE"), "Continue"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_RETURN"), "Return"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_BREAK"), "Break"},
      {OisruUIResourceLoader.getString("S_MENUPANEL_INSERT_COMMENT"), "Comment"},
    };
  
    super.createControls(menuAndCommands, false);
      
   // Built after the base controls, so the scroll box holding it can be added to this panel at the
   // "Center" position.
   m_lwTextArea = new LWTextArea();
 
    //  Add listeners to the text area.
    m_lwTextArea.addKeyListener(m_eEventListener);
    m_lwTextArea.addMouseListener(m_eEventListener);
    m_lwTextArea.addFocusListener(m_eEventListener);
    
    ScrollBox sb = new ScrollBox(m_lwTextArea, 0, 0);
    // Sets how far one scroll step moves, based on the text area and the horizontal unit constant.
    OisuaUIHelper.setScrollIncrements(sb, m_lwTextArea, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
    add(sb, "Center");
  }
  
  
  /**
   * Finds the function or query call around the caret, lets the user edit it in a wizard, and
   * writes the regenerated call back over the same span. insertRange is filled by getFnQueryAt
   * with the start in x and the end in y.
   */
  protected void onEdit()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // Saved before any parsing so the exception handlers below can still refer to the caret.
    m_iCursorPosition = m_lwTextArea.getCaretPosition();

    Point insertRange = new Point();
    try
    {
      String sText = m_lwTextArea.getText();
  
      // if this fails, we just won't have variable names to match up with
      // local variable expressions within the function query wrapper
      try {
        m_vLocalVars = m_oController.getLocals(sText);
      } catch(TokenMgrError e) {
      }

      // Throws TokenMgrError if the text cannot be tokenized, or OiscuNoSuchObjectException if no
      // call is found at the caret.
      OiscfFnQueryBaseWrapper fnQueryWrapper = m_oController.getFnQueryAt(sText, m_iCursorPosition, insertRange);
      fnQueryWrapper.toString(m_oComponent);
      // The busy cursor is dropped while the wizard runs so the user gets a normal pointer in it.
      oCM.setDefaultCursor();
      boolean bFinished = invokeQueryFnWizard(fnQueryWrapper);
      oCM.restoreCursor();
      if(bFinished)
      {
        // Only a finished wizard changes the text, and the characters from insertRange.x up to
        // insertRange.y are swapped for the wrapper's new text.
        m_lwTextArea.replaceRange(fnQueryWrapper.toString(m_oComponent), insertRange.x, insertRange.y);
      }
    }
    catch(TokenMgrError err)
    {
      //  No error information is displayed here; focus just returns to the text area.
      m_lwTextArea.requestFocus();
    }
    catch(OiscuNoSuchObjectException e)
    {
      //  The cursor position was not in a Function or Query.
      m_lwTextArea.select(m_iCursorPosition, m_iCursorPosition + insertRange.x);
    }
    oCM.restoreCursor();
  }
  
 
  
  /**
   * Clears first, then shows the data after OiscuHelper.clearBoxChars has processed it.
   */
  public void setText(String sData)
  {
    m_lwTextArea.clear();
    m_lwTextArea.setText(OiscuHelper.clearBoxChars(sData));
  }
  
  /**
   * Returns the given text with all carriage return characters removed.
   */
  public String clearBoxChars(String sData) 
  {
    // Copies the input one character at a time, dropping each '\r'. For example "a\r\nb" becomes
    // "a\nb". Null or empty input gives an empty string, and any exception during the copy returns
    // the input unchanged.
    String szRet = new String("");
    if (sData != null && sData.length() != 0) {
      try {
        int iLen = sData.length();
        for (int i = 0; i < iLen; i++) 
        {
          char ch = sData.charAt(i);
          if (ch !='\r') {
            szRet = szRet + ch;
          }
        } // for
      } // try
      catch (Exception e) {
        szRet = sData;
      }
      return szRet;
    }
    else {
      return szRet;
    }
  }
  
  public Component getInitialFocus()
  {
    // The caret is moved to the start before the area is handed back, so the editor opens at the
    // top of the code.
    m_lwTextArea.setCaretPosition(0);
    return m_lwTextArea;  
  }

  protected void onDelete()
  {
  }

  
  public void setCurrentVariable(OiscsVariable oVariable)
  {
    m_oCurVariable = oVariable;
  }
  
  
  public void setShowCurrentVariable(boolean bShow)
  {
    m_bShowCurVariable = bShow;
  }
  
  
  protected void onLineChange(boolean bEnterPressed)
  {
  }
  
  
  /**
   * Inserts the template returned by the constant wizard. A null return, meaning nothing was
   * produced, leaves the text untouched.
   */
  protected void newConstant()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    String sTemplate = invokeNewConstantWizard();
    if(sTemplate != null)
    {
      Vector errVector = null;

      // The modified flag is cleared here even though text is about to be inserted.
      m_bModified = false;

      // The position comes from textComponentFocusLost, because choosing a menu item or opening
      // the wizard first takes focus away from the text area.
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);

      m_lwTextArea.requestFocus();
    }
    oCM.restoreCursor();
  }
  
  
  protected void newVariable()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    String sTemplate = invokeNewVariableWizard();
    if(sTemplate != null)
    {
      Vector errVector = null;

      m_bModified = false;

      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);

      m_lwTextArea.requestFocus();
    }
    oCM.restoreCursor();
  }
  
  
  protected void showAllConstants()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // Whatever name the user picks from the list is inserted, and focus goes back to the text
    // area.
    String sTemplate = invokeShowAllConstants();
    if(sTemplate != null)
    {
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();
    }
    oCM.restoreCursor();
  }
  
  
  protected void showAllVariables()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    String sTemplate = invokeShowAllVariables();
    if(sTemplate != null)
    {
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();
    }
    oCM.restoreCursor();
  }
  
  protected void showAllLocalVariables()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    String sTemplate = invokeShowAllLocals();
    if(sTemplate != null)
    {
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();
    }
    oCM.restoreCursor();
  }
  
  
 
  protected void newFunction()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    Vector errVector = null;
    OiscfFunctionWrapper ofw = null;

    // The wizard returns the built function or null; only a non-null result is inserted, as its
    // toString text.
    if((ofw = invokeFnWizard()) != null)
    {
      m_lwTextArea.insert(ofw.toString(), m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();
    }
    oCM.restoreCursor();
  }
  
  
  
  protected void newQuery()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    Vector errVector = null;
    OiscfQueryWrapper oqw = null;


    // Same flow as newFunction, but for a query built by the query wizard.
    if((oqw = invokeQueryWizard()) != null)
    {
      m_lwTextArea.insert(oqw.toString(), m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();
    }
    
    oCM.restoreCursor();
  }
  

  protected void newCondition()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // The @expression@ placeholder is selected after insertion so the user can type over it.
    String sTemplate = "if( @expression@ )\n{\n\n}\n";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();

    // re-highlight the @expression@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);

    oCM.restoreCursor();
  }
  


  protected void newLoop()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // Same selection scheme as newCondition. For "@local variable@", lab is 4 and rab is 15, so
    // pos+4 to pos+20 selects the 16-character placeholder. Only the first placeholder is
    // selected; @start@ and @stop@ remain in the text.
    String sTemplate = "for @local variable@ = @start@ to @stop@ step 1\n{\n\n}\n";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();

    // re-highlight the @local variable@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);

    oCM.restoreCursor();
  }
  
  protected void newBreak()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // Has no placeholder, so nothing is selected after insertion.
    String sTemplate = "break;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();

    oCM.restoreCursor();
  }
  
  
  protected void newComment()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    String sTemplate = "/*  */";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);

    // Moves the caret back 4 characters from wherever it is after the insert. If it sits just
    // after the 6-character template, that puts it at offset 2, right after the opening marker.
    m_lwTextArea.setCaretPosition(m_lwTextArea.getCaretPosition() - 4);

    m_lwTextArea.requestFocus();

    oCM.restoreCursor();
  }
  
  
  protected void newContinue()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    String sTemplate = "continue;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();

    oCM.restoreCursor();
  }
  

  protected void newReturn()
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // For "return @expression@;", lab is 7 and rab is 11, so the selection runs from pos+7 to
    // pos+19.
    String sTemplate = "return @expression@;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();

    // re-highlight the @expression@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);

    oCM.restoreCursor();
  }
  
  /**
   * The command string carries a prefix, CV_, LV_ or CC_, followed by the name to insert. For
   * example "LV_count" inserts "count". A command with any other prefix inserts nothing, but the
   * cursor is still restored.
   */
  protected void otherVariable(String szCommand)
  {
    OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();

    // Is it a component variable then just insert the name in
    // the textarea
    if (szCommand.startsWith("CV_")) {
      String sTemplate = szCommand.substring("CV_".length());
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();
    }
    // Is it a local variable ?
    else if (szCommand.startsWith("LV_")) {
      String sTemplate = szCommand.substring("LV_".length());
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();    
    }
    // Is it a constant ?
    else if (szCommand.startsWith("CC_")) {
      String sTemplate = szCommand.substring("CC_".length());
      m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
      m_lwTextArea.requestFocus();    
    }
    
    oCM.restoreCursor();
  }
  
  
  
  protected void newLocVarBool() 
  {
    // Unlike the wizard commands, these use OisuaUIHelper directly and end by setting the default
    // cursor rather than restoring the previous one.
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    String sTemplate = "boolean @LocVar@;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();
    
    // re-highlight the @LocVar@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);
    
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
  }

  protected void newLocVarString() 
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    String sTemplate = "string @LocVar@;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();
    
    // re-highlight the @LocVar@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);
    
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
  }

  protected void newLocVarNumber() 
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    String sTemplate = "number @LocVar@;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();
    
    // re-highlight the @LocVar@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);
    
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
  }
  
  protected void newLocVarStrList() 
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    String sTemplate = "stringlist @LocVar@;";
    m_lwTextArea.insert(sTemplate, m_iCurrentCursorPosition);
    m_lwTextArea.requestFocus();
    
    // re-highlight the @LocVar@ phrase so the user can 
    // tab into it
    int lab = sTemplate.indexOf("@");    
    String s = sTemplate.substring(lab + 1);
    int rab = s.indexOf("@") + 1;
    
    m_lwTextArea.select(m_iCurrentCursorPosition + lab, m_iCurrentCursorPosition + lab + rab + 1);
    
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
  }
  

  
  protected void textComponentFocusLost()
  {
    // Records where the user was typing so that later menu inserts land there and not at the
    // position the caret has when focus returns.
    m_iCurrentCursorPosition = m_lwTextArea.getCaretPosition();
  }
  
  //  Re-applies aliases to the entire text of the code area.
  public void updateAliases()
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    Point insertRange = new Point();
    int iSelStart = m_lwTextArea.getSelectionStart();
    int iSelEnd = m_lwTextArea.getSelectionEnd();
    m_iCursorPosition = m_lwTextArea.getCaretPosition();

    try
    {
      // The whole text is replaced with the base class's rewritten copy. If tokenizing throws
      // TokenMgrError, the text is left as it was and focus goes back to the area.
      m_lwTextArea.setText(super.updateAliases(m_lwTextArea.getText())) ;
    }
    catch(TokenMgrError err)
    {
      m_lwTextArea.requestFocus();
    }
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
  }

    
  public void updateLibrary(Hashtable libTable)
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    // Rebuilds the whole text from the library table through the base class. The new text replaces
    // the old in one setText.
    m_lwTextArea.setText(super.updateLibrary(libTable, m_lwTextArea.getText()));
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
  }


  /**
   * Returns true only when compilation yields zero errors and zero warnings; warnings alone also
   * give false. A TokenMgrError reports lexical errors and returns false before any counts are
   * read.
   */
  public boolean onCompile()
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    String sResultMsg;
    initMsgWindow();

    //  Compile the code.
    try
    {
      m_oController.compileCode(m_lwTextArea.getText());
    } 
    catch (TokenMgrError err) 
    {
      if(m_fMessageWindow == null)
      {
        initMsgWindow();
      }
      m_fMessageWindow.appendAndShow(OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"));
      OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
      return false;
    }

    int nErrors = m_oController.getErrors();
    int nWarnings = m_oController.getWarnings();
    if(nErrors > 0 || nWarnings > 0)
    {
      // For example, 2 errors and 0 warnings give args {2, 0}, which are formatted into the
      // resource pattern for results with errors.
      Object[] args = {new Integer(nErrors), new Integer(nWarnings)};
      sResultMsg = MessageFormat.format(
        OisruUIResourceLoader.getString("S_COMPILATION_RESULTS_WITHERRORS"), args);
      if(m_fMessageWindow == null)
      {
        initMsgWindow();
      }
      m_fMessageWindow.appendAndShow(sResultMsg);
      OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
      return false;
    }
    else
    {
      if(m_fMessageWindow == null)
      {
        initMsgWindow();
      }
      m_fMessageWindow.appendAndShow(OisruUIResourceLoader.getString("S_COMPILATION_RESULTS"));
      OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
      return true;
    }
  }

	//	Compiles the code without reporting results in the message window
  public boolean nonButtonCompile()
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    try
    {
      m_oController.compileCode(m_lwTextArea.getText());
    } 
    catch (TokenMgrError err) 
    {
      OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
      return false;
    }

    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);
    return true;
  }

	//	code text area doesn't use any of these functions
  protected void onCut()
  {
  }
  
  
  protected void onCopy()
  {
  }
  
  
  protected void onPaste()
  {
  }
  
  /**
   * Returns the text of the line holding nCursorPos, without its newline. For "ab\ncd\nef" and
   * position 4, the previous '\n' is at 2, so the line starts at 3; the next '\n' is at 5, so the
   * result is "cd".
   */
  private String getCurrentLineText(int nCursorPos)
  {
     String contents = m_lwTextArea.getText();

     int startIndex = Math.max(0, contents.lastIndexOf("\n", nCursorPos));

     if (startIndex!=0)
       startIndex++; //go past the \n

     int endIndex = contents.indexOf("\n", nCursorPos);
     // With no newline after the position, the line runs to the end of the text.
     if (endIndex == -1)
     {
       endIndex = contents.length();
     }
     else
     {
       endIndex = Math.min(endIndex, contents.length());
     }

     contents = contents.substring(startIndex, endIndex);
     return contents;
   }

  /**
   * Uses the same bounds as getCurrentLineText but returns them as a Point: x is the line start
   * and y is the exclusive end.
   */
  private Point getCurrentLineIndexes(int nCursorPos)
  {
    String contents = m_lwTextArea.getText();

    int startIndex = Math.max(0, contents.lastIndexOf("\n", nCursorPos));

    if (startIndex!=0)
      startIndex++; //go past the \n

    int endIndex = contents.indexOf("\n", nCursorPos);
    if (endIndex == -1)
    {
      endIndex = contents.length();
    }
    else
    {
      endIndex = Math.min(endIndex, contents.length());
    }

    return new Point(startIndex, endIndex);
  }


  /**
   * The controller is told the call comes from insert, and local variables are parsed from the
   * current text, before the base class runs its insert flow.
   */
  protected void onInsert()
  {
    OisuaUIHelper.setCursor(Cursor.WAIT_CURSOR, this);
    m_oController.calledFromInsert();
    // if this fails, we just won't have variable names to match up with
    // local variable expressions within the function query wrapper
    try {
      m_vLocalVars = m_oController.getLocals(m_lwTextArea.getText());
    } catch (TokenMgrError e) {
    }
    m_oController.setMesgListener();
     
    super.onInsert();
    
    OisuaUIHelper.setCursor(Cursor.DEFAULT_CURSOR, this);

  }

  /**
   * Gives the 1-based line number by counting every '\n' at or before the position. For
   * "ab\ncd\nef" and position 4, one newline is found at 2, so the result is 2.
   */
  private int getLineNumber(int iCursorPosition)
  {
    String contents = m_lwTextArea.getText();
    int iLineNum = 1;

    int iEOLIndex = contents.lastIndexOf("\n", iCursorPosition);
    while(iEOLIndex != -1)
    {
       ++iLineNum;
       // Searching again from just before the newline already found means each newline is counted
       // exactly once, until none is left.
       iEOLIndex = contents.lastIndexOf("\n", iEOLIndex-1);
    }
    return iLineNum;
  }


  public String getCodeText()
  {
     return m_lwTextArea.getText();
  }

  public void checkForDisablity()
  {
  }
  
  public void setAllControl(boolean flag) {
	// Enables or disables the text area along with the controls the base class manages.
	m_lwTextArea.setEnabled(flag);
	super.setAllControl(flag);
  }

/**
 * Standalone test harness for the code editor.
 **/

  public static void main(String[] args) 
    throws Exception
  {
    // Points the catalog at three directories, keyed by kind numbers 0, 2 and 1, then loads the
    // default libraries for each kind.
    OiscfCatalog catalog = OiscfCatalog.getCatalog();
    catalog.setCatalogLocation("d:\\ajantabeta\\application\\actions", 0);
    catalog.setCatalogLocation("d:\\ajantabeta\\application\\dialogs", 2);
    catalog.setCatalogLocation("d:\\ajantabeta\\application\\queries", 1);
    catalog.loadDefaultLibraries(0);
    catalog.loadDefaultLibraries(2);
    catalog.loadDefaultLibraries(1);


    OiscsInstallComponent oComponent = null;

    if (args.length >= 1) 
    {
        // The first argument names a file holding a serialized install component, which is read
        // back as the component to edit.
        ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
        oComponent = (OiscsInstallComponent) oStream.readObject();
        oStream.close();
    }

    oComponent.getIdentifierManager().getAllVariables();

    // With a null controller, the constructor's refreshTextArea leaves the text area empty.
    OisueController oController = null; 
 
    Frame f = new Frame("Code Editor");
    Dialog dlg = new Dialog(f, "Code Editor dialog", true);
    OisueCodeEditor ce = new OisueCodeEditor(f, oComponent, oController);

    dlg.setSize(550, 400);
    dlg.add(ce);
    // The dialog is modal, so show blocks until it is closed.
    dlg.show();
  }

}
