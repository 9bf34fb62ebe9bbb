package oracle.sysman.ois.oisu.oisuf;

import java.awt.Frame;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisui.OisuiActionWizard;
import oracle.sysman.ois.oisu.oisui.OisuiCodeBlockWizard;
import oracle.sysman.ois.oisu.oisui.OisuiDialogWizard;
import oracle.sysman.ois.oisu.oisui.OisuiEditComment;
import oracle.sysman.ois.oisu.oisui.OisuiEditCondition;

/**
 * Class that is called for performing all the relevant actions, when
 * any of the component nodes are double clicked on the Flow Chart. The
 * action performed depends on the type of the clicked block, for which
 * the matching editor is opened.
 *<p>
 *
 */
public class OisufFlowChartListener
  implements OisufBlockClickedListener  {
  /**
   * Constructs the flow chart listener, given the parent frame.
   *
   * @param parent  parent frame that wishes to start all the edit processing
   * @param oNavigator unused
   */
  public OisufFlowChartListener( Frame parent, Object oNavigator ) {
    // oNavigator is not stored.
    m_parent = parent;
    // no component until setComponent is called
    m_comp = null;
  }

  /**
   * Sets the component being edited.
   *
   * @param comp component to set
   */
  public void setComponent( OiscsInstallComponent comp ) {
    m_comp = comp;
  }

  /**
   * Returns an empty string.
   *
   * @return the string representation of this OisufFlowChartListener
   */
  public String toString() {
    return "";
  }

  /**
   * Checks this OisufFlowChartListener against some other object for equality.
   *
   * @return equality status
   */
  public boolean equals( Object oOtherObject ) {
    if ( this == oOtherObject ) { return true; }
    if ( !(oOtherObject instanceof OisufFlowChartListener) )
      { return false; }
    OisufFlowChartListener other = (OisufFlowChartListener)oOtherObject;
    
    if ( toString() == other.toString() ) { return true; }
    return false;
  }

  /**
  * get the active flow which contains the selected block
  *
  * @param block the selected block
  *
  * @return flow
  */
  private OiscuFlow getCurrentFlow(OiscfIBlock block)
  {
    // Needs m_comp to be set. The flows are checked in order: dialogs, install phase I, install
    // phase II, link phase. The first one holding the block wins, and null is returned if none
    // does.
    OiscsFlowManager flowMgr = m_comp.getFlowManager();
    
    OiscuFlow flow = flowMgr.getDialogs();
    if ( (flow != null) && flow.isBlockPresent(block) )
    {
      return flow;
    }
    
    flow = flowMgr.getInstallPhaseI();
    if ( (flow != null) && flow.isBlockPresent(block) )
    {
      return flow;
    }
    
    flow = flowMgr.getInstallPhaseII();
    if ( (flow != null) && flow.isBlockPresent(block) )
    {
      return flow;
    }
    
    flow = flowMgr.getLinkPhase();
    if ( (flow != null) && flow.isBlockPresent(block) )
    {
      return flow;
    }
    
    return null;
  }

  /**
   * Block clicked event handler. Opens the editor matching the type of
   * the clicked block.
   *
   * @param evt Block clicked event from the panel
   */
  public void blockedDoubleClicked( OisufBlockClickedEvent evt ) {
    // Clicks are ignored until setComponent has supplied a component.
    if( m_comp == null ) {
      if (OiscuDebug.s_debug)
        OiscuDebug.print("Component is NULL");
      return;
    }
    // Events without a phase name are ignored.
    if( evt.getPhaseName() == null ) {
      if (OiscuDebug.s_debug)
        OiscuDebug.print("Phase name is NULL");
      return;
    }
    // Get the current install flow being used
    getCurrentFlow( (OiscfIBlock)evt.getSource() );
    String phaseName = evt.getPhaseName();
    boolean bIsInstallPhase =
      !phaseName.equals( OisruUIResourceLoader.getString(
                                "S_INTERVIEW_STAGE" ) );

    // Dispatches on the type of the clicked block. Blocks of any other type open nothing.
    if( evt.getSource() instanceof OiscfDialogWrapper ) {
      // a dialog wrapper has been clicked
      try {
        // OiscuNoSuchObjectException means the wizard was cancelled. The frame is raised either
        // way.
        OisuiDialogWizard dWiz = new OisuiDialogWizard(m_parent, m_comp,
                                  (OiscfDialogWrapper)evt.getSource());
        dWiz.runWizard();
      }
      catch (OiscuNoSuchObjectException e) {
        // Cancel has been clicked
      }
      m_parent.toFront();
      
    } else if( evt.getSource() instanceof OiscfActionWrapper ) {
      try {
        OisuiActionWizard aWiz = new OisuiActionWizard(m_parent,
                                m_comp,
                                (OiscfActionWrapper)evt.getSource(), true );
        aWiz.runWizard();
      }
      catch (OiscuNoSuchObjectException e) {
        // Cancel has been clicked
      }
      m_parent.toFront();

    } else if( evt.getSource() instanceof OiscfCalculation ) {
      OiscfCalculation  ocw = (OiscfCalculation)evt.getSource();
      // The code block wizard needs no cancel handling here.
      OisuiCodeBlockWizard aWiz = new OisuiCodeBlockWizard(m_parent, 
                                  m_comp, ocw, true );
      aWiz.runWizard();
      m_parent.toFront();

    } else if ( evt.getSource() instanceof OiscfConditionWrapper ) {
      OiscfConditionWrapper  ocw = (OiscfConditionWrapper)evt.getSource();
      OisuiEditCondition expDlg = 
        new OisuiEditCondition(
          m_parent,  // parent frame
          ocw,
          m_comp);

      // The dialog is disposed once setVisible returns, and then the frame is raised.
      expDlg.setVisible(true);
      expDlg.dispose();
      m_parent.toFront();
      
    } else if ( evt.getSource() instanceof OiscfCommentBlock ) {
      OiscfCommentBlock ocb = (OiscfCommentBlock)evt.getSource();
      String sComments = ocb.getCommentText();
      // The cleaned text is written back before the dialog opens, so the block changes even if the
      // dialog is cancelled.
      sComments = OiscuHelper.clearBoxChars(sComments);
      ocb.setCommentText(sComments);
      
      OisuiEditComment cmDlg = new OisuiEditComment(m_parent, ocb, m_comp);
      
      cmDlg.setVisible(true);
      cmDlg.dispose();
      m_parent.toFront();
    }
  }

  // Frame from which the edit dialogs are opened
  Frame m_parent;

  // component whose flows are being edited
  OiscsInstallComponent m_comp;
}
