/*
 * Shows an explanatory text above a Yes/No radio pair, made of two LWCheckboxes in one
 * LWCheckboxGroup, that marks whether a file group is translatable; callers read the answer
 * through isLanguageGroup. No starts selected, and Yes is disabled when the component has no
 * languages, so a group of such a component stays non-translatable.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

class OisugGroupTypePanel extends EwtContainer implements ItemListener
{
    private MultiLineLabel              m_grpTypeText;
    private LWCheckboxGroup             m_translatable;
    private LWCheckbox                  m_transYes;
    private LWCheckbox                  m_transNo;

    /**
     * Instance initializers run before the constructor body, so these resource strings are ready
     * when the checkboxes are built.
     */
    String                              yes = OisruUIResourceLoader.getString ("S_YES");
    String                              no = OisruUIResourceLoader.getString ("S_NO");

    private OiscsInstallComponent       m_component;

    //*******************************************************************
    // Constructor: initialize

    OisugGroupTypePanel(Frame parentFrame, OiscsInstallComponent comp)
    {
        m_component = comp;

        m_grpTypeText = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OisruUIResourceLoader.getString ("S_GRP_TYPE_TEXT"));

        m_translatable = new LWCheckboxGroup();

        m_transYes = new LWCheckbox(yes, m_translatable, false);
        // Only one box of the group can be selected; No starts selected.
        m_transNo = new LWCheckbox(no, m_translatable, true);


        // initialize the gridbag layout

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Each widget gets its own row through the gridy increments, spans the full width, fills
        // horizontally and sits at the top left; equal weights share extra space among the rows.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(m_grpTypeText, constraints);

        constraints.gridy++;
        gridbag.setConstraints(m_transYes, constraints);

        constraints.gridy++;
        gridbag.setConstraints(m_transNo, constraints);

        // set the layout

        setLayout(gridbag);

        // add the widgets

        add(m_grpTypeText);
        add(m_transYes);
        add(m_transNo);

        m_transYes.addItemListener(this);
        m_transNo.addItemListener(this);

		// A null component skips the check and leaves Yes enabled.
		if(m_component!=null && m_component.getLanguages().size() == 0){
   			m_transYes.setEnabled(false);
   		}
   		return;
    }

    public boolean isLanguageGroup(){
    	// Returns true only when Yes is selected; No or no selection gives false.
    	LWCheckbox cbSelected = m_translatable.getSelectedCheckbox();
    	if(cbSelected == m_transYes){
    		return true;		
    	}
    	else{
    		return false;	
    	}
    }

    //***********************************************************************
    // Method: itemStateChanged

    public void itemStateChanged(ItemEvent e)
    {

    }
}
