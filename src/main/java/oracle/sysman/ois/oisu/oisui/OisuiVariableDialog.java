/*
 * Builds and runs a multi-page wizard that creates a variable for an install component. The pages
 * are an optional introduction, then name, scope, calculation and validation. As the user leaves
 * each page, wizardValidatePage asks that page's panel to check its input and cancels the move if
 * the check fails. Passing the name page also checks that the variable is unique, marks it as a
 * clone and hands the same object to the later panels. wizardFinished registers the variable with
 * the component and sets m_bFinish, so callers run runWizard and then read getObject.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.ReentrantWizard;
import oracle.ewt.wizard.Wizard;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 * Listens to the wizard as a whole and to each page's validation, and it is handed to the name
 * page. itemStateChanged reacts to any LWChoice whose item state changes.
 */
public class OisuiVariableDialog implements WizardListener, WizardValidateListener, ItemListener{
  private OiscsInstallComponent m_oComponent;
  private WizardDialog m_dlg;
  private BaseWizard m_Wizard;
  private Frame m_oFrame;
  private OisuiVarNamePage m_oVarPanel;
  private OisuiVarExportPage m_oVarExportPanel;
  private OisuiVarValidation m_oVarCalcPanel;
  private OisuiVarValidation m_oVarValidPanel;
  private OisurWizardIntroPage oIntroPage;
  /**
   * Set only by wizardFinished; until then getObject returns null.
   */
  private boolean m_bFinish = false;
  private String m_sTitle;
  WizardPage oPropPage;
  WizardPage oExpPage;
  WizardPage oCalcPage;
  WizardPage oValidPage;
  /**
   * When non-null, itemStateChanged pushes a type change to the calculation panel only if it
   * differs from this variable's type.
   */
  private OiscsVariable m_oVariableToEdit;
  /**
   * Copied from the constructor's public flag. Together with m_bPublicVariable it decides whether
   * the name page marks the new variable exported and public.
   */
  private boolean m_bFromDialogWizard = false;
  /**
   * Starts true and is overwritten from the scope page's checkbox each time that page validates.
   */
  private boolean m_bPublicVariable = true;

  public void itemStateChanged(ItemEvent e){
    if(e.getSource() instanceof LWChoice){
      LWChoice varTypeChoice = (LWChoice)e.getSource();
      String sType = varTypeChoice.getSelectedItem();

      // The chosen type string is turned into a type code so the calculation panel's return type
      // follows the variable type picked on the name page.
      int nNewType = OiscsVariable.getTypeFromString(sType);
      if(m_oVariableToEdit == null){
        m_oVarCalcPanel.setReturnType(nNewType);
      } else {
        int nOldType = m_oVariableToEdit.getType();
        if(nNewType != nOldType){
          m_oVarCalcPanel.setReturnType(nNewType);
        }
      }
    }
  }

  public void wizardCanceled(WizardEvent e){
  }

