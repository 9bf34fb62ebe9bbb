/*
 * Displays a label above a scrollable, editable, word-wrapped text area of five rows that edits
 * one patch's description. setObject binds a patch and loads its text, setValues writes the text
 * back, and validateFields checks the text without writing it.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public class OisuhPatchDescriptionPanel extends EwtContainer
{
	private Frame  		m_oFrame;
	private LWTextArea  m_oDescription;
	private ScrollBox   m_oScrollBox;
	private MultiLineLabel     m_oDescLabel;
	private OiscsPatch 			m_oPatch;

	public OisuhPatchDescriptionPanel(Frame parent)
	{
		m_oFrame = parent;
		createControls();
	}

		private void createControls()
	{
		setLayout(new BorderLayout());

		m_oDescription = new LWTextArea();
		m_oDescription.setEditable(true);
		m_oDescription.setRows(5);
		m_oDescription.setTextWrapper(WordWrapper.getTextWrapper());
		// The ScrollBox wraps the text area, and its scroll increments are then tuned to it.
		m_oScrollBox = new ScrollBox(m_oDescription, 0, 0);

		OisuaUIHelper.setScrollIncrements(m_oScrollBox, m_oDescription, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
		m_oDescLabel = new MultiLineLabel(OisruUIResourceLoader.getString ("S_PATCH_DESCRIPTION_LABEL"));
		EwtContainer pTopDescName = new EwtContainer();
		pTopDescName.setLayout(new BorderLayout(2, 2));
		pTopDescName.add("North", m_oDescLabel);
		pTopDescName.add("South", m_oScrollBox);
		add("North", pTopDescName);

		// At construction no patch is bound yet, so this call loads nothing; setObject reloads
		// once a patch is given.
		initControls();
	}

	private void initControls()
	{
		if ( m_oPatch != null )
		{
			m_oDescription.setText(m_oPatch.getDescription());
		}
	}

	/* -------------------------------------------------------------------------------------------
	 * Setting an object to the panel
	 */
	public void setObject(OiscsPatch oObject)
	{
		m_oPatch = oObject;

		initControls();
	}

	/**
	 * Returns 0 when no patch is bound or the write succeeds. It returns -1, after an alert, when
	 * setDescription rejects the text, and null or empty text is stored as an empty string.
	 */
	public int setValues()
	{
		int iRet=0;

		if ( m_oPatch != null )
		{
			try
			{
								if ( m_oDescription.getText() != null && m_oDescription.getText().length() != 0 )

				{
					m_oPatch.setDescription(m_oDescription.getText());
				}
				else
				  {
				    m_oPatch.setDescription(new String(""));
				  }
			}
			catch (OiscuTextException ee)
			{
				OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame, ee.getMessage());
				alert.start();
				iRet = -1;
			}
		}

		return iRet;
	}

	public boolean validateFields()
	{
		// With no patch bound it returns false without showing an alert.
		if ( m_oPatch == null )	return false;

		try
		{
			OiscsPatch.validateDescription(m_oDescription.getText());
			return true;
		}
		catch (OiscuTextException ee)
		{
			OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame, ee.getMessage());
			alert.start();
			return false;
		}
	}

} // end class OisuhPatchDescriptionPanel
