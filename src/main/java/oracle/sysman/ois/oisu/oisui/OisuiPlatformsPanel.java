package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;

/**
 * A panel that holds a shuttle list.
 */
public class OisuiPlatformsPanel extends LWContainer implements ItemListener
{
    LWLabel         m_labelAllPlatforms;
    LWLabel         m_labelSelectedPlatforms;

    LWList          m_listAllPlatforms;
    LWList          m_listSelectedPlatforms;

    ListPicker      m_allListPicker;
    ListPicker      m_selectedListPicker;

    Shuttle         m_shuttle;
    OiscsInstallComponent m_oComponent;
    int []          m_nAllPlatforms;
    int []          m_nSelectedPlatforms;
    int []          m_nDefaultSelection;
    Frame           m_oFrame;
    // A list of all listeners registered for this panel.
    Vector m_oListeners = null;


    /**
     * Calls itemAdded with the property "phases" on each listener, in the order they were added.
     * Does nothing when no listener was added.
     */
    private void callListeners()
    {
        if (m_oListeners == null)
        {
            return;
        }
        int nSize = m_oListeners.size();
        for (int i = 0; i < nSize; i++)
        {
            OisuaPropertyChangeListener l =
                (OisuaPropertyChangeListener) m_oListeners.elementAt(i);

            l.itemAdded(m_oComponent, new String("phases"));
        }
    }

