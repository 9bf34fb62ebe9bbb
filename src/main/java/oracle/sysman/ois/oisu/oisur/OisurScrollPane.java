package oracle.sysman.ois.oisu.oisur;

import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWScrollPane;

/**
 * A Scroll Pane with larger scroll increments.
 *
 */
public class OisurScrollPane extends LWScrollPane {
   public OisurScrollPane(Component c) {
      super(0);

      int hIncrement=super.getHAdjustable().getUnitIncrement();
      int vIncrement=super.getVAdjustable().getUnitIncrement();
      // Each scroll step moves 30 units more than the superclass default.
      super.getHAdjustable().setUnitIncrement(hIncrement+30);
      super.getVAdjustable().setUnitIncrement(vIncrement+30);

      //get the sizes again to confirm
      hIncrement=super.getHAdjustable().getUnitIncrement();
      vIncrement=super.getVAdjustable().getUnitIncrement();

      setBackground(UIManager.getColor(LookAndFeel.LIGHT_LOOK));
      addScrollComponent(c);
   }

   /**
    * Returns the preferred size of this component.
    */
   public Dimension getPreferredSize(){
      // Preferred size is the minimum size
      return super.getMinimumSize();
   }

   /**
    * Returns the minimum size of this component.
    */
   public Dimension getMinimumSize(){
      Dimension size = super.getMinimumSize();
      // Fixed minimum width
      size.width = 70;
      return size;
   }
}
