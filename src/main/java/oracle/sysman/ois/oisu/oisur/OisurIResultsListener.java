package oracle.sysman.ois.oisu.oisur;

/**
 * Interface routines a results listener must support.
 *
 */
public interface OisurIResultsListener {
    // ------------------------------------------------------------------------
    // SIGNATURE OF PUBLIC METHODS
    // ------------------------------------------------------------------------

    /**
     * Instruct the right hand side of the results screen to display the
     * tab designated by the supplied integer.
     *
     * @param   intTabSelection = integer designating the tab to be displayed.
     */
    public abstract void setRHStab(
        int intTabSelection);
};
