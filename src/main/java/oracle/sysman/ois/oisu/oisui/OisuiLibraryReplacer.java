/*
 * Runs the results dialog's library replacement on a separate thread, then signals replaceOver
 * once it returns.
 */
package oracle.sysman.ois.oisu.oisui;

class OisuiLibraryReplacer extends Thread
{
	private OisuiLibUpgradeResultsDlg n_oDlg;
	
	public OisuiLibraryReplacer( OisuiLibUpgradeResultsDlg oDlg )
	{
		n_oDlg = oDlg;
	}
	
	public void run()
	{
		n_oDlg.replaceLibsFromReplacer();
		n_oDlg.replaceOver();
	}	
}
