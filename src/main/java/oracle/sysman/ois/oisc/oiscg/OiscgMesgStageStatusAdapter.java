package oracle.sysman.ois.oisc.oiscg;

/**
 * Implements a default adapter for the message and stage status listener.
 *
 */
public class OiscgMesgStageStatusAdapter implements OiscgIMesgStageStatusListener
{
	/**
	 * Constructor
	 */
	public OiscgMesgStageStatusAdapter() 
	{
		// Nothing to set up here, and the status callback is empty until overridden.
		super();
	}

	/**
	 * Gets called when the stage status is changed.
	 * @param evt The event object containing the new status 
	 */
	public void mesgStageStatusChanged(OiscgStageStatusEvent evt)
	{
	}
}
