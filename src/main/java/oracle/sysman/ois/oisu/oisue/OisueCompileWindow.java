package oracle.sysman.ois.oisu.oisue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWList;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**This class implements a dialog to display the errors and warnings related to compilation of source
 */

public  class OisueCompileWindow extends BufferedDialog implements OiscgIMessageListener,ActionListener
{
    private LWList      m_lbErrorList;
    /**
     * Single shared instance. getCompileWindow reuses it, so each compile run's messages replace
     * the previous run's.
     */
    private static OisueCompileWindow  s_oCompileWindow=null;
    private PushButton  btnClose;

    /**
     * This field is the dialog that is actually shown and that holds the list. The constructor
     * replaces this initial value with a modal dialog owned by the parent frame.
     */
    BufferedDialog window= new BufferedDialog();

    class CompileWindowHandler extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            ( (Dialog) e.getSource()).setVisible(false);
            // Hides the dialog that raised the close event, then disposes the modal window. The
            // next show recreates its native resources.
            window.dispose();
        }
    }

    private void emptyList()
    {
        m_lbErrorList.removeAll();
    }


    /**
     * @param sTitleID variable. Should be a key in the Resource file

     * Description The method is called  to get the instance of the dialog
     */

    public static OisueCompileWindow getCompileWindow(String sTitleID, Frame fParent)
    {
    	// fParent only matters on the first call. Later calls reuse the existing window and clear
    	// its list, so a run never shows stale messages.
    	if(s_oCompileWindow != null ){     		
    		s_oCompileWindow.emptyList();
    		s_oCompileWindow.setTitle(sTitleID);
    	} else {
    		// On the first call the title key is resolved through the resource loader.
    		s_oCompileWindow= new  OisueCompileWindow(OisruUIResourceLoader.getString(sTitleID),fParent);
    	}

        return s_oCompileWindow;
    }

    /**
     * @param title dialog title
     * @param fParent parent window
     * Description Creates the dialog with the given title.
     *             Sets the layout of the dialog, and creates the list bos for displaying results by default.
     */

    private OisueCompileWindow(String title, Frame fParent)
    {
        EwtContainer mainPanel = new EwtContainer();
        EwtContainer subPanel = new EwtContainer();
        window= new BufferedDialog(fParent, title, true);
        mainPanel.setLayout(new BorderLayout(1,1));
        subPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        m_lbErrorList=new LWList();
        mainPanel.add("Center",m_lbErrorList);
        btnClose=OisurUIWidgetFactory.getButton("CLOSE_COMPILATION_WINODW");
        subPanel.add(btnClose);
        Color c = btnClose.getBackground();
        subPanel.setBackground(c);
        mainPanel.add("South",subPanel);
        // Fixed size of 700 by 150 pixels.
        window.setSize(700,150);
        window.add(mainPanel);
        window.addWindowListener(new CompileWindowHandler());
        addListenersClose();
    }
    
    /**
     * Description Adds the listener for the close button on the list box dialaog
     */

    private void addListenersClose()
    {
        // This object is registered as the listener, so actionPerformed must check the event
        // source.
        btnClose.addActionListener(this);
    }

    /**
     * @param evt variable. Triggered based on the click of the close button
     * Description Causes the list box window to disappear if the user clicks on the close button

     */

    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == btnClose)
        {
            window.dispose();
        }
    }

    /**
     * @param sMsg variable. Message string to be appended in the dialog
     *
     * Description Adds the message to the list in the dialog
     */

    public void appendToMessage(String sMsg)
    {
        if (sMsg == null) {
            return;
        }
        m_lbErrorList.addItem(sMsg);
    }


    /**
     * @param sMsg variable. Message string to be appended
     *
     * Description Adds the message to the list in the dialog and shows the dialog
     */


    public void appendAndShow(String sMsg)
    {
        // A null message is skipped, but the list is still scrolled and the window still shown.
        if(sMsg!=null)
          m_lbErrorList.addItem(sMsg);
        int iNumItems = m_lbErrorList.getItemCount();
        // Scrolls to the last entry. For example, 3 items give index 2.
        m_lbErrorList.makeVisible(iNumItems -1);
        setResultsInfoToFront();
    }

    /**
    * @param str Message string to be displayed.
    *
    * Description adds the compilation result message to the list in the dialog
    */

    public void displayProgressMessage(String str)
    {
        if (str != null)
           appendToMessage(str);
    }

    /**
     * @param oErr variable. The error object

     * Description adds the error message to the list in the dialog
     */

    public void displayProgressMessage(OiscuErrorInformation oErr)
    {
        if (oErr != null)
            displayProgressMessage(oErr.getError());
    }

    /**
    * Description displays the  dialog according to the set properties of it

    */

    public void setResultsInfoToFront()
    {
        // window is created modal, so setVisible(true) blocks the caller until the dialog is
        // hidden or disposed. The requestFocus call runs only after that.
        window.toFront();
        window.setVisible(true);
        window.requestFocus();
    }
}
