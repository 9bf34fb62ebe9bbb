/*
 * Runs the panel's collectLibs on a separate thread, then signals parsingOver once it returns.
 */
package oracle.sysman.ois.oisu.oisui;

class OisuiLibraryParser extends Thread
{
	private OisuiLibReplacePanel n_oDlg;
	
	public OisuiLibraryParser( OisuiLibReplacePanel oDlg )
	{
		n_oDlg = oDlg;
	}
	
	public void run()
	{
		n_oDlg.collectLibs();
		n_oDlg.parsingOver();
	}	
}
