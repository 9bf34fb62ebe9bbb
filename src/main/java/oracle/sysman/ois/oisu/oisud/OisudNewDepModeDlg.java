/*
 * Lets the user name and describe a dependency mode (an install type) of one install component. It
 * can create a new mode or edit one that is passed in. Both constructors store the frame,
 * component and wizard flag, then build the form at once through onCreatePage, so the text widgets
 * exist before any other call. setObject loads an existing mode into the fields, and getNewDepMode
 * runs setValues, which writes the trimmed field text back into that mode or creates a new one in
 * the component's dependencies. The fields stay disabled while the component is imported.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.bali.share.nls.StringUtils;
import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisudNewDepModeDlg extends OisurDetailPanel 
{
    private Frame                 m_oFrame;
    private OiscsInstallComponent m_oComponent;
    private OiscsDepMode          m_oDepMode = null;
    /**
     * Defaults to true. The two-argument constructor passes this field, and its initializer has
     * already run when the constructor body runs, so that form behaves as if it were opened from
     * the wizard.
     */
    private boolean               m_bFromWizard = true;

    private final static int _MESSAGE_LEFT_BORDER  = 5;
    private final static int _MESSAGE_BOTTOM_BORDER = 5;
    private final static int _MESSAGE_EDIT_DELTA   = 4;
    private final static int _PANEL_VERT_DIST      = 10;


    LWTextArea  m_installTypeDesc;
    LWTextField m_editName;


    public OisudNewDepModeDlg(Frame parent, OiscsInstallComponent oComponent) 
    {
        initConstructor(parent, oComponent, m_bFromWizard);
    }


    public OisudNewDepModeDlg(Frame parent, 
                              OiscsInstallComponent oComponent, 
                              boolean bFromWizard) 
    {
        initConstructor(parent, oComponent, bFromWizard);
    }


    private void initConstructor(Frame parent, 
                                 OiscsInstallComponent oComponent, 
                                 boolean bFromWizard) 
    {
        m_oFrame      = parent;
        m_oComponent  = oComponent;
        m_bFromWizard = bFromWizard;

        onCreatePage();
    }


    /**
     * Puts an instruction label on top and, below it, the name field over a scrolling,
     * word-wrapped description area, each with its own caption.
     */
    public void onCreatePage() 
    {
        setLayout(new BorderLayout(15,15));
        setBorderPainter(new FixedBorderPainter(5,5,5,5));
        
        MultiLineLabel NameDescLabel      = 
            OisurUIWidgetFactory.getMultiLineLabel("S_INSTALLATION_TYPE_NAME_DESC_TEXT");
        LWLabel        ruleNameText       =
            new LWLabel(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_NAME_LABEL"));
        m_editName                        = new LWTextField(20);
        EwtContainer   namePanel          = new EwtContainer();
        
        namePanel.setLayout(new BorderLayout(5,5));
        namePanel.add("North", ruleNameText);
        namePanel.add("Center", m_editName);
        
        
        LWLabel        descLabel          =
            new LWLabel(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DESC_LABEL"));
        m_installTypeDesc                 = new LWTextArea();

        m_installTypeDesc.setEditable(true);
        m_installTypeDesc.setTextWrapper(WordWrapper.getTextWrapper());

        ScrollBox      scrolldesc       = new ScrollBox(m_installTypeDesc,0,0);
        EwtContainer   descPanel          = new EwtContainer();    
        descPanel.setLayout(new BorderLayout(5,5));
        descPanel.add("North", descLabel);
        descPanel.add("Center", scrolldesc);
        
        
        EwtContainer   NameDescPanel      = new EwtContainer();    
        NameDescPanel.setLayout(new BorderLayout(5,5));
        NameDescPanel.add("North", namePanel);
        NameDescPanel.add("Center", descPanel);
        
        add("North", NameDescLabel);
        add("Center", NameDescPanel);
        
        // pre-fill a default name only when opened from the wizard
        if (m_oComponent != null && m_bFromWizard) 
        {
            m_editName.setText(m_oComponent.getDefaultInstallTypeName(OisruUIResourceLoader.getString("S_INSTALL_TYPE_DEFAULT"))); 
        }
        
        
        // Imported components are read-only here; with a null component, as in main, both fields
        // stay editable.
        if (m_oComponent!=null && m_oComponent.isImported())
            enableControls(false);
        else
            enableControls(true);
        
            
        doLayout();
        validate();
        repaint();
    }

    /**
     * Whitespace is trimmed from both ends, so a name of only spaces reads as empty; any mnemonic
     * marker in the text is kept.
     */
    public String getDepModeName()
    {

        return m_editName.getText().trim();
    }

    public String getDepModeDescription()
    {

        return m_installTypeDesc.getText().trim();
    }

    /**
     * Both arguments are cast, so they must be an OiscsInstallComponent and an OiscsDepMode, or
     * null. A null mode leaves the fields as they are, and setValues then creates a new mode. The
     * name is shown with its mnemonic markers so they survive a round trip.
     */
    public void setObject(Object oComponent, Object oDepMode) 
    {
        m_oComponent    = (OiscsInstallComponent)oComponent;
        m_oDepMode      = (OiscsDepMode)oDepMode;

        if (m_oDepMode != null) {
            m_editName.setText(m_oDepMode.getNameWithMnemonics());
            if (m_installTypeDesc != null) {
                m_installTypeDesc.setText(m_oDepMode.getDescription());
            }
        }

        
        if (m_oComponent!=null && m_oComponent.isImported())
            enableControls(false);
        else
            enableControls(true);
    }

    public void enableControls(boolean flag) {
        m_installTypeDesc.setEnabled(flag);
        m_editName.setEnabled(flag);
    }    


    /**
     * Writes the form back into the model and throws OiscuTextException when the entered name,
     * with mnemonics stripped, already names a mode of the component.
     */
    public void setValues() throws OiscuTextException, OiscuCannotAddException 
    {                                      
        // This branch covers an edit that keeps the mode's name apart from case or mnemonic
        // placement. For a mode named Typical and shown as &Typical, entering Ty&pical strips to
        // Typical, matches ignoring case and is stored as the new name, while re-entering &Typical
        // leaves the name untouched. The description is overwritten either way.
        if (    (m_oDepMode != null) &&                                                               
            StringUtils.stripMnemonic(getDepModeName()).equalsIgnoreCase(m_oDepMode.getName()) )                
            {
                if (!getDepModeName().equals(m_oDepMode.getNameWithMnemonics())) 
                {
                    m_oDepMode.setName(getDepModeName());
                }                                                                                                             
            m_oDepMode.setDescription(getDepModeDescription());                
            }                                                                                                                               
        else 
        {                                                                                            
            // Reached for a new mode or a real rename; m_oComponent must be non-null here. The
            // lookup uses the stripped name, so &Custom is rejected when a mode Custom exists.
            OiscsDependencies oDeps   = m_oComponent.getDependencies();                                                                    
            if (oDeps.getDepMode(StringUtils.stripMnemonic(getDepModeName())) != null) 
            {
                throw new OiscuTextException("S_DEPMODE_ALLREADY_PRESENT");
            }                                                                                                                               
                                                        
            // With no mode loaded, the new mode comes from the dependencies object under the
            // entered name.
            if (m_oDepMode == null) 
            {
                m_oDepMode         = oDeps.getNewDepMode(getDepModeName());                
                m_oDepMode.setDescription(getDepModeDescription());
            }                                                                                                                               
            else 
            {                                                                                            
                m_oDepMode.setName(getDepModeName());
                String sDesc   = getDepModeDescription();                
                
                if (!sDesc.equals(m_oDepMode.getDescription())) 
                {
                    m_oDepMode.setDescription(sDesc);
                }
            }                                                                                                                               
        }                                              
        
    }
    
    /**
     * Returns the created or edited mode. setValues stores a newly created mode in m_oDepMode, so
     * later calls work on that same object.
     */
    public OiscsDepMode getNewDepMode() throws OiscuTextException, OiscuCannotAddException 
    {                                      
        setValues();

        return m_oDepMode;
    }
    
    
    /**
     * Gives false for an empty trimmed name, or for a name the component's dependencies already
     * hold as entered, mnemonics included; m_oComponent must be non-null.
     */
    public boolean areFieldsValid() 
    {
        if (getDepModeName().length()==0)  
            return false;
            
        OiscsDependencies oDeps   = m_oComponent.getDependencies();
        if (oDeps.getDepMode(getDepModeName()) != null) 
            return false;
            
        return true;
    }

                
    /**
     * Routes enabling to the two text widgets and does not call the superclass, so the panel's own
     * enabled state is not changed.
     */
    public void setEnabled(boolean bEnabled) 
    {
        enableControls(bEnabled);
    }


    
    /**
     * Shows the form in a bare frame with no component, so no default name is filled in and both
     * fields are editable.
     */
    public static void main(String[] args) 
    {
        Frame                 fr = new Frame();
        OisudNewDepModeDlg panel = new OisudNewDepModeDlg(fr, null);
        fr.add(panel);

        fr.setVisible(true);
        fr.setSize(200,200);
    }
}
