/*
 * Modal dialog that lists the names of the variables in a unique vector and lets the user pick
 * one. The constructor normalises the dialog type and builds the list and layout through
 * initControls. OK stores the list's selected item and Cancel stores null; both then dispose the
 * window. The caller reads the result through getSelectedVariable after the dialog closes. The
 * dialog type also chooses the resource keys for the group box label and the window title.
 */
package oracle.sysman.ois.oisu.oisue;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.oiv.oivu.OivuList;

/**
 * Defines a dialog that allows the user to select and existing variable.
 */
public class OisueVariableSelection extends BufferedDialog implements ActionListener
{
    // Instance Vars
    private Frame m_oFrame;
    /**
     * Holds null until OK is pressed, and null again after Cancel, so callers must treat null as
     * "nothing chosen".
     */
    private String m_sSelectedVariable;

    // Controls
    private OivuList lwVariableList;
    private OisurOKPanel m_okPanel;

    /**
     * Always one of the three constants below, because it is the middle part of the resource keys
     * built in initControls.
     */
    private String m_sDialogType;

    private static final String VARIABLE = "VARIABLE";
    private static final String LOCAL = "LOCAL";
    private static final String CONSTANT = "CONSTANT";

    // Event listeners.
    void onClickCancel()
    {
        // Cleared explicitly so that a Cancel after an earlier OK does not leave a stale choice
        // behind.
        m_sSelectedVariable = null;
        dispose();
    }

    void onClickOK()
    {
        // Read before dispose so the choice is kept after the window closes; when the list is not
        // empty, initControls has already selected the first row.
        m_sSelectedVariable = lwVariableList.getSelectedItem();
        dispose();
    }

    void onClickHelp()
    {

        // show wait cursor
        OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
        // The busy cursor covers only the time spent loading and showing help, and restoreCursor
        // sets the previous cursor back.
        oCM.setBusyCursor();

        setHelpBook("Swpkg");
        setHelpTopic("OisueVariableSelection");
        showHelp();

        // restore old cursor
        oCM.restoreCursor();
    }

    public OisueVariableSelection(Frame frame,
                                  OiscuUniqueVector uvVariables,
                                  String sDlgType)
    {
        // The true flag makes the dialog modal over the given frame.
        super(frame, true);
        m_oFrame = frame;
        // Matching ignores case, so "local" becomes LOCAL; any unrecognised type falls back to
        // VARIABLE and so uses the VARIABLE resource keys.
        if (sDlgType.equalsIgnoreCase(VARIABLE))
        {
            m_sDialogType = VARIABLE;
        } else if (sDlgType.equalsIgnoreCase(LOCAL))
        {
            m_sDialogType = LOCAL;
        } else if (sDlgType.equalsIgnoreCase(CONSTANT))
        {
            m_sDialogType = CONSTANT;
        } else
        {
            m_sDialogType = VARIABLE;
        }

        initControls(uvVariables);
    }

    /**
     * Entries that are neither OiscfLocal nor OiscsIdentifier still get a row, shown as an empty
     * string, so list rows stay in the same order as the vector.
     */
    private String getVarName(Object o)
    {
        if (o instanceof OiscfLocal)
        {
            return ((OiscfLocal)o).getName();
        } else if (o instanceof OiscsIdentifier)
        {
            return ((OiscsIdentifier)o).getName();
        } else
        {
            return "";
        }
    }

    private void initControls(OiscuUniqueVector uvVars)
    {
        lwVariableList = new OivuList(6, false);
        // The dialog listens to the list too, but actionPerformed reacts only to the three
        // buttons, so list actions change nothing.
        lwVariableList.addActionListener(this);

        // Load the list box
        if (uvVars != null)
        {
            // A null vector leaves the list empty, so there is nothing to preselect and OK stores
            // whatever the empty list reports.
            int nVarCnt = uvVars.size();
            for (int i = 0; i < nVarCnt; i++)
            {
                lwVariableList.addItem(getVarName(uvVars.elementAt(i)));
            }
        }

        // Make the first element selected.
        if (lwVariableList.getItemCount() > 0)
        {
            lwVariableList.select(0);
        }

        // Layout the window
        setLayout(new BorderLayout(5, 5));

        EwtContainer p = new EwtContainer();
        p.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        p.setLayout(new BorderLayout(5, 5));
        add("Center", p);

        EwtContainer pMain = new EwtContainer();
        pMain.setLayout(new BorderLayout(5, 5));
        // For example, with type LOCAL the group box label comes from key "S_LOCAL_SELECTION" and
        // the title from "S_LOCAL_SELECTION_TITLE".
        pMain.setBorderPainter(UIManager.createGroupBoxPainter(
                                   OisruUIResourceLoader.getString( "S_" + m_sDialogType + "_SELECTION")) );
        pMain.add("Center", lwVariableList);

        m_okPanel = new OisurOKPanel(this);

        p.add("Center", pMain);
        p.add("South", m_okPanel);

        // Packing happens after every component is added, so the computed size includes the list
        // and the button panel.
        pack();
        setResizable(true);

        // Set the title
        setTitle(OisruUIResourceLoader.getString( "S_" + m_sDialogType + "_SELECTION_TITLE"));

        // Centering comes after pack because only then is the final window size known.
        WindowUtils.centerWindow(this, getParent());
    }

    public String getSelectedVariable()
    {
        return m_sSelectedVariable;
    }

    /**
     * This handles the callback for one of the three buttons. Delegates to the appropriate
     * button.
     *
     * @param e The action event.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Sources are compared by reference against the panel's own button objects.
        if (e.getSource() == m_okPanel.getOKButton())
        {
            onClickOK();
        } else if (e.getSource() == m_okPanel.getCancelButton())
        {
            onClickCancel();
        } else if (e.getSource() == m_okPanel.getHelpButton())
        {
            onClickHelp();
        }
    }
}
