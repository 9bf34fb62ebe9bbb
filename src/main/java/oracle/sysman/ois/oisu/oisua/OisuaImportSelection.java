/*
 * Modal dialog that lets the user pick staged entries to import from a grid, plus a checkbox
 * asking whether dependees should be imported too. Construction builds the grid from the given
 * array, and show() blocks until the dialog is disposed. OK keeps the grid's selection only when
 * it is non-empty, while Cancel or closing the window sets the result to null. Callers read
 * getSelectedComponents and getOpenDependees after show() returns.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisum.OisumCompsGrid;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

public class OisuaImportSelection extends BufferedDialog implements ActionListener,
                                                                    WindowListener
{
    private Frame                         m_oFrame;
    private OisumCompsGrid                m_oCompsGrid;
    private OiiiStageCompInvEntry[]         m_oComponents;
    private OiiiStageCompInvEntry[]         m_oSelectedComps;
    private OisurOKPanel                    m_okPanel;
    private LWCheckbox openDependees ;

    /**
     * Setting the result to null is how callers detect a cancel. windowClosing also routes here,
     * so closing the window counts as a cancel.
     */
    void onClickCancel()
    {
        m_oSelectedComps = null;
        dispose();
    }

    void onClickOK()
    {
        // An empty selection is stored here, but the dialog stays open. A later OK overwrites it,
        // and a cancel resets it to null.
        m_oSelectedComps = m_oCompsGrid.getSelectedCompsArr();
        if(m_oSelectedComps.length == 0)
        {
            // Nothing selected: report an error and keep the dialog open
            OisuaAlerter   oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT"),
                                          OisruUIResourceLoader.getString("S_ERROR"),
                                          0, 1);
        }
        else
        {
           dispose();
        }
    }

    void onClickHelp()
    {
        // The wait cursor covers the help lookup and is reset to the default afterwards.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setHelpBook("Swpkg");
        setHelpTopic("OisuaImportSelection");
        showHelp();
        setCursor(Cursor.getDefaultCursor());
    }

    public OisuaImportSelection(Frame parent, OiiiStageCompInvEntry[] oComponents)
    {
        // Passing true makes the dialog modal, which is why the caller's show() waits for OK or
        // Cancel.
        super(parent, true);
        m_oFrame = parent;
        m_oComponents = oComponents;
        // Registering itself as window listener lets the window's close button take the cancel
        // path.
        addWindowListener(this);
        initControls();
    }

    private void initControls()
    {
        // The grid uses the array stored by the constructor, so m_oComponents must be set before
        // initControls runs.
        m_oCompsGrid = new OisumCompsGrid(m_oFrame, m_oComponents, false, null);
        openDependees = new LWCheckbox(OisruUIResourceLoader.getString("S_IMPORT_DEPENDEES"));
         setLayout(new BorderLayout(5, 5));

         EwtContainer p = new EwtContainer();
         p.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
         p.setLayout(new BorderLayout(5, 5));
         add(BorderLayout.CENTER, p);
      EwtContainer pMain = new EwtContainer();
      pMain.setLayout(new BorderLayout(5,5));
        pMain.add(BorderLayout.CENTER, m_oCompsGrid);
      pMain.add(BorderLayout.SOUTH,openDependees);
      // The panel receives this dialog, and actionPerformed tells its OK, Cancel and Help buttons
      // apart by reference.
      m_okPanel = new OisurOKPanel(this);

         p.add(BorderLayout.CENTER, pMain);
         p.add(BorderLayout.SOUTH, m_okPanel);

         setSize(600, 400);
         setResizable(true);
         setTitle(OisruUIResourceLoader.getString("S_IMPORT_SELECTION_TITLE"));
         WindowUtils.centerWindow(this, getParent());
    }

    /**
     * After the dialog closes through its own handlers, this is either null for a cancel or a
     * non-empty array for OK.
     */
    public OiiiStageCompInvEntry[] getSelectedComponents()
    {
        return m_oSelectedComps;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == m_okPanel.getOKButton())
        {
            onClickOK();
        }
        else
        if(e.getSource() == m_okPanel.getCancelButton())
        {
            onClickCancel();
        }
        else
        if(e.getSource() == m_okPanel.getHelpButton())
        {
            onClickHelp();
        }

    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
        onClickCancel();
    }
   public boolean getOpenDependees()
   {
      // The checkbox state is not cleared on cancel, so check getSelectedComponents first.
      return openDependees.getState();
   }
}
