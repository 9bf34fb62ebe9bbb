/*
 * Builds and runs a wizard dialog that adds a new action to an install component or edits an
 * existing one, and hands the result back through getObject and registered listeners. The
 * constructors call createWizard, which builds five pages and wraps them either in a
 * ReentrantWizard (four pages, no introduction) or in a DWizard that steps through m_WizArray in
 * index order. All edits go to m_oWrapperCopy. wizardValidatePage rebuilds that copy when the
 * selected action changes and turns the properties and exception pages on or off. wizardFinished
 * copies the working copy into m_oWrapperOrig, while wizardCanceled sets it to null, and both then
 * notify listeners. Callers construct the object, optionally add listeners, call runWizard, and
 * then read getObject.
 */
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
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 *  The <code>OisuiActionWizard</code> class displays the Action Wizard.
 *  The Action Wizard allows a user to add or edit an action of an
 *  install component.
 */
public class OisuiActionWizard extends EwtContainer implements WizardListener,WizardValidateListener
{
    /**
     * Indices into m_WizArray. Because the DWizard walks the array in index order and getPageIndex
     * counts by array position, these values also fix the step order: introduction, selection,
     * label, properties, exception handlers. MAX_PAGES sizes the array and bounds the listener
     * loop in createWizard.
     */
    private static final int    INTRODUCTION       = 0;
    private static final int    CREATE_ACTION      = 1;
    private static final int    NEW_ACTION         = 2;
    private static final int    ACTION_PROPERTIES  = 3;
    private static final int    ACTION_EXCPN_HNDLR = 4;
    private static final int    MAX_PAGES          = 5;
    private OiscsInstallComponent   m_oComponent;           // Install component we are editing
    private WizardDialog            m_dlg;                  // Dialog box to host wizard
    private DWizard                 m_DWizard;              // Non-reentrant Wizard display
    private ReentrantWizard         m_RWizard;              // Reentrant Wizard display
    private OisurWizardIntroPage    m_oWizIntro;            // Introduction panel
    private OisuiActionPropertiesPanel m_oPropertiesPanel;  // Action Properties panel
    private OisuiCreateActionPanel  m_oCreatePanel;         // Create Action panel
    private OisuiNewActionPanel     m_oNewActionPanel;      // New Action panel
    private OisuiExcpnHndlrPanel  m_oExcpnHndlrPanel;       // Exception Handler panel
    private Frame                   m_oFrame;               // Frame - used for Alerter
    private OiscfCatalog            m_oCatalog = OiscfCatalog.getCatalog();   // Component catalog cache
    private OiscfActionWrapper      m_oWrapperOrig;         // Action wrapper original
    /**
     * The copy that the label, properties and exception panels edit; in edit mode it starts as a
     * clone of the caller's wrapper, so the original stays unchanged until wizardFinished copies
     * the copy back into it.
     */
    private OiscfActionWrapper      m_oWrapperCopy;         // Action wrapper working copy
    /**
     * Compared by reference with the panel's current selection to detect a new choice; it starts
     * null, so the first validation after any selection always builds a wrapper.
     */
    private OiilActionInfo          m_curActionInfo;        // Currently selected action
    WizardPage[]                    m_WizArray;             // Array of wizard pages
    boolean                         m_bEditMode;            // true if we're editing (vs adding) an action
    boolean                         m_bReentrant;           // true if we're reentrant wizard
    boolean                         m_bPagesUpdated;        // true if the wizard pages have been updated
    /**
     * Reset to !m_bReentrant in createWizard, and cleared once the label page is left or the
     * wizard finishes, so later selection changes keep the name the user typed instead of a
     * default.
     */
    boolean                         m_bAutoLabel = true;    // true if the action label is set autmatically
    /**
     * Created lazily on the first addPropertyChangeListener call; while it is null, callListeners
     * does nothing.
     */
    private Vector                  m_oListeners;           // list of PropertyChangeListeners

    /**
     * Null after a cancel; after a finish it holds the copied data, either as the caller's own
     * wrapper in edit mode or as a fresh one in add mode.
     */
    public OiscfActionWrapper getActionWrapper()
    {
        return m_oWrapperOrig;
    }

    /*+-------------------------------------------------------------------------
	 wizardApplyState:

    --------------------------------------------------------------------------*/
    public void wizardApplyState(WizardEvent e)
    {
    }
    

    /*+-------------------------------------------------------------------------
	 wizardCanceled:

    --------------------------------------------------------------------------*/
    public void wizardCanceled(WizardEvent e)
    {
        // Action creation was canceled, so no action is returned.
        m_oWrapperOrig = null;
                
        // Listeners still run on cancel, and labelChanged receives the now-null original wrapper.
        callListeners();
    }

