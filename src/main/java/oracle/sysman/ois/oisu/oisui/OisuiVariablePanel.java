/*
 * Shows one installer variable owned by an install component and lets the user edit its name,
 * type, response type, flags and description. The constructor builds every widget and fills the
 * choice lists, and setObjects binds a component and variable and reloads the widgets from them.
 * Editable controls or read-only labels are then laid out, depending on whether the variable is
 * read-only or the component is imported. apply and setValues validate the edits and write them
 * back into the variable, returning 0 on success or -1 after showing an error dialog.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * OisuiVariablePanel contains the controls needed to display an OiscsVariable.
 *
 */
public class OisuiVariablePanel extends OisurDetailPanel {

  /**
   * Owning component, used for the imported check, for observer registration and for the
   * identifier manager that finds name conflicts.
   */
  private OiscsInstallComponent m_oComponent;
  /**
   * Variable being shown. It stays null until setObjects is called, and onInitControls and apply
   * both check for that.
   */
  private OiscsVariable         m_oVariable;
  private Frame                 m_oFrame;
  boolean                       m_bAddFocus = false;
  private LWLabel               m_labelName;
  private LWTextField           m_editName;
  /**
   * Read-only counterpart of m_editName. layoutControls places exactly one of the two in the name
   * row.
   */
  private LWLabel               m_labelVarName;
  private LWLabel               m_labelType;
  /**
   * Read-only counterpart of m_choiceType, holding the type's display string.
   */
  private LWLabel               m_labelVarType;
  private LWChoice              m_choiceType;
  /**
   * Labelled with the S_VAR_PUBLIC string and bound to the variable's exported flag, so checked
   * means exported. It starts checked.
   */
  private LWCheckbox            m_checkPrivate;
  private LWCheckbox            m_checkSecure;
  private LWCheckbox            m_forceTranslate;
  private MultiLineLabel        m_lblDescription;
  private LWContainer           m_pnlGeneral;
  private LWContainer           m_pnlName;
  private LWContainer           m_pnlType;
  private LWContainer           m_pnlDesc;
  LWTextArea                    m_descText;
  LWLabel                       m_labelDesc;
  ScrollBox                     m_scrollDesc;
  private LWCheckbox            m_checkClone;
  /**
   * Read-only counterpart of m_choiceResponse.
   */
  private LWLabel               m_labelResponseType;
  private LWChoice              m_choiceResponse;
  private LWLabel               m_labelResponseTitle;

  public OisuiVariablePanel(Frame f, final OiscsInstallComponent oComp) {
    // Delegates with the focus flag set to false.
    this(f, oComp, false);
  }

  /**
   * Construct the Panel
   * @param f Frame for this application
   * @param oComp OiscsInstallComponent that 'own' this variable 
   * @param bAddFocus focus flag stored for this panel
   */
  public OisuiVariablePanel(Frame f, final OiscsInstallComponent oComp,
      final boolean bAddFocus) {

    m_oComponent = oComp;
    m_oFrame = f;
    m_bAddFocus = bAddFocus;
    // initControls must run first because onInitControls uses the widgets it creates. At this
    // point m_oVariable is still null, so onInitControls only fills the choice lists and returns
    // before layoutControls.
    initControls();
    onInitControls();
    // Turns on delivery of the AWT event classes named by this mask to the panel's processEvent
    // methods.
    enableEvents(208L);
  }

