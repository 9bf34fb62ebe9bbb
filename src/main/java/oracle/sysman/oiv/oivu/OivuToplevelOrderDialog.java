package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisu.oisum.OisumCompsGrid;
import oracle.sysman.oiv.oivr.oivru.OivruImage;

/**
* A class to display a dialog for the user to arrange components in a staging area which are marked as top level components. 
*/
public class OivuToplevelOrderDialog
        extends BufferedDialog
        implements ActionListener, ItemListener, WindowListener
{
    /** A list of toplevel components */
    private LWList m_toplevelCompsList;

    /** A button to move one component up */
    private PushButton m_btnUp;

    /** A button to move one component down */
    private PushButton m_btnDown;
    /**
     * This is static, so every instance and the static methods share the most recently built list.
     * It stays null until a dialog has been constructed.
     */
    private static Vector m_oToplevelComps;

    /** Staging verifier */
    private OiizStageVerifier m_stageVerifier;

    private Frame m_oFrame;
    /**
     * These direction codes are passed both to the grid's shiftComponent and to updateComponentList, so
     * both must read them the same way.
     */
    private static int SHIFT_UP = 0;
    private static int SHIFT_DOWN = 1;
    MultiLineLabel m_descLabel;
    private PushButton m_btnOK;
    private PushButton m_btnCancel;
    private PushButton m_btnHelp;

    /**Checks if the order in the components list has been modified */
    private boolean m_bOrderModified = false;

    /** Description label */
    String m_sDescText = " ";

    /** Help ID */
    private static final String m_helpKey = "OivuTopLevelOrderDialog";

    /** Component ID Array*/
    OiiiStageCompInvEntry[] m_oCompIDs;
    OisumCompsGrid m_oCompsGrid;

    /**
    * Constructs a top-level order dialog.
    * @param frame A parent frame.
    * @param verify Staging verifier Handle
    */
    public OivuToplevelOrderDialog(Frame frame, OiizStageVerifier verify)
    {
        // The dialog is modal, so the setVisible(true) call in runDialog blocks until OK, Cancel
        // or close hides it.
        super(frame, OivuResourceBundle.getString("S_TOPLEVEL_DLG_NAME"), true);
        m_oFrame = frame;
        m_stageVerifier = verify;
        createPage();

        addWindowListener(this);
    }

    /**
     * Sets the description text 
     * @param sDescText String Description Header string
     */
    public void setDescText(String sDescText)
    {
        m_sDescText = sDescText;
        m_descLabel.setText(m_sDescText);
    }

    /**
    * A helper function to layout controls in the page.
    */
    private void layoutCtrls()
    {
        setLayout(new BorderLayout(5, 5));

        EwtContainer mainPanel = new EwtContainer();
        mainPanel.setLayout(new BorderLayout(5, 5));
        mainPanel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        add("Center", mainPanel);

        EwtContainer btnUDPanel = new EwtContainer();

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        btnUDPanel.setLayout(gridbag);

        Insets insets = new Insets(0, 0, 0, 0);

        EwtContainer gridPanel = new EwtContainer();
        gridPanel.setLayout(new GridLayout(3, 1, 5, 5));
        gridPanel.add(m_btnUp);
        LWLabel lblMove = new LWLabel(OivuResourceBundle.getString("S_LABEL_MOVE"), 3);
        gridPanel.add(lblMove);
        gridPanel.add(m_btnDown);

        btnUDPanel.add(gridPanel, OivuCDOptionsPanel.updateGridBagConstraints(gbc, 0, 0, 1, 1, 0.0, 0.0,
                                                                          GridBagConstraints.CENTER,
                                                                          GridBagConstraints.BOTH, insets, 0,
                                                                          0));

        EwtContainer buttonPanel = new EwtContainer();
        buttonPanel.setLayout(new EqualRowLayout(5));
        buttonPanel.add(m_btnOK);
        buttonPanel.add(m_btnCancel);
        buttonPanel.add(m_btnHelp);

        mainPanel.add("North", m_descLabel);
        mainPanel.add("Center", m_oCompsGrid);
        mainPanel.add("East", btnUDPanel);
        mainPanel.add("South", buttonPanel);
    }

    /**
    * Creates the components and lays out.
    */
    private void createPage()
    {
        // The order matters: the layout adds controls that createCtrls builds, and listeners are
        // attached to the buttons afterwards.
        createCtrls();
        layoutCtrls();
        setListeners();
    }

    /**
     * Sets the listeners for the all the controls.
     */
    private void setListeners()
    {
        m_btnUp.addActionListener(this);
        m_btnDown.addActionListener(this);
    }

    /**
    * A helper function to create controls with default resource bundle values.
    */
    private void createCtrls()
    {
        Image imageUp;
        Image imageDown = null;

        boolean bImageLoaded = true;

        imageUp = OivruImage.getImage(this, "3000");

        if (imageUp != null)
            m_btnUp = new PushButton(imageUp);
        else
            bImageLoaded = false;

        // The Down image is only tried if the Up image loaded. If either is missing, both buttons
        // are rebuilt with text, so the pair never mixes an image with text.
        if (bImageLoaded)
        {
            imageDown = OivruImage.getImage(this, "3001");
            if (imageDown != null)
                m_btnDown = new PushButton(imageDown);
            else
                bImageLoaded = false;
        }

        if (!bImageLoaded)
        {
            m_btnUp = new PushButton(OivuResourceBundle.getString("S_BUTTON_UP"));
            m_btnDown = new PushButton(OivuResourceBundle.getString("S_BUTTON_DOWN"));
        }

        // The grid rows follow the verifier's component order, filtered to top-level entries.
        m_oToplevelComps = getTopLeveLcomponents();
        int totalComps = m_oToplevelComps.size();
        OiiiStageCompInvEntry[] oCompIDs = new OiiiStageCompInvEntry[totalComps];

        // The array is sized exactly to the vector, so toArray fills it in place.
        m_oToplevelComps.toArray(oCompIDs);

        m_oCompsGrid = new OisumCompsGrid(m_oFrame, oCompIDs, false, null, false, this);

        m_sDescText = OivuResourceBundle.getString("S_TOPLEVEL_DESC");

        m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), m_sDescText);

        m_descLabel.setPreferredAspectRatio(0.0f);

        /* OK Button */
        m_btnOK = new PushButton(OivuResourceBundle.getString("S_BUTTON_OK"));

        m_btnOK.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_OK"));
        m_btnOK.setLeftmost(true);
        // OK stays disabled until the user has moved at least one item.
        m_btnOK.setEnabled(false);
        m_btnOK.addActionListener(this);

        /* Cancel Button */
        m_btnCancel = new PushButton(OivuResourceBundle.getString("S_BUTTON_CANCEL"));

        m_btnCancel.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_CANCEL"));
        m_btnCancel.addActionListener(this);

        /* Help Button */
        m_btnHelp = new PushButton(OivuResourceBundle.getString("S_BUTTON_HELP"));

        m_btnHelp.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_HELP"));
        m_btnHelp.addActionListener(this);
        m_btnHelp.setRightmost(true);

        // This has to run after the grid is created, or the null check in setBtnStatesWithGrid
        // would skip setting the states.
        setBtnStatesWithGrid();
    }

    /**
    * A helper function to set the enabled states of the buttons.
    */
    private void setBtnStates()
    {
        int nSelIndex = m_toplevelCompsList.getSelectedIndex();

        // Disable all buttons if selected index is negative
        if (nSelIndex == -1)
        {
            m_btnUp.setEnabled(false);
            m_btnDown.setEnabled(false);
        }
        else // Enable all buttons
        {
            m_btnUp.setEnabled(true);
            m_btnDown.setEnabled(true);

            if (m_toplevelCompsList.getItemCount() == 1) // One Only Item
            {
                m_btnUp.setEnabled(false);
                m_btnDown.setEnabled(false);
            }
            else if (nSelIndex == 0) // First Item
            {
                m_btnUp.setEnabled(false);
            }
            else if (nSelIndex == (m_toplevelCompsList.getItemCount() - 1)) // Last Item
            {
                m_btnDown.setEnabled(false);
            }
        }

        m_btnOK.setEnabled(m_bOrderModified);
    }

    /**
    * A helper function to populate the list "m_toplevelCompsList" with the list of toplevel 
    * components in a staging area 
    */
    private void fillCompsList()
    {
        m_toplevelCompsList.removeAll();

        m_oToplevelComps = m_stageVerifier.getTopLevelComps();

        int nTopLevelComps = m_oToplevelComps.size();
        String sName;
        for (int i = 0; i < nTopLevelComps; ++i)
        {
            OiiiCompInstallID id = (OiiiCompInstallID) m_oToplevelComps.elementAt(i);

            sName = m_stageVerifier.getStgCompDisplayName(id);

            m_toplevelCompsList.add(sName);
        }

        if (m_oToplevelComps.size() > 0)
        {
            m_toplevelCompsList.select(0);
        }

        setBtnStates();
    } //End of fillCompsList

    private void shiftComponent(int direction)
    {
        int index = m_toplevelCompsList.getSelectedIndex();

        if (index == -1)
        {
            return;
        }

        int replaceIndex = (direction == SHIFT_DOWN ? (index + 1) : (index - 1));

        String replaceItem = m_toplevelCompsList.getSelectedItem();
        String replaceeItem = m_toplevelCompsList.getItem(replaceIndex);

        m_toplevelCompsList.replaceItem(replaceItem, replaceIndex);
        m_toplevelCompsList.replaceItem(replaceeItem, index);

        m_toplevelCompsList.select(replaceIndex);

        Object replaceObject = m_oToplevelComps.elementAt(index);

        m_oToplevelComps.removeElementAt(index);
        m_oToplevelComps.insertElementAt(replaceObject, replaceIndex);
        m_bOrderModified = true;
    }

    /**
    * ActionListener Event Invocation
    */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_btnUp)
        {
            m_oCompsGrid.shiftComponent(SHIFT_UP);
            // The grid moves the row first, so the index passed here is read from the selection
            // after the move. Adding 1 gives the row the item left only if the grid's selection
            // follows the moved row. For example, moving row 3 up leaves row 2 selected, and 3 is
            // passed on.
            updateComponentList(SHIFT_UP, m_oCompsGrid.getSelectedRow() + 1);
            setBtnStatesWithGrid();
        }

        if (evt.getSource() == m_btnDown)
        {
            m_oCompsGrid.shiftComponent(SHIFT_DOWN);
            // The mirror of the Up case: subtracting 1 gives the row the item came from once the
            // selection has moved down with it.
            updateComponentList(SHIFT_DOWN, m_oCompsGrid.getSelectedRow() - 1);
            setBtnStatesWithGrid();
        }

        if (evt.getSource() == m_btnOK)
        {
            onOK();
        }

        if (evt.getSource() == m_btnCancel)
        {
            onCancel();
        }

        if (evt.getSource() == m_btnHelp)
        {
            OivuStageVerifyDialog.displayHelp(m_helpKey);
        }
    }

    /**
     * The controls are disabled first so no further clicks arrive while the new order is written
     * and the verifier is disposed.
     */
    private void onOK()
    {
        enableAll(false);

        OiscuDebug.print("Arranging Top Level Components in staging area : " + m_stageVerifier.getLocation());
        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_COMPS, OiscuTimeLogger.START);
        // The IDs are sent in the current vector order, which matches the rows shown in the grid.
        m_stageVerifier.modifyToplevelCompsOrder(getCompInstallIDs());
        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_COMPS, OiscuTimeLogger.STOP);
        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_CLEANUP_INV, OiscuTimeLogger.START);
        // The verifier is disposed here and in onCancel. Closing the window from its frame only
        // hides the dialog.
        m_stageVerifier.dispose();
        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_CLEANUP_INV, OiscuTimeLogger.STOP);
        setVisible(false);
    }

    private void onCancel()
    {
        m_stageVerifier.dispose();
        setVisible(false);
    }

    /**
    * A helper function to pack a dialog.
    */
    public void runDialog()
    {
        validate();
        pack();
        // A fixed size here overrides the size computed by pack.
        setSize(600, 400);
        WindowUtils.centerWindow(this, m_oFrame);
        setVisible(true);
    }

    public void itemStateChanged(ItemEvent evt)
    {
        if (evt.getSource() == m_toplevelCompsList)
        {
            setBtnStates();
        }
    }

    /**
    * WindowListener Event Invocation
    */
    public void windowOpened(WindowEvent e)
    {

    }

    /**
     * Closing from the window frame hides the dialog without saving and without disposing the
     * verifier.
     */
    public void windowClosing(WindowEvent e)
    {
        if (e.getSource() == this)
        {
            setVisible(false);
        }
    }

    public void windowClosed(WindowEvent e)
    {

    }

    public void windowIconified(WindowEvent e)
    {

    }

    public void windowDeiconified(WindowEvent e)
    {

    }

    public void windowActivated(WindowEvent e)
    {

    }

    public void windowDeactivated(WindowEvent e)
    {

    }

    /**
    * Enable all the controls within the page
    * @param bEnable  boolean To invoke the controls states
    */
    private void enableAll(boolean bEnable)
    {
        m_btnUp.setEnabled(bEnable);
        m_btnDown.setEnabled(bEnable);
        m_oCompsGrid.setEnabled(bEnable);
        m_btnOK.setEnabled(bEnable);
        // Cancel and Help are disabled as well, so nothing can interrupt onOK once it has started.
        m_btnCancel.setEnabled(bEnable);
        m_btnHelp.setEnabled(bEnable);
    }

    /**
     * A helper function to set the enabled states of the buttons.
     */
    public void setBtnStatesWithGrid()
    {
        // The grid is null until createCtrls builds it, and this method is public, so it may be
        // called before that.
        if (m_oCompsGrid != null)
        {
            int nSelIndex = m_oCompsGrid.getSelectedRow();

            // Disable all buttons if selected index is negative
            if (nSelIndex == -1)
            {
                m_btnUp.setEnabled(false);
                m_btnDown.setEnabled(false);
            }
            else // Enable all buttons
            {
                m_btnUp.setEnabled(true);
                m_btnDown.setEnabled(true);

                // The count comes from the component vector rather than the grid. This relies on
                // the two holding the same number of rows.
                if (m_oToplevelComps.size() == 1) // One Only Item
                {
                    m_btnUp.setEnabled(false);
                    m_btnDown.setEnabled(false);
                }
                else if (nSelIndex == 0) // First Item
                {
                    m_btnUp.setEnabled(false);
                }
                else if (nSelIndex == (m_oToplevelComps.size() - 1)) // Last Item
                {
                    m_btnDown.setEnabled(false);
                }
            }

            // OK follows the modified flag, not the current selection.
            m_btnOK.setEnabled(m_bOrderModified);
        }
    }

    /**
     * A helper function to get list of top level components in a staging area.
     * @return Vector of top-level components
     */
    private Vector getTopLeveLcomponents()
    {
        Vector returnVector = new Vector();

        Vector allComps = m_stageVerifier.getAllComps();

        for (int i = 0; i < allComps.size(); i++)
        {
            // Every entry from getAllComps is cast to OiiiStageCompInvEntry, so the verifier must
            // return only that type.
            OiiiStageCompInvEntry oAllCompIDs = (OiiiStageCompInvEntry) allComps.elementAt(i);

            if (oAllCompIDs.isTopLevel())
            {
                returnVector.addElement(oAllCompIDs);
            }
        }

        return returnVector;

    }

    /**
     * A helper function to update the component identifier list according to the gui list
     * @param direction 		int The direction of the shift
     * @param index 			int Index of component that will be shifted   
     */
    private void updateComponentList(int direction, int index)
    {
        // This must target the same neighbour the grid swapped with, or the saved order drifts
        // from what is shown. For example, index 2 with SHIFT_DOWN removes element 2 and reinserts
        // it at 3, so the size is unchanged.
        int replaceIndex = (direction == SHIFT_DOWN ? (index + 1) : (index - 1));

        // Callers must keep replaceIndex inside the vector. The button states ensure this: Up is
        // disabled on the first row and Down on the last.
        Object replaceObject = m_oToplevelComps.elementAt(index);

        m_oToplevelComps.removeElementAt(index);
        m_oToplevelComps.insertElementAt(replaceObject, replaceIndex);
        // The flag is only ever set to true, so moving an item back to where it started still
        // leaves OK enabled.
        m_bOrderModified = true;
    }

    /**
     * A helper function to collect the component install IDs of the top level components in their
     * current order.
     */
    private static Vector getCompInstallIDs()
    {
        // Each entry is reduced to its install ID, and the current top-level order is kept. An
        // empty list gives an empty vector.
        Vector installIDVector = new Vector();

        for (int i = 0; i < m_oToplevelComps.size(); i++)
        {
            OiiiStageCompInvEntry compInvEntry = (OiiiStageCompInvEntry) m_oToplevelComps.elementAt(i);

            installIDVector.addElement(compInvEntry.getCompInstallID());
        }

        return installIDVector;
    }

    /**
     * This does nothing unless a dialog has been built. Otherwise it saves the order left by the
     * last dialog, through the given verifier, and then disposes that verifier.
     */
    public static void arrangeTopLevel(OiizStageVerifier oVerify)
    {
        if (m_oToplevelComps != null)
        {
            oVerify.modifyToplevelCompsOrder(getCompInstallIDs());
            oVerify.dispose();
        }
    }
}
