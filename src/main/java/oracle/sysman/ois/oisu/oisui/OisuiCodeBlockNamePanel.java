package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

//------------------------------------------------------------------------------
//	This is the panel in Code Block Wizard to get the code block name from user.
//------------------------------------------------------------------------------
public class OisuiCodeBlockNamePanel extends EwtContainer {
	// Wizard associated with this panel.
	private OisuiCodeBlockWizard m_oWizard;
	private OiscsInstallComponent m_oComponent;
	private Frame m_oFrame;
	// Textfield for code block name.
	private LWTextField m_txtCodeBlockName;
	private String m_sCodeBlockName;
	/**
	 * Block being edited, or null when a new block is being created.
	 */
	public OiscfCalculation m_oCalculationID;

	//-----------------------------------------------------------------------------
	//	 Constructor for code block name panel.
	//	 @param Parent frame.
	//	 @param Component.
	//	 @param Wizard.
	//	 @param Code Block.
	//------------------------------------------------------------------------------
	public OisuiCodeBlockNamePanel( Frame f, OiscsInstallComponent ocomp, OisuiCodeBlockWizard wiz, OiscfCalculation oCodeBlock ) 
	{
		m_oComponent = ocomp;
		m_oFrame = f;
		m_oWizard = wiz;
		m_oCalculationID = oCodeBlock;
		initControls();
	}

	//------------------------------------------------------------------------------
	// 	 Check if the code block name panel is valid or not.
	//	 @return boolean result.
	//------------------------------------------------------------------------------
	public boolean checkValid() 
	{
		int codeBlockID = -1;
		int calculationBlockID = 0;

		if ( m_oCalculationID != null)
			codeBlockID = m_oCalculationID.getID();

		String sOriginalName = null;
		String sChangedName = null ; 
		// A new block has no original name, so only the existence check can accept it.
		if( m_oCalculationID != null )
		sOriginalName = m_oCalculationID.getBlockName();
		sChangedName = m_txtCodeBlockName.getText();

		// get the calculation ID; block type 5 is a calculation block, -1 means not found
		calculationBlockID = m_oComponent.getFlowManager().nameExists( sChangedName, 5 );

		// The name is accepted if it is unchanged from the original, ignoring case, or if no other
		// calculation block has it. Otherwise the name-exists alert is shown.
		if( (sOriginalName != null && sOriginalName.equalsIgnoreCase(sChangedName) ) 
			|| calculationBlockID == -1 )
		{

			// The empty-name check runs only after the existence check has passed.
			if( m_txtCodeBlockName.getText() == null || m_txtCodeBlockName.getText().length() == 0)    
			{
				String sErrString = null;
				sErrString = OisruUIResourceLoader.getString("S_CODEBLKWIZ_NO_NAME_SPECIFIED");
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage( sErrString ,OisruUIResourceLoader.getString("S_ERROR")
					, 0 ,1);
				oAlert.dispose();
				return false;
			}

			// Non-empty names must also pass OiscuHelper.validateBlockName.
			if (!OiscuHelper.validateBlockName(m_txtCodeBlockName.getText()))    
			{
				String sErrString = null;
				sErrString = OisruUIResourceLoader.getString("S_CODEBLKWIZ_INVALID_BLOCKNAME");
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage( sErrString ,OisruUIResourceLoader.getString("S_ERROR")
					, 0 ,1);
				oAlert.dispose();
				return false;
			}

			// Stored only once every check passes.
			m_sCodeBlockName = m_txtCodeBlockName.getText();
	
		}
		else
		{
			String sErrString = null;
			sErrString = OisruUIResourceLoader.getString("S_CODEBLKWIZ_NAME_EXISTS");
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage( sErrString ,OisruUIResourceLoader.getString("S_ERROR")
				, 0 ,1);
			oAlert.dispose();			
			return false;
		}		
		return true;
	}

	//-----------------------------------------------------------------------------
	//	 Returns code block name.
	//	 @return Code Block Name.
	//------------------------------------------------------------------------------
	String getCodeBlockName() 
	{ 
		// Reads the text field directly, so it reflects edits made after checkValid.
		return m_txtCodeBlockName.getText(); 
	}
	
	//-----------------------------------------------------------------------------
	//	 Initialize the existing controls.
	//------------------------------------------------------------------------------
	private void initControls() 
	{
		setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
		setLayout(new BorderLayout(5, 5));

		// Top label.
		add("North", new MultiLineLabel( WordWrapper.getTextWrapper(), 
			OisruUIResourceLoader.getString("S_CODEBLKWIZ_GRP_SEL_LABEL")));

		// create Name panel.
		EwtContainer pNewCodeBlkNamePanel = createNewCodeBlkNamePanel();

		// add the Name panel.
		add("Center", pNewCodeBlkNamePanel);
	}

	//-----------------------------------------------------------------------------
	//	 Initialize the code block name controls.
	//	 @return container.
	//------------------------------------------------------------------------------
	private EwtContainer createNewCodeBlkNamePanel() 
	{
		EwtContainer p = new EwtContainer();
		p.setLayout(new FlowLayout());

		// Create the name label.
		LWLabel lbl =new LWLabel(OisruUIResourceLoader.getString("S_CODEBLKWIZ_NAME"));
		p.add(lbl);
		// The field is 20 columns wide and starts with a default name built from the
		// S_CODEBLOCK_DEFAULT resource string.
		m_txtCodeBlockName = new LWTextField(20);
		m_txtCodeBlockName.setText( m_oComponent.getFlowManager().getDefaultName
			(OisruUIResourceLoader.getString("S_CODEBLOCK_DEFAULT")) );
		p.add(m_txtCodeBlockName);
		// The blank label pads the flow row to the right of the field.
		p.add( new LWLabel("             ") );

		return p;
	}

	//-----------------------------------------------------------------------------
	//	 Initialize the code block name field.
	//	 @param Code block name, or null for the default name.
	//------------------------------------------------------------------------------
	void initPage(String s) 
	{
		// Null restores the flow manager's default name, the same one used when the field is first
		// built.
		if (s == null)
			m_txtCodeBlockName.setText(m_oComponent.getFlowManager().getDefaultName(OisruUIResourceLoader.getString("S_CODEBLOCK_DEFAULT")));
		else
			m_txtCodeBlockName.setText(s);
	}

	public void checkForDisablity() {}

	//-----------------------------------------------------------------------------
	//	 Enable or disable all the controls.
	//	 @param Control status.
	//------------------------------------------------------------------------------
	private void setAllControl(boolean flag) 
	{
		m_txtCodeBlockName.setEnabled(flag);
	}
}
