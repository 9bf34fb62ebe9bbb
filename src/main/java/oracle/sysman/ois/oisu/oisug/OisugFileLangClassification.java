package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
 * Editor panel used to specify one more languages for an installable file
 * within an installable component.
 * 
 */
public class OisugFileLangClassification extends OisugFileClassificationPanel
{
    //--==

    /**
     * Create a panel that can be used to specify the set of languages for a
     * file group in an installable component.
     * 
     * @param f
     *            top-level Frame in which to host any dialogs.
     * @param oComp
     *            the installable component in which the content is defined.
     */
    public OisugFileLangClassification(Frame f, OiscsInstallComponent oComp)
    {
        super(f, oComp);
        this.initControls();
    }

    //--==

    /**
     * Initialize component widgets, and layout the dialog.
     */
    protected void initControls()
    {
        // Set ui strings for widgets.
        String sMsg = OisruUIResourceLoader.getString("S_SPECIFY_LANGUAGES");
        // All three labels are assigned before super.initControls() runs last in this method.
        m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(),
                sMsg);

        sMsg = OisruUIResourceLoader.getString("S_FILE_LANGUAGES_ALL");
        m_labelLHSShuttle = new LWLabel(sMsg);

        sMsg = OisruUIResourceLoader.getString("S_FILE_LANGUAGES_SELECTED");
        m_labelRHSShuttle = new LWLabel(sMsg);

