/*
 * Builds a panel that offers two mutually exclusive archive choices and reports the choice as an
 * integer code. The constructor calls createPage, which puts a word-wrapped title above a grid
 * holding two checkboxes in one checkbox group, so checking one clears the other. The first
 * checkbox starts selected. getObject reads the group's current selection and maps it to REMOVE or
 * UNSELECT by identity against the stored checkboxes.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisusArchiveOptions extends LWContainer implements ItemListener
{
    private MultiLineLabel m_labelErrorHandlingText;
    private LWTextField m_editErrorMsg;

    private LWCheckboxGroup m_cbgGroup;
    /**
     * Both entries are filled in createPage. In getObject, index 0 maps to REMOVE and index 1 maps
     * to UNSELECT.
     */
    private LWCheckbox [] m_cbError = new LWCheckbox[2];

    private Frame m_oFrame;

    private OiscsInstallComponent m_oComponent;
    private OiscsVariable m_oVariable;
    
    /**
     * Codes handed back to callers of getObject, one per checkbox position.
     */
    private static final int REMOVE        =   0;
    private static final int UNSELECT      =   1;
    private static final int FAIL          =   2;

    /* Constructor
     *
     */
    public OisusArchiveOptions(Frame f)
    {
        m_oFrame = f;
        createPage();
    }
    
    /* Create the Controls
     *
     */
    public void createPage()
    {
        setLayout(new BorderLayout());

        EwtContainer messageInternalNamePanel = new EwtContainer();
        messageInternalNamePanel.setLayout(new BorderLayout(0, 5));
        messageInternalNamePanel.setBorderPainter(new FixedBorderPainter(0, 5, 5, 0 ));

        String sTitle = OisruUIResourceLoader.getString("S_STAGE_ARCHIVE_OPTIONS");
        String sRemove= OisruUIResourceLoader.getString("S_STAGE_USEDEFAULTS");
        String sUnselect  = OisruUIResourceLoader.getString("S_STAGE_FORCE_UNARCHIVE");

        EwtContainer errorPanel = new EwtContainer();

        GridBagLayout gridBag;

        gridBag = new GridBagLayout();
        // A four-row, one-column GridLayout gives every cell the same height. The two checkboxes
        // fill the top two cells and the lower two stay empty.
        errorPanel.setLayout(new GridLayout(4,1));
        m_labelErrorHandlingText = new MultiLineLabel(WordWrapper.getTextWrapper(), sTitle); 
        messageInternalNamePanel.add("North", m_labelErrorHandlingText);
        m_cbgGroup = new LWCheckboxGroup();

        // Sharing m_cbgGroup makes the two boxes behave as radio buttons. Passing true for the
        // first gives getObject a defined answer before the user touches anything.
        m_cbError[0] = new LWCheckbox(sRemove, m_cbgGroup, true);
        m_cbError[1] = new LWCheckbox(sUnselect,   m_cbgGroup, false);

        m_cbError[0].addItemListener(this);
        m_cbError[1].addItemListener(this);

        errorPanel.add(m_cbError[0]);
        errorPanel.add(m_cbError[1]);

        messageInternalNamePanel.add("Center", errorPanel);

        add("North", messageInternalNamePanel);
    }

    public void itemStateChanged (ItemEvent evt)
    {
    }
    
    public void setObject()
    {
    }
    /**
     * Compares the group's selection with the stored checkboxes by reference. It returns -1 when
     * the group reports no selection or reports a box that is not in m_cbError.
     */
    public int getObject()
    {
        LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
        if(cbSelected == m_cbError[0])
            return REMOVE;
        if(cbSelected == m_cbError[1])
            return UNSELECT;
        return -1;
    }
}