    /*+-------------------------------------------------------------------------
	 wizardFinished:

    --------------------------------------------------------------------------*/

    public void wizardFinished(WizardEvent e)
    {
        // The selection panel's validity is checked only to move focus back to it.
        if (m_oCreatePanel.isDataValid() == false)
        {
            m_oCreatePanel.requestFocus();
        }

        // Add mode has no original, so an empty wrapper is created to receive the copy; in edit
        // mode the caller's wrapper object is overwritten in place by copyFrom.
        if (m_oWrapperOrig == null)
        {
            m_oWrapperOrig = new OiscfActionWrapper();
        }

        // Fall back to the default name if no action name was entered
        if(m_oNewActionPanel.getActionName() == null)
        {
            OiilActionInfo oqi = m_oCreatePanel.getSelectedAction();
            String sActionName = m_oComponent.getFlowManager().getDefaultName(oqi.getName());
            m_oWrapperCopy.setBlockName(sActionName);
            m_oNewActionPanel.saveActionName(sActionName);
        }

        // Later validation events check this flag before replacing the block name, so clearing it
        // freezes the name that is about to be copied.
        m_bAutoLabel = false;   // Stop touching name.

        // copyFrom takes the component as context and must run before callListeners, because
        // listeners are passed m_oWrapperOrig.
        m_oWrapperOrig.copyFrom(m_oComponent, m_oWrapperCopy);
        callListeners();
    }// OisuiActionWizard::wizardFinished
    
    /*+-------------------------------------------------------------------------
	 wizardSelectionChanged:

    --------------------------------------------------------------------------*/
    public void wizardSelectionChanged(WizardEvent e)
    {
        WizardPage  p;

        // Only events with ID 2001 update the title; every other event ID returns here.
        if (e.getID() != 2001)
            return;

        // Exactly one of m_RWizard or m_DWizard exists, depending on the mode chosen in
        // createWizard.
        if (m_bReentrant)
            p = m_RWizard.getSelectedPage();
        else
            p = m_DWizard.getSelectedPage();

        // Pages are identified by comparing their labels with resource strings, so every page
        // label must be distinct for these checks to pick the right page.
        if (p.getLabel().equals(OisruUIResourceLoader.getString("S_ACTION_WIZ_INTRO")) && m_bReentrant == false) {
            m_DWizard.setMustFinish(true);
        }

        // The reentrant wizard shows only the page label; the sequential wizard shows a "step N of
        // M" title built by setTitle.
        if (m_bReentrant)
            m_dlg.setTitle(p.getLabel());
        else
            setTitle(p);
    } // OisuiActionWizard::wizardSelectionChanged

    /*+-------------------------------------------------------------------------
	 setTitle:

    --------------------------------------------------------------------------*/
    private void setTitle(WizardPage p)
    {
        // Example: with the introduction and exception pages disabled and the properties page
        // enabled, three pages are enabled; on the properties page, getPageIndex returns 3 and
        // getPageCount returns 3, so the title reads step 3 of 3 followed by the page label.
        m_dlg.setTitle(
           OisruUIResourceLoader.getString("S_ACTION_WIZ_TITLE") +
           OisruUIResourceLoader.getString("S_WIZ_STEP") 
           + getPageIndex(p)             
            + OisruUIResourceLoader.getString("S_WIZ_OF") 
            + getPageCount()
            + OisruUIResourceLoader.getString("S_WIZ_COLON")
            + p.getLabel());        
    } // OisuiActionWizard::setTitle

    /*+-------------------------------------------------------------------------
	 getPageCount:

    --------------------------------------------------------------------------*/
    private int getPageCount()
    {
        // Only enabled pages are counted, so the "of M" total shrinks whenever the introduction,
        // properties or exception page is disabled.
        int nPage = 0;

        for (int i=0 ; i < m_WizArray.length ; i++)
        {
            if (m_WizArray[i].isEnabled())
                nPage ++;
        }
        return(nPage);
    } // OisuiActionWizard::getPageCount

    /*+-------------------------------------------------------------------------
	 getPageIndex:

    --------------------------------------------------------------------------*/
    private int getPageIndex(WizardPage p)
    {
        // Gives the 1-based position of p among enabled pages by counting enabled entries up to
        // and including p. If p is disabled, the result is the number of enabled pages before it.
        // If p is not in the array, the loop runs to the end and returns the full enabled count.
        int nPage = 0;

        for (int i=0 ; i < m_WizArray.length ; i++)
        {
            if (m_WizArray[i].isEnabled())
                nPage += 1;

            if (m_WizArray[i] == p)
                break;
        }
        return(nPage);
    } // OisuiActionWizard::getPageIndex

