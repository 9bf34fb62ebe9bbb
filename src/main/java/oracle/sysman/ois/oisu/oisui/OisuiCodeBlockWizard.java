/*
 * Runs a dialog that lets the user name and write a calculation code block for an install
 * component. It uses one of two forms: a sequential wizard with introduction, name and editor
 * pages, or a reentrant wizard that holds only the name and editor pages and opens on the editor.
 * Both constructors go through init, which prepares a working copy of the block and then calls
 * createWizard; runWizard then shows the dialog. As the user leaves each page, wizardValidatePage
 * writes the name, flow and code text into the working copy. Finishing merges the copy into
 * m_oCodeBlock, and both finishing and cancelling notify the registered listeners.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.ReentrantWizard;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

public class OisuiCodeBlockWizard extends oracle.ewt.EwtContainer
    implements WizardListener, WizardValidateListener
{
  /**
   * Indices of the pages in m_WizArray; MAX_PAGES is the array length.
   */
  private static final int INTRODUCTION = 0;
  private static final int CODE_NAME    = 1;
  private static final int CODE_BLOCK   = 2;
  private static final int MAX_PAGES    = 3;

  private OiscsInstallComponent  m_oComponent;
  private oracle.ewt.wizard.WizardDialog m_dlg;
  private DWizard                m_DWizard;
  private ReentrantWizard        m_RWizard;
  private OisurWizardIntroPage    m_oWizIntro;
  private OisuiCodeBlockNamePanel m_oCodeBlockNamePanel;
  private OisuiCodeBlockEditorPanel    m_oCodeBlockEditorPanel;
  private Frame            m_oFrame;

  /**
   * Block handed back by getCodeBlock and getObject; stays null when none was passed in, until the
   * name page validates or the wizard finishes.
   */
  public OiscfCalculation          m_oCodeBlock = null;
  /**
   * Working copy that the pages edit; init always sets it, so the validation code can use it
   * without a null check.
   */
  private OiscfCalculation         m_oCodeBlockCopy = null;
  WizardPage[]            m_WizArray;
  boolean                 m_bReentrant = false;
  private Vector          m_oListeners;
  private boolean         m_bFinished = false;
  private boolean         m_bShowCurrentVar = false;


  public OiscfCalculation getCodeBlock()
  {
    return getObject();
  }

  public void wizardApplyState(WizardEvent e) { }

  public void wizardCanceled(WizardEvent e)
  {
    debug("Wizard cancelled");
    callListeners();

  }

  /**
   * Creates the result block if none exists yet, then copies the working copy into it with
   * copyFrom; isFinished reports the flag set here.
   */
  public void wizardFinished(WizardEvent e)
  {
    m_bFinished = true;
    if (m_oCodeBlock == null)
      m_oCodeBlock = new OiscfCalculation();
    m_oCodeBlock.copyFrom(m_oComponent,m_oCodeBlockCopy);

    callListeners();
  }

  public void wizardSelectionChanged(WizardEvent e)
  {
    WizardPage        page;
    
    if (e.getID() != 2001)
      return;

    if (m_bReentrant)
      page = m_RWizard.getSelectedPage();
    else
      page = m_DWizard.getSelectedPage();

    // Landing on the introduction page of the sequential wizard sets mustFinish;
    // wizardValidatePage clears it again when the user leaves that page.
    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CODEBLKWIZ_INTRO_PAGE"))&& !m_bReentrant)
      m_DWizard.setMustFinish(true);
  
    if (m_bReentrant)
      m_dlg.setTitle(page.getLabel());
    else
      setTitle(page);
  }

  /**
   * Builds the title as title, step, index, of, count, colon and label; with the introduction
   * disabled, the name page shows step 1 of 2.
   */
  private void setTitle(WizardPage page)
  {
    m_dlg.setTitle(OisruUIResourceLoader.getString("S_CODEBLKWIZ_TITLE") +
                   OisruUIResourceLoader.getString("S_WIZ_STEP") + getPageIndex(page) +
                   OisruUIResourceLoader.getString("S_WIZ_OF") + getPageCount() +
                   OisruUIResourceLoader.getString("S_WIZ_COLON") + page.getLabel());
  }

  /**
   * Counts only enabled pages, so a hidden introduction leaves a count of 2 instead of 3.
   */
  private int getPageCount()
  {
    int nPage = 0;

    for (int i = 0; i < m_WizArray.length; ++i)
    {
      if (m_WizArray[i].isEnabled())
        nPage++;
    }
    
    return nPage;
  }
  
  /**
   * Gives the 1-based position of p among the enabled pages, for example 3 for the editor when all
   * pages are enabled; if p is not in the array, it returns the number of enabled pages.
   */
  private int getPageIndex(WizardPage p)
  {
    int           nPage = 0;

    for (int i = 0; i < m_WizArray.length; ++i)
    {
      if (m_WizArray[i].isEnabled()) 
        nPage++;
      if (m_WizArray[i] == p) 
        return nPage;
    }
    
    return nPage;
  }

  /**
   * Class objects looked up once through classForName and cached by toAjantaVarType.
   */
  private static Class		stringClass;
  private static Class		integerClass;
  private static Class		booleanClass;
  
  /**
   * Maps a type to a code by identity: String gives 1, Integer 2, Boolean 3, String[] 4, and any
   * other type 0.
   */
  private int toAjantaVarType (Class type)
  {
    if (type == (stringClass == null
		 ? (stringClass = classForName("java.lang.String"))
		 : stringClass))
      return 1;
    else if (type == (integerClass == null
		      ? (integerClass = classForName("java.lang.Integer"))
		      : integerClass))
      return 2;
    else if (type == (booleanClass == null
		      ? (booleanClass = classForName("java.lang.Boolean"))
		      : booleanClass))
      return 3;
    else if (type == ((new String[1]).getClass()))
      return 4;
    else
      return 0;
  }
  
  private void debug(String s)
  {
    OiscuDebug.log(s);
  }
  
  public void wizardValidatePage(WizardEvent e) 
  {
    WizardPage        page;
    
    // These availability checks run on every validate event, before the ID filter below.
    m_oCodeBlockNamePanel.checkForDisablity();
    m_oCodeBlockEditorPanel.checkForDisablity();
   
    if (e.getID() != 2000)
      return;

    if (m_bReentrant)
      page = m_RWizard.getSelectedPage();
    else
      page = m_DWizard.getSelectedPage();

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CODEBLKWIZ_INTRO_PAGE"))&& !m_bReentrant)
    {
      m_DWizard.setMustFinish(false);
      // Leaving the introduction stores its show-again checkbox in the global settings, which
      // createWizard reads for the next run.
      OisuaUISettings.m_bShowCodeBlockIntro = m_oWizIntro.isShowAgain();
    }
   
    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CODEBLKWIZ_NAME_PAGE")))
    {
      // An invalid name cancels the event, which keeps the user on the page; a valid name goes
      // into both the result block and the working copy.
      if (!m_oCodeBlockNamePanel.checkValid())
      {
        ((Cancelable)e).cancel();
        m_oCodeBlockNamePanel.requestFocus();
      } else
      {
        if (m_oCodeBlockCopy == null)
          m_oCodeBlockCopy = new OiscfCalculation();
        if (m_oCodeBlock == null)
          m_oCodeBlock = new OiscfCalculation();
        m_oCodeBlock.setBlockName(m_oCodeBlockNamePanel.getCodeBlockName());
        m_oCodeBlockCopy.setBlockName(m_oCodeBlockNamePanel.getCodeBlockName());
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CODEBLKWIZ_EDITOR_PAGE")))
    {
      String codeText = m_oCodeBlockEditorPanel.getCodeText();
      
      if (!m_oCodeBlockEditorPanel.checkValid())
      {
        ((Cancelable)e).cancel();
        m_oCodeBlockEditorPanel.requestFocus();

      }   
      else
      {
        // Flow and code text go only into the working copy; they reach m_oCodeBlock through
        // copyFrom in wizardFinished.
        m_oCodeBlockCopy.setFlow(m_oCodeBlockEditorPanel.getMethod());
        m_oCodeBlockCopy.setCodeText(codeText);
      }

    }  
  

  }

    
  private void init(Frame f, OiscsInstallComponent comp, OiscfCalculation oCodeBlk, boolean reentrant) 
  {
    // Takes a clone of the change manager before any setup, so that its dirty flags can be put
    // back once construction is done.
    OiscsComponentChangeManager occmOrig = comp.getComponentChangeManager();
    OiscsComponentChangeManager occmClone = (OiscsComponentChangeManager)occmOrig.clone();

    m_oFrame = f;
    m_oComponent = comp;
    m_oCodeBlock = oCodeBlk;
    m_bReentrant = reentrant;

    if (m_oCodeBlock != null) 
    {
      // An existing block is edited through a clone, so its flow and code text change only when
      // the wizard finishes.
      m_oCodeBlockCopy = (OiscfCalculation)m_oCodeBlock.clone();
    } else 
    {
      m_oCodeBlockCopy = new OiscfCalculation();
      if (m_oComponent == null && OiscuDebug.s_debug)
	OiscuDebug.log("NULL component!!");
      // A new block gets a default name from the component's flow manager, built from the default
      // code-block resource string.
      m_oCodeBlockCopy.setBlockName(m_oComponent.getFlowManager().getDefaultName(OisruUIResourceLoader.getString("S_CODEBLOCK_DEFAULT")));
    }
    
    createWizard(f, comp, reentrant);
    
    // The reentrant form opens straight on the editor page and uses just that page's label as its
    // title.
    if (m_bReentrant) {
      ((BaseWizard)m_RWizard).selectPage(m_WizArray[CODE_BLOCK]);
      m_dlg.setTitle(m_WizArray[CODE_BLOCK].getLabel());
    }

    // Puts the dirty flags back to their state from before the panels and pages were built.
    occmOrig.restoreDirtyFlagsFrom(occmClone);
  }
  
  public OisuiCodeBlockWizard(Frame f, OiscsInstallComponent comp, boolean reentrant) 
  {
    init(f, comp, null, reentrant);
  }
  
  public OisuiCodeBlockWizard(Frame f, OiscsInstallComponent comp, OiscfCalculation oCodeBlk, boolean reentrant) 
  {
    init(f, comp, oCodeBlk, reentrant);
    
  }
  
  /**
   * Seeds the name and editor panels from the working copy, wraps them in pages, then builds the
   * wizard type chosen by the flag and the dialog around it.
   */
  private void createWizard(Frame f, OiscsInstallComponent comp, boolean reentrant)
  {
    Image  img;

    debug("create wizard (code block wizard)");

    m_bReentrant = reentrant;
    
    m_oComponent = comp;
    m_oFrame = f;
    m_oCodeBlockNamePanel = new OisuiCodeBlockNamePanel(f, comp, this, m_oCodeBlockCopy);
    if (m_oCodeBlockCopy != null)
      m_oCodeBlockNamePanel.initPage(m_oCodeBlockCopy.getBlockName());
    else
      m_oCodeBlockNamePanel.initPage(null);

    m_oCodeBlockEditorPanel = new OisuiCodeBlockEditorPanel(f,
							     "Code Block:",
                                                             comp,m_oCodeBlockCopy == null ? null :
                                                              m_oCodeBlockCopy.getFlow(),0);
    

    // Code text is pushed into the editor only when it is not blank, so the editor keeps its own
    // initial content.
    if (m_oCodeBlockCopy.getCodeText() != null && m_oCodeBlockCopy.getCodeText().trim().length() > 0)
    {
      m_oCodeBlockEditorPanel.setCodeText(m_oCodeBlockCopy.getCodeText());
    }
 
    m_oCodeBlockEditorPanel.setQueryWrappersInfo(m_oCodeBlockCopy.getDummyQueryWrappersList());
  
    m_oWizIntro = new OisurWizardIntroPage(f,
                                            OisruUIResourceLoader.getString("S_CODEBLKWIZ_TEXT"),
                                            OisuaUISettings.m_bShowCodeBlockIntro);
  
    Font dFont = new Font("Dialog", Font.PLAIN, 11);
    m_oWizIntro.setFont(dFont);
    m_oCodeBlockNamePanel.setFont(dFont);
    m_oCodeBlockEditorPanel.setFont(dFont);
 

    m_WizArray = new WizardPage[MAX_PAGES];


    img = OisuaApplication.getImage(this,"2130");
    m_WizArray[INTRODUCTION] = new ImageWizardPage(m_oWizIntro, 
                                            img,
                                            new String(OisruUIResourceLoader.getString("S_CODEBLKWIZ_INTRO_PAGE")));
    
    // The introduction page is enabled only while its show-again setting is on; this changes the
    // step numbers that setTitle shows.
    m_WizArray[INTRODUCTION].setEnabled(m_oWizIntro.isShowAgain());

    img = OisuaApplication.getImage(this,"2131");
    m_WizArray[CODE_NAME] = new ImageWizardPage(m_oCodeBlockNamePanel,
                                                  img,
                                                  new String(OisruUIResourceLoader.getString("S_CODEBLKWIZ_NAME_PAGE")));
    img = OisuaApplication.getImage(this,"2130");
    m_WizArray[CODE_BLOCK] = new WizardPage(m_oCodeBlockEditorPanel,
                                               new String(OisruUIResourceLoader.getString("S_CODEBLKWIZ_EDITOR_PAGE")));

  
    // The reentrant wizard gets only the name and editor pages; the sequential one runs the whole
    // array in order.
    if (m_bReentrant) {
      m_RWizard = new ReentrantWizard();
      m_RWizard.addPage(m_WizArray[CODE_NAME], null);
      m_RWizard.addPage(m_WizArray[CODE_BLOCK], null);
      m_RWizard.setCanApply(false);
    } else {
      m_DWizard = new DWizard(new ArraySequence(m_WizArray));
    }

    // Every page reports to this object, so wizardValidatePage sees leaving events from all pages.
    for (int i = 0; i < MAX_PAGES; ++i)
      m_WizArray[i].addWizardValidateListener(this);
    
    if (m_bReentrant) 
    {
      m_RWizard.addWizardListener(this);
      m_RWizard.setHelpBook("Swpkg");
      m_RWizard.setHelpTopic("OisuiCodeBlockWizard");
      m_dlg = new oracle.ewt.wizard.WizardDialog(m_RWizard, f);

    } else {
      m_DWizard.addWizardListener(this);
      // mustFinish starts out equal to the show-introduction setting.
      m_DWizard.setMustFinish(OisuaUISettings.m_bShowCodeBlockIntro);
      m_DWizard.setHelpBook("Swpkg");
      m_DWizard.setHelpTopic("OisuiCodeBlockWizard");
      
      m_dlg = new oracle.ewt.wizard.WizardDialog(m_DWizard, f);
    }
    
    if (OisuaUISettings.m_bShowCodeBlockIntro)
      setTitle(m_WizArray[INTRODUCTION]);
    else
      setTitle(m_WizArray[CODE_NAME]);

    m_dlg.setPreferredSize(600,400);

  }


  /**
   * Shows the dialog, disposes it, then brings the owner frame to the front; call isFinished
   * afterwards to tell finishing from cancelling.
   */
  public void runWizard()
  {
    m_dlg.runDialog();
    m_dlg.dispose();
    m_oFrame.toFront();
  }
  
  /**
   * For each listener, reports the component's first variable as added (if there is one) and a
   * label change for the working copy.
   */
  private void callListeners() {
    if(m_oListeners == null)
      return;
    
    Enumeration e = m_oListeners.elements();
    while(e.hasMoreElements()) {
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
    
      OiscuUniqueVector v = m_oComponent.getIdentifierManager().getVariables();
      if (v.size() > 0)
        l.itemAdded(m_oComponent,v.elementAt(0));
      l.labelChanged(m_oComponent,m_oCodeBlockCopy);
    }
  }
  
  public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
    if(m_oListeners == null)
      m_oListeners = new Vector();
    m_oListeners.addElement(l);
  }
  
  public void removePropertyChangeListener(OisuaPropertyChangeListener l) {
    if(m_oListeners == null)
      return;
    m_oListeners.removeElement(l);
  }
  
  public OiscfCalculation getObject()
  {
    return m_oCodeBlock;
  }
 
  public boolean isFinished()
  {
    return m_bFinished;
  }
  
  /**
   * Reads a serialized component from the file named by the first argument; a second argument of
   * "true" selects the reentrant form.
   */
  public static void main(String args[]) throws Exception
  {
    OiscsInstallComponent oComponent = null;
    
    if (args.length >= 1)
    {      
      ObjectInputStream  oStream = new ObjectInputStream(new FileInputStream(args[0]));
      
      oComponent = (OiscsInstallComponent) oStream.readObject();
      oStream.close();
    }

    boolean bReentrant = false;
    if (args.length >= 2 && args[1].equals("true"))
      bReentrant = true;
    
    Frame f = new Frame();
    OisuiCodeBlockWizard aWiz = new OisuiCodeBlockWizard(f, oComponent, bReentrant);
    aWiz.runWizard();
  }

    /** Helper to implement Class.forName(String). */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
	}
    }
}
