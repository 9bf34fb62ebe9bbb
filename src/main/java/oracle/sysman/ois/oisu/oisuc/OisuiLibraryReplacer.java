/*
 * Background thread that runs replaceLibsFromReplacer and then replaceOver on the given results
 * dialog.
 */
package oracle.sysman.ois.oisu.oisuc;

class OisuiLibraryReplacer extends Thread
{
	private OisucLibUpgradeResultsDlg n_oDlg;
	
	public OisuiLibraryReplacer (OisucLibUpgradeResultsDlg dlg)
	{
		n_oDlg = dlg;
	}
	
	public void run ()
	{
		n_oDlg.replaceLibsFromReplacer();
		n_oDlg.replaceOver();
	}
}