    private int toAjantaVarType(Class clazz)
    {
        if (clazz == ((stringClass != null) ? stringClass :  (stringClass = classForName("java.lang.String"))))
        {
            return(1);
        }
        else if (clazz == ((integerClass != null) ? integerClass :  (integerClass = classForName("java.lang.Integer")))) 
        {
            return(2);
        }
        else if (clazz == ((booleanClass != null) ? booleanClass :  (booleanClass = classForName("java.lang.Boolean"))))
        {
            return(3);
        }
        else if (clazz == new String[1].getClass()) 
        {
            return(4);
        }

        return(0);
    }

    /**
     * Builds a wrapper for the current selection only to read its argument and exception counts,
     * then enables the properties and exception pages to match. It returns false, after showing an
     * alert, when the action library lacks a resource. In edit mode the result can be the existing
     * working copy (see createActionWrapper).
     */
    boolean setPages()
    {
        OiilActionInfo      oqi = m_oCreatePanel.getSelectedAction();
        OiiiLibraryID       lid = m_oCreatePanel.getSelectedLibrary();

        try
        {

            // Set pages based on current selection
            OiscfActionWrapper oaw = createActionWrapper(lid,oqi,
                m_oComponent.getFlowManager().getDefaultName(oqi.getName()));

            // A zero count disables the matching page, which also drops it from the step numbering
            // in setTitle.
            int nArgs  = oaw.getArguments().size();
            int nExcpns = oaw.getExceptionsSize();

            m_WizArray[ACTION_PROPERTIES].setEnabled(nArgs != 0);
            m_WizArray[ACTION_EXCPN_HNDLR].setEnabled(nExcpns != 0);

            m_bPagesUpdated = false;

            // In the sequential wizard the must-finish flag becomes true exactly when both counts
            // are zero.
            if (m_bReentrant == false)            
                m_DWizard.setMustFinish(nArgs == 0 && nExcpns == 0);

            m_bPagesUpdated = false;
            // action creation successful
            return true;
        }
	
	catch (MissingResourceException e) 
	{
	    // The action name and library name fill the placeholders of the missing-resource message.
	    String args[] = new String[]{ oqi.getName(), lid.getName() };
	    String message = MessageFormat.format(OisrbResourceLoader.getString("S_ACTION_LIBRARY_MISSING_RESOURCE_ERROR"), args);

	    // Each alert gets its own OisuaAlerter, which is disposed right after the message is
	    // shown.
	    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
	    oAlert.displayProgressMessage(message, 
		    OisruUIResourceLoader.getString("S_ERROR"), 
		    0, 1);
	    oAlert.dispose();

	    m_bPagesUpdated = false;
	    return false;
	}
    } //OisuiActionWizard::setPages

    /**
     * Reuses the working copy only while still in edit mode and when the selected action's
     * internal name matches the copy's action name, ignoring case, so the edited arguments
     * survive. Any other selection clears m_bEditMode, and nothing sets it back to true. For
     * example, if the user picks another action and then returns to the original one, a fresh
     * wrapper with default settings is built.
     */
    private OiscfActionWrapper createActionWrapper(OiiiLibraryID lib, OiilActionInfo oai, String actionName)
    {
        if (m_bEditMode &&
                oai.getInternalName().equalsIgnoreCase(m_oWrapperCopy.getActionName())) {
            // already created wrapper for editing purposes
            return m_oWrapperCopy;
        }            
        // either in add mode, or in edit mode, but genuine new action selection
        m_bEditMode = false;
        return OiscfActionWrapper.createActionWrapper(lib, oai, actionName, m_oComponent);
    }

    /*+-------------------------------------------------------------------------
	checkForDisablity() 

    --------------------------------------------------------------------------*/
    private void checkForDisablity()
    {
    } // OisuiActionWizard::checkForDisablity

    /*+-------------------------------------------------------------------------
	setAllControl(boolean) 

    --------------------------------------------------------------------------*/
    private void setAllControl(boolean bEnable)
    {
        m_WizArray[CREATE_ACTION].setEnabled(bEnable);
    } // OisuiActionWizard::setAllControl

    /*+-------------------------------------------------------------------------
	 wizardValidatePage:

    --------------------------------------------------------------------------*/

