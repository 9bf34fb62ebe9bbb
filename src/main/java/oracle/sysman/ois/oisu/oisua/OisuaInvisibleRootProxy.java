/*
 * Handles menu and toolbar commands for the tree's root proxy and decides which of those commands
 * are enabled. setMenuMask lists every command this root offers. getMenuMask then trims the
 * save-all and close-all entries according to the open components, patches and patch sets held by
 * the component and patch managers, and adds the time-log entry when time logging is on.
 * commandIssued compares the incoming command bit set against each OisuaMenuManager constant and
 * forwards it to the component manager, the patch manager, the library manager or a staging
 * dialog. The clipboard, focus and selection callbacks do nothing here.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.help.Help;
import oracle.help.library.Book;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpManager;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisuc.OisucPropertiesTab;
import oracle.sysman.ois.oisu.oisui.OisuiLibraryManager;
import oracle.sysman.oiv.oivu.OivuCDStager;
import oracle.sysman.oiv.oivu.OivuStageVerifyDialog;

public class OisuaInvisibleRootProxy extends OisuaBaseProxy
{
	/**
	 * Panel object taken from the container under CMP_PATCH_PANEL; only the four-argument
	 * constructor sets it.
	 */
	private OisucPropertiesTab  m_compProperties;
	/**
	 * Staging-area verifier dialog, created on first use and reused afterwards.
	 */
	private OivuStageVerifyDialog  m_oStgVerifierDlg = null;

	public OisuaInvisibleRootProxy(DataDrivenTree tree, TreeItem item, TreeDataSource ds, OiscsInstallComponent oComponent)
	{
		super(tree, item, ds, oComponent);
		m_oComponent = oComponent;
		
		m_compProperties = (OisucPropertiesTab)m_appContainer.getRhsObject(OisuaAppContainer.CMP_PATCH_PANEL);
	}
	/**
	 * Leaves m_compProperties null.
	 */
	public OisuaInvisibleRootProxy(DataDrivenTree tree)
	{
		super(tree);
	}
	/**
	 * Any Throwable from the superclass finalizer is logged rather than propagated.
	 */
	public void finalize()
	{
		try
		{
			super.finalize();
		}
		catch (Throwable exp)
		{
			OiscuDebug.log(exp);
		}
	}
	public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
	{

	}
	// Command Processing
	public void commandIssued(BitSet command)
	{
		OisuaPatchManager pm = m_appContainer.getPatchManager();
		OisuaComponentManager cm = m_appContainer.getComponentManager();
		if (command.equals(OisuaMenuManager.FILE_NEW_COMP))
		{
			cm.createNewComponent();
		}
		else if (command.equals(OisuaMenuManager.FILE_NEW_PATCH))
		{
			pm.createNewPatch();
		}
		else if (command.equals(OisuaMenuManager.FILE_NEW_PATSET))
		{
			pm.createNewPatchSet();
		}
		else if (command.equals(OisuaMenuManager.FILE_OPEN_COMP))
		{
			cm.open();
		}
		else if (command.equals(OisuaMenuManager.FILE_IMPORT_COMP))
		{
			cm.importComponent();
		}
		else if (command.equals(OisuaMenuManager.FILE_CLOSEALL))
		{
			// Close-all and save-all act on components first and then on patches; save-all also
			// saves patch sets.
			cm.closeAll();
			pm.closeAll();
		}
		else if (command.equals(OisuaMenuManager.FILE_SAVEALL))
		{
			cm.saveAll();
			pm.saveAll();
			pm.saveAllPatchsets();

			// After saving, the window title suffix is refreshed from the install unit the tree
			// manager reports in focus; if none is in focus, the title is left unchanged.
			OisuaApplication    oApp     = (OisuaApplication) m_appContainer.getContainer();
				OisuaTreeManager    oTreeMgr = OisuaTreeManager.getTreeManager();
				OiscsInstallUnit    oInstTemp = oTreeMgr.getInstallUnitInFocus();
			if (oInstTemp != null)
			{
				oApp.setApplicationTitleSuffix(oInstTemp);
			}
		}
		else if (command.equals(OisuaMenuManager.FILE_PRINT_TIME_LOG))
		{
			OiscuTimeLogger.getTimeLogger().printTimeLog();
		}
		else if (command.equals(OisuaMenuManager.DIALOG_LIBRARIES))
		{
			OisuiLibraryManager lm = m_appContainer.getLibraryManager();
			lm.onUpdateDialogLibrary();
		}
		else if (command.equals(OisuaMenuManager.ACTION_LIBRARIES))
		{
			OisuiLibraryManager lm = m_appContainer.getLibraryManager();
			lm.onUpdateActionLibrary();
		}
		else if (command.equals(OisuaMenuManager.QUERY_LIBRARIES))
		{
			OisuiLibraryManager lm = m_appContainer.getLibraryManager();
			lm.onUpdateQueryLibrary();
		}
		else if (command.equals(OisuaMenuManager.VERIFY))
		{
			cm.verify(null);
		}
		else if (command.equals(OisuaMenuManager.STAGE))
		{
			cm.stage(null);
		}
		else if (command.equals(OisuaMenuManager.STAGE_AREA_VERIFN))
		{
			Help h = OiscuHelpManager.getHelp();
			Book b = OiscuHelpManager.getBook();
			// First use creates the dialog at the stored post-stage location; later uses update
			// that location and bring the existing dialog forward.
			if (m_oStgVerifierDlg == null)
			{
				m_oStgVerifierDlg = new OivuStageVerifyDialog(m_appContainer.getContainer().getFrame(),
						OisuaDefaultInfo.getPostStageLocation());
			}
			else
			{
				m_oStgVerifierDlg.setStageLocation(OisuaDefaultInfo.getPostStageLocation());
				m_oStgVerifierDlg.toFront();
		}
		// Help is attached only when both the help object and the book are available.
		if (h != null && b != null)
		{
			m_oStgVerifierDlg.initHelp(h, b);
		}
			m_oStgVerifierDlg.runDialog();
			// The dialog's location after runDialog returns becomes the stored default for the
			// next staging dialog.
			OisuaDefaultInfo.setPostStageLocation(m_oStgVerifierDlg.getStageLocation());
		}
		else if (command.equals(OisuaMenuManager.STAGE_CD_MAKER))
		{
			Help h = OiscuHelpManager.getHelp();
			Book b = OiscuHelpManager.getBook();
			// Unlike the verifier, the CD stager is built fresh on each command and disposed after
			// use; its location is read after dispose and saved as the default.
			OivuCDStager o = new OivuCDStager(m_appContainer.getContainer().getFrame(),
					OisuaDefaultInfo.getPostStageLocation());
			if (h != null && b != null)
			{
				o.initHelp(h, b);
			}
			o.runDialog();
			o.dispose();
			OisuaDefaultInfo.setPostStageLocation(o.getStageLocation());
			o = null;
		}
		else if (command.equals(OisuaMenuManager.MESG_VERIFY))
		{
			cm.verifyMesg();
		}
		else if (command.equals(OisuaMenuManager.MESG_STAGE))
		{
			cm.stageMesg();
		}
		else if (command.equals(OisuaMenuManager.EDIT_WIZARD_SETTINGS))
		{
			OisuaWizardSettings ws = new OisuaWizardSettings(m_appContainer.getContainer().getFrame());
			ws.show();
		}
		else if (command.equals(OisuaMenuManager.EDIT_SUPRESS_WARNINGS))
		{
			OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_appContainer);
			// Toggles the shared warning flag: while warnings are shown, the menu is relabelled to
			// offer showing them and the flag is cleared, and the reverse happens otherwise.
			if (OisuaComponentManager.m_bShowWarnings)
			{
			omm.changeMenuLabel(OisuaMenuManager.EDIT_SUPRESS_WARNINGS, "S_MENU_SHOW_WARNINGS", null);
				OisuaComponentManager.m_bShowWarnings = false;
			}
			else
			{
			omm.changeMenuLabel(OisuaMenuManager.EDIT_SUPRESS_WARNINGS, "S_MENU_SUPRESS_WARNINGS", null);
				OisuaComponentManager.m_bShowWarnings = true;
			}
		}
	}
	public void focusGained(FocusEvent evt)
	{

	}
	public void cut(Object o)
	{

	}
	public void copy(Object o)
	{

	}
	public void paste(Object o)
	{

	}
	/**
	 * Starts from the full set of root commands; getMenuMask later narrows it.
	 */
	protected void setMenuMask()
	{
		m_menuMask.or(OisuaMenuManager.FILE_NEW_COMP);
		m_menuMask.or(OisuaMenuManager.FILE_NEW_PATCH);
		m_menuMask.or(OisuaMenuManager.FILE_NEW_PATSET);
		m_menuMask.or(OisuaMenuManager.FILE_OPEN_COMP);
		m_menuMask.or(OisuaMenuManager.FILE_IMPORT_COMP);
		m_menuMask.or(OisuaMenuManager.EDIT_WIZARD_SETTINGS);
		m_menuMask.or(OisuaMenuManager.EDIT_SUPRESS_WARNINGS);
		m_menuMask.or(OisuaMenuManager.DIALOG_LIBRARIES);
		m_menuMask.or(OisuaMenuManager.ACTION_LIBRARIES);
		m_menuMask.or(OisuaMenuManager.QUERY_LIBRARIES);
		m_menuMask.or(OisuaMenuManager.VERIFY);
		m_menuMask.or(OisuaMenuManager.STAGE);
		m_menuMask.or(OisuaMenuManager.STAGE_AREA_VERIFN);
		m_menuMask.or(OisuaMenuManager.STAGE_CD_MAKER);
		m_menuMask.or(OisuaMenuManager.MESG_VERIFY);
		m_menuMask.or(OisuaMenuManager.MESG_STAGE);
		m_menuMask.or(OisuaMenuManager.FILE_CLOSEALL);
		m_menuMask.or(OisuaMenuManager.FILE_SAVEALL);
	}
	/**
	 * Example: with one open imported component and one open patch that is not imported, the
	 * component loop keeps bAllImported true and the patch loop sets it false, so both close-all
	 * and save-all are added. When every item is imported, save-all is cleared and only close-all
	 * is added.
	 */
	public BitSet getMenuMask()
	{

	// Only enable those options which are relevant to the open components
	OiscuUniqueVector oOpenComps =
	m_appContainer.getComponentManager().getComponents();
	OiscuUniqueVector oOpenPatches =
	m_appContainer.getPatchManager().getPatches();
	OiscuUniqueVector oOpenPatchsets =
	m_appContainer.getPatchManager().getPatchsets();


	boolean bAllImported = true;

	// If no components open, only remove closeall and saveall from mask
	if(oOpenComps == null && oOpenPatches == null && oOpenPatchsets == null)
	{
			BitSet tempMask = OisuaMenuManager.getBitMask();
			tempMask.or(OisuaMenuManager.FILE_CLOSEALL);
			tempMask.or(OisuaMenuManager.FILE_SAVEALL);
			tempMask = OiscuHelper.not(tempMask);
		m_menuMask.and(tempMask);
	}
	else
	{
	// If any items are open, enable closeall; enable saveall only if some item is not imported
	if(oOpenComps.size() != 0 || oOpenPatches.size() != 0 || oOpenPatchsets.size() != 0)
	{
		//Check for imported items
		for(int i=0; i<oOpenComps.size(); i++)
		{
			OiscsInstallComponent lComp = (OiscsInstallComponent) oOpenComps.elementAt(i);
			if(!lComp.isImported())
			{
				bAllImported = false;
				break;
			}
		}
		// Each later loop runs only while every item checked so far is imported; the first item
		// that is not imported ends the search.
		if(bAllImported)
		{
			for(int i=0; i<oOpenPatches.size(); i++)
			{
					OiscsInstallComponent lComp = (OiscsInstallComponent) oOpenPatches.elementAt(i);
				if(!lComp.isImported())
				{
					bAllImported = false;
					break;
				}
			}
		}
			if (bAllImported)
			{
				for(int i=0; i<oOpenPatchsets.size(); i++)
				{
					OiscsInstallUnit lComp = (OiscsInstallUnit) oOpenPatchsets.elementAt(i);
					if(!lComp.isImported())
					{
						bAllImported = false;
						break;
					}
				}
			}
		if(bAllImported)
		{
					BitSet tempMask = OisuaMenuManager.getBitMask();
					tempMask.or(OisuaMenuManager.FILE_SAVEALL);
					tempMask = OiscuHelper.not(tempMask);
			m_menuMask.and(tempMask);
					m_menuMask.or(OisuaMenuManager.FILE_CLOSEALL);
		}
		else
		{
					m_menuMask.or(OisuaMenuManager.FILE_CLOSEALL);
					m_menuMask.or(OisuaMenuManager.FILE_SAVEALL);
		}
	}
	else
	{
			BitSet tempMask = OisuaMenuManager.getBitMask();
			tempMask.or(OisuaMenuManager.FILE_CLOSEALL);
			tempMask.or(OisuaMenuManager.FILE_SAVEALL);
			tempMask = OiscuHelper.not(tempMask);
		m_menuMask.and(tempMask);
	}
	}
		// This check looks only at components and patches, so open patch sets alone do not stop
		// the mask from being ANDed with the inverse of OisuaMenuManager.getBitMask().
		if((oOpenComps == null || oOpenComps.size() == 0) && (oOpenPatches == null || oOpenPatches.size() == 0))
		{
			BitSet tempMask = OisuaMenuManager.getBitMask();
			tempMask = OiscuHelper.not(tempMask);
			m_menuMask.and(tempMask);
		}

		// The print-time-log entry is offered only in time-logging mode.
		if(OiscuTimeLogger.getTimeLogger().isLogTimeMode())
		{
			m_menuMask.or(OisuaMenuManager.FILE_PRINT_TIME_LOG);
		}
		// Adjusts m_menuMask in place and then returns whatever the superclass reports.
		return(super.getMenuMask());
	}
	public void labelChanged(OiscsInstallComponent oComponent, Object o)
	{
		if (o instanceof OiscsInstallComponent)
		{

		}
	}
	private OiscsInstallComponent getComponentAt(int ndx)
	{
		return null;
	}
	/**
	 * Reports 0 without applying anything.
	 */
	public int applyChanges()
	{
		return(0);
	}
}
