/*
 * Lets the user choose which languages an install component carries, using a shuttle between an
 * available list and a selected list. setObject stores the component, and initControls refills
 * both lists from the full language table: each language's display name goes to the selected list
 * if the component already holds that Locale, and to the available list otherwise. Each move or
 * removal in the shuttle calls setValues, which writes the new selection straight to the
 * component. If the component refuses the change, the lists are reloaded from it and an error is
 * shown. Imported components get a disabled shuttle.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.oiv.oivu.OivuList;

public class OisucLanguagesPanel extends OisurDetailPanel implements
        ShuttleListener
{

    LWLabel          m_labelAllLanguages;
    LWLabel          m_labelSelectedLanguages;
    OivuList         m_listAllLanguages;
    OivuList         m_listSelectedLanguages;
    Shuttle          m_shuttle;

    OiscsInstallComponent m_oComponent;
    Locale[]         m_nAllLanguages;
    Locale[]         m_nSelectedLanguages;
    Frame            m_oFrame;
    /**
     * Display names in the selected list as of the last load or successful save; setValues
     * compares against it to skip writes when nothing changed.
     */
    String[]         m_SelectedLangsArray;

    ListPicker       fromListPicker;
    ListPicker       toListPicker;
    OiscuHelper      m_oHelper;
    Vector           m_oAllLanguages;
    Vector           m_oSelectedLanguages;

    /**
     * Every move is pushed to the component at once rather than waiting for validateFields.
     */
    public void shuttleItemsMoved(ShuttleEvent evt)
    {

        setValues();
    }

    public void shuttleItemsRemoved(ShuttleEvent evt)
    {

        setValues();
    }

    /**
     * Reordering is switched off in the constructor, and setValues rebuilds the order from the
     * language table anyway, so there is nothing to do here.
     */
    public void shuttleItemsReordered(ShuttleEvent evt)
    {

    }

    public OisucLanguagesPanel(Frame f)
    {

        setLayout(new BorderLayout());

        String sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TEXT");
        MultiLineLabel m_labelNameText = new MultiLineLabel(WordWrapper
                .getTextWrapper(), sMsg);

        sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_ALL");
        m_labelAllLanguages = new LWLabel(sMsg);

        m_listAllLanguages = new OivuList(5, true);

        sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_SELECT");
        m_labelSelectedLanguages = new LWLabel(sMsg);

        m_listSelectedLanguages = new OivuList(5, true);

        m_shuttle = new Shuttle();

        fromListPicker = new ListPicker(m_listAllLanguages);
        toListPicker = new ListPicker(m_listSelectedLanguages);

        m_shuttle.setFromPicker(fromListPicker);
        m_shuttle.setToPicker(toListPicker);
        m_shuttle.setFromHeader(m_labelAllLanguages);
        m_shuttle.setToHeader(m_labelSelectedLanguages);
        m_shuttle.setReorderingAllowed(false);

        add("North", m_labelNameText);
        add("Center", m_shuttle);
        enableEvents(AWTEvent.ACTION_EVENT_MASK
                | AWTEvent.ITEM_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);

        m_oFrame = f;

        // At this point no component is set, so the available list stays empty and the snapshot is
        // taken from the empty selected list.
        initControls();

    }

    private void initControls()
    {

        // Only the available list is cleared unconditionally; the selected list is cleared only
        // when a component is present.
        m_listAllLanguages.removeAll();
        m_nAllLanguages = OiscsLanguage.getLanguages();

        //Vector of Locales.
        m_oAllLanguages = OiscuHelper.LocaleArrtoVector(m_nAllLanguages).toVector();

        if (m_oComponent != null)
        {

            OiscuUniqueVector oSelectedLanguages = m_oComponent.getLanguages();
            // This local, not the field of the same name, holds the component's languages for the
            // membership test below.
            Vector m_oSelectedLanguages = oSelectedLanguages.toVector();

            m_listSelectedLanguages.removeAll();

            // Prepare langs for setting in UI.
            freezeRepaints();

            for (int i = 0; i < m_oAllLanguages.size(); i++)
            {

                String sPlat = OiscuLocale
                        .getDisplayName((Locale) m_oAllLanguages
                                .elementAt(i));
                // Membership uses Locale equality. Example: if the table is [en, fr, de] and the
                // component holds [fr], fr goes to the selected list and en and de go to the
                // available list.
                if (m_oSelectedLanguages.contains(m_oAllLanguages
                        .elementAt(i)))
                {

                    m_listSelectedLanguages.addItem(sPlat);
                }
                else
                {

                    m_listAllLanguages.addItem(sPlat);
                }

            }

            unfreezeRepaints();

        }

        m_SelectedLangsArray = m_listSelectedLanguages.getItems();

        // An imported component cannot be edited here, so its shuttle is disabled while the lists
        // stay visible.
        if (m_oComponent != null && m_oComponent.isImported())
        {
            enableControls(false);
        }
        else
        {
            enableControls(true);
        }
    }

    public void setObject(Object o)
    {

        m_oComponent = (OiscsInstallComponent) o;
        initControls();
    }

    public void enableControls(boolean bEnable)
    {

        m_shuttle.setEnabled(bEnable);
        if (!bEnable)
        {
            // Keep the list scroll boxes usable while the shuttle is disabled.
            Component comp = null;

            // Only the first ScrollBox child of each list is re-enabled; with bEnable true nothing
            // beyond the shuttle is touched.
            Component[] compList = fromListPicker.getList()
                    .getComponents();

            for (int i = 0; i < compList.length; i++)
            {
                comp = compList[i];
                if (comp instanceof ScrollBox)
                {
                    comp.setEnabled(true);
                    break;
                }
            }

            compList = toListPicker.getList().getComponents();

            for (int i = 0; i < compList.length; i++)
            {
                comp = compList[i];
                if (comp instanceof ScrollBox)
                {
                    comp.setEnabled(true);
                    break;
                }
            }

        }
    }

    /**
     * With bCall false the component is replaced but the lists still show the previous component's
     * languages until initControls runs.
     */
    public void setObject(Object o, boolean bCall)
    {

        m_oComponent = (OiscsInstallComponent) o;
        if (bCall)
        {
            initControls();
        }
    }

    public int validateFields()
    {

        // Always passes, because setValues has already written each change.
        return 0;
    }

    public void setValues()
    {

        String[] sItems = m_listSelectedLanguages.getItems();
        Vector oSelectedLanguages = new Vector();
        boolean bChanged = false;

        // A different count is a change without scanning.
        if (sItems.length != m_SelectedLangsArray.length)
        {
            bChanged = true;
        }
        if (!bChanged)
        {
            // Items are matched by reference and in order, since j carries over between items.
            // Example: with snapshot [A, B], items [A, B] match at j=0 and j=1, but items [B, A]
            // push j to 1 for B, then to 2 for A, which counts as a change.
            for (int i = 0, j = 0; i < sItems.length; i++)
            {
                for (; j < m_SelectedLangsArray.length
                        && sItems[i] != m_SelectedLangsArray[j]; j++)
                {
                    ;
                }
                if (j == m_SelectedLangsArray.length)
                {
                    bChanged = true;
                    break;
                }
            }
        }

        if (!bChanged)
        {
            return;
        }

        // sLangs is built only for the debug line below.
        String sLangs = "[ ";
        if (sItems.length > 0)
        {
            Locale[] nAllLanguages = OiscsLanguage.getLanguages();
            // The loop bound comes from the array loaded in initControls, so it and the freshly
            // fetched table are expected to have the same length. The resulting Locales follow
            // table order, not list order.
            for (int i = 0; i < m_nAllLanguages.length; i++)
            {
                String sPlat = OiscuLocale
                        .getDisplayName(nAllLanguages[i]);
                for (int j = 0; j < sItems.length; j++)
                {
                    if (sPlat.equals(sItems[j]))
                    {
                        oSelectedLanguages.addElement(nAllLanguages[i]);
                        sLangs = new StringBuffer().append(sLangs)
                                .append(sPlat).append(" ").toString();
                    }
                }
            }
        }

        try
        {
            OiscuDebug.print(new StringBuffer().append(
                    "Settinging Languages for Component ").append(
                    m_oComponent.getName()).append(" to ").append(
                    sLangs).toString());
            m_oComponent.setLanguages(oSelectedLanguages);
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            // Reloading from the component discards the user's move; returning early also leaves
            // the snapshot unchanged.
            initControls();
            OisuaAppContainer.showErrorMessage(e.getMessage(),
                    OisruUIResourceLoader
                            .getString("S_REFERENCING_ERROR"),
                    0);
            return;

        }
        // The snapshot advances only after the component accepted the new languages.
        m_SelectedLangsArray = sItems;
    }
}
