package oracle.sysman.ois.oisc.oiscu;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;

/**
 * Adapter class which adapts the ProgressMessages class used by the installer process to the 
 * message logging mechanism used by the core Oracle Installer.  This handes messages coming from 
 * the Installer process and logs it in the correct manner.
 */
public class OiscuProgressMessageAdapter 
        extends OiscuProgressMessagesBase
{
    OiscgIMessageListener m_oML;
    
    /** 
     * @param oML listener the messages are relayed to
     */
    public OiscuProgressMessageAdapter(OiscgIMessageListener oML) {
        m_oML = oML;
    }

    /**
     * This method is called by a process when it needs to log a message.
     * This method reformats the message correctly before displaying
     */   
    public void logProgressMessage(OiscuErrorInformationBase oErr	)
    {
        // Rebuilds the information as an OiscuErrorInformation with a null first argument, keeping
        // only the error type and text, because the listener accepts that class.
        OiscuErrorInformation oErrInfo = new OiscuErrorInformation(null,
                										oErr.getErrorType(),
                										oErr.getError()
                                              );
        m_oML.displayProgressMessage(oErrInfo);
    }
    
    /**
     * This method is invoked when the Oracle Universal installer process
     * wants to display a message.  This message might be coming from a 
     * subprocess.  The message is relayed to the listener.
     */
    public void displayProgressMessage(String s)
    {
       // Plain strings are relayed to the listener unchanged.
       m_oML.displayProgressMessage(s);
    }
}
