package oracle.sysman.ois.oisu.oisur;

/**
 * Interface routines a staging listener must support.
 *
 */
public interface OisurIStageListener {
    /**
     * Called back by the staging and verify screens to go back to a wizard or to finish.
     */
    public abstract void returnToWizard();
    public abstract void finishStaging();
    public abstract void returnToVerifyWizard();
    public abstract void finishVerify();
};
