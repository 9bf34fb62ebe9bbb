/*
 * Carries one step of a verify or stage run to OiscgIStageStatusListener implementations as a
 * value fixed at construction, since nothing in the class changes a field afterwards. The three
 * constructors chain down to the five-argument one, so a step given without a result reports true,
 * and one given without counts reports 0 and 0.
 */
package oracle.sysman.ois.oisc.oiscg;

/**
 * An event of a verify or a stage run. Its ID names the step: 0 starts the verify, 10 and 20
 * start and end the verify of a unit, 70 ends the verify, 80 aborts it, 90 starts the stage, 100
 * and 110 start and end the stage of a unit, 160 ends the stage and 170 aborts it. The source is
 * the unit, or a text for the steps of the whole run.
 */
public class OiscgStageStatusEvent
{
   /** The object of the event, such as the install unit; may be null. */
   private Object m_oSource;

   /** The step. */
   private int m_iID;

   /** Whether the step succeeded, or for the end of the verify whether to pause before stage. */
   private boolean m_bStatus;

   /** The first count of the end of a run. */
   private int m_iNumErrors;

   /** The second count of the end of a run. */
   private int m_iNumWarnings;

   /**
    * Constructs an event of a step without result.
    * @param oSource the object of the event
    * @param iID the step
    */
   public OiscgStageStatusEvent(Object oSource, int iID)
   {
      // new OiscgStageStatusEvent(unit, 10) therefore reports status true and both counts 0.
      this(oSource, iID, true);
   }

   /**
    * Constructs an event of a step with its result.
    * @param oSource the object of the event
    * @param iID the step
    * @param bStatus the result
    */
   public OiscgStageStatusEvent(Object oSource, int iID, boolean bStatus)
   {
      // Counts belong only to the end of a run; every other event reports 0 for both.
      this(oSource, iID, bStatus, 0, 0);
   }

   /**
    * Constructs an event of the end of a run, with its counts.
    * @param oSource the object of the event
    * @param iID the step
    * @param bStatus the result
    * @param iNumErrors the first count
    * @param iNumWarnings the second count
    */
   public OiscgStageStatusEvent(Object oSource, int iID, boolean bStatus, int iNumErrors,
         int iNumWarnings)
   {
      // Nothing is checked here: any step number and a null source are stored as given.
      m_oSource = oSource;
      m_iID = iID;
      m_bStatus = bStatus;
      m_iNumErrors = iNumErrors;
      m_iNumWarnings = iNumWarnings;
   }

   /**
    * Returns the object of the event.
    * @return the source
    */
   public Object getSource()
   {
      return m_oSource;
   }

   /**
    * Returns the step.
    * @return the event ID
    */
   public int getID()
   {
      return m_iID;
   }

   /**
    * Returns the result of the step.
    * @return the status
    */
   public boolean getStatus()
   {
      return m_bStatus;
   }

   /**
    * Returns the first count given at the end of a run.
    * @return the count
    */
   public int getNumErrors()
   {
      // Zero for every event built by the two shorter constructors.
      return m_iNumErrors;
   }

   /**
    * Returns the second count given at the end of a run.
    * @return the count
    */
   public int getNumWarnings()
   {
      return m_iNumWarnings;
   }
}
