package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurPropertyValueGrid;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Modal dialog for editing source location variable values. The grid edits a clone of the caller's
 * list, and values are copied back into the caller's pairs only when OK is pressed.
 */
public class OisugFileSourceVarDlg extends BufferedDialog 
       implements ActionListener, WindowListener
{

	/**
	 * List of variable-value pairs
	 */
	private OiscuUniqueVector	m_oVarValueList;
	
	/**
	 * Original list to which the entered values are copied back when OK is pressed.
	 */
	 private OiscuUniqueVector m_oOriginalVarValueList;
	
	/**
	 * Panel for source variable entry
	 */
	private EwtContainer	 	m_grpFilePanel;
	
	/**
	 * Panel for OK/Cancel/Help buttons.
	 */
	private OisurOKPanel 		m_oOkPanel;
	
	/**
	 * Reference to parent frame of this modal window
	 */
	private Frame 				m_frame;
	
	/**
	 * Panel used to hold the individual widget setups.
	 */
	private OisurPropertyValueGrid m_oPropPanel;
	
	/**
	 * Set when the user must enter values for all variables before OK is accepted
	 */
	private boolean m_bForced = false; // not forced by default

	/**
	 * Set true if the user pressed ok button, false if the user
	 * pressed cancel
	 */
	private boolean m_bOk = false;
	
	/**
	 * Panel holding the assign button and the property grid
	 */
	private EwtContainer  			m_pnlPropertyAssgn;
	
	/**
	 * Row selection of the property grid
	 */
	private MultipleRowSelection    m_multiSelection;
	
	/**
	 * button for destination assignment
	 */
	private PushButton      		m_btnAssgn;

	
	/**
	 * Constructor for single use of srclocation variable editions
	 * @param frame
	 * @param varValueList
	 */
	public OisugFileSourceVarDlg(Frame frame,
	                             OiscuUniqueVector varValueList) {
		this(frame, varValueList, false);
	}
	
	/**
	 * Overloaded constructor - allows for the dialog to enforce the user entering all variable-values before OK is accepted
	 * @param frame
	 * @param varValueList
	 * @param bForced
	 */
	public OisugFileSourceVarDlg(Frame frame,
	                             OiscuUniqueVector varValueList,
	                             boolean bForced) {

		// The final true makes the dialog modal, so a caller can read isOk() once show() returns.
		super(frame,
			  OisruUIResourceLoader.getString("S_SOURCE_LOCATION_VARIABLES_TITLE"),
			  true);
		
		m_bForced = bForced;
		m_frame = frame;
		m_oOriginalVarValueList = varValueList;
		if (varValueList != null) {
			// The grid is built on this clone; the OK handler copies values from it back into the
			// original list, index by index.
			m_oVarValueList = (OiscuUniqueVector) varValueList.clone();
		}
		init();
		addWindowListener(this);
	}
	
	/**
	 * Initialiser
	 */
	private void init() 
	{
		setLayout(new BorderLayout());
		
		EwtContainer p = new EwtContainer();
		//destination button fields
		m_btnAssgn              = OisurUIWidgetFactory.getButton("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_SET_VALUE_BUTTON",OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST);
		m_btnAssgn.setLabel(OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_SET_VALUE_BUTTON"));
		m_pnlPropertyAssgn      = new EwtContainer();
		m_pnlPropertyAssgn.setLayout(new BorderLayout());
		EwtContainer  pnlAssgn  = new EwtContainer();
		pnlAssgn.setLayout(new FlowLayout());
		
		//set the layout to border layout and smaller hgap and
		//vgap.
		p.setLayout(new BorderLayout(5,5));
		
		//get a border painter for designer.
		p.setBorderPainter(new FixedBorderPainter(10,10,10,10));
		
		//ok-panel.
		m_oOkPanel = new OisurOKPanel(this);
		
		// Centre the window about our parent frame
		setSize(480, 350);
		WindowUtils.centerWindow(this, getParent());
			
		// fill the panel with all the view panels and models
		
		m_oPropPanel  = new OisurPropertyValueGrid(m_oVarValueList);
        MultiLineLabel descriptiveText = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_SRC_LOC_VAR_VAL_DESC_TEXT"));
        p.add(BorderLayout.NORTH,descriptiveText);
        m_oPropPanel.setBorderPainter(new FixedBorderPainter(5,5,5,5));
		
		//add components.
		m_pnlPropertyAssgn.add(m_oPropPanel,BorderLayout.NORTH);
		 
		//attach listener to button
		
		pnlAssgn.add(m_btnAssgn);
		m_pnlPropertyAssgn.add(pnlAssgn,BorderLayout.EAST);
		m_btnAssgn.addActionListener(this);
		
		
		//add border-panel's stuff.
		m_pnlPropertyAssgn.add(m_oOkPanel,BorderLayout.SOUTH);
		//add this panel to the dialog.
		p.add(m_pnlPropertyAssgn,BorderLayout.CENTER);
		//add panel to dialog
		add(p,BorderLayout.CENTER);
		
		// check that we have at least one value to set and if we do then
		// set the first as the current value to be edited.
		if (m_oPropPanel.getTwoDDataSource() != null && m_oPropPanel.getTwoDDataSource().getRowCount() > 0)
		{
			// m_multiSelection is assigned only here, when the grid has rows. With no rows the Set
			// Value button stays disabled, so the button handler never reaches a null selection.
			SpreadTable slvGrid = m_oPropPanel.getPropertyValueGrid();
			Grid grid = slvGrid.getGrid();
			m_multiSelection = (MultipleRowSelection) grid.getGridSelection();
			m_multiSelection.setRowSelected(0, true);
			m_btnAssgn.setEnabled(true);
		}
		else
		{
			m_btnAssgn.setEnabled(false);
		}		
	}
	
	/**
	 * Typical actionEvents.
	 */
	public void actionPerformed(ActionEvent evt) 
	{
    	if (evt.getSource() == m_btnAssgn)
        {
    		//to avoid multiple events...
            m_btnAssgn.setEnabled(false);
            
            //set busy cursor
            OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();            
            oCursorMgr.setBusyCursor();
            
            
            SpreadTable slvGrid = m_oPropPanel.getPropertyValueGrid();
            
            slvGrid.getGrid();
            //get the selected items from the list
            
            int[] nSelItems = m_multiSelection.getSelectedRows();

            if (nSelItems == null) 
            {
            	oCursorMgr.restoreCursor();
            	if (slvGrid.getGrid().getRowCount() != 0)
            	    m_btnAssgn.setEnabled(true);
                return;
            }
            
            // A cell still being edited is committed first, so its text is not left pending while
            // the selected rows get the browsed directory.
            slvGrid.getGrid().commitCellEdit();
                            
            // The browser opens at the last directory chosen, which line 238 stores as the new
            // default.
            String s = OisuaUIHelper.getDirLocation(m_frame,OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_DIRECTORY_BROWSE_DIALOG_HEADER"),OisuaDefaultInfo.getSLVLocation());
            
            // A null result means the browse was cancelled, so no rows change.
            if (s!=null) 
            {
                //call the assign-destination function

                m_oPropPanel.assignDestination(nSelItems,s);
                OisuaDefaultInfo.setSLVLocation(s); // save the new default
            }
            
            //restore cursor.
            oCursorMgr.restoreCursor();
            
            
            //enbale this button once again.
            m_btnAssgn.setEnabled(true);
        }
		
		if (evt.getSource() == m_oOkPanel.getOKButton()) 
		{
			// check that all given values are entered - if not then alert the user and do not exit
			
			int index;
			int size = (m_oOriginalVarValueList == null) ? 0 : m_oOriginalVarValueList.size();
			// Pairs are matched by index, so the clone must hold the pairs in the same order and
			// be at least as long. All values are checked before any value is copied back.
			for (index = 0; index < size; index++)
			{
				OiscsSrcLocVarValPair pairNew = (OiscsSrcLocVarValPair)m_oVarValueList.elementAt(index);
				// check the value in the new
				if (m_bForced && pairNew.getSrcLocationValue().trim().equals(""))
					break; // value was blank
			}
			// index stops short only through the break, which means forced mode found a blank
			// value. The dialog stays open after the alert.
			if (index < size)
			{
				OisuaAlerter oAlert = new OisuaAlerter(m_frame);
				oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SRC_LOC_VAR_VAL_EMPTY"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			}
			else
			{
				for (index = 0; index < size; index++)
				{
					OiscsSrcLocVarValPair pairOld = (OiscsSrcLocVarValPair)m_oOriginalVarValueList.elementAt(index);
					OiscsSrcLocVarValPair pairNew = (OiscsSrcLocVarValPair)m_oVarValueList.elementAt(index);
					// copy the value back to the original
					pairOld.setSrcLocationValue(pairNew.getSrcLocationValue());
				}
				dispose();
				m_bOk = true;
			}
		}
		if (evt.getSource() == m_oOkPanel.getCancelButton()) 
		{
			m_bOk = false;
			dispose();
		}
		
		if (evt.getSource() == m_oOkPanel.getHelpButton()) 
		{
			// Help leaves the dialog open and does not count as OK.
			m_bOk = false;
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setHelpBook("Swpkg");
			setHelpTopic("OisugFileSourceVarDlg");
			showHelp();
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Check if user pressed ok or cancel.
	 * @return true if user pressed ok, false otherwise
	 */
	public boolean isOk() 
	{
		return m_bOk;
	}

	/* Implementation for handling the windowListener interface */
	public void windowActivated(WindowEvent we){}
	public void windowClosed(WindowEvent we){}
	public void windowClosing(WindowEvent we) 
	{ 
	    // Closing the window is treated like Cancel.
	    this.dispose();
	    m_bOk = false;
	}       
	public void windowDeactivated(WindowEvent we){}
	public void windowDeiconified(WindowEvent we){}
	public void windowIconified(WindowEvent we){}
	public void windowOpened(WindowEvent we){}
	
}
