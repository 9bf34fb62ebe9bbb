/*
 * Shows a series of phases stacked in one column, each a child panel holding a linked chain of
 * chart blocks that runs from a start block to a stop block and is built from an OiscuFlow. Public
 * add and move operations change both the data flow and the block chain, finding chart blocks by
 * walking a phase's chain from its start block. Mouse, key and chart-item events drive a selection
 * mode (normal, add, copy or move) that is pulled from the flow client and the shared component
 * manager. In a non-normal mode, clicking an arrow becomes an OisufArrowSelectionEvent for the
 * arrow listener. The current block, the mode, the valid phases and the cursor fields are shared
 * by all these handlers, and the flow client and flow manager must be set before the handlers that
 * call them run.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuFlowItem;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaNavigatorChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;

/**
 * The widget listens to its own phase panels for mouse events and to every chart block it creates
 * for selection and double-click events.
 */
public class OisufFlowChartWidget extends OisufFlowParentPanel
implements OisufFlowChartItemListener, MouseListener
{

	/**
	 * Both arrays are indexed by phase, so flow, and names when it is not null, need at least
	 * nPhases entries.
	 */
	public OisufFlowChartWidget(int nPhases, OiscuFlow[] flow, String[] names)
	{
		initConstructor(nPhases, flow, names);
	}

	/**
	 * Every phase starts with an empty OiscuFlow, and a null names array labels the phases "Phase
	 * 0", "Phase 1" and so on.
	 */
	public OisufFlowChartWidget(int nPhases, String[] names)
	{
		initConstructor(nPhases, null, names);
	}	

	/**
	 * m_chartPanels is sized before any panel is built because updateChart links each new phase to
	 * the stop block of the panel at the previous index, so phases must be created in index order.
	 */
	private void initConstructor(int nPhases, OiscuFlow[] flow, String[] names)
	{
		m_chartPanels = new OisufFlowChildPanel[nPhases];
		setLayout(new OisurSingleColumnLayout());
		for(int i = 0; i < nPhases; i++)
			addFlow(flow == null ? new OiscuFlow() : flow[i], names == null ? ("Phase " + i) : names[i], i);

		// Runs only after all panels exist, because reLayout walks the whole m_chartPanels array.
		reLayout();
		enableEvents(8L);
		setVisible(true);
	}

	/**
	 * Differing array lengths return false with nothing changed. Otherwise each pair is applied
	 * and the layout is redone once at the end. A name matching no phase is skipped without
	 * affecting the result.
	 */
	public boolean setFlows(String names[], OiscuFlow flows[])
	{
		if(names.length != flows.length)
			return false;
		for(int i = 0; i < names.length; i++)
			setFlow(names[i], flows[i]);

		reLayout();
		return true;
	}

	/**
	 * Replaces the block chain of the first phase whose name matches exactly and returns true. It
	 * returns false for a null flow or when no phase matches.
	 */
	public boolean setFlow(String name, OiscuFlow flow)
	{
		if(flow == null)
			return false;
		int count = getComponentCount();
		for(int i = 0; i < count; i++)
		{
			// This runs on every pass, before the name test, so the selection is cleared whenever
			// at least one phase panel is present, even if no name matches. It calls the flow
			// client, so m_flowClient must already be set.
			unsetTheCurrBlock();
			OisufFlowChildPanel phase = (OisufFlowChildPanel)getComponent(i);
			if(phase.getPhaseName().compareTo(name) == 0)
			{
				phase.getFlow();
				OisufChartBlock start = phase.getStart();
				OisufChartBlock stop = phase.getStop();
				// Component 0 is the logo that addFlow adds first. Keeping it across removeAll
				// drops only the old block components.
				Component logo = phase.getComponent(0);
				phase.removeAll();
				phase.add(logo);
				phase.setFlow(flow);
				debug1((new StringBuilder()).append("\nIn setFlow for ").append(name).toString());
				// Joining start straight to stop cuts out the old chain, so the new blocks are
				// inserted into an empty span.
				start.setNext(stop);
				stop.setPrev(start);
				start.adjustNextArrow();
				phase.setSize(0, 0);
				// Builds the new chain after start, then adds each block's components to the panel
				// in chain order.
				addBlocksToTheFlowChart(flow, start, stop, phase);
				addFlowToPanel(start, phase);
				return true;
			}
		}

		return false;
	}

	/**
	 * Looks only at components currently added to the widget, so a phase hidden by reorderPhases
	 * is not found and null is returned.
	 */
	public OiscuFlow getFlow(String phaseName)
	{
		for(int i = 0; i < getComponentCount(); i++)
		{
			OisufFlowChildPanel phase = (OisufFlowChildPanel)getComponent(i);
			if(phase.getPhaseName().compareTo(phaseName) == 0)
				return phase.getFlow();
		}

		return null;
	}

	/**
	 * Throws when the phase name is empty or unknown, or when no block in that phase equals block.
	 */
	public void setCurrentBlock(String phaseName, OiscfIBlock block)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		OisufChartBlock chartBlock = getChartBlock(phaseName, block);
		setCurrentBlock(chartBlock);
	}

	/**
	 * Clearing the selection also disables the client's edit menu.
	 */
	public void unsetTheCurrBlock()
	{
		setCurrentBlock((OisufChartBlock)null);
	}

	/**
	 * Returns the centre of the block in widget coordinates. The block's location is relative to
	 * its phase panel, so the panel's location is added. Example: a block at (10, 20) sized 40x30
	 * in a panel at (0, 100) gives (30, 135).
	 */
	public Point getPosition(String phaseName, OiscfIBlock block)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		OisufChartBlock chartBlock = getChartBlock(phaseName, block);
		Point loc = chartBlock.getLocation();
		loc.x = loc.x + chartBlock.getPreferredSize().width / 2;
		loc.y = loc.y + chartBlock.getPreferredSize().height / 2;
		if(null != chartBlock.getParent())
		{
			Point parentLoc = chartBlock.getParent().getLocation();
			loc.x = loc.x + parentLoc.x;
			loc.y = loc.y + parentLoc.y;
		}
		return loc;
	}

		/**
		 * Searches m_chartPanels, so hidden phases match too. An unknown name yields a Point at
		 * (0, 0) rather than an exception.
		 */
		public Point getPosition(String phaseId)
			throws OiscuNoSuchObjectException, OiscuTextException
		{
			for(int i = 0; i < m_chartPanels.length; i++)
				if(m_chartPanels[i].getPhaseName().equals(phaseId))
					return m_chartPanels[i].getLocation();

			return new Point();
		}


	/**
	 * The panel colour depends on the phase index. The logo must be the first child, because
	 * setFlow keeps component 0 when it rebuilds a phase.
	 */
	private void addFlow(OiscuFlow flow, String name, int n)
	{
		OisufFlowChildPanel newPanel = new OisufFlowChildPanel(getNexPanelColor(n), flow, name);
		m_chartPanels[n] = newPanel;
		newPanel.addMouseListener(this);
		// During construction this is still null, because addNavigatorChangeListener can only be
		// called afterwards. That method passes the listener on to every panel.
		newPanel.addNavigatorChangeListener(m_oListener);
		newPanel.setLayout(new OisufFlowLayout());
		newPanel.add(new OisufChartLogo(name));
		updateChart(flow, newPanel, n);
		add(newPanel);
	}

	/**
	 * Creates the phase's start and stop blocks and joins them into one chain running across all
	 * phases. Every phase after the first hangs its start off the previous phase's stop, and both
	 * of those labels are blanked. As a result only the first start keeps "Start" and only the
	 * last stop keeps "End" once all phases exist.
	 */
	private void updateChart(OiscuFlow flow, OisufFlowChildPanel chartPanel, int currPanel)
	{
		OisufStartBlock start = new OisufStartBlock();
		OisufStopBlock stop = new OisufStopBlock();
		start.addOisFlowChartItemListener(this);
		stop.addOisFlowChartItemListener(this);
		start.setBlockName("Start");
		stop.setBlockName("End");
		if(currPanel > 0)
		{
			// Requires the panel at currPanel - 1 to be built already.
			m_chartPanels[currPanel - 1].getStop().addNext(start);
			m_chartPanels[currPanel - 1].getStop().setBlockName("");
			start.setBlockName("");
		}
		// Start must be linked to stop before the blocks are added, because
		// addBlocksToTheFlowChart inserts each block after start.
		start.addNext(stop);
		addBlocksToTheFlowChart(flow, start, stop, chartPanel);
		chartPanel.setStart(start);
		chartPanel.setStop(stop);
		addFlowToPanel(start, chartPanel);
	}

	/**
	 * Lays out and repaints the given component, then this widget and its parent, so a size change
	 * in one panel reaches the enclosing layout.
	 */
	private void reLayout(Component oComp)
	{
		oComp.doLayout();
		oComp.repaint();
		doLayout();
		repaint();
		if(getParent() != null)
		{
			getParent().doLayout();
			getParent().repaint();
		}
	}

	/**
	 * Lays out every phase panel, hidden ones included, then this widget and its parent, so a
	 * change in phase height moves the panels below it.
	 */
	private void reLayout()
	{
		int nCount = m_chartPanels.length;
		Container chartPanel = null;
		for(int i = 0; i < nCount; i++)
		{
			chartPanel = m_chartPanels[i];
			chartPanel.doLayout();
		}

		doLayout();
		repaint();
		if(getParent() != null)
		{
			getParent().doLayout();
			getParent().repaint();
		}
	}

	/**
	 * Acts only on the first phase with this name, and only when its visibility actually changes.
	 * The column is then rebuilt.
	 */
	public void setVisible(String phaseId, boolean flag)
	{
		for(int i = 0; i < m_chartPanels.length; i++)
			if(m_chartPanels[i].getPhaseName().equals(phaseId) && m_chartPanels[i].isVisible() != flag)
			{
				m_chartPanels[i].setVisible(flag);
				reorderPhases();
				return;
			}

	}

	/**
	 * Rebuilds the column from the visible panels in index order. For a hidden phase that is
	 * neither first nor last, the previous phase's stop block is linked straight to the next
	 * phase's start block, so the chain skips it. Example with three phases and phase 1 hidden:
	 * stop of phase 0 is linked to start of phase 2. No relayout is done here.
	 */
	private void reorderPhases()
	{
		removeAll();
		for(int i = 0; i < m_chartPanels.length; i++)
		{
			if(m_chartPanels[i].isVisible())
			{
				add(((Component) (m_chartPanels[i])));
				continue;
			}
			if(i <= 0)
				continue;
			OisufChartBlock end = m_chartPanels[i].getStart();
			OisufChartBlock start = m_chartPanels[i - 1].getStop();
			if(i + 1 < m_chartPanels.length)
			{
				OisufChartBlock nextStart = m_chartPanels[i + 1].getStart();
				start.setNext(nextStart);
				nextStart.setPrev(start);
			}
		}

	}

	/**
	 * Searches only the added components, so hidden phases raise the no-such-object exception. The
	 * exception's message texts are a resource string followed by the phase name.
	 */
	public OisufFlowChildPanel getFlowPhase(String phaseName)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		if(phaseName == null || phaseName.length() == 0)
			throw new OiscuTextException("S_PHASENAME_EMPTY");
		int count = getComponentCount();
		for(int i = 0; i < count; i++)
		{
			OisufFlowChildPanel phase = (OisufFlowChildPanel)getComponent(i);
			if(phase.getPhaseName().equals(phaseName))
				return phase;
		}

		OiscuNoSuchObjectException e = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND", (new StringBuilder()).append(OisrbResourceLoader.getString("S_FLOWCHART")).append(phaseName).toString(), (new StringBuilder()).append(OisrbResourceLoader.getString("S_FLOWCHART")).append(phaseName).toString());
		throw e;
	}

	/**
	 * Walks the phase's chain with equals() against each chart block's data object and stops at
	 * the first OisufStopBlock it reaches. If nothing matched by then, it throws.
	 */
	private OisufChartBlock getChartBlock(String phaseName, OiscfIBlock block)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		OisufFlowChildPanel phase = getFlowPhase(phaseName);
		OisufChartBlockIterator blockIter = new OisufChartBlockIterator((OisufStartBlock)phase.getStart());
		OisufChartBlock currentBlock;
		Object obj;
		do
		{
			currentBlock = blockIter.getNextBlock();
			obj = currentBlock.getDataBlock();
			if(obj != null && obj.equals(block))
				return currentBlock;
		} while(!(currentBlock instanceof OisufStopBlock));
		OiscuNoSuchObjectException e = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND", (new StringBuilder()).append(OisrbResourceLoader.getString("S_BLOCK")).append(block.getBlockName()).toString(), (new StringBuilder()).append(OisrbResourceLoader.getString("S_FLOWCHART")).append(phaseName).toString());
		throw e;
	}

	/**
	 * Inserts on the true or false branch of prev, which must then be a condition block.
	 */
	public void addBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev, boolean side)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		addBlock(phaseName, blockData, prev, false, side);
	}

	/**
	 * Inserts on the next path right after prev.
	 */
	public void addBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		addBlock(phaseName, blockData, prev, true, false);
	}

	/**
	 * With no prev the block goes directly after the phase's start block.
	 */
	public void addBlock(String phaseName, OiscfIBlock blockData)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		addBlock(phaseName, blockData, ((OiscfIBlock) (null)), true, false);
	}

	/**
	 * Updates the data flow first, then the chart chain, then adds the new block's components to
	 * the panel of the block it now follows. A null blockData returns without doing anything.
	 */
	private void addBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev, boolean toNext, boolean side)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		if(blockData == null)
		{
			debug1("FATAL ERROR : Block is null");
			return;
		}
		OisufFlowChildPanel phase = getFlowPhase(phaseName);
		OiscuFlow flow = phase.getFlow();
		OisufChartBlock currentBlock;
		if(prev != null)
			currentBlock = getChartBlock(phaseName, prev);
		else
			currentBlock = phase.getStart();
		OisufChartBlock chartBlock;
		// Block type 0 gets a condition block and every other type gets a regular block. The same
		// test is passed to insertBlock as its boolean flag.
		if(blockData.getBlockType() == 0)
		chartBlock = new OisufCondBlock(blockData.getBlockName(), blockData);
		else
			chartBlock = new OisufRegularBlock(blockData.getBlockName(), blockData);
		chartBlock.addOisFlowChartItemListener(this);
		chartBlock.addNavigatorChangeListener(m_oListener);
		if(currentBlock == null)
			debug1("FATAL ERROR : Can't add the current block is NULL");
		if(toNext)
		{
			flow.insertBlock(blockData, blockData.getBlockType() == 0, prev);
			currentBlock.addNext(chartBlock);
		} else
		{
			flow.insertBlock(blockData, blockData.getBlockType() == 0, prev, side);
			// The branch insert casts the anchor to OisufCondBlock. The anchor is the phase's
			// start block when prev is null, so the side overloads need a condition block as prev.
			if(side)
				((OisufCondBlock)currentBlock).addToTrueSide(chartBlock);
			else
				((OisufCondBlock)currentBlock).addToFalseSide(chartBlock);
		}
		phase.setFlow(flow);
		// If linking left the new block without a predecessor, the whole process exits with status
		// 1.
		if(chartBlock.getPrev() == null)
		{
			debug1("FATAL ERROR : the block doesn't have any prev");
			System.exit(1);
		}
		OisufFlowChildPanel pl = (OisufFlowChildPanel)chartBlock.getPrev().getParent();
		// Taking the panel from the predecessor places the new block in the same panel as the
		// block it follows. The predecessor is added to that panel again as well.
		addChartBlockToFlowchart(chartBlock, (OisufFlowChildPanel)chartBlock.getPrev().getParent());
	}

	/**
	 * Moves a block within one phase onto the true or false branch of prev, which must be a
	 * condition block.
	 */
	public void moveBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev, boolean side)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		moveBlock(phaseName, blockData, prev, false, side);
	}

	/**
	 * Moves a block within one phase to the next path after prev.
	 */
	public void moveBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		moveBlock(phaseName, blockData, prev, true, false);
	}

	/**
	 * Moves a block within one phase to directly after the start block.
	 */
	public void moveBlock(String phaseName, OiscfIBlock blockData)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		moveBlock(phaseName, blockData, ((OiscfIBlock) (null)), true, false);
	}

	/**
	 * Moves a block within a single phase. The flow is updated with flow.moveBlock, then the chart
	 * block is detached and relinked at the new anchor. Its components are not added again, since
	 * they already sit in this panel. The move-in-progress flag is cleared at the end, so
	 * setFlowManager must have been called.
	 */
	private void moveBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev, boolean toNext, boolean side)
	throws OiscuNoSuchObjectException, OiscuTextException
	{
		if(blockData == null)
		{
			debug1("FATAL ERROR : Block is null");
			return;
		}
		OisufFlowChildPanel phase = getFlowPhase(phaseName);
		OiscuFlow flow = phase.getFlow();
		OisufChartBlock currentBlock;
		if(prev != null)
			currentBlock = getChartBlock(phaseName, prev);
		else
			currentBlock = phase.getStart();
		// Looks the block up by reference, whereas the anchor is found with equals() through
		// getChartBlock.
		OisufChartBlock chartBlock = getFlowBlock((OisufStartBlock)phase.getStart(), blockData);
		if(currentBlock == null)
			debug1("FATAL ERROR : Can't add the current block is NULL");
		if(chartBlock == null)
			debug1("FATAL ERROR : Can't find block to MOVE");
		if(toNext)
		{
			flow.moveBlock(blockData, blockData.getBlockType() == 0, prev);
			// Detaching first keeps the block from being linked in two places at once.
			chartBlock.remove();
			currentBlock.addNext(chartBlock);
		} else
		{
			flow.moveBlock(blockData, blockData.getBlockType() == 0, prev, side);
			chartBlock.remove();
			if(side)
				((OisufCondBlock)currentBlock).addToTrueSide(chartBlock);
			else
				((OisufCondBlock)currentBlock).addToFalseSide(chartBlock);
		}
		phase.setFlow(flow);
		if(chartBlock.getPrev() == null)
		{
			debug1("FATAL ERROR : the block doesn't have any prev");
			System.exit(1);
		}
		m_oFlowManager.setMoveInProgress(false);
	}

	/**
	 * Returns the chart block whose data object is exactly blockData, or null once the first stop
	 * block is reached without a match.
	 */
	private OisufChartBlock getFlowBlock(OisufStartBlock startBlock, OiscfIBlock blockData)
	{
		OisufChartBlockIterator blockIter = new OisufChartBlockIterator(startBlock);
		OisufChartBlock curr;
		do
		{
			curr = blockIter.getNextBlock();
			if(curr.getDataBlock() == blockData)
				return curr;
		} while(!(curr instanceof OisufStopBlock));
		return null;
	}
	
	/**
	 * Walks the flow's iterator to its end without recording anything. It returns early when the
	 * flow has no first block.
	 */
	private void showFlow(OiscuFlow flow)
	{
		OiscuIterator iter = new OiscuIterator(flow);
		OiscfIBlock nextBlock = iter.getFirstBlock();
		if(nextBlock == null)
		{
			debug("First block is null");
			return;
		}
		Stack stack = new Stack();

		do
		{
			nextBlock = iter.getNextBlock();
		} while(nextBlock != null);
	}

	/**
	 * Adds the block and then its predecessor to the panel. It returns false and adds nothing when
	 * the panel is null.
	 */
	private boolean addChartBlockToFlowchart(OisufChartBlock convertBlock, OisufFlowChildPanel chartPanel)
	{
		if(chartPanel == null)
		{
			debug("Panel is null");
			return false;
		} else
		{
			convertBlock.addTo(chartPanel);
			if(convertBlock.getPrev() != null)
				convertBlock.getPrev().addTo(chartPanel);
			return true;
		}
	}

	/**
	 * While a move is in progress, double-clicks are ignored unless they come from an arrow. A
	 * block that is double-clicked becomes the current block and is reported if it carries a data
	 * object and a block listener is set.
	 */
	public void chartItemDoubleClicked(OisufFlowChartItemSelEvent event)
	{
		if(!(event.getSource() instanceof OisufArrowItem) && m_oFlowManager.isMoveInProgress())
			return;
		if(event.getSource() instanceof OisufChartBlock)
		{
			OisufChartBlock block = (OisufChartBlock)event.getSource();
			setCurrentBlock(block);
			debug((new StringBuilder()).append("Selected block is ").append(block.getBlockName()).toString());
			Object boundObject = null;
			boundObject = block.getDataBlock();
			if(boundObject != null && m_blockListener != null)
				postBlockDoubleClicked(boundObject);
		}
	}

	/**
	 * Notifies the listener, then copies the data block's name back onto its chart block, so a
	 * rename made by the listener shows in the chart. Failures in that refresh are swallowed, and
	 * non-OiscfIBlock objects are not refreshed. m_blockListener must be set before this is
	 * called.
	 */
	public void postBlockDoubleClicked(Object boundObject)
	{
		if(m_oFlowManager.isMoveInProgress())
			return;
		m_blockListener.blockedDoubleClicked(new OisufBlockClickedEvent(boundObject, OisufBlockClickedEvent.DOUBLE_CLICKED, getCurrentPhaseName()));
		try
		{
			if(!(boundObject instanceof OiscfIBlock))
				return;
			OiscfIBlock oIBlock = (OiscfIBlock)boundObject;
			OisufChartBlock chartBlock = getChartBlock(getCurrentPhaseName(), oIBlock);
			chartBlock.setBlockName(oIBlock.getBlockName());
		}
		catch(Exception e) {}
	}

	/**
	 * Index in m_chartPanels, hidden phases included, or -1 when the name is unknown.
	 */
	private int getPhaseID(String sPhaseName)
	{
		for(int i = 0; i < m_chartPanels.length; i++)
			if(m_chartPanels[i].getPhaseName().equals(sPhaseName))
				return i;

		return -1;
	}

	/**
	 * A block click selects that block. An arrow click, when a selection mode is active, the arrow
	 * listener exists and a command id has been set, becomes an arrow selection event. Placement
	 * rules are checked first, and any violation shows a message and ends the selection.
	 */
	public void chartItemSelected(OisufFlowChartItemSelEvent event)
	{
		if(!(event.getSource() instanceof OisufArrowItem) && m_oFlowManager.isMoveInProgress())
			return;
		if(event.getSource() instanceof OisufChartBlock)
		{
			OisufChartBlock block = (OisufChartBlock)event.getSource();
			setCurrentBlock(block);
		}
		if(event.getSource() instanceof OisufArrowItem)
		{
			OisufArrowItem arrow = (OisufArrowItem)event.getSource();
			if(isSelectionOn() && m_arrowListener != null && m_oCommandID != null)
			{
				Object eventSource = this;
				// In add mode the event source is the widget itself. In copy and move modes it is
				// the current block's data object, and the placement checks below test that
				// object.
				if(!m_oSelectionMode.equals(OisufFlowSelectionMode.ADD_SELECTION_MODE))
					eventSource = getCurrentBlock();


				// An arrow on a condition's end block is treated as the condition's own arrow, so
				// the insert point is the whole condition block.
				OisufChartBlock selBlock = arrow.getParent();
						if(selBlock instanceof OisufCondEndBlock)
							selBlock = ((OisufCondEndBlock)selBlock).getParentCondBlock();

				OisufFlowChildPanel phase = (OisufFlowChildPanel)selBlock.getParent();
				if(null == phase)
					return;
				OiscfIBlock oIblock = (OiscfIBlock)selBlock.getDataBlock();
				// Dialog wrappers may only go into the phase named "Interview Phase", ignoring
				// case.
				if(eventSource instanceof OiscfDialogWrapper && 
					!(phase.getPhaseName()).equalsIgnoreCase("Interview Phase"))
				{
					OisuaAppContainer.showErrorMessage(OisrbResourceLoader.getString("S_INVALID_DIALOG_MOVE"));
					disableSelectionModeOnError();
					return;
				}
				// Action wrappers may not go into that phase, and neither may loop conditions, as
				// checked next.
				if(eventSource instanceof OiscfActionWrapper && 
					(phase.getPhaseName()).equalsIgnoreCase("Interview Phase"))
				{
					OisuaAppContainer.showErrorMessage(OisrbResourceLoader.getString("S_INVALID_ACTION_MOVE"));
					disableSelectionModeOnError();
					return;
				}
				if(eventSource instanceof OiscfConditionWrapper && 
					(phase.getPhaseName()).equalsIgnoreCase("Interview Phase"))
				{
					OiscfConditionWrapper condWrapper = (OiscfConditionWrapper)eventSource;
					if(null != condWrapper && condWrapper.isLoopBlock())
					{
						OisuaAppContainer.showErrorMessage(OisrbResourceLoader.getString("S_INVALID_WHILELOOP_MOVE"));
						disableSelectionModeOnError();
						return;
					}
				}
				// Any block that is not a condition, and a condition's next arrow, give NEXT. The
				// true arrow gives TRUE. Any other arrow gives FALSE, which is refused when the
				// condition is a loop.
				int side = OisufArrowSelectionEvent.NEXT;
				if(selBlock instanceof OisufCondBlock)
				{
					OisufCondBlock condSelBlock = (OisufCondBlock)selBlock;
					if(arrow == condSelBlock.getNextArrow())
						side = OisufArrowSelectionEvent.NEXT;
					else
					if(arrow == condSelBlock.getTrueArrow())
						side = OisufArrowSelectionEvent.TRUE;
					else
					{
						// Assumes a condition block's data object is an OiscfConditionWrapper.
						OiscfConditionWrapper condBlock = (OiscfConditionWrapper)condSelBlock.getDataBlock();
						if(condBlock.isLoopBlock())
						{
							OisuaAppContainer.showErrorMessage(OisrbResourceLoader.getString("S_INVALID_BLOCK_MOVE_IN_WHILE"));
							disableSelectionModeOnError();
							return;
						}
						side = OisufArrowSelectionEvent.FALSE;					
					}
				}
				// Copy mode takes the source phase from the component manager, because a copy can
				// start in another component. Move mode takes the panel of the current block, and
				// add mode uses the target phase. The value stays null when no block is selected.
				String sourcePhase = null;
				if(null != m_oCurrentBlock)
				{
					if(m_oSelectionMode.equals(OisufFlowSelectionMode.COPY_SELECTION_MODE))
					{
						OisuaComponentManager cmpManager = null;
						try
						{
							cmpManager = OisuaComponentManager.getComponentManager(null);
						}
						catch (OiscuTextException oiscuTextException)
						{
						}
						sourcePhase = cmpManager.getPhaseName();
					}
					else
					if(m_oSelectionMode.equals(OisufFlowSelectionMode.MOVE_SELECTION_MODE))
						sourcePhase = ((OisufFlowChildPanel)m_oCurrentBlock.getParent()).getPhaseName();
					else
					if(m_oSelectionMode.equals(OisufFlowSelectionMode.ADD_SELECTION_MODE))
						sourcePhase = phase.getPhaseName();
				}
				// The event carries the target block, the target phase name and its index in
				// m_chartPanels, the chosen side and the source phase.
				OisufArrowSelectionEvent selEvent = new OisufArrowSelectionEvent(eventSource, oIblock, m_oCommandID, phase.getPhaseName(), side, getPhaseID(phase.getPhaseName()), sourcePhase);
				// The dotted look of the current block is turned off before the listener acts on
				// the selection.
				setFlowBlockMoveable(false);
				m_arrowListener.arrowSelectionPerformed(selEvent);

			}
		}
	}

	/**
	 * Every mode except normal counts as a selection.
	 */
	public boolean isSelectionOn()
	{
		return !m_oSelectionMode.equals(OisufFlowSelectionMode.NORMAL_SELECTION_MODE);
	}

	public OisufFlowSelectionMode getSelectionMode()
	{
		return null;
	}

	/**
	 * Only the local mode is reset. disableSelectionMode also clears the cursor, the highlighted
	 * link and the valid phases, and informs the client.
	 */
	public void setSelectionOff()
	{
		m_oSelectionMode = OisufFlowSelectionMode.NORMAL_SELECTION_MODE;
	}

	/**
	 * Cursor.HAND_CURSOR for valid phases. Otherwise the arrow-selection cursor is returned,
	 * which is null after resetCursor.
	 */
	Cursor getFlowCursor(String phaseName)
	{
		if(isSelectable(phaseName))
			return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		else
			return m_arrowSelCursor;
	}

	/**
	 * Shows a hand only over an arrow component whose phase is selectable. Otherwise it returns
	 * the arrow-selection cursor, which may be null.
	 */
	Cursor getFlowCursor(Component component)
	{
		if(isSelectable(component))
			return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		else
			return m_arrowSelCursor;
	}

	/**
	 * Matches the name against the valid phases ignoring case. It is false in normal mode or when
	 * no phase list is set.
	 */
	boolean isSelectable(String phaseName)
	{
		if(isSelectionOn() && m_vPhases != null)
		{
			String name;
			for(Enumeration enumeration = m_vPhases.elements(); enumeration.hasMoreElements();)
			{
				name = (String)enumeration.nextElement();
				if(name != null && name.equalsIgnoreCase(phaseName))
					return true;
			}

		}
		return false;
	}

	/**
	 * Assumes an arrow component's parent is a phase panel.
	 */
	boolean isSelectable(Component component)
	{
		if(isSelectionOn() && (component instanceof OisufArrowComponent))
			return isSelectable(((OisufFlowChildPanel)component.getParent()).getPhaseName());
		else
			return false;
	}

	/**
	 * A null block clears the selection and disables the edit menu. A different block deselects
	 * the old one, selects the new one and enables the menu. Passing the block that is already
	 * current does nothing. Every path that reaches the client needs m_flowClient to be set.
	 */
	private void setCurrentBlock(OisufChartBlock oBlock)
	{
		if(oBlock == null)
		{
			m_oCurrentBlock = null;
			m_flowClient.setEnableEditMenu(false);
			return;
		}
		if(m_oCurrentBlock != oBlock)
		{
			if(m_oCurrentBlock != null)
				m_oCurrentBlock.deSelect();
			m_oCurrentBlock = oBlock;
			m_oCurrentBlock.setSelected();
			m_flowClient.setEnableEditMenu(true);
		}
	}

	/**
	 * Returns the data object bound to the selection, whereas getSelectedBlock returns the chart
	 * block itself.
	 */
	public Object getCurrentBlock()
	{
		if(m_oCurrentBlock == null)
			return null;
		else
			return m_oCurrentBlock.getDataBlock();
	}

	/**
	 * Null when nothing is selected or when the selected block is not inside a panel.
	 */
	public String getCurrentPhaseName()
	{
		if(m_oCurrentBlock == null)
			return null;
		if(m_oCurrentBlock.getParent() == null)
			return null;
		else
			return ((OisufFlowChildPanel)m_oCurrentBlock.getParent()).getPhaseName();
	}

	/**
	 * Builds a condition block for the data, links it after prevBox and wires the listeners.
	 */
	private OisufChartBlock addAConditionBlock(OiscfIBlock dataBlock, OisufChartBlock prevBox, boolean side, boolean next)
	{
		OisufCondBlock block = new OisufCondBlock(dataBlock.getBlockName(), dataBlock);
		addChartItem(block, prevBox, next, side);
		return block;
	}

	/**
	 * Builds a regular block for the data, links it after prevBox and wires the listeners.
	 */
	private OisufChartBlock addALabelBlock(OiscfIBlock dataBlock, OisufChartBlock prevBox, boolean side, boolean next)
	{
		OisufRegularBlock block = new OisufRegularBlock(dataBlock.getBlockName(), dataBlock);
		addChartItem(block, prevBox, next, side);
		return block;
	}

	/**
	 * With next set the block is chained after prevBlock. Otherwise it goes on a branch, but only
	 * if prevBlock is a condition, and a non-condition prevBlock then links nothing. A null
	 * prevBlock returns before any listener is attached.
	 */
	private void addChartItem(OisufChartBlock curr, OisufChartBlock prevBlock, boolean next, boolean side)
	{
		if(prevBlock == null)
			return;
		if(next)
			prevBlock.addNext(curr);
		else
		if(prevBlock instanceof OisufCondBlock)
			if(side)
				((OisufCondBlock)prevBlock).addToTrueSide(curr);
			else
				((OisufCondBlock)prevBlock).addToFalseSide(curr);
		curr.addOisFlowChartItemListener(this);
		curr.addNavigatorChangeListener(m_oListener);
	}

	/**
	 * Index 0 gets RGB (206, 255, 255), 1 white, 2 RGB (156, 214, 156), and any other index light
	 * gray.
	 */
	private Color getNexPanelColor(int n)
	{
		switch(n)
		{
		case 0:
			return new Color(206, 255, 255);

		case 1:
			return Color.white;

		case 2:
			return new Color(156, 214, 156);
		}
		return Color.lightGray;
	}

	/**
	 * Turns the flow's linear order into the nested chart, using a stack of open condition blocks.
	 * Example flow: condition C, A, type 3, B, type 4, D. C follows start and is pushed. A goes on
	 * C's true side. Type 3 goes back to C for its false side, where B is placed. Type 4 pops C,
	 * and D is chained after C with addNext. A null or empty flow adds nothing.
	 */
	private void addBlocksToTheFlowChart(OiscuFlow flow, OisufChartBlock start, OisufChartBlock currentBlock, OisufFlowChildPanel chartPanel)
	{
		OisufChartBlock prevOisChartBlock = start;
		boolean side = false;
		boolean next = true;
		if(flow == null || flow != null && flow.size() == 0)
			return;
		debug1("In addBlocksToTheFlowChart");
		OiscuIterator iter = new OiscuIterator(flow);
		OiscfIBlock nextBlock = iter.getFirstBlock();
		if(nextBlock == null)
		{
			debug("First block is null");
		    return;
		}
		Stack stack = new Stack();
		do
		{
			debug1((new StringBuilder()).append("\nNEXT ").append(nextBlock.getBlockType()).append("\n").toString());
			debug1((new StringBuilder()).append("\nNEXT ").append(nextBlock).append("\n").toString());
			if(nextBlock.getBlockType() == 0)
			{
				debug1("CONDITION_BLOCK");
				// The first block after a condition goes on its true side.
				prevOisChartBlock = addAConditionBlock(nextBlock, prevOisChartBlock, side, next);
				stack.push(prevOisChartBlock);
				side = true;
				next = false;
			} else
			if(nextBlock.getBlockType() == 3)
			{
				debug1("ELSE_BLOCK");
				// Peek rather than pop, because the matching type 4 must still find the condition
				// on the stack.
				prevOisChartBlock = (OisufChartBlock)stack.peek();
				side = false;
				next = false;
			} else
			if(nextBlock.getBlockType() == 4)
			{
				side = false;
				next = true;
				// A type 4 with no open condition ends the whole build, and the remaining blocks
				// are not added.
				if(stack.empty())
					return;
				debug1("ENDOF_BLOCK");
				prevOisChartBlock = (OisufChartBlock)stack.pop();
				OisufCondEndBlock condEnd = (OisufCondEndBlock)((OisufCondBlock)prevOisChartBlock).getCondEndBlock();
			} else
			{
				debug1((new StringBuilder()).append("Data Block >> Side is ").append(side).toString());
				prevOisChartBlock = addALabelBlock(nextBlock, prevOisChartBlock, side, next);
				// Once a block is placed it becomes the anchor, so later blocks in the same branch
				// chain after it with addNext.
				next = true;
			}
			nextBlock = iter.getNextBlock();
		} while(nextBlock != null);
	}

	/**
	 * Adds every block from start up to and including the first stop block to the panel. start
	 * must be an OisufStartBlock.
	 */
	private void addFlowToPanel(OisufChartBlock start, OisufFlowChildPanel chartPanel)
	{
		OisufChartBlockIterator blockIter = new OisufChartBlockIterator((OisufStartBlock)start);
		OisufChartBlock curr;
		do
		{
			curr = blockIter.getNextBlock();
			curr.addTo(chartPanel);
		} while(!(curr instanceof OisufStopBlock));
	}

	private void debug(String mesg)
	{
	}

	private void debug1(String mesg)
	{
	}

	/**
	 * There is one listener slot, so a later call replaces the earlier listener.
	 */
	public void addBlockActionListener(OisufFlowChartListener listener)
	{
		m_blockListener = listener;
	}

	public void removeBlockActionListener(OisufFlowChartListener listener)
	{
		m_blockListener = null;
	}

	public void setFlowClient(OisufIFlowClient iFlowClient)
	{
		m_flowClient = iFlowClient;
	}

	public void addOisArrowSelListener(OisufArrowSelListener listener)
	{
		m_arrowListener = listener;
	}

	/**
	 * Clears the slot only when the given listener is the one set.
	 */
	public void removeOisArrowSelListener(OisufArrowSelListener listener)
	{
		if(m_arrowListener == listener)
			m_arrowListener = null;
	}

	/**
	 * Handles key presses that other processing has not consumed. Delete in normal mode hands the
	 * current block's data, possibly null, to the client. Escape in a selection mode cancels it:
	 * the local mode is ended, the move flag is cleared and the component manager's status is set
	 * back to normal.
	 */
	protected void processKeyEvent(KeyEvent keyevent)
	{
		super.processKeyEvent(keyevent);
		if(keyevent.isConsumed())
			return;
		if(keyevent.getID() == KeyEvent.KEY_PRESSED)
		{
			int code = keyevent.getKeyCode();
			if(!isSelectionOn() && code == KeyEvent.VK_DELETE && m_flowClient != null)
				m_flowClient.deletePressedOn(getCurrentBlock());
			if(isSelectionOn() && code == KeyEvent.VK_ESCAPE)
			{
				disableSelectionMode(keyevent.getSource());
				m_oFlowManager.setMoveInProgress(false);
				OisuaComponentManager cmpManager = null;
				try
				{
					cmpManager = OisuaComponentManager.getComponentManager(null);
				}
				catch (OiscuTextException oiscuTextException)
				{
				}
				cmpManager.setSelectionStatus(OisufFlowSelectionMode.NORMAL_SELECTION_MODE);
			}
		}
	}

	/**
	 * Draws the current block dotted while it is being placed. It does nothing when no block is
	 * selected.
	 */
	public void setFlowBlockMoveable(boolean moveableFlow)
	{
		if(null != m_oCurrentBlock)
		{
			if(moveableFlow)
				m_oCurrentBlock.setDottedDraw(true);
			else
				m_oCurrentBlock.setDottedDraw(false);
		}
	}

	public void disableSelectionMode()
	{
		disableSelectionMode(null);
	}

	/**
	 * Does nothing without a flow client or when already in normal mode. The source's cursor is
	 * reset, and the cursors of all direct children are reset too unless the source is a phase
	 * panel.
	 */
	private void disableSelectionMode(Object source)
	{
		if(m_flowClient == null)
			return;
		if (isSelectionOn())
		{
		    setFlowBlockMoveable(false);
		    if(source instanceof Component)
		    ((Component)source).setCursor(Cursor.getDefaultCursor());
		    if(!(source instanceof OisufFlowChildPanel))
			{
			int count = getComponentCount();
		    for(int i = 0; i < count; i++)
		    {
		        Component component = getComponent(i);
		        component.setCursor(Cursor.getDefaultCursor());
		    }
			}
			// Clearing the link sends an exit event to the highlighted arrow before the mode drops
			// to normal.
			setSelectedLink(null);
			setSelectionOff();
			m_vPhases = null;
			resetCursor();
			m_flowClient.disableSelectionStatus();
		}
	}

	/**
	 * The listener is added to each panel and also stored, so blocks created later by addBlock or
	 * addChartItem get it too.
	 */
	public void addNavigatorChangeListener(OisuaNavigatorChangeListener l)
	{
		for(int i = 0; i < m_chartPanels.length; i++)
			m_chartPanels[i].addNavigatorChangeListener(l);

		m_oListener = l;
	}

	/**
	 * Removes the listener from every panel and clears the stored one, whatever listener was
	 * passed.
	 */
	public void removeNavigatorChangeListener(OisuaNavigatorChangeListener l)
	{
		for(int i = 0; i < m_chartPanels.length; i++)
			m_chartPanels[i].removeNavigatorChangeListener(l);

		m_oListener = null;
	}

	/**
	 * Only the move-flag reset depends on there being no current block. The highlighted link, if
	 * any, always gets a click event. In add mode the selection then ends everywhere. Focus is
	 * requested so Delete and Escape reach processKeyEvent.
	 */
	public void mouseClicked(MouseEvent evt)
	{
		if(null == getCurrentBlock())
			m_oFlowManager.setMoveInProgress(false);
			if(getSelectedLink() != null)
			{
				getSelectedLink().arrowActionPerformed(new OisufArrowEvent(OisufArrowEvent.ARROW_CLICKED, getSelectedLink()));
			if(m_oSelectionMode.equals(OisufFlowSelectionMode.ADD_SELECTION_MODE))
			{
				disableSelectionMode(evt.getSource());
				OisuaComponentManager cmpManager = null;
				try
				{
					cmpManager = OisuaComponentManager.getComponentManager(null);
				}
				catch (OiscuTextException oiscuTextException)
				{
				}
				cmpManager.setSelectionStatus(OisufFlowSelectionMode.NORMAL_SELECTION_MODE);
			}
			}
		requestFocus();
	}

	/**
	 * Syncs the mode from the flow client. A copy started through the component manager, in this
	 * or another component, is adopted when the local mode is normal or copy, taking over its
	 * command id, valid phases and selected block. Copy and move modes show the hand cursor.
	 */
	public void mouseEntered(MouseEvent evt)
	{
			OisuaComponentManager cmpManager = null;
			try
			{
				cmpManager = OisuaComponentManager.getComponentManager(null);
			}
			catch (OiscuTextException oiscuTextException)
			{
			}
			if(m_flowClient != null)
			{
				// The client's mode is read again every time the mouse enters, so a mode changed
				// elsewhere takes effect here.
				m_oSelectionMode = m_flowClient.getSelectionStatus();
				if ((m_oSelectionMode.isNormal() || m_oSelectionMode.equals(OisufFlowSelectionMode.COPY_SELECTION_MODE)) && cmpManager.getSelectionStatus() ==OisufFlowSelectionMode.COPY_SELECTION_MODE)
				{
					m_oSelectionMode = OisufFlowSelectionMode.COPY_SELECTION_MODE;
					m_oCommandID = cmpManager.getCommandID();
					m_vPhases = cmpManager.getValidPhases();
					m_flowClient.setSelectionStatus(m_oSelectionMode);
					setCurrentBlock(cmpManager.getSelectedBlock());
				}
				else if (!m_oSelectionMode.isNormal())
				{
					// Other non-normal modes take their command id and valid phases from the
					// client.
					m_oCommandID = m_flowClient.getSelectionCommandID();
					m_vPhases = m_flowClient.getSelectionValidPhases();
				}
				if(!m_oSelectionMode.equals(OisufFlowSelectionMode.COPY_SELECTION_MODE) && !m_oSelectionMode.equals(OisufFlowSelectionMode.MOVE_SELECTION_MODE))
			    	resetCursor();
			    else
				setToHandCursor();
			}
			// In a selection mode the widget takes focus so Escape can cancel it.
			if(!m_oSelectionMode.isNormal())
			requestFocus();
	}

	public void mouseExited(MouseEvent mouseevent)
	{
	}

	public void mousePressed(MouseEvent mouseevent)
	{
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
	}

	/**
	 * Copies the command id, mode and valid phases from the client without touching the cursor.
	 */
	public void setCurrentSelectionStatus()
	{
		if(m_flowClient != null)
		{
			m_oCommandID = m_flowClient.getSelectionCommandID();
			m_oSelectionMode = m_flowClient.getSelectionStatus();
			m_vPhases = m_flowClient.getSelectionValidPhases();
		}
	}

        public OisufArrowItem getSelectedLink()
        {
                return m_closestLink;
        }

        /**
         * Highlights the arrow under the pointer. The previous arrow gets an exit event and the
         * new one an enter event. In move mode, arrows that would leave the block where it already
         * is are refused, and no arrow stays highlighted. Example with chain A, B, C while moving
         * B: the arrows of B and A's next arrow are refused, and C's arrows are accepted.
         */
        public void setSelectedLink(OisufArrowItem newClosestLink)
    {
        if (m_closestLink == newClosestLink)
            return;
        if (m_closestLink != null)
        {
                m_closestLink.arrowActionPerformed(new OisufArrowEvent(OisufArrowEvent.ARROW_EXITED, m_closestLink));
        }
        //Don't allow move of a block to the previous block
	if (null != newClosestLink && m_oSelectionMode.equals(OisufFlowSelectionMode.MOVE_SELECTION_MODE))
	{
		OisufChartBlock selBlock = newClosestLink.getParent();
		// An arrow with no parent block returns here and leaves m_closestLink as it was, even
		// though the old arrow was already sent its exit event.
		if(null == selBlock)
			return;
				if(selBlock instanceof OisufCondEndBlock)
					selBlock = ((OisufCondEndBlock)selBlock).getParentCondBlock();
			if (m_oCurrentBlock == selBlock)
		{
		m_closestLink = null;
		return;
		}
		// Refuses the next arrow of the block right before the moved block, because inserting
		// there gives the same order.
		if((null != selBlock.getNext() && m_oCurrentBlock == selBlock.getNext()) && selBlock.getNextArrow() == newClosestLink)
		{
			m_closestLink = null;
			return;
		}
	}
        m_closestLink = newClosestLink;
        if (m_closestLink != null)
        {
                m_closestLink.arrowActionPerformed(new OisufArrowEvent(OisufArrowEvent.ARROW_ENTERED, m_closestLink));
        }
    }

	/**
	 * Sets the move cursor. The cursor it replaces goes into m_oldCursor, which is static and
	 * therefore shared by every widget.
	 */
	private void setArrowSelectionCursor()
	{
		Cursor newCursor;
		newCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
		m_oldCursor = getCursor();
		m_arrowSelCursor = newCursor;
		setCursor(newCursor);
	}

	/**
	 * Sets the hand cursor and remembers the previous one the same way.
	 */
	private void setToHandCursor()
	{
		Cursor newCursor;
		newCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		m_oldCursor = getCursor();
		m_arrowSelCursor = newCursor;
		setCursor(newCursor);
	}

	/**
	 * Switches to the default cursor only when a previous cursor was recorded and the current one
	 * differs from it.
	 */
	private void resetCursor()
	{
		Cursor curCursor = getCursor();
		if ((m_oldCursor != null) && (curCursor != m_oldCursor))
		{
			setCursor(Cursor.getDefaultCursor());
		}
		m_arrowSelCursor = null;
	}

	public String toString()
	{
	 	String s = new String();
		s="";
	 	return s;
	}

	public boolean equals(Object oOtherObject )
	{
	 	if (this == oOtherObject)
			return true;
	 	if (!(oOtherObject instanceof OisufFlowChartWidget))
			return false;

	 	OisufFlowChartWidget oOtherOisFlowChartWidget = (OisufFlowChartWidget) oOtherObject;
			if (this.toString() == oOtherOisFlowChartWidget.toString())
			return true;
	 	else
			return false;
	}

	/**
	 * Setting the manager also clears its move flag. It must be set before any handler or move
	 * call that uses m_oFlowManager.
	 */
	public void setFlowManager(OisufFlowManager oFlowManager)
	{
		m_oFlowManager = oFlowManager;
		m_oFlowManager.setMoveInProgress(false);
	}

	public OisufFlowSelectionMode getCorrectSelectionMode()
	{
		return m_oSelectionMode;
	}

	public OisufChartBlock getSelectedBlock()
	{
		return m_oCurrentBlock;
	}

	/**
	 * Besides ending the local selection, this sets the shared component manager back to normal,
	 * so other components leave the mode too.
	 */
	public void disableSelectionModeOnError()
	{
		m_oFlowManager.setMoveInProgress(false);
		disableSelectionMode();
		OisuaComponentManager cmpManager = null;
		try
		{
			cmpManager = OisuaComponentManager.getComponentManager(null);
		}
		catch (OiscuTextException e)
		{
		}
		cmpManager.setSelectionStatus(OisufFlowSelectionMode.NORMAL_SELECTION_MODE);
	}


	/**
	 * Moves a block, possibly from another phase, to the next path after prev in the target phase.
	 */
	public void moveBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev, String sourcePhaseName)
		throws OiscuNoSuchObjectException, OiscuTextException
	{
		moveBlock(phaseName, blockData, prev, true, false, sourcePhaseName);
	}

	/**
	 * Moves a block from the source phase to the target phase, after prev on the next path. Within
	 * one phase the target flow moves it in place. Across phases a plain block is removed from the
	 * source flow and inserted into the target flow. A condition is moved with its whole group of
	 * blocks, once the source flow has approved the move. A failed approval ends the selection and
	 * throws before any flow or chart change.
	 */
	private void moveBlock(String targetPhaseName, OiscfIBlock blockData, OiscfIBlock prev, boolean toNext, boolean side, String sourcePhaseName)
		throws OiscuNoSuchObjectException, OiscuTextException
	{
		if(blockData == null)
		{
			debug1("FATAL ERROR : Block is null");
			return;
		}
		OisufFlowChildPanel phase = getFlowPhase(targetPhaseName);
		OiscuFlow targetFlow = phase.getFlow();
		OisufFlowChildPanel srcPhase = getFlowPhase(sourcePhaseName);
		OiscuFlow srcFlow = srcPhase.getFlow();
		OisufChartBlock currentBlock;
		if(prev != null)
			currentBlock = getChartBlock(targetPhaseName, prev);
		else
			currentBlock = phase.getStart();
		OisufChartBlock chartBlock = getFlowBlock((OisufStartBlock)srcPhase.getStart(), blockData);
		if(currentBlock == null)
			debug1("FATAL ERROR : Can't add the current block is NULL");
		if(chartBlock == null)
			debug1("FATAL ERROR : Can't find block to MOVE");
		if(toNext)
		{
			// Phase names are compared ignoring case here and below.
			if(targetPhaseName.equalsIgnoreCase(sourcePhaseName))
			targetFlow.moveBlock(blockData, blockData.getBlockType() == 0, prev);

			if(!targetPhaseName.equalsIgnoreCase(sourcePhaseName) && !(chartBlock instanceof OisufCondBlock))
			{
			 srcFlow.removeBlock(blockData);
			 targetFlow.insertBlock(blockData, false, prev);
			}
			if(!targetPhaseName.equalsIgnoreCase(sourcePhaseName) && (chartBlock instanceof OisufCondBlock))
			{
			  // The target "Interview Phase" uses its own approval check, and the moved blocks
			  // keep their stored phase index.
			  if(targetPhaseName.equalsIgnoreCase("Interview Phase") )
			   {
			        if(!srcFlow.canAddConditionBlocksToIVWPhase(blockData))
			    	{
			    			disableSelectionModeOnError();
			    			throw new OiscuTextException("S_INVALID_CONDITIONAL_BLOCK_MOVE");
			    	}

				        Vector conditionBlocks = srcFlow.deleteConditionBlocks(blockData, targetPhaseName);

				        targetFlow.addConditionBlocks(conditionBlocks, prev);
			    }
			else
			 {

			    	if(!srcFlow.canAddConditionBlocksToPhase(blockData))
			    	{
			    		disableSelectionModeOnError();
			    		throw new OiscuTextException("S_INVALID_DIALOG_IN_CONDITIONAL_BLOCK_MOVE");
			    	}
			    	
			    	Vector conditionBlocks = srcFlow.deleteConditionBlocks(blockData, targetPhaseName);
				
				        // For other targets each moved block is given the target phase index
				        // before it is added.
				        updatePhasesInFlowBlocks(conditionBlocks,targetPhaseName);

				        targetFlow.addConditionBlocks(conditionBlocks, prev);

			  	}
			}
			// The chart block is relinked after the anchor in the target chain.
			chartBlock.remove();
			currentBlock.addNext(chartBlock);
		}
		// Both flows are written back to their panels, because a cross-phase move changes both.
		phase.setFlow(targetFlow);
		srcPhase.setFlow(srcFlow);
		if(chartBlock.getPrev() == null)
			{
			debug1("FATAL ERROR : the block doesn't have any prev");
			System.exit(1);
			}
		m_oFlowManager.setMoveInProgress(false);
	}

