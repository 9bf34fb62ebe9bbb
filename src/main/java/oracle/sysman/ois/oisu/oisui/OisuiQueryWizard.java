package oracle.sysman.ois.oisu.oisui;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.event.Cancelable;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.ReentrantWizard;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 * This class provides the wizard for defining a query and its properties.
 *
 */
public class OisuiQueryWizard extends EwtContainer
    implements WizardListener, WizardValidateListener
{
    /* Each of these constants must be unique, and correspond to a page in the array of
     * wizard pages.
     */
    private static final int INTRODUCTION = 0;
    private static final int QUERY_SELECT = 1;
    private static final int QUERY_PROPERTIES = 2;
    private static final int DEFVAL_QUERY = 3;
    private static final int QUERY_EXCEPTION = 4;
    /**
     * MAX_PAGES sizes the page array and the listener loop, so a new page needs its own index
     * below it and a larger value here.
     */
    private static final int MAX_PAGES = 5;

    /**
     * The item that is being edited by this wizard.
     */
    private OiscsInstallComponent m_oComponent;
    private WizardDialog m_dlg;
    private DWizard m_DWizard;
    private ReentrantWizard m_RWizard;
    private OisurWizardIntroPage m_oWizIntro;
    private OisuiQuerySelectPanel m_oQuerySelectPanel;
    private OisuiQueryFnPropertiesPanel m_oQueryFnPanel;
    private OisuiQueryDefValPanel m_oDefValPanel;
    private OisuiExcpnHndlrPanel m_oExcpnHndlrPanel;
    private Frame m_oFrame;

    private OiscfCatalog m_oCatalog;

    private OiscfQueryWrapper m_oQueryWrapper = null;
    private OiscfQueryWrapper m_oQueryWrapperCopy = null;
    private OiilActionInfo m_curQueryInfo = null;

    private OiscuUniqueVector m_oNewConsts;

    WizardPage m_oSelectionPage, m_oPropertiesPage, m_oDefValPage, m_oExcepHndlerPage;
    WizardPage[] m_WizArray;

    boolean m_bEditMode = false;

    boolean m_bReentrant = false;

    private Vector  m_oListeners;

    private boolean m_bFinished = false;

    private boolean m_bShowCurrentVar = false;



    public OiscfQueryWrapper getQueryWrapper() {
        return getObject();
    }


    /**
     * This method is called when Apply in the reentrant wizard is pressed.
     * @param e The WizardEvent.
     */
    public void wizardApplyState(WizardEvent e)
    {
    }

    /**
     * When the wizard is canceled, only notify the listeners. The object is not the result of the wizard.
     * @param e The WizardEvent.
     */
    public void wizardCanceled(WizardEvent e)
    {
        // Cancel still notifies listeners, so they see the kept wrapper's label, which nothing
        // has changed.
        callListeners();
    }

    /**
     * When the wizard is finished, the current copy of the  OiscfQueryWrapper
     * is copied back into the active object.
     *
     * @param e The WizardEvent.
     */
    public void wizardFinished(WizardEvent e)
    {
        m_bFinished = true;
        if (m_oQueryWrapper == null)
        {
            // A fresh wizard has no original wrapper, so one is built from the copy's library ID,
            // jar, query and block names before the copy's contents are applied to it.
            m_oQueryWrapper = new OiscfQueryWrapper (m_oQueryWrapperCopy.getLibraryID(),
                                  m_oQueryWrapperCopy.getJarName(), m_oQueryWrapperCopy.getQueryName(),
                                  m_oQueryWrapperCopy.getBlockName());
        }
        // This applies the edited copy to the kept wrapper before the wrapper is registered with
        // the component. On cancel it never runs, so a wrapper passed in stays as it was.
        m_oQueryWrapper.copyFrom(m_oComponent, m_oQueryWrapperCopy);
        m_oQueryWrapper.registerObserver(m_oComponent, false);

        callListeners();
    }

    /**
     * This method is called when the selected page changes. It updates the
     * dialog title.
     *
     * @param e The WizardEvent.
     */
    public void wizardSelectionChanged(WizardEvent e)
    {
        // Only events with ID 2001 retitle the dialog; any other ID returns at once.
        if (e.getID() != 2001)
            return;

        WizardPage page;

        if (m_bReentrant)
            page = m_RWizard.getSelectedPage();
        else
            page = m_DWizard.getSelectedPage();

        /*
         * On the INTRODUCTION page of the non-reentrant wizard, the wizard
         * must be finished
         */
        if ( page.getLabel().equals( OisruUIResourceLoader.getString( "S_QUERYWIZ_INTRO_PAGE" ) ) &&
             !m_bReentrant )
            m_DWizard.setMustFinish(true);

        setTitle(page);
    }

    private void setTitle(WizardPage page)
    {
        // The title is the wizard name, the step text, the step number, the "of" text, the
        // enabled-page count and the page label. Enabling or disabling pages changes both numbers.
        m_dlg.setTitle(
            OisruUIResourceLoader.getString( "S_QUERYWIZ_TITLE" )
            + OisruUIResourceLoader.getString( "S_WIZ_STEP" )
            + getPageIndex(page)
            + OisruUIResourceLoader.getString( "S_WIZ_OF" )
            + getPageCount()
            + OisruUIResourceLoader.getString( "S_WIZ_COLON" )
            + page.getLabel());
    }

    /**
    // Find the number of pages in the list of pages
    */
    private int getPageCount()
    {
        int nPage = 0;
        for (int i = 0; i < m_WizArray.length; i++)
        {
            if (m_WizArray[i].isEnabled())
                nPage++;
        }
        return nPage;
    }

    /**
    // Find the index of the page in the list of enabled pages
    */
    private int getPageIndex(WizardPage p)
    {
        // This returns the 1-based position of p among enabled pages. With the intro and exception
        // pages disabled, the defaults page gives 3 and getPageCount gives 3, so the title reads
        // step 3 of 3. A disabled page gets the number of the enabled page before it, and a page
        // not in the array gets the total count.
        int nPage = 0;
        for (int i = 0; i < m_WizArray.length; i++)
        {
            if (m_WizArray[i].isEnabled())
                nPage++;

            if (m_WizArray[i] == p)
                return nPage;
        }
        return nPage;
    }

    // find the OiscsVar type of the Class
    private int toAjantaVarType(Class type)
    {
        // This maps String to 1, Integer to 2, Boolean to 3 and String[] to 4. Any other class,
        // including primitive int or a null type, gives 0.
        if (type == String.class)
            return 1;
        else if (type == Integer.class)
            return 2;
        else if (type == Boolean.class)
            return 3;
        else if (type == new String[1].getClass()) // this trick must be used to
            // really obtain the Class of a String array.
            return 4;
        else
            return 0;
    }

    private OiscuUniqueVector getAvblIdentifiers()
    {
        // New constants are added to a clone of the component's identifiers. Any constant the
        // vector refuses is skipped without notice, and a null constant list adds nothing.
        OiscuUniqueVector vIdentifiers = (OiscuUniqueVector)m_oComponent
            .getIdentifierManager()
            .getAllIdentifiers()
            .clone();

        if (m_oNewConsts != null)
        {
            int nConsts = m_oNewConsts.size();
            for (int i = 0; i < nConsts; i++)
            {
                try
                {
                    vIdentifiers.addElement(m_oNewConsts.elementAt(i));
                }
                catch (OiscuCannotAddException e)
                {
                }
            }
        }

        return vIdentifiers;
    }

    /**
     * This is called each time a new page is traversed, and is used to enable/disable
     * pages based on the current query's properties.
     *
     * @param e A WizardEvent.
     */
    public void wizardValidatePage(WizardEvent e)
    {
        int id = e.getID();
        // Only events with ID 2000 are checked; any other ID leaves the page as it is.
        if (id != 2000)
            return;

        WizardPage page;

        if (m_bReentrant)
            page = m_RWizard.getSelectedPage();
        else
            page = m_DWizard.getSelectedPage();

        /*
         * When leaving the INTRODUCTION page, set the default state for
         * the wizard to NOT finish and enable the query properties panel
         */
        if ( page.getLabel().equals( OisruUIResourceLoader.getString( "S_QUERYWIZ_INTRO_PAGE" ) ) )
        {
            if ( !m_bReentrant )
            {
                // Leaving the intro clears must-finish and stores the show-again choice in the
                // shared setting. Later wizards read that setting when they build their intro page
                // and set must-finish.
                m_DWizard.setMustFinish(false);

                // save the show next time state
                OisuaUISettings.m_bShowQueryIntro = m_oWizIntro.isShowAgain();
            }

            m_oQueryFnPanel.setEnabled(true);
        }

        if (page.getLabel().equals( OisruUIResourceLoader.getString( "S_QUERYWIZ_SELECT_PAGE" ) ))
        {
            // An invalid selection cancels the page change and returns focus to the panel, and no
            // wrapper is built.
            if(!m_oQuerySelectPanel.isDataValid())
            {
                ((Cancelable)e).cancel();
                m_oQuerySelectPanel.requestFocus();
            }
            else
            {
                OiilActionInfo oqi = m_oQuerySelectPanel.getSelectedQuery();
                OiiiLibraryID lid = m_oQuerySelectPanel.getSelectedLibrary();

                // The identity check rebuilds the copy only when a different query object is
                // selected. Going back to this page and forward again with the same query keeps
                // the edits made on later pages.
                if ( oqi != m_curQueryInfo )
                {
                    /*
                     * For a changed query, this creates the a new OiscfQueryWrapper
                     * copy and generates initial definitions for all inputs
                     */

                    m_curQueryInfo = oqi;
                    // Set up the query wrapper. If it fails because of missing RC file
                    // then alert and cancel.
                    try {
                        // The copy is rebuilt from the selected library and query. Its inputs can
                        // use the component's identifiers plus this wizard's new constants.
                        m_oQueryWrapperCopy = OiscfQueryWrapper.createQueryWrapper(lid, oqi, oqi.getName(), m_oComponent, getAvblIdentifiers());

                        // here we set alias name. If component was changed we have alias for new library
                        // and if query wrapper restored from DB we just override correct alias
                        try
                        {
                            // The alias is taken from the component catalog for the selected
                            // library and replaces the one the new copy carries. If none is found,
                            // the copy keeps its own alias.
                            String szAlias = m_oComponent.getComponentCatalog().getAlias(1, lid);
                            m_oQueryWrapperCopy.setAlias (szAlias);
                        }
                        catch (OiscuNoSuchObjectException onsoe)
                        {
                            // This is not expected to happen
                        }
                    } catch (MissingResourceException excpn) {
                        // A query whose library resources are missing is reported, the page change
                        // is canceled and focus returns to the select panel. The return skips
                        // enabling pages and loading panels.
                        String args[] = {oqi.getName(),
                                         lid.getName()};

                        String msg = MessageFormat.format(OisrbResourceLoader.getString("S_QUERY_LIBRARY_MISSING_RESOURCE_ERROR"), args );
                        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                        oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                        oAlert.dispose();

                        ((Cancelable)e).cancel();
                        m_oQuerySelectPanel.requestFocus();

                        return;
                    }

                    // The argument and exception pages are enabled only when the new copy has any,
                    // and their panels are initialised only then. The defaults panel always gets
                    // the copy.
                    boolean bShowArgs = (m_oQueryWrapperCopy.getArguments().size() != 0);
                    boolean bShowExcpns = (m_oQueryWrapperCopy.getExceptionsSize() != 0);


                    m_WizArray[QUERY_PROPERTIES].setEnabled(bShowArgs);
                    m_WizArray[QUERY_EXCEPTION].setEnabled(bShowExcpns);

                    if(bShowArgs)
                        m_oQueryFnPanel.initDialog(m_oComponent, m_oQueryWrapperCopy);

                    if(bShowExcpns)
                        m_oExcpnHndlrPanel.initDialog(m_oComponent, m_oQueryWrapperCopy);

                    m_oDefValPanel.setObject(m_oQueryWrapperCopy);

                    m_bEditMode = false;
                }
            }
        }
        if (page.getLabel().equals( OisruUIResourceLoader.getString( "S_QUERYWIZ_PROPERTIES_PAGE" ) ))
            if (!m_oQueryFnPanel.isDataValid())
            {
                ((Cancelable)e).cancel();
                m_oQueryFnPanel.requestFocus();
            }
        if (page.getLabel().equals( OisruUIResourceLoader.getString( "S_QUERYWIZ_DEFVAL_PAGE" ) ))
            if (!m_oDefValPanel.isDataValid())
            {
                ((Cancelable)e).cancel();
                m_oDefValPanel.requestFocus();
            }
        if (page.getLabel().equals( OisruUIResourceLoader.getString( "S_QUERYWIZ_EXCEPTION_PAGE" ) ))
            ;
    }

    /**
    * Inform the wizard that it can proceed to the next page
    */
    boolean setPages()
    {
        // This builds a throwaway wrapper only to count arguments and exceptions; the copy is not
        // touched. It returns false for a query with no return type or with missing library
        // resources, and true otherwise.
        OiilActionInfo oqi = m_oQuerySelectPanel.getSelectedQuery();
        OiiiLibraryID lid = m_oQuerySelectPanel.getSelectedLibrary();
        // Set up the query wrapper. If it fails because of missing RC file
        // then alert and cancel.
        try {
            // A null return type returns false with no alert and leaves the page states unchanged.
            if (oqi.getReturnType() == null)
                return false;

            OiscfQueryWrapper oqw = OiscfQueryWrapper.createQueryWrapper(lid, oqi, oqi.getName(),m_oComponent,getAvblIdentifiers());
            int nArgs = oqw.getArguments().size();
            int nExcpns = oqw.getExceptionsSize();

                m_WizArray[QUERY_PROPERTIES].setEnabled(nArgs != 0);
                m_WizArray[QUERY_EXCEPTION].setEnabled(nExcpns != 0);
                // The non-reentrant wizard must finish when the query has neither arguments nor
                // exceptions.
                if (!m_bReentrant)
                    m_DWizard.setMustFinish((nArgs == 0) && (nExcpns == 0));
        } catch (MissingResourceException e) {
            String args[] = {oqi.getName(),
                             lid.getName()};

            String msg = MessageFormat.format(OisrbResourceLoader.getString("S_QUERY_LIBRARY_MISSING_RESOURCE_ERROR"), args );
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
            oAlert.dispose();

            return false;
        }
        return true;
    }

    /**
     * Set up the Query wizard for an existing query
     * @param f The parent frame.
     * @param comp The component the query is being created for.
     * @param v The blockvar parameter used to create the query.
     * @param oQueryW The query property wrapper.
     * @param reentrant Whether or not the wizard is re-entrant.
     * @param bShowCurrentVar Whether the current variable is shown.
     * @param uvLocalVars the vector with local vector which user defined in
     * the block variable creation dialog
     * @param uvConsts the new constants.
     */
    public OisuiQueryWizard(Frame f, OiscsInstallComponent comp, OiscsVariable v, OiscfQueryWrapper oQueryW, boolean reentrant, boolean bShowCurrentVar, OiscuUniqueVector uvLocalVars,OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException, OiscuTextException
    {
        // This is set before init because createWizard hands it to the properties panel.
        m_bShowCurrentVar = bShowCurrentVar;
        init(f, comp, v, oQueryW, reentrant, uvLocalVars, uvConsts);
    }

    /**
     * Set up the Query wizard for an existing query
     * @param f The parent frame.
     * @param comp The component the query is being created for.
     * @param v The blockvar parameter used to create the query.
     * @param oQueryW The query property wrapper.
     * @param reentrant Whether or not the wizard is re-entrant.
     * @param uvLocalVars the vector with local vector which user defined in
     * the block variable creation dialog
     * @param uvConsts the new constants.
     */
    public OisuiQueryWizard(Frame f, OiscsInstallComponent comp, OiscsVariable v, OiscfQueryWrapper oQueryW, boolean reentrant, OiscuUniqueVector uvLocalVars,OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException, OiscuTextException
    {
        init(f, comp, v, oQueryW, reentrant, uvLocalVars, uvConsts);
    }

    /**
     * Initialize the wizard. Create the copy of the oQueryW
     * object passed in. This will throw an exception if the library version is not found
     *
     * @param f The parent frame for the dialog.
     * @param comp The component that will be modifed.
     * @param v The variable.
     * @param oQueryW The query property wrapper.
     * @param reentrant Whether or not the wizard is re-entrant.
     * @param uvLocalVars the vector with local vector which user defined in
     * the block variable creation dialog
     * @param uvConsts the new constants.
     */
    private void init(Frame f, OiscsInstallComponent comp, OiscsVariable v, OiscfQueryWrapper oQueryW, boolean reentrant, OiscuUniqueVector uvLocalVars,OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException, OiscuTextException
    {
        m_oFrame = f;
        m_bEditMode = reentrant;
        m_oQueryWrapper = oQueryW;
        m_bReentrant = reentrant;

        // The wizard edits this clone; the passed wrapper is written only in wizardFinished.
        if (m_oQueryWrapper != null)
            m_oQueryWrapperCopy = (OiscfQueryWrapper)m_oQueryWrapper.clone();

        OiiiLibraryID lid = (oQueryW != null) ? oQueryW.getLibraryID() : null;

        // if the query to edit has a missing library version,
        // don't allow the user to make changes. Alert and exit.
        if (oQueryW != null) {
            OiscfCatalog catalog = OiscfCatalog.getCatalog();

            try
            {
                // Only the lookup's exception matters; its result is ignored.
                catalog.getAlias(lid);
            }
            catch ( OiscuNoSuchObjectException e )
            {   String[] args = new String[3];
                // Without a library ID, the name and version placeholders are left blank and only
                // the display name is filled in.
                if(lid != null){
                    args[0] = lid.getName();
                    args[1] = lid.getVersion().toString();
                    args[2] = oQueryW.getDisplayName();
                }
                else{
                    args[0] = "";
                    args[1] = "";
                    args[2] =  oQueryW.getDisplayName();
                    }

                String message = MessageFormat.format( OisruUIResourceLoader.getString("S_QUERY_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT" ), args );
                OisuaAlerter oAlert = new OisuaAlerter(f);
                oAlert.displayProgressMessage(message, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                // After the alert, the caller gets an OiscuTextException with an empty message and
                // no dialog is built.
                OiscuTextException textException = new OiscuTextException ( "" );
                throw textException;
            }

        }

        createWizard(f, comp, v, reentrant, uvLocalVars, uvConsts );
    }


    /**
     * Set up the Query wizard when starting fresh
     * @param f The parent frame.
     * @param comp The component the query is being created for.
     * @param v The blockvar parameter used to create the query.
     * @param reentrant Whether or not the wizard is re-entrant.
     * @param uvLocalVars the vector with local vector which user defined in
     * the block variable creation dialog
     * @param uvConsts the new constants.
     */
    public OisuiQueryWizard(Frame f, OiscsInstallComponent comp, OiscsVariable v, boolean reentrant, OiscuUniqueVector uvLocalVars,OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        createWizard(f, comp, v, reentrant, uvLocalVars, uvConsts );
    }

    /**
     * Set up the Query wizard when starting fresh
     * @param f The parent frame.
     * @param comp The component the query is being created for.
     * @param v The blockvar parameter used to create the query.
     * @param reentrant Whether or not the wizard is re-entrant.
     * @param bShowCurrentVar Whether the current variable is shown.
     * @param uvLocalVars the vector with local vector which user defined in
     * the block variable creation dialog
     * @param uvConsts the new constants.
     */
    public OisuiQueryWizard(Frame f, OiscsInstallComponent comp, OiscsVariable v, boolean reentrant, boolean bShowCurrentVar, OiscuUniqueVector uvLocalVars,OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        // This is set before createWizard, which hands it to the properties panel.
        m_bShowCurrentVar = bShowCurrentVar;

        createWizard(f, comp, v, reentrant, uvLocalVars, uvConsts );
    }

    private void createWizard ( Frame f, OiscsInstallComponent comp, OiscsVariable v, boolean reentrant, OiscuUniqueVector uvLocalVars,OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        m_oNewConsts  = uvConsts ;
        m_bReentrant = reentrant;
        m_oComponent = comp;
        m_oFrame = f;

        m_oQuerySelectPanel = new OisuiQuerySelectPanel(f, m_oComponent, this, reentrant);
        // For a fresh query the copy is still null here; the defaults panel receives it later
        // through setObject on the select page.
        m_oDefValPanel = new OisuiQueryDefValPanel(f, comp, m_oQueryWrapperCopy, v, uvLocalVars, uvConsts);
        m_oExcpnHndlrPanel = new OisuiExcpnHndlrPanel(f, comp, "OisuiQueryWizard");

        m_oQueryFnPanel = new OisuiQueryFnPropertiesPanel(f, comp, v , m_bShowCurrentVar, uvLocalVars, uvConsts);

        boolean bShowArgs = true;
        boolean bShowExcpns = true;

        // create wizard intro xobj
        m_oWizIntro = new OisurWizardIntroPage(
            f,
            OisruUIResourceLoader.getString( "S_QUERYWIZ_TEXT" ),
            OisuaUISettings.m_bShowQueryIntro );

        Font dFont = new Font("Dialog", Font.PLAIN, 11);
        m_oQuerySelectPanel.setFont(dFont);
        m_oDefValPanel.setFont(dFont);
        m_oQueryFnPanel.setFont(dFont);
        m_oWizIntro.setFont(dFont);

        m_WizArray = new WizardPage[MAX_PAGES];
        Image img = OisuaApplication.getImage(this, "2110");
        // Pages are stored at their constant indexes. The non-reentrant wizard walks the whole
        // array in that order, while the reentrant wizard below takes only the four pages after
        // the intro.
        m_WizArray[INTRODUCTION] = new ImageWizardPage(m_oWizIntro,
                                                       img,
                                                       new String(OisruUIResourceLoader.getString( "S_QUERYWIZ_INTRO_PAGE" )));

        // enable the page only if the intro is to be shown
        m_WizArray[INTRODUCTION].setEnabled( m_oWizIntro.isShowAgain() );

        img = OisuaApplication.getImage(this, "2111");
        m_WizArray[QUERY_SELECT] = new ImageWizardPage(m_oQuerySelectPanel,
                                                       img,
                                                       new String(OisruUIResourceLoader.getString( "S_QUERYWIZ_SELECT_PAGE" )));


        m_WizArray[QUERY_PROPERTIES] = new WizardPage(m_oQueryFnPanel,
                                                      new String(OisruUIResourceLoader.getString( "S_QUERYWIZ_PROPERTIES_PAGE" )));

        img = OisuaApplication.getImage(this, "2112");
        m_WizArray[DEFVAL_QUERY] = new ImageWizardPage(m_oDefValPanel,
                                                       img,
                                                       new String(OisruUIResourceLoader.getString( "S_QUERYWIZ_DEFVAL_PAGE" )));

        m_WizArray[QUERY_EXCEPTION] = new WizardPage(m_oExcpnHndlrPanel,
                                                     new String(OisruUIResourceLoader.getString( "S_QUERYWIZ_EXCEPTION_PAGE" )));

        m_oSelectionPage = m_WizArray[QUERY_SELECT];
        m_oPropertiesPage = m_WizArray[QUERY_PROPERTIES];
        m_oDefValPage = m_WizArray[DEFVAL_QUERY];
        m_oExcepHndlerPage = m_WizArray[QUERY_EXCEPTION];



        if ( m_oQueryWrapperCopy != null )
        {
            m_oQuerySelectPanel.select(
                m_oQueryWrapperCopy.getLibraryID(),
                m_oQueryWrapperCopy.getQueryName(),
                m_oQueryWrapperCopy.getBlockName() );

            // This records the preselected query, so leaving the select page unchanged does not
            // rebuild the copy and lose its existing settings.
            m_curQueryInfo = m_oQuerySelectPanel.getSelectedQuery();


            m_oDefValPanel.setObject( m_oQueryWrapperCopy );


            if (m_oQueryWrapperCopy.getArguments() == null)
                bShowArgs = false;
            else
            bShowArgs = (m_oQueryWrapperCopy.getArguments().size() != 0);

            bShowExcpns = (m_oQueryWrapperCopy.getExceptionsSize() != 0);

            if(bShowArgs)
                m_oQueryFnPanel.initDialog(comp, m_oQueryWrapperCopy);

            if(bShowExcpns)
                m_oExcpnHndlrPanel.initDialog(comp, m_oQueryWrapperCopy);
        }

        if (m_bReentrant)
        {
            m_RWizard = new ReentrantWizard();
            m_RWizard.addPage(m_oSelectionPage, null);
            m_RWizard.addPage(m_oPropertiesPage, null);
            m_oPropertiesPage.setEnabled(bShowArgs);
            m_RWizard.addPage(m_oDefValPage, null);
            m_RWizard.addPage(m_oExcepHndlerPage, null);
            m_oExcepHndlerPage.setEnabled(bShowExcpns);
            m_RWizard.setCanApply(false);
        }
        else
            m_DWizard = new DWizard(new ArraySequence(m_WizArray));

        // The validate listener goes on all five pages, including the intro, which the reentrant
        // wizard never adds.
        for (int i = 0; i < MAX_PAGES; i++)
            m_WizArray[i].addWizardValidateListener(this);

        if (m_bReentrant)
        {
            m_RWizard.addWizardListener(this);
            m_RWizard.setHelpBook("Swpkg");
            m_RWizard.setHelpTopic("OisuiQueryWizard");
            m_dlg = new WizardDialog(m_RWizard, f);
        }
        else
        {
            m_DWizard.addWizardListener(this);
            // Must-finish starts equal to the shared intro setting, and the validate handler
            // clears it when the intro is left.
            m_DWizard.setMustFinish(OisuaUISettings.m_bShowQueryIntro);
            m_DWizard.setHelpBook("Swpkg");
            m_DWizard.setHelpTopic("OisuiQueryWizard");
            m_dlg = new WizardDialog(m_DWizard, f);
        }

        if ( OisuaUISettings.m_bShowQueryIntro )
            setTitle(m_WizArray[INTRODUCTION]);
        else
            setTitle(m_WizArray[QUERY_SELECT]);

          // For an existing query, the argument and exception pages match it in both wizard kinds.
          // For a fresh query they keep their initial state until a query is chosen.
          if (m_oQueryWrapperCopy != null)
          {
            m_oPropertiesPage.setEnabled(bShowArgs);
            m_oExcepHndlerPage.setEnabled(bShowExcpns);
        }

        // The fresh-start constructors leave the copy null; reentrant mode then opens on the
        // select page.
        if (m_bReentrant)
        {
            OiscfCatalog.getCatalog();
            if (m_oQueryWrapperCopy != null)
                OiscfQueryWrapper.findQuery(m_oQueryWrapperCopy.getAlias(), m_oQueryWrapperCopy.getBlockName(),m_oComponent);
            // Reentrant editing opens on the properties page when the query has arguments and on
            // the select page otherwise, and the title is set to match.
            if (m_oQueryWrapperCopy != null && m_oQueryWrapperCopy.getArguments().size() != 0)
            {
                ((BaseWizard)m_RWizard).selectPage(m_WizArray[QUERY_PROPERTIES]);
                setTitle(m_WizArray[QUERY_PROPERTIES]);
            }
            else
            {
                ((BaseWizard)m_RWizard).selectPage(m_WizArray[QUERY_SELECT]);
                setTitle(m_WizArray[QUERY_SELECT]);
            }
        }
        m_dlg.setPreferredSize(650, 500);
    }


    /**
    // This method cause the dialog to be shown. Dispose already done
    */
    public void runWizard()
    {
        // The dialog is disposed as soon as runDialog returns and the parent frame is raised.
        // Results are read afterwards through getObject and isFinished.
        m_dlg.runDialog();
        m_dlg.dispose();
        m_oFrame.toFront();
    }

    /**
     * This is used to notify the listeners that the dialog has been closed.
     */
    private void callListeners()
    {
        if ( m_oListeners == null )
            return;

        Enumeration e = m_oListeners.elements();

        while ( e.hasMoreElements() )
        {
            // Each non-null listener is told that the component's first variable and first file
            // group were added, when those lists are not empty. It also gets a label change for
            // the kept wrapper, even after a cancel.
            OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
            if ( l == null )
                continue;

            OiscuUniqueVector v = m_oComponent.getIdentifierManager().getVariables();
            if(v.size() > 0)
                l.itemAdded( m_oComponent, v.elementAt(0) );

            OiscsFileMap m = m_oComponent.getFileMap();
            v = m.getGroups();
            if(v.size() > 0)
                l.itemAdded( m_oComponent, v.elementAt(0) );

            if ( m_oQueryWrapper != null )
                l.labelChanged( m_oComponent, m_oQueryWrapper );
        }
    }

    /**
     * This adds a property change listener to this dialog.
     * @param l The listener.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l )
    {
        if ( m_oListeners == null )
            m_oListeners = new Vector<OisuaPropertyChangeListener>();

        // A listener added twice is notified twice; removeElement drops one occurrence at a time.
        m_oListeners.addElement( l );
    }

    /**
     * This removes a property change listener from ths dialog.
     * @param l The listener.
     */
    public void removePropertyChangeListener(OisuaPropertyChangeListener l )
    {
        if ( m_oListeners == null )
            return;

        m_oListeners.removeElement( l );
    }

    /**
     *
     * Get the OiscfQueryWrapper from the dialog. It holds the result of the
     * wizard only after the user has clicked finish.
     */
    public OiscfQueryWrapper getObject()
    {
        // This is null for a fresh query until Finish. For an existing query it is the passed
        // wrapper, which changes only on Finish.
        return m_oQueryWrapper;
    }
    /**
     * This indicates whther the user clicked finish.
     */
    public boolean isFinished()
    {
        return m_bFinished;
    }

}