    /**
     * Adds a property change listener.
     * @param l OisuaPropertyChangeListener that needs to be notified of property changes
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        // The list is created on first use. The same listener added twice is notified twice.
        if (m_oListeners == null)
        {
            m_oListeners = new Vector();
        }
        m_oListeners.addElement(l);
    }

    /**
     * Removes a property change listener.
     * @param l OisuaPropertyChangeListener that needs to be removed
     */
    public void removePropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_oListeners == null)
            return;
        // removeElement removes only the first match.
        m_oListeners.removeElement(l);
    }

    /**
     * Construct an empty OisuiPlatformsPanel.
     */

    public OisuiPlatformsPanel(Frame f)
    {
           super();
        setLayout(new BorderLayout());

        m_shuttle = new Shuttle();

        String sMsg = OisruUIResourceLoader.getString("S_FILE_GRP_PLATFORM_TEXT"); 
        MultiLineLabel m_labelNameText = new MultiLineLabel (WordWrapper.getTextWrapper(), sMsg);

        sMsg = OisruUIResourceLoader.getString("S_FILE_GRP_PLATFORM_ALL");
        m_labelAllPlatforms = new LWLabel(sMsg);
        // Shows 5 rows and allows multiple selection.
        m_listAllPlatforms = new LWList(5, true);
        m_listAllPlatforms.addItemListener(this);

        sMsg = OisruUIResourceLoader.getString("S_FILE_GRP_PLATFORM_SELECTED");
        m_labelSelectedPlatforms = new LWLabel(sMsg);
        m_listSelectedPlatforms = new LWList(5, true);
        m_listSelectedPlatforms.addItemListener(this);

        m_allListPicker = new ListPicker(m_listAllPlatforms);
        m_selectedListPicker = new ListPicker(m_listSelectedPlatforms);

        // The shuttle moves items from the all list to the selected list.
        m_shuttle.setFromPicker(m_allListPicker);
        m_shuttle.setToPicker(m_selectedListPicker);
        m_allListPicker.addItemListener(this);
        m_selectedListPicker.addItemListener(this);

        m_shuttle.setFromHeader(m_labelAllPlatforms);
        m_shuttle.setToHeader(m_labelSelectedPlatforms);
        // With reordering off, the selected list keeps the order in which items were moved.
        m_shuttle.setReorderingAllowed(false);

        add("North", m_labelNameText);
        add("Center", m_shuttle);
        // action and item events
        enableEvents(640L);
        m_oFrame = f;
        // m_oComponent is still null here, so this call only clears the all-platforms list.
        initControls();
    }

    private void initControls()
    {
        // Cleared before the null check, so a null component leaves the list empty. The selected
        // list is not cleared in that case.
        m_listAllPlatforms.removeAll();

        if (m_oComponent == null)
        {
            return;
        }
        m_nAllPlatforms = m_oComponent.getPlatforms();

        for (int i = 0; i < m_nAllPlatforms.length; i++)
        {
            String sPlat = OiscsPlatform.getPlatformName(m_nAllPlatforms[i]);
            m_listAllPlatforms.add(sPlat);
        }
        //
        // Take the selected elements and put them into the Selected
        // List
        //
        m_nSelectedPlatforms = new int[m_nDefaultSelection.length];
        // Needs a non-null m_nDefaultSelection; every setObject overload sets one.
        m_listSelectedPlatforms.removeAll();

        // A value of 0 is copied but not shown. Other values are moved out of the all list by
        // display name.
        for (int i = 0; i < m_nDefaultSelection.length; i++)
        {
            m_nSelectedPlatforms[i] = m_nDefaultSelection[i];

            if (m_nDefaultSelection[i] != 0)
            {
                String sPlat = OiscsPlatform.
                               getPlatformName(m_nDefaultSelection[i]);
                m_listSelectedPlatforms.add(sPlat);

                //remove the selected elements from the from list
                m_listAllPlatforms.remove(sPlat);
            }
        }
    }

    /**
     * Sets the component and calls initControls
     * @param o component object
     */
        public void setObject(OiscsInstallComponent o)
        {
            // Resets the default selection to empty.
            setObject(o, true);
        }

    /**
     * Sets the component and optionally calls initControls
     * @param o component object
     * @param bCall call initControls or not
     */
    public void setObject(OiscsInstallComponent o, boolean bCall)
    {
        m_oComponent = o;
        // An empty array, so initControls puts nothing in the selected list.
        m_nDefaultSelection = new int[0];

        if (bCall)
        {
            initControls();
        }
    }

    /**
     * Sets the component and calls initControls
     * @param o component object
     * @param defaultSelection the currently selected platforms
     * @param bCall call initControls or not
     */
    public void setObject(OiscsInstallComponent o,
                          int[] defaultSelection,
                          boolean bCall)
    {
        m_oComponent = o;
        // The array is stored as given, not copied, and initControls reads it.
        m_nDefaultSelection = defaultSelection;

        if (bCall)
        {
                initControls();
        }
    }

    /**
     * Returns the currently selected platforms.
     * @return returns the selected platforms as an integer array
     */
    public int[] getObject()
    {
        // Rebuilt from the selected list on each call by mapping display names back to IDs, so it
        // reflects shuttle moves, not m_nDefaultSelection.
        String [] sItems = m_listSelectedPlatforms.getItems();
        m_nSelectedPlatforms = new int[sItems.length];
        for (int i = 0; i < sItems.length; i++)
        {
            int nPlatform = OiscsPlatform.getPlatformID(sItems[i]);

            m_nSelectedPlatforms[i] = nPlatform;
        }

        return m_nSelectedPlatforms;
    }

    /**
     * Item events from the lists and pickers are received but ignored.
     */
    public void itemStateChanged(ItemEvent e)
    {
    }


    /**
     * For testing only
     */
    public static void main (String[] args)  throws Exception
    {
        OiscsInstallComponent oComponent = null;
        // With no argument the component is null, and the panel shows empty lists.
        if (args.length >= 1)
        {
            ObjectInputStream oStream =  new ObjectInputStream(
                                             new FileInputStream(args[0]));
            oComponent = (OiscsInstallComponent)oStream.readObject();
            oStream.close();
        }
        Frame f = new Frame();
        OisuiPlatformsPanel p = new OisuiPlatformsPanel(f);
        int [] plats = {912};
        p.setObject(oComponent, plats, true);
        f.add(p);
        f.setSize(300, 300);
        f.show();
    }
}
