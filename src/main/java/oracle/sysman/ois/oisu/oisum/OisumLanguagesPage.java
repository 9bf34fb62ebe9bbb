/*
 * Builds a language picker: a wrapped heading above a shuttle that moves entries from a list of
 * every language OiscsLanguage offers into a list of chosen ones. Each entry shows the locale's
 * display name followed by its locale code in brackets. validateFields rejects an empty choice
 * with an alert. getSelectedLanguages turns the chosen entries back into Locale objects by
 * matching display names.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.oiv.oivu.OivuList;

/** Language selection component */
public class OisumLanguagesPage extends EwtContainer
{
    LWLabel m_labelAllLanguages;
    LWLabel m_labelSelectedLanguages;
    OivuList m_listAllLanguages;
    OivuList m_listSelectedLanguages;
    Shuttle m_shuttle;
    /**
     * Languages as loaded by initControls, in list order; getSelectedLanguages uses its length as
     * a loop bound.
     */
    Locale [] m_nAllLanguages;
    /**
     * Parent frame for the alert shown by validateFields.
     */
    Frame m_oFrame;

    public OisumLanguagesPage(Frame f)
    {
        setLayout(new BorderLayout());

        m_shuttle=new Shuttle();

        String sMsg = OisruUIResourceLoader.getString(
            "S_COMP_LANGUAGES_TEXT" );
        MultiLineLabel m_labelNameText = new MultiLineLabel(
            WordWrapper.getTextWrapper(), sMsg);

        sMsg = OisruUIResourceLoader.getString(
            "S_COMP_LANGUAGES_ALL" );
        m_labelAllLanguages=new LWLabel(sMsg);
        m_listAllLanguages=new OivuList(5, true);

        sMsg = OisruUIResourceLoader.getString(
            "S_COMP_LANGUAGES_SELECT" );
        m_labelSelectedLanguages=new LWLabel(sMsg);
        m_listSelectedLanguages=new OivuList(5, true);

        ListPicker fromListPicker = new ListPicker(m_listAllLanguages);
        ListPicker toListPicker = new ListPicker(m_listSelectedLanguages);

        m_shuttle.setFromPicker(fromListPicker);
        m_shuttle.setToPicker(toListPicker);
        m_shuttle.setFromHeader(m_labelAllLanguages);
        m_shuttle.setToHeader(m_labelSelectedLanguages);
        // The order of getSelectedLanguages' result follows the full language list in any case,
        // not the order of this list.
        m_shuttle.setReorderingAllowed(false);

        add("North", m_labelNameText);
        add("Center", m_shuttle);

        enableEvents(AWTEvent.ITEM_EVENT_MASK |
            AWTEvent.ACTION_EVENT_MASK);

        m_oFrame = f;

        initControls();

    } // Languages Page

    private void initControls()
    {
        // Populate the list of languages.
        m_listAllLanguages.removeAll();

        // Each entry reads as display name plus the locale in brackets; for a locale whose
        // toString is fr_CA the text ends in " (fr_CA)", which getSelectedLanguages strips again.
        m_nAllLanguages = OiscsLanguage.getLanguages();
        for(int i=0; i<m_nAllLanguages.length; i++)
        {
            String sLang = OiscuLocale.getDisplayName(m_nAllLanguages[i]);
            sLang = sLang  +  " (" + m_nAllLanguages[i].toString()  + ")";
            m_listAllLanguages.addItem(sLang);
        }

        if (m_listAllLanguages.getItemCount() > 0)
        {
            // Selects the first language and passes a hand-built selection event to the from
            // picker, so the picker reacts as if the user had clicked it; this is skipped when
            // there are no languages.
            m_listAllLanguages.select(0);
            String selected_item = m_listAllLanguages.getSelectedItem();
            ItemEvent newEvent = new ItemEvent(m_listAllLanguages, 701, selected_item, ItemEvent.SELECTED);
            ((ListPicker)m_shuttle.getFromPicker()).itemStateChanged(newEvent);
        }

    } // InitControls
    
    // RETURN: 0 IF ERROR IS NOT DETECTED, ELSE RETURN -1[ERROR IS DETECTED]
    public int validateFields()
    {
        // If no languages selected to install, display an error message
        if (m_listSelectedLanguages.getItemCount() == 0)
		{
            // An empty chosen list brings up an error alert on the page's frame, disposes it and
            // returns -1; any non-empty choice returns 0 with no further checks.
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NO_LANG_SELECTED"), 
								OisruUIResourceLoader.getString("S_ERROR"),
								0, 
								1);

            oAlert.dispose();

        return -1;
		}

        return 0;
    }
    
    public Vector getSelectedLanguages()
    {
        // Build list of selected languages
        String[] sItems = m_listSelectedLanguages.getItems();
        Vector oSelectedLanguages = new Vector();
        if (sItems.length > 0)
        {
            // Strips the bracketed locale and the space before it: in "French (fr)" the last '('
            // is at 7, so substring(0, 6) gives "French". Using the last '(' keeps any brackets
            // inside the display name.
            for (int i=0; i<sItems.length; i++)
            {
                // Find the last occurrence of (
                int lastIndex = sItems[i].lastIndexOf('(');
                if (lastIndex != -1)
                    sItems[i] = sItems[i].substring(0, lastIndex-1);
            }

            // Loop through the list of all languages, looking for any language in the list of selected languages
            Locale[] nAllLanguages=OiscsLanguage.getLanguages();
            // Matching is by display name only, so locales that share a display name all match.
            // The bound comes from the cached array while the elements come from a fresh
            // getLanguages call, so both calls must return the same languages.
            for(int i=0; i<m_nAllLanguages.length; i++)
            {
                String sPlat = OiscuLocale.getDisplayName(nAllLanguages[i]);
                for (int j=0; j<sItems.length; j++)
                {
                    if ( sPlat.equals(sItems[j]))
                        oSelectedLanguages.addElement(nAllLanguages[i]);
                }
            }
        }

        // Empty when nothing is chosen.
        return oSelectedLanguages;
    }
} // LanguagesPage
