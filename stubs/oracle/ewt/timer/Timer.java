/*
 * Stand-in for the UI toolkit: runs a task repeatedly on a named background thread.
 */
package oracle.ewt.timer;

import java.util.TimerTask;

/**
 * Runs a task again and again at a fixed interval until killed.
 */
public class Timer
{
    private final Runnable m_oTask;
    private final String m_sName;
    private java.util.Timer m_oTimer;

    /**
     * @param oTask the task to run
     * @param sName the name of the thread that runs it
     */
    public Timer(Runnable oTask, String sName)
    {
        m_oTask = oTask;
        m_sName = sName;
    }

    /**
     * Runs the task every iMillis milliseconds, the first time after iMillis.
     */
    public synchronized void schedule(int iMillis)
    {
        kill();
        m_oTimer = new java.util.Timer(m_sName, true);
        m_oTimer.schedule(new TimerTask() {
            public void run()
            {
                m_oTask.run();
            }
        }, iMillis, iMillis);
    }

    /**
     * Stops the runs.
     */
    public synchronized void kill()
    {
        if (m_oTimer != null)
            m_oTimer.cancel();
        m_oTimer = null;
    }
}
