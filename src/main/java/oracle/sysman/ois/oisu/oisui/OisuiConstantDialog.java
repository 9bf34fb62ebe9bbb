/*
 * Builds and runs a dialog in which the user defines one new constant on an install component: a
 * name, a type, an optional translatable flag and a value. The constructor creates the widgets,
 * lays them out and centres the window. From then on, changes to the type choice reach
 * itemStateChanged, which keeps the translatable checkbox and the value widget in step with the
 * chosen type. The OK, Cancel and Help buttons reach actionPerformed. A successful OK builds the
 * constant, registers it with the component's identifier manager and closes the dialog, and
 * callers then read the result through getConstant.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Acts as the item listener for its own type choice and as the action handler for the button
 * panel; the constant it creates is handed back through getConstant.
 */
public class OisuiConstantDialog extends BufferedDialog implements ItemListener, ActionListener
{
    // data variables
    private OiscsInstallComponent m_oComponent; // OiscsInstallComponent that holds the collection of constants
    /**
     * Stays null until onClickOK constructs and registers a constant. Cancel and window close never set it.
     */
    private OiscsConstant         m_oConstant       = null; // Local


    // Parent frame, used for error alerts
    private Frame m_oFrame;

    // UI Widgets
    private LWLabel       m_labelNameTitle;
    private MultiLineLabel   m_labelNameText;
    private LWTextField   m_editName;
    private LWLabel       m_labelTypeTitle;
    private MultiLineLabel   m_labelTypeText;
    private LWChoice      m_choiceType;
    private LWCheckbox    m_cbxTranslatable;
    private LWLabel       m_labelValueTitle;
    private MultiLineLabel   m_labelValueText;
    private LWTextField   m_editValue;
    private LWChoice      m_choiceValue;        // Special case for displaying true/false
    /**
     * Holder for the value row; it contains either m_pnlEditValue or m_pnlChoiceValue at a time,
     * and itemStateChanged swaps between them.
     */
    private LWContainer   m_pnlConstValue;
    private LWContainer   m_pnlEditValue;
    private LWContainer   m_pnlChoiceValue;

    /**
     * Type code last handled by itemStateChanged; it starts at 0 even though the dialog opens on
     * type 1, so the first type change is treated as a change.
     */
    private int           m_iType;

    private OisurOKPanel m_oOKPanel;

    /**
     * Becomes true only after OK has registered the constant; Cancel and a failed OK set it false.
     */
    private boolean m_bFinished = false;


    public OisuiConstantDialog(Frame f, OiscsInstallComponent oComp)
    {
        super(f, true);
        m_oComponent = oComp;
        m_oFrame = f;
        // Set initial size
        this.setSize(480, 320);

        // createControls must run before layoutControls, which places the widgets it creates and
        // reads the type choice's selection to pick the value widget.
        createControls();
        layoutControls();
        this.addWindowListener(new DlgWindowHandler());
        this.setTitle(OisruUIResourceLoader.getString("S_CONSTANT_DEFN_DIALOG_TITLE"));
        // Centres the dialog over the frame passed to the constructor.
        WindowUtils.centerWindow(this, getParent());

    }

    private void createControls()
    {
        // left control: Name
        m_labelNameTitle = new LWLabel(OisruUIResourceLoader.getString("S_CONSTANT_NAME_LABEL"));
        m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(),
            new StringBuffer().append(OisruUIResourceLoader.getString("S_CONSTANT_NAME_TEXT")).append(" \n ").toString());
        m_labelNameText.setPreferredAspectRatio(0.0f);
        m_editName = new LWTextField(32);
        // Set unique default text for this component
        m_editName.setText(m_oComponent.getIdentifierManager().getDefaultVariableName("constant"));

        // left control: Type
        m_labelTypeTitle = new LWLabel(OisruUIResourceLoader.getString("S_CONSTANT_TYPE_LABEL"));
        m_labelTypeText = OisurUIWidgetFactory.getMultiLineLabel("S_CONSTANT_TYPE_TEXT");
        m_choiceType = new LWChoice();
        m_choiceType.addItemListener(this);

        // Type code 0 is left out of the choice; each other code from getAllTypes becomes one
        // item, labelled by getTypeString.
        int[] m_nAllTypes = OiscsConstant.getAllTypes();
        for (int i = 0; i < m_nAllTypes.length; i++)
        {
            if (m_nAllTypes[i] != 0)
            {
                String sItem = OiscsConstant.getTypeString(m_nAllTypes[i]);
                m_choiceType.addItem(sItem);
            }
            // Default is to select the string type (type 1)
            m_choiceType.select(OiscsConstant.getTypeString(1));
        }

