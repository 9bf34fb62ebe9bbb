/*
 * Modal-style dialog that asks for a build number and keeps the accepted text for getBuild. The
 * constructor creates a wrapped hint, a 32-column text field and an OK/Cancel/Help panel, lays
 * them out, and centers the dialog over its parent. actionPerformed routes each click by comparing
 * the event source with the panel's three buttons. onClickOK strips one leading plus sign,
 * requires every remaining character to be a digit and the whole to parse as an Integer, then
 * closes the dialog. On rejected input it shows an alert, clears m_sBuild and keeps the dialog
 * open. On cancel or empty input getBuild returns an empty string.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisusAssignBuildDialog  extends BufferedDialog implements ItemListener, ActionListener
{
    private Frame m_oFrame;
    private LWLabel m_labelNameTitle;
    private MultiLineLabel m_labelNameText;
    private LWTextField m_editName;

    private LWLabel m_labelTypeTitle;

    private LWTextField m_editValue;
    private LWChoice m_choiceValue;
    private OisurOKPanel m_oOKPanel;
    /**
     * Set true by OK and left true only when the entered value passes both checks. Cancel, empty
     * input and either failed check reset it to false.
     */
    private boolean m_bFinished = false;
    /**
     * Starts empty and is what getBuild returns. It keeps the digits-only text after a successful
     * OK and is cleared on every other exit path.
     */
    private String m_sBuild = "";

    public OisusAssignBuildDialog(Frame f)
    {
        super(f, true);
        m_oFrame = f;

        setSize(300, 200);

        createControls();
        layoutControls();

        setTitle(OisruUIResourceLoader.getString("S_ASSIGN_DEFN_DIALOG_TITLE"));
        WindowUtils.centerWindow(this, getParent());
    }

    private void createControls()
    {
            m_labelNameTitle = new LWLabel(OisruUIResourceLoader.getString("S_ASSIGN_NAME_LABEL"));
            // The trailing " \n " adds a blank line below the wrapped hint, which sets the gap
            // above the name field.
            m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_ASSIGN_NAME_TEXT") + " \n ");
        m_labelNameText.setPreferredAspectRatio(0.0f);
            m_editName = new LWTextField(32);
        m_oOKPanel = new OisurOKPanel(this);
    }
   
    private void layoutControls()
    {
        setLayout(new BorderLayout(5, 5));
        
        LWContainer pnlGeneral = new LWContainer();
        pnlGeneral.setLayout(new BorderLayout(5,5));
        pnlGeneral.setBorderPainter(new FixedBorderPainter(10,10, 10,10));
        pnlGeneral.add("North", m_labelNameText);
        
        LWContainer pnlLHS = new LWContainer();
        // Matching three-row grids on both sides give the label and the field the same cell
        // height, so the label lines up with the field beside it.
        pnlLHS.setLayout(new GridLayout(3,1,5,5));
        LWContainer pnlRHS = new LWContainer();
        pnlRHS.setLayout(new GridLayout(3,1,5,5));

        LWContainer pnlName = new LWContainer();
        pnlName.setLayout(new BorderLayout(5,5));
        pnlName.add("West", m_editName);        

        pnlLHS.add("West", m_labelNameTitle);
        pnlRHS.add("Center", pnlName);
        
        LWContainer pnlNameType = new LWContainer();
        pnlNameType.setLayout(new BorderLayout(5,5));
        pnlNameType.add("West", pnlLHS);
        pnlNameType.add("Center", pnlRHS);
        
        pnlGeneral.add("Center",
            OisurUIWidgetFactory.getOptimalComponent(
            pnlNameType));

        pnlGeneral.add("South", m_oOKPanel);

        add("Center", pnlGeneral);
    }
    
    private int setValues()
    {
        return 0;
    }

    public String getBuild()
    {
        return m_sBuild;
    }
    public void itemStateChanged(ItemEvent evt)
    {
    }

    /**
     * Clearing m_sBuild after dispose guarantees getBuild returns "" once the user cancels.
     */
    void onClickCancel()
    {
        m_bFinished = false;
        this.dispose();
        m_sBuild = "";
    }
    void onClickOK()
    {
        // Example: "+123" loses its plus and becomes "123", passes the digit loop and the parse,
        // and the dialog closes with getBuild returning "123". "12a" fails at 'a', shows
        // S_ASSIGN_INVALID_CHARACTERS and returns with the build cleared.
        String sName = m_editName.getText();
        m_sBuild = sName;
        m_bFinished = true;
        // With empty text the build is cleared and the dialog disposed. The checks below then see
        // an empty string: the loop body never runs and the parse is skipped, so no alert appears.
        if(sName == null || sName.length() == 0 )
        {
            m_bFinished = false;
            m_sBuild = "";
            this.dispose();
        }
        // Only one leading plus is removed. For example, "++5" becomes "+5" and is then rejected
        // by the digit loop.
        if(m_sBuild.startsWith("+"))
            m_sBuild = m_sBuild.substring(1, m_sBuild.length());
        char[] acTarget = m_sBuild.toCharArray();
        for(int i = 0; i< acTarget.length; i++)
        {
            char cTarget = acTarget[i];
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9. Integer
            // parsing accepts the same digits, so such input passes both checks.
            if(!Character.isDigit(cTarget))
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ASSIGN_INVALID_CHARACTERS"),
                                                          OisruUIResourceLoader.getString("S_ERROR"),
                                                          0,
                                                          1);
                oAlert.dispose();
                m_bFinished = false;
                m_sBuild = "";
                this.requestFocus();
                return;
            }
        }
        if(!m_sBuild.equals(""))
        {
            try
            {
                // The digit loop already excludes signs and letters, so this parse fails only when
                // the value exceeds the int range, for example "2147483648". The created Integer
                // is discarded because only the range check matters.
                new Integer(m_sBuild);
            }
            catch(NumberFormatException e) //invalid inputs in integer field
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ASSIGN_VALUETYPE_MISMATCH"),
                                                          OisruUIResourceLoader.getString("S_ERROR"),
                                                          0,
                                                          1);
                oAlert.dispose();
                m_bFinished = false;
                m_sBuild = "";
                this.requestFocus();
                return;
            }
        }
        // Reached only when all checks pass, with m_bFinished still true and m_sBuild holding the
        // digits.
        this.dispose();
    }
    /**
     * Shows the busy cursor while the help topic is loaded, and restores it after showHelp
     * returns.
     */
    void onClickHelp()
    {
        OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
        oCM.setBusyCursor();
        setHelpBook("Swpkg");
        setHelpTopic("OisusAssignBuildDialog");
        showHelp();
        oCM.restoreCursor();
    }
    /**
     * Events whose source is none of the three panel buttons fall through and are ignored.
     */
    public void actionPerformed(java.awt.event.ActionEvent evt)
    {
        if(evt.getSource() == m_oOKPanel.getOKButton())
        {
            onClickOK();
        }
        else if(evt.getSource() == m_oOKPanel.getCancelButton())
        {
            onClickCancel();
        }
        else if(evt.getSource() == m_oOKPanel.getHelpButton())
        {
            onClickHelp();
        }
    }

    /**
     * Standalone launcher that shows the dialog at 480x320 over a plain 600x600 frame. Any
     * exception during setup is swallowed.
     */
    public static void main(String[] args) 
    {
        Frame f =new Frame();
        f.setSize(600,600);
        try
        {
            OiscsInstallComponent o = new OiscsInstallComponent("e:\\demo");
            o.setInternalName("demo");
            o.setVersion("1.0");
            OisusAssignBuildDialog p = new OisusAssignBuildDialog(f);
            p.setSize(480,320);
            p.show();
        }
        catch(Exception e){}
    }
}
