/*
 * Shows a results window with a grid of install units and one tab panel per unit, held in a
 * splitter, with Close, Return, Save and Help buttons below. The constructors store the size,
 * splitter position and component list, then init builds the panel, creates one OisusRHSResultsTab
 * per component (verification page only when m_bVerify is set), puts the grid at splitter index 0
 * and the first tab at index 1, and shows the window. Selecting a component through
 * setCurrentComponent or setRHStab swaps the tab at index 1 and enables its pages by their message
 * counts. setSelectedComponent rebuilds all of the content, while reInitialize only swaps in new
 * tabs. Save writes each unit's verification messages, then its staging messages, to a file whose
 * location is remembered between saves.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpManager;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
Description

    displays the Log Panel and the common results grid along with the
    buttons

*/
public class OisusResultsDlg extends BufferedFrame implements ActionListener, OisusIResultsListener
{
    //<- member variables ->
    private EwtContainer    m_grpFilePanel;
    private OisurOKPanel    m_oOkPanel;
    private PushButton      m_oCloseStaging;
    private PushButton      m_oReturnToStagingWizard;
    private PushButton      m_btnHelp;
    private PushButton      m_btnSave;
    private PushButton      m_btnSaveAll;
    private Frame           m_frame;
    private OisusResultsGrid m_oResultsGrid;
    private boolean         m_bForced           = false;
    private boolean         m_bOk               = false;
    /**
     * The constructors replace this initial list with the caller's list before init runs.
     */
    private OiscuUniqueVector     m_oComponents       = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    private Vector          m_oListeners ;
    private Splitter        m_oSplit;
    /**
     * Parallel to m_oComponents: tab i holds the messages of component i, so both must change
     * together, as createTabControls does.
     */
    private OisusRHSResultsTab[]       m_aoRhsTabs;
    private EwtContainer    p;
    /**
     * When true, each tab has only a verification page, setRHStab enables by verification count
     * alone, and save writes no staging section.
     */
    private boolean       m_bVerify=false;
    /**
     * This default and the height below are overwritten by every constructor from the Dimension
     * argument before init calls setSize.
     */
    private int             m_iwid=500;
    private int             m_ihigh=300;
    /**
     * Splitter position that init(int) applies after a rebuild; it is refreshed from the live
     * splitter before each rebuild.
     */
    private int             m_iposition;
    /**
     * Last splitter position recorded by setRHStab; a value of -1 from the splitter is not stored,
     * so the last real position is kept.
     */
    private int             m_iSplitterPosWhileChangingComponent=200;

