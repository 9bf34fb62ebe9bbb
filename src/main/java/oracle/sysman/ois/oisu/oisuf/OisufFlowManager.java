/*
 * Drives the editor for an install component's four-phase flowchart: it builds the chart widget
 * and its scroll pane, and answers the widget's callbacks for arrow selections, right clicks,
 * delete and properties. Add, copy and move requests follow one path. Each passes
 * canAdd/getValidPhases, gets a block from a wizard, editor dialog or clone, and inserts it into
 * the widget's flow for a phase. setCompPhases then writes that flow back into the component,
 * setFlowChartPhases reloads all four flows into the widget, and the tree manager refreshes one
 * label node. State shared across calls is the current component from setObject, the phaseNames
 * array indexed by the phase constants, the move flag, and the selection status held by the global
 * component manager.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Vector;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandEvent;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.MenuCommandItem;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisua.OisuaNavigatorChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisui.OisuiActionWizard;
import oracle.sysman.ois.oisu.oisui.OisuiCodeBlockWizard;
import oracle.sysman.ois.oisu.oisui.OisuiDialogDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiDialogWizard;
import oracle.sysman.ois.oisu.oisui.OisuiEditComment;
import oracle.sysman.ois.oisu.oisui.OisuiEditCondition;
import oracle.sysman.ois.oisu.oisur.OisurScrollPane;

/**
 * Listens to the flowchart widget in three roles: arrow selections that add, copy or move a block;
 * navigator callbacks such as right click and delete; and ActionListener for the Delete and
 * Properties items of the block popup menu.
 */
public class OisufFlowManager implements OisufArrowSelListener, OisuaNavigatorChangeListener, ActionListener
{
    /**
     * Owner of the frame and target of most popup menu commands, which are routed back here
     * through arrow selections.
     */
    private  OisuaAppContainer m_oAppContainer;
    private  OisuaApplication      m_oApplication;
    private  OisuaCursorManager m_oCursorManager;
    /**
     * Created lazily by addPropertyChangeListener, so it stays null until the first listener is
     * added and both notifiers return early while it is null.
     */
    private  Vector m_oListeners;

    /**
     * Phase indexes: each value is the position of that phase's name in phaseNames and of its flow
     * in the array built by setFlowChartPhases.
     */
    public static final int DIALOG_PHASE = 0;
    public static final int INSTALL_PHASE_I = 1;
    public static final int LINK_PHASE = 2;
    public static final int INSTALL_PHASE_II = 3;

    /**
     * Equals the literal length 4 used for phaseNames and for the flows array.
     */
    public static final int TOTAL_PHASES = 4;

    /**
     * Chart widget holding one flow per phase; it is wrapped by m_oScroller and is the source of
     * the arrow, navigator and selection callbacks.
     */
    public OisufFlowChartWidget m_oOisFlow;

    private OisurScrollPane m_oScroller;
    private OisufFlowChartListener m_oFlowListener;
    /**
     * Localized phase names; phases are matched by exact string equality everywhere in this class,
     * so these strings act as the phase identities.
     */
    private String[] phaseNames;
    /**
     * Component whose flows are on screen; set by setObject and read by the add, copy, delete and
     * right-click paths.
     */
    private OiscsInstallComponent m_oCurComp;
    private OisuaTreeManager m_treeManager;

    /**
     * Both popup menus and all the menu item fields below are rebuilt on each rightClick call: the
     * block menu when a chart block was clicked, the phase menu when a phase area was clicked.
     */
    LWPopupMenu blockPopupMenu ;
    LWPopupMenu phasePopupMenu ;
    LWMenuItem lwMenu;
    LWMenuItem lwMenuCopy;
    LWMenuItem lwMenuMove;
    LWMenuItem lwMenuProp;
    MenuCommandItem      addDialogItem;
    MenuCommandItem      addActionItem;
    MenuCommandItem      addCodeBlockItem;
    MenuCommandItem      addConditionItem;
    MenuCommandItem      addCommentItem;
    MenuCommandItem      CopyMenuItem;
    MenuCommandItem      MoveMenuItem;
    MenuCommandItem      DeleteMenuItem;
    MenuCommandItem      addLoopItem;

    /**
     * Set through setMoveInProgress; cleared by disableGlobalSelectionStatus, by the Delete and
     * Properties menu actions, and by a copy or move that fails with a text exception.
     */
    private boolean bMoveInProgress = false;

    /**
     * The constructor resolves the application and cursor manager from the container, loads the
     * four phase names, then builds and wires the widget before wrapping it in the scroll pane.
     */
    public OisufFlowManager(OisuaAppContainer oAppContainer)
    {

        m_oAppContainer = oAppContainer;

        if ( m_oAppContainer != null )
        {
            // The container's getContainer result is cast to OisuaApplication; its frame is later
            // used as the parent of every wizard and dialog opened here.
            m_oApplication = (OisuaApplication)m_oAppContainer.getContainer();
            // A text exception while getting the cursor manager is swallowed, and construction
            // carries on.
            try
            {
                m_oCursorManager = OisuaCursorManager.getCursorManager(oAppContainer);
            }
            catch (OiscuTextException ex)
            {

            }
        }

        // Keys S_INSFLOW_0 to S_INSFLOW_3 are read in order, so phaseNames[i] is the name for
        // phase constant i.
        phaseNames = new String[4];
        for ( int i=0;i<phaseNames.length;i++)
        {
            phaseNames[i] = OisruUIResourceLoader.getString("S_INSFLOW_"+i);
        }

        // The widget gets one panel per phase name, in the same order as phaseNames.
        m_oOisFlow = new OisufFlowChartWidget(
            phaseNames.length, phaseNames);

        // The block-action listener starts with no component; setObject supplies one each time the
        // displayed component changes.
        m_oFlowListener = new OisufFlowChartListener(m_oApplication.getFrame(),null);
        m_oOisFlow.addBlockActionListener(m_oFlowListener);
	    // Registering this object for navigator and arrow-selection events, and giving the widget
	    // a back reference, routes the widget's user gestures into the methods below.
	    m_oOisFlow.addNavigatorChangeListener(this);
        m_oOisFlow.addOisArrowSelListener(this);
	    m_oOisFlow.setFlowManager(this);
        // The scroll pane, not the widget, is what getFlowPanel hands out and what setCurrentBlock
        // scrolls.
        m_oScroller = new OisurScrollPane(m_oOisFlow);
	    m_treeManager = OisuaTreeManager.getTreeManager();

    }

    public void setFlowClient(OisufIFlowClient oClient)
    {
        m_oOisFlow.setFlowClient(oClient);
    }

    /**
     * The component's flows are loaded into the widget before the listener and m_oCurComp are
     * switched to the new component.
     */
    public void setObject(OiscsInstallComponent oComp)
    {

        setFlowChartPhases ( oComp );
        m_oFlowListener.setComponent(oComp);
        m_oCurComp = oComp;
        /* Disable the flow selection mode once the current component is changed */
        if ( m_oOisFlow != null )
        {
            // Turning selection mode off stops a copy or move pick that began on the previous
            // component from being completed against this one.
            m_oOisFlow.disableSelectionMode();
        }
    }


    public Component getFlowPanel()
    {
        return m_oScroller;
    }

