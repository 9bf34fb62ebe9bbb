package oracle.sysman.ois.oisu.oisur;

import oracle.bali.share.sort.Comparator;

/**
 * This class provides a comparator for sorting instances of java.lang.Boolean
 * in ascending order.
 */

public class OisurBooleanComparator implements Comparator {
	public static Comparator getComparator() {
		// Created on first use and reused afterwards; the comparator holds no state.
		if (_sComparator == null) {
			_sComparator = new OisurBooleanComparator();
		}

		return _sComparator;
	}

	// Comparator interface

	public int compare(Object o1, Object o2) {

		boolean first = ((Boolean) o1).booleanValue();
		boolean second = ((Boolean) o2).booleanValue();

		// false sorts before true: (false, true) gives -1 and (true, false) gives 1. Null or
		// non-Boolean arguments throw.
		return ((first == second) ? 0 : (!first ? -1 : 1));
	}

	// private interface

	private OisurBooleanComparator() {
	}

	private static OisurBooleanComparator _sComparator;
}
