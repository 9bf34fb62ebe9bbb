package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/**
 * Modal dialog listing component ids. After it closes, getSelectedComponents() returns the chosen
 * ids, or null after a cancel.
 */
public class OisuaStageSelection extends BufferedDialog implements ActionListener {

	/** the window frame */
	private Frame m_oFrame;

	/** the ids of all components offered for selection */
	private String[] m_oCompIDs;

	/** the components that were selected, if any */
	private String[] m_oCompID;

  	private LWLabel dummy;
	private LWList compIDList;
	private OisurOKPanel m_okPanel;
	private boolean bCheckDialogNotExisting = false; 

	private OiscuUniqueVector m_oComponents;

	/** 
	 * Exit without selecting any component. 
	 */
	void onClickCancel(){
		//set to null so that no selection is returned
		m_oCompID = null;
		dispose();	
		// Only cancel sets this flag, so bCheckDialogStatus() returns true after a cancel and
		// false after OK.
		bCheckDialogNotExisting = true;
	}


	/** 
	 * Make sure the user actually chose a component, and if so store the selected components.
	 */
	void onClickOK(){
		int iSelectedIndex = compIDList.getSelectedIndex();
        if (iSelectedIndex == -1) //make sure they selected a component
        {
          // With nothing selected, the dialog stays open and the result stays null.
          m_oCompID = null;
          return;
        }
        // The list allows multiple selection, so all selected ids are returned, not only the one
        // at iSelectedIndex.
        m_oCompID = compIDList.getSelectedItems();
        dispose();
		return;
	}


	/** 
	 * Display help 
	 */
	void onClickHelp(){
		// The wait cursor covers the time showHelp() takes; the default cursor is set again
		// afterwards.
		setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setHelpBook( "Swpkg" );
		setHelpTopic( "OisuaStageSelection" );
		showHelp();
		setCursor( Cursor.getDefaultCursor() );
	}


	public OisuaStageSelection(Frame parent, String[] oCompIDs, OiscuUniqueVector Components){
		super(parent, true);
		m_oFrame = parent;
		m_oCompIDs = oCompIDs;
		m_oCompID = null;
		m_oComponents = Components;
		initControls();
	}


	/** 
	 * initailize the various controls
	 */
	private void initControls(){
		// Five visible rows, with multiple selection enabled.
		compIDList = new LWList(5, true);
		for (int i=0; i < m_oCompIDs.length;i++) {
			compIDList.addItem(m_oCompIDs[i]);
		}

		if ( compIDList.getItemCount() > 0) {
			// The first id is preselected so OK works without a click. An empty id array leaves
			// nothing selected, and OK then keeps the dialog open.
			compIDList.select(0);
		}
		m_okPanel = new OisurOKPanel(this);

		// dialog-level container
		setLayout(new BorderLayout(5,5));

		// dialog-level container
		EwtContainer p = new EwtContainer();
		p.setBorderPainter( new FixedBorderPainter(10,10,10,10));
		p.setLayout(new BorderLayout(5,5));
		add("Center", p);

		// create the container that holds our desired controls
		EwtContainer pMain = new EwtContainer();
		pMain.setLayout(new BorderLayout(5,5));
		pMain.setBorderPainter( UIManager.createGroupBoxPainter( 
		OisruUIResourceLoader.getString( "S_STAGE_SELECTION_TEXT" ) ) );
		pMain.add("Center", compIDList);

		p.add("Center", pMain);
		p.add("South",m_okPanel);

		pack();
		setResizable(true);
		setTitle(OisruUIResourceLoader.getString("S_STAGE_SELECTION_TITLE"));
		// Centered after pack() so the final size is used.
		WindowUtils.centerWindow(this,this.getParent());

	} // initControls(){...
	
	/**
	 * returns the selected components, or null if none were chosen.
	 */
    public java.lang.String[] getSelectedComponents() {
         return m_oCompID;
    }


	public void actionPerformed( ActionEvent e ){
		  	if ( e.getSource() == m_okPanel.getOKButton() ){
			  	onClickOK();
			  }
			else if ( e.getSource() == m_okPanel.getCancelButton() ){
			  	onClickCancel();
			  }
			else if ( e.getSource() == m_okPanel.getHelpButton() ){
			  	onClickHelp();
			  }

     } // ActionPerformed() { ...

     public boolean bCheckDialogStatus() {
          return bCheckDialogNotExisting;
     }

} // OisuaStageSelection extends BufferedDialog implements ActionListener {