        super.initControls();
    }

    //--==

    /**
     * Fills the grid.
     */
    protected void initData()
    {

        // The shuttle is reset first, so both lists reflect the current file group before the grid
        // is refilled.
        this.initShuttle();

        // A new data source is built on every call from the current group and files, so setObject
        // must assign them before calling this.
        m_fileDataSource = new OisugFilesClassfnDataSource(m_oFrame,
                m_oFileGroup, m_oFiles);

        try
        {
            // A failure here is only logged; the column is still hidden and super.initData() still
            // runs.
            m_filesList.initData(
                    3,
                    this.getColumnHeaderDataSource(),
                    null,
                    m_fileDataSource,
                    null,
                    null,
                    m_aiColSize,
                    null,
                    10,
                    true,
                    true,
                    true);
        }
        catch (OiscuTextException e)
        {
            OiscuDebug.log(e);
        }

        // Hide the first column
        m_filesList.setColumnVisible(0, false);

        super.initData();
    }

    //--==

    /**
     * fills data in LHS(all languages) shuttle.
     */
    private void initShuttle()
    {
        OiscuUniqueVector uvLangs;
        int numLangs;
        Locale lang;

        // remove all existing items from the lists
        m_listLHSShuttle.removeAll();
        // Both lists are cleared so repeated calls do not duplicate entries; the RHS list is left
        // empty.
        m_listRHSShuttle.removeAll();

        // fill LHS list with ALL associated languages
        uvLangs = m_oFileGroup.getLanguages();
        // The LHS list holds every language of the file group, by display name.
        numLangs = uvLangs.size();
        for (int i = 0; i < numLangs; i++)
        {
            lang = (Locale) uvLangs.elementAt(i);
            m_listLHSShuttle.addItem(OiscuLocale.getDisplayName(lang));
        }
    }

    //--==

    /**
     * No-op.
     */
    public void setShuttleEnabled(boolean flag)
    {
    }

    //--==

    /**
     * Establish the file group and the files for this dialog, then refill
     * the shuttle lists and the file grid.
     */
    public void setObject(OiscsFileGroup filegroup, OiscuUniqueVector files)
    {
        // Both fields are set before initData(), which reads them.
        m_oFileGroup = filegroup;
        m_oFiles = files;

        this.initData();
    }

    //--==

    /**
     * No-op.
     */
    public boolean setValues()
    {
        return true;
    }

    // Shuttle Listener methods
    //--==

    /**
     * Add the languages in the RHS list to the selected files.
     */
    public void shuttleItemsMoved(ShuttleEvent evt)
    {
        GridSelection gridSelection = m_filesList.getSelection();
        // The whole RHS list is added to every selected row, not just the items that were moved.
        Vector langs = this.getLanguageVector(OisugFileLangClassification.RHS);

        // return if no language selected
        if (langs == null || langs.size() == 0)
        {
            // With no language on the RHS nothing is added and the grid is not revalidated.
            return;
        }

        int selItems[] = gridSelection.getSelectedRows();
        // insert the languages into files selected
        try
        {
            // Errors are only printed; the grid is revalidated either way.
            m_fileDataSource.addLanguages(selItems, langs);
        }
        catch (OiscuTextException e)
        {
            OiscuDebug.print(e.getMessage());
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.print(e.getMessage());
        }

        // instruct file grid to repaint
        m_filesList.validate();
    }

    //--==

    /**
     * Remove the languages in the LHS list from the selected files.
     */
    public void shuttleItemsRemoved(ShuttleEvent evt)
    {
        GridSelection gridSelection = m_filesList.getSelection();
        // The whole LHS list is removed from every selected row.
        Vector langs = this.getLanguageVector(OisugFileLangClassification.LHS);

        // return if no language selected
        if (langs == null || langs.size() == 0)
        {
            return;
        }

        int selItems[] = gridSelection.getSelectedRows();
        // remove the languages from files selected
        try
        {
            m_fileDataSource.removeLanguages(selItems, langs);
        }
        catch (OiscuTextException e)
        {
            OiscuDebug.print(e.getMessage());
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.print(e.getMessage());
        }
        // instruct file grid to repaint
        m_filesList.validate();
    }

    //--==

    /**
     * No-op.
     */
    public void shuttleItemsReordered(ShuttleEvent e)
    {
        // not used
    }

    // grid listener methods.
    //--==

    /**
     * No-op.
     */
    public void rowDeselected(GridEvent e)
    {
        // Not used
    }

    //--==

    /**
     * No-op.
     */
    public void rowDeselecting(GridEvent e)
    {
        // Not used
    }

    //--==

    /**
     * Show the languages common to the selected files in the RHS list.
     */
    public void rowSelected(GridEvent e)
    {
        GridSelection gridSelection = m_filesList.getSelection();

        int selItems[] = gridSelection.getSelectedRows();

        // A null selection leaves both shuttle lists as they are.
        if (selItems == null)
        {
            return;
        }

        // The RHS shows only the languages that all selected rows share.
        Vector commonLangs = m_fileDataSource.getCommonLanguages(selItems);
        setRHSLanguages(commonLangs);
    }

    //--==

    /**
     * No-op.
     */
    public void rowSelecting(GridEvent e)
    {
        // Not used
    }

    //--==

    /**
     * Validate if input fields on editor panel are filled correctly.
     * 
     * @return the result of validating the file data.
     */
    public boolean validateFields()
    {
        return m_fileDataSource
                .validateData(1);
    }

    //--==

    /**
     * Get the language vector from the list.
     */
    private Vector getLanguageVector(int list)
    {
        // An unknown list id yields an empty vector, never null.
        Vector langs = new Vector();
        LWList shuttleList = null;
        if (list == OisugFileLangClassification.RHS)
        {
            shuttleList = m_listRHSShuttle;
        }
        else if (list == OisugFileLangClassification.LHS)
        {
            shuttleList = m_listLHSShuttle;
        }
        else
        {
            return langs;
        }

        int nItems = shuttleList.getItemCount();
        if (nItems > 0)
        {
            // Display names are mapped back to Locale objects by scanning all known languages; the
            // first match wins and a name matching none is dropped.
            Locale[] nAllLanguages = OiscsLanguage.getLanguages();

            for (int j = 0; j < nItems; j++)
            {
                for (int i = 0; i < nAllLanguages.length; i++)
                {
                    String sPlat = OiscuLocale
                            .getDisplayName(nAllLanguages[i]);
                    if (sPlat.equals(shuttleList.getItem(j)))
                    {
                        langs.addElement(nAllLanguages[i]);
                        break;
                    }
                }

            }
        }
        return langs;
    }

    //--==

    /**
     * Set the RHS list with the languages in the input vector and remove the
     * entries from LHS list.
     */

    private void setRHSLanguages(Vector langs)
    {
        // Resetting first means the RHS holds only the given languages and the LHS the rest of the
        // group's languages.
        this.initShuttle();

        int size = langs.size();

        for (int i = 0; i < size; i++)
        {
            String langStr = OiscuLocale
                    .getDisplayName((Locale) langs.elementAt(i));
            m_listRHSShuttle.addItem(langStr);
            m_listLHSShuttle.remove(langStr);
        }
    }

    //--==

    // Constants
    //
    private static int RHS = 0;
    /**
     * RHS and LHS are the only ids getLanguageVector accepts.
     */
    private static int LHS = 1;

    //--==

    /**
     * No-op.
     */
    public static void main(String[] args) throws Exception
    {
    }

} // class OisugFileLangClassification