  private void layoutControls() {
    // Clears the general panel first, so repeated calls from each setObjects do not stack
    // duplicate rows. Adding it at Center again replaces the previous child in the BorderLayout.
    m_pnlGeneral.removeAll();
    setLayout(new BorderLayout(5, 5));
    m_pnlGeneral.setLayout(new BorderLayout(5, 5));
    m_pnlGeneral.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

    // A missing variable is also treated as read-only, so only labels are placed.
    boolean bReadOnly = m_oVariable == null
        || m_oVariable.isReadOnly()
        || (m_oComponent != null && m_oComponent.isImported());

    LWContainer pnlName = new LWContainer();
    pnlName.setLayout(new GridLayout(1, 2, 5, 5));
    LWContainer pnlDescType = new LWContainer();
    pnlDescType.setLayout(new BorderLayout(5, 5));

    LWContainer pnlType = new LWContainer();
    pnlType.setLayout(new GridLayout(1, 2, 5, 5));

    pnlName.add(m_labelName);
    pnlType.add(m_labelType);
    LWContainer pnlResponse = new LWContainer();
    pnlResponse.setLayout(new GridLayout(1, 2, 5, 5));
    pnlResponse.add(m_labelResponseTitle);

    // read-only variables show labels instead of editable controls
    if (bReadOnly) {
      pnlName.add(m_labelVarName);
      pnlType.add(m_labelVarType);
      pnlResponse.add(m_labelResponseType);

    } else {
      pnlName.add(m_editName);
      pnlType.add(m_choiceType);
      pnlResponse.add(m_choiceResponse);

    }

    LWContainer pnlType1 = new LWContainer();
    pnlType1.setLayout(new FlowLayout(FlowLayout.LEFT, 37, 10));
    pnlType1.add(m_checkPrivate);
    pnlType1.add(m_checkSecure);
    pnlType1.add(m_forceTranslate);
    pnlType1.add(m_checkClone);

    LWContainer pnlType2 = new LWContainer();
    pnlType2.setLayout(new BorderLayout(5, 5));
    pnlType2.add(pnlType, BorderLayout.NORTH);
    pnlType2.add(pnlResponse, BorderLayout.CENTER);
    pnlType2.add(pnlType1, BorderLayout.SOUTH);
    pnlDescType.add(pnlType2, BorderLayout.NORTH);

    LWContainer descTemp = new LWContainer();
    descTemp.setLayout(new BorderLayout(10, 10));
    LWContainer descTempNorth = new LWContainer();
    descTempNorth.setLayout(new GridLayout(3, 1));
    // The blank labels in this three-row grid pad the description caption above and below.
    descTempNorth.add(new LWLabel("   "));
    descTempNorth.add(m_labelDesc);
    descTempNorth.add(new LWLabel("   "));
    LWContainer descTempSouth = new LWContainer();
    // Ten blank rows below the scroll box reserve vertical space under the description editor.
    descTempSouth.setLayout(new GridLayout(10, 1));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));
    descTempSouth.add(new LWLabel("  "));

    descTemp.add(descTempNorth, BorderLayout.NORTH);
    descTemp.add(m_scrollDesc, BorderLayout.CENTER);
    descTemp.add(descTempSouth, BorderLayout.SOUTH);

    pnlDescType.add(descTemp, BorderLayout.CENTER);

    // Final structure: the name row is at the top, with the type row, response row, checkbox row
    // and description area stacked below it.
    m_pnlGeneral.add("North", pnlName);
    m_pnlGeneral.add("Center", pnlDescType);

    this.add("Center", m_pnlGeneral);
    validate();
    repaint();

  }

  /**
   * Initialize the controls for the class
   */
  public void initControls() {

    this.setLayout(new BorderLayout(10, 10));

    m_pnlGeneral = new LWContainer();
    m_pnlGeneral.setLayout(new BorderLayout(5, 5));
    m_pnlGeneral.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

    // Captions come from the UI resource bundle by key. Only the Secure checkbox uses a literal
    // label.
    String sStr = OisruUIResourceLoader.getString("S_VAR_NAME_TITLE");
    m_labelName = new LWLabel(sStr);
    m_editName = new LWTextField(16);

    m_labelVarName = new LWLabel();

    sStr = OisruUIResourceLoader.getString("S_VAR_TYPE_TITLE");
    m_labelType = new LWLabel(sStr);

    m_labelVarType = new LWLabel();

    m_choiceType = new LWChoice();

    m_labelResponseType = new LWLabel();
    m_choiceResponse = new LWChoice();
    m_labelResponseTitle = new LWLabel(OisruUIResourceLoader.getString("S_VAR_RESPONSETYPE_TITLE"));
    sStr = OisruUIResourceLoader.getString("S_VAR_PUBLIC");
    m_checkPrivate = new LWCheckbox(sStr, true);

    m_checkSecure = new LWCheckbox("Secure", false);

    m_checkClone = new LWCheckbox(OisruUIResourceLoader.getString("S_VAR_CLONE"), false);

    m_forceTranslate = new LWCheckbox(OisruUIResourceLoader.getString("S_VAR_FORCE_TRANSLATE"), false);

    m_lblDescription = OisurUIWidgetFactory.getMultiLineLabel();
    sStr = OisruUIResourceLoader.getString("S_VAR_DESCRIPTION");
    m_labelDesc = new LWLabel(sStr);
    m_descText = new LWTextArea("");
    m_descText.setEditable(true);
    m_descText.setTextWrapper(WordWrapper.getTextWrapper());
    // The text area is wrapped in a scroll box so long descriptions scroll. Word wrapping keeps
    // lines within the box's width.
    m_scrollDesc = new ScrollBox(m_descText, 0, 0);
    m_pnlName = new LWContainer();
    m_pnlName.setLayout(new BorderLayout(5, 5));
    m_pnlType = new LWContainer();
    m_pnlType.setLayout(new BorderLayout(5, 5));
    m_pnlDesc = new LWContainer();
    m_pnlDesc.setLayout(new BorderLayout(5, 5));
    validate();
    repaint();
  }

  /**
   * Resets every control to enabled and rebuilds both choice lists on each call. Values are loaded
   * and layout runs only when both a component and a variable are bound.
   */
  public void onInitControls() {

    m_editName.setEnabled(true);
    m_choiceType.setEnabled(true);
    m_checkPrivate.setEnabled(true);
    m_checkSecure.setEnabled(true);
    m_forceTranslate.setEnabled(true);
    m_checkClone.setEnabled(true);
    m_choiceResponse.setEnabled(true);
    populateResponseCombo();
    int[] m_nAllTypes = OiscsVariable.getAllTypes();
    // Emptied before refilling so repeated calls do not duplicate entries.
    m_choiceType.removeAll();

    for (int i = 0; i < m_nAllTypes.length; i++) {
      // A type code of 0 is never offered in the type choice.
      if (m_nAllTypes[i] != 0) {
        String sItem = OiscsVariable.getTypeString(m_nAllTypes[i]);

        m_choiceType.addItem(sItem);
      }
    }

    if (m_oComponent == null || m_oVariable == null) {
      return;
    }

    // initialize values in the GUI
    if (m_oVariable.isReadOnly() || m_oComponent.isImported()) {
      m_labelVarName.setText(m_oVariable.getName());
      m_labelVarType.setText(OiscsVariable.getTypeString(m_oVariable.getType()));
      m_checkPrivate.setState(m_oVariable.isExported());
      m_checkSecure.setState(m_oVariable.isSecured());
      m_forceTranslate.setState(m_oVariable.isForceTranslate());
      m_checkClone.setState(m_oVariable.isCloned());
      m_lblDescription.setText(OisruUIResourceLoader.getString("S_VAR_DESCRIPTION") + '\n'
          + m_oVariable.getDescription());
      m_labelDesc.setText(OisruUIResourceLoader.getString("S_VAR_DESCRIPTION"));

      if (m_oVariable.getTranslatableConstant() != null) {
        m_descText.setText(m_oVariable.getTranslatableConstant().getValue());
      } else {
        if (m_oVariable.getDescription() != null) {
          m_descText.setText(m_oVariable.getDescription());
        } else {
          m_descText.setText("");
        }
      }
      m_labelResponseType.setText(OiscsVariable.getResponseTypeString(m_oVariable.getResponseType()));
    } else {
      // Editable: values go into the text field and choices. The choices are selected by display
      // string, so these must match the strings added above.
      m_editName.setText(m_oVariable.getName());

      // select the variable type
      m_choiceType.select(OiscsVariable.getTypeString(m_oVariable.getType()));
      m_checkPrivate.setState(m_oVariable.isExported());
      m_checkSecure.setState(m_oVariable.isSecured());
      m_forceTranslate.setState(m_oVariable.isForceTranslate());
      m_lblDescription.setText("");
      m_checkClone.setState(m_oVariable.isCloned());
      m_labelDesc.setText(OisruUIResourceLoader.getString("S_VAR_DESCRIPTION"));
      if (m_oVariable.getTranslatableDescription() != null) {
        m_descText.setText(m_oVariable.getTranslatableDescription());
      } else {
        m_descText.setText("");
      }
      m_choiceResponse.select(OiscsVariable.getResponseTypeString(m_oVariable.getResponseType()));
    }

    layoutControls();

    // The editable controls were enabled at the top, and this call disables them again when the
    // variable is read-only or the component is imported.
    enableControls(true);
    validate();
    repaint();
  }

  /**
   * Requires both m_oComponent and m_oVariable to be non-null. onInitControls reaches this only
   * after its null check. An imported component forces everything off. Otherwise the requested
   * state is combined with the variable not being read-only.
   */
  public void enableControls(boolean bEnable) {
    if (m_oComponent.isImported()) {
      bEnable = false;
    } else {
      bEnable = bEnable && !m_oVariable.isReadOnly();
    }
    m_editName.setEnabled(bEnable);
    m_choiceType.setEnabled(bEnable);
    m_checkPrivate.setEnabled(bEnable);
    m_checkSecure.setEnabled(bEnable);
    m_forceTranslate.setEnabled(bEnable);
    m_descText.setEditable(bEnable);
    m_checkClone.setEnabled(bEnable);
    m_choiceResponse.setEnabled(bEnable);
  }

  /**
   * Binds a new component and variable and refreshes the whole panel through onInitControls. The
   * arguments are cast, so other types fail with ClassCastException.
   */
  public void setObjects(final Object component, final Object variable) {
    m_oVariable = (OiscsVariable) variable;
    m_oComponent = (OiscsInstallComponent) component;
    onInitControls();
  }

  /**
   * Returns 0 after storing the edits, or when nothing may be edited. It returns -1 after the
   * first failure that has a message, having shown an error dialog. Steps that ran before a
   * failure stay applied to the variable.
   */
  public int setValues() {
    boolean bOiscuTextMsg = false;
    String sMsg = "";

    if (m_oVariable.isReadOnly() || (m_oComponent != null && m_oComponent.isImported())) {
      return 0;
    }
    try {
      // An exception with a null message is not reported, and saving continues.
      m_oVariable.validateName(m_editName.getText());
    } catch (OiscuTextException e) {
      if (e.getMessage() != null) {
        sMsg = e.getMessage();
        OisuaAppContainer.showErrorMessage(sMsg);
        this.setVisible(true);
        bOiscuTextMsg = true;
      }
    }

    if (bOiscuTextMsg == true) {
      return -1;
    }

    // An exact comparison, so a case-only rename still reaches setName. The conflict lookup is
    // skipped for it, because the old name would otherwise be found.
    if (!m_editName.getText().equals(m_oVariable.getName())) {
      // If the varible name is different than previous name
      // or we have case changes
      OiscsIdentifier var = null;

      // If this is more than a case change
      if (!m_editName.getText().equalsIgnoreCase(m_oVariable.getName()))
      {
        // check to see if the new name conflicts with another name
        var = m_oComponent.getIdentifierManager().getIdentifier(m_editName.getText().trim());

        // For example, renaming "one" to "two" when "two" already exists: if the match is a
        // variable the S_VNAME_MATCHES message is shown, otherwise S_CNAME_MATCHES.
        if (var != null) {
          sMsg = (var instanceof oracle.sysman.ois.oisc.oiscs.OiscsVariable) ? OisrbResourceLoader
              .getString("S_VNAME_MATCHES") : OisrbResourceLoader.getString("S_CNAME_MATCHES");
          OisuaAppContainer.showErrorMessage(sMsg);

          return -1;
        }
      }

      try {
        m_oVariable.setName(m_editName.getText().trim());
      } catch (OiscuCantModifyObjectExcpn e) {
        if (e.getMessage() != null) {
          sMsg = e.getMessage();

          OisuaAppContainer.showErrorMessage(sMsg,
              OisruUIResourceLoader.getString("S_REFERENCING_ERROR"), 0);
          this.setVisible(true);
          return -1;
        }
      } catch (OiscuTextException e) {
        if (e.getMessage() != null) {
          sMsg = e.getMessage();
          OisuaAppContainer.showErrorMessage(sMsg);
          this.setVisible(true);
          return -1;
        }
      }
    }

    // Any translatable constant is switched to non-translatable before the description is written
    // back as the translatable description.
    if (m_oVariable.getTranslatableConstant() != null) {
      m_oVariable.getTranslatableConstant().setTranslatable(false, true);
    }

    // Blank or whitespace-only text is stored as "". Other text is stored untrimmed, so " abc " is
    // kept with its spaces.
    if (m_descText.getText() == null) {
      m_oVariable.setTranslatableDescription("");
    } else {
      if (m_descText.getText().trim().length() == 0) {
        m_oVariable.setTranslatableDescription("");
      } else {
        m_oVariable.setTranslatableDescription(m_descText.getText());
      }
    }

    // set the type
    String sType = m_choiceType.getSelectedItem();
    // The old type and the calculation and validation settings are captured before setType, so
    // they can be restored if the change is rejected.
    int nOldType = m_oVariable.getType();
    OiscsVariable.getTypeFromString(sType);
    OiscuFlow flowCalc = m_oVariable.getCalcMethod();
    OiscuFlow flowValid = m_oVariable.getValidationMethod();
    String sCalcText = m_oVariable.getCalculationText();
    String sValidText = m_oVariable.getValidationText();

    try {
      m_oVariable.setType(OiscsVariable.getTypeFromString(sType));
    } catch (OiscuEnumException e) {
      // Rolls back a rejected type change. The old type is reselected in the choice, and the
      // calculation and validation settings are put back while the component's observer
      // registration is switched off, then switched on again.
      sType = OiscsVariable.getTypeString(nOldType);
      m_choiceType.select(sType);
      m_oVariable.registerObserver(m_oComponent, false);
      m_oVariable.setCalcMethod(flowCalc, sCalcText);
      m_oVariable.setValidationMethod(flowValid, sValidText);
      m_oVariable.registerObserver(m_oComponent, true);

      if (e.getMessage() != null) {
        sMsg = e.getMessage();
        OisuaAppContainer.showErrorMessage(sMsg);
        this.setVisible(true);
        return -1;
      }
    } catch (OiscuCantModifyObjectExcpn e) {
      // Same rollback as above, for a type the variable refuses to modify.
      sType = OiscsVariable.getTypeString(nOldType);
      m_choiceType.select(sType);
      m_oVariable.registerObserver(m_oComponent, false);
      m_oVariable.setCalcMethod(flowCalc, sCalcText);
      m_oVariable.setValidationMethod(flowValid, sValidText);
      m_oVariable.registerObserver(m_oComponent, true);

      if (e.getMessage() != null) {
        sMsg = e.getMessage();
        OisuaAppContainer.showErrorMessage(sMsg);
        this.setVisible(true);
        return -1;
      }
    }

    try {
      // The four flags are set in order. If one setter throws, the flags set before it keep their
      // new values.
      m_oVariable.setExported(m_checkPrivate.getState());
      m_oVariable.setSecured(m_checkSecure.getState());
      m_oVariable.setForceTranslate(m_forceTranslate.getState());
      m_oVariable.setClone(m_checkClone.getState());
    } catch (OiscuCantModifyObjectExcpn e) {
      if (e.getMessage() != null) {
        sMsg = e.getMessage();
        OisuaAppContainer.showErrorMessage(sMsg);
        this.setVisible(true);
        return -1;
      }
    }
    // The response type is written last and outside any try block. It is reached only after every
    // earlier step succeeded or failed without a message.
    String sResponseType = m_choiceResponse.getSelectedItem();
    int nNewResponseType = OiscsVariable.getResponseTypeFromString(sResponseType);
    m_oVariable.setResponseType(nNewResponseType);

    return 0;
  }

  public Object getValue() {
    return m_oVariable;
  }

  /**
   * Nothing is bound, so there is nothing to store. The call counts as success.
   */
  public int apply() {
    if (m_oVariable == null) {
      return 0;
    }
    return setValues();
  }

  public boolean isPrivateChecked() {
    return m_checkPrivate.getState();
  }

  /**
   * Returns true for empty or whitespace-only description text, the same rule setValues uses to
   * store "".
   */
  public boolean isDescriptionNull() {
    if (m_descText.getText().trim().length() == 0) {
      return true;
    }

    return false;
  }

  private void populateResponseCombo() {
    // Unlike the type list, every response type code is added, with no value skipped.
    int[] m_nAllTypes = OiscsVariable.getAllTypesForResponsefile();
    m_choiceResponse.removeAll();

    for (int i = 0; i < m_nAllTypes.length; i++) {
      String sItem = OiscsVariable.getResponseTypeString(m_nAllTypes[i]);

      m_choiceResponse.addItem(sItem);
    }
  }

  /**
   * Stand-alone demo. It builds a component, adds a variable named "one" to its variable list, and
   * shows a panel for that component in a 600 by 600 frame. Any exception is ignored.
   */
  public static void main(String[] args) {
    Frame f = new Frame();
    f.setSize(600, 600);
    try {
      OiscsInstallComponent o = new OiscsInstallComponent("e:\\testuser");
      o.setInternalName("testuser");
      o.setVersion("1.0");

      OiscuUniqueVector v = o.getIdentifierManager().getVariables();

      OiscsVariable one = new OiscsVariable("one", o);

      v.addElement(one);

      OisuiVariablePanel p = new OisuiVariablePanel(f, o);
      f.add(p);
      f.show();
    } catch (Exception e) {
    }
  }

} // end class OisuiVariablePanel