        m_cbxTranslatable = new LWCheckbox(OisruUIResourceLoader.getString("S_CONSTANT_TYPE_TRANSLATABLE"), false);
        // The translatable option is offered only for type 1; itemStateChanged keeps this rule as
        // the type changes.
        m_cbxTranslatable.setEnabled(OiscsConstant.getTypeFromString(m_choiceType.getSelectedItem()) == 1);
        m_cbxTranslatable.setState(false);

        // left control: Value
        m_labelValueTitle = new LWLabel(OisruUIResourceLoader.getString("S_CONSTANT_VALUE_LABEL"));
        m_labelValueText = OisurUIWidgetFactory.getMultiLineLabel("S_CONSTANT_VALUE_TEXT");

        // Text value box, swapped in or out depending on the type selected
        m_editValue = new LWTextField(32);
        m_pnlEditValue = new LWContainer();
        m_pnlEditValue.setLayout(new BorderLayout(5, 5));
        // Both value widgets sit in the West of their own wrapper panels, so each keeps its
        // preferred width instead of stretching across the row.
        m_pnlEditValue.add("West", m_editValue);
        // true/false value choice, swapped in or out depending on the type selected
        m_choiceValue = new LWChoice();
        // The literal strings "true" and "false" are passed on unchanged by onClickOK as the value
        // for type 3.
        m_choiceValue.addItem("true");
        m_choiceValue.addItem("false");
        m_pnlChoiceValue = new LWContainer();
        m_pnlChoiceValue.setLayout(new BorderLayout(5, 5));
        m_pnlChoiceValue.add("West", m_choiceValue);