    public void wizardValidatePage(WizardEvent e)
    {
        // The checkForDisablity calls run for every validate event, before the event ID is
        // examined.
        WizardPage       p;

        checkForDisablity();
        m_oPropertiesPanel.checkForDisablity();
        m_oNewActionPanel.checkForDisablity();
        m_oExcpnHndlrPanel.checkForDisablity();

        // Only events with ID 2000 go on to the per-page checks below.
        if (e.getID() != 2000)
            return;
        if (m_bReentrant)
            p = m_RWizard.getSelectedPage();
        else
            p = m_DWizard.getSelectedPage();

        // Leaving the introduction stores the "show again" choice in the static OisuaUISettings,
        // which the next createWizard reads to decide the page's enabled state and the initial
        // title.
        if (p.getLabel().equals(OisruUIResourceLoader.getString("S_ACTION_WIZ_INTRO")) && m_bReentrant == false) {
            m_DWizard.setMustFinish(false);
            OisuaUISettings.m_bShowActionWizardIntro = m_oWizIntro.isShowAgain();
        }

        // Leaving the label page requires both the label and selection panels to be valid;
        // otherwise the event is cancelled and focus goes to the label panel.
        if (p.getLabel().equals(OisruUIResourceLoader.getString("S_ACTION_WIZ_LABEL")))
        {
            if (m_oNewActionPanel.isDataValid() && m_oCreatePanel.isDataValid())
            {
                OiilActionInfo      oai = m_oCreatePanel.getSelectedAction();
                OiiiLibraryID       lid = m_oCreatePanel.getSelectedLibrary();

                // In add mode the copy is still null until a selection has produced a wrapper, so
                // the label fields are pushed only when a copy exists.
                if(m_oWrapperCopy != null)
                {
                    m_oWrapperCopy.setBlockName(m_oNewActionPanel.getActionName());
                    m_oWrapperCopy.setInstallExecuteOption(m_oNewActionPanel.getInstallExecuteOption());
                    m_oWrapperCopy.setDeinstallExecuteOption(m_oNewActionPanel.getDeinstallExecuteOption());
                }

                // Reference comparison: a new selection object triggers a rebuild even if it
                // describes the same action.
                if (oai != m_curActionInfo)
                {
                    m_curActionInfo = oai;                                      

                    try
                    {
                        // New action selection
                        m_oWrapperCopy =
                        createActionWrapper(
                        lid,
                        oai,
                        m_oNewActionPanel.getActionName());
                    }
                    catch (MissingResourceException excpn)
                    {
                        // The action and library names fill the missing-resource message;
                        // cancelling the event keeps the user on the label page.
                        String args[] = new String[]{ oai.getName(), lid.getName() };
                        String message = MessageFormat.format(OisrbResourceLoader.getString("S_ACTION_LIBRARY_MISSING_RESOURCE_ERROR"), args);
                        
                        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                        oAlert.displayProgressMessage(message, 
                        OisruUIResourceLoader.getString("S_ERROR"), 
                        0, 1);
                        oAlert.dispose();
                        
                        ((Cancelable) e).cancel();
                        m_oNewActionPanel.requestFocus();
                        return;
                    }

                    // The properties and exception panels are rebound to the new copy only when it
                    // can be added.
                    if (m_oWrapperCopy.canBeAdded(m_oComponent))
                    {
                        m_oPropertiesPanel.initDialog(m_oComponent,m_oWrapperCopy);
                        m_oExcpnHndlrPanel.initDialog(m_oComponent,m_oWrapperCopy);
                    }                                                                
                    m_bEditMode = false;
                }                
                // A wrapper that cannot be added to this component blocks leaving the page, whether
                // the selection changed or not.
                if (m_oWrapperCopy.canBeAdded(m_oComponent) == false)
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

                    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ACTION_WIZ_PLATFORM_NOT_SUPPORTED"), 
                    OisruUIResourceLoader.getString("S_ERROR"), 
                    0, 1);
                    oAlert.dispose();
                    ((Cancelable) e).cancel();
                    m_oCreatePanel.requestFocus();
                }
                // Page availability always follows the current copy, whether it was rebuilt or
                // kept.
                m_WizArray[ACTION_PROPERTIES].setEnabled(m_oWrapperCopy.getArguments().size() != 0);            
                m_WizArray[ACTION_EXCPN_HNDLR].setEnabled(m_oWrapperCopy.getExceptionsSize() != 0);
                // Once the label page has been left, selection changes no longer replace the typed
                // name with a default.
                m_bAutoLabel = false;
            }
            else
            {
                ((Cancelable) e).cancel();
                m_oNewActionPanel.requestFocus();
            }
        } // Leaving action panel Wizard?

        // Leaving the selection page requires a valid selection; otherwise the event is cancelled
        // and focus returns to that panel.
        if (p.getLabel().equals(OisruUIResourceLoader.getString("S_ACTION_WIZ_SELECT")))
        {
            if (m_oCreatePanel.isDataValid())
            {
                OiilActionInfo      oai = m_oCreatePanel.getSelectedAction();
                OiiiLibraryID       lid = m_oCreatePanel.getSelectedLibrary();

                if(m_oWrapperCopy != null)
                {
                    // With no name typed, the copy's existing block name is used if it has one,
                    // and otherwise the flow manager's default; the result is saved into the label
                    // panel. If a name was typed and auto-labelling is off, the typed name goes
                    // into the copy instead.
                    if(m_oNewActionPanel.getActionName() == null)
                    {                            
                        String sActionName = m_oComponent.getFlowManager().getDefaultName(oai.getName());
                        if (m_oWrapperCopy.getBlockName() != null) {
                            sActionName = m_oWrapperCopy.getBlockName();
                        }
                        m_oNewActionPanel.saveActionName(sActionName);
                    }
                    else if (m_bAutoLabel == false){
                        m_oWrapperCopy.setBlockName(m_oNewActionPanel.getActionName());
                    }

                    m_oWrapperCopy.setInstallExecuteOption(m_oNewActionPanel.getInstallExecuteOption());
                    m_oWrapperCopy.setDeinstallExecuteOption(m_oNewActionPanel.getDeinstallExecuteOption());
                }

                if (oai != m_curActionInfo)
                {
                    m_curActionInfo = oai;

                    // The new wrapper is named with the default for the new action while
                    // auto-labelling is on, and with the label panel's name once it is off. The
                    // chosen name is saved back to the panel.
                    String sActionName = m_oComponent.getFlowManager().getDefaultName(oai.getName());
                       
                    if (m_bAutoLabel == false){
                        sActionName = m_oNewActionPanel.getActionName();
                    }
                        
                    
                    m_oWrapperCopy =
                        createActionWrapper(
                            lid,
                            oai,
                            sActionName);
                    m_oNewActionPanel.saveActionName(sActionName);

                    // A wrapper that cannot be added raises the platform alert and cancels the
                    // event. Otherwise the properties and exception panels are rebound to the new
                    // copy.
                    if (m_oWrapperCopy.canBeAdded(m_oComponent) == false)
                    {
                        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

                        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ACTION_WIZ_PLATFORM_NOT_SUPPORTED"), 
                        OisruUIResourceLoader.getString("S_ERROR"), 
                        0, 1);
                        oAlert.dispose();
                        ((Cancelable) e).cancel();
                        m_oCreatePanel.requestFocus();
                    }
                    else {
                        m_oPropertiesPanel.initDialog(m_oComponent,m_oWrapperCopy);
                        m_oExcpnHndlrPanel.initDialog(m_oComponent,m_oWrapperCopy);
                    }                        
                    m_bEditMode = false;
                }
                else {
                    // Even an unchanged selection is rechecked, so a wrapper that cannot be added
                    // keeps blocking the step.
                    if (m_oWrapperCopy.canBeAdded(m_oComponent) == false)
                    {
                        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_ACTION_WIZ_PLATFORM_NOT_SUPPORTED"), 
                        OisruUIResourceLoader.getString("S_ERROR"), 
                        0, 1);
                        oAlert.dispose();
                        ((Cancelable) e).cancel();
                        m_oCreatePanel.requestFocus();
                    }
                }
                // Page availability tracks the current copy's argument and exception counts.
                m_WizArray[ACTION_PROPERTIES].setEnabled(m_oWrapperCopy.getArguments().size() != 0);
                m_WizArray[ACTION_EXCPN_HNDLR].setEnabled(m_oWrapperCopy.getExceptionsSize() != 0);               
            }
            else
            {
                ((Cancelable) e).cancel();
                m_oCreatePanel.requestFocus();
            }
        } // Leaving Create Wizard?

        if (p.getLabel().equals(OisruUIResourceLoader.getString("S_ACTION_WIZ_PROP")))
        {
            // Leaving the properties page re-reads the introduction's "show again" box into the
            // introduction page's enabled state, which changes the step count.
            m_WizArray[INTRODUCTION].setEnabled(m_oWizIntro.isShowAgain());
            // A valid panel lets the step proceed; an invalid one cancels the event and keeps
            // focus on the panel.
            if (m_oPropertiesPanel.isDataValid())
            {
	    }
            else
            {
                ((Cancelable) e).cancel();
                m_oPropertiesPanel.requestFocus();
            }
        } // Leaving Properties Wizard?

        if (p.getLabel().equals(OisruUIResourceLoader.getString("S_ACTION_WIZ_EXCPN")))
        {
            // Same rule as for the properties page: the introduction's enabled state is refreshed,
            // and invalid data cancels the step.
            m_WizArray[INTRODUCTION].setEnabled(m_oWizIntro.isShowAgain());
            if (m_oExcpnHndlrPanel.isDataValid())
            {
	    }
            else
            {
                ((Cancelable) e).cancel();
                m_oExcpnHndlrPanel.requestFocus();
            }
        }

    } // OisuiActionWizard::wizardValidatePage
    
    /**
     * Confirms that the wrapper's library is present in the catalog and does nothing for a null
     * wrapper. On a miss, it picks the most specific message it can, shows it, and rethrows the
     * original exception. A known library ID gives a message with name and version. Without an ID,
     * the alias in the wrapper's text data is looked up: an alias whose library is present returns
     * without error, a known alias whose library is missing gives a name-and-version message, and
     * an unknown alias gives an alias message. With no alias, the generic message built first is
     * used.
     */
    public void checkForActionLibrary(Frame f, OiscsInstallComponent comp, OiscfActionWrapper oaw) throws OiscuNoSuchObjectException {
        if (oaw != null) {
            OiiiLibraryID lid = oaw.getLibraryID();
            OiscfCatalog catalog = OiscfCatalog.getCatalog();
            try {
                catalog.getAlias(lid);
            } catch (OiscuNoSuchObjectException e) {
                String messageArgs[] = { OisruUIResourceLoader.getString("S_ACTION_ELEMENT"),
                                         oaw.getDisplayName()};
                String message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT_DEFAULT"), messageArgs);
                if (lid != null) {
                    String args[] = new String[]{lid.getName(), lid.getVersion().toString(), 
                            OisruUIResourceLoader.getString("S_ACTION_ELEMENT"), oaw.getDisplayName() }; 
                    message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT"), args);
                } else {
                    //
                    // try to find a library that has the given alias
                    //
                    String szAlias = OiscuHelper.getAliasFromText(oaw.getTextData());
                    if (szAlias != null) {
                        try {
                            // The component catalog resolves the alias to a library ID, which is
                            // then checked against the global catalog.
                            OiiiLibraryID oLid = comp.getComponentCatalog().getLibraryID(0, szAlias);
                            if (oLid != null) {
                                try {                                    
                                    catalog.getAlias(oLid);
                                    // no error. library is present
                                    return;
                                } catch (OiscuNoSuchObjectException exp2) {
                                    //
                                    // Library with the given alias is known but missing from the catalog
                                    //
                                    String args[] = new String[]{oLid.getName(), oLid.getVersion().toString(),
                                                                 OisruUIResourceLoader.getString("S_ACTION_ELEMENT"),
                                                                 oaw.getDisplayName() };
                                    message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT"), args);
                                }
                            }
                        } catch (OiscuNoSuchObjectException exp1) {
                            //
                            // no library found for the given alias
                            //
                            String args[] = new String[]{szAlias,
                            OisruUIResourceLoader.getString("S_ACTION_ELEMENT"),
                            oaw.getDisplayName() };
                            message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_ALIAS_NOT_FOUND_UPGRADE_OR_IMPORT"), args);
                        }
                    }
                }
                // The alert is shown for every failing path before the original exception is
                // rethrown to the caller.
                OisuaAlerter oAlert = new OisuaAlerter(f);
                oAlert.displayProgressMessage(message, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                throw e;
            }
        }
    }
    
    /*+-------------------------------------------------------------------------
     Creates the wizard for editing an existing action.
     Parameter:
            Frame f
                The parent frame.
            OiscsInstallComponent comp
                The install component containing the action.
            OiscfActionWrapper oaw
                The wrapper of the action to be edited.
            boolean bReentrant
                true to use a reentrant wizard.
	--------------------------------------------------------------------------*/
    public OisuiActionWizard(Frame f, OiscsInstallComponent comp, OiscfActionWrapper oaw, boolean bReentrant)  throws OiscuNoSuchObjectException
    {
	// The clone is taken before any setup, and restoreDirtyFlagsFrom gives it back at the end, so
	// the component's dirty flags are reset to their state before the wizard was built.
	OiscsComponentChangeManager occmOrig = comp.getComponentChangeManager();
	OiscsComponentChangeManager occmClone = (OiscsComponentChangeManager)occmOrig.clone();
	  
	// A missing library throws here and aborts construction before any page exists.
	checkForActionLibrary(f,comp,oaw);
	// Edit mode and the working copy must be set before createWizard, which passes m_oWrapperCopy
	// to the label panel and uses it to enable the properties and exception pages.
	m_bEditMode = true;
        m_oWrapperOrig  = oaw;
        m_oWrapperCopy  = (OiscfActionWrapper)oaw.clone();

        createWizard(f, comp, bReentrant);

        // Preselects the library, action and block name, so the first selection validation finds
        // the same internal name and reuses the copy.
        m_oCreatePanel.select(oaw.getLibraryID(), oaw.getActionName(), oaw.getBlockName());

        m_oNewActionPanel.setInstallExecuteOption(oaw.getInstallExecuteOption());
        m_oNewActionPanel.setDeinstallExecuteOption(oaw.getDeinstallExecuteOption());
        m_oPropertiesPanel.initDialog(comp, m_oWrapperCopy);
        m_oExcpnHndlrPanel.initDialog(comp, m_oWrapperCopy);

        // The reentrant wizard opens on the properties page when the action has arguments, and
        // otherwise on the selection page.
        if(m_bReentrant)
        {
            if(m_oWrapperCopy.getArguments().size() != 0)
                ((BaseWizard) m_RWizard).selectPage(m_WizArray[ACTION_PROPERTIES]);
            else
                ((BaseWizard) m_RWizard).selectPage(m_WizArray[CREATE_ACTION]);
        }
        else
        {
            // The sequential wizard is advanced two steps from the start of its page sequence.
            m_DWizard.goForward();
            m_DWizard.goForward();
        }

	occmOrig.restoreDirtyFlagsFrom(occmClone);
    }

    /*+-------------------------------------------------------------------------
     Creates the wizard for adding a new action.
     Parameter:
            Frame f
                The parent frame.
            OiscsInstallComponent comp
                The install component the action is added to.
            boolean bReentrant
                true to use a reentrant wizard.
    --------------------------------------------------------------------------*/
    public OisuiActionWizard(Frame f, OiscsInstallComponent comp, boolean bReentrant)
    {
        // In add mode m_oWrapperCopy and m_oWrapperOrig start null and m_bEditMode is false, so
        // the first selection builds a new wrapper.
        createWizard(f, comp, bReentrant);
    }

    private void createWizard(Frame f, OiscsInstallComponent comp, boolean bReentrant)
    {
        // Auto-labelling starts on only for the sequential wizard.
        this.m_bReentrant = bReentrant;
        this.m_bAutoLabel = !m_bReentrant;
        this.m_oComponent = comp;
        this.m_oFrame      = f;

        m_oCreatePanel   = new OisuiCreateActionPanel(f, m_oComponent, this, bReentrant);
	// In add mode the label panel receives a null wrapper.
	m_oNewActionPanel =  new OisuiNewActionPanel(f, comp, m_oWrapperCopy);
        m_oPropertiesPanel = new OisuiActionPropertiesPanel(f, comp );       
        m_oExcpnHndlrPanel = new OisuiExcpnHndlrPanel(f, comp, "OisuiActionWizard"); // Exception Handler panel

        // The introduction's "show again" box starts from the static setting that
        // wizardValidatePage updates.
        m_oWizIntro          = new OisurWizardIntroPage(f,OisruUIResourceLoader.getString("S_ACTION_WIZ"), OisuaUISettings.m_bShowActionWizardIntro);
        
        Font dFont = new Font("Dialog",Font.PLAIN,11);
        m_oCreatePanel.setFont(dFont);
        m_oPropertiesPanel.setFont(dFont);
        m_oWizIntro.setFont(dFont);
        m_oExcpnHndlrPanel.setFont(dFont);

        // Create our array of pages.
        m_WizArray = new WizardPage[MAX_PAGES];
        
        Image img = OisuaApplication.getImage(this,"1920");
        m_WizArray[INTRODUCTION] = new ImageWizardPage(m_oWizIntro,img,OisruUIResourceLoader.getString("S_ACTION_WIZ_INTRO"));
        
        // An introduction the user chose not to see again is disabled, which drops it from the
        // step count.
        m_WizArray[INTRODUCTION].setEnabled(m_oWizIntro.isShowAgain());
        
        img = OisuaApplication.getImage(this,"1921");
	m_WizArray[NEW_ACTION] = new ImageWizardPage(m_oNewActionPanel, img,OisruUIResourceLoader.getString("S_ACTION_WIZ_LABEL"));
        
        img = OisuaApplication.getImage(this,"1922");
        m_WizArray[CREATE_ACTION] = new ImageWizardPage(m_oCreatePanel,img,OisruUIResourceLoader.getString("S_ACTION_WIZ_SELECT"));

        m_WizArray[ACTION_PROPERTIES] = new WizardPage(m_oPropertiesPanel,OisruUIResourceLoader.getString("S_ACTION_WIZ_PROP"));
        m_WizArray[ACTION_EXCPN_HNDLR] = new WizardPage(m_oExcpnHndlrPanel,OisruUIResourceLoader.getString("S_ACTION_WIZ_EXCPN"));

        // The reentrant wizard never adds the introduction page, though the page stays in
        // m_WizArray and is still counted by getPageCount when enabled.
        if(m_bReentrant)
        {
            // Create the wizard and insert pages
            m_RWizard = new ReentrantWizard();
            m_RWizard.addPage(m_WizArray[CREATE_ACTION],null);
            m_RWizard.addPage(m_WizArray[NEW_ACTION],null);
            m_RWizard.addPage(m_WizArray[ACTION_PROPERTIES],null);
            m_RWizard.addPage(m_WizArray[ACTION_EXCPN_HNDLR],null);
            
            // Only in edit mode is there a copy whose counts can disable the properties and
            // exception pages up front; in add mode they stay enabled until a selection is
            // validated.
            if(m_oWrapperCopy != null)
            {
                m_WizArray[ACTION_PROPERTIES].setEnabled(m_oWrapperCopy.getArguments().size() != 0);
                m_WizArray[ACTION_EXCPN_HNDLR].setEnabled(m_oWrapperCopy.getExceptionsSize() != 0);            
            }
            
            m_RWizard.setCanApply(false);
        }
        else
        {
            // Create the wizard and insert pages
            m_DWizard = new DWizard(new ArraySequence(m_WizArray));
        }
       
        // Every page, including the introduction in reentrant mode, reports validation to this
        // object.
        for(int i=0 ; i<MAX_PAGES ; i++)
            m_WizArray[i].addWizardValidateListener(this);
            
        
        // Add wizard listener for title updates and completion
        if(m_bReentrant)
        {
            m_RWizard.addWizardListener(this);
            m_RWizard.setHelpBook("Swpkg");
            m_RWizard.setHelpTopic("OisuiActionWizard");
            // Create a wizard dialog to display the wizard
            m_dlg = new WizardDialog(m_RWizard, f);
        }
        else
        {
            m_DWizard.addWizardListener(this);
            // The sequential wizard starts with must-finish set from the introduction setting, and
            // leaving the introduction sets it to false.
            m_DWizard.setMustFinish(OisuaUISettings.m_bShowActionWizardIntro);
            m_DWizard.setHelpBook("Swpkg");
            m_DWizard.setHelpTopic("OisuiActionWizard");
            // Create a wizard dialog to display the wizard
            m_dlg = new WizardDialog(m_DWizard, f);
        }
        
        // The opening title matches the first page the user will see, depending on whether the
        // introduction is shown.
        if (OisuaUISettings.m_bShowActionWizardIntro) 
        {
            setTitle(m_WizArray[INTRODUCTION]);
        }
        else
        {
            setTitle(m_WizArray[CREATE_ACTION]);
        }
                

        // Set a size for the dialog in the adjusted pixels
        m_dlg.setPreferredSize(650, 500);
    }

    /*+-------------------------------------------------------------------------
        The method to execute the Wizard.
    --------------------------------------------------------------------------*/
    public void runWizard()
    {
        // The dialog runs, is disposed, and then the parent frame is raised; the result is read
        // afterwards through getObject.
        m_dlg.runDialog();
        m_dlg.dispose();
        m_oFrame.toFront();
    } // OisuiActionWizard::runWizard

    /*+-------------------------------------------------------------------------
	callListeners() 

    --------------------------------------------------------------------------*/
    private void callListeners() {
        // Nothing to notify until a listener has been added.
        if (m_oListeners == null) {
            return;
        }
        OisuaPropertyChangeListener l;
        OiscuUniqueVector v;
        OiscsFileMap m;
        // Notify each listener about variables, file groups and the action label
        for (Enumeration e = m_oListeners.elements(); e.hasMoreElements();) {
            l = (OisuaPropertyChangeListener) e.nextElement();
            v = m_oComponent.getIdentifierManager().getVariables();
            if (v.size() > 0) {
                l.itemAdded(m_oComponent, v.elementAt(0));
            }
            m = m_oComponent.getFileMap();
            v = m.getGroups();
            if (v.size() > 0) {
                l.itemAdded(m_oComponent, v.elementAt(0));                
            }
            l.labelChanged(m_oComponent, m_oWrapperOrig);
        }        
    }

    /*+-------------------------------------------------------------------------
	addPropertyChangeListener(OisuaPropertyChangeListener) 

    --------------------------------------------------------------------------*/
    public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
        // The Vector does not reject duplicates, so adding a listener twice notifies it twice, and
        // removeElement removes only one occurrence.
        if (m_oListeners == null) {
            m_oListeners = new Vector();
        }
        m_oListeners.addElement(l);
    }

    /*+-------------------------------------------------------------------------
	removePropertyChangeListener(OisuaPropertyChangeListener) 

    --------------------------------------------------------------------------*/
    public void removePropertyChangeListener(OisuaPropertyChangeListener l) {        
        if (m_oListeners == null) {
            return;
        }
        m_oListeners.removeElement(l);
    }
    
    /*+-------------------------------------------------------------------------
	getObject: returns the action added 

    --------------------------------------------------------------------------*/
    public OiscfActionWrapper getObject() {
        // Returns the same field as getActionWrapper: null after a cancel, otherwise the finished
        // wrapper.
        return m_oWrapperOrig;
    }
    
    /**
     * The action name is kept only in the label panel, and these accessors read and write it
     * there.
     */
    String getActionName()
    {
        return(m_oNewActionPanel.getActionName());
    }
    void setActionName(String sName)
    {
        m_oNewActionPanel.saveActionName(sName);
    }

    static Class integerClass;

    static Class stringClass;

    static Class booleanClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

}
