/*
 * Provides a page for naming and describing a configuration tool: a description label, a one-line
 * name field and a wrapping, scrolled description area. m_sConfigName and m_sConfigDesc hold the
 * last known values. focusLost copies the user's changes into them and marks them as
 * user-specified. setDefaults asks through an alert before replacing user-edited values with new
 * defaults, then writes the stored values back into the fields. validateFields rejects a blank
 * name, and main shows the page in a dialog.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisupToolsWizNamePage extends EwtContainer implements FocusListener
{
    /**
     * Set by focusLost when the user changes a field and cleared when setDefaults installs new
     * values.
     */
    private boolean m_bUserSpecified = false;

    /**
     * Null until setDefaults runs; while null, focusLost records no edits.
     */
    private String m_sConfigName;
    private String m_sConfigDesc;

    private Frame m_oFrame;

    LWTextField  m_editName;

    LWTextArea m_editDesc;

    MultiLineLabel m_descLabel;
    MultiLineLabel m_ImportedDescLabel;

    EwtContainer m_detailsPanel;
    String m_descTextID ;
    String m_editNameTextID ;
    String m_editDescriptionTextID ;


    /**
     * Builds the whole page at once, so the resource keys must be stored before createPage reads
     * them.
     */
    public OisupToolsWizNamePage(Frame f, String descTextID, String editNameTextID,String editDescriptionTextID, String defaultName, String defaultDesc)
    {
        m_oFrame = f;
        m_descTextID = descTextID;
        m_editNameTextID = editNameTextID;
        m_editDescriptionTextID = editDescriptionTextID;
        createPage(defaultName, defaultDesc);
    
    }

    public OisupToolsWizNamePage(Frame f, String descTextID, String editNameTextID,String editDescriptionTextID)
    {
       this(f, descTextID, editNameTextID,editDescriptionTextID,"","");
      
    
    }

    /**
     * For example, after the user has typed a name, calling setDefaults with values that differ
     * from the stored ones shows a warning. Status 1 keeps the update, status 2 cancels it, and
     * any other status leaves bUpdate true. sName and sDesc must be non-null for the comparisons
     * below.
     */
    void setDefaults(String sName, String sDesc)
    {
        //if the user has edited the name or description, ask before overwriting it
        boolean bUpdate = true;

        // When the flag is set, both stored values are already non-null, because focusLost sets
        // the flag only after checking that the matching stored value is not null.
        if(m_bUserSpecified && (!m_sConfigName.equals(sName) || !m_sConfigDesc.equals(sDesc)))
        {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_UPDATE_CONFIG_TOOL_NAME_DESC"), OisruUIResourceLoader.getString("S_WARNING"),
                                            0, 3);
            switch(oAlert.getAlertStatus())
            {
                case 1:
                    bUpdate = true;
                    break;

                case 2:
                    bUpdate = false;
                    break;
            }
            oAlert.dispose();
        }

        if(bUpdate)
        {
            // The comparison ignores case, so a default that differs only in letter case leaves
            // the stored values and the flag unchanged.
            if((!sName.equalsIgnoreCase(m_sConfigName) || !sDesc.equalsIgnoreCase(m_sConfigDesc)))
            {
                if(sName != null)
                    m_sConfigName = new String(sName);
                else
                    m_sConfigName = "";
                if(sDesc != null)
                    m_sConfigDesc = new String(sDesc);
                else
                    m_sConfigDesc = "";

                //since we have set defaults, reset the flag
                m_bUserSpecified = false;
            }
        }

        // The fields are refreshed even when nothing was updated, so field text not yet saved by
        // focusLost is replaced with the stored values.
        initControls();
    }

    private void initControls()
    {
        if(m_sConfigName != null)
            m_editName.setText(m_sConfigName);
        else
            m_editName.setText("");

        if(m_sConfigDesc != null)
            m_editDesc.setText(m_sConfigDesc);
        else
            m_editName.setText("");
    }

    /**
     * Null defaults become empty strings before the text widgets are made.
     */
    private void createPage(String defaultName, String defaultDesc)
    {
        if(defaultName == null)
            defaultName = "";
        if(defaultDesc == null)
            defaultDesc = "";
        //create description panel
        m_descLabel = OisurUIWidgetFactory.getMultiLineLabel(m_descTextID);

        //create details entry panel
        m_editName = new LWTextField(defaultName);
        // Both fields report focus changes to this page, so edits reach focusLost.
        m_editName.addFocusListener(this);
        m_editDesc = new LWTextArea(defaultDesc);
        m_editDesc.addFocusListener(this);

        m_editDesc.setEditable(true);
        m_editDesc.setTextWrapper(WordWrapper.getTextWrapper());
        ScrollBox scrolldesc = new ScrollBox(m_editDesc, 0, 0);

        //create Name panel
        EwtContainer namePanel = new EwtContainer();
        namePanel.setLayout(new GridLayout(2,1,5,5));
        LWLabel lblName = new LWLabel(OisruUIResourceLoader.getString(m_editNameTextID));
        namePanel.add(lblName);
        namePanel.add(m_editName);

        //create Desc Panel
        EwtContainer descPanel = new EwtContainer();
        descPanel.setLayout(new BorderLayout(5, 5));
        descPanel.add(BorderLayout.NORTH, new LWLabel(OisruUIResourceLoader.getString(m_editDescriptionTextID)));
        descPanel.add(BorderLayout.CENTER, scrolldesc);

        m_detailsPanel = new EwtContainer();
        m_detailsPanel.setLayout(new BorderLayout(5, 5));
        m_detailsPanel.add(BorderLayout.NORTH, namePanel);
        m_detailsPanel.add(BorderLayout.CENTER, descPanel);

        //add to page
        setLayout(new BorderLayout(5, 5));
        add(BorderLayout.NORTH, m_descLabel);
        add(BorderLayout.CENTER, m_detailsPanel);

    }

    /**
     * Reads the live field and trims it, unlike getDescription, which returns the area text
     * untrimmed.
     */
    public String getName()
    {
        return m_editName.getText().trim();
    }

    public String getDescription()
    {
        return m_editDesc.getText();
    }
    
    public void setToolName( String name)
    {
        m_editName.setText(name);
    }
    
    /**
     * Only the first argument is read. A non-null value must be an OiscsInstallComponent or the
     * cast throws; imported components get read-only fields.
     */
    public void setObjects(Object oComp, Object oRelNote)
    {
        if(oComp == null)
            return;
        
        OiscsInstallComponent oComponent = (OiscsInstallComponent)oComp;
        
        if(oComponent != null && oComponent.isImported() )
            enableControls(false);
        else
            enableControls(true);
       
    }
    
    public void setDescription(String desc)
    {
        m_editDesc.setText(desc);
    }
    
    /**
     * Imported components show a different message in the description label; others show the text
     * of the key given to the constructor.
     */
    public void initPage(OiscsInstallComponent oComponent)
    {
        if(oComponent.isImported())
            m_descLabel.setText(OisruUIResourceLoader.getString("S_IMPCOMP_CFGTOOL_DETAILS_MISSING"));
        else
            m_descLabel.setText(OisruUIResourceLoader.getString(m_descTextID ));
    }

    public void enableControls(boolean flag) 
    {
       m_editName.setEnabled(flag);
       m_editDesc.setEnabled(flag);
    }

    /**
     * Shows an error alert and returns -1 when the trimmed name is empty, otherwise returns 0.
     */
    public int validateFields()
    {
        if(m_editName.getText().trim().equals(""))
        {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_CONFIG_TOOL_NAME_UNSPECIFIED"), OisruUIResourceLoader.getString("S_ERROR"),
                                            0, 1);
            oAlert.dispose();
            return -1;
        }
        return 0;
    }

    public void focusGained(FocusEvent e)
    {
        // Empty implementation
    }

    /**
     * Only trimmed text that differs from the stored value is recorded, so leaving a field without
     * changing it does not set the flag.
     */
    public void focusLost(FocusEvent e)
    {
        if(e.getSource() == m_editName)
        {
            if(m_sConfigName == null || m_editName == null)
                return;
            if(!m_sConfigName.equals(m_editName.getText().trim()))
            {
                m_sConfigName = m_editName.getText().trim();

                //remember that the user edited the name
                m_bUserSpecified = true;
            }
        }

        else if(e.getSource() == m_editDesc)
        {
            if(m_sConfigDesc == null || m_editDesc == null)
                    return;
            if(!m_sConfigDesc.equals(m_editDesc.getText().trim()))
            {
                m_sConfigDesc = m_editDesc.getText().trim();

                //remember that the user edited the description
                m_bUserSpecified = true;
            }
        }        
    }

 	/**
 	 * Shows the page with its standard resource keys in a 420 by 380 dialog.
 	 */
 	public static void main( String[] args )
 	{
        Frame f = new Frame();
        EwtContainer panel = new OisupToolsWizNamePage(f,"S_TOOLWIZ_NAME_DESC_TEXT", "S_TOOLWIZ_NAME_EDIT_NAME_LABEL",
                                                    "S_TOOLWIZ_NAME_EDIT_DESCRIPTION_LABEL");
        Dialog dlg = new Dialog(f);
        dlg.add(panel);
        dlg.setSize(420,380);
        dlg.setVisible(true);
 	}

}
