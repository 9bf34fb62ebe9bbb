/*
 * Tree node proxy for a constants label. When selected, it shows a grid of patch constants in the
 * tree detail view. Only the CONSTANT variable type builds a grid and gets the add-constant menu.
 * ADD_CONSTANT goes to the variable manager, and every other command goes to the parent node's
 * proxy. Imported components get a menu mask from OisuaMenuManager.getBitMask instead.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

public class OisuiPatchConstantLabelProxy extends OisuaBaseProxy {
	private OisurMultiColumnWidget m_varGrid;

	/**
	 * Holds one of the five type constants below.
	 */
	private int m_varType;

	private OiscsInstallComponent m_oComponent;

	public static final int CONSTANT = 0;

	public static final int VARIABLE = 1;

	public static final int INST_VARIABLE = 2;

	public static final int PATCH_CONSTANTS = 3;

	public static final int BASE_CONSTANTS = 4;

	/**
	 * NAME and USERDEFINED index the two column header strings.
	 */
	private static final int NAME = 0;

	private static final int USERDEFINED = 1;



	public OisuiPatchConstantLabelProxy(DataDrivenTree tree, TreeItem parent,
			TreeDataSource ds, OiscsInstallComponent oComp, int varType) {
		super(tree, parent, ds, oComp);
		m_oComponent = oComp;
		m_varType = varType;
		// setMenuMask reads m_oComponent and m_varType, so both are assigned first.
		setMenuMask();

	}

	private void populateGrid() {
		// The grid is built lazily on first selection and only for CONSTANT; refresh later
		// replaces it.
		if (m_varGrid == null && m_varType == CONSTANT) {
			OisuiPatchesConstantsGridDataSource gds = new OisuiPatchesConstantsGridDataSource(
					m_oComponent, m_appContainer.getContainer().getFrame());
			m_varGrid = new OisuiPatchIdentifiersGrid(m_oComponent, gds,
					OisuiPatchIdentifiersGrid.getColumnHeaderDataSource(),null,null);
		}
	}

	public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node){
		// The proxy's changes are applied before the selection leaves this node; here applyChanges
		// does nothing and returns 0.
		applyChanges();
	}
	
	public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node) {
		// Runs before the superclass handler and refresh so the grid already exists when it is
		// shown.
		populateGrid();
		super.treeSelectionChanged(evt, node);
		Object app = getTree().getAppComponent();
		if (app instanceof TreeDetailAppComponent) {
			// refresh rebuilds the grid from a new data source, so each selection shows the
			// component's current constants.
			refresh();
			TreeDetailAppComponent view = (TreeDetailAppComponent) app;
			view.getTreeDetail().showGridPanel(m_varGrid);
		}
	}

	public void refresh() {
		if (m_varGrid != null) {
			m_varGrid.getDS();
			if (m_varType == CONSTANT) {
				OisuiPatchesConstantsGridDataSource ds = new OisuiPatchesConstantsGridDataSource(
						m_oComponent, m_appContainer.getContainer().getFrame());
				m_varGrid = new OisuiPatchIdentifiersGrid(m_oComponent, ds,
						OisuiPatchIdentifiersGrid.getColumnHeaderDataSource(),null,null);
				Object app = getTree().getAppComponent();
				// The cast is unchecked, so refresh requires the tree's app component to be a
				// TreeDetailAppComponent.
				TreeDetailAppComponent view = (TreeDetailAppComponent) app;
				view.getTreeDetail().showGridPanel(m_varGrid);
			}
		}
	}

	public void commandIssued(BitSet command) {
		// BitSet equality compares set bits, so only an exact ADD_CONSTANT command is handled
		// here.
		if (command.equals(OisuaMenuManager.ADD_CONSTANT)) {
			OisuiVariableManager vm = m_appContainer.getVariableManager();
			vm.onAddConstant(m_oComponent);
		} else {
			// Other commands are delegated, which requires the parent node's proxy to be an
			// OisuaBaseProxy.
			OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
			bp.commandIssued(command);
		}
	}

	public void focusGained(FocusEvent evt) {
	}

	public void cut(Object o) {
	}

	public void copy(Object o) {
	}

	public void paste(Object o) {
	}

	protected void setMenuMask() {
		// Imported components take the whole mask from getBitMask. Otherwise only CONSTANT sets
		// ADD_CONSTANT, and other types leave m_rMenuMask as it was.
		if (m_oComponent != null && m_oComponent.isImported()) {
			m_rMenuMask = OisuaMenuManager.getBitMask();
		} else if (m_varType == CONSTANT) {
			m_rMenuMask = OisuaMenuManager.ADD_CONSTANT;
		}
	}

	/**
	 * Builds the two header labels from resource strings, placed at the NAME and USERDEFINED
	 * indexes.
	 */
	private OneDDataSource getColumnHeaderDataSource(){
		String sMsg;
		String[] items = new String[2];
		sMsg = OisruUIResourceLoader.getString("S_VAR_GNAME");
		items[NAME] = sMsg;
		sMsg = OisruUIResourceLoader.getString("S_USER_DEFINED");
		items[USERDEFINED] = sMsg;
		return new ArrayOneDDataSource(items);
	}

	public int applyChanges(){
		return 0;
	}
}
