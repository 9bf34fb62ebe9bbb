/*
 * Builds a button bar with OK, Cancel and Help buttons chosen by a bit mask, and wires one shared
 * ActionListener to them. The buttons are created once, in the constructor, in the fixed order OK,
 * Cancel, Help, and the first one created becomes the default button. Buttons left out of the mask
 * stay null, which the listener methods check and the getters return.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;

public class OisurOKPanel extends EwtContainer
{
	/**
	 * Each flag is one bit and is tested as mask & flag == flag; ALL_BTNS is 0x2 | 0x4 | 0x8, and
	 * no button checks bit 0x1.
	 */
	public static final long OK_BTNS     = 0x0002;
	public static final long CANCEL_BTNS = 0x0004;
	public static final long HELP_BTNS   = 0x0008;
	public static final long ALL_BTNS    = 0x000E; // all of the above

	private long m_nBtnFlags            = ALL_BTNS;

	private PushButton       btnOK;
	private PushButton       btnCancel ;
	private PushButton       btnHelp ;
	ActionListener           l;

	public OisurOKPanel( ActionListener acl) {
		l = acl;
		initControls();
	}

	/**
	 * A mask of 0 gives an empty bar and no default button; for example, CANCEL_BTNS | HELP_BTNS
	 * (0x000C) builds Cancel then Help and makes Cancel the default.
	 */
	public OisurOKPanel( ActionListener acl, long btnMask) {
		l = acl;
		m_nBtnFlags = btnMask;
		initControls();
	}

	private void initControls() {
			  setLayout( new   BorderLayout() ) ;

		//	just a normal button bar.
			ButtonBar oBtnBar =  new  ButtonBar();
			// Added without a constraint, so BorderLayout places the bar in the center.
			add( oBtnBar  );

			PushButton oLeftMost = null;
			PushButton oRightMost =  null;
			if( ( m_nBtnFlags & OK_BTNS) == OK_BTNS) {
			   btnOK = OisurUIWidgetFactory.getButton("S_OK");
			   if( l != null) btnOK.addActionListener( l );
				  oBtnBar.add( btnOK );
				  oLeftMost = btnOK ;
			  }

			if( ( m_nBtnFlags & CANCEL_BTNS) == CANCEL_BTNS) {
				btnCancel = OisurUIWidgetFactory.getButton("S_CANCEL");
				if( l != null) btnCancel.addActionListener( l );
				 oBtnBar.add(  btnCancel );
				 if( oLeftMost == null) oLeftMost = btnCancel;

			}

			 if( (m_nBtnFlags & HELP_BTNS) == HELP_BTNS) {
				btnHelp = OisurUIWidgetFactory.getButton("S_HELP");
				if( l != null) btnHelp.addActionListener( l );
				 oBtnBar.add( btnHelp );
				 if( oLeftMost == null) oLeftMost = btnHelp;

			 }

			 if( oLeftMost != null) {
				 oLeftMost.setDefault(true);
			 }
	}

	public void addActionListener(ActionListener al )
	{
		// The field keeps only this latest listener, which removeActionListener compares against.
		l= al ;
		if ( l != null) {
			// only the buttons selected by the mask exist
			if (btnOK != null) btnOK.addActionListener(l);
			if (btnCancel != null) btnCancel.addActionListener(l);
			if (btnHelp != null) btnHelp.addActionListener(l);
		}
	}

	public void removeActionListener(ActionListener al )
	{
		// Only the stored listener is detached, compared by identity; any other argument leaves
		// the buttons unchanged.
		if ( l == al )
		{
			if (btnOK != null) btnOK.removeActionListener(al);
			if (btnCancel != null) btnCancel.removeActionListener(al);
			if (btnHelp != null) btnHelp.removeActionListener(al);
			l = null ;
		}
	}

	public PushButton getOKButton() {
		return btnOK ;
	}

	public PushButton getCancelButton() {
		return btnCancel ;
	}

	public PushButton getHelpButton() {
		return btnHelp ;
	}
}