    /**
     * Inserts newBlock at the arrow the user picked; the debug line is printed only when block,
     * event, component and component name are all present.
     */
    private void addBlock(OisufArrowSelectionEvent event, OiscfIBlock newBlock)
            throws OiscuNoSuchObjectException, OiscuTextException
    {
        if ( newBlock != null && event!=null && m_oCurComp!=null
            && m_oCurComp.getName()!=null )
        {
            OiscuDebug.print("Adding FlowItem "+newBlock.getBlockName()+
                     " to "+event.getPhaseName()+" of component "+
                     m_oCurComp.getName());
        }
        // NEXT places the block after the arrow-selected block. Any other side goes to the
        // four-argument overload, whose flag is true only for the TRUE side.
        if ( event.getSide() == OisufArrowSelectionEvent.NEXT)
        {
 	  	    m_oOisFlow.addBlock(event.getPhaseName(), newBlock,
    	        (OiscfIBlock)event.getArrowSelectedBlock()
        		);
        }
        else{
        	m_oOisFlow.addBlock(event.getPhaseName(), newBlock,
    	        (OiscfIBlock)event.getArrowSelectedBlock() ,
        	    event.getSide() == OisufArrowSelectionEvent.TRUE);
	    }
    }


    /**
     * Like addBlock, but it relocates an existing block; the source phase name is passed only when
     * it differs from the target phase.
     */
    private void moveBlock(OisufArrowSelectionEvent event, OiscfIBlock newBlock)
            throws OiscuNoSuchObjectException, OiscuTextException
    {

        if ( event.getSide() == OisufArrowSelectionEvent.NEXT)
        {
            // Phase names are compared here without regard to case, while the rest of this class
            // compares them exactly.
            if (event.getPhaseName().equalsIgnoreCase(event.getSourcePhaseName()))
 	  	        m_oOisFlow.moveBlock(event.getPhaseName(), newBlock,
    	            (OiscfIBlock)event.getArrowSelectedBlock()
        		    );
            else
                m_oOisFlow.moveBlock(event.getPhaseName(), newBlock,
                    (OiscfIBlock)event.getArrowSelectedBlock(), event.getSourcePhaseName()
                    );
        }
        else
        {
            if (event.getPhaseName().equalsIgnoreCase(event.getSourcePhaseName()))
        	    m_oOisFlow.moveBlock(event.getPhaseName(), newBlock,
    	            (OiscfIBlock)event.getArrowSelectedBlock() ,
        	        event.getSide() == OisufArrowSelectionEvent.TRUE);
            else
                m_oOisFlow.moveBlock(event.getPhaseName(), newBlock,
                    (OiscfIBlock)event.getArrowSelectedBlock() ,
                    event.getSide() == OisufArrowSelectionEvent.TRUE, event.getSourcePhaseName()
                    );
	    }
    }