        // add button panel
        m_oOKPanel = new OisurOKPanel(this);
    }

    private void layoutControls()
    {
        this.setLayout(new BorderLayout(5, 5));

        LWContainer pnlGeneral = new LWContainer();

        pnlGeneral.setLayout(new BorderLayout(5, 5));

        pnlGeneral.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        pnlGeneral.add("North", m_labelNameText);
        // We need to create a container because we want Type to appear
        // right after Name but we can't guarantee the length of the
        // descriptions i.e. "S_CONSTANT_NAME_TEXT" may be 1 line long
        // and "S_CONSTANT_TYPE_TEXT" may be 3 lines long so we can't use
        // a GRID layout for those 2 components
        // Therefore we need 6 containers to achieve the following interface e.g.
        // Name  ...............................
        // Type  ...............................
        // Value ...............................
        LWContainer pnlLHS = new LWContainer();
        // GridLayout ignores the "West" and "Center" constraints used below and fills cells in add
        // order, so the three labels and the three right-hand rows line up by position: name,
        // type, value.
        pnlLHS.setLayout(new GridLayout(3, 1, 5, 5));
        LWContainer pnlRHS = new LWContainer();
        pnlRHS.setLayout(new GridLayout(3, 1, 5, 5));
        LWContainer pnlName = new LWContainer();
        pnlName.setLayout(new BorderLayout(5, 5));
        pnlName.add("West", m_editName);
        LWContainer pnlType = new LWContainer();
        pnlType.setLayout(new BorderLayout(5, 5));
        pnlType.add("West", m_choiceType);
        // The translatable checkbox takes the remaining width beside the type choice.
        pnlType.add("Center", m_cbxTranslatable);
        // Add left hand labels
        pnlLHS.add("West", m_labelNameTitle);
        pnlLHS.add("West", m_labelTypeTitle);
        pnlLHS.add("West", m_labelValueTitle);
        // Add right hand components
        pnlRHS.add("Center", pnlName);
        pnlRHS.add("Center", pnlType);
        // Now check the selected type to choose the value widget
        m_pnlConstValue = new LWContainer();
        m_pnlConstValue.setLayout(new BorderLayout(5, 5));
        // Type 3 starts with the true/false choice and any other type with the text field; with
        // the type-1 default, the text field is shown first.
        if (OiscsConstant.getTypeFromString(m_choiceType.getSelectedItem()) == 3)
        {
            m_pnlConstValue.add("Center", m_pnlChoiceValue);
        }
        else
        {
            m_pnlConstValue.add("Center", m_pnlEditValue);
        }
        pnlRHS.add("Center", m_pnlConstValue);
        // Add left-hand and right-hand panels
        LWContainer pnlNameType = new LWContainer();
        pnlNameType.setLayout(new BorderLayout(5, 5));
        pnlNameType.add("West", pnlLHS);
        pnlNameType.add("Center", pnlRHS);

        pnlGeneral.add("Center", OisurUIWidgetFactory.getOptimalComponent(pnlNameType));

        pnlGeneral.add("South", m_oOKPanel);

        add("Center", pnlGeneral);
    }

    // Disposes the dialog when its window is closed
    class DlgWindowHandler extends WindowAdapter
    {
        /**
         * Only this dialog registers the handler, so the cast to BufferedDialog always matches the
         * source here.
         */
        public void windowClosing(WindowEvent e)
        {
            ((BufferedDialog) e.getSource()).dispose();
        }
    }

    private int setValues()
    {
        return 0;
    }

    /**
     * A non-null result means OK succeeded, and the constant is already in the component's
     * identifier manager.
     */
    public OiscsConstant getConstant()
    {
        return this.m_oConstant;
    }

    public void itemStateChanged(ItemEvent evt)
    {
        // Only the type choice is acted on; item events from other sources fall through.
        if (evt.getSource() == m_choiceType)
        {
            String sType = m_choiceType.getSelectedItem();
            int iType = OiscsConstant.getTypeFromString(sType);
            // Moving away from type 1 disables and clears the checkbox, so a tick hidden by the
            // disabled box cannot carry into onClickOK.
            m_cbxTranslatable.setEnabled(iType == 1);
            if (iType != 1)
            {
                m_cbxTranslatable.setState(false);
            }
            // Support BOOLEAN type values:
            // if the current type has changed from boolean to non-boolean
            // or from non-boolean to boolean
            if (m_iType != iType)
            {
                // Would have been nice if LWContainer had a replace operation
                if (iType == 3)
                {
                    m_pnlConstValue.remove(m_pnlEditValue);
                    m_pnlConstValue.add(m_pnlChoiceValue);
                }
                else if (m_iType == 3)
                {
                    m_pnlConstValue.remove(m_pnlChoiceValue);
                    m_pnlConstValue.add(m_pnlEditValue);
                }
                // force re-layout
                invalidate();
                validate();
                doLayout();
                // Recorded so the next change is compared against the type now on screen.
                m_iType = iType;
            }
        }
    }

    void onClickCancel()
    {

        // Closes without building a constant, so getConstant keeps returning null and the typed
        // values are discarded.
        m_bFinished = false;
        this.dispose();
    }


    void onClickOK()
    {
        // The value comes from whichever widget the selected type shows: the choice's text for
        // type 3, otherwise the text field.
        String sName = m_editName.getText();
        String sType = m_choiceType.getSelectedItem();
        int iType = OiscsConstant.getTypeFromString(sType);
        boolean bTranslatable = m_cbxTranslatable.getState();
        String sValue;
        // Support BOOLEAN type values
        if (iType == 3)
        {
            sValue = m_choiceValue.getSelectedItem();
        }
        else
        {
            sValue = m_editValue.getText();
        }

        try
        {
            OiscsConstant oConstant = new OiscsConstant(sName, iType, sValue, this.m_oComponent);
            // Translatable is set only when the type is 1 and the box is ticked; the checkbox is
            // already cleared for other types, and this check applies the same rule again.
            oConstant.setTranslatable((iType == 1 && bTranslatable));
            // If adding fails, the exception skips the next lines, so m_oConstant stays unset and
            // the dialog stays open for the user to correct the input.
            m_oComponent.getIdentifierManager().addIdentifier(oConstant);
            m_oConstant = oConstant;
            m_bFinished = true;
            this.dispose();
        }
        catch (OiscuCannotAddException e)
        {
            OisuaAlerter     oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                          0, 1);
            oAlert.dispose();
            m_bFinished = false;
        }
        catch (OiscuTextException e)
        {
            OisuaAlerter     oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                          0, 1);
            oAlert.dispose();
            m_bFinished = false;
        }
        catch (OiscuEnumException e)
        {
            OisuaAlerter     oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                          0, 1);
            oAlert.dispose();
            m_bFinished = false;
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            OisuaAlerter     oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                                          0, 1);
            oAlert.dispose();
            m_bFinished = false;
        }
    }


    void onClickHelp()
    {
        // Show the help topic for this dialog
        OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
        // The busy cursor covers the time showHelp takes and is restored after it returns.
        oCM.setBusyCursor();
        // The help book and topic are set on each click, before showHelp is called.
        setHelpBook("Swpkg");
        setHelpTopic("OisuiConstantDialog");
        showHelp();
        oCM.restoreCursor();
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event source is compared with the three buttons of the OK panel; an action from any
        // other source is ignored.
        if (e.getSource() == m_oOKPanel.getOKButton())
        {
            onClickOK();
        }
        else if (e.getSource() == m_oOKPanel.getCancelButton())
        {
            onClickCancel();
        }
        else if (e.getSource() == m_oOKPanel.getHelpButton())
        {
            onClickHelp();
        }
    }

    /**
     * Main method for testing.
     */
    public static void main(String[] args)
    {
        // Test harness that builds a throwaway install component from a local path and opens the
        // dialog over a bare frame.
        Frame f = new Frame();
        f.setSize(600, 600);
        try
        {
            OiscsInstallComponent o = new OiscsInstallComponent("e:\\testcomp");
            o.setInternalName("testcomp");
            o.setVersion("1.0");
            OisuiConstantDialog p = new OisuiConstantDialog(f, o);
            p.setSize(480, 320);
            p.show();
        }
        catch (Exception e)
        {
        }
    }

}
