package oracle.sysman.ois.oisc.oiscg;

/**
 * 
 * This class adapts the listener interface, so that the user can define only
 * the functions that they need and use this class instead of the listener.
 */
public class OiscgStageStatusAdapter implements OiscgIStageStatusListener {

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener#stageStatusChanged(oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent)
	 */
	public void stageStatusChanged(OiscgStageStatusEvent evt) {

	}

}