  /**
   * Takes the variable from the name page and adds it to the component's identifier manager. It
   * then adds its translatable constant and registers the component as its observer, so if the add
   * throws, the later two steps are skipped and an error alert is shown.
   */
  public void wizardFinished(WizardEvent e){
    OiscsVariable var = (OiscsVariable)m_oVarPanel.getValue();
    try{
      m_oComponent.getIdentifierManager().addIdentifier(var);
      var.addTranslatableConstant();
      var.registerObserver(m_oComponent,true);

    } catch(OiscuException exp){
      String sMsg;
      sMsg = OisruUIResourceLoader.getString("S_CANNOT_ADD_VARIABLE");
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"),
                0, 1);
        oAlert.dispose();

    }
    m_bFinish = true;
  }

  public void wizardSelectionChanged(WizardEvent e){
    WizardPage page = m_Wizard.getSelectedPage();
    setTitle(page);
    // Selecting the introduction page turns mustFinish on; leaving that page in wizardValidatePage
    // turns it off again.
    if(page.getLabel().equals(OisruUIResourceLoader.getString("S_VAR_WIZ_INTRO"))){
      ((Wizard)m_Wizard).setMustFinish(true);
    }
  }

  public void wizardApplyState(WizardEvent e){
  }

  public void wizardValidatePage(WizardEvent e){
    // Only validate events with ID 2000 are handled; any other event returns before the busy
    // cursor is set.
    if(e.getID() != 2000){
      return;
    }

    // Every path below, including the early return for a duplicate name, ends in resetCursor.
    setBusyCursor();

    WizardPage page = m_Wizard.getSelectedPage();
    // Pages are told apart by label, so a page's label must equal the resource string checked here
    // for its branch to run.
    if(page.getLabel().equals(OisruUIResourceLoader.getString("S_VAR_WIZ_INTRO"))){
      // Saves the show-again choice in the shared setting, which the constructors read to enable
      // the introduction page and pick the first title.
      OisuaUISettings.m_bShowVarWizardIntro = oIntroPage.isShowAgain();
      ((Wizard)m_Wizard).setMustFinish(false);
    }

    // A result of -1 from the name panel's setValues cancels the move and returns focus to that
    // panel.
    if(page.getLabel().equals(OisruUIResourceLoader.getString("S_VAR_WIZ_NAME"))){
      //check name
      if(m_oVarPanel.setValues() == -1) {
        ((Cancelable)e).cancel();
        m_oVarPanel.requestFocus();
      } else {

        OiscsVariable oVar = (OiscsVariable)m_oVarPanel.getValue();
        try{
          // Only a dialog built as public, whose scope checkbox was checked the last time that
          // page validated (true before then), exports the variable. Exceptions here are printed
          // and do not stop validation.
          if(m_bFromDialogWizard && m_bPublicVariable) {
              oVar.setExported(true);
              oVar.setIsPublicSpecified(true);
          }
        } catch (Exception e1){
            e1.printStackTrace();
        }
        OiscuUniqueVector v = m_oComponent.getIdentifierManager().getAllIdentifiers();
        // Any identifier the manager already holds that indexOf matches blocks the step: an alert
        // is shown, the move is cancelled and focus returns to the name panel.
        if(v.indexOf(oVar) != -1){
          String sMsg;
          sMsg = OisrbResourceLoader.getString("S_ALREADY_EXISTING");
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"),
              1, 1);
            ((Cancelable)e).cancel();
            m_oVarPanel.requestFocus();
            resetCursor();
            return;

        }

        //clone
        m_oVarExportPanel.setCloneState(true);
        // The export, calculation and validation panels all receive this same variable object, so
        // later pages edit the instance the name page produced.
        oVar.setClone(true);
        m_oVarExportPanel.setObjects(m_oComponent, oVar);
        m_oVarCalcPanel.setObjects(m_oComponent, oVar);
        m_oVarValidPanel.setObjects(m_oComponent, oVar);

      }
    }
    if(page.getLabel().equals(OisruUIResourceLoader.getString("S_VAR_WIZ_SCOPE"))){
      if(m_oVarExportPanel.setValues() == -1) {
        ((Cancelable)e).cancel();
        m_oVarCalcPanel.requestFocus();
      }
      // The checkbox state is copied even when the step was cancelled above; it is read the next
      // time the name page validates.
      if(m_oVarExportPanel.m_checkPrivate.getState()){
          m_bPublicVariable = true;
      }else{
          m_bPublicVariable = false;
      }
    }
    if(page.getLabel().equals(OisruUIResourceLoader.getString("S_VAR_WIZ_CALC"))){
      if(m_oVarCalcPanel.validateFields() == false){
        ((Cancelable)e).cancel();
        m_oVarCalcPanel.requestFocus();
      }
    }
    if(page.getLabel().equals(OisruUIResourceLoader.getString("S_VAR_WIZ_VALIDATION"))){
      if(m_oVarValidPanel.validateFields() == false){
        ((Cancelable)e).cancel();
        m_oVarValidPanel.requestFocus();
      }
    }
    resetCursor();
  }

  void setTitle(WizardPage page){
    // Produces a title such as "T, Step 2 of 5:Name" for title T and a page at zero-based index 1
    // in a five-page wizard.
    m_dlg.setTitle(m_sTitle + ", Step "+ (getPageIndex(page)) + " of " + getPageCount() +":" + page.getLabel());
  }

  int getPageCount(){
    return m_Wizard.getPageCount();
  }

  int getPageIndex(WizardPage p){
    // Converts the page's zero-based index to the one-based step number shown in the title.
    return p.getIndex() + 1;
  }

  /**
   * Delegates with base name "variable", type 1 and the public flag off.
   */
  public OisuiVariableDialog(Frame f, OiscsInstallComponent o){
    this(f,o,"variable",1, false);
  }

  public OisuiVariableDialog(Frame f, OiscsInstallComponent o, String sDefVar){
    this(f, o, "variable", 1, false);

  }
  /**
   * Pages are added in step order: introduction, name, scope, calculation, validation; that order
   * fixes the step numbers in the title.
   */
  public OisuiVariableDialog(Frame f, OiscsInstallComponent o, String sDefVar, int iType, boolean bPublic){
    m_oComponent = o;
    m_bFromDialogWizard = bPublic;
    m_oVarPanel = new OisuiVarNamePage(f,o, this);
    // The identifier manager derives the default name from sDefVar.
    m_oVarPanel.m_editName.setText(m_oComponent.getIdentifierManager().getDefaultVariableName(sDefVar));
    m_oVarPanel.m_choiceType.select(OiscsVariable.getTypeString(iType));

    m_oVarExportPanel = new OisuiVarExportPage(f,o);
    // The scope checkbox starts in the same state as bPublic.
    m_oVarExportPanel.m_checkPrivate.setState(bPublic);

    m_oVarCalcPanel = new OisuiVarValidation(f,o, false,true);
    m_oVarValidPanel = new OisuiVarValidation(f,o,true,true);

    m_Wizard = new Wizard();

    oIntroPage = new OisurWizardIntroPage(f,OisruUIResourceLoader.getString("S_VARIABLE_WIZ_INTRODUCTION"),OisuaUISettings.m_bShowVarWizardIntro);
    // The introduction page is always added but is enabled only while the show-again setting is
    // on.
    WizardPage oIntPage = m_Wizard.addPage(new ImageWizardPage(oIntroPage, OisuaApplication.getImage(m_Wizard,"1820"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_INTRO"))));
    oIntPage.setEnabled(OisuaUISettings.m_bShowVarWizardIntro);
    oIntPage.addWizardValidateListener(this);

    oPropPage = m_Wizard.addPage(new ImageWizardPage(m_oVarPanel, OisuaApplication.getImage(m_Wizard,"1821"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_NAME"))));
    oPropPage.addWizardValidateListener(this);
    oExpPage = m_Wizard.addPage(new ImageWizardPage(m_oVarExportPanel, OisuaApplication.getImage(m_Wizard,"1822"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_SCOPE"))));
    oExpPage.addWizardValidateListener(this);
    oCalcPage = m_Wizard.addPage(new ImageWizardPage(m_oVarCalcPanel, OisuaApplication.getImage(m_Wizard,"1823"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_CALC"))));
    oCalcPage.setInitialFocus(m_oVarCalcPanel.getInitialFocus());
    oCalcPage.addWizardValidateListener(this);
    oValidPage = m_Wizard.addPage(new ImageWizardPage(m_oVarValidPanel, OisuaApplication.getImage(m_Wizard,"1824"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_VALIDATION"))));
    oValidPage.setInitialFocus(m_oVarValidPanel.getInitialFocus());
    oValidPage.addWizardValidateListener(this);
    m_Wizard.addWizardListener(this);

    m_dlg = new WizardDialog(m_Wizard, f);
    m_sTitle = OisruUIResourceLoader.getString("S_VARIABLE_WIZ_TITLE");
    // Without the introduction page the title starts at the name step and mustFinish is cleared,
    // the same change that leaving the introduction page makes in wizardValidatePage.
    if(OisuaUISettings.m_bShowVarWizardIntro){
      setTitle(oIntPage);
    } else {
      setTitle(oPropPage);
      ((Wizard)m_Wizard).setMustFinish(false);
    }
    m_Wizard.setHelpBook("Swpkg");
    m_Wizard.setHelpTopic("OisuiVariableDialog");
    m_dlg.setPreferredSize(600,400);
    m_oFrame = f;

    // When a variable to edit is set, setObject loads it into all four panels.
    if(m_oVariableToEdit != null){
      //edit the variable;
      setObject(m_oVariableToEdit);
    }
  }

  /**
   * In the reentrant variant there is no introduction page, so the name page is step 1. Otherwise
   * the introduction page starts with show-again unchecked but is enabled per the setting. Locals
   * here shadow the page fields of the same names, which this constructor leaves null.
   */
  public OisuiVariableDialog(Frame f, OiscsInstallComponent o, int vartype, boolean ispublic, boolean isreentrant){
    m_oComponent = o;
    m_bFromDialogWizard = ispublic;

    m_oVarPanel = new OisuiVarNamePage(f,o, this);
    m_oVarPanel.m_choiceType.select(OiscsVariable.getTypeString(vartype));
    m_oVarPanel.m_editName.setText(o.getIdentifierManager().getDefaultVariableName("variable"));
    m_oVarExportPanel = new OisuiVarExportPage(f,o);
    m_oVarExportPanel.m_checkPrivate.setState(ispublic);

    m_oVarCalcPanel = new OisuiVarValidation(f,o, false,true);
    m_oVarValidPanel = new OisuiVarValidation(f,o,true,true);

    if(isreentrant) {
      m_Wizard = new ReentrantWizard();
      m_dlg = new WizardDialog(m_Wizard, f);

      WizardPage oPropPage = m_Wizard.addPage(new ImageWizardPage(m_oVarPanel, OisuaApplication.getImage(m_Wizard,"1821"), new String("Name")));
      oPropPage.addWizardValidateListener(this);

      m_sTitle = OisruUIResourceLoader.getString("S_VARIABLE_WIZ_TITLE");
      setTitle(oPropPage);

    }else {

      m_Wizard = new Wizard();
      m_dlg = new WizardDialog(m_Wizard, f);

      m_sTitle = OisruUIResourceLoader.getString("S_VARIABLE_WIZ_TITLE");
      oIntroPage = new OisurWizardIntroPage(f,OisruUIResourceLoader.getString("S_VARIABLE_WIZ_INTRODUCTION"), false);
      WizardPage oIntPage = m_Wizard.addPage(new ImageWizardPage(oIntroPage, OisuaApplication.getImage(m_Wizard,"1820"), new String("Introduction")));
      oIntPage.setEnabled(OisuaUISettings.m_bShowVarWizardIntro);
      oIntPage.addWizardValidateListener(this);

      WizardPage oPropPage = m_Wizard.addPage(new ImageWizardPage(m_oVarPanel, OisuaApplication.getImage(m_Wizard,"1821"), new String("Name")));
      oPropPage.addWizardValidateListener(this);

      if(OisuaUISettings.m_bShowVarWizardIntro){
        setTitle(oIntPage);
      } else {
        setTitle(oPropPage);
      }
    }
    // Both variants share the scope, calculation and validation pages added after the name page.
    WizardPage oExpPage = m_Wizard.addPage(new ImageWizardPage(m_oVarExportPanel, OisuaApplication.getImage(m_Wizard,"1822"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_SCOPE"))));
    oExpPage.addWizardValidateListener(this);

    WizardPage oPlatPage = m_Wizard.addPage(new ImageWizardPage(m_oVarCalcPanel, OisuaApplication.getImage(m_Wizard,"1823"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_CALC"))));
    oPlatPage.addWizardValidateListener(this);

    WizardPage oLanguagePage = m_Wizard.addPage(new ImageWizardPage(m_oVarValidPanel, OisuaApplication.getImage(m_Wizard,"1824"), new String(OisruUIResourceLoader.getString("S_VAR_WIZ_VALIDATION"))));
    oLanguagePage.addWizardValidateListener(this);
    m_Wizard.addWizardListener(this);

    m_Wizard.setHelpBook("Swpkg");
    m_Wizard.setHelpTopic("OisuiVariableDialog");
    m_dlg.setPreferredSize(600,400);
    m_oFrame = f;
  }

  /**
   * Loads one object into the name, scope, calculation and validation panels.
   */
  public void setObject(Object oVar){
    m_oVarPanel.setObjects(m_oComponent, oVar);
    m_oVarExportPanel.setObjects(m_oComponent, oVar);
    m_oVarCalcPanel.setObjects(m_oComponent, oVar);
    m_oVarValidPanel.setObjects(m_oComponent, oVar);
  }


  public void runWizard(){
    // After the dialog run ends, the dialog is disposed and the owner frame is brought forward;
    // read getObject after this returns.
    m_dlg.runDialog();
    m_dlg.dispose();
    m_oFrame.toFront();
  }

  public Object getObject(){
    if(m_bFinish){
      return m_oVarPanel.getValue();
    } else {
      return null;
    }
  }

  /**
   * Cursor.getPredefinedCursor returns shared instances, so the reference comparison skips
   * resetting a cursor that is already the wait cursor.
   */
  protected void setBusyCursor(){
    Cursor newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    Cursor oldCursor = m_dlg.getCursor();
    if(oldCursor != newCursor) {
        m_dlg.setCursor(newCursor);
    }
}

  protected void resetCursor(){
    Cursor newCursor = Cursor.getDefaultCursor();
    Cursor oldCursor = m_dlg.getCursor();
    if(oldCursor != newCursor) {
        m_dlg.setCursor(newCursor);
    }
  }

  public static void main(String[] args) throws Exception {
    OiscsInstallComponent oComponent = null;
    if(args.length >= 1){
      // An optional first argument names a file holding a serialized install component, which is
      // read back as the wizard's component.
      ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
      oComponent = (OiscsInstallComponent)oStream.readObject();
      oStream.close();
    }
    Frame f = new Frame();
    new OiscsVariable("SomeVariable", oComponent);
    OisuiVariableDialog d = new OisuiVariableDialog(f,oComponent);
    d.runWizard();
    Object v = d.getObject();
    // A non-null result means the wizard was finished.
    if(v != null){
      System.out.println("Variable created");
    }
  }
}
