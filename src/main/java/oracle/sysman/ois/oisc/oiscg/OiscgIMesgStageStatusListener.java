package oracle.sysman.ois.oisc.oiscg;

// --------------------------------------------------------------------------
/** OiscgIMesgStageStatusListener this is the interface to be implemented by
 * clients of OiscgStager interested in listening to notifications from OiscgStager
 */
// --------------------------------------------------------------------------
public interface OiscgIMesgStageStatusListener
{
    //============================================================================
    // PUBLIC METHODS
    //============================================================================

    // ---------------------------------------------------------------------
    /** mesgStageStatusChanged() - should be implemented by clients wanting to 
     * receive staging status related information
     * 
     * @param oMsgEvent  - the message event object
     */
    // ---------------------------------------------------------------------

    public void mesgStageStatusChanged( OiscgStageStatusEvent oMsgEvent );

} // OiscgIMesgStageStatusListener
