package oracle.sysman.ois.oisc.oiscd;

import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;

/**
 * A diffable object whose versions are compared one to one through compareTo.
 */
public interface OiscdICompareDiffable extends OiscdIDiffable, OiscuIComparable
{
}
