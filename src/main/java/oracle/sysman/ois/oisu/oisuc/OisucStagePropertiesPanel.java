/*
 * Shows the read-only staging details of an install unit: its staged location, its build number, a
 * heading chosen by unit kind and a list of staged platform names. The constructor only lays out
 * the widgets. Nothing is filled in until setObject stores the unit and calls initControls, which
 * writes into the labels and list the layout created.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisucStagePropertiesPanel extends OisurDetailPanel
{
	private MultiLineLabel m_heading;
	
	private Frame m_oFrame;
	private OiscsInstallUnit m_oComponent;
	private MultiLineLabel m_sStageAreaText;
	private MultiLineLabel m_sBuildNumber;
	private LWList m_oPlatformsList;
        EwtContainer stagePlatforms;
        /**
         * rhs is kept as a field so initControls can hide the whole platforms group box, not just
         * the list, for patch sets.
         */
        EwtContainer rhs;

	public OisucStagePropertiesPanel(Frame f)
	{
		performTheLayout();
	}

	private void performTheLayout()
	{
		// The heading sits at the top. Below it is a left block holding the stage area and build
		// number labels, with the platforms group box on its west side.
		setLayout (new BorderLayout(5, 5));

	        EwtContainer lhs = new EwtContainer();
		lhs.setLayout (new BorderLayout (5, 5));
		m_sStageAreaText = OisurUIWidgetFactory.getMultiLineLabel("S_COMP_STAGE_PROPERTIES_STAGEAREA");
		m_sBuildNumber = OisurUIWidgetFactory.getMultiLineLabel("S_ASSIGN_NAME_LABEL");

		EwtContainer center = new EwtContainer();
		center.setLayout(new BorderLayout(5, 5));
		center.add("North", m_sStageAreaText);
		center.add("Center", m_sBuildNumber);
		lhs.add("North", center);

		rhs = new EwtContainer();
		rhs.setLayout(new BorderLayout (5,5));
					
		String s2 = OisruUIResourceLoader.getString("S_COMP_STAGE_PROPERTIES_PLATFORMS");
		BorderPainter border = UIManager.createGroupBoxPainter(s2);
		rhs.setBorderPainter(border);
		stagePlatforms = new EwtContainer();
		stagePlatforms.setLayout (new BorderLayout (5,5));
		stagePlatforms.setBorderPainter(new FixedBorderPainter(5,5,5,5));
		m_oPlatformsList = new LWList(10);
		stagePlatforms.add("Center", m_oPlatformsList);
		rhs.add("Center", stagePlatforms);

		lhs.add("West", rhs);
		
		m_heading = OisurUIWidgetFactory.getMultiLineLabel("S_COMP_STAGE_PROPERTIES_HEADING");
		add("North", m_heading);
		add("Center", lhs);
	}

	public void enableControls(boolean bEnable)
	{
		// Only the platform list is affected, and only for a non-imported unit; with no unit set
		// the call does nothing.
		if ((m_oComponent != null) && (!m_oComponent.isImported()))
		{		
			m_oPlatformsList.setEnabled(bEnable);
		}
	}

	public void setObject(OiscsInstallUnit comp)
	{
		m_oComponent = comp;
		initControls();
	}

	private void initControls()
	{
		if (m_oComponent != null)
		{
			String stageArea = m_oComponent.getStagedLocation();
			int iBuildNo = m_oComponent.getBuildNumber();
	                // Example: build number 12 renders as a blank line, then "Build Number : 12",
	                // then two blank lines.
	                m_sStageAreaText.setText("\nStage Area : \n" + stageArea + "\n");
			m_sBuildNumber.setText("\nBuild Number : " + iBuildNo + "\n\n");
			String s3 = null;

			// Units that are neither a component nor a patch get the patch set heading.
			if(m_oComponent.isComponent()) {
			    s3 = OisruUIResourceLoader.getString("S_COMP_STAGE_PROPERTIES_HEADING");
			}else if(m_oComponent.isPatch()) {
			    s3 = OisruUIResourceLoader.getString("S_PATCH_STAGE_PROPERTIES_HEADING");
			}else { // patch set
			    s3 = OisruUIResourceLoader.getString("S_PATCHSET_STAGE_PROPERTIES_HEADING");
			}
			m_heading.setText(s3);
					
		        // Patch sets hide the list and its group box and return before any platform
		        // lookup.
		        if (m_oComponent.isPatchSet()) {
 			    m_oPlatformsList.setVisible(false);
			    rhs.setVisible(false);
			    return;
			} else {
 			    m_oPlatformsList.setVisible(true);
			    rhs.setVisible(true);
			    try {
				// The list is cleared and refilled only when a non-null array comes back. A null
				// array or an OiscuTextException leaves the previous unit's entries in place, and
				// the exception is only printed to debug output.
				int[] stagedPlats = m_oComponent.getStagedPlatforms();
				if (stagedPlats != null) {
				    int nplats = stagedPlats.length;
				    m_oPlatformsList.removeAll();
				    m_oPlatformsList.setEnabled(true);
				    m_oPlatformsList.setVisible(true);
				    for (int i = 0; i < nplats; i++) {	
					m_oPlatformsList.add(OiscsPlatform.getPlatformName(stagedPlats[i]));
				    }
				} 
			    } catch (OiscuTextException e) {
				OiscuDebug.print(e.getMessage());
			    } 
			}
		}
    }

    public int apply() {
	// Nothing on this panel is editable, so apply always reports success.
	return 0;
    }

    /**
     * Launches the application
     */
    public static void main (String[] argv) {
	// Standalone launcher that shows the panel with no unit set, so only the layout and resource
	// labels appear.
	Frame f = new Frame("MY sdfsdf");
	OisucStagePropertiesPanel pane = new OisucStagePropertiesPanel(f);
	f.add(pane);
	f.show();
    }

}
