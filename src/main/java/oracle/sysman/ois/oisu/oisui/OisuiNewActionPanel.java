/*
 * Panel for naming an action and choosing whether it runs on install, deinstall, or both.
 * isDataValid checks the typed name in three steps: it must be non-empty, not used by another
 * block unless it equals the wrapper's original name, and a valid block name. Each failed step
 * shows an error alert and returns false. Only a name that passes all three is stored for
 * getActionName. The item listener keeps at least one of the two checkboxes ticked. A null wrapper
 * is treated as a new action with no original name.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisuiNewActionPanel extends EwtContainer 
								 implements ItemListener
{
	private OiscsInstallComponent	m_oComponent;
		
	/**
	 * Set only by a successful isDataValid or by saveActionName; setActionName changes just the
	 * text field.
	 */
	private String					m_sActionName;
	private Frame                   m_oFrame;
	
	private LWTextField				m_txtActionLabel;
	private LWCheckbox	m_cbInstallExecute;
	private LWCheckbox	m_cbDeinstallExecute;
	
	/**
	 * When set, its block name counts as the action's current name, so keeping that name passes
	 * the uniqueness check.
	 */
	public  OiscfActionWrapper		m_oActionWrapper;
					
	public boolean isOK() 
	{
		return true;
	}

	public boolean isDataValid()
		{
		// Only an empty field fails here; a name of spaces goes on to the later checks.
		if(m_txtActionLabel.getText().length() <1)
		{
			String sErrString = null;
			sErrString = OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_NAME_EMPTY");			
				OisuaAlerter oAlert = 
				new OisuaAlerter(m_oFrame);
				
				oAlert.displayProgressMessage(sErrString,
							      OisruUIResourceLoader.getString("S_ERROR"),
							      0, 
							      1);
				
				oAlert.dispose();
				oAlert = null;
			
			return false;
		}
		
		//the action name must be unique and a valid block name
			
		int wrapperOrigID = -1;		
		if(m_oActionWrapper != null)
			wrapperOrigID = m_oActionWrapper.getID();
		
		String sOriginalName = null;
		String sChangedName  = m_txtActionLabel.getText();
		
		if(m_oActionWrapper != null)
			sOriginalName = m_oActionWrapper.getBlockName();		
		
		// A result of -1 is treated as the name being unused.
		int actionID = m_oComponent.getFlowManager().nameExists(sChangedName, 1);
		
		// The name passes if it is unused, or equals the original ignoring case. For example,
		// renaming "Setup" to "SETUP" passes even though nameExists finds that block.
		if(!((sOriginalName != null && sOriginalName.equalsIgnoreCase(sChangedName)) || actionID == -1))
		{
				String sErrString = null;
					sErrString = OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_NAME_EXISTS");
					OisuaAlerter oAlert = 
						new OisuaAlerter(m_oFrame);

					oAlert.displayProgressMessage(sErrString,
								      OisruUIResourceLoader.getString("S_ERROR"),
								      0, 
								      1);
						
					oAlert.dispose();
					oAlert = null;
					return false;				
		}

		// This check comes last, so a name that is both taken and invalid is reported as taken.
		if(!OiscuHelper.validateBlockName(m_txtActionLabel.getText()))
		{
				String sErrString = null;

					sErrString = OisruUIResourceLoader.getString("S_ACTION_WIZ_INVALID_ACTION_NAME");
					OisuaAlerter oAlert = 
						new OisuaAlerter(m_oFrame);

					oAlert.displayProgressMessage(sErrString,
								      OisruUIResourceLoader.getString("S_ERROR"),
								      0, 
								      1);
						
					oAlert.dispose();
					oAlert = null;					
					
					return false;					
		}

		// The name is stored only after all three checks pass.
		m_sActionName = m_txtActionLabel.getText();
		return true;
	}
	
	public String getActionName() {
		return m_sActionName;
	}

	/*   set the action name in the field */
	public void setActionName( String sName ) {
		m_txtActionLabel.setText( sName );
	}
	
	/* save the action name */
	public void saveActionName(String sName){
		// Unlike setActionName, this also sets the stored name, without any validation.
		m_sActionName = sName;
		m_txtActionLabel.setText( sName );
	}

	public OisuiNewActionPanel( Frame parent, 
						OiscsInstallComponent ocomp, OiscfActionWrapper oActionWrapper ) {
		m_oComponent = ocomp;
		m_oFrame = parent;
		// initControls runs before the wrapper is assigned and does not read it.
		initControls();
		m_oActionWrapper = oActionWrapper;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}
	
	/* init all the controls */
	private void initControls(){
		 
		new FixedBorderPainter(10,10,10,10);						 		
		// Three rows: the explanatory label, the name row and the checkbox row.
		setLayout(new GridLayout( 3,1,5,5 ));
		MultiLineLabel lblData = OisurUIWidgetFactory.getMultiLineLabel( "S_ACTION_WIZ_LABEL_TXT" );
		add( lblData );
		
		EwtContainer pLabel = new EwtContainer();
		pLabel.setBorderPainter(new FixedBorderPainter(5,5,5,5));
		pLabel.setLayout(new FlowLayout());
		LWLabel lblActionLabel = new LWLabel( OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_LABEL"));
		m_txtActionLabel = new LWTextField(20);
		pLabel.add( lblActionLabel );
		pLabel.add( m_txtActionLabel );		
		add( pLabel );
		
		EwtContainer pExecuteOptions = new EwtContainer();
		pExecuteOptions.setLayout( new FlowLayout( ) );
		pExecuteOptions.setBorderPainter(new FixedBorderPainter(50,5,5,50));
		// Both options start ticked, so the at-least-one rule holds from the start.
		m_cbDeinstallExecute = new LWCheckbox( OisruUIResourceLoader.getString("S_ACTION_WIZ_EXECUTE_DEINSTALL"), true  );
		m_cbInstallExecute = new LWCheckbox( OisruUIResourceLoader.getString("S_ACTION_WIZ_EXECUTE_INSTALL"), true );
		m_cbDeinstallExecute.addItemListener( this );
		m_cbInstallExecute.addItemListener( this );
		pExecuteOptions.add( m_cbInstallExecute );
		pExecuteOptions.add( m_cbDeinstallExecute );
		add( pExecuteOptions );
		
	}
	
	public void checkForDisablity()
	{
	}
	
	private void setAllControl( boolean enabled )
	{
		m_txtActionLabel.setEnabled( enabled );		
		m_cbInstallExecute.setEnabled( enabled );
		m_cbDeinstallExecute.setEnabled( enabled );
	}
	
	/**
	 * If the user unticks the only ticked box, it is ticked again. With install already off,
	 * unticking deinstall turns deinstall back on.
	 */
	public void itemStateChanged( ItemEvent e )
	{
		if( e.getSource() == m_cbDeinstallExecute  )
			if( ! m_cbDeinstallExecute.getState() && ! m_cbInstallExecute.getState() )
				m_cbDeinstallExecute.setState( true );
		if( e.getSource() == m_cbInstallExecute )
			if( ! m_cbDeinstallExecute.getState()&& ! m_cbInstallExecute.getState() )
				m_cbInstallExecute.setState( true );
	}

	public boolean getInstallExecuteOption( )
	{
		return m_cbInstallExecute.getState();
	}

	public boolean getDeinstallExecuteOption() {
		return m_cbDeinstallExecute.getState();
	}
		
	public void setInstallExecuteOption(boolean bExecute)
	{
		m_cbInstallExecute.setState(bExecute);
	}
	
	public void setDeinstallExecuteOption( boolean bExecute)
	{
		m_cbDeinstallExecute.setState(bExecute);
	}	
	
	
	/**
	 * Standalone launcher that shows the panel in a bare 800x600 frame.
	 */
	public static void main( String[] args )
	{
		Frame f = new Frame();		
		OisuiNewActionPanel pan = new OisuiNewActionPanel( f, null, null );
		f.add( pan );
		f.setVisible( true );
		f.setSize( 800, 600 );
	}
};