     /**
     * Handles the command of an arrow selection (move, copy or adding a flow item)
     * @param event arrow selection evnt
     */
    public void arrowSelectionPerformed ( OisufArrowSelectionEvent event ){
   		// Only one command branch below matches a given event. The later ifs are separate, but
   		// each tests a different command, so the end of the method always runs once.
   		OisuiDialogWizard        dWiz;
    	OisuiActionWizard        aWiz;

    	String phaseName = event.getPhaseName();
        boolean bIsInstallPhase =  !phaseName.equals(OisruUIResourceLoader.getString("S_INTERVIEW_STAGE"));
        // Local snapshot of the current component, shared by every branch below.
        OiscsInstallComponent    curComp =  m_oCurComp;

     	// A move goes through copyMoveCommandIssued, then the global selection mode is reset to
     	// normal and the move flag is cleared. A copy skips that reset.
     	if (event.getArrowSelectionCommand().equals(OisuaMenuManager.EDIT_MOVE))
     	{
    		m_oApplication.showStatus("S_MOVE_STATMESSAGE");
            copyMoveCommandIssued(event);
            disableGlobalSelectionStatus();
        }
        if (event.getArrowSelectionCommand().equals(OisuaMenuManager.EDIT_COPY))
     	{
    		m_oApplication.showStatus("S_COPY_STATMESSAGE");

            copyMoveCommandIssued(event);
    	}
        // A dialog is accepted only in the interview phase. For example, dropping one on
        // phaseNames[1] gives getValidPhases a list holding only phaseNames[0], so canAdd is false
        // and nothing is added.
        if(event.getArrowSelectionCommand().equals(OisuaMenuManager.ADD_DIALOG))
        {
            m_oApplication.showStatus("S_ADDDIALOG_STATMESSAGE");
            if ( canAdd ( OisuaMenuManager.ADD_DIALOG, event.getPhaseName()))
            {
                // The wait cursor covers building the wizard, and the default cursor covers the
                // time the user works in it.
                m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

                dWiz = new OisuiDialogWizard(m_oApplication.getFrame(), curComp);

                m_oCursorManager.setCursor(Cursor.DEFAULT_CURSOR);

                dWiz.runWizard();
                m_oCursorManager.restoreCursor();

                // Only a non-null object returned by the wizard is inserted.
                if (dWiz.getObject() != null)
                {
                    OiscfDialogWrapper     odw;
                    odw = dWiz.getObject();
                    // The phase ID from the event is stored on the block before insertion, so the
                    // block records the phase it lands in.
                    odw.setPhase(event.getPhaseID());
                    try {
                        addBlock(event,odw);
						if( curComp != null)
						{
        					// setCompPhases copies the widget's updated flow into the component
        					// first. setFlowChartPhases then reloads the widget from the
        					// component, so the reload sees the new block.
        					setCompPhases(curComp,event.getPhaseName());
                          	setFlowChartPhases(curComp);
                          	// The string names the tree label node to refresh for this block type;
                          	// each block kind has its own label.
                          	m_treeManager.refreshAllNodesForCurrentComponent("dlgLabel");
                        }
                    } catch(OiscuTextException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    } catch(OiscuNoSuchObjectException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                }
                m_oCursorManager.restoreCursor();
            }
    	}
        else if(event.getArrowSelectionCommand().equals(OisuaMenuManager.ADD_ACTION))
        {
            m_oApplication.showStatus("S_ADDACTION_STATMESSAGE");
            if(canAdd(OisuaMenuManager.ADD_ACTION, event.getPhaseName()))
            {
            	m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

 				aWiz = new OisuiActionWizard(m_oApplication.getFrame(), curComp, false);

                m_oCursorManager.setCursor(Cursor.DEFAULT_CURSOR);
                aWiz.runWizard();
                m_oCursorManager.restoreCursor();
                if (aWiz.getObject() != null)
                 {
                    OiscfActionWrapper     oaw;
                    oaw = aWiz.getObject();
                    oaw.setPhase(event.getPhaseID());
                    try {
                        // The block is inserted before its constants are recorded, so a failed
                        // insert leaves the identifier manager and observer list unchanged.
                        addBlock(event,oaw);
                        // Collects the constants the action refers to; the list starts at capacity
                        // 5 and grows by 5.
                        Vector vConstants = new Vector(5,5);
                        oaw.getConstantsUsed(vConstants);

                        // The component's identifier manager is updated with every constant the
                        // new block uses.
                        m_oCurComp.getIdentifierManager().updateConstantsList(vConstants);
                        // Registers the new block as an observer of the current component; the
                        // delete path unregisters it with false.
                        oaw.registerObserver(m_oCurComp, true);
                        if ( curComp != null)
                        {
                           setCompPhases(curComp,event.getPhaseName());
                           setFlowChartPhases(curComp);
                           m_treeManager.refreshAllNodesForCurrentComponent("actionLabel");
                        }

                    } catch(OiscuTextException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    } catch(OiscuNoSuchObjectException expn)
                    {
                         OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                }
                m_oCursorManager.restoreCursor();

            }
        }
        else if(event.getArrowSelectionCommand().equals(OisuaMenuManager.ADD_CONDITION))
        {
            m_oApplication.showStatus("S_ADDDECISION_STATMESSAGE");
            if(canAdd(OisuaMenuManager.ADD_CONDITION, event.getPhaseName()))
            {
            	m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

                OiscuExpression   expr;

            	expr = new OiscuExpression();
                if ( m_oApplication == null)
                    OiscuDebug.log("Container is NULL");
                if ( curComp == null)
                    OiscuDebug.log("Current component is NULL");

                OiscfConditionWrapper ocw = new OiscfConditionWrapper("Dummy");
                ocw.setPhase(event.getPhaseID());
				OisuiEditCondition expDlg = new OisuiEditCondition(m_oApplication.getFrame(), ocw, curComp);

            	m_oCursorManager.setCursor(Cursor.DEFAULT_CURSOR);
                expDlg.setVisible(true);
                m_oCursorManager.restoreCursor();

                // Insertion happens only if the dialog closed through OK.
                if(expDlg.isOK())
                {


                    try
                    {
                        addBlock(event,ocw);
                        Vector vConstants = new Vector(5,5);
                        ocw.getConstantsUsed(vConstants);
                        m_oCurComp.getIdentifierManager().updateConstantsList(vConstants);
                        ocw.registerObserver(m_oCurComp, true);
                        // updateText is called after insertion and after the constants and
                        // observer are registered.
                        ocw.updateText();
                        if ( curComp != null)
                        {
                           setCompPhases(curComp,event.getPhaseName());
                           setFlowChartPhases(curComp);
                           m_treeManager.refreshAllNodesForCurrentComponent("condnLabel");
                        }
                    }
                    catch ( OiscuTextException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                    catch ( OiscuNoSuchObjectException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                }
            	m_oCursorManager.restoreCursor();
            }
        }

         else if(event.getArrowSelectionCommand().equals(OisuaMenuManager.ADD_LOOP))
        {
            m_oApplication.showStatus("S_ADDLOOP_STATMESSAGE");
            if(canAdd(OisuaMenuManager.ADD_LOOP, event.getPhaseName()))
            {
            	m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

                OiscuExpression   expr;

            	expr = new OiscuExpression();
                if ( m_oApplication == null)
                    OiscuDebug.log("Container is NULL");
                if ( curComp == null)
                    OiscuDebug.log("Current component is NULL");

                OiscfConditionWrapper ocw = new OiscfConditionWrapper("Loop");
                // The loop flag is set before the dialog opens, so the editor gets a wrapper
                // already marked as a loop.
                ocw.setLoopBlock(true);
                ocw.setPhase(event.getPhaseID());
				OisuiEditCondition expDlg = new OisuiEditCondition(m_oApplication.getFrame(), ocw, curComp);
            	m_oCursorManager.setCursor(Cursor.DEFAULT_CURSOR);
                 expDlg.setVisible(true);
                m_oCursorManager.restoreCursor();

                if(expDlg.isOK())
                {


                    try
                    {
                        addBlock(event,ocw);
                        Vector vConstants = new Vector(5,5);
                        ocw.getConstantsUsed(vConstants);
                        m_oCurComp.getIdentifierManager().updateConstantsList(vConstants);
                        ocw.registerObserver(m_oCurComp, true);
                        ocw.updateText();
                        if ( curComp != null)
                        {
                           setCompPhases(curComp,event.getPhaseName());
                           setFlowChartPhases(curComp);
                           m_treeManager.refreshAllNodesForCurrentComponent("condnLabel");
                        }
                    }
                    catch ( OiscuTextException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                    catch ( OiscuNoSuchObjectException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                }
            	m_oCursorManager.restoreCursor();
            }
        }


        // Code blocks are accepted in all four phases; both a finished wizard and a non-null
        // result are needed.
        if(event.getArrowSelectionCommand().equals(OisuaMenuManager.ADD_CODEBLOCK))
        {
            m_oApplication.showStatus("S_ADDCALCULATION_STATMESSAGE");
            if ( canAdd ( OisuaMenuManager.ADD_CODEBLOCK, event.getPhaseName()))
            {
                m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

                OisuiCodeBlockWizard codeWiz = new OisuiCodeBlockWizard(m_oApplication.getFrame(), curComp, false);

                m_oCursorManager.setCursor(Cursor.DEFAULT_CURSOR);

                codeWiz.runWizard();
                m_oCursorManager.restoreCursor();

                if (codeWiz.isFinished() && codeWiz.getObject() != null)
                {
                    OiscfCalculation     oaw;
                    oaw = codeWiz.getObject();
                    oaw.setPhase(event.getPhaseID());

                    // Here constants and observer registration come before addBlock, so they take
                    // effect even if the insertion then fails.
                    Vector vConstants = new Vector(5,5);
                    oaw.getConstantsUsed(vConstants);
                    m_oCurComp.getIdentifierManager().updateConstantsList(vConstants);
                    oaw.registerObserver(m_oCurComp, true);

                    try {
                        addBlock(event,oaw);
                        if ( curComp != null)
                        {
                          setCompPhases(curComp,event.getPhaseName());
                          if ( oaw != null)
                           {
                              setFlowChartPhases(curComp);
                              m_treeManager.refreshAllNodesForCurrentComponent("codeBlockLabel");
                           }
                        }
                    } catch(OiscuTextException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    } catch(OiscuNoSuchObjectException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                }
                m_oCursorManager.restoreCursor();

            }
        }
        // Comments are accepted in all four phases, and they record no constants or observer.
        if(event.getArrowSelectionCommand().equals(OisuaMenuManager.ADD_COMMENT))
        {
            m_oApplication.showStatus("S_ADDCOMMENT_STATMESSAGE");
            if(canAdd(OisuaMenuManager.ADD_COMMENT, event.getPhaseName()))
            {
                m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

                OiscfCommentBlock ocb = new OiscfCommentBlock("Dummy");
                ocb.setPhase(event.getPhaseID());
                OisuiEditComment cmDlg = new OisuiEditComment(m_oApplication.getFrame(), ocb, curComp);
                m_oCursorManager.setCursor(Cursor.DEFAULT_CURSOR);
                cmDlg.setVisible(true);
                m_oCursorManager.restoreCursor();

                if(cmDlg.isOK())
                {
    				try
                    {
                        addBlock(event,ocb);
                        ocb.updateText();
                        if ( curComp != null)
                        {
                           setCompPhases(curComp,event.getPhaseName());
                           setFlowChartPhases(curComp);
                           m_treeManager.refreshAllNodesForCurrentComponent("commentLabel");
                        }
                    }
                    catch ( OiscuTextException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                    catch ( OiscuNoSuchObjectException expn)
                    {
                        OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    }
                }
                m_oCursorManager.restoreCursor();
            }
        }

        // Reached for every command, including one that canAdd rejected, so the frame returns to
        // the front and the status line reads ready.
        m_oApplication.getFrame().toFront();
        m_oApplication.showStatus("S_READY");
    }

    /**
     * Carries out a copy or move onto the arrow chosen by the user. The dragged block is the event
     * source, and any non-block source is ignored.
     */
    private void copyMoveCommandIssued ( OisufArrowSelectionEvent event)
    {
        OiscsInstallComponent    curComp =  m_oCurComp;
        OiscfIBlock newBlock;

        Object src = event.getSource();
        String strLabelNode = null;
        if ( src instanceof OiscfIBlock )
        {
            m_oCursorManager.setCursor(Cursor.WAIT_CURSOR);

            try {
	    		OiscuFlow      flow;

                // A phase with no flow ends the method here.
                flow = m_oOisFlow.getFlow(event.getPhaseName());

                if (flow == null)
                {
                    return;
                }
                // newBlock starts as the source, so for a move it stays the source block; for a
                // copy it is replaced only when the source is one of the five known block types.
                newBlock = (OiscfIBlock)src;
                if (event.getArrowSelectionCommand().equals(OisuaMenuManager.EDIT_MOVE))
                {
                   // After the block is relocated, its stored phase is updated to the target phase
                   // ID; the type checks run one after another because each concrete type has its
                   // own setPhase.
                   moveBlock(event,(OiscfIBlock)src);
                   newBlock = (OiscfIBlock)src;
					if (src instanceof OiscfDialogWrapper)
						((OiscfDialogWrapper)newBlock).setPhase(event.getPhaseID());
					if (src instanceof OiscfActionWrapper)
                        ((OiscfActionWrapper)newBlock).setPhase(  event.getPhaseID());
					if (src instanceof OiscfCalculation)
						((OiscfCalculation)newBlock).setPhase(  event.getPhaseID());
					if (src instanceof OiscfConditionWrapper)
						((OiscfConditionWrapper)newBlock).setPhase(  event.getPhaseID());
					if (src instanceof OiscfCommentBlock)
						((OiscfCommentBlock)newBlock).setPhase(  event.getPhaseID());

                }
                else
                {
                    Vector vConstants = new Vector(5,5);

                    // Copying a dialog collects the source's constants, clones it, and takes a new
                    // default name from the component's flow manager based on the display name.
                    // updateBlockNameForCopy also receives a type tag with that name.
                    if (src instanceof OiscfDialogWrapper)
                    {
                        ((OiscfDialogWrapper)src).getConstantsUsed ( vConstants );
                        newBlock = (OiscfIBlock )((OiscfDialogWrapper)src).clone();
                        String name =null;
                        name = m_oCurComp.getFlowManager().getDefaultName(((OiscfIVisible)newBlock).getDisplayName());
                        ((OiscfDialogWrapper)newBlock).setBlockName(name);
						((OiscfDialogWrapper)newBlock).updateBlockNameForCopy("dialog",name);
						strLabelNode = "dlgLabel";
						((OiscfDialogWrapper)newBlock).setPhase(  event.getPhaseID());
                    }

                    if (src instanceof OiscfActionWrapper)
                    {
                        ((OiscfActionWrapper)src).getConstantsUsed ( vConstants );
                        newBlock = (OiscfIBlock )((OiscfActionWrapper)src).clone();
                        String name =null;
                        name = m_oCurComp.getFlowManager().getDefaultName(((OiscfIVisible)newBlock).getDisplayName());
                        ((OiscfActionWrapper)newBlock).setBlockName(name);
						((OiscfActionWrapper)newBlock).updateBlockNameForCopy("action",name);
						strLabelNode = "actionLabel";
                        ((OiscfActionWrapper)newBlock).setPhase(  event.getPhaseID());
                   }
                    // Calculations and conditions are copied like dialogs and actions, but without
                    // updateBlockNameForCopy.
                    if (src instanceof OiscfCalculation)
                    {
                        ((OiscfCalculation)src).getConstantsUsed ( vConstants );
                        newBlock = (OiscfIBlock )((OiscfCalculation)src).clone();
                        String name =null;
                        name = m_oCurComp.getFlowManager().getDefaultName(((OiscfIVisible)newBlock).getDisplayName());
                        ((OiscfCalculation)newBlock).setBlockName(name);
						strLabelNode = "codeBlockLabel";
						((OiscfCalculation)newBlock).setPhase(  event.getPhaseID());
                   }
                   if (src instanceof OiscfConditionWrapper)
                   {
                        ((OiscfConditionWrapper)src).getConstantsUsed ( vConstants );
                        newBlock = (OiscfIBlock )((OiscfConditionWrapper)src).clone();
                        String name =null;
                        name = m_oCurComp.getFlowManager().getDefaultName(((OiscfIVisible)newBlock).getDisplayName());
                        ((OiscfConditionWrapper)newBlock).setBlockName(name);
						strLabelNode = "condnLabel";
						((OiscfConditionWrapper)newBlock).setPhase(  event.getPhaseID());
                   }

                   // Comment copies collect no constants, so vConstants can be empty when the
                   // identifier manager is updated below.
                   if (src instanceof OiscfCommentBlock)
                   {
                        newBlock = (OiscfIBlock )((OiscfCommentBlock)src).clone();
                        String name =null;
                        name = m_oCurComp.getFlowManager().getDefaultName(((OiscfIVisible)newBlock).getDisplayName());
                        ((OiscfCommentBlock)newBlock).setBlockName(name);
						strLabelNode = "commentLabel";
						((OiscfCommentBlock)newBlock).setPhase(  event.getPhaseID());
                   }
                   // Since newBlock begins as the source, this check ends the copy only when a
                   // clone call returned null.
                   if(newBlock == null) return;
                   curComp.getIdentifierManager().updateConstantsList(vConstants);
                   if ( newBlock instanceof OiscsIObserver)
                   {
                        ((OiscsIObserver)newBlock).registerObserver(curComp, true);
                   }
 				   // The source block is registered again with the component the global component
 				   // manager holds, which setCurrentBlockForCopy recorded when the selection
 				   // began.
 				   if (src instanceof OiscsIObserver)
 				   {
 			    	 //Registering the source block with the component manager's component
                    OisuaComponentManager cmpManager = OisuaComponentManager.getComponentManager(null);
                    OiscsInstallComponent comp = (OiscsInstallComponent)cmpManager.getComponent();
 			    	((OiscsIObserver)src).registerObserver(comp, true);
			       }
					addBlock(event,newBlock);
                    m_treeManager.refreshAllNodesForCurrentComponent(strLabelNode);
                }
                // Runs after both a move and a copy: the target flow is written back to the
                // component, the chart is reloaded, and the placed block is selected and scrolled
                // into view.
                if (curComp != null)
                {
                         	setCompPhases(curComp,event.getPhaseName());
                            setFlowChartPhases(curComp);
                            setCurrentBlock(event.getPhaseName(),newBlock);
                }
            }
            catch ( OiscuTextException expn)
            {
                    // A text exception ends any move in progress so that the widget leaves
                    // selection mode; a missing-object error only shows the message.
                    OisuaAppContainer.showErrorMessage ( expn.getMessage());
                    if ( isMoveInProgress() )
                    {
                        setMoveInProgress(false);
                        disableSelectionMode();
                    }
            }
            catch ( OiscuNoSuchObjectException expn)
            {
                 OisuaAppContainer.showErrorMessage ( expn.getMessage());
            }
            m_oCursorManager.restoreCursor();
        }
    }

    /**
     * Scrolls the block into view if it lies outside the viewport, then selects it. Example:
     * viewport 400x300 at scroll (0,0) and a block at (900,100) give the point (700,-50), which
     * clamps to (700,0), so the block ends up near the horizontal middle.
     */
    public void setCurrentBlock(String phaseName, OiscfIBlock block)
        throws OiscuNoSuchObjectException, OiscuTextException
    {

        Point pt = m_oOisFlow.getPosition(phaseName, block);
        Dimension vpSize = m_oScroller.getViewportSize();
        Point pTop = m_oScroller.getScrollPosition();
        Rectangle pRect = new Rectangle(pTop.x, pTop.y, vpSize.width, vpSize.height);
        // A block already visible leaves the scroll position unchanged.
        if (!pRect.contains(pt.x, pt.y) )
        {
            pt.x -= vpSize.width/2;
            pt.y -= vpSize.height/2;
            if (pt.x < 0)
                pt.x = 0;
            if (pt.y < 0)
                pt.y = 0;
            m_oScroller.setScrollPosition(pt.x, pt.y);
        }

        m_oOisFlow.setCurrentBlock(phaseName, block);
    }

    /**
     * True only when phaseName exactly equals one of the names getValidPhases returns for the
     * command; an empty list always gives false.
     */
    public boolean canAdd ( BitSet cmd, String phaseName ){
        Vector   validPhases = getValidPhases(cmd);
        int      i;

        for (i = 0; i < validPhases.size(); ++i){
            if (((String)validPhases.elementAt(i)).equals(phaseName)){
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the widget's flow for the named phase into the matching setter of the component's
     * flow manager; a name matching no phase changes nothing.
     */
    private void setCompPhases(OiscsInstallComponent curComp, String phaseName)
    {
        if ( phaseName.equals(phaseNames[0]))
        {
            curComp.getFlowManager().setDialogs(m_oOisFlow.getFlow(phaseName));
        }
        else if ( phaseName.equals(phaseNames[1]))
        {
            curComp.getFlowManager().setInstallPhaseI(m_oOisFlow.getFlow(phaseName));
        }
        else if ( phaseName.equals(phaseNames[2]))
        {
            curComp.getFlowManager().setLinkPhase(m_oOisFlow.getFlow(phaseName));
        }
        else if ( phaseName.equals(phaseNames[3]))
        {
            curComp.getFlowManager().setInstallPhaseII(m_oOisFlow.getFlow(phaseName));
        }
    }
    /**
     * The link phase panel is visible only for components that report a Unix group. All four flows
     * are still loaded, so a hidden link flow keeps its data.
     */
    public void setFlowChartPhases(OiscsInstallComponent curComp)
    {
        if ( curComp.isUnixGroup())
        {
            m_oOisFlow.setVisible(phaseNames[2], true);
        }
        else
        {
            m_oOisFlow.setVisible(phaseNames[2], false);
        }

        OiscuFlow[] flows = new OiscuFlow[4];
        flows[0] = curComp.getFlowManager().getDialogs();
        flows[1] = curComp.getFlowManager().getInstallPhaseI();
        flows[2] = curComp.getFlowManager().getLinkPhase();
        flows[3] = curComp.getFlowManager().getInstallPhaseII();

        // The flows array order matches phaseNames, pairing each phase name with its flow.
        m_oOisFlow.setFlows(phaseNames, flows);

        // The widget and scroll pane are validated and repainted so that size changes from the new
        // flows are reflected in the scroll extent.
        m_oOisFlow.validate();
        m_oScroller.validate();
        m_oScroller.repaint();


    }

    /**
     * Maps a command's bit set to the phase names where it may act. Copy and move allow only the
     * current phase, and only when it is non-empty. Dialogs allow phase 0, actions and loops
     * phases 1 to 3, and conditions, code blocks and comments all four. An unknown command gives
     * an empty list.
     */
    public Vector getValidPhases ( BitSet commandID ){
        Vector   validPhases = new Vector();

        if (commandID.equals(OisuaMenuManager.EDIT_COPY)||
                commandID.equals(OisuaMenuManager.EDIT_MOVE)){

            String validPhase   = m_oOisFlow.getCurrentPhaseName();
             if ( validPhase != null && validPhase.length()>0)
            {
                validPhases.addElement( validPhase );
            }
        }

        if (commandID.equals(OisuaMenuManager.ADD_DIALOG)){
            validPhases.addElement(phaseNames[0]);

        }

        if (commandID.equals(OisuaMenuManager.ADD_ACTION)||
		    commandID.equals(OisuaMenuManager.ADD_LOOP))
		{
             validPhases.addElement( phaseNames[1] );
             validPhases.addElement( phaseNames[2] );
             validPhases.addElement( phaseNames[3] );
       
        }        

        if (commandID.equals(OisuaMenuManager.ADD_CONDITION )||
		 commandID.equals(OisuaMenuManager.ADD_CODEBLOCK)||
		 commandID.equals(OisuaMenuManager.ADD_COMMENT))
		 {
              validPhases.addElement( phaseNames[0] );

              validPhases.addElement( phaseNames[1] );
    
             validPhases.addElement( phaseNames[2] );
    
             validPhases.addElement( phaseNames[3] );

        }

        return ( validPhases );
    }


    public void unsetTheCurrentFlowBlock( ){
            m_oOisFlow.unsetTheCurrBlock();
    }

    /**
     * Returns false when there is no component or the selected item is not a block. Once a block
     * is found it returns true, even when removal ends in a text exception that is shown in an
     * alert.
     */
    public boolean deleteCurrBlockFromFlow(){
        OiscsInstallComponent  oComp = m_oCurComp;

        String labelNode = null;

        if(oComp == null)
        	return false;
        //get the current block and its phase
        Object obj = m_oOisFlow.getCurrentBlock();
        if(obj != null && ( obj instanceof OiscfIBlock )){
            OiscfIBlock block = (OiscfIBlock)obj;
            String currPhase = m_oOisFlow.getCurrentPhaseName();

            if(block != null && m_oCurComp != null && m_oCurComp.getName() != null ){ OiscuDebug.print("Deleting FlowItem "+block.getBlockName()+
                                                                     " from "+currPhase+" of component "+
                                                                     m_oCurComp.getName());
            }

            OiscuFlow flow=null;
            int nPhaseID=-1;
            // The current phase name chooses which of the component's flows the block is removed
            // from; the branches are exclusive because phase names differ.
            if(currPhase.equals(phaseNames[0]))
            {
                flow = oComp.getFlowManager().getDialogs();
                nPhaseID = 0;
            }
            if(currPhase.equals(phaseNames[1]))
            {
                flow = oComp.getFlowManager().getInstallPhaseI();
                nPhaseID = 1;
            }
            if(currPhase.equals(phaseNames[2]))
            {
                flow = oComp.getFlowManager().getLinkPhase();
                nPhaseID = 2;
            }
            if(currPhase.equals(phaseNames[3]))
            {
                flow = oComp.getFlowManager().getInstallPhaseII();
                nPhaseID = 3;
            }
            //remove it from the flow
            try{
				// A dialog is cleaned up and unregistered as an observer before it leaves the
				// flow. Dialog-data-source listeners are then told it was deleted.
				if (block instanceof OiscfDialogWrapper)
                {
					((OiscfDialogWrapper)block).cleanup();
					((OiscfDialogWrapper)block).registerObserver(oComp,false);
                    flow.removeBlock(block);
	                if ( oComp != null)
	                {
		                OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
        	            if ( oCompChngMgr != null )
                        {
	    		    		try
	    		    		{
		    	    			// The change manager records the deletion; a text exception from
		    	    			// it is only logged, so the deletion goes ahead.
		    	    			oCompChngMgr.registerChange(7, 4);
			    	    	    	}
    			    			catch ( OiscuTextException excpn)
	    			    		{
		    		    			OiscuDebug.log(excpn);
			    		    	}
                            }
	               }
					unsetTheCurrentFlowBlock();
					labelNode="dlgLabel";
					callRemoveDialogListener(oComp, block);

                }
				else if(block instanceof OiscfActionWrapper)
                {
					((OiscfActionWrapper)block).cleanup();
					((OiscfActionWrapper)block).registerObserver(oComp,false);
					flow.removeBlock(block);

					if ( oComp != null)
					{
				 	    OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
                        if ( oCompChngMgr != null )
                        {
		    	    		try
    	    			    {
	    	    	    		oCompChngMgr.registerChange(7, 4);
                            }
		    	    		catch ( OiscuTextException excpn)
			    		    {
			    	   			OiscuDebug.log(excpn);
				    		}
	                   }
					}
					unsetTheCurrentFlowBlock();
					labelNode = "actionLabel";
				}

                else if ( block instanceof OiscfConditionWrapper)
                {
                    // Deleting a condition unregisters the condition and every observer block
                    // nested in it. The nested blocks are read before removeBlock, while the
                    // condition is still in the flow.
                    OiscfConditionWrapper    ocw;

                    ocw = (OiscfConditionWrapper)block;

                    ocw.registerObserver(oComp, false);

					Vector      vIncludedBlocks = flow.getBlocksInCondition(ocw);
					int         iIncludedBlocks = vIncludedBlocks.size();
					int         i;
		
					for (i = 0; i < iIncludedBlocks; ++i) {
						if (vIncludedBlocks.elementAt(i) instanceof OiscsIObserver) {
							OiscsIObserver obs = (OiscsIObserver)vIncludedBlocks.elementAt(i);

							obs.registerObserver(oComp, false);
						}
					}

					flow.removeBlock(block);
	
					if ( oComp != null)
		            {
            			OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
	                    if ( oCompChngMgr != null )
            	        {
    				   		try
	        				{
		        				oCompChngMgr.registerChange(7, 4);
                            }
					    	catch ( OiscuTextException excpn)
						    {
    					   		OiscuDebug.log(excpn);
	                    	}
                	    }
		            }
					unsetTheCurrentFlowBlock();
					OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();

					// After a condition is removed, the tree node for its phase is refreshed in
					// addition to the condition label node.
					oTreeMgr.refreshNodeForCurrentComponent("instPhase", currPhase);
					labelNode = "condnLabel";

                }else if ( block instanceof OiscfCommentBlock)
                {
                    OiscfCommentBlock    ocb;

                    ocb = (OiscfCommentBlock)block;

                    flow.removeBlock(block);

		            if ( oComp != null)
    		        {
                        OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
            		    if ( oCompChngMgr != null )
                        {
       						try
			    		    {
				    	    	oCompChngMgr.registerChange(7, 4);
                            }
			    		    catch ( OiscuTextException excpn)
			    		    {
			    			    OiscuDebug.log(excpn);
                	        }
		                }
        			}
					unsetTheCurrentFlowBlock();
					labelNode = "commentLabel";
                }
                else if ( block instanceof OiscfCalculation)
                {
                    OiscfCalculation    calc;

                    calc= (OiscfCalculation)block;

                    calc.registerObserver(oComp, false);

                    flow.removeBlock(block);

            		if ( oComp != null)
		            {
        		        OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
                		if ( oCompChngMgr != null )
		                {
    				   		try
			    		    {
				    		    oCompChngMgr.registerChange(7, 4);
                            }
					    	catch ( OiscuTextException excpn)
							{
					       		OiscuDebug.log(excpn);
        	            	}
            		    }
        			}
					unsetTheCurrentFlowBlock();
					labelNode = "codeBlockLabel";
                }
				// The chart is reloaded from the component's flows, which now lack the block, and
				// then the tree branch for the block type is refreshed.
				setFlowChartPhases(oComp);//displaying items in the flow
				m_treeManager.refreshAllNodesForCurrentComponent(labelNode);

			}
			catch(OiscuTextException e)
			{
				// Errors during removal are shown through a modal alert titled with the S_ERROR
				// resource string.
				OisuaAlerter oAlert = new OisuaAlerter(m_oApplication.getFrame());
				oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
				oAlert.dispose();
			}
		// Every completed or failed delete of a block resets the global selection mode and the
		// move flag.
		disableGlobalSelectionStatus();
        return true;
        }
        return false;
    }

    public void setFlowBlockMoveable(boolean bMoveable)
    {
    	m_oOisFlow.setFlowBlockMoveable(bMoveable);
    }

    /**
     * Opens the properties of the selected block by posting the same double-click event the widget
     * sends when a block is double-clicked.
     */
    public void showFlowItemProperties()
    {
        m_oOisFlow.postBlockDoubleClicked(m_oOisFlow.getCurrentBlock());
    }

    /**
     * Both selection callbacks have no effect and return 0.
     */
    public int selectionChanged(Object o)
    {
        return 0;
    }

    public int selectionChanging(Object o)
    {
        return 0;
    }

    /**
     * The Delete key from the navigator goes to the same removal as the Delete menu item, but
     * without first ending a move in progress.
     */
    public void deletePressed(Object o)
    {
        deleteCurrBlockFromFlow();
    }

    public void disableSelectionMode()
    {
        m_oOisFlow.disableSelectionMode();
    }
    /**
     * Shows a popup menu for a right click. A String o is a phase name and gets the add menu for
     * that phase; a chart block as the event source gets the block menu. Components that report
     * being imported get no menu.
     */
    public void rightClick(Object o, MouseEvent e)
    {
        if ( m_oCurComp!= null &&m_oCurComp.isImported()) return;

        String sPhase = null;
        int height = 0;
        int width = 0;
        int x = e.getX();
        int y=  e.getY();
        //for relocaing the popup menu
            Dimension interviewPhaseHt = null;
            Dimension inst1PhaseHt = null;
            Dimension linkPhaseHt = null;
            Dimension inst2PhaseHt = null;

            String currentPhaseName = m_oOisFlow.getCurrentPhaseName();

            Dimension flowDim = m_oAppContainer.getSize();

            flowDim = m_oScroller.getViewportSize();

            Point topHt = m_oScroller.getScrollPosition();

	    if ( o instanceof String)
	    {
		    sPhase = ((String)o);

    	    // The phase menu and its items are created anew on each click; their listener is the
    	    // app container, which receives the add commands.
    	    phasePopupMenu = new LWPopupMenu();
    	    String addDialog = OisruUIResourceLoader.getString("S_MENU_ADD_DIALOG");
	        String addAction = OisruUIResourceLoader.getString("S_MENU_ADD_ACTION");
            String addCode = OisruUIResourceLoader.getString("S_MENU_ADD_CALCULATION");
            String addCondition = OisruUIResourceLoader.getString("S_MENU_ADD_DECISION");
            String addComment = OisruUIResourceLoader.getString("S_MENU_ADD_COMMENT");
            // Unlike the other labels, the loop item text is a literal rather than a resource
            // string.
            String addLoop = "Add While Loop";

	        addDialogItem = new MenuCommandItem ( "ADD_DIALOG", addDialog
	        ) ;
	        addActionItem = new MenuCommandItem ( "ADD_ACTION", addAction
	        ) ;

            addCodeBlockItem = new MenuCommandItem ( "ADD_CODEBLOCK", addCode
            ) ;

            addConditionItem = new MenuCommandItem ( "ADD_CONDITION", addCondition
            ) ;

            addCommentItem  = new MenuCommandItem ( "ADD_COMMENT", addComment
            ) ;

            addLoopItem  = new MenuCommandItem ( "ADD_LOOP", addLoop
            ) ;
            try{
                // Panel sizes of the phases are read so that popups in later phases can be offset.
                // The link panel may be absent, so its size can stay null.
                OisufFlowChildPanel panel = m_oOisFlow.getFlowPhase(OisruUIResourceLoader.getString("S_INTERVIEW_STAGE"));
                interviewPhaseHt = panel.getSize();
                panel = m_oOisFlow.getFlowPhase(OisruUIResourceLoader.getString("S_INSTALLATION1"));
                inst1PhaseHt = panel.getSize();
                panel = m_oOisFlow.getFlowPhase(OisruUIResourceLoader.getString("S_INSTALLATION2"));
                inst2PhaseHt = panel.getSize();
                panel = m_oOisFlow.getFlowPhase(OisruUIResourceLoader.getString("S_LINK_PHASE"));
                if (panel != null )
                {
                    linkPhaseHt = panel.getSize();
                }
            }
            catch(OiscuTextException excpn)
            {
                OiscuDebug.log(excpn.getMessage());
            }
            catch ( OiscuNoSuchObjectException nsoe)
            {
                OiscuDebug.log ( nsoe.getMessage());
            }


		    // The interview phase menu offers dialog, code block, condition and comment, but
		    // neither action nor loop, which fits their valid phases.
		    if ( sPhase.equals(OisruUIResourceLoader.getString("S_INTERVIEW_STAGE")))
		    {
            	phasePopupMenu.add(addDialogItem);
                addDialogItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCodeBlockItem);
                addCodeBlockItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addConditionItem);
                addConditionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCommentItem);
                addCommentItem.addActionListener(m_oAppContainer);

	            phasePopupMenu.popup(e.getComponent(), e.getX(), e.getY());
		    }
		    if ( sPhase.equals(OisruUIResourceLoader.getString("S_INSTALLATION1")))
		    {
                //determining the size of phases, in order to place popup menu accordingly
                int sumOfEarlierPhases = interviewPhaseHt.height;
                int yLocationfromPanel;
                // The popup y is the click y minus the heights of the phases above. Example: an
                // interview panel 120 high and a click at y=200 give 80, while a click at y=50
                // gives a negative result, so the raw 50 is kept.
                if ((e.getY() - sumOfEarlierPhases)< 0)
                {
                    yLocationfromPanel = e.getY() ;
                }
                else
                {
                    yLocationfromPanel =  e.getY() - sumOfEarlierPhases;
                }

        		phasePopupMenu.add(addActionItem);
		        addActionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCodeBlockItem);
                addCodeBlockItem.addActionListener(m_oAppContainer);
        		phasePopupMenu.add(addConditionItem);
		        addConditionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCommentItem);
        		addCommentItem.addActionListener(m_oAppContainer);
        		phasePopupMenu.add(addLoopItem);
		        addLoopItem.addActionListener(m_oAppContainer);
        	    phasePopupMenu.popup(e.getComponent(), e.getX(), yLocationfromPanel);
		    }
		    if ( sPhase.equals(OisruUIResourceLoader.getString("S_LINK_PHASE")))
	        {
                int yLocationfromPanel;
                // The link phase lies below the interview phase and install phase I, so both
                // heights are subtracted.
                int sumOfEarlierPhases = inst1PhaseHt.height + interviewPhaseHt.height ;
                if ((e.getY() - sumOfEarlierPhases)< 0)
                {
                    yLocationfromPanel = e.getY() ;
                }
                else
                {
                    yLocationfromPanel =  e.getY() - sumOfEarlierPhases;
                }
        		phasePopupMenu.add(addActionItem);
        		addActionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCodeBlockItem);
                addCodeBlockItem.addActionListener(m_oAppContainer);
        		phasePopupMenu.add(addConditionItem);
        		addConditionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCommentItem);
        		addCommentItem.addActionListener(m_oAppContainer);
        		phasePopupMenu.add(addLoopItem);
		        addLoopItem.addActionListener(m_oAppContainer);

        		phasePopupMenu.popup(e.getComponent(), e.getX(), yLocationfromPanel);
	        }
		    if ( sPhase.equals(OisruUIResourceLoader.getString("S_INSTALLATION2")))
	        {
                int yLocationfromPanel;
                int sumOfEarlierPhases ;
                // The link phase height is included only when its panel exists, because it is
                // hidden for components without a Unix group.
                if (linkPhaseHt!= null )
                {
                    sumOfEarlierPhases = linkPhaseHt.height + inst1PhaseHt.height + interviewPhaseHt.height;
                }
                else
                {
                    sumOfEarlierPhases =  inst1PhaseHt.height + interviewPhaseHt.height;

                }

                if ((e.getY() - sumOfEarlierPhases)< 0)
                {
                    yLocationfromPanel = e.getY() ;
                }
                else
                {
                    yLocationfromPanel =  e.getY() - sumOfEarlierPhases;
                }

        		phasePopupMenu.add(addActionItem);
        		addActionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCodeBlockItem);
                addCodeBlockItem.addActionListener(m_oAppContainer);
		        phasePopupMenu.add(addConditionItem);
		        addConditionItem.addActionListener(m_oAppContainer);
                phasePopupMenu.add(addCommentItem);
		        addCommentItem.addActionListener(m_oAppContainer);
        		phasePopupMenu.add(addLoopItem);
		        addLoopItem.addActionListener(m_oAppContainer);

        		phasePopupMenu.popup(e.getComponent(), e.getX(), yLocationfromPanel);
	        }
	    }
            // This check is separate from the phase check above, so it depends only on whether the
            // event source is a chart block.
            if ((e.getSource()) instanceof OisufChartBlock)
            {

                OisuaComponentManager cmpManager = null;
                try
                {
                     cmpManager = OisuaComponentManager.getComponentManager(null);
                }
                catch(OiscuTextException exp)
                {
                }

                // The block menu is shown only in normal selection mode, so no second copy, move
                // or delete can start while a pick is pending.
                if(cmpManager.getSelectionStatus() != OisufFlowSelectionMode.NORMAL_SELECTION_MODE )
                {
				   return;
                }
	        blockPopupMenu = new LWPopupMenu();
         // Actions associated with Flowchartblock
                String strDelete = OisruUIResourceLoader.getString("S_MENU_DELETE");
                String strCopy = OisruUIResourceLoader.getString("S_MENU_COPY");
                String strMove = OisruUIResourceLoader.getString("S_MENU_MOVE");
                String strProperties = OisruUIResourceLoader.getString("S_FLOW_ITEM_PROPERTIES");

                CopyMenuItem = new MenuCommandItem ( "EDIT_COPY", strCopy
                ) ;
                MoveMenuItem = new MenuCommandItem ( "EDIT_MOVE", strMove
                ) ;
	        lwMenu = new LWMenuItem(strDelete);
	        lwMenuProp = new LWMenuItem(strProperties);
                blockPopupMenu.add(MoveMenuItem);
                blockPopupMenu.add(CopyMenuItem);
	        blockPopupMenu.add(lwMenu);
	        blockPopupMenu.add(lwMenuProp);

                // Move and Copy go to the app container as commands, while Delete and Properties
                // are handled by actionPerformed in this class.
                MoveMenuItem.addActionListener(m_oAppContainer);
                CopyMenuItem.addActionListener(m_oAppContainer);
	        lwMenu.addActionListener(this);
		    lwMenuProp.addActionListener(this);
		    OisufChartBlock block = (OisufChartBlock)e.getSource();
	        height = block.getHeight();
		    width = block.getWidth();
	        // The block menu is placed at the block's centre, half its width and height, rather
	        // than at the click point.
	        blockPopupMenu.popup(e.getComponent(),width/2,height/2);
            }
    }

    /**
     * Handles the two block-menu items owned by this class. Each first ends any move in progress,
     * so the widget leaves selection mode before acting.
     */
    public void actionPerformed(ActionEvent event)
    {
        CommandEvent commandEvent = new CommandEvent(event);

        OiscsInstallComponent    curComp =  m_oCurComp;

	if (event.getSource() == lwMenu) {
    		if ( isMoveInProgress() )
    		{
      		  setMoveInProgress(false);
   		     disableSelectionMode();
    		}
    	    deleteCurrBlockFromFlow();    //delete the selected block from the flow
	}

	if(event.getSource() == lwMenuProp) {
    		if ( isMoveInProgress() )
    		{
      		  setMoveInProgress(false);
   		      disableSelectionMode();
    		}
    	    showFlowItemProperties();
        }
    }


    public void removeRightClick()
    {
    }
    /**
     * Duplicates are not checked, so the same listener added twice is notified twice.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if ( m_oListeners== null)
        {
            m_oListeners = new Vector(1,1);
        }

        m_oListeners.addElement(l);

    }

    /**
     * Removes a property change listener from this flow manager.
     */
    public void removePropertyChangeListener(OisuaPropertyChangeListener l) {
        if (m_oListeners != null) {
            m_oListeners.removeElement(l);
        }
    }


    /**
     * Change code 0 calls itemAdded, 1 calls itemDeleted and 2 calls labelChanged; any other code
     * notifies no one, and entries that are not property change listeners are skipped.
     */
    private void callListener(OiscsInstallComponent oComp, Object o, int change)
    {
        if (m_oListeners == null)
            return;

        int n = m_oListeners.size();
        int i;

        switch (change)
        {
            case 0:
                for (i = 0; i < n; ++i)
                {
                    Object obj = m_oListeners.elementAt(i);

                    if (!(obj instanceof OisuaPropertyChangeListener)) {
                        continue;
                    }

                    OisuaPropertyChangeListener l =
                        (OisuaPropertyChangeListener)obj;

                    l.itemAdded(oComp, o);
                }
                break;

            case 1:
                for (i = 0; i < n; ++i)
                {
                    Object obj = m_oListeners.elementAt(i);

                    if (!(obj instanceof OisuaPropertyChangeListener)) {
                        continue;
                    }

                    OisuaPropertyChangeListener l =
                        (OisuaPropertyChangeListener)obj;

                    l.itemDeleted(oComp, o);
                }
                break;

            case 2:
                for (i = 0; i < n; ++i)
                {
                    Object obj = m_oListeners.elementAt(i);

                    if (!(obj instanceof OisuaPropertyChangeListener)) {
                        continue;
                    }

                    OisuaPropertyChangeListener l =
                        (OisuaPropertyChangeListener)obj;

                    l.labelChanged(oComp, o);
                }
                break;
        }
   }


    /**
     * Only listeners that are also OisuiDialogDataSource instances are told of the deleted dialog,
     * through the itemDeleted method of the property change listener interface.
     */
    private void callRemoveDialogListener(OiscsInstallComponent oComp, Object o)
    {
        if (m_oListeners == null)
            return;

        int n = m_oListeners.size();
        int i;

		for (i = 0; i < n; ++i)
        {
	        Object obj = m_oListeners.elementAt(i);

    	    if (!(obj instanceof OisuiDialogDataSource)) {
        	    continue;
	        }

    	    OisuaPropertyChangeListener l =
        	    (OisuaPropertyChangeListener)obj;

	        l.itemDeleted(oComp, o);
    	}
   }
   public void setMoveInProgress(boolean  bMoveStatus)
    {
        bMoveInProgress = bMoveStatus;
    }
    public boolean isMoveInProgress()
    {
         return bMoveInProgress;

     }
      /**
       * Stores the pending copy or move context in the global component manager: valid phases,
       * command, selection status, current phase, selected block and component.
       * copyMoveCommandIssued and rightClick later read the component and the selection status.
       */
      public void setCurrentBlockForCopy(Vector vArrowSelectionValidPhases, BitSet command, OisufFlowSelectionMode oSelectionStatus)
      {
          OisuaComponentManager cmpManager = null;
            try
            {
                cmpManager = OisuaComponentManager.getComponentManager(null);
            }
            catch(OiscuTextException excpn )
            {
            }
            cmpManager.setValidPhases(vArrowSelectionValidPhases);
            cmpManager.setCommandID(command);
	    cmpManager.setSelectionStatus(oSelectionStatus);
	    cmpManager.setPhaseName(m_oOisFlow.getCurrentPhaseName());
	    cmpManager.setSelectedBlock(m_oOisFlow.getSelectedBlock());
    	cmpManager.setComponent(m_oCurComp);
    }

    /**
     * Returns the shared selection status to normal, clears the move flag and turns off the
     * widget's selection mode, undoing what setCurrentBlockForCopy and a move started.
     */
    public void disableGlobalSelectionStatus()
    {
        //make the global flag selectionStatus to NORMAL_SELECTION_MODE
        OisuaComponentManager  compManager = null;

        try {
            compManager = OisuaComponentManager.getComponentManager(null);
        }
        catch(OiscuTextException e) {
        }
        compManager.setSelectionStatus(OisufFlowSelectionMode.NORMAL_SELECTION_MODE);
        setMoveInProgress(false);
		disableSelectionMode();

    }
}
