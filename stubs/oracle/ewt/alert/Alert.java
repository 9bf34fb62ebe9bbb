/*
 * Stand-in for the UI toolkit: a modal alert. The type is 0 (error), 1 (warning) or 2
 * (information). The buttons are a set of flags, 1 OK (Yes when No is present), 2 No and
 * 4 Cancel; runAlert returns the flag of the button pressed, 0 for a button added with
 * addDismissButton, and on closing the window the flag of Cancel, else No, else OK.
 */
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;

/**
 * A modal alert that reports the button pressed.
 */
public class Alert extends Dialog
{
    private AlertPane m_oPane;
    private ButtonBar m_oButtons;
    private PushButton[] m_aoButtons = new PushButton[5];
    private int m_iDismissCount;
    private int m_iDefault;
    private int m_iCloseResult;
    private int m_iResult;

    public Alert(Frame oParent, String sMessage, int iType, int iButtons)
    {
        super(oParent, true);
        init(sMessage, iType, iButtons);
    }

    public Alert(Dialog oParent, String sMessage, int iType, int iButtons)
    {
        super(oParent, "", true);
        init(sMessage, iType, iButtons);
    }

    private void init(String sMessage, int iType, int iButtons)
    {
        m_oPane = new AlertPane(sMessage, iType);
        m_oButtons = new ButtonBar();
        m_oButtons.setBorderPainter(new FixedBorderPainter(0, 12, 12, 12));
        if ((iButtons & 1) != 0)
            addButton((iButtons & 2) != 0 ? "Yes" : "OK", 1);
        if ((iButtons & 2) != 0)
            addButton("No", 2);
        if ((iButtons & 4) != 0)
            addButton("Cancel", 4);
        m_iCloseResult = (iButtons & 4) != 0 ? 4 : (iButtons & 2) != 0 ? 2 : 1;
        setResizable(false);
        setLayout(new BorderLayout());
        add(m_oPane, BorderLayout.CENTER);
        add(m_oButtons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                dismiss(m_iCloseResult);
            }

            public void windowOpened(WindowEvent e)
            {
                PushButton b = m_aoButtons[m_iDefault];
                for (int i = 1; b == null && i < m_aoButtons.length; i++)
                    b = m_aoButtons[i];
                if (b != null)
                    b.requestFocus();
            }
        });
    }

    private void addButton(String sLabel, final int iCode)
    {
        PushButton b = new PushButton(sLabel);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                dismiss(iCode);
            }
        });
        m_aoButtons[iCode] = b;
        m_oButtons.add(b);
    }

    private void dismiss(int iResult)
    {
        m_iResult = iResult;
        setVisible(false);
    }

    /**
     * Returns the pane with the icon and message.
     */
    public AlertPane getAlertPane()
    {
        return m_oPane;
    }

    /**
     * Makes the button with the given flag the default one, focused when the alert opens and
     * pressed by Enter.
     */
    public void setDefaultButton(int iCode)
    {
        m_iDefault = iCode >= 0 && iCode < m_aoButtons.length ? iCode : 0;
        for (int i = 1; i < m_aoButtons.length; i++)
            if (m_aoButtons[i] != null)
                m_aoButtons[i].setDefault(i == iCode);
    }

    /**
     * Adds a button, before the standard ones, that closes the alert; runAlert then returns 0.
     */
    public void addDismissButton(PushButton b)
    {
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                dismiss(0);
            }
        });
        m_oButtons.add(b, m_iDismissCount++);
    }

    /**
     * Returns the Cancel button, or null when the alert has none.
     */
    public Component getCancelComponent()
    {
        return m_aoButtons[4];
    }

    /**
     * Shows the alert and waits until a button is pressed or the window is closed.
     *
     * @return the flag of the button pressed (see the class comment)
     */
    public int runAlert()
    {
        m_iResult = m_iCloseResult;
        pack();
        Window owner = getOwner();
        WindowUtils.centerWindow(this, owner);
        setVisible(true);
        return m_iResult;
    }
}
