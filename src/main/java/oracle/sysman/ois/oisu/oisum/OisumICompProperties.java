package oracle.sysman.ois.oisu.oisum;

/**
 * Ewt Tree node user objects need to specify name, description and
 * version
 */
public interface OisumICompProperties {
    /**
     * Tree node user objects supply these three values for display.
     */
    public String getName();
    public String getDescription();
    public String getVersion();
}
