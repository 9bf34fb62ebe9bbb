/*
 * Edits the languages of one file in a file group through a two-list shuttle. The left list holds
 * the group's languages that the file lacks, and the right list holds the file's own languages.
 * setObject stores the group and file, then rebuilds both lists through initLangFromPage. Each
 * move or removal on the shuttle runs changeLangForms, which maps the right-hand display names
 * back to Locale values and replaces the file's language set. setValues then rejects an empty set
 * with an error alert.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurShuttle;

public class OisugFileLanguagePanel extends EwtContainer implements
        ShuttleListener
{

    //--==

    public void finalize()
    {
        // Detaches this panel from the shuttle's listeners first; any Throwable from the
        // superclass finalizer is logged, not rethrown.
        m_oShuttle.removeListener(this);

        try
        {
            super.finalize();
        }
        catch (Throwable exp)
        {
            OiscuDebug.log(exp);
        }
    }

    //--==

    public boolean validateFields()
    {
        // Always accepts; the check for an empty language set is made in setValues instead.
        return true;
    }

    //--==

    public int setValues()
    {
        // if there were no languages chosen put up an error to let them know.
        if (m_oFile.getLanguages().size() == 0)
        {
            // A file left with no languages is an error: the alert is shown and -1 reports
            // failure, while 0 reports success.
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader
                    .getString("S_NO_LANGUAGES_CHOSEN"),
                    OisruUIResourceLoader.getString("S_ERROR"),
                    0, 1);
            return -1;
        }

        return 0;
    }

    //--==

    public OisugFileLanguagePanel(Frame f, OiscsFileGroup group,
            OiscsFile file)
    {
        m_oFrame = f;
        this.setLayout(new BorderLayout());
        m_oFile = file;
        m_oFileGroup = group;

        // setup the shuttle shown by this panel.
        m_oShuttle = new OisurShuttle(f);
        // Because the panel listens to its own shuttle, every move or removal rewrites the file's
        // languages at once rather than on apply.
        m_oShuttle.addListener(this);
        this.add("Center", m_oShuttle);
    }

    //--==

    public void setObject(OiscsFileGroup filegroup, OiscsFile file)
    {
        m_oFileGroup = filegroup;
        m_oFile = file;
        // Must follow both assignments, since the rebuild reads the group's and the file's
        // languages.
        initLangFromPage();
    }

    //--==

    public void changeLangForms()
    {
        // false selects the right-hand (selected) list, the same side that initLangFromPage fills
        // with the file's languages.
        String[] items = m_oShuttle.getItemOfList(false);

        OiscuUniqueVector oSelectedLanguages = new OiscuUniqueVector(
                "java.util.Locale");

        if (items.length > 0)
        {
            // Display names are matched back to Locale values by scanning every known language, so
            // a name with no match is dropped. The result follows the order of getLanguages, not
            // the order of the list.
            Locale[] nAllLanguages = OiscsLanguage.getLanguages();

            for (int i = 0; i < nAllLanguages.length; i++)
            {
                String sPlat = OiscuLocale
                        .getDisplayName(nAllLanguages[i]);
                for (int j = 0; j < items.length; j++)
                {
                    if (sPlat.equals(items[j])) // RHS
                    {
                        try
                        {
                            oSelectedLanguages.addElement(nAllLanguages[i]);
                        }
                        catch (OiscuCannotAddException exp)
                        {
                            // The failing language is logged and skipped, and the scan goes on
                            // with the rest.
                            OiscuDebug.log(exp);
                        }
                    }
                }
            }
        }
        // Replaces the whole set, so an empty right-hand list leaves the file with no languages,
        // which setValues later refuses.
        m_oFile.setLanguages(oSelectedLanguages);
    }

    //--==

    /**
     * Store the languages in the selected list on the file.
     */
    public void shuttleItemsMoved(ShuttleEvent e)
    {
        this.reflectChanges();
    }

    //--==

    /**
     * Store the languages in the selected list on the file.
     */
    public void shuttleItemsRemoved(ShuttleEvent e)
    {
        this.reflectChanges();
    }

    //--==

    /**
     * No-op.
     */
    public void shuttleItemsReordered(ShuttleEvent e)
    {
    }

    //--==

    private void reflectChanges()
    {
        this.changeLangForms();
    }

    //--==

    /**
     * Init the content of the shuttle from the file group and file languages.
     */
    public void initLangFromPage()
    {
        this.validate();
        this.repaint();

        // Enumerate over all languages for this file group.
        OiscuUniqueVector plats = m_oFileGroup.getLanguages();

        // Candidates for the left list are the file group's languages, as display names.
        String allNames[] = new String[plats.size()];
        for (int i = 0; i < plats.size(); i++)
        {
            allNames[i] = OiscuLocale.getDisplayName((Locale) plats
                    .elementAt(i));
        }

        OiscuUniqueVector platsupported = m_oFile.getLanguages();

        String selectedNames[] = new String[platsupported.size()];
        for (int i = 0; i < platsupported.size(); i++)
        {
            selectedNames[i] = OiscuLocale
                    .getDisplayName((Locale) platsupported.elementAt(i));
        }

        OisurShuttle shuttle;
        shuttle = m_oShuttle;
        Vector vectlist1 = new Vector();
        for (int i = 0; i < allNames.length; i++)
        {
            vectlist1.addElement(allNames[i]);
        }

        // Drops each of the file's languages from the candidates so it shows only on the right.
        // For example, group English, French, German and file French give left English, German and
        // right French.
        for (int i = 0; i < selectedNames.length; i++)
        {
            for (int j = 0; j < vectlist1.size(); j++)
            {
                if (vectlist1.elementAt(j).equals(selectedNames[i]))
                    vectlist1.removeElementAt(j);
            }
        }
        allNames = new String[vectlist1.size()];
        for (int i = 0; i < vectlist1.size(); i++)
        {
            allNames[i] = (String) vectlist1.elementAt(i);
        }

        // true addresses the left list and false the right, as in the calls that follow; both
        // lists allow multiple selection, and reordering is turned off.
        shuttle.isOrderable(false);
        shuttle.setMultiSelectable(true, true);
        shuttle.setMultiSelectable(false, true);
        shuttle.setHeaderText(true, OisruUIResourceLoader
                .getString("S_FILE_LANGUAGES_ALL"));
        shuttle.setHeaderText(false, OisruUIResourceLoader
                .getString("S_FILE_LANGUAGES_SELECTED"));
        shuttle.setListOfShuttle(true, allNames);
        shuttle.setListOfShuttle(false, selectedNames);
        shuttle.setDescription(OisruUIResourceLoader
                .getString("S_FILE_LANGUAGES_TEXT"));
        // Leaves the shuttle as the only child, then validates and repaints so the new lists are
        // shown.
        this.removeAll();
        this.add("Center", m_oShuttle);
        this.validate();
        this.repaint();
    }

    private OiscsFile m_oFile;
    private OiscsFileGroup m_oFileGroup;
    private EwtContainer m_oPlatForms;
    private EwtContainer m_oLanguages;
    private Vector m_oListeners;
    private Frame m_oFrame;
    private EwtContainer m_oContainrOfPaltFroms;
    private EwtContainer m_oPanelOfPlatFroms;
    private EwtContainer m_oContainrOfLang;
    private EwtContainer m_oPanelOfLang;
    private OisurShuttle m_oShuttle;
} // class OisugFileLanguagePanel
