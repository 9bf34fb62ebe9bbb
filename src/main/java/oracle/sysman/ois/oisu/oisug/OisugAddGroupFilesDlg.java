/*
 * Modal dialog that shows the file selection panel for a given group above an OK/Cancel/Help
 * panel. OK commits the selection through setValues and closes, Cancel and the window close button
 * dispose without committing, and Help shows the dialog's help topic.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

public class OisugAddGroupFilesDlg extends BufferedDialog implements ActionListener{

		  private OiscsInstallComponent    m_component;
		  private OiscsFileGroup	   m_fileGrp;
		  private boolean 		   m_bLanguage = false;
		  private EwtContainer	 	   m_grpFilePanel;
		  private OisurOKPanel             m_oOKPanel;
		  private Frame 		   m_frame;
		  public OisugAddGroupFilesDlg(Frame frame,OiscsInstallComponent comp, OiscsFileGroup grp)
		  {
		  	super(frame,OisruUIResourceLoader.getString("S_ADD_GRP_FILE_DLG"),true);
			m_frame = frame;
			m_component = comp;		
			m_fileGrp = grp;		

			// The panel is held as an EwtContainer and cast back to OisugFileSelection when OK is
			// pressed.
			m_grpFilePanel = new OisugFileSelection(frame,comp, grp, false);
			init();
		  }


		  class DlgWindowHandler extends WindowAdapter 
		  {
			  public void windowClosing(WindowEvent e) 
			  {
			      ((BufferedDialog) e.getSource()).dispose();
		  }
	   }
		 private void init()
		 {
			m_oOKPanel = new OisurOKPanel(this);
			// Closing the window disposes the dialog without calling setValues.
			addWindowListener(new DlgWindowHandler());
			
			EwtContainer innerPanel = new EwtContainer();
		    	innerPanel.setLayout(new BorderLayout(10,10));
		    	innerPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 5));

		    	innerPanel.add("Center", m_grpFilePanel);
		    	innerPanel.add("South", m_oOKPanel);
		    	add(innerPanel);
		 	setSize(480,320);
			WindowUtils.centerWindow(this, getParent());
		 }

		 public void actionPerformed(ActionEvent evt)
		 {
			 // The source is compared with each button in turn, and only the matching branch acts.
			 if(evt.getSource() == m_oOKPanel.getOKButton())
			 {
				OisugFileSelection grpPage = (OisugFileSelection) m_grpFilePanel;
				grpPage.setValues();

				dispose();
			 }
			 if(evt.getSource() == m_oOKPanel.getCancelButton())
			 {
				dispose();
			 }

			 if(evt.getSource() == m_oOKPanel.getHelpButton())
			 {
  				OisuaCursorManager oCM =
  				OisuaCursorManager.getCursorManager();
  		  		// A wait cursor is shown while help opens and is restored afterwards.
  		  		oCM.setCursor(Cursor.WAIT_CURSOR);
  		      		setHelpBook("Swpkg");
  		      		setHelpTopic( "OisugAddGroupFilesDlg");
  	    			showHelp();
  				oCM.restoreCursor();

			 }

		 }
		
		 public static void main (String argv[])
		 {
			Frame f = new Frame();
			// Passes null for both the component and the group.
			OisugAddGroupFilesDlg n = new OisugAddGroupFilesDlg(f,null,null);
			n.setSize(480,320);
			n.show();
		 }
}
