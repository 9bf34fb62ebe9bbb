package oracle.sysman.ois.oisu.oisua;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * mediator object contacted by the view in case it decicpes the model needs
 * to communicate a new message
 *
 */
class OisuaStatusMessenger implements OiscgIMessageListener {
	private OisuaApplication m_oApplication;
 	/**
 	 * One shared instance, created on the first call that passes a non-null application. Later
 	 * calls return it and ignore their argument.
 	 */
 	private static OisuaStatusMessenger m_oThisObject;

	protected OisuaStatusMessenger( OisuaApplication oApp ) {
		m_oApplication = oApp;
	}

	public static OisuaStatusMessenger getStatusMessenger( OisuaApplication oApp ) throws OiscuTextException {
		if ( m_oThisObject == null )
		{
			if ( oApp == null ) throw new OiscuTextException( "S_CANNOT_CREATE_STATUS_MESSENGER" );
			m_oThisObject = new OisuaStatusMessenger( oApp );
		}
		return m_oThisObject;
	}

	/**
	 * Throws until the instance has been created through the overload that takes an application.
	 */
	public static OisuaStatusMessenger getStatusMessenger() throws OiscuTextException {
		if ( m_oThisObject == null )
			 
		throw new OiscuTextException( "S_CANNOT_CREATE_STATUS_MESSENGER" );
		return m_oThisObject;
	}


	/**
	 * display a string message in the UI status bar
	 * @param sMsg message that was sent by the object who wishes to have it displayed
	 */
	public synchronized void displayProgressMessage(String sMsg){

		// synchronized, so messages from different threads reach the status bar one at a time.
		m_oApplication.showDStatus(sMsg);
		for ( int i = 0; i < 10000; i++);
	} // public synchronized void displayProgressMessage(String sMsg){

	public void displayProgressMessage(OiscuErrorInformation oErr)
	{
		// null error information is ignored rather than displayed.
		if(oErr != null)
			displayProgressMessage(oErr.getError());
	} // public void displayProgressMessage(OiscuErrorInformation oErr)

} // class OisuaStatusMessenger implements OiscgIMessageListener {