    private LWList          m_oMessagesList;
    /**
     * Row of the component shown on the right; set by setRHStab, setStageTab and setVerifyTab.
     */
    private int             m_iCurrentRow;
    private OiscsInstallUnit      m_oCurrentComponent;
    /**
     * Caller-supplied listener that receives the Close and Return button clicks; this dialog does
     * not handle those two buttons itself.
     */
    private ActionListener  m_oActionListener;
    /**
     * False until a first save picks a valid name; after that the save dialog reopens at path and
     * sFileName.
     */
    private boolean         bFileSpecified = false;
    private String          path;
    private String          sFileName;
    public  oracle.sysman.ois.oisu.oisua.OisuaAppContainer  m_oAppContainer;
    protected oracle.sysman.ois.oisu.oisua.OisuaCursorManager    m_oCursorManager;
    /*****************************************************************************************
    // Constructor
    // @param  Frame - Parent Frame
    // @param  OiscuUniqueVector - components
    // @param  Dimension - window size
    // @param  int - splitter position
    // @param  ActionListener - listener for the close and return buttons
    // @return None
     *****************************************************************************************/
    public OisusResultsDlg(Frame frame, OiscuUniqueVector components, Dimension Scrnsize, int position, ActionListener oAcl)
    {
        // The window title comes from the UI resource bundle.
        super(OisruUIResourceLoader.getString("S_STAGE_RESULTS_WINDOWS_TITLE"));
        setIconImage(OisuaApplication.getImage(this,"1500"));
        m_frame        = frame;
        m_oComponents  = components;
        // Size and position must be stored before init, which reads them for setSize and the
        // splitter.
        m_iwid=Scrnsize.width;
        m_ihigh=Scrnsize.height;
        m_iposition=position;
        m_oActionListener=oAcl;
        // Builds the content and makes the window visible, so every field above must already be
        // set.
        init();
    }
   /*****************************************************************************************
    // Constructor
    // @param  Frame - Parent Frame
    // @param  OiscuUniqueVector - components
    // @param  Object - command handler
    // @param  boolean - true for verification only
    // @param  Dimension - window size
    // @param  int - splitter position
    // @param  ActionListener - listener for the close and return buttons
    // @return None
     *****************************************************************************************/
    public OisusResultsDlg(Frame frame, OiscuUniqueVector components, Object handler,boolean bVerify,Dimension Scrnsize,int position, ActionListener oAcl)
    {
        super(OisruUIResourceLoader.getString("S_STAGE_RESULTS_WINDOWS_TITLE"));
        setIconImage(OisuaApplication.getImage(this,"1500"));
        m_frame        = frame;
        m_oComponents  = components;
        // Must be set before init, because createTabControls reads it to decide whether tabs get a
        // staging page.
        m_bVerify=bVerify;
        m_iwid=Scrnsize.width;
        m_ihigh=Scrnsize.height;
        m_iposition=position;
        m_oActionListener=oAcl;
        init();
    }
   /*****************************************************************************************
    // setting the currently selected components
    // @param  OiscuUniqueVector - components
    // @return None
     *****************************************************************************************/
    public void setSelectedComponent(OiscuUniqueVector comps)
    {

        // Reads the live position so the rebuild below restores the divider where the user left
        // it.
        m_oSplit.setSplitterPosition(m_oSplit.getSplitterPosition());
        m_iposition=m_oSplit.getSplitterPosition();
        // Captures the current window size so init(int) can restore it after rebuilding.
        Dimension size = getSize();
        m_iwid=size.width;
        m_ihigh=size.height;
        m_oComponents=comps;
        m_oResultsGrid.setObject(comps);
        // init creates a new grid and registers this dialog on it, so the old grid is detached
        // first to stop it from still notifying this dialog.
        m_oResultsGrid.removeResultsListener(this);
        // The old content panel is removed before init adds a fresh one to the frame's center.
        remove(p);
        // Rebuilds tabs, grid and buttons for the new list, then reapplies the saved size and
        // splitter position.
        init(m_iposition);
    }
    /*****************************************************************************************
    // creating the TAb
    // @param  None
    // @return None
     *****************************************************************************************/
    public void createTabControls()
    {
        // One tab per component. init expects at least one, since it places element 0 in the
        // splitter.
        m_aoRhsTabs  = new OisusRHSResultsTab[m_oComponents.size()];
        for (int i=0; i<m_oComponents.size(); i++)
        {
                // m_bVerify is passed as the tab's leave-out-log flag, so in verification-only
                // mode each tab has just page 0.
                m_aoRhsTabs[i] = new OisusRHSResultsTab(this,m_bVerify);
                // Tabs start disabled; setRHStab enables one only once it holds messages.
                m_aoRhsTabs[i].setEnabled(false);
        }
    }
    /*****************************************************************************************
    // Set Tab
    // @param  int - component
    // @return None
     *****************************************************************************************/
    public void setRHStab(int row)
    {
        // Negative rows are only reported in debug output, and the shown tab stays unchanged.
        if(row>=0)
        {
            m_iCurrentRow = row;
            m_oCurrentComponent = (OiscsInstallUnit)m_oComponents.elementAt(row);
            OisusRHSResultsTab oNextRHSResultsTab  = m_aoRhsTabs[row];
            // Records the divider position before the right pane is swapped.
            int iSplitPos = m_oSplit.getSplitterPosition();

            if(iSplitPos!=-1)
                m_iSplitterPosWhileChangingComponent = iSplitPos;
            // Verification-only: the whole tab is enabled exactly when it has verification
            // messages.
            if(m_bVerify==true)
            {
                if(oNextRHSResultsTab.getTotalMsgVerify()==0)
                {
                    if(oNextRHSResultsTab.isEnabled())
                    {
                       oNextRHSResultsTab.setEnabled(false);
                    }
                }
                else
                {
                    if(!oNextRHSResultsTab.isEnabled())
                    {
                       oNextRHSResultsTab.setEnabled(true);
                    }
                }
            }
            else
            {
                // Otherwise the tab is enabled if either list has messages, and each page is then
                // toggled by its own count. Example: 0 verification and 3 staging messages enables
                // the tab and page 1 and disables page 0.
                if(oNextRHSResultsTab.getTotalMsgStage()==0 && oNextRHSResultsTab.getTotalMsgVerify()==0)
                {
                    if(oNextRHSResultsTab.isEnabled())
                    {
                       oNextRHSResultsTab.setEnabled(false);
                    }
                }
                else
                {
                    if(!oNextRHSResultsTab.isEnabled())
                    {
                       oNextRHSResultsTab.setEnabled(true);
                    }

                }
                // Page 1 is the staging log page added second in OisusRHSResultsTab.
                if(oNextRHSResultsTab.getTotalMsgStage()==0)
                {
                    if(oNextRHSResultsTab.getPage(1).isEnabled())
                    {
                       oNextRHSResultsTab.getPage(1).setEnabled(false);
                    }
                }
                else
                {
                    if(!oNextRHSResultsTab.getPage(1).isEnabled())
                    {
                       oNextRHSResultsTab.getPage(1).setEnabled(true);
                    }

                }

                // Page 0 is the verification page added first.
                if(oNextRHSResultsTab.getTotalMsgVerify()==0)
                {
                    if(oNextRHSResultsTab.getPage(0).isEnabled())
                    {
                       oNextRHSResultsTab.getPage(0).setEnabled(false);
                    }
                }
                else
                {
                    if(!oNextRHSResultsTab.getPage(0).isEnabled())
                    {
                       oNextRHSResultsTab.getPage(0).setEnabled(true);
                    }

                }
            }

            // The right pane is swapped only when the splitter already holds both panes; index 1
            // is the tab side.
            if(m_oSplit.getComponentCount()==2)
            {
                m_oSplit.remove(1);
                m_oSplit.add(oNextRHSResultsTab,1);}
            // Repaints so the swapped tab shows at once.
            m_oSplit.repaint();
        }
        else
        {
            if(OiscuDebug.s_debug)
               OiscuDebug.print("invalid component index : "+row+ "in setRHStab");
        }
    }
    /*****************************************************************************************
    // Set Stage
    // @param   OiscsInstallUnit - component
    // @return  None
     *****************************************************************************************/
    public void setStageTab( OiscsInstallUnit compo)
    {
               // Ignores null and components not in the list, so indexOf below is never -1.
               if(compo!=null && m_oComponents.indexOf(compo)>=0 )

              {

              // Selects the staging page (index 1) of that component's tab; the right pane itself
              // is swapped only by setRHStab.
              if( !m_aoRhsTabs[m_oComponents.indexOf(compo)].getPage(1).isSelected())
                   m_aoRhsTabs[m_oComponents.indexOf(compo)].getPage(1).setSelected(true);
                   // Keeps the current row and component in step with the selected page.
                   m_iCurrentRow = m_oComponents.indexOf(compo);
                   m_oCurrentComponent = compo;

              }
    }
    /*****************************************************************************************
    // Set Verify
    // @param  OiscsInstallUnit - component
    // @return None
     *****************************************************************************************/
    public void setVerifyTab( OiscsInstallUnit compo)
    {
                // Same guard as setStageTab, for the verification page at index 0.
                if(compo!=null &&  m_oComponents.indexOf(compo)>=0)
                {

              if( ! m_aoRhsTabs[m_oComponents.indexOf(compo)].getPage(0).isSelected())
                    m_aoRhsTabs[m_oComponents.indexOf(compo)].getPage(0).setSelected(true);
                    m_iCurrentRow = m_oComponents.indexOf(compo);
                   m_oCurrentComponent = compo;

               }
    }
    /*****************************************************************************************
    // getting the Staging and verify tab Object
    // @param  int - index of the component
    // @return OisusRHSResultsTab - tab of that component
     *****************************************************************************************/
    public OisusRHSResultsTab getCurrentTab(int i)
    {
            // i must lie between 0 and the component count minus one, or the array access throws.
            return  m_aoRhsTabs[i];
    }
     /*****************************************************************************************
    // setting the Current component
    // @param  OiscsInstallUnit - currently selected component
    // @return None
     *****************************************************************************************/
    public void setCurrentComponent(OiscsInstallUnit comp)
    {
        // Components not in the list are silently ignored; null is reported only in debug mode.
        if(comp!=null && m_oComponents.contains(comp))
        {
            try
            {
                // Pauses the calling thread for 50 ms; an interrupt is only logged and the switch
                // still goes ahead.
                Thread.currentThread().sleep(50);
            } catch (InterruptedException ex)
            {
                OiscuDebug.log("Sleep Interrupted");
            }
            // Swaps the right pane first, then moves the grid's selection to the same row.
            setRHStab(m_oComponents.indexOf(comp));
            m_oResultsGrid.setCurrentRow(m_oComponents.indexOf(comp), false);
        }
        else if ( comp == null )
        {
            if(OiscuDebug.s_debug)
                OiscuDebug.print("\n comp = null in OisusResultsDlg.setCurrentComponent\n");
        }
    }
        /*****************************************************************************************
    // getting the parent frame
    // @param  None
    // @return Frame - parent frame
     *****************************************************************************************/
    public Frame getFrame()
    {
       return m_frame;
    }
   /*****************************************************************************************
    // init
    // @param  int - splitter position
    // @return None
     *****************************************************************************************/
    private synchronized void init(int position)
    {
        // Full rebuild, then the saved size and divider are reapplied, because init() itself sets
        // the size and lays out a fresh splitter.
        init();
        setSize(m_iwid,m_ihigh);
        m_oSplit.setSplitterPosition(position);

   }

