package oracle.sysman.ois.oisc.oiscd;

/**
 * Marks the objects of the data model whose two versions can be compared for differences, such
 * as an install unit or a file map.
 */
public interface OiscdIDiffable
{
}
