/*
 * Page that lists install units and lets the user pick, per unit, which of four kinds of change to
 * apply. setObject hands in a unique vector of units. fillCompsList puts a display name for each
 * unit into the list and creates one option holder per unit in m_oModificationAttribs, then
 * selects the first entry. Selecting a list entry copies that holder's four flags into the
 * checkboxes. Toggling any checkbox writes all four flags back into the holder of the selected
 * entry. The list index and the holder index must stay aligned, since both handlers look up
 * holders by the list's selected index. getAttribs exposes the holders for the caller to read.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisusCompModificationPage extends EwtContainer implements ItemListener
{
    /**
     * Units received through setObject; they are read only by fillCompsList.
     */
    private OiscuUniqueVector m_oComps;
    /**
     * Holds one OiscsIncrStageOptHolder per list entry, at the same index as the entry in
     * m_oCompList. It is rebuilt on every fillCompsList.
     */
    private Vector m_oModificationAttribs;

    /**
     * These constants index m_cbUpdateElements. Each checkbox pairs with the same-named
     * OiscsComponentChangeManager constant in both copy methods, and TOTAL_PROPS also sizes the
     * checkbox grid.
     */
    private static final int TOTAL_PROPS  =    4;
    private static final int COMP_PROP    =    0;
    private static final int INSTALL_FLOW =    1;
    private static final int DATA_FILES   =    2;
    private static final int MSG_FILES    =    3;

    private LWCheckbox [] m_cbUpdateElements = new LWCheckbox[TOTAL_PROPS];
    private LWList m_oCompList;
    private Frame m_oFrame;

    /* Constructor
     *
     */
    public OisusCompModificationPage(Frame f)
    {
        m_oFrame = f;
        m_oModificationAttribs = new Vector();
        createPage();
    }

    /* Create the Controls
     *
     */
    public void createPage()
    {
         setLayout(new BorderLayout());

        EwtContainer pageMainPanel = new EwtContainer();
        // The vertical gap and border widths come from the constants at the end of the class.
        pageMainPanel.setLayout(new BorderLayout(0, _MESSAGE_EDIT_DELTA));
        pageMainPanel.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0 ));

        MultiLineLabel labelUpdtPerCompTitle = new MultiLineLabel(WordWrapper.getTextWrapper(), 
                                                                  OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_MOD_PER_COMP_TITLE"));
        new MultiLineLabel(WordWrapper.getTextWrapper(),
                           OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_HINT"));
        pageMainPanel.add("North", labelUpdtPerCompTitle);

        // Create a CompList
        m_oCompList = new LWList();
        m_oCompList.addItemListener(this);

        EwtContainer contentPanel1 = new EwtContainer();
        // Two equal columns: the unit list on the left and the boxed group of four checkboxes on
        // the right.
        contentPanel1.setLayout(new GridLayout(1, 2));
        contentPanel1.add(m_oCompList);

        m_cbUpdateElements[COMP_PROP] =
            new LWCheckbox(OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_COMP_PROPS"), false);

        m_cbUpdateElements[INSTALL_FLOW] =
            new LWCheckbox(OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_INST_FLOW"), false);

        m_cbUpdateElements[DATA_FILES] =
            new LWCheckbox(OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_DATA_FILES"), false);

        m_cbUpdateElements[MSG_FILES] =
            new LWCheckbox(OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_MSG_FILES"), false);

        EwtContainer contentPanel2 = new EwtContainer();
        contentPanel2.setLayout(new GridLayout(TOTAL_PROPS, 1));
        String labelModificationsText = OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_MOD_PER_COMP_HINT");
        contentPanel2.setBorderPainter(UIManager.createGroupBoxPainter(labelModificationsText));

        m_cbUpdateElements[COMP_PROP].addItemListener(this);
        m_cbUpdateElements[INSTALL_FLOW].addItemListener(this);
        m_cbUpdateElements[DATA_FILES].addItemListener(this);
        m_cbUpdateElements[MSG_FILES].addItemListener(this);

        contentPanel2.add(m_cbUpdateElements[COMP_PROP]);
        contentPanel2.add(m_cbUpdateElements[INSTALL_FLOW]);
        contentPanel2.add(m_cbUpdateElements[DATA_FILES]);
        contentPanel2.add(m_cbUpdateElements[MSG_FILES]);

        contentPanel1.add(contentPanel2);
        pageMainPanel.add("Center", contentPanel1);

        add("Center", pageMainPanel);
    }

    /**
     * Writes all four flags rather than only the toggled one, so the holder always mirrors the
     * checkboxes exactly. The index must be a valid list position; itemStateChanged checks for -1
     * before calling.
     */
    private void setModificationAttribs(int index)
    {
        OiscsIncrStageOptHolder attribs = (OiscsIncrStageOptHolder)m_oModificationAttribs.elementAt(index);
        attribs.setEnabled(OiscsComponentChangeManager.COMP_PROP, m_cbUpdateElements[COMP_PROP].getState());
        attribs.setEnabled(OiscsComponentChangeManager.INSTALL_FLOW, m_cbUpdateElements[INSTALL_FLOW].getState());
        attribs.setEnabled(OiscsComponentChangeManager.DATA_FILES, m_cbUpdateElements[DATA_FILES].getState());
        attribs.setEnabled(OiscsComponentChangeManager.MSG_FILES, m_cbUpdateElements[MSG_FILES].getState());
    }

    public void itemStateChanged (ItemEvent evt)
    {
        // Only a SELECTED event from the list reloads the checkboxes; deselection events leave
        // them as they are.
        if(evt.getStateChange() == ItemEvent.SELECTED)
        {
            if(evt.getSource() == m_oCompList) // list is selected
                setUICheckBoxes();
        }
        // Checkbox events of either state reach this point, so both checking and unchecking update
        // the holder. The -1 guard keeps elementAt from being called with a negative index, which
        // Vector rejects with ArrayIndexOutOfBoundsException.
        if (evt.getSource() == m_cbUpdateElements[COMP_PROP] || evt.getSource() == m_cbUpdateElements[INSTALL_FLOW] ||
            evt.getSource() == m_cbUpdateElements[DATA_FILES] || evt.getSource() == m_cbUpdateElements[MSG_FILES])
            if(m_oCompList.getSelectedIndex() != -1)
            setModificationAttribs(m_oCompList.getSelectedIndex());
        
    }
    /**
     * Loads the checkboxes explicitly after selecting, instead of relying on the list to raise an
     * item event for a programmatic selection.
     */
    private void selectComp(int iIndex)
    {
        m_oCompList.select(iIndex);
        setUICheckBoxes();
    }
    private void setUICheckBoxes()
    {
        // Requires a selected entry. With none, the index is -1 and elementAt throws, so callers
        // invoke this only after a selection.
        OiscsIncrStageOptHolder attribs =(OiscsIncrStageOptHolder)
                                          m_oModificationAttribs.elementAt(m_oCompList.getSelectedIndex());
        m_cbUpdateElements[COMP_PROP].setState(attribs.isEnabled(OiscsComponentChangeManager.COMP_PROP));
        m_cbUpdateElements[INSTALL_FLOW].setState(attribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW));
        m_cbUpdateElements[DATA_FILES].setState(attribs.isEnabled(OiscsComponentChangeManager.DATA_FILES));
        m_cbUpdateElements[MSG_FILES].setState(attribs.isEnabled(OiscsComponentChangeManager.MSG_FILES));
    }
    private void  initPage()
    {
        String s = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
    }
    
    public boolean validateFields()
    {
        return true;
    }
    
    /**
     * Any argument that is not an OiscuUniqueVector is ignored, leaving the current list and
     * holders untouched.
     */
    public void setObject(Object obj)
    {
        if (obj instanceof OiscuUniqueVector)
        {
            m_oComps = (OiscuUniqueVector)obj; 
            fillCompsList();
        }
    }

    /**
     * Returns the field itself, not a copy. A later setObject clears and refills the same vector
     * the caller holds.
     */
    public Vector getAttribs()
    {
        return m_oModificationAttribs;
    }
    // Fill the list with the unit names and give each unit a fresh option holder
    private void fillCompsList()
    {
        // Both are cleared together so list positions and holder positions restart at 0 in step.
        m_oCompList.removeAll();
        m_oModificationAttribs.removeAllElements();
        int nSize = m_oComps.size();
        for(int i =0; i<nSize; i++)
        {
            // Each element is cast to OiscsInstallUnit. A component is listed by getName, while a
            // patch or patch set is listed by getDisplayName.
            OiscsInstallUnit oUnit =(OiscsInstallUnit)m_oComps.elementAt(i);
            if(oUnit.isComponent())
            {
                OiscsInstallComponent oComp = (OiscsInstallComponent)oUnit;
                m_oCompList.add(oComp.getName());
            }
            else if(oUnit.isPatch())
            {
                OiscsPatch oPatch = (OiscsPatch)oUnit;
                m_oCompList.add(oPatch.getDisplayName());
            }
            else if(oUnit.isPatchSet())
            {
                OiscsPatchset oPatchSet = (OiscsPatchset)oUnit;
                m_oCompList.add(oPatchSet.getDisplayName());
            }
            // Each call creates fresh holders, so any choices made for an earlier set of units are
            // discarded.
            m_oModificationAttribs.addElement(new OiscsIncrStageOptHolder());
        }
        // An empty vector leaves the list empty with nothing selected, so the checkboxes keep
        // whatever state they had.
        if(nSize >0)
            selectComp(0);
    }
    public boolean setValues()
    {
        return true;
    }

    /**
     * Standalone demo that fills the page with three components named Comp1 to Comp3 and shows it
     * in a 200x300 frame. A naming or add failure is reported on standard output.
     */
    public static void main(String [] args)
    {
        Frame fr = new Frame();
        OisusCompModificationPage page = new OisusCompModificationPage(fr);
        fr.add(page);
        OiscsInstallComponent comp1 = new OiscsInstallComponent("f:/demomove/Right1.dat3");
        OiscsInstallComponent comp2 = new OiscsInstallComponent("f:/demomove/Right2.dat2");
        OiscsInstallComponent comp3 = new OiscsInstallComponent("f:/demomove/Right3.dat3");
        OiscuUniqueVector comps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        try
        {
            comp1.setName("Comp1");
            comp1.setInternalName("Comp1");
            comps.addElement(comp1);
            comp2.setName("Comp2");
            comp2.setInternalName("Comp2");
            comps.addElement(comp2);
            comp3.setName("Comp3");
            comp3.setInternalName("Comp3");
            comps.addElement(comp3);
            page.setObject(comps);
            fr.add(page);
            fr.setSize(200,300);    
            fr.setVisible(true);
        }
        catch(OiscuTextException e)
        {
            (new Throwable()).printStackTrace();
            System.out.println("Exception occured");
        }
        catch(OiscuCannotAddException e)
        {
            System.out.println("Exception occured in add >> "+e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Border sizes and vertical gap used in the page layout.
     */
    private static final int _MESSAGE_LEFT_BORDER = 15;
    private static final int _MESSAGE_BOTTOM_BORDER = 2;
    private static final int _MESSAGE_EDIT_DELTA = 2;
}
