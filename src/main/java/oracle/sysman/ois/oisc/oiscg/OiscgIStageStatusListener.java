package oracle.sysman.ois.oisc.oiscg;

/**
 * Implemented by the clients told of the progress of a verify or a stage run.
 */
public interface OiscgIStageStatusListener
{
   /**
    * Called at each step of the run.
    * @param evt the event, naming the step and its object
    */
   public void stageStatusChanged(OiscgStageStatusEvent evt);
}
