/*
 * Provides a page for editing a dialog's property values as expressions while a live preview of
 * the dialog's bean is shown. showPreview stores the dialog wrapper and a clone of it, fills the
 * grid with properties whose in/out flag matches the page mode, and places the bean in a non-modal
 * preview dialog. It then calls the bean's setters by reflection. A grid row event goes through
 * actionPerformed to propertySelected, which compiles the editor text into the previous property,
 * refreshes the preview, marks the new property on the bean and loads its expression. onFinish and
 * isDataValid commit the edit in progress the same way.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;
import oracle.sysman.oiv.oivu.OivuList;

public class OisuiDialogCustomizationPage extends EwtContainer
                                   implements ActionListener
{
  MultiLineLabel                  m_editDescLabel;
  MultiLineLabel                  m_argDesc;
  OivuList                        m_propList;
  OisuiPropertyValueGrid          m_oPropPanel;

  private Frame                   m_oFrame;
  private OiscfDialogWrapper      m_odw;
  /**
   * Clone taken in showPreview; showBeanProperties reads a property from it when the live one has
   * type -1, so the preview still gets the value held when the preview opened.
   */
  private OiscfDialogWrapper      m_savedOdw = null;
  private OiscsInstallComponent   m_oComponent;
  private LWContainer             m_oSelectedBean;
  private BufferedDialog          m_previewBeanDlg;
  private BufferedPanel           m_oBeanContainer;
  /**
   * Page mode from the constructor flag; only properties whose getInOut() equals it are put in the
   * grid.
   */
  private Boolean                 m_bReturnPage;
  /**
   * Internal name of the property last marked on the bean, so setMarked can call the matching
   * unmark method first; null until the first mark.
   */
  private String                  m_sLastMarked;
  /**
   * Action command of the last grid event; actionPerformed skips an event whose command equals it.
   */
  private String                  sActionCommand="";

  private OisueController         m_oController;
  private OisueExpressionEditor   m_oExprnEditor;
  /**
   * Property whose expression sits in the editor; propertySelected writes the compiled editor text
   * back into it before switching to another property.
   */
  OiscfPropertyValue              m_prevOpv = null;
  /**
   * Row to reselect when the preview is shown again; isDataValid saves it and showPreview resets
   * it to 0 when it is out of range.
   */
  int                             m_prevIndex = 0;

  public OisuiDialogCustomizationPage(Frame frame,
                                      OiscsInstallComponent component,
                                      boolean bOnlyVar)
  {
    super();
    m_oFrame      = frame;
    m_oComponent  = component;
    m_bReturnPage = new Boolean(bOnlyVar);
    // Builds the grid, the expression editor and the preview dialog that showPreview and
    // propertySelected depend on.
    createPage();
  }

  public Point getPreviewDlgLoc()
  {
    return m_previewBeanDlg.getLocation();
  }

  public void showPreview(OiscfDialogWrapper odw,
                          LWContainer oBean,
                          Point displayLocation)
  {
    OiscfPropertyValue opv;
    OiscuUniqueVector vProps;
    m_odw = odw;
    // The clone keeps the property values as they were when the preview opened; showBeanProperties
    // falls back to it for type -1 properties.
    m_savedOdw = (odw == null) ? null : (OiscfDialogWrapper) odw.clone();
    // Clears the previous bean from the dialog before the new one is added; on the first call
    // nothing has been added yet.
    if(m_oSelectedBean != null)
      m_previewBeanDlg.removeAll();
    m_oSelectedBean = oBean;
    // With no wrapper the new bean is stored but nothing is filled in or shown.
    if(m_odw == null)
      return;

    int nSize = m_odw.getSize();
    vProps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
    for(int i=0; i<nSize; i++)
    {
      opv=m_odw.getProperty(i);
      // With bOnlyVar true, only properties whose getInOut() is true reach the grid; with false,
      // only those whose flag is false.
      if((opv.getInOut().booleanValue()) == (m_bReturnPage.booleanValue()))
      {
        try
        {
          vProps.addElement(opv);
        }
        catch(OiscuCannotAddException e)
        {
          OiscuDebug.log(e);
        }
      }
    }

    // A remembered row past the end of the input-argument list falls back to row 0, e.g. index 2
    // with two input arguments gives 0.
    if(m_prevIndex > m_odw.getInputArguments().size()-1)
      m_prevIndex=0;
    m_oPropPanel.setPrevRowIndex(m_prevIndex);
    m_oPropPanel.setObject(vProps);
    // The description shown belongs to the wrapper's property at this index, counted over all
    // properties rather than over the filtered grid rows.
    opv=m_odw.getProperty(m_prevIndex);
    if(opv != null)
      m_argDesc.setText(opv.getDescription()+"\n");

    BufferedPanel oBeanContainer;
    // A fresh disabled panel wraps the bean so the preview shows it without taking input.
    oBeanContainer = new BufferedPanel();
    oBeanContainer.setEnabled(false);
    oBeanContainer.setLayout(new BorderLayout());
    oBeanContainer.add("Center", m_oSelectedBean);
    m_previewBeanDlg.add(oBeanContainer);
    m_previewBeanDlg.setEnabled(false);
    m_previewBeanDlg.setBounds(displayLocation.x,
                               displayLocation.y,
                               200, 200 );
    m_previewBeanDlg.setVisible(true);
    // Values are pushed into the bean only after it is visible; the dialog is then laid out again.
    showBeanProperties();
    m_previewBeanDlg.validate();
  }

  private void createPage()
  {
    // Two-column layout: the grid with its caption on the left; the argument description, detail
    // text and expression editor on the right.
    setLayout(new BorderLayout(0, 10));

    EwtContainer mainPanel = new EwtContainer();
    mainPanel.setLayout(new GridLayout(1,2,5,5));

    m_propList         = new OivuList();
    m_oPropPanel       = new OisuiPropertyValueGrid(null);
    m_oPropPanel.addActionListener(this);

    final MultiLineLabel editDescLabel = new MultiLineLabel
                                  ( WordWrapper.getTextWrapper(),
                                    OisruUIResourceLoader.getString
                                    ("S_DIALOG_CUSTOMIZATION_PROPS_DESC_TEXT") );

    EwtContainer propPanel = new EwtContainer();
    propPanel.setLayout(new BorderLayout());
    propPanel.add("North",  editDescLabel);
    propPanel.add("Center", m_oPropPanel);

    mainPanel.add(propPanel);

    final EwtContainer editPanel = new EwtContainer();
    editPanel.setLayout(new BorderLayout());

    m_editDescLabel  = new MultiLineLabel
                                  ( WordWrapper.getTextWrapper(),
                                    OisruUIResourceLoader.getString
                                    ("S_DIALOG_CUSTOMIZATION_PROPS_DETAIL_TEXT") );
    
    m_argDesc = new MultiLineLabel
                                  (WordWrapper.getTextWrapper(),
                                   "\n\n\n");
    
    final EwtContainer editPanel2 = new EwtContainer();
    editPanel2.setLayout(new BorderLayout());
    editPanel2.add("North", m_argDesc);
    editPanel2.add("South", m_editDescLabel);
    editPanel.add("North", editPanel2);

    // Controller and editor refer to each other: the editor gets the controller when it is built,
    // then the controller is given the editor and uses it as its message listener.
    m_oController = new OisueController
                              (m_oComponent, null, true, null, 0, null, null);
    m_oExprnEditor = new OisueExpressionEditor(m_oFrame,
                                               true, true,
                                               m_oComponent, m_oController);
    m_oController.setEditor(m_oExprnEditor);
    m_oController.setMessageListener(m_oExprnEditor);

    EwtContainer exprnContainer = new EwtContainer();
    exprnContainer.setLayout(new BorderLayout(5,5));
    exprnContainer.add("North", m_oExprnEditor);
    editPanel.add("Center", exprnContainer);

    mainPanel.add(editPanel);
    add("Center",  mainPanel);
    // Created once and non-modal; showPreview refills and shows it, and hidePreview hides and
    // disposes it.
    m_previewBeanDlg = new BufferedDialog(m_oFrame, "Preview", false);
  }

  public void setExpressionEditorText(OiscfDialogWrapper odw)
  {
    // Does nothing until showPreview has set a wrapper. Only the first property of odw is read: an
    // expression with a non-empty value list goes to the controller as an editable, otherwise its
    // string form is put into the editor as text.
    if(m_odw != null)
    {
      OiscfPropertyValue opv=odw.getProperty(0);
      OiscuExpression oExp = (OiscuExpression)opv.getValue();
      if(oExp.getValue() != null && oExp.getValue().size() > 0)
      {
        m_oController.setEditable(oExp);
      }
      else
      {
        m_oExprnEditor.setText(oExp.getStringValue());
      }
    }
  }

  public void hidePreview()
  {
    m_previewBeanDlg.setVisible(false);
    m_previewBeanDlg.dispose();
  }
  /**
   * For each property, finds a setter on the bean named set plus the internal name, with a
   * parameter type chosen by the value type, then swaps the placeholder argument for the real
   * value and invokes the setter.
   */
  public void showBeanProperties()
  {
    if(m_odw == null)
      return;
    OiscfPropertyValue opv;
    int nSize = m_odw.getSize();
    for(int i=0; i<nSize; i++)
    {
      try
      {
        Method oMethod;
        Class params[] = new Class[1];
        opv=m_odw.getProperty(i);
        
        // Type -1 properties take their value from the saved clone and are skipped when there is
        // no clone.
        if(opv.getType() == -1)
        {
          if(m_savedOdw == null)
            continue;
          opv = m_savedOdw.getProperty(i);
        }

        Object args[] = new Object[1];
        // Value type picks the setter's parameter class and a placeholder argument: 1 String, 2
        // Integer, 3 Boolean, 4 String array.
        switch(opv.getValueType())
        {
           case 1:
                params[0] = String.class;
                args[0] = new String(" ");
            break;
           case 2:
                params[0] = Integer.class;
                args[0] = new Integer(0);
            break;
           case 3:
                params[0] = Boolean.class;
                args[0] = Boolean.TRUE;
            break;
           case 4:
                String listStr[] = new String[1];
                listStr[0] = new String(" ");
                args[0] = listStr;
                params[0] = listStr.getClass();
            break;
        }
        // For internal name Title with value type 1 this looks up setTitle(String); when the bean
        // has no such setter, the catch moves on to the next property.
        oMethod = m_oSelectedBean.getClass().getMethod("set"+opv.getInternalName(),
                                                        params);
        // Type 1 holds a variable whose value replaces the placeholder only when non-null, so an
        // unset variable leaves the placeholder; type 0 holds the value itself.
        if(opv.getType() == 1)
        {
          OiscsVariable ov=(OiscsVariable)opv.getValue();
          if(ov.getValue() != null)
            args[0] = ov.getValue();
        }
        else if(opv.getType() == 0)
        {
          args[0] = opv.getValue();
        }
        else if(opv.getType() == 2)
        {
          String sTemp;
          // Type 2 holds an expression whose string form is converted by the expression's own
          // type, e.g. "42" with type 2 becomes Integer 42 and "{a, b}" with type 4 becomes the
          // array a, b; text that Integer cannot parse throws, and the property is skipped.
          OiscuExpression exp = (OiscuExpression)opv.getValue();
          sTemp = exp.toString(); 
          switch(exp.getType())
          {
            case 1:
              args[0] = sTemp;
              break;

            case 2:
              args[0] = new Integer(sTemp);
              break;

            case 3:
              args[0] = new Boolean(sTemp);
              break;

            case 4:
              args[0] = getStringsFromAString(sTemp);
              break;
          }
        }
        oMethod.invoke(m_oSelectedBean, args);
      }catch(Exception e){}
    }
    // Layout is redone once, after all setters have run.
    m_previewBeanDlg.validate();
  }

  public static String trimOutQuotes(String str)
  {
    // Drops at most one leading and one trailing double quote, e.g. "abc" in quotes gives abc; a
    // lone quote gives an empty string, because the first strip leaves nothing to end with a
    // quote.
    String sTemp = str; 
    if(sTemp.startsWith("\""))
      sTemp = sTemp.substring(1);
    if(sTemp.endsWith("\""))
      sTemp = sTemp.substring(0,sTemp.length()-1);
    return sTemp;
  }

  private String[] getStringsFromAString(String str)
  {
    String sTemp = str; 
    // Braces are tested on the original string but cut from sTemp, so "{x}" loses both and becomes
    // x.
    if(str.startsWith("{"))
      sTemp = sTemp.substring(1);
    if(str.endsWith("}"))
      sTemp = sTemp.substring(0, sTemp.length()-1);
    Vector retStr = new Vector();
    int index = 0;
    int from = 0;
    // Splits on every comma and trims each piece: "a, b ,c" gives a, b and c; "" gives one empty
    // string and "a," gives a plus an empty string, because the loop always adds the text after
    // the last comma.
    do {
        index = sTemp.indexOf(',', from);
        retStr.addElement(sTemp.substring(from,
                          index != -1 ? index : sTemp.length()).trim());
        from = index+1;
    }while(index != -1);

    String [] strArray = new String[retStr.size()];
    for(int i=0; i < strArray.length; i++)
    {
      strArray[i] = (String)retStr.elementAt(i);
    }
    return strArray;
  }

  private void setMarked(String sPropName)
  {
    // Unmarks the previous property before marking the new one, so at most one is marked; a bean
    // without a mark or unmark method for the name is left unchanged.
    if(m_sLastMarked != null)
      callMethod("unmark"+m_sLastMarked, null, null);
    m_sLastMarked = sPropName;
    callMethod("mark"+sPropName, null, null);
    m_previewBeanDlg.validate();
  }
  
  private void callMethod(String methodName, Class params[], Object args[])
  {
    try
    {
      Method oMethod;
      // A null params array matches a method with no parameters, and null args invokes it with
      // none.
      oMethod = m_oSelectedBean.getClass().getMethod(methodName,
                                                       params);
      oMethod.invoke(m_oSelectedBean, args);
    }catch(Exception e){}
  }

  public void onFinish()
  {
    // Commits the editor text into the selected property by running propertySelected with that
    // property already current, which also reloads it.
    m_prevOpv = m_oPropPanel.getSelectedProperty();
    propertySelected(m_prevOpv);
  }

  public void checkForDisablity()
  {
    m_oExprnEditor.checkForDisablity();
  }

  public void propertySelected(OiscfPropertyValue opv)
  {
    // A null selection does nothing and keeps the current edit in the editor.
    if(opv == null) 
      return;
    // On the first selection there is no previous property, so nothing is compiled or stored.
    if(m_prevOpv != null)
    {
      // Compiles the editor text; the returned status decides how the result is stored in the
      // previous property.
      int nStatus = m_oExprnEditor.nonButtonCompile();
      switch(nStatus)
      {
        case 0:
            OiscpIEditable oe;
            oe = m_oController.getEditable();
            // Status 0: an expression editable gets the editor text as its value string before it
            // is stored; any other editable is stored as it is.
            if(oe instanceof OiscuExpression)
            {
              OiscuExpression oExp=(OiscuExpression)m_oController.getEditable();
              oExp.setValueString(m_oExprnEditor.getText());
              m_prevOpv.setValue(oExp);
            }
            else
            {
              m_prevOpv.setValue(oe);
            }
            break;

        case 1://compilation performed but errors were present
            // Alerts only when the controller counts errors; in either case the text is stored, in
            // the controller's expression or in a new one, so the user's input is kept.
            if(m_oController.getErrors() > 0)//complilation errors are present
            {
              OisuaAlerter  oAlert = new OisuaAlerter(m_oFrame);

              oAlert.displayProgressMessage
                 (OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),
                  OisruUIResourceLoader.getString("S_ERROR"), 
                  0, 
                  1 );
	          oAlert.dispose();
            }

            OiscuExpression oExp;
            oe = m_oController.getEditable();
            if(oe instanceof OiscuExpression)
            {
              oExp = (OiscuExpression)oe;
            }
            else
            {
              oExp = new OiscuExpression();
            }
            oExp.setValueString(m_oExprnEditor.getText());
            m_prevOpv.setValue(oExp);
            break;

        case 2://complilation performed but lexical errors were present
            // Lexical errors always alert, and the raw text goes into a new expression.
            OisuaAlerter  oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage
               (OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"),
                OisruUIResourceLoader.getString("S_ERROR"), 
                0, 
                1 );
            oAlert.dispose();
            OiscuExpression oExp1;
            oExp1 = new OiscuExpression();
            oExp1.setValueString(m_oExprnEditor.getText());
            m_prevOpv.setValue(oExp1);
            break;
      }
    }

    // The preview is refreshed with the value just stored, before the new property becomes
    // current.
    showBeanProperties();
    // Must be set before the next selection, which compiles the editor text into this property.
    m_prevOpv = opv;
    setMarked(opv.getInternalName());
    m_oController.setReturnType(opv.getValueType());
    // Type -1 properties have no expression, so the controller gets no editable; others load as in
    // setExpressionEditorText.
    if(opv.getType() == -1)
    {
      m_oController.setEditable(null);
    }
    else
    {
      OiscuExpression oExp=(OiscuExpression)opv.getValue();
      if(oExp.getValue() != null && oExp.getValue().size() > 0)
      {
        m_oController.setEditable((OiscuExpression)opv.getValue());
      }
      else
      {
        m_oExprnEditor.setText(
            ((OiscuExpression)opv.getValue()).getStringValue());
      }
    }
    m_argDesc.setText(opv.getDescription()+"\n");
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_oPropPanel)
    {
      // An event repeating the last command is ignored; otherwise the property is looked up by the
      // command string, and an unknown name returns early.
      if(!sActionCommand.equals(e.getActionCommand()))
      {
        OiscfPropertyValue opv =
                               m_odw.getProperty(e.getActionCommand());
        if(opv == null)
          return;
        propertySelected(opv);
      }
    }
    // Recorded for every event, including those from other sources.
    sActionCommand = e.getActionCommand();
  }

  public boolean isDataValid()
  {
    // Saves the selected row for the next showPreview and commits the editor text; it returns true
    // even when compilation errors were reported.
    m_prevOpv = m_oPropPanel.getSelectedProperty();
    m_prevIndex = m_oPropPanel.getSelectedIndex();
    propertySelected(m_prevOpv);
    return true; 
  }
}
