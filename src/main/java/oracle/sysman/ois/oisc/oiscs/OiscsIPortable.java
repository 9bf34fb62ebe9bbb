package oracle.sysman.ois.oisc.oiscs;

/**
 * Marks the objects of the data model that depend on platforms.
 */
public interface OiscsIPortable
{
}
