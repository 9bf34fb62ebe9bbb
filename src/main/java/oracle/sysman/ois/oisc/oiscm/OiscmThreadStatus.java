/*
 * Coordinates a running operation with the threads that control it through one monitor. The
 * running thread calls canContinue between its steps and blocks there while suspended; other
 * threads set the flags and wake it with notifyAll. A stop outranks a suspend, and neither takes
 * effect before the next canContinue.
 */
package oracle.sysman.ois.oisc.oiscm;

/**
 * The state of a running operation, shared between the thread that runs it and the threads that
 * suspend, resume or stop it. The running thread calls canContinue between its steps.
 */
public class OiscmThreadStatus
{
   /** Set while the operation is suspended. */
   private boolean m_bSuspended = false;

   /** Set once the operation is stopped. */
   private boolean m_bStopped = false;

   /**
    * Waits while the operation is suspended, and ends it if it was stopped.
    * @exception OiscmAbortException if the operation was stopped
    */
   public synchronized void canContinue() throws OiscmAbortException
   {
      // The flags are tested again after every wake, so a spurious wakeup, or a new suspend that
      // lands before the waiter gets the monitor back, keeps the thread waiting.
      while (m_bSuspended && !m_bStopped)
      {
         try
         {
            wait();
         }
         catch (InterruptedException e)
         {
            // An interrupt counts as a stop: the loop ends and the abort below is thrown.
            m_bStopped = true;
         }
      }
      // Reached at once when not suspended; a stop set while running ends the operation here.
      if (m_bStopped)
         throw new OiscmAbortException("S_OPERATION_ABORTED");
   }

   /**
    * Suspends the operation at its next step.
    */
   public synchronized void suspendThread()
   {
      m_bSuspended = true;
   }

   /**
    * Resumes a suspended operation.
    */
   public synchronized void resumeThread()
   {
      m_bSuspended = false;
      notifyAll();
   }

   /**
    * Stops the operation at its next step.
    */
   public synchronized void stopThread()
   {
      m_bStopped = true;
      notifyAll();
   }
}
