package oracle.sysman.ois.oisu.oisus;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import oracle.ewt.wizard.WizardDialog;

/**
   * this is an adapter to deal with resize events on the dialog
   */
  class OisusDialogResizer extends ComponentAdapter
  {
    private OisusSLVGrid grid;
    private WizardDialog dlg;
    
    //-----------------------------------------------
    public OisusDialogResizer(final WizardDialog dl, final OisusSLVGrid slvgrid)
    //-----------------------------------------------
    {
      // The dialog is kept so that each resize can be handed to the grid together with the dialog
      // it belongs to.
      grid = slvgrid;
      dlg = dl;
    }
    // OisusDialogResizer(...) method
    

    //---------------------------------------
    public void componentResized(final ComponentEvent e)
    //---------------------------------------
    {  
      // Every resize of the dialog is forwarded, so the grid can lay itself out again for the new
      // size.
      grid.resizing(dlg, e);
    }
    // componentResized(...) method
  } //   class  OisusDialogResizer
