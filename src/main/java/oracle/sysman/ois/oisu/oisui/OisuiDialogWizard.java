/*
 * Runs a multi-page wizard that either builds a new dialog wrapper for an install component or
 * edits an existing one. The five pages (intro, selection, customization, return value, help) sit
 * in wizarr. This class is both the wizard listener and the validate listener for every page, and
 * it tells pages apart by comparing each label with a resource string. Edits are made on
 * m_oWrapperCopy. Finishing copies that into m_oWrapperOrig, while cancelling points the copy back
 * at the original, and both paths then notify the registered property change listeners.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.WindowUtils;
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
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDlgPropertyInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConverter;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurEntityHelpPanel;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 * Extends a container only so it can serve as the owner passed to the image lookup. All of its
 * behaviour comes from the two listener interfaces.
 */
public class OisuiDialogWizard extends oracle.ewt.lwAWT.LWContainer
  implements WizardListener, WizardValidateListener
{
  /**
   * Source of platforms, catalogs, expression flows and identifiers, and the object reported to
   * listeners.
   */
  private OiscsInstallComponent m_oComponent;
  /**
   * The dialog that hosts m_Wizard. Its title is rewritten on every page selection.
   */
  private WizardDialog m_dlg;
  /**
   * A ReentrantWizard in edit mode, otherwise a DWizard. The DWizard casts happen only on
   * intro-page events, and the intro page exists only in create mode.
   */
  private BaseWizard m_Wizard;
  /**
   * Size of wizarr. The index constants below give each page's fixed slot in it.
   */
  private final static int TOTAL_PAGES = 5;
  private final static int INTRO_PAGE_INDEX       = 0;
  private final static int SELECTION_PAGE_INDEX   = 1;
  private final static int CUSTOMIZATION_PAGE_INDEX = 2;
  private final static int RETURN_VAL_PAGE_INDEX  = 3;
  private final static int HELP_PAGE_INDEX        = 4;
  private OisurWizardIntroPage oIntroPanel;
  private OisuiDialogCustomizationPage m_oEditPanel;
  private OisuiDialogReturnValuePage m_oEditReturnPanel;
  private OisuiDialogSelectionPage m_oCreatePanel;
  private OisurEntityHelpPanel m_oHelpPanel;
  private Frame m_oFrame;
  private OiscfCatalog m_oCatalog = OiscfCatalog.getCatalog();
  /**
   * Working copy that every page edits. It is built by createDialogWrapper in create mode or
   * cloned in edit mode, and it can be null after a failed build.
   */
  private OiscfDialogWrapper m_oWrapperCopy = null;
  /**
   * Stays null in create mode until the wizard finishes. In edit mode it is the wrapper passed in.
   */
  private OiscfDialogWrapper m_oWrapperOrig = null;
  /**
   * Dialog the copy was last built from, so returning to the selection page rebuilds the copy only
   * when the choice changed.
   */
  private OiilDialogInfo m_curDialogInfo = null;
  boolean m_bAutoLabel = true;
  /**
   * Makes the return-value page's one-time layout pass run only on its first display.
   */
  private boolean bReturnPanelValidated = false;
  WizardPage oCreatePage;
  WizardPage oEditPage;
  WizardPage oEditReturnPage;
  WizardPage oDlgHelpPage;
  /**
   * Holds all five pages, including disabled ones. getPageCount counts only the enabled entries.
   */
  WizardPage [] wizarr ;
 
  private Vector m_oListeners;
  private String m_sTitle;
  /**
   * Must be set before createWizard runs, because it chooses the wizard type, the page set and the
   * title.
   */
  boolean m_bEditMode = false;
  /**
   * Controls the missing-library alert: when it is false, a missing library only cancels the step
   * silently and sets the flag to true.
   */
  boolean m_bToShowAlert = false;
  /**
   * Computed lazily on the first preview, then replaced after each preview page validates by where
   * the user left that panel's preview.
   */
  Point m_PreviewDlgLocation;

  /**
   * After a cancel this is the original wrapper, which is null for a cancelled create.
   */
  public OiscfDialogWrapper getDialogWrapper() 
  {
    return m_oWrapperCopy;
  }

  public void wizardApplyState(WizardEvent e) 
  {
  	
  }
  public void wizardCanceled(WizardEvent e) 
  {
    onCancel();
  }
  /**
   * Used by both the cancel event and window closing. It hides both previews, drops all edits by
   * pointing the copy back at the original, and then notifies listeners.
   */
  protected void onCancel()
  {
    m_oEditPanel.hidePreview();
    m_oEditReturnPanel.hidePreview();
    m_oWrapperCopy = m_oWrapperOrig;
    callListeners();
  	
  }

  public void wizardFinished(WizardEvent evt) 
  {
    // If the selection panel refuses, cancelling the event keeps the wizard open on that panel.
    if(!m_oCreatePanel.okButton_Clicked())
    {
      ((Cancelable)evt).cancel();
      m_oCreatePanel.requestFocus();
      return;
    }
    m_oEditPanel.hidePreview();
    m_oEditReturnPanel.hidePreview();
    // Create mode: a new wrapper is built from the current selection, and copyFrom then moves the
    // edited copy's state into it.
    if(m_oWrapperOrig == null)
    {
      m_oWrapperOrig = createDialogWrapper(m_oCreatePanel.getSelectedLibrary(), 
                                          m_oCreatePanel.getSelectedDialog(),
                                          m_oCreatePanel.getDialogName());
      m_oWrapperCopy.setHelp(m_oHelpPanel.getHelp());
    }
    // Help is stored on the copy before copyFrom so that the help panel's text reaches the
    // original.
    m_oWrapperCopy.setHelp(m_oHelpPanel.getHelp());
    m_oWrapperOrig.copyFrom(m_oComponent,m_oWrapperCopy);
    callListeners();
  }
  public void wizardSelectionChanged(WizardEvent e) 
  { 
    // Ignores every selection event whose ID is not 2001.
    if (e.getID() != 2001)  return;
    
    WizardPage page = m_Wizard.getSelectedPage();
    setTitle(page);
    String sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_INTRO_TITLE");
    if (page.getLabel().equals(sMsg)) 
    {
      ((DWizard)m_Wizard).setMustFinish( true );
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_SELECT_TITLE");
    if (page.getLabel().equals(sMsg)) 
    {
      // With a selection already made, both edit pages are re-enabled. Without one, the next
      // missing-library check stays silent.
      if(!m_oCreatePanel.isSelectionMade())
      {
        m_bToShowAlert = false;
      }else{
      	oEditPage.setEnabled(true);
      	oEditReturnPage.setEnabled(true);
      }
      m_oEditPanel.hidePreview();
      // Re-applies the return page's previously selected property before hiding its preview, so
      // that state is kept while the page is off screen.
      m_oEditReturnPanel.propertySelected(m_oEditReturnPanel.m_prevOpv);
      m_oEditReturnPanel.hidePreview();
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_CUST_TITLE");
    if(page.getLabel().equals(sMsg))
    {
      m_bToShowAlert = true;
      // Opens the preview that holds the non-return properties.
      processPage(false);
      m_oEditReturnPanel.propertySelected(m_oEditReturnPanel.m_prevOpv);
      m_oEditReturnPanel.hidePreview();
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_RET_TITLE");
    if(page.getLabel().equals(sMsg))
    {
      // One-time layout of the return page and its content. In edit mode the thread first sleeps
      // 500 ms.
      if(!bReturnPanelValidated)
      {
        if(m_bEditMode){
        try{
           Thread.currentThread().sleep(500);
          }catch(InterruptedException ie)
          {
           OiscuDebug.log(ie.getMessage());
          }
        }
        m_oEditReturnPanel.validate();
        page.getContent().validate();
        bReturnPanelValidated = true;
      }
      // Opens the return-property preview on every visit, then revalidates and repaints the panel.
      processPage(true);
      m_oEditReturnPanel.validate();
      m_oEditReturnPanel.repaint();
      m_oEditPanel.hidePreview();
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_HELP_TITLE");
    if(page.getLabel().equals(sMsg))
    {
      m_bToShowAlert = true;
      m_oEditPanel.hidePreview();
      m_oEditReturnPanel.propertySelected(m_oEditReturnPanel.m_prevOpv);
      m_oEditReturnPanel.hidePreview();
    } 
  }
  /**
   * Calls the no-argument getter "get" + sPropName on the selection panel's bean by reflection.
   * For example, "Title" invokes getTitle(). It returns null when there is no bean, and also on
   * any failure, which is logged.
   */
  private Object getBeanPropertyValue(String sPropName)
  {
    try
    {
      if ( m_oCreatePanel.getBeanPanel() == null)
      {
        return null;
      }
      Method getter = m_oCreatePanel.getBeanPanel().getClass().getMethod("get" + 
          sPropName, new Class[] { });
      return (getter.invoke(m_oCreatePanel.getBeanPanel(), new Object[] { }));
    }
    catch(Exception e)
    {
      OiscuDebug.log("Error in setting bean method .. ");
      OiscuDebug.log("method name not found for property: " + sPropName + " is: " + "get" + sPropName);
      OiscuDebug.log(e);
    }
    return null;
  }
  /**
   * Builds a wrapper with one property value per property info of the chosen dialog. On any
   * failure it alerts, removes the library from the catalog, and returns what was built so far.
   * That result is null if the constructor itself failed, and callers test for that.
   */
  private OiscfDialogWrapper createDialogWrapper(OiiiLibraryID lid,
                                                 OiilDialogInfo odi,
                                                 String name)
  {
    OiscfDialogWrapper odw = null;
    try
    {
      odw = new OiscfDialogWrapper(lid, odi.getInternalName(),m_oCatalog.getJarName(lid), name, m_oComponent);
      Enumeration propInfoList = odi.getPropertyInfoList();
      while(propInfoList.hasMoreElements())
      {
        OiilDlgPropertyInfo propInfo =
          (OiilDlgPropertyInfo) propInfoList.nextElement();

        OiscfPropertyValue opv = new OiscfPropertyValue(propInfo.getName());
        opv.setValue(new OiscfObject());
        opv.setValueType(OiscsVariable.toAjantaVarType(propInfo.getType()));
        boolean bInOut = propInfo.inOut();
        opv.setInOut(new Boolean(bInOut));
        // In-out properties are mandatory, and all others are optional.
        if (bInOut)
        {
          opv.setOptional(false);
        }
        else
        {
          opv.setOptional(true);
        }
        opv.setType(0);
        opv.setInternalName(new String(propInfo.getInternalName()));
        opv.setDescription(new String(propInfo.getDescription()));
        // A default from the bean is used only for properties that are not in-out. A String
        // default becomes an expression with its flow built on the component. Any other non-null
        // value is stored as is. All remaining cases are marked with type -1.
        Object initialVal = getBeanPropertyValue(propInfo.getInternalName());
        if(initialVal != null && (!opv.getInOut()))
        {
          if (initialVal instanceof String)
          {
            OiscuExpression expr =new OiscuExpression();
            expr.setValueString((String)initialVal);
            expr.setType(1);
            expr.createExpressionFlow(m_oComponent);
            opv.setValue(expr);
          }else{
            opv.setValue(initialVal);
          }
        }else{
          opv.setType(-1);
        }
        OiscsConverter.convertPropertyValToExpresion(m_oComponent, opv);
        odw.setProperty(opv);
      } 
    }
    catch(Exception e)
    {
      // The library is removed from the catalog permanently. The flag is cleared so the next
      // validation does not raise a second alert.
      boolean bRemPhysically = true;
      String[] args = {m_oCreatePanel.getSelectedLibrary().getName(),m_oCreatePanel.getSelectedLibrary().getVersion().toString()};
      String message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UNABLE_TO_CREATE_DIALOG"), args);
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(message, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
      oAlert.dispose();
      try
      {
         m_oCatalog.remove(m_oCreatePanel.getSelectedLibrary(),bRemPhysically);
      }catch(OiscuNoSuchObjectException e1){}
      oAlert.dispose();
      m_oCreatePanel.requestFocus();
      m_bToShowAlert = false;
    }
    return odw;
  }
  /**
   * True when at least one property's in-out flag equals bReturn. For example, properties that are
   * all non-in-out give true for false and false for true, so only the customization page is
   * enabled. It is false when there is no copy or no properties.
   */
  private boolean isPageTobeShown(boolean bReturn)
  {
    int nSize = 0;
    int i = 0;
    if(m_oWrapperCopy != null)
    {
      nSize = m_oWrapperCopy.getSize();
      for(i=0;i < nSize;i++)
      {
        OiscfPropertyValue o = m_oWrapperCopy.getProperty(i);
        if(o.getInOut().booleanValue() == bReturn)
        {
          break;
        }
      }
      if( i < nSize)
        return true;
      else
        return false;
    }
    return false;
  }
  private void processPage(boolean bReturn)
  {
    LWContainer bean = null;
    try
    {
      if(m_oWrapperCopy!=null)
      {
        // Any failure to get a bean is logged, and the preview then receives a null bean.
        bean = (LWContainer)m_oCatalog.getDialogInstance(
                              m_oWrapperCopy.getLibraryID(),m_oWrapperCopy.getBeanName());
      }
    }catch(Exception exp)
    {
       OiscuDebug.log(exp);
    }
    if(m_PreviewDlgLocation == null)
    {
      // A zero-size dialog centred on the frame gives the centre point, which is then shifted 300
      // right and 150 up. A centre of (500,400) becomes (800,250).
      Dialog dummyDlg = new Dialog(m_oFrame);
      dummyDlg.setSize(0,0);
      WindowUtils.centerWindow(dummyDlg,dummyDlg.getParent());
      m_PreviewDlgLocation = dummyDlg.getLocation();
      m_PreviewDlgLocation.x += 300;
      m_PreviewDlgLocation.y -= 150;
    }
    if(bReturn)
    {
      m_oEditReturnPanel.showPreview(m_oWrapperCopy,bean, m_PreviewDlgLocation);
    }else{
      m_oEditPanel.showPreview(m_oWrapperCopy,bean, m_PreviewDlgLocation);
    }
  }
  public void wizardValidatePage(WizardEvent e) 
  { 
    // These checks run for every validate event, before the event ID is tested.
    checkForDisablity(); 
    m_oEditPanel.checkForDisablity();
    m_oEditReturnPanel.checkForDisablity();
    // Only events with ID 2000 go on to the per-page checks.
    if(e.getID() != 2000) return;
    WizardPage page = m_Wizard.getSelectedPage();
    String sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_INTRO_TITLE");
    if (page.getLabel().equals(sMsg)) 
    {
      // Saves the intro page's "show again" choice to the global setting that the next wizard
      // reads.
      OisuaUISettings.m_bShowDialogWizardIntro = oIntroPanel.isShowAgain();
      ((DWizard)m_Wizard).setMustFinish( false );
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_SELECT_TITLE");
    if(page.getLabel().equals(sMsg))
    {
      if(!m_oCreatePanel.isDataValid())
      {
        ((Cancelable)e).cancel();
        m_oCreatePanel.requestFocus();
      }else{
        OiilDialogInfo odi= m_oCreatePanel.getSelectedDialog();
        OiiiLibraryID lid = m_oCreatePanel.getSelectedLibrary();
        if(m_bAutoLabel)
        {
          m_bAutoLabel = false;
        }
        // Rebuilds the copy only for a first or changed dialog choice, so going back and forward
        // keeps the edits.
        if(m_curDialogInfo == null || !(odi.equals(m_curDialogInfo)))
        {
                m_curDialogInfo = odi;
          m_oWrapperCopy = createDialogWrapper(lid,odi,m_oCreatePanel.getDialogName());
          m_oEditPanel.setExpressionEditorText(m_oWrapperCopy);
          if(m_oComponent != null)
            m_oHelpPanel.setObject(m_oComponent.getPlatforms(),new OiscuHelpEntity(),true);
                 // A null wrapper means the build failed, so cancelling the event keeps the user
                 // on the selection page.
                 if ( m_oWrapperCopy == null )
                 {
                        oEditPage.setEnabled(true);
                        oEditReturnPage.setEnabled(true);
                        ((Cancelable)e).cancel();
                        m_oCreatePanel.requestFocus();
                 }
        }
        if(m_oWrapperCopy != null) {
          // Keeps the block name in step with the entered name on every pass. Each edit page is
          // enabled only if some property goes in its direction.
          m_oWrapperCopy.setBlockName(m_oCreatePanel.getDialogName());
          oEditPage.setEnabled(isPageTobeShown(false));
          oEditReturnPage.setEnabled(isPageTobeShown(true));
                  }
      }
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_CUST_TITLE");
    if(page.getLabel().equals(sMsg))
    {
      if(!m_oEditPanel.isDataValid())
      {
        ((Cancelable)e).cancel();
        m_oEditPanel.requestFocus();
      }
      // Remembers where the user moved the preview so that the next preview opens there.
      m_PreviewDlgLocation = m_oEditPanel.getPreviewDlgLoc();
    }
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_RET_TITLE");
    if(page.getLabel().equals(sMsg))
    {
      if(!m_oEditReturnPanel.isDataValid())
      {
        ((Cancelable)e).cancel();
        m_oEditReturnPanel.requestFocus();
      }
      m_PreviewDlgLocation = m_oEditReturnPanel.getPreviewDlgLoc();
    }
     // Applies to a validation on any page. A missing library always cancels the step. Only when
     // alerts are on and a selection exists does it show an error and remove the library from the
     // catalog. Otherwise it turns alerts on for the next attempt.
     if(m_oCreatePanel.isLibraryMissing())
     {
         if(m_bToShowAlert && m_oCreatePanel.isSelectionMade())
         {
           String[] args = {m_oCreatePanel.getSelectedLibrary().getName(),m_oCreatePanel.getSelectedLibrary().getVersion().toString()};
           String message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_IMPORT_OR_CHANGE"), args);
           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
           oAlert.displayProgressMessage(message, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
           oAlert.dispose();
           try
           {
             m_oCatalog.remove(m_oCreatePanel.getSelectedLibrary(),true);
            }catch(OiscuNoSuchObjectException e1){
             System.out.println("ExceptionCaught in isLibraryMissing() method");
           }
           oAlert.dispose();
           ((Cancelable)e).cancel();
           m_oCreatePanel.requestFocus();      
         }else{
           m_bToShowAlert = true;
           ((Cancelable)e).cancel();
           m_oCreatePanel.requestFocus();      
         }
      }
    
    
  } 


  void setTitle(WizardPage page) {
    // Produces, for example, "Title, Step 2 of 4: Selection". The count covers only enabled pages,
    // so it shrinks when edit pages or the intro are disabled.
    m_dlg.setTitle(m_sTitle+", Step "+getPageIndex(page)+" of "+getPageCount()+": "+page.getLabel() );
  }
   
  int getPageCount() 
  {
    int nPage = 0;
    for (int i = 0; i < wizarr.length; i++) 
      if (wizarr[i].isEnabled()) nPage++;
    return nPage;
  }
   
  private void checkForDisablity() 
  {
    
  }
  private void setAllControl(boolean flag) {
    oCreatePage.setEnabled(flag);
  }
  /**
   * Converts the wizard's zero-based page index to a one-based step number.
   */
  int getPageIndex(WizardPage p) { return p.getIndex()+1; }
  /* checks that the library of a dialog exists; if not, pops up an error
   * message and rethrows the exception */
  
  public void checkForDialogLibrary(Frame f,OiscsInstallComponent comp, OiscfDialogWrapper odw) 
    throws OiscuNoSuchObjectException
  { 
    if(odw != null)
    {
      OiiiLibraryID lid = odw.getLibraryID();
      OiscfCatalog catalog = OiscfCatalog.getCatalog();
      String szAlias = "";
      try {
        catalog.getAlias(lid);
      } catch(OiscuNoSuchObjectException e) {
        String[] messageArgs = {OisruUIResourceLoader.getString("S_DIALOG_ELEMENT"),odw.getDisplayName()};
        String message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT_DEFAULT"), messageArgs);
        if(lid != null)
        { 
            String[] args = {lid.getName(),lid.getVersion().toString(),OisruUIResourceLoader.getString("S_DIALOG_ELEMENT"),odw.getDisplayName()};
            message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT"), args);
        }else{
          szAlias =OiscuHelper.getAliasFromText(odw.getTextData());
          if(szAlias != null) 
          {
            try
            {
              OiiiLibraryID oLid = comp.getComponentCatalog().getLibraryID(2,szAlias);
                if(oLid != null)
                {
                  try
                  {
                    catalog.getAlias(oLid);
                    return;
                  }catch(OiscuNoSuchObjectException exp)
                  {
                    String[] args = {oLid.getName(),oLid.getVersion().toString(),OisruUIResourceLoader.getString("S_DIALOG_ELEMENT"),odw.getDisplayName()};
                    message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT"), args);
                  }
                }
            }catch(OiscuNoSuchObjectException e1){
          String[] args = {szAlias,OisruUIResourceLoader.getString("S_DIALOG_ELEMENT"),odw.getDisplayName()};
          message = MessageFormat.format(OisruUIResourceLoader.getString("S_LIBRARY_ALIAS_NOT_FOUND_UPGRADE_OR_IMPORT"), args);
            }
          }
        }
        OisuaAlerter oAlert = new OisuaAlerter(f);
        oAlert.displayProgressMessage(message, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        oAlert.dispose();
        throw e;
      }
    }
  }
  public OisuiDialogWizard(Frame f,OiscsInstallComponent comp,OiscfDialogWrapper odw)
    throws OiscuNoSuchObjectException
  {

    // The change manager is cloned before setup so that its dirty flags can be restored from this
    // snapshot at the end.
    OiscsComponentChangeManager occmOrig = comp.getComponentChangeManager();
    OiscsComponentChangeManager occmClone = (OiscsComponentChangeManager)occmOrig.clone();

    // Throws before any field is set, so no wizard is built for a missing library.
    checkForDialogLibrary(f,comp,odw); 
    m_bEditMode = true;
    // All edits go to a clone. The passed wrapper changes only when the wizard finishes.
    m_oWrapperCopy = (OiscfDialogWrapper)odw.clone();
    createWizard(f,comp,true);
    m_oCreatePanel.setDialogName(m_oWrapperCopy.getDisplayName());
    m_oWrapperOrig = odw;
    m_oCreatePanel.m_oWrapperOrigSelection = m_oWrapperOrig;
    /* to set the LibraryID based on the dialogwrapper passed from outline*/
    m_oCreatePanel.select(odw.getLibraryID(),odw.getBeanName(),odw.getDialogName() );
    // Records the preselected dialog so validating the selection page does not replace the cloned
    // copy.
    m_curDialogInfo = m_oCreatePanel.getSelectedDialog();
     // Edit mode opens directly on the customization page.
     m_Wizard.selectPage(oEditPage);

    occmOrig.restoreDirtyFlagsFrom(occmClone);
  }	
  /**
   * Create mode: there is no wrapper yet, so the DWizard with the intro page is used.
   */
  public OisuiDialogWizard(Frame f, OiscsInstallComponent comp)
  {
    createWizard(f,comp,false);
  }
  private void createWizard(Frame f, OiscsInstallComponent comp,boolean bWzd)
  { 
    m_oComponent = comp;
    m_oFrame = f;
    // The final flag passed to the two edit panels selects non-return properties (false) or return
    // properties (true).
    m_oCreatePanel = new OisuiDialogSelectionPage(f,comp,bWzd);
    m_oEditPanel   = new OisuiDialogCustomizationPage(f,comp,false);
    m_oEditReturnPanel = new OisuiDialogReturnValuePage(f,comp,true);
    // In edit mode the help panel starts with the wrapper's existing help.
    if (m_oWrapperCopy != null )
    {
      m_oHelpPanel = new OisurEntityHelpPanel(f,comp.getPlatforms(), m_oWrapperCopy.getHelp(),comp.getSLVizer());
    }
    else
    {
      m_oHelpPanel = new OisurEntityHelpPanel(f,comp.getPlatforms(),comp.getSLVizer());
    }

    Image img = OisuaApplication.getImage(this,"1900");
    wizarr = new WizardPage[TOTAL_PAGES];
    String sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_INTRODUCTION");
    oIntroPanel = new OisurWizardIntroPage(f, sMsg, OisuaUISettings.m_bShowDialogWizardIntro);
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_INTRO_TITLE");
    WizardPage oIntroPage = wizarr[ INTRO_PAGE_INDEX ] = new ImageWizardPage( oIntroPanel, img, new String(sMsg) );
    oIntroPage.setEnabled( OisuaUISettings.m_bShowDialogWizardIntro );
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_SELECT_TITLE");
    oCreatePage = wizarr[ SELECTION_PAGE_INDEX ] = new WizardPage(m_oCreatePanel, new String(sMsg));
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_CUST_TITLE");
    oEditPage = wizarr[ CUSTOMIZATION_PAGE_INDEX ] = new WizardPage(m_oEditPanel, new String(sMsg));
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_RET_TITLE");
    oEditReturnPage = wizarr[ RETURN_VAL_PAGE_INDEX ] = new WizardPage(m_oEditReturnPanel, new String(sMsg));
    sMsg = OisruUIResourceLoader.getString("S_DIALOG_WIZ_HELP_TITLE");
    oDlgHelpPage = wizarr[ HELP_PAGE_INDEX ] = new ImageWizardPage(m_oHelpPanel,img,new String(sMsg));
	  // Edit mode leaves out the intro page and disables Apply. Create mode sequences the whole
	  // array, so the enabled flags decide which pages appear.
	  if(m_bEditMode){
		  m_Wizard = new ReentrantWizard();
		  wizarr[INTRO_PAGE_INDEX].setEnabled(false);
		  m_Wizard.addPage( wizarr[ SELECTION_PAGE_INDEX ] );
		  m_Wizard.addPage( wizarr[ CUSTOMIZATION_PAGE_INDEX ] );
		  m_Wizard.addPage( wizarr[ RETURN_VAL_PAGE_INDEX ] );
		  m_Wizard.addPage( wizarr[ HELP_PAGE_INDEX ] );
		  m_Wizard.setCanApply(false);
	  }else{
		  m_Wizard = new DWizard( new ArraySequence(wizarr) );
		  ((DWizard)m_Wizard).setMustFinish( OisuaUISettings.m_bShowDialogWizardIntro );
	  }
	  // This object validates every page, including the intro page, which is never added in edit
	  // mode.
	  oCreatePage.addWizardValidateListener(this);
	  oEditPage.addWizardValidateListener(this);
	  oEditReturnPage.addWizardValidateListener(this);
	  oDlgHelpPage.addWizardValidateListener(this);
	  wizarr[INTRO_PAGE_INDEX].addWizardValidateListener(this);

	  m_Wizard.addWizardListener(this);
    m_Wizard.setHelpBook("Swpkg");
    m_Wizard.setHelpTopic("OisuiDialogWizard");
    m_dlg = new WizardDialog(m_Wizard,f);
    m_dlg.addWindowListener( new PanelWindowListener() );

    if(m_bEditMode){
      m_sTitle = OisruUIResourceLoader.getString("S_DIALOG_TAB_TITLE"); 
      setTitle(wizarr[SELECTION_PAGE_INDEX]);
    }
    else
    {
      m_sTitle = OisruUIResourceLoader.getString("S_DIALOG_WIZ_TITLE"); 
      if ( OisuaUISettings.m_bShowDialogWizardIntro )
        setTitle(wizarr[ INTRO_PAGE_INDEX ]);
      else
        setTitle(wizarr[SELECTION_PAGE_INDEX]);
    }
    // Make it large enough to show all of the java components. 
    m_dlg.setPreferredSize(600,450);
  }
  /**
   * Disposes the dialog as soon as runDialog returns and brings the owner frame forward. Results
   * are then read through getObject or getDialogWrapper.
   */
  public void runWizard() 
  {
    m_dlg.runDialog();
    m_dlg.dispose();
    m_oFrame.toFront();
	  
  }	
  /**
   * For each listener, the first identifier variable, if any, is reported as added. labelChanged
   * then receives the current copy, which is the original after a cancel.
   */
  private void callListeners() 
  { 
    if (m_oListeners == null)  return;
    Enumeration e = m_oListeners.elements();
    while (e.hasMoreElements())
    { 
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) e.nextElement();
      OiscuUniqueVector v = m_oComponent.getIdentifierManager().getVariables();
       if(v.size()> 0)
       {
        l.itemAdded(m_oComponent, v.elementAt(0));
       }
      l.labelChanged(m_oComponent,m_oWrapperCopy);
      
    }
    
  }
  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  { if(m_oListeners==null) m_oListeners=new java.util.Vector();
      m_oListeners.addElement(l);
  }
   public void removePropertyChangeListener(OisuaPropertyChangeListener l) 
   { if (m_oListeners == null) return;
      
      m_oListeners.removeElement(l);
   }
	/**
	 * The original wrapper. For a create that is cancelled or never finished, it stays null.
	 */
	public OiscfDialogWrapper getObject()
	{
		return m_oWrapperOrig;
	}
 
	/**
	 * Closing the window is treated like pressing Cancel.
	 */
	private class PanelWindowListener extends WindowAdapter 
      { 
    	public void windowClosing(WindowEvent e) 
    	{
			onCancel();
    	} 
      }
}
