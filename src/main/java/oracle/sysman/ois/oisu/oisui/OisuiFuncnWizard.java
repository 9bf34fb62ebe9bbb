/*
 * Runs a dialog wizard in which the user picks an install function and then fills in its
 * arguments. The pages edit a cloned working copy of the function wrapper, and that copy is
 * written into the kept wrapper only when Finish is pressed. Non-reentrant mode drives a DWizard
 * over all three pages (introduction, selection, properties). Reentrant mode uses a
 * ReentrantWizard holding just the selection and properties pages, and opens straight on one of
 * them. The class listens to its own wizard: page validation rebuilds the working copy when the
 * chosen function changes and turns the arguments page on or off, and selection changes rewrite
 * the dialog title as step N of M. Callers construct it, may add property-change listeners, call
 * runWizard, then read isFinished and getObject; listeners are told on both Finish and Cancel.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.util.Enumeration;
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
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

public class OisuiFuncnWizard extends EwtContainer implements WizardListener, WizardValidateListener
{

  /**
   * Wizard constants
   */
  private static final int INTRODUCTION = 0;
  private static final int FUNCN_SELECT = 1;
  private static final int FUNCN_PROPERTIES = 2;
  /**
   * MAX_PAGES sizes m_WizArray, and the index constants above are its slots; their order is also
   * the order in which the non-reentrant DWizard walks the pages.
   */
  private static final int MAX_PAGES = 3;

  /**
   * member variables
   */
  private OiscsInstallComponent m_oComponent;
  private WizardDialog m_dlg;
  private DWizard m_DWizard;
  private ReentrantWizard m_RWizard;
  private OisurWizardIntroPage m_oWizIntro;
  private OisuiFuncnSelectPanel m_oFuncnSelectPanel;
  private OisuiQueryFnPropertiesPanel m_oQueryFnPanel;

  private Frame m_oFrame;
  private OiscfCatalog m_oCatalog;
  /**
   * Wrapper handed back to the caller: either the one passed to the constructor or one created in
   * wizardFinished. It stays null after Cancel when none was passed.
   */
  private OiscfFunctionWrapper m_oFuncnWrapper=null;
  /**
   * Working copy the pages edit, either a clone of the passed wrapper or one rebuilt in
   * wizardValidatePage when a different function is chosen. Its contents reach m_oFuncnWrapper
   * only through copyFrom on Finish, so Cancel leaves the caller's wrapper as it was.
   */
  private OiscfFunctionWrapper m_oFuncnWrapperCopy=null;
  /**
   * Function the working copy was built from; comparing the current selection against it keeps the
   * copy, and the user's argument edits, when the same function is confirmed again.
   */
  private OiilActionInfo m_curFuncnInfo=null;

  WizardPage m_oSelectionPage;
  WizardPage m_oPropertiesPage;
  WizardPage m_oDefValPage;
  WizardPage m_oExcepHndlerPage;
  /**
   * Pages indexed by INTRODUCTION, FUNCN_SELECT and FUNCN_PROPERTIES; the step numbers in the
   * title are counted over the enabled entries of this array.
   */
  WizardPage [] m_WizArray;
  boolean    m_bEditMode=false;
  boolean    m_bReentrant=false;

  /**
   * Created lazily by addPropertyChangeListener, so it stays null until the first listener is
   * added.
   */
  private Vector m_oListeners;

  private boolean m_bFinished = false;

  /**
   * The following boolean is used by the OisuiQueryFnPropertiesPanel to
   * determine whether to display variables in scope other than globals
   */
  private boolean m_bShowCurrentVar = false;

  /**
   * Same result as getObject: null after Cancel when no wrapper was passed in, otherwise the kept
   * wrapper, which holds the edits only if Finish was pressed.
   */
  public OiscfFunctionWrapper getFuncnWrapper()
  {
    return this.getObject();
  }

    /**
     * Does nothing on apply; the reentrant wizard is built with setCanApply(false).
     */
    public void wizardApplyState(WizardEvent e) {
    }

    /**
     * This method is called when the Cancel button is pressed
     */
    public void wizardCanceled(WizardEvent e) {
      // m_oFuncnWrapper has not been touched at this point, so any labelChanged the listeners get
      // carries the wrapper as it was before the wizard ran.
      callListeners();
    }

    /**
     * Handles wizardFinished event, fired when the Finish button is pressed.
     */
    public void wizardFinished(WizardEvent e) {
      m_bFinished = true;
      // With no wrapper passed in, a fresh one named after the working copy's query receives the
      // result.
      if( m_oFuncnWrapper == null ) 
          m_oFuncnWrapper = new OiscfFunctionWrapper(m_oFuncnWrapperCopy.getQueryName());

      // Copies the edited state into the kept wrapper and registers it against m_oComponent;
      // listeners are called last so they see the updated wrapper.
      m_oFuncnWrapper.copyFrom( m_oComponent, m_oFuncnWrapperCopy );
      m_oFuncnWrapper.registerObserver(m_oComponent, false);
      callListeners();
    }

    /**
     * Handles wizardSelectionChanged event and updates the dialog title.
     *
     * @param e WizardEvent
     */
    public void wizardSelectionChanged(WizardEvent e) {
      WizardPage page;

      // Only event ID 2001 is handled; any other ID leaves the title unchanged.
      switch (e.getID())
      {
        case 2001:
        {
          // Only one of the two wizards is ever built, so the mode flag selects the one that
          // exists.
          if(m_bReentrant)
              page = m_RWizard.getSelectedPage();
          else
              page = m_DWizard.getSelectedPage();

          // Pages are recognised by their localised label, so the labels given to the pages in
          // createWizard must come from these same resource keys.
          if (page.getLabel().equals(OisruUIResourceLoader.getString("S_FUNCNWIZ_INTRO_PAGE")))
          {
            // Landing on the introduction turns must-finish on again in the DWizard; validating
            // the introduction page turns it off.
            if(!m_bReentrant)
                m_DWizard.setMustFinish(true);
          }

          setTitle(page);

          break;
        }
      }
    }

    private void setTitle(WizardPage page) {
      // The title is the wizard name, then step X of Y, then the page label. For example, with the
      // introduction disabled and the selection page shown, getPageIndex gives 1 and getPageCount
      // gives 2.
      m_dlg.setTitle(OisruUIResourceLoader.getString("S_FUNCNWIZ_TITLE") +
             OisruUIResourceLoader.getString("S_WIZ_STEP") +
             getPageIndex(page) +
             OisruUIResourceLoader.getString("S_WIZ_OF") +
             getPageCount() +
             OisruUIResourceLoader.getString("S_WIZ_COLON") +
             page.getLabel());
    }

    /**
     * Counts the enabled entries of m_WizArray, so disabling the properties page for a function
     * without arguments lowers the step total.
     */
    private int getPageCount()
    {
        int nPage = 0;
        for (int i=0; i < m_WizArray.length; i++)
        {
          if( m_WizArray[i].isEnabled() )
          {
              nPage += 1;
          }
        }
        return nPage;
    }

    /**
     * Returns the 1-based position of p among the enabled pages, because the counter is raised
     * before the identity check; with all three pages enabled, the properties page gives 3. A
     * disabled p gets the number of enabled pages before it, and a page not in the array gets the
     * full count.
     */
    private int getPageIndex(WizardPage p)
    {
        int nPage = 0;
        for (int i=0; i < m_WizArray.length; i++)
        {
          if( m_WizArray[i].isEnabled() )
          {
              nPage += 1;
          }
          if (m_WizArray[i] == p)
          {
              return nPage;
          }
        }
        return nPage;
    }

    /**
     * Maps a Java type to a variable type code.
     */
    private int toAjantaVarType(Class type)
    {
        // Codes are String 1, Integer 2, Boolean 3 and String[] 4; anything else, including null,
        // gives 0.
        if (type == String.class)
        {
            return 1;
        }
        else if (type == Integer.class)
        {
            return 2;
        }
        else if (type == Boolean.class)
        {
            return 3;
        }
        else if (type == (new String[1]).getClass())
        {
            return 4;
        }
        else
        {
            return 0;
        }
    }

    public void wizardValidatePage(WizardEvent e) {
      WizardPage page;

      switch (e.getID())
      {
        // Only event ID 2000 is validated; the casts to Cancelable below rely on these events
        // supporting cancel.
        case 2000:
        {
          if(m_bReentrant)
              page = m_RWizard.getSelectedPage();
          else
              page = m_DWizard.getSelectedPage();

          // On leaving the introduction, the DWizard drops must-finish and the show-again choice
          // is saved into the shared UI settings, which createWizard reads when the next wizard is
          // built. The properties panel is enabled in both modes.
          if (page.getLabel().equals(OisruUIResourceLoader.getString("S_FUNCNWIZ_INTRO_PAGE"))) {
            if(!m_bReentrant)
            {
                m_DWizard.setMustFinish(false);
                OisuaUISettings.m_bShowFuncnIntro = m_oWizIntro.isShowAgain();
            }
            m_oQueryFnPanel.setEnabled(true);

        }
          if (page.getLabel().equals(OisruUIResourceLoader.getString("S_FUNCNWIZ_SELECT_PAGE"))) {
            // Cancelling the event keeps the user on the selection page until the panel's data is
            // valid.
            if (!m_oFuncnSelectPanel.isDataValid())
            {
              ((Cancelable)e).cancel();
              m_oFuncnSelectPanel.requestFocus();
            }
            else
            {
              OiilActionInfo ofi = m_oFuncnSelectPanel.getSelectedFuncn();
              m_oFuncnSelectPanel.getSelectedLibrary();

              // Confirming the same function again keeps the existing copy. A different function,
              // or the first choice while m_curFuncnInfo is still null, builds a fresh wrapper,
              // reloads the properties panel and recomputes which pages are on.
              if( !ofi.equals(m_curFuncnInfo) )
              {
                  m_curFuncnInfo = ofi;

                  m_oFuncnWrapperCopy
                      = OiscfFunctionWrapper.createFunctionWrapper( ofi.getName(), ofi );

                  m_oQueryFnPanel.initDialog(m_oComponent, m_oFuncnWrapperCopy );

                  m_bEditMode = false;

                  // For example, a function with no arguments disables the properties page and,
                  // outside reentrant mode, sets must-finish.
                  setPages(m_oFuncnWrapperCopy.getArgumentsSize());
              }

        }
        }

          if (page.getLabel().equals(OisruUIResourceLoader.getString("S_FUNCNWIZ_PROPERTIES_PAGE"))) {
            // Blocks leaving the properties page while its data is invalid.
            if (!m_oQueryFnPanel.isDataValid()) {
              ((Cancelable)e).cancel();
              m_oQueryFnPanel.requestFocus();
            }

        }

          break;
        }
      }
    }

    /**
     * Called during selection validation with the new function's argument count. The page stays in
     * m_WizArray and in the wizard; only its enabled flag changes, and that also removes it from
     * getPageCount.
     */
    void setPages(int nArguments)
    {
          //*** cannot remove fn args page, just disable
          m_WizArray[FUNCN_PROPERTIES].setEnabled( nArguments != 0 );

          if(!m_bReentrant )
              m_DWizard.setMustFinish( nArguments == 0 );
    }

    /**
     * Stores bShowCurrentVar before init, because createWizard passes it to the properties panel.
     */
    public OisuiFuncnWizard(
                            Frame f,
                            OiscsInstallComponent comp,
                            OiscsVariable v,
                            OiscfFunctionWrapper oFuncnW,
                            boolean reentrant,
                            boolean bShowCurrentVar,
                            OiscuUniqueVector uvLocalVars,
                            OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        m_bShowCurrentVar = bShowCurrentVar;
        init(f,comp,v,oFuncnW,reentrant, uvLocalVars, uvConsts);
    }

    /**
     * Same as the constructor above, but m_bShowCurrentVar keeps its default of false.
     */
    public OisuiFuncnWizard(
                                              Frame f,
                                              OiscsInstallComponent comp,
                                              OiscsVariable v,
                                              OiscfFunctionWrapper oFuncnW,
                                              boolean reentrant,
                                              OiscuUniqueVector uvLocalVars,
                                              OiscuUniqueVector uvConsts
                                              ) throws OiscuNoSuchObjectException
    {
        init(f,comp,v,oFuncnW,reentrant, uvLocalVars, uvConsts);
    }

    private void init(
                                              Frame f,
                                              OiscsInstallComponent comp,
                                              OiscsVariable v,
                                              OiscfFunctionWrapper oFuncnW,
                                              boolean reentrant,
                                              OiscuUniqueVector uvLocalVars,
                                              OiscuUniqueVector uvConsts
                                              ) throws OiscuNoSuchObjectException
    {
        // oFuncnW must be non-null because it is cloned, and the clone becomes the working copy.
        // Edit mode follows the reentrant flag.
        m_bEditMode = reentrant;
        m_oFuncnWrapper = oFuncnW;
        m_bReentrant = reentrant;
        m_oFuncnWrapperCopy =
          (OiscfFunctionWrapper) m_oFuncnWrapper.clone();

        createWizard(
                     f,
                     comp,
                     v,
                     reentrant,
                     uvLocalVars,
                     uvConsts
                     );
    }

    /**
     * Creates a wizard with no starting function; the working copy stays null until a function is
     * confirmed on the selection page.
     */
    public OisuiFuncnWizard(
                                  Frame f,
                                  OiscsInstallComponent comp,
                                  OiscsVariable v,
                                  boolean reentrant,
                                  OiscuUniqueVector uvLocalVars,
                                  OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        createWizard(f,comp,v,reentrant,uvLocalVars,uvConsts);
    }

    /**
     * Like the constructor above, but records bShowCurrentVar first so that createWizard hands it
     * to the properties panel.
     */
    public OisuiFuncnWizard(
                                              Frame f,
                                              OiscsInstallComponent comp,
                                              OiscsVariable v,
                                              boolean reentrant,
                                              boolean bShowCurrentVar,
                                              OiscuUniqueVector uvLocalVars,
                                              OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        m_bShowCurrentVar = bShowCurrentVar;
        createWizard(f,comp,v,reentrant,uvLocalVars,uvConsts);
    }

    /**
     * Builds the panels and pages and seeds them from the working copy when there is one. It then
     * builds the wizard for the chosen mode and its dialog, relying on the caller having set
     * m_oFuncnWrapperCopy and m_bShowCurrentVar first.
     */
    private void createWizard(Frame f,
                              OiscsInstallComponent comp,
                              OiscsVariable v,
                              boolean reentrant,
                              OiscuUniqueVector uvLocalVars,
                              OiscuUniqueVector uvConsts) throws OiscuNoSuchObjectException
    {
        m_bReentrant = reentrant;
        m_oComponent = comp;
        m_oFrame      = f;
        
        m_oFuncnSelectPanel = new OisuiFuncnSelectPanel(f, this, reentrant);

        boolean bShowArgs=true;

        m_oQueryFnPanel = new OisuiQueryFnPropertiesPanel( f, comp, v,
                                                           m_bShowCurrentVar,
                                                           uvLocalVars,
                                                           uvConsts);

        m_oWizIntro = new OisurWizardIntroPage(f, OisruUIResourceLoader.getString("S_FUNCNWIZ_TEXT"),
                                               OisuaUISettings.m_bShowFuncnIntro);

        final Font dFont = new Font("Dialog", Font.PLAIN, 11);

        m_oFuncnSelectPanel.setFont(dFont);
        m_oQueryFnPanel.setFont(dFont);
        m_oWizIntro.setFont(dFont);

        m_WizArray = new WizardPage[MAX_PAGES];

        // The introduction and selection pages carry images loaded by key; the properties page has
        // none.
        Image img = OisuaApplication.getImage(this, "2120");
        m_WizArray[INTRODUCTION] = new ImageWizardPage(m_oWizIntro, img,
            new String(OisruUIResourceLoader.getString("S_FUNCNWIZ_INTRO_PAGE")));
        // The introduction is enabled only while the intro panel's show-again box is set, which
        // also changes the step numbering.
        m_WizArray[INTRODUCTION].setEnabled( m_oWizIntro.isShowAgain() );

        img = OisuaApplication.getImage(this, "2121");
        m_oSelectionPage = m_WizArray[FUNCN_SELECT] = new ImageWizardPage(m_oFuncnSelectPanel, img,
            new String(OisruUIResourceLoader.getString("S_FUNCNWIZ_SELECT_PAGE")));

        m_oPropertiesPage = m_WizArray[FUNCN_PROPERTIES] = new WizardPage(m_oQueryFnPanel,
            new String(OisruUIResourceLoader.getString("S_FUNCNWIZ_PROPERTIES_PAGE")));

        //set defaults on selection page
        if( m_oFuncnWrapperCopy != null ){
            m_oFuncnSelectPanel.select( m_oFuncnWrapperCopy.getQueryName());
        }
        // bShowArgs stays true when there is no working copy. m_curFuncnInfo is looked up so that
        // confirming the preselected function again does not reset the copy.
        if( m_oFuncnWrapperCopy != null ){
          bShowArgs = m_oFuncnWrapperCopy.getArgumentsSize() == 0 ? false : true;
          m_curFuncnInfo = OiscfFunctionWrapper.findFunction(m_oFuncnWrapperCopy.getQueryName());
        }

        //re-populate function properties panel with data, if edit
        if( m_oFuncnWrapperCopy != null )
        {
          m_oQueryFnPanel.initDialog(comp, m_oFuncnWrapperCopy );
        }

        // Reentrant mode leaves the introduction out of the wizard and turns apply off; the other
        // mode walks all of m_WizArray in order.
        if(m_bReentrant)
        {
            m_RWizard = new ReentrantWizard();
            m_RWizard.addPage(m_oSelectionPage,  null);
            m_RWizard.addPage(m_oPropertiesPage, null);
            m_RWizard.setCanApply(false); 
        }
        else
        {
            m_DWizard = new DWizard(new ArraySequence(m_WizArray));
        }

        // Every page in the array sends validation to this object, including the introduction in
        // reentrant mode.
        for( int i=INTRODUCTION; i<MAX_PAGES; i++)
        {
            m_WizArray[i].addWizardValidateListener(this);
        }
        
        if(m_bReentrant)
          {
            m_RWizard.addWizardListener(this);
            m_RWizard.setHelpBook("Swpkg");
            m_RWizard.setHelpTopic("OisuiFuncnWizard");
            m_dlg = new WizardDialog (m_RWizard,f);
        }
        else
        {
            m_DWizard.addWizardListener(this);
            // Must-finish starts from the global show-intro setting.
            m_DWizard.setMustFinish(OisuaUISettings.m_bShowFuncnIntro);
            m_DWizard.setHelpBook("Swpkg");
            m_DWizard.setHelpTopic("OisuiFuncnWizard");
            m_dlg = new WizardDialog (m_DWizard, f);
        }
        if (OisuaUISettings.m_bShowFuncnIntro) setTitle(m_WizArray[INTRODUCTION]);
        else setTitle(m_WizArray[FUNCN_SELECT]);

        //enable params page only if the function has arguments
        if( m_oFuncnWrapperCopy != null )
        {
            m_oPropertiesPage.setEnabled(bShowArgs);
        }

        // Reentrant editing opens on the arguments page when the function has arguments and on the
        // selection page otherwise, and retitles the dialog to match, replacing the title set
        // above.
        if(m_bReentrant)
        {
        if( m_oFuncnWrapperCopy != null )
          OiscfFunctionWrapper.findFunction(m_oFuncnWrapperCopy.getQueryName());
        if( bShowArgs && m_oFuncnWrapperCopy != null )
        {
          ((BaseWizard)m_RWizard).selectPage(m_WizArray[FUNCN_PROPERTIES]);
          setTitle(m_WizArray[FUNCN_PROPERTIES]);
        }
        else
        {
          ((BaseWizard)m_RWizard).selectPage(m_WizArray[FUNCN_SELECT]);
          setTitle(m_WizArray[FUNCN_SELECT]);
        }
        }

        m_dlg.setPreferredSize(600, 400);
    }

    /**
     * Once runDialog returns, the dialog is disposed and the owner frame is brought forward;
     * isFinished and getObject then hold the outcome.
     */
    public void runWizard()
    {
        m_dlg.runDialog();
        m_dlg.dispose();

        m_oFrame.toFront();
    }

    /**
     * Each non-null listener gets itemAdded for the first variable and the first file group, when
     * there are any. It also gets labelChanged for the kept wrapper.
     */
    private void callListeners()
    {
        if( m_oListeners == null )
            return;

        Enumeration e = m_oListeners.elements();


        while( e.hasMoreElements() )
        {
            OisuaPropertyChangeListener l =
                (OisuaPropertyChangeListener) e.nextElement();

            if( l == null )
                continue;

            // The variable list and the file groups are fetched again for each listener. Only the
            // first element of each is passed, and an empty list sends nothing.
            OiscuUniqueVector v = m_oComponent.getIdentifierManager().
                                                    getVariables();

                if (v.size() > 0)
                    l.itemAdded(m_oComponent, v.elementAt(0));

            OiscsFileMap m = m_oComponent.getFileMap();
            v = m.getGroups();

                if (v.size()>0)
                {
                    l.itemAdded(m_oComponent,v.elementAt(0));
                }

            // labelChanged is skipped when no wrapper exists, which happens on Cancel without a
            // starting wrapper.
            if( m_oFuncnWrapper != null )
            {
               l.labelChanged( m_oComponent,
                               m_oFuncnWrapper );
            }
        }
    }

    /**
     * Adding the same listener twice stores it twice, so it is notified twice; each removal call
     * drops one occurrence.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if( m_oListeners == null )
        {
            m_oListeners = new Vector();
        }
        m_oListeners.addElement(l);
    }

    public void removePropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if( m_oListeners == null )
            return;

        m_oListeners.removeElement(l);
    }

    public OiscfFunctionWrapper getObject()
    {
        return m_oFuncnWrapper;
    }

    /**
     * True only after Finish; Cancel leaves it false.
     */
    public boolean isFinished()
    {
        return m_bFinished;
    }
}