/**
 * Sets the target phase index on the block of each flow item for the five wrapper kinds listed,
 * leaving other kinds unchanged. The index comes from getPhaseID, so hidden phases count, and an
 * unknown name gives -1.
 */
private void updatePhasesInFlowBlocks(Vector conditionBlocks, String targetPhaseName)
{
		int targetPhaseID = getPhaseID(targetPhaseName);
			for(int i=0; i < conditionBlocks.size();i++)
			{
					OiscuFlowItem flowItem = (OiscuFlowItem)conditionBlocks.elementAt(i);
					OiscfIBlock block = flowItem.getBlock();

					if(block instanceof OiscfDialogWrapper)
						((OiscfDialogWrapper)block).setPhase(targetPhaseID);
					if(block instanceof OiscfActionWrapper)
						((OiscfActionWrapper)block).setPhase(targetPhaseID);
					if(block instanceof OiscfCalculation)
						((OiscfCalculation)block).setPhase(targetPhaseID);
					if(block instanceof OiscfConditionWrapper)
						((OiscfConditionWrapper)block).setPhase(targetPhaseID);
					if(block instanceof OiscfCommentBlock)
						((OiscfCommentBlock)block).setPhase(targetPhaseID);
			}
}

	/**
	 * Moves a block, possibly from another phase, onto the true or false branch of prev in the
	 * target phase.
	 */
	public void moveBlock(String phaseName, OiscfIBlock blockData, OiscfIBlock prev,
		boolean side, String sourcePhase)
		throws OiscuNoSuchObjectException, OiscuTextException
	{
		moveBlock(phaseName, blockData, prev, false, side, sourcePhase, null);
	}

	/**
	 * The trailing Object parameter only separates this signature from the next-path variant and
	 * is never read. currentBlock must be a condition block, because the chart insert below always
	 * goes on a branch.
	 */
	private void moveBlock(String targetPhaseName, OiscfIBlock blockData, OiscfIBlock prev, boolean toNext, boolean side, String sourcePhaseName, Object dummy)
		throws OiscuNoSuchObjectException, OiscuTextException
	{
		if(blockData == null)
		{
			debug1("FATAL ERROR : Block is null");
			return;
		}
		OisufFlowChildPanel phase = getFlowPhase(targetPhaseName);
		OiscuFlow targetFlow = phase.getFlow();
		OisufFlowChildPanel srcPhase = getFlowPhase(sourcePhaseName);
		OiscuFlow srcFlow = srcPhase.getFlow();
		OisufChartBlock currentBlock;
		if(prev != null)
			currentBlock = getChartBlock(targetPhaseName, prev);
		else
			currentBlock = phase.getStart();
		// prev is replaced only after currentBlock was resolved from it. The chart therefore
		// anchors on the original prev, while the flow calls below get the block that
		// targetFlow.getBlock returns.
		if(side)
		 prev = targetFlow.getBlock(prev, 1);
		    else
		 prev = targetFlow.getBlock(prev, 2);

		OisufChartBlock chartBlock = getFlowBlock((OisufStartBlock)srcPhase.getStart(), blockData);
		if(currentBlock == null)
			debug1("FATAL ERROR : Can't add the current block is NULL");
		if(chartBlock == null)
			debug1("FATAL ERROR : Can't find block to MOVE");

		if(targetPhaseName.equalsIgnoreCase(sourcePhaseName))
			targetFlow.moveBlock(blockData, blockData.getBlockType() == 0, prev);

		if(!targetPhaseName.equalsIgnoreCase(sourcePhaseName) && !(chartBlock instanceof OisufCondBlock))
		{
			 srcFlow.removeBlock(blockData);
			 targetFlow.insertBlock(blockData, false, prev, side);
		}
		if(!targetPhaseName.equalsIgnoreCase(sourcePhaseName) && (chartBlock instanceof OisufCondBlock))
		{
			  if(targetPhaseName.equalsIgnoreCase("Interview Phase") )
			   {
			        if(!srcFlow.canAddConditionBlocksToIVWPhase(blockData))
			    			{
			    			disableSelectionModeOnError();
			    			throw new OiscuTextException("S_INVALID_CONDITIONAL_BLOCK_MOVE");
			    			}
				Vector conditionBlocks = srcFlow.deleteConditionBlocks(blockData, targetPhaseName);
				targetFlow.addConditionBlocks(conditionBlocks, prev, side);

			    }
			else
			 {

			        if(!srcFlow.canAddConditionBlocksToPhase(blockData))
			    			{
			    			disableSelectionModeOnError();
			    			throw new OiscuTextException("S_INVALID_DIALOG_IN_CONDITIONAL_BLOCK_MOVE");
			    			}

			    	Vector conditionBlocks = srcFlow.deleteConditionBlocks(blockData,targetPhaseName);
				        updatePhasesInFlowBlocks(conditionBlocks,targetPhaseName);
				        targetFlow.addConditionBlocks(conditionBlocks, prev, side);
			  	}
		}

		chartBlock.remove();

		if(side)
			((OisufCondBlock)currentBlock).addToTrueSide(chartBlock);
		else
			((OisufCondBlock)currentBlock).addToFalseSide(chartBlock);
		phase.setFlow(targetFlow);
		srcPhase.setFlow(srcFlow);
		if(chartBlock.getPrev() == null)
			{
			debug1("FATAL ERROR : the block doesn't have any prev");
			System.exit(1);
			}
		m_oFlowManager.setMoveInProgress(false);
	}


        /**
         * The instance initializer runs before the constructor body, so the mode is already normal
         * while the phases are built.
         */
        private OisufFlowSelectionMode m_oSelectionMode;
        {
                m_oSelectionMode = OisufFlowSelectionMode.NORMAL_SELECTION_MODE;
        }

	/**
	 * One panel per phase, in index order. Hidden phases stay in this array even after they are
	 * removed from the container.
	 */
	private OisufFlowChildPanel m_chartPanels[];
	/**
	 * The selected chart block, or null when nothing is selected.
	 */
	private OisufChartBlock m_oCurrentBlock;
	private boolean debug;
	private boolean debug1;
	private OisufIFlowClient m_flowClient;
	/**
	 * The arrow currently highlighted under the pointer, or null.
	 */
	OisufArrowItem m_closestLink;
	/**
	 * The navigator listener passed to panels and to blocks created later.
	 */
	OisuaNavigatorChangeListener m_oListener;
	private OisufFlowManager m_oFlowManager;
	/**
	 * Static, so the cursor saved by one widget can be seen and overwritten by any other.
	 */
	private static Cursor m_oldCursor;

	private OisufChartBlock m_oBlockToCopy;
	private OisufFlowChartListener m_blockListener;
	private OisufArrowSelListener m_arrowListener;
	/**
	 * The command id from the client or component manager that is passed on in arrow selection
	 * events.
	 */
	private BitSet m_oCommandID;
	/**
	 * Phase names where arrow selection is allowed. It is null outside a selection.
	 */
	private Vector m_vPhases;
	/**
	 * Cursor returned by getFlowCursor for places that cannot be selected. It is set by the two
	 * cursor setters and cleared by resetCursor.
	 */
	private Cursor m_arrowSelCursor;


	{

		m_oCurrentBlock = null;
		debug = false;
		debug1 = false;
		m_closestLink = null;
		m_oFlowManager = null;
		m_oBlockToCopy = null;
	}
}
