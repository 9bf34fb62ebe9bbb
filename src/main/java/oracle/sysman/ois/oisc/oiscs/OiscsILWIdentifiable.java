package oracle.sysman.ois.oisc.oiscs;

/**
 * Marks the lightweight containers that stand for identifiers.
 */
public interface OiscsILWIdentifiable
{
}
