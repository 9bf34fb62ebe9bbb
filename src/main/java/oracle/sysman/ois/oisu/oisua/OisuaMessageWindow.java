/*
 * Shows progress and error messages in a list inside a separate frame with a Clear button.
 * getMessageWindow disposes any previous window and returns a new one, so callers should not keep
 * references to an older window. Each appended message scrolls the list to its end and raises the
 * window. Closing the frame only hides it, so its messages stay until the window is replaced or
 * cleared.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWList;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisuaMessageWindow extends BufferedFrame implements OiscgIMessageListener, ActionListener
{
	private LWList                 m_lbMessageList;
	
	/**
	 * The latest window handed out by getMessageWindow.
	 */
	private static OisuaMessageWindow s_oMessageWindow = null;
	
	private PushButton btnClear;
	
	EwtContainer mainPanel = new EwtContainer();
	EwtContainer subPanel = new EwtContainer();
	
	class MessageWindowHandler extends WindowAdapter
	{
		/**
		 * Hides the frame instead of disposing it, so the same window can be shown again with its
		 * messages.
		 */
		public void windowClosing(WindowEvent e)
		{
			((Frame) e.getSource()).setVisible(false);
		}
	}
	
	private OisuaMessageWindow(String title)
	{
		super(title);
		
		// Set Layout
		mainPanel.setLayout(new BorderLayout(1, 1));
		subPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		//	add the widgets
		m_lbMessageList = new LWList();
		mainPanel.add("Center", m_lbMessageList);
		
		btnClear = OisurUIWidgetFactory.getButton("CLEAR_COMPILATION_WINODW");
		subPanel.add(btnClear);
		// Now set the color correctly.
		Color c = btnClear.getBackground();
		// The sub panel takes the button's background so the strip under the list matches the
		// button.
		subPanel.setBackground(c);
		mainPanel.add("South", subPanel);
		
		// Set Size of the Window
		this.setSize(700,150);
		
		// Set Application Icon
		setIconImage(OisuaApplication.m_AppIcon);
		// add the panel to the current frame
		add(mainPanel);
		
		// add window listener to the current frame
		this.addWindowListener(new MessageWindowHandler());
		
		// Add Listeners
		addListeners();
	}
	
	private void addListeners()
	{
		btnClear.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource() == btnClear)
			clearMessageWindow();
	}
	
	/**
	 * Each call replaces the window: the old one is disposed and a new one is created with the
	 * localized title for sTitleID.
	 */
	public static OisuaMessageWindow getMessageWindow(String sTitleID)
	{
		if (s_oMessageWindow != null)
		{
			s_oMessageWindow.dispose();
		}
		s_oMessageWindow = new OisuaMessageWindow(OisruUIResourceLoader.getString(sTitleID));
		return (s_oMessageWindow);
	}
	
	public void clearMessageWindow()
	{
		m_lbMessageList.removeAll();
	}
	
	public void appendToMessage(String sMsg)
	{
		// Null messages are ignored.
		if(sMsg == null)
		{
			return;
		}
		m_lbMessageList.addItem(sMsg);
		int iNumItems = m_lbMessageList.getItemCount();
		// Scrolls to the newest entry, whose index is the item count minus one.
		m_lbMessageList.makeVisible(iNumItems - 1);
		setResultsInfoToFront();
	}
	
	public void displayProgressMessage(String str)
	{
		if (str != null)
		{
			appendToMessage(str);
			// appendToMessage has already raised the window; show is called only if the frame is
			// not yet showing.
			if (!isShowing())
			{
				show();
			}
		}
	}
	
	public void displayProgressMessage(OiscuErrorInformation oErr)
	{
		if (oErr != null)
		{
			displayProgressMessage(oErr.getError());
			// Error type 0 raises the window again after the message is shown.
			if (oErr.getErrorType() == 0)
			{
				setResultsInfoToFront();
			}
		}
	}
	
	public void setResultsInfoToFront()
	{
		toFront();
		setVisible(true);
		requestFocus();
	}
	
	/**
	 * Stand-alone demo that fills a fresh window with 200 numbered lines.
	 */
	public static void main(String args[])
	{
		String sStr = OisruUIResourceLoader.getString("S_STAGE_MSG_WINDOW");
		OisuaMessageWindow m_fMessageWindow = new OisuaMessageWindow(sStr);
		int i = 0;
		while(i<200)
		{
			m_fMessageWindow.appendToMessage("DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD Int is "+i++);
		}
	}
}
