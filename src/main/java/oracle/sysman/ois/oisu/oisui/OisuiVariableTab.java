/*
 * Tabbed editor for one variable, with a general page, a calculation page, a validation page and
 * an error-handling page. setObjects must run before the tab is used: it hands the component and
 * variable to every page panel, records the variable's type and shows or hides pages according to
 * the kind of variable. Switching pages applies the page being left and cancels the switch on -1.
 * apply runs the general page, the error page and the selected page, in that order.
 * Property-change listeners hear about label changes after each apply step, and library and alias
 * changes reach only the selected method page.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuILibraryChangeListener;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

public class OisuiVariableTab extends OisurTabPanel
   implements TabPanelListener, ItemListener, OiscuILibraryChangeListener
{
   ////////////////////////////////////////////////////////////////////////////
   // Attributes

   private OiscsInstallComponent       m_oComponent;
   private OiscsVariable m_oVariable;

   /**
    * General page panel; its setValues result decides whether apply and page switches go ahead.
    */
   private OisuiVariablePanel        m_oVarPanel          = null;
   private OisuiVarValidation     m_oVarValidPanel     = null;
   /**
    * Calculation and validation pages share one class and are told apart only by the boolean
    * passed to the constructor.
    */
   private OisuiVarValidation m_oVarCalcPanel      = null;
   private OisuiVarErrorPanel m_oVarErrorPanel = null;
   /**
    * Created lazily by the first addPropertyChangeListener; null means there are no listeners to
    * call.
    */
   private Vector                      m_oListeners;
   private Frame                       m_oFrame;
   private TabPanelPage                m_tpVariableNameTab;
   private TabPanelPage                m_tpVariableCalcMethodTab;
   private TabPanelPage                m_tpVariableValidMethodTab;
   private TabPanelPage                m_tpVariableErrorHandleTab;
   /**
    * Type recorded by setObjects and never updated afterwards; setVarNamePage compares the current
    * type with it to detect a change.
    */
   private int                         m_iVarType;
   /**
    * Set when the general page changes the variable's type and reset by setObjects; while it is
    * set, applyChanges() on the general page also validates both method pages.
    */
   private boolean                     m_bMustCompile = false;


   ////////////////////////////////////////////////////////////////////////////
   // Operations

   /**
    * tabPanelSelectionChanged method.
    */
   public void tabPanelSelectionChanged(TabPanelEvent e)
   {
      // Entering the validation or calculation page reloads that page's values; the other pages
      // need no reload.
      if (getSelectedPage() == m_tpVariableValidMethodTab)
         m_oVarValidPanel.initValues();
      else if (getSelectedPage() == m_tpVariableCalcMethodTab)
         m_oVarCalcPanel.initValues();
   }


   public void tabPanelSelectionChanging(TabPanelEvent e)
   {
      // Only events with ID 2000 are acted on, and any other ID returns without applying anything.
      if (e.getID() != 2000) return;
   
      int iResult = 0;
   
      // Applies the page that getSelectedPage reports while the change is pending; the error page
      // has no branch here, so leaving it never cancels.
      if (getSelectedPage() == m_tpVariableValidMethodTab)
         iResult = applyChanges(true);
      else if (getSelectedPage() == m_tpVariableCalcMethodTab)
         iResult = applyChanges(false);
      else if (getSelectedPage() == m_tpVariableNameTab)
         iResult = setVarNamePage();
   
      if (iResult == -1)
         ((Cancelable)e).cancel();
   }

   public void itemStateChanged(ItemEvent e)
   {
      if (e.getSource() instanceof LWChoice)
      {
         LWChoice varTypeChoice = (LWChoice)e.getSource();   
         String sType = varTypeChoice.getSelectedItem();
         // Compared with the variable's stored type rather than the previous choice, so selecting
         // a type and then reselecting the stored one leaves the calculation panel on the last
         // differing type.
         int nOldType = m_oVariable.getType();
         int nNewType = OiscsVariable.getTypeFromString(sType);   
         if (nNewType != nOldType)
         {
            // The variable itself is not changed here; only the calculation panel's return type
            // follows the choice.
            m_oVarCalcPanel.setReturnType(nNewType);
         }
      }   
   }

   private void callListeners()
   {
      if (m_oListeners == null) return;

      Enumeration e = m_oListeners.elements();

      while (e.hasMoreElements())
      {
         OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) e.nextElement();
         // Every listener receives the same component and variable pair.
         l.labelChanged(m_oComponent, m_oVariable);
      }
   }


   public void addPropertyChangeListener(OisuaPropertyChangeListener l)
   {
      if (m_oListeners == null)
         m_oListeners = new Vector();

      // Duplicates are not checked, so a listener added twice is called twice and removeElement
      // drops only one copy.
      m_oListeners.addElement(l);
   }


   public void removePropertyChangeListener(OisuaPropertyChangeListener l)
   {
      if (m_oListeners == null) return;
      m_oListeners.removeElement(l);
   }


   /**
    * OisuiVariableTab constructor.
    */
   public OisuiVariableTab(Frame f)
   {
      // Create panels
      m_oVarPanel           = new OisuiVariablePanel(f, null, true);
      m_oVarCalcPanel      = new OisuiVarValidation(f, false);
      m_oVarValidPanel     = new OisuiVarValidation(f, true);
      m_oVarErrorPanel      = new OisuiVarErrorPanel(f);

      // Add pages to TabPanel
      String sStr = OisruUIResourceLoader.getString("S_VAR_TGEN"); 
      // The order of these addTabPage calls fixes the page order: general, calculation,
      // validation, error handling.
      m_tpVariableNameTab = addTabPage(sStr, m_oVarPanel);
      sStr = OisruUIResourceLoader.getString("S_VAR_TCALC"); 
      m_tpVariableCalcMethodTab = addTabPage(sStr, m_oVarCalcPanel);
      sStr = OisruUIResourceLoader.getString("S_VAR_TVAL"); 
      m_tpVariableValidMethodTab = addTabPage(sStr, m_oVarValidPanel);
	  sStr = OisruUIResourceLoader.getString("S_VAR_TERROR"); 
      m_tpVariableErrorHandleTab = addTabPage(sStr, m_oVarErrorPanel);

      // Add Tab Panel listener
      addTabPanelListener(this);

      m_oFrame = f;
   }

   /**
    * setObjects method.
    */
   public void setObjects(Object oComp, Object oVar)
   {
      // Both arguments are cast, so passing anything other than a component and a variable throws
      // ClassCastException.
      m_oComponent = (OiscsInstallComponent) oComp;
      m_oVariable  = (OiscsVariable) oVar;
      m_oVarPanel.setObjects(oComp, oVar);
      m_oVarCalcPanel.setObjects(oComp, oVar);
      m_oVarValidPanel.setObjects(oComp, oVar);
      // The error panel is updated only for installer variables; for other variables it keeps its
      // earlier object, but initControls hides its page.
      if (oVar instanceof OiscsInstallerVariable)
         m_oVarErrorPanel.setObject((OiscsInstallerVariable) oVar);
      m_iVarType   = m_oVariable.getType();
      m_bMustCompile = false;
      // Page visibility has to be recomputed for every new variable because the previous
      // variable's visibility would otherwise remain.
      initControls();
   }

   public OiscsInstallComponent getComponent()
   { return m_oComponent; }

   /**
    * initControls method.
    */
   private void initControls()
   {
      if (m_oVariable != null)
      {
         // Installer variables show each optional page only when their own flags require it, for
         // example the validation page only when isValidationRequired is true.
         if (m_oVariable instanceof OiscsInstallerVariable)
         {
            OiscsInstallerVariable  iv = (OiscsInstallerVariable) m_oVariable;
   
            // m_tpVariableNameTab is always visible
            m_tpVariableNameTab.setVisible(true);
   
            // Calculation tab is visible only when necessary
            if (iv.isCalculationRequired())
               m_tpVariableCalcMethodTab.setVisible(true);
            else
               m_tpVariableCalcMethodTab.setVisible(false);
   
            // Validation tab is visible only when necessary
            if (iv.isValidationRequired())
               m_tpVariableValidMethodTab.setVisible(true);
            else
               m_tpVariableValidMethodTab.setVisible(false);
   
            // Error handling tab is visible only when necessary
            if (iv.isErrorHandlingRequired())
               m_tpVariableErrorHandleTab.setVisible(true);
            else
               m_tpVariableErrorHandleTab.setVisible(false);
         }
         else if (m_oVariable instanceof OiscsVariable)
         {
            m_tpVariableNameTab.setVisible(true);
            m_tpVariableErrorHandleTab.setVisible(false);
            // Ordinary variables never show error handling, and for imported components the
            // calculation and validation pages are hidden as well.
            if (!m_oComponent.isImported())
            {
               m_tpVariableCalcMethodTab.setVisible(true);
               m_tpVariableValidMethodTab.setVisible(true);
            }
            else
            {
               m_tpVariableCalcMethodTab.setVisible(false);
               m_tpVariableValidMethodTab.setVisible(false);
            }
         }
      }
   }

   /**
    * apply method.
    */
   public int apply()
   {
      // Apply changes to the Name tab first    
      if (m_oVarPanel.setValues() == -1)
         return -1;
      // Listeners are notified only after the general page succeeds; a -1 from it returns before
      // notifying or touching the error page.
      callListeners();     
      if (m_oVarErrorPanel != null && 
         m_oVariable instanceof OiscsInstallerVariable && 
         ((OiscsInstallerVariable) m_oVariable).isErrorHandlingRequired())
      {
         m_oVarErrorPanel.setValues();
      }
      // The final result is that of the no-argument applyChanges for whichever page is selected.
      return applyChanges();
   }

   /**
    * applyChanges method.
    */
   public int applyChanges(boolean bValidationPage)
   {

      int iRes = 0;

      // true validates the validation panel and false validates the calculation panel, matching
      // the flags given to their constructors.
      if (bValidationPage)
      {
         if (!m_oVarValidPanel.validateFields())
            iRes = -1;
      }
      else if (!m_oVarCalcPanel.validateFields())
         iRes = -1;
      // Listeners are notified even when validation failed and -1 is returned.
      callListeners();
      return iRes;
   }

   ////////////////////////////////////////////////////////////////////////////
   // OiscuILibraryChangeListener interface methods

   /**
    * aliasChanged method.
    */
   public void aliasChanged()
   {
      // Only the currently selected method page receives alias and library notifications; other
      // pages ignore them.
      if (getSelectedPage() == m_tpVariableValidMethodTab)
         m_oVarValidPanel.aliasChanged();
      else if (getSelectedPage() == m_tpVariableCalcMethodTab)
         m_oVarCalcPanel.aliasChanged();
   }

   /**
    * libraryChanged method.
    */
   public void libraryChanged(Hashtable libTable)
   {
      if (getSelectedPage() == m_tpVariableValidMethodTab)
         m_oVarValidPanel.libraryChanged(libTable);
      else if (getSelectedPage() == m_tpVariableCalcMethodTab)
         m_oVarCalcPanel.libraryChanged(libTable);
   }

   /**
    * setVarNamePage method.
    */
   private int setVarNamePage()
   {
      // A failed general page stops here, before the type check and before listeners are called.
      if (m_oVarPanel.setValues() == -1)
         return -1;
   
      int iVarType = m_oVariable.getType();
   
      // Example: the variable had type A at setObjects and the general page now sets type B, so
      // the calculation panel gets return type B and m_bMustCompile becomes true. m_iVarType stays
      // A, so every later apply of this page repeats this step.
      if (iVarType != m_iVarType)
      {
         m_oVarCalcPanel.setReturnType(iVarType);
         m_bMustCompile = true;
      }
   
      callListeners();
   
      return 0;
   }

   /**
    * Applies only the selected page, which is the entry point the proxy reaches through apply.
    */
   public int applyChanges()
   {
      int iResult = 0;

      if (getSelectedPage() == m_tpVariableValidMethodTab)
         iResult = applyChanges(true);
      else if (getSelectedPage() == m_tpVariableCalcMethodTab)
         iResult = applyChanges(false);
      else if (getSelectedPage() == m_tpVariableNameTab)
      {
         iResult = setVarNamePage();
		  if (m_bMustCompile)
		  {
			  // Both method pages are validated even though neither is selected; both checks
			  // always run and either failure yields -1.
			  if (applyChanges(true) == -1)
				  iResult = -1;
			  if (applyChanges(false) == -1)
				  iResult = -1;
		  }
      }

      return iResult;
   }
}
