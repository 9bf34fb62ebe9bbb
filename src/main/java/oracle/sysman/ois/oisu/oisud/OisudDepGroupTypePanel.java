/*
 * Builds a radio-button panel for choosing a dependency group type in a dependency wizard,
 * offering the types from m_iStartGroupType up to MAX_GROUP_TYPES - 1. The constructor picks the
 * start type from the wizard type and, for the add-dependency wizard, from whether the component's
 * dependencies return a rule for findDepRule(3). initControls then lays out one checkbox and one
 * wrapped description for each offered type. getSelectedItem maps the checked box back to its type
 * index, and initPage repeats the start check and rebuilds the controls when the start type has
 * changed.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisudDepGroupTypePanel
    extends EwtContainer
{
    // Group types
    static final int REQUIRED = 0;
    static final int OPTIONAL = 1;
    static final int ATLEAST_ONE = 2;
    static final int EXACTLY_ONE = 3;
    static final int MAX_GROUP_TYPES = 3;

    // Instance Vars
    private int m_iStartGroupType = REQUIRED;
    private Frame m_oFrame;
    private OiscsInstallComponent m_oComponent;
    private int m_iWizardType;
    /**
     * Resource-key prefix chosen by wizard type; only the panel heading key is built from it.
     */
    private String m_sPrefix;

    LWCheckboxGroup m_cbgOptions;
    /**
     * Indexed by group type number, so slots below m_iStartGroupType stay null and must not be
     * read.
     */
    private LWCheckbox m_cbGroupType[];
    private int m_iGroupTypeSelected;

    public OisudDepGroupTypePanel(Frame parent,
                                  OiscsInstallComponent comp,
                                  int wizType)
    {
        m_oFrame = parent;
        m_oComponent = comp;
        m_iWizardType = wizType;

        if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
        {
            m_sPrefix = new String("S_DEP_WIZ_");
            m_iStartGroupType = REQUIRED;

            if (m_oComponent != null)
            {
                OiscsDependencies deps = m_oComponent.getDependencies();
                // In the add-dependency wizard, REQUIRED is hidden once the component already has
                // a rule for findDepRule(3).
                if ((deps != null) && (deps.findDepRule(3) != null))
                    m_iStartGroupType = OPTIONAL;
            }
        }
        else if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_GROUP_WIZARD)
        {
            m_sPrefix = new String("S_DEP_GRP_WIZ_");
            m_iStartGroupType = OPTIONAL;
        }

        m_iGroupTypeSelected = m_iStartGroupType;

        initControls();
    }

    private void initControls()
    {
        setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        setLayout(new BorderLayout(5, 5));
        add(BorderLayout.NORTH,
            new LWLabel(OisruUIResourceLoader.getString(m_sPrefix + "TYPE_LABEL")));

        EwtContainer pDepGroupType = new EwtContainer();
        pDepGroupType.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
        // Two grid rows per offered type, one for the checkbox and one for its description:
        // starting at REQUIRED gives (3 - 0) * 2 = 6 rows, and starting at OPTIONAL gives 4.
        pDepGroupType.setLayout(new GridLayout((3 - m_iStartGroupType) * 2, 1));
        m_cbgOptions = new LWCheckboxGroup();
        // Sized for every type so the loop below can index by type number rather than by position.
        m_cbGroupType = new LWCheckbox[MAX_GROUP_TYPES];

        for (int i = m_iStartGroupType; i < MAX_GROUP_TYPES; i++)
        {
            m_cbGroupType[i] =
                    new LWCheckbox(OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_TYPE" +
                                                                   i), m_cbgOptions, false);
            pDepGroupType.add(m_cbGroupType[i]);
            pDepGroupType.add(new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                 OisruUIResourceLoader.getString("S_DEP_WIZ_GRP_TYPE_TEXT" +
                                                                                 i)));
        }

        // The loop always builds the start type, so this slot is non-null and becomes the default
        // choice.
        m_cbGroupType[m_iStartGroupType].setState(true);

        add(BorderLayout.CENTER, pDepGroupType);
    }

    public int getSelectedItem()
    {
        LWCheckbox cb = m_cbgOptions.getSelectedCheckbox();
        int i;

        // Scans only the offered boxes for the checked one; with start OPTIONAL and the last box
        // checked, i stops at 2.
        for (i = m_iStartGroupType; (i < MAX_GROUP_TYPES) && (cb != m_cbGroupType[i]); i++);

        // No offered box matched, for example when nothing is checked, so -1 signals that nothing
        // is selected.
        if (i == MAX_GROUP_TYPES)
            i = -1;
        return i;
    }

    void initPage()
    {
        // Start type can only move to OPTIONAL here, never back to REQUIRED, because no branch
        // assigns REQUIRED.
        int oldStartGroupType = m_iStartGroupType;

        if (m_iWizardType == OisudDependencyWizard.ADD_DEPENDENCY_WIZARD)
        {
            if (m_oComponent != null)
            {
                OiscsDependencies deps = m_oComponent.getDependencies();
                if ((deps != null) && (deps.findDepRule(3) != null))
                    m_iStartGroupType = OPTIONAL;
            }

        }

        // Row count and the set of checkboxes depend on the start type, so a change needs the
        // whole layout rebuilt.
        if (oldStartGroupType != m_iStartGroupType)
        {
            removeAll();
            initControls();
        }
        // Resets the selection to the first offered type each time the page is prepared.
        m_cbGroupType[m_iStartGroupType].setState(true);
    }

}
