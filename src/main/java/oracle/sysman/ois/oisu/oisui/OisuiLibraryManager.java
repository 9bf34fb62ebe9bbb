/*
 * Opens the library management dialog, the library upgrade wizard and the full upgrade dialog,
 * then tells registered OiscuILibraryChangeListener objects the result. Each opener sets a busy
 * cursor while it builds the dialog, a default cursor while it is shown, and restores the cursor
 * afterward. The management dialog is always followed by aliasChanged. An upgrade calls
 * libraryChanged with its table of replaced libraries only when the table has entries.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuILibraryChangeListener;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;

public class OisuiLibraryManager
{
	private Frame m_oFrame;
	private OisuaAppContainer m_appContainer;
	/**
	 * Created at the first registration; while null, both notify methods do nothing.
	 */
	Vector vLibChangeListeners;
	
	public OisuiLibraryManager( Frame f, OisuaAppContainer app )
	{
		m_oFrame 		= f;
		m_appContainer	= app;	
	}

	public void onUpdateDialogLibrary()
	{
		// Each of the three handlers passes its own type code (2, 0 or 1) to OisuiLibMgmtDialog.
		showLibMgmtDialog( 2 );		
	}
	
	public void onUpdateActionLibrary()
	{
		showLibMgmtDialog( 0 );				
	}	

	public void onUpdateQueryLibrary()
	{
		showLibMgmtDialog( 1 );		
	}
		
	private void showLibMgmtDialog( int type)
	{
 		OisuaCursorManager cm 	= OisuaCursorManager.getCursorManager() ;
		cm.setBusyCursor();
					
		//Show the dialog
		OisuiLibMgmtDialog dlg = new OisuiLibMgmtDialog( m_oFrame, type);
		cm.setDefaultCursor();
		dlg.show();
		cm.restoreCursor();
		dlg.dispose();		
		// Listeners are told of alias changes each time the dialog closes, whether or not anything
		// was edited.
		aliasChanged();
		cm.restoreCursor();
	}
	
	/**
		Registers a listener to be notified of library changes.
	*/
	public void addLibraryChangeListener( OiscuILibraryChangeListener oLibChangeListener )
	{
		if( vLibChangeListeners == null )
			vLibChangeListeners = new Vector(5,5);
		
		// Null listeners are ignored. Vector allows duplicates, so a listener added twice is
		// notified twice, and removeElement removes only its first entry.
		if( oLibChangeListener != null )
			vLibChangeListeners.addElement( oLibChangeListener );
	}
	
	public void removeLibraryChangeListener( OiscuILibraryChangeListener oLibChangeListener )
	{
		if( vLibChangeListeners != null && oLibChangeListener != null )
			vLibChangeListeners.removeElement( oLibChangeListener );
	}

	public void aliasChanged()
	{
		if( vLibChangeListeners != null )
		{
			int nSize = vLibChangeListeners.size();
			OiscuILibraryChangeListener oLcl;
			for( int i = 0; i< nSize; i++)
			{
				oLcl = (OiscuILibraryChangeListener) vLibChangeListeners.elementAt( i );
				oLcl.aliasChanged();
			}
		}
			
	}
	
	public void libraryChanged( Hashtable libIDtoNewIDTable )
	{
		if( vLibChangeListeners != null )
		{
			int nSize = vLibChangeListeners.size();
			OiscuILibraryChangeListener oLcl;
			for( int i = 0; i< nSize; i++)
			{
				oLcl = (OiscuILibraryChangeListener) vLibChangeListeners.elementAt( i );
				oLcl.libraryChanged( libIDtoNewIDTable );
			}
		}
	}
	
	public void onUpgradeLibraries( OiscsInstallComponent comp, OiscuUniqueVector openComps, OisuaComponentManager mgr )
	{
		OisuiLibReplaceWizard libReplaceWizard;
		OisuaCursorManager cm 	= OisuaCursorManager.getCursorManager() ;
		cm.setBusyCursor();
		
		libReplaceWizard	= new OisuiLibReplaceWizard( m_oFrame, comp, openComps, mgr );
		cm.setDefaultCursor();
		
		libReplaceWizard.runWizard();
		// replaceLibs runs after runWizard returns; getReplaceLibs is read only after both.
		libReplaceWizard.replaceLibs();
				
		cm.restoreCursor();
		Hashtable table = libReplaceWizard.getReplaceLibs();
		// A null or empty table means nothing was replaced, so no listener is called.
		if(table != null && table.size() > 0)
			libraryChanged( table );
		cm.restoreCursor();
	}
	
	public void onFullUpgradeLibraries( OiscuUniqueVector openComps, OisuaComponentManager mgr )
	{
		OisuaCursorManager cm 	= OisuaCursorManager.getCursorManager() ;
		cm.setBusyCursor();
		
		OisuiFullLibUpgradeDialog fullLibUpgradeDlg = 
			new OisuiFullLibUpgradeDialog( m_oFrame, openComps, mgr );
		cm.setDefaultCursor();
		
		fullLibUpgradeDlg.show();
		cm.restoreCursor();
		
		// Listeners are notified only for an OK'd dialog. The table has no null check here, so
		// getReplaceLibs must return non-null after OK.
		if( fullLibUpgradeDlg.isOK() )
		{
			Hashtable table = fullLibUpgradeDlg.getReplaceLibs();
			if( table.size( ) > 0 )
				libraryChanged( table);
		}
		cm.restoreCursor();
	}
	
	
}
