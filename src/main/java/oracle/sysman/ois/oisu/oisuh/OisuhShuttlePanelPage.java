package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurPlatformShuttle;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * OisuhShuttlePanelPage provides the UI elements for choosing the platforms
 * for a patch node. It contains a shuttle for the selection of platforms
 */
public class OisuhShuttlePanelPage extends OisurDetailPanel
		implements ShuttleListener
{

	//protected member variables
	protected OisurPlatformShuttle m_shuttle;
	protected OiscsPatch m_oPatch;
	protected Frame m_oFrame;
	protected Vector m_oListeners = null;
	protected OisuaPatchManager m_oPatchMgr = null;
	// added so that we can decide if we are inside a wizard
	protected boolean m_bWizard;

	/**
	 * Invoked when the object is garbage collected
	 */
	public void finalize()
	{
		try {
			super.finalize();
		}
		catch( Throwable exp ) {
			//log the throwed exception and continue
			OiscuDebug.log( exp );
		}
	}

	/**
	 *  Notifies the registered listeners that the phases of the patch changed
	 */
	private void callListeners()
	{

		if( m_oListeners == null )
			return;

		int nSize = m_oListeners.size();
		for( int i = 0; i < nSize; i++ ) {
			OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)m_oListeners.elementAt( i );
			// Every listener gets the same patch and the property name "phases".
			l.itemAdded( m_oPatch, new String( "phases" ) );
		}
	}

	// add   a listener
	public void addPropertyChangeListener( OisuaPropertyChangeListener listener )
	{

		// The list is created on first add. Vector allows duplicates, so a listener added twice is
		// notified twice.
		if( m_oListeners == null )
			m_oListeners = new Vector();
		m_oListeners.addElement( listener );
	}

	// Remove a listener
	public void removePropertyChangeListener( OisuaPropertyChangeListener listener )
	{

		if( m_oListeners == null )
			return;
		// Vector.removeElement drops only the first match, so a listener added twice needs two
		// removals.
		m_oListeners.removeElement( listener );
	}

	/**
	 * Implementation of the ShuttleListener. Invoked when the ShuttleItem(s)
	 * is(are) selected from the source shuttle list and added to the
	 * destination shuttle list.
	 *
	 * @param e the ShuttleEvent
	 */
	public void shuttleItemsMoved( ShuttleEvent e )
	{
		//on itemsMoved item could be deleted or added. so if there is any change
		//in platforms then the tree has to be resynced.
		if( validateFields() == true ) {

			// do not call setValues if we are in a wizard
			if( ! m_bWizard ) {
				if( m_oPatch != null ) {
					// The UNIX-group flag is read before and after setValues because setValues may
					// change the platforms. The tree is rebuilt only when that flag flips.
					boolean isSolarisPrev = m_oPatch.isUnixGroup();
					setValues();
					boolean isSolarisPres = m_oPatch.isUnixGroup();
					if( isSolarisPrev != isSolarisPres ) {
						OisuaTreeManager m_treeManager = OisuaTreeManager.getTreeManager();
						// The expanded state of the "instPhasesLabel" nodes is saved before the
						// refresh and restored after it, so rebuilding the tree does not collapse
						// what the user had open.
						Vector expVector = m_treeManager.getExpandedStates( "instPhasesLabel" );
						m_treeManager.refreshAllNodesForCurrentComponent( "instPhasesLabel" );
						m_treeManager.restoreExpandedStates( expVector, "instPhasesLabel" );
					}
				} // end patch validation if
			} // end  wizard loop
		} // end event loop

		//do this so that the keyboard navigation works
		m_shuttle.transferFocus();

	}

	/**
	 * Implementation of the ShuttleListener. Invoked when the ShuttleItem(s)
	 * is(are) removed from the the destination shuttle list.
	 *
	 * @param e the ShuttleEvent
	 */
	public void shuttleItemsRemoved( ShuttleEvent e )
	{
		//on itemsMoved item could be deleted. so if there is any change
		//in platforms then the tree has to be resynced.
		if( validateFields() == true ) {

			// do not call setValues if we are in a wizard
			if( ! m_bWizard ) {
				//if there is a componnent selected only then notify the user
				if( m_oPatch != null ) {
					// Same as shuttleItemsMoved: the tree is refreshed only when setValues flips
					// the UNIX-group flag, and its expanded state is kept.
					boolean isSolarisPrev = m_oPatch.isUnixGroup();
					setValues();
					boolean isSolarisPres = m_oPatch.isUnixGroup();
					if( isSolarisPrev != isSolarisPres ) {
						OisuaTreeManager m_treeManager = OisuaTreeManager.getTreeManager();
						Vector expVector = m_treeManager.getExpandedStates( "instPhasesLabel" );
						m_treeManager.refreshAllNodesForCurrentComponent( "instPhasesLabel" );
						m_treeManager.restoreExpandedStates( expVector, "instPhasesLabel" );
					}
				} // end validate if patch
			} // end wizard loop
		} // end validate if event
		//do this so that the keyboard navigation works
		m_shuttle.transferFocus();
	}

	/**
	 * Implementation of the ShuttleListener. Invoked when the ShuttleItem(s)
	 * is(are) reordered in the the destination shuttle list.
	 *
	 * @param e the ShuttleEvent
	 */
	public void shuttleItemsReordered( ShuttleEvent e )
	{

	}

	/**
	 * OisuhShuttlePanelPage Constructor
	 * <p>
	 * @param parent Parent of this panel
	 */
	public OisuhShuttlePanelPage( Frame parent )
	{
		this( parent, false );
	}

	/**
	 * OisuhShuttlePanelPage Constructor
	 * <p>
	 * @param parent Parent of this panel
	 * @param bWizard true if used in a wizard
	 */
	public OisuhShuttlePanelPage( Frame parent, boolean bWizard )
	{
		m_bWizard = bWizard;
		setLayout( new BorderLayout() );

		int[] defaultPlats = null;
		int[] lAllPlats = null;

		// When no patch is set, the shuttle starts with empty platform lists. setObject fills it
		// later.
		if( m_oPatch != null ) {
			defaultPlats = m_oPatch.getPlatforms();
			lAllPlats = m_oPatch.getBaseProperties().getPlatforms();
		}
		else {
			defaultPlats = new int[0];
			lAllPlats = new int[0];
		}

		m_shuttle = new OisurPlatformShuttle( parent, lAllPlats, defaultPlats );

		MultiLineLabel m_labelNameText = OisurUIWidgetFactory.getMultiLineLabel( "S_PLATFORMS_PATCH" );
		add( "North", m_labelNameText );
		add( "Center", m_shuttle );

		m_shuttle.addShuttleListener( this );
		m_oFrame = parent;

		validate();
		repaint();
	}

	protected void initControls()
	{
		enableControls( true );
	}

	/**
	* set the object to be filled in this panel
	* <p>
	* @param oPatch patch to be set in this panel
	* @param patchMgr patch manager used to check for already open patches
	*/
	public void setObject( OiscsPatch oPatch, OisuaPatchManager patchMgr )
	{
		setObject( oPatch, patchMgr, true );
	}

	public void setObject( OiscsPatch oPatch, OisuaPatchManager patchMgr, boolean bCall )
	{
		m_oPatch = oPatch;
		m_oPatchMgr = patchMgr;

		if( m_oPatch != null ) {
			// The shuttle gets every platform of the base properties as its source and the patch's
			// own platforms as its selection.
			m_shuttle.setObject( m_oPatch.getBaseProperties().getPlatforms(), m_oPatch.getPlatforms() );
		}

		// With bCall false, the enabled state of the controls is left as it was.
		if( bCall == true )
			initControls();

		// disable all controls if patch is imported
		if( m_oPatch != null && m_oPatch.isImported() == true ) {
			enableControls( false );
		}
	} //setObject()

	public void enableControls( boolean bEnable )
	{
		m_shuttle.enableControls( bEnable );
		m_shuttle.validate();
		m_shuttle.repaint();
	} //enableControls()

	/**
	 * Validate the UI components on this panel
	 * <p>
	 * @return true, if all valid
	 */
	public boolean validateFields()
	{
		// The shuttle reports an invalid state as -1. Any other value counts as valid.
		if( m_shuttle.validateFields() == -1 )
			return false;
		return true;
	}

	/**
	 * Display a Alert if no platform is selected
	 * @return boolean false if no platform is selected, otherwise true
	 */
	public boolean alertForNoSelection()
	{
		int[] sItems = m_shuttle.getSelectedPlatforms();
		int size = sItems.length;
		if( size == 0 ) {
			OisuaAlertMessage alert = new OisuaAlertMessage( m_oFrame,
					OisruUIResourceLoader.getString( "S_NO_PLATFORMS_CHOSEN" ) );
			alert.start();
			return false;
		}
		else
			return true;
	}

	/**
	 * Function call to get the platform ids
	 * of the platforms chosen from the shuttle. It gets it from
	 * the shuttle object
	 *
	 * @return int[] array of ids of the platforms chosen.
	 */
	public int[] getSelectedPlatforms()
	{
		return m_shuttle.getSelectedPlatforms();
	}

	/**
	 * Applies the platforms selected in the shuttle to the patch.
	 *
	 * @return 0 if applied or nothing changed, -1 otherwise
	 */
	public int setValues()
	{
		int nPlatforms[] = getSelectedPlatforms();
		//check if any change has been done to the list before updation
		if( m_shuttle.isSelectedPlatformsListChanged( nPlatforms ) == false )
			return 0;

		if( m_oPatch == null )
			return -1;
		// decide starts at 1, so in wizard mode the change is applied without asking.
		int decide = 1;

		// confirm changes only if not in wizard
		if( ! m_bWizard )
			decide = confirmChanges();
		if( decide == 1 ) {
			try {
				m_oPatch.setPlatforms( nPlatforms );
				// The shuttle's selection is updated only after the patch accepts the platforms.
				// If setPlatforms throws, the shuttle keeps its previous selection.
				m_shuttle.setSelectedPlatforms( nPlatforms );
			}
			catch( OiscuEnumException e ) {
				OiscuDebug.print( "Exception: " + e.getMessage() );
			}
			catch( OiscuCantModifyObjectExcpn e ) {
				//check if there are only action based lightweight containers present or not
				//if actions are present then
				Vector errors = e.getErrors();
				// The actions path is taken only when every error's observer is a lightweight
				// container of type 3. Only those are unwrapped as OiscfActionWrapper in
				// warnAndDeleteActions. An empty error list also takes this path.
				boolean bOnlyActions = true;
				for( int i = 0; i < errors.size(); i++ ) {
					OiscsIObserver obs = ( (OiscuErrorInformation)errors.elementAt( i ) ).getObserver();
					if( obs instanceof OiscsLWContainer == false ) {
						bOnlyActions = false;
						break;
					}
					if( ( (OiscsLWContainer)obs ).getContainerType() != 3 ) {
						bOnlyActions = false;
						break;
					}
				}
				if( bOnlyActions == true ) {
					warnAndDeleteActions( e );
					return 0;
				}
				String sErrMsg = OisruUIResourceLoader.getString( "S_COMPONENT_PLATFORMS_NOT_CHANGED" ) +
						e.getMessage();
				OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
				oAlert.displayProgressMessage( sErrMsg,
						OisruUIResourceLoader.getString( "S_REFERENCING_ERROR" ), 0,
						1 );
				oAlert.dispose();
				// Reloading the patch resets the shuttle to the platforms the patch still holds,
				// discarding the rejected selection.
				setObject( m_oPatch, m_oPatchMgr, true );
				return -1;
			}
		}
		else {
			return -1;
		}

		return 0;
	}

	/**
	 * Asks the user to confirm platform changes that affect the patch identity.
	 *
	 * @return 1 if the changes may be applied, otherwise another status
	 */
	public int confirmChanges()
	{
		int decide = 1;

		OiiiPatchInstallID oNewPatchID = getID();
		// The ID built from the current selection is compared with the ID the patch had before the
		// change.
		OiiiPatchInstallID oPatchIDBeforeChange = (OiiiPatchInstallID)m_oPatch.getID();

		//checking validity of the patch
		if( m_oPatchMgr.isPatchOpen( oNewPatchID, oPatchIDBeforeChange ) == true ) {
			String args[] = new String[]{m_oPatch.getVersion(), m_oPatch.getInternalName()};
			OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
			oAlert.displayProgressMessage( OisrbResourceLoader.getString( "S_ALREADY_EXISTING_PATCH" ), OisruUIResourceLoader.getString( "S_ERROR" ), 0, 1 );
			return -1;
		}

		int nPlatforms[] = getSelectedPlatforms();
		int toRaiseAlert = 0;
		// The value from the shuttle decides whether to prompt. When the ID is incompatible, 2
		// applies the change without prompting. When the ID is still compatible, only 1 prompts.
		toRaiseAlert = m_shuttle.comparePlatformsListForWarningIssue( nPlatforms );

		// if platforms have changed and these changes have changed the patch identity ... then confirm
		if( ! ( oNewPatchID.isCompatible( oPatchIDBeforeChange ) ) ) {
			if( toRaiseAlert == 2 )
				decide = 1;
			else {
				OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
				oAlert.displayProgressMessage( OisruUIResourceLoader.getString( "S_PATCH_COMPATIBILITY_BREAK" ), OisruUIResourceLoader.getString( "S_CONFIRMATION" ), 1, 3, 2 );
				// Status 1 lets setValues apply the change. Status 2 resets the shuttle to the
				// patch. Any other status also blocks the change, but leaves the shuttle as it is.
				decide = oAlert.getAlertStatus();
				switch( decide ) {
					case 1:
						break;
					case 2:
						setObject( m_oPatch, m_oPatchMgr, true );
						break;
				}
				oAlert.dispose();
			}
		}
		else if( toRaiseAlert == 1 ) {
			OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
			oAlert.displayProgressMessage( OisruUIResourceLoader.getString( "S_PATCH_COMPATIBILITY_BREAK" ), OisruUIResourceLoader.getString( "S_CONFIRMATION" ), 1, 3, 2 );
			decide = oAlert.getAlertStatus();
			switch( decide ) {
				case 1:
					// The clash check is repeated after the user accepts. On a clash, decide
					// becomes 2, so setValues returns -1 and the shuttle is reset.
					if( m_oPatchMgr.isPatchOpen( oNewPatchID, oPatchIDBeforeChange ) == true ) {
						decide = 2;
						OisuaAlerter oAlert1 = new OisuaAlerter( m_oFrame );
						oAlert1.displayProgressMessage( OisruUIResourceLoader.getString( "S_COMPONENT_WITH_SAME_ID_EXISTS" ),
								OisruUIResourceLoader.getString( "S_ERROR" ), 0, 1 );
						oAlert1.dispose();
						setObject( m_oPatch, m_oPatchMgr, true );
					}
					break;
				case 2:
					setObject( m_oPatch, m_oPatchMgr, true );
					break;
			}
			oAlert.dispose();
		}

		return decide;
	}

	/**
	 *  Warning to Delete Actions
	 */
	private void warnAndDeleteActions( OiscuCantModifyObjectExcpn e )
	{
		Vector actionsToDelete = e.getErrors();
		String Msg = OisruUIResourceLoader.getString( "S_ONLY_ACTIONS_OBJECT" ) +
				e.getMessage() + OisruUIResourceLoader.getString( "S_ACTIONS_FORCE_DELETE" );

		OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
		oAlert.displayProgressMessage( Msg, OisruUIResourceLoader.getString( "S_REFERENCING_ERROR" ), 2, 3 );
		// Status 1 deletes the listed actions and retries the platform change. Status 2 only
		// re-enables the controls. The platforms stay unchanged in both cases.
		int retVal = oAlert.getAlertStatus();
		if( retVal == 1 ) {
			try {
				//the actions need to be deleted.
				for( int i = 0; i < actionsToDelete.size(); i++ ) {
					// Each error is known to wrap a type-3 lightweight container, because
					// setValues checked this before calling here.
					OiscfActionWrapper oaw = (OiscfActionWrapper)( ( (OiscsLWContainer)( (OiscuErrorInformation)actionsToDelete.elementAt( i ) ).getObserver() ).getHWRef() );
					m_oPatch.getFlowManager().deleteAction( oaw );
				}
				// Listeners are told the phases changed only after every action was deleted
				// without error.
				callListeners();
			} //end try
			catch( OiscuTextException excpn ) {
				OiscuDebug.log( "This error should not occur" );
				OiscuDebug.print( excpn.getMessage() );
			}
			catch( OiscuNoSuchObjectException excpn ) {
				OiscuDebug.log( "This error should not occur" );
				OiscuDebug.print( excpn.getMessage() );
			}
			// The retry runs even when an action deletion failed above.
			try {
				int nPlatforms[] = getSelectedPlatforms();
				m_oPatch.setPlatforms( nPlatforms );
				m_shuttle.setSelectedPlatforms( nPlatforms );
			}
			catch( OiscuEnumException excpn ) {
			}
			catch( OiscuCantModifyObjectExcpn excpn ) {
				String sErrMsg = OisruUIResourceLoader.getString( "S_COMPONENT_PLATFORMS_NOT_CHANGED" ) +
						excpn.getMessage();
				OisuaAlerter oAlerter = new OisuaAlerter( m_oFrame );
				oAlerter.displayProgressMessage( sErrMsg, OisruUIResourceLoader.getString( "S_REFERENCING_ERROR" ), 0, 1 );
				oAlerter.dispose();
				// Unlike setValues, this path only re-enables the controls and does not reset the
				// shuttle's selection.
				initControls();
			}
		} //end if
		else if( retVal == 2 ) {
			initControls();
		}
		oAlert.dispose();
	}

	// gets OiiiPatchInstallID using the current selected platforms
	private OiiiPatchInstallID getID()
	{
		// Returns null when no patch is set.
		OiiiPatchInstallID id = null;
		if( m_oPatch != null ) {
			String version = m_oPatch.getVersion();
			int sItems[] = m_shuttle.getSelectedPlatforms();
			Vector platforms = new Vector();
			for( int i = 0; i < sItems.length; i++ ) {
				platforms.addElement( new Integer( sItems[ i ] ) );
			}
			// The ID combines the base ID, the patch version and the shuttle's current selection.
			// For a selection {a, b}, it holds a Vector of two Integers. It reflects the pending
			// choice, not the platforms already applied.
			id = new OiiiPatchInstallID( m_oPatch.getBaseID(), new OiiiVersion( version ), platforms );
		}
		return id;
	}

	/**
	 * Main Method
	 *
	 * @param arg Arguments provided from command line
	 */
	public static void main( String[] arg )
	{

	}

}
