/*
 * Background thread whose run calls collectLibs on the given library page.
 */
package oracle.sysman.ois.oisu.oisuc;

class OisuiLibraryParser extends Thread
{
	private OisucCompLibPage n_oDlg;
	
	public OisuiLibraryParser (OisucCompLibPage dlg)
	{
		n_oDlg = dlg;
	}
	
	public void run ()
	{
		n_oDlg.collectLibs();
	}
}
