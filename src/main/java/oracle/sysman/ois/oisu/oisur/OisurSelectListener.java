/*
 * Declares a callback reporting a choice made through a ChoiceInputHandler at a grid row.
 */
package oracle.sysman.ois.oisu.oisur;

import java.util.EventListener;

import oracle.ewt.grid.ChoiceInputHandler;

/**
 * This class represents the OisurSelectListener
 *
 */

public interface OisurSelectListener extends EventListener {

    public void selectionGained(ChoiceInputHandler c, int row, int nSel);
}