    /*****************************************************************************************

    // init
    // @param  None
    // @return int - splitter position
     *****************************************************************************************/
    private synchronized int init()
    {
        // Runs at construction and again on each setSelectedComponent, each time building new
        // buttons, grid, splitter and content panel.
        setLayout(new BorderLayout(5, 5));
        p =new EwtContainer();
        p.setLayout(new BorderLayout(5, 5));
        p.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        // Tabs must exist before the splitter below takes m_aoRhsTabs[0].
        createTabControls();
        ButtonBar     buttons = new ButtonBar();
        m_oCloseStaging            = OisurUIWidgetFactory.getButton("S_STAGE_RESULTS_WINDOWS_CLOSE_BUTTON_TITLE"            ,OisurUIWidgetFactory.BUTTON_LEFTMOST);
        m_oReturnToStagingWizard   = OisurUIWidgetFactory.getButton("S_STAGE_RESULTS_WINDOWS_RETURN_TO_WIZARD_BUTTON_TITLE",OisurUIWidgetFactory.BUTTON_NONE );
        m_btnSave                  = OisurUIWidgetFactory.getButton("S_SAVE_RESULTS_BUTTON"            ,OisurUIWidgetFactory.BUTTON_NONE );
        m_btnHelp                  = OisurUIWidgetFactory.getButton("S_HELP"                           ,OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        // Close and Return stay disabled until EnableButtons(true); while either is disabled, the
        // window-close handler does not dispose the window.
        m_oCloseStaging.setEnabled(false);
        m_oReturnToStagingWizard.setEnabled(false);

        buttons.add(m_oCloseStaging);
        buttons.add(m_oReturnToStagingWizard);
        buttons.add(m_btnSave);
        buttons.add(m_btnHelp);
        // Close and Return go to the caller's listener, while Help and Save are handled by
        // actionPerformed here.
        m_oCloseStaging.addActionListener(m_oActionListener);
        m_oReturnToStagingWizard.addActionListener(m_oActionListener);

        m_btnHelp.addActionListener(this);
        m_btnSave.addActionListener(this);
        setSize(m_iwid,m_ihigh);
        // Centers the window over its parent after setting the size.
        WindowUtils.centerWindow(this, getParent());
        // A new grid is built on every call, which is why setSelectedComponent detaches the old
        // one first.
        m_oResultsGrid = new OisusResultsGrid(m_frame,m_oComponents);
        m_oSplit = new Splitter(false);
        // The grid takes index 0 and the first component's tab index 1, the layout setRHStab and
        // reInitialize rely on.
        m_oSplit.add(m_oResultsGrid, 0);
        m_oSplit.add(m_aoRhsTabs[0], 1);

        p.add("Center",m_oSplit);
        p.add("South", buttons);

        validate();
        add("Center", p);
        setVisible(true);
        // Registers this dialog for the grid's results events.
        m_oResultsGrid.addResultsListener(this);
        m_oResultsGrid.validate();
        m_oResultsGrid.repaint();
        addWindowListener(new MessageWindowHandler());

        // Returns the splitter position, but the calls shown here ignore it.
        return m_oSplit.getSplitterPosition();

    }
    /*****************************************************************************************
    // reInitialize
    // @param  OiscuUniqueVector - components
    // @return None
     *****************************************************************************************/
    public void reInitialize(OiscuUniqueVector oComponents)
    {

        // Unlike setSelectedComponent, this keeps the existing grid, splitter and buttons and
        // gives the grid the new list.
        m_iposition=m_oSplit.getSplitterPosition();
        Dimension size = getSize();
        m_iwid=size.width;
        m_ihigh=size.height;
        m_oComponents = oComponents;
        m_oResultsGrid.setObject(oComponents);
        // New tabs replace the old array, so all earlier messages are dropped from view.
        createTabControls();

        // The panes are replaced only when both are present; the grid is re-added at 0 and the
        // first new tab at 1.
        if(m_oSplit.getComponents().length==2)
        {
            m_oSplit.remove(0);
            m_oSplit.add(m_oResultsGrid, 0);

                      m_oSplit.remove(1);
                      m_oSplit.add(m_aoRhsTabs[0], 1);
            }

        // A new run starts with Close and Return disabled again.
        m_oCloseStaging.setEnabled(false);
        m_oReturnToStagingWizard.setEnabled(false);
    }
    /*****************************************************************************************
    // EnableButtons
    // @param  boolean -
    // @return None
     *****************************************************************************************/
    public void EnableButtons(boolean b_Flag)
    {

        // Save is toggled together with Close and Return, so none of the three can be used while a
        // run is in progress.
        if(b_Flag)
        {
            m_oCloseStaging.setEnabled(true);
            m_oReturnToStagingWizard.setEnabled(true);
            m_btnSave.setEnabled(true);
        }
        else
        {
            m_oCloseStaging.setEnabled(false);
            m_oReturnToStagingWizard.setEnabled(false);
            m_btnSave.setEnabled(false);
        }
    }
    /**********************************************************************************
    @class : OisusResultsDlg.MessageWindowHandler
    @Desc : designed to handle the closing of the windowAdaptor
 *********************************************************************************/
 private class MessageWindowHandler extends WindowAdapter
    {

        public void windowClosing(WindowEvent evt)
        {
            // The window closes only when Close and Return are both enabled; otherwise the close
            // request is ignored.
            if(m_oCloseStaging.isEnabled()&&m_oReturnToStagingWizard.isEnabled())
            {
                dispose();
            }
        }
    }
    /*****************************************************************************************
    // onClickHelp
    // @param  None
    // @return None
     *****************************************************************************************/
    void onClickHelp()
    {
        // A wait cursor is shown while help loads and reset once showHelp returns.
        setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
        OiscuHelpManager.displayHelp("OisusResultsDlg");
        // The help book and topic must be set before showHelp.
        setHelpBook("Swpkg");
        setHelpTopic("OisusResultsDlg");
        showHelp();
        setCursor(Cursor.getDefaultCursor());
    }
     /*****************************************************************************************
    // onClickSaveAll
    // @param  None
    // @return None
     *****************************************************************************************/
    private void onClickSaveAll()
    {

        // The dialog's title comes from the UI resources.
        OivuFileDialog dlg = new OivuFileDialog(m_frame,OisruUIResourceLoader.getString("S_STAGE_MESSAGE_SAVE"),1);
        String saveFile    = null;
        // First save: the dialog opens in the default staging or import directory with the name
        // stage.log.
        if(!bFileSpecified)
        {
            dlg.setDirectory(OisuaDefaultInfo.getCompStagedOrImport());
            dlg.setFile("stage.log");
            dlg.show();
            path = dlg.getDirectory();
            sFileName = dlg.getFile();
            // A null name means the dialog was cancelled; the default name is restored and nothing
            // is written, so the next save opens with the defaults again.
            if(sFileName == null)
            {
                sFileName = "stage.log";
                return ;
            }
            else if(sFileName.trim().length() == 0)
            {
                OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("SAVE_EMPTY_FILE_NAME"));
                sFileName = "stage.log";
                this.onClickSaveAll();
                return;
            }
            else
                bFileSpecified = true;
                // Only the flag assignment belongs to the else; this line runs for any name that
                // passed the two checks above, both of which return. Directory and name are joined
                // with no separator added.
                saveFile    = path + sFileName;
        }
        else
        {
            // Later saves reopen at the last directory and name.
            dlg.setDirectory(path);
            dlg.setFile(sFileName);
            dlg.show();
            path = dlg.getDirectory();
            // Kept so that a cancel restores the previous name.
            String sTemp = sFileName;
            sFileName = dlg.getFile();
            if(sFileName == null)
            {
                sFileName = sTemp;
                return ;
            }
            else
                saveFile    = path + sFileName;
        }
        // A null or blank target goes to the invalid-filename alert below.
        if (saveFile!=null && saveFile.trim().length()>0)
        {
            try
            {
                // FileWriter replaces any existing file at this path.
                FileWriter  wrfile = new FileWriter(saveFile);
                String      sNewLine = OisuaUIHelper.getNewLine();
                String      name;
                int         nameLen ;
                int         sNewLinelen = sNewLine.length() ;
                // Written after each component's block: a marker line and then two empty lines.
                String      sSeparator  = ">>>>>>>>>>>>>>>>>>>>>>>" + sNewLine + sNewLine + sNewLine;
                OiscsInstallUnit   comp;


                for(int i=0; i<m_oComponents.size(); i++)
                {
                    comp = (OiscsInstallUnit)m_oComponents.elementAt(i);
                    // Each line gets the prefix "name::", or "name:vversion::" when a version is
                    // set, e.g. name Foo with version 1.2 gives "Foo:v1.2::".
                    name = comp.getName() + "::";

                    // An empty version string counts as no version.
                    if((comp.getVersion()!=null) && (!comp.getVersion().equalsIgnoreCase("")))
                        name = comp.getName() + ":v" + comp.getVersion() + "::";

                    nameLen = name.length();
                    // Each block starts with the bare prefix on its own line as a header.
                    wrfile.write(name,0,nameLen);
                    wrfile.write(sNewLine,0,sNewLinelen);

                    // Tab i holds component i's messages, since the array and list are kept
                    // parallel.
                    String[] verifyList = m_aoRhsTabs[i].getVerificationMessages().getItems();

                    for(int j=0; j< verifyList.length; j++)
                    {
                        // The length passed equals the prefix, message and newline lengths
                        // together, so the whole line is written.
                        wrfile.write(name + verifyList[j] + sNewLine,0,nameLen + verifyList[j].length() + sNewLinelen );
                    }

                    wrfile.write(sSeparator,0,sSeparator.length());

                }

                // staging messages follow the verification messages of all components
                if( !m_bVerify)
                {
                    // Second pass in the same component order, for staging messages only; in
                    // verification-only mode the tabs have no staging page.
                    for(int i=0; i<m_oComponents.size(); i++)
                    {
                        comp = (OiscsInstallUnit)m_oComponents.elementAt(i);
                        name = comp.getName() + "::";

                        if((comp.getVersion()!=null) && (!comp.getVersion().equalsIgnoreCase("")))
                            name = comp.getName() + ":v" + comp.getVersion() + "::";

                        nameLen = name.length();
                        wrfile.write(name,0,nameLen);
                        wrfile.write(sNewLine,0,sNewLinelen);

                        String[] stageList = m_aoRhsTabs[i].getStagingMessages().getItems();

                        for(int j=0; j< stageList.length; j++)
                        {
                            wrfile.write(name + stageList[j] + sNewLine,0,nameLen + stageList[j].length() + sNewLinelen );
                        }

                        wrfile.write(sSeparator,0,sSeparator.length());

                    }

                }
                // Closing flushes the written text to the file.
                wrfile.close();
            }
            catch (FileNotFoundException expn)
            {
                Object[] args = { saveFile };
                OisuaAlerter oAlert = new OisuaAlerter(m_frame);
                // The file path fills the message's first placeholder.
                String sMesg = MessageFormat.format(OisrbResourceLoader.getString("S_UNABLE_TO_SAVE_FILE"), args);
                oAlert.displayProgressMessage(sMesg,OisruUIResourceLoader.getString("S_ERROR"),0, 1);
                // Each alert gets its own OisuaAlerter, disposed once the message is shown.
                oAlert.dispose();
            }
            catch(IOException expn)
            {
                Object[] args = { saveFile };
                OisuaAlerter oAlert = new OisuaAlerter(m_frame);
                String sMesg = MessageFormat.format(OisrbResourceLoader.getString("S_UNABLE_TO_SAVE_FILE"), args);
                oAlert.displayProgressMessage(sMesg,OisruUIResourceLoader.getString("S_ERROR"),0, 1);
                oAlert.dispose();

            }

        }

        else
        {
            // saveFile may be null here, and it is passed to the message as it is.
            Object[] args = { saveFile };
            OisuaAlerter oAlert = new OisuaAlerter(m_frame);
            String sMesg = MessageFormat.format(OisrbResourceLoader.getString("S_INVALID_FILENAME_SPECIFIED"), args);
            oAlert.displayProgressMessage(sMesg,OisruUIResourceLoader.getString("S_ERROR"),0, 1);
            oAlert.dispose();
        }

    }
    /*****************************************************************************************
    // onClickSave
    // @param  None
    // @return None
     *****************************************************************************************/
    private void onClickSave( )
        {
            if(!m_bVerify)
            {
                m_aoRhsTabs[m_iCurrentRow].getVerificationMessages().getItems();
                m_aoRhsTabs[m_iCurrentRow].getStagingMessages().getItems();

            }
            else
            {
                m_aoRhsTabs[m_iCurrentRow].getVerificationMessages().getItems();

            }
    }
   /*****************************************************************************************
   // actionPerformed
   // @param  ActionEvent - fired
   // @return None
    *****************************************************************************************/
    public void actionPerformed(ActionEvent evt)
    {
        // Only Help and Save arrive here; Close and Return are wired to the caller's listener.
        if (evt.getSource()==m_btnHelp)
        {
            onClickHelp();
            // Focus returns to this window after help is shown.
            this.requestFocus();
        }
        else if (evt.getSource()==m_btnSave)
        {
              // The Save button writes all components' messages, not just the current row's.
              onClickSaveAll();
              this.requestFocus();
        }

    }

}
