/*
 * Keeps message listeners in static state shared by the whole process. There is a table keyed by
 * channel number and a single alternate listener, and each setter replaces what was there.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.util.Hashtable;

import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesBase;

/**
 * Holds the listeners that receive the log messages of the text form: one listener per message
 * channel, and the alternate listener that writes the log of a silent run.
 */
public class OiscxLogUtil
{
    /**
     * The channel of the messages that go to the log file.
     */
    public static final int LOG_FILE = 0;

    /** Listener of each channel, by channel number. */
    private static Hashtable s_hListeners = new Hashtable();

    /** Alternate listener for the log of a silent run. */
    private static OiscuProgressMessagesBase s_oLogMessageListener = null;

    /**
     * Sets the listener of a channel.
     * @param iChannel the channel, such as LOG_FILE
     * @param oListener the listener that receives its messages
     */
    public static void setMessageListener(int iChannel, OiscuProgressMessagesBase oListener)
    {
        // Channel numbers are boxed as Integer keys, so a second call for the same channel
        // replaces its listener. Hashtable refuses null, so a null listener throws
        // NullPointerException.
        s_hListeners.put(new Integer(iChannel), oListener);
    }

    /**
     * Sets the alternate listener that writes the log of a silent run.
     * @param oListener the listener
     */
    public static void setLogMessageListener(OiscuProgressMessagesBase oListener)
    {
        // A plain static write without synchronization. Passing null clears the alternate
        // listener.
        s_oLogMessageListener = oListener;
    }
}
