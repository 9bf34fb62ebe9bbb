/*
 * Asks whether an existing file group should be replaced by a new one, showing each group's name
 * and file count. The constructor builds Replace and Replace All buttons and registers this object
 * as the listener on both. runAlert creates and runs the alert with those buttons as dismiss
 * buttons. actionPerformed records the pressed button in btn_Clicked, and runAlert then returns
 * it. dispose works only after runAlert, because the alert is created there.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Alert asking whether an existing file group should be replaced by a new
 * one.
 */
public class OisugFileMapAlert implements ActionListener
{

    //--==

    public OisugFileMapAlert(Frame frame, OiscsFileGroup newGr,
            OiscsFileGroup existingGr)
    {
        m_oNewGr = newGr;
        m_oExistingGr = existingGr;
        m_oFrame = frame;

        btnReplaceAll = OisurUIWidgetFactory
                .getButton("S_FILEMAP_ALERT_REPLACE_ALL");
        btnReplace = OisurUIWidgetFactory
                .getButton("S_FILEMAP_ALERT_REPLACE",
                        OisurUIWidgetFactory.BUTTON_LEFTMOST);

        btnReplaceAll.addActionListener(this);
        btnReplace.addActionListener(this);
    }

    //--==

    public void actionPerformed(ActionEvent e)
    {
        // An event from neither button leaves btn_Clicked at its last value.
        if (e.getSource() == btnReplaceAll)
        {
            btn_Clicked = BUTTON_REPLACE_ALL;
        }
        if (e.getSource() == btnReplace)
        {
            btn_Clicked = BUTTON_REPLACE;
        }

    }

    //--==

    public int runAlert()
    {
        MessageFormat mf = new MessageFormat(OisruUIResourceLoader
                .getString("S_UPDATE"));
        // The pattern gets its arguments in this order: existing name, existing count, new name,
        // new count.
        Object oaParams[] = new Object[4];
        oaParams[0] = m_oExistingGr.getName();
        oaParams[1] = new Integer(m_oExistingGr.count());
        oaParams[2] = m_oNewGr.getName();
        oaParams[3] = new Integer(m_oNewGr.count());

        alert = new Alert(m_oFrame, mf.format(oaParams),
                1, 4);
        alert.setTitle(OisruUIResourceLoader.getString("S_UPDATE_TITLE"));

        alert.addDismissButton(btnReplace);
        alert.addDismissButton(btnReplaceAll);

        Component oComponent = alert.getCancelComponent();
        if (oComponent instanceof PushButton)
        {
            ((PushButton) oComponent).setLeftmost(true);
            ((PushButton) oComponent).setRightmost(true);
        }

        // 4 is returned when the alert is cancelled
        switch (alert.runAlert())
        {
        // The cancel result 4 passes through unchanged and differs from BUTTON_REPLACE (0) and
        // BUTTON_REPLACE_ALL (1). Any other result yields the button recorded by actionPerformed.
        case 4:
            return 4;
        default:
            return btn_Clicked;
        }
    }

    //--==

    public void setReplaceAllEnabled(boolean bEnabled)
    {
        // Can be called before runAlert, since the button exists from the constructor on.
        btnReplaceAll.setEnabled(bEnabled);
    }

    //--==

    public void dispose()
    {
        // alert stays null until runAlert has run, so calling this earlier throws
        // NullPointerException.
        alert.dispose();
    }

    //--==

    //
    // Constants
    //
    public static final int BUTTON_REPLACE = 0;

    public static final int BUTTON_REPLACE_ALL = 1;

    public static final int BUTTON_UPDATE = 2;

    public static final int BUTTON_UPDATE_ALL = 3;

    //--==

    //
    // Instance Variables
    //
    private PushButton btnReplaceAll;
    private PushButton btnReplace;
    /**
     * Starts at BUTTON_REPLACE, so runAlert returns 0 if neither button has reported a click.
     */
    private int btn_Clicked = BUTTON_REPLACE;
    OiscsFileGroup m_oNewGr;
    OiscsFileGroup m_oExistingGr;
    Alert alert;
    private Frame m_oFrame;

} // OisugFileMapAlert
