package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.CheckPainter;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisum.OisumLibUpgradeGridDataSource;
import oracle.sysman.ois.oisu.oisur.OisurICursorChangeable;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * This allow user to select components when running a job of adaptive component
 * library upgrade. It includes an object of table grid with a data source. It
 * takes care of showing components to user and the taking user selections.
 */

public class OisuiLibUpgradeCompSelectionPage extends EwtContainer implements
		ActionListener {

	private EwtContainer beanPanel;

	private PushButton m_OpenCompBtn, m_ImportCompBtn;

	private PushButton m_SelectAllBtn, m_UnselectAllBtn;

	private LWContainer m_pButtons;

	private Frame m_oFrame;

	private OiscsInstallComponent m_oComponent;

	private OiscsInstallUnit m_oComponentFocussed;

	private OiscuUniqueVector m_oComponents = null; // holds the list of
													// components

	private OiscuUniqueVector m_oPatches = null; // holds the list of patches

	private MultiLineLabel m_descLabel;

	private OiscsPatch m_oPatch;

	private OiscuUniqueVector m_oPatchGroup = null;

	private EwtContainer treePanel;

	OisuaComponentManager m_oUAComponentManager;

	OisuaPatchManager m_oUAPatchManager;

	private OisurSpreadTable m_oGrid = null;

	private CellInputHandler[] m_oCellInputHandlers;

	/* size of the columns */

	private int colSize[] = { 50, 170, 100 };

	boolean m_bAllCompsSelect = false;

	private OisumLibUpgradeGridDataSource ds;

	private static final int SELECT = 0;

	private static final int NAME = 1;

	private static final int VERSION = 2;

	private static final int NCOLS = 3;
	private OneDDataSource cds;

	private OiscuUniqueVector m_oSelectedComps;

	private OiscuUniqueVector m_oAllInstallUnits;

	private String m_sDescText = " ";

	private String m_sBorderText = "";

	private boolean bAllCompsSelect = false;

	private boolean m_bShowAllBtns = true;

	private OiscuUniqueVector m_oParentComps;

	private OisurICursorChangeable wizard;

	private OisuaCursorManager m_oCursorManager;

	private boolean m_bStage;

	private static boolean validationDoneOnce = false;

	private int m_oSelPlats[];

	private boolean m_bRestage = false;

	private boolean m_bRedraw = false;

	private OiscuUniqueVector m_oSelection;

	/**
	 * Constructor which takes a Frame (usually the parent frame), the
	 * component in focus, a list of components to display, boolean value
	 * indicating whether all components should be selected, component manager
	 * and a flag for the select buttons
	 * 
	 * @param parent
	 *            Frame
	 * @param oComp
	 *            OiscsInstallComponent
	 * @param oComponents
	 *            OiscuUniqueVector
	 * @param allComps
	 *            boolean
	 * @param componentManager
	 *            OisuaComponentManager
	 * @param bShowAllBtns
	 *            boolean
	 */
	public OisuiLibUpgradeCompSelectionPage(Frame parent,
			OiscsInstallComponent oComp, OiscuUniqueVector oComponents,
			boolean allComps, OisuaComponentManager componentManager,
			boolean bShowAllBtns) {
		this(parent, oComp, oComponents, allComps, componentManager,
				bShowAllBtns, null);
	}

	/**
	 * Overloaded constructor which takes a Frame (usually the parent frame),
	 * the component in focus, a list of components to display, boolean value
	 * indicating whether all components should be selected, component
	 * manager, a flag for the select buttons and the wizard page from which it
	 * was called.
	 * 
	 * @param parent
	 *            Frame
	 * @param oComp
	 *            OiscsInstallComponent
	 * @param oComponents
	 *            OiscuUniqueVector
	 * @param allComps
	 *            boolean
	 * @param componentManager
	 *            OisuaComponentManager
	 * @param bShowAllBtns
	 *            boolean
	 * @param wiz
	 *            OisurICursorChangeable
	 */

	public OisuiLibUpgradeCompSelectionPage(Frame parent,
			OiscsInstallComponent oComp, OiscuUniqueVector oComponents,
			boolean allComps, OisuaComponentManager componentManager,
			boolean bShowAllBtns, OisurICursorChangeable wiz) {
		m_oUAComponentManager = componentManager;
		m_bShowAllBtns = bShowAllBtns;
		m_oFrame = parent;
		// An imported focus component stays as the focussed unit but is not kept as m_oComponent,
		// matching the filtering of the list below.
		if (oComp != null) {
			m_oComponent = oComp.isImported() ? null : oComp;
			m_oComponentFocussed = oComp;
		} else {
			m_oComponent = null;
			m_oComponentFocussed = null;
		}
		// oComponents must not be null, since it is read without a check. Imported entries are
		// dropped here, so grid rows never show them.
		m_oComponents = getNonImportedCompList(oComponents);
		m_oUAPatchManager = m_oUAComponentManager.getAppContainer()
				.getPatchManager();
		m_oPatchGroup = m_oUAPatchManager.getAllPatchGroups();

		// Must run after m_oPatchGroup is read and before createPage, because the grid's data
		// source is built from m_oPatches.
		setPatchVector();
		// Set before createPage because initPage reads it to decide whether every row starts
		// selected.
		bAllCompsSelect = allComps;
		createPage(allComps);
		// This runs after the grid is built, so it only affects later reads of the flag, not the
		// initial selection.
		if (m_oComponent == null) {
			bAllCompsSelect = true;
		}
		wizard = wiz;		
	}

	/**
	 * Parses the OiscuUniqueVector and creates a new OiscuUniqueVector which
	 * contains only non imported components.
	 * 
	 * @param oComps
	 *            OiscuUniqueVector
	 * @return OiscuUniqueVector
	 */

	private OiscuUniqueVector getNonImportedCompList(OiscuUniqueVector oComps)
	{
		// Keeps the input order and skips imported components. An empty input gives an empty list.
		OiscuUniqueVector oNewNonImportedCompList = new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");

		int nSize = oComps.size();
		boolean bAllImported = true;

		for (int i = 0; i < nSize; i++)
		{
			if (!((OiscsInstallComponent) oComps.elementAt(i)).isImported())
			{
				try
				{
					oNewNonImportedCompList
							.addElement(oComps.elementAt(i));
				} catch (OiscuCannotAddException e)
				{
					// An element the vector refuses is logged and left out; the rest are still
					// copied.
					OiscuDebug.log(e);
				}
			}
		}
		return oNewNonImportedCompList;
	}

	/**
	 * Sets the description label text.
	 * 
	 * @param str
	 *            String
	 */
	public void setDescText(String str) {
		m_sDescText = str;
		m_descLabel.setText(m_sDescText);
	}

	/**
	 * Returns panel which hosts the Select All and Deselect All buttons
	 * 
	 * @return LWContainer
	 */

	public LWContainer getButtonPanel() {
		return m_pButtons;
	}

	/**
	 * Collects the patches of all patch groups into a unique vector.
	 */
	public void setPatchVector() {

		// Rebuilt from scratch on every call. A null group list or a group with no patches adds
		// nothing, so the result may be empty but is never null.
		m_oPatches = new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsPatch");

		if (m_oPatchGroup != null) {
			int iSize = m_oPatchGroup.size();
			for (int i = 0; i < iSize; i++) {

				OiscuUniqueVector oPatches = ((OiscmCmpPatchGroup) m_oPatchGroup
						.elementAt(i)).getPatches();
				if (oPatches != null) {

					int patchSize = oPatches.size();
					for (int j = 0; j < patchSize; j++) {
						try {
							// An element the vector refuses is skipped silently.
							m_oPatches.addElement(oPatches.elementAt(j));
						} catch (OiscuCannotAddException e) {
						}
					}
				}

			}
		}
	}

	/**
	 * Creates the page as it get called from constructors.
	 * 
	 * @param all
	 *            boolean
	 */
	private void createPage(boolean all) {
		cds = getColumnHeaderDataSource();
		initPage();
	}

	/**
	 * Returns the OneDDataSource which is used to get the column headings.
	 * 
	 * @return OneDDataSource
	 */
	private OneDDataSource getColumnHeaderDataSource() {
		// Header order must match the SELECT, NAME and VERSION column indices 0, 1 and 2.
		String items[] = new String[3];
		items[0] = "Selected";
		items[1] = "Name";
		items[2] = "Version";
		return new ArrayOneDDataSource(items);
	}

	/**
	 * Called from constructor, this initialises the page, declares the objects
	 * required and sets the layout.
	 */
	private void initPage() {
		int indexOfCurrentComp = 0;
		OiscuUniqueVector compsPatches = m_oComponents;
		setLayout(new BorderLayout(5, 5));

		m_descLabel = OisurUIWidgetFactory
				.getMultiLineLabel("S_STAGE_COMP_SELECTION_MESSAGE");
		add("North", m_descLabel);
		treePanel = new EwtContainer();

		treePanel.setLayout(new BorderLayout(5, 5));

		// Drops a grid left by an earlier build so the page never holds two.
		if (m_oGrid != null) {
			remove(m_oGrid);
			m_oGrid = null;
		}
		// Handlers are indexed by the column constants. Only the SELECT column takes input; name
		// and version are read-only.
		m_oCellInputHandlers = new CellInputHandler[NCOLS];
		m_oCellInputHandlers[SELECT] = BooleanInputHandler
				.getCellInputHandler();
		m_oCellInputHandlers[NAME] = NullInputHandler.getCellInputHandler();
		m_oCellInputHandlers[VERSION] = NullInputHandler.getCellInputHandler();

		boolean[] enableCols = new boolean[NCOLS];
		enableCols[NAME] = false;
		enableCols[SELECT] = true;
		enableCols[VERSION] = false;
		try {
			// If this throws, ds stays null and no grid is added. getSelectedComponents then
			// returns an empty vector.
			ds = new OisumLibUpgradeGridDataSource(m_oFrame, m_oComponents,
					true, m_bAllCompsSelect, m_oPatches);

			/* Create the grid */
			m_oGrid = new OisurSpreadTable(NCOLS, cds, null, ds,
					m_oCellInputHandlers, enableCols, colSize, null, 80, true,
					true, false);
			// Column 0 is SELECT, so its Boolean cells are drawn as check boxes.
			m_oGrid.getGrid().setColumnPainter(SELECT, CheckPainter.getPainter());
			OisuaTreeManager tm = OisuaTreeManager.getTreeManager();
			// The tree manager's focus replaces the unit passed to the constructor.
			m_oComponentFocussed = tm.getInstallUnitInFocus();
			if (m_oComponentFocussed != null) {
				if (m_oComponents.contains(m_oComponentFocussed)) {
					indexOfCurrentComp = m_oComponents
							.indexOf(m_oComponentFocussed);
					// The grid and the data source are both updated so the highlighted row and the
					// check box agree.
					m_oGrid.setRowSelected(indexOfCurrentComp, true);
					ds.selectItem(indexOfCurrentComp, true);
				}

				// Grid rows list components first and then patches. A patch row index is the
				// component count plus its patch index: with 4 components, patch 1 is row 5.
				if (m_oPatches.contains(m_oComponentFocussed)) {
					if (m_oComponents != null) {
						indexOfCurrentComp = m_oComponents.size();
						indexOfCurrentComp = m_oComponents.size()
								+ m_oPatches.indexOf(m_oComponentFocussed);
					} else {
						indexOfCurrentComp = m_oPatches.indexOf(m_oPatch);
					}

					m_oGrid.setRowSelected(indexOfCurrentComp, true);
					ds.selectItem(indexOfCurrentComp, true);
				}
			} else {
				// With no focused unit, every row starts checked.
				ds.selectAll(true);
			}
			// Applied after the focus handling, so select-all wins over a single focused row.
			if (bAllCompsSelect) {
				ds.selectAll(true);
			}
			treePanel.add("Center", m_oGrid);
		} catch (OiscuTextException e) {
			OiscuDebug.log(e);
		}

		add("Center", treePanel);

		m_OpenCompBtn = OisurUIWidgetFactory.getButton(
				"S_STAGE_WIZARD_COMPONENT_SELECTION_OPEN_BUTTON",
				OisurUIWidgetFactory.BUTTON_LEFTMOST);

		m_OpenCompBtn.addActionListener(this);

		m_ImportCompBtn = OisurUIWidgetFactory.getButton(
				"S_STAGE_WIZARD_COMPONENT_SELECTION_IMPORT_BUTTON",
				OisurUIWidgetFactory.BUTTON_RIGHTMOST);

		m_ImportCompBtn.addActionListener(this);

		m_SelectAllBtn = OisurUIWidgetFactory.getButton("S_SELECTALL",
				OisurUIWidgetFactory.BUTTON_LEFTMOST);
		m_SelectAllBtn.addActionListener(this);

		m_UnselectAllBtn = OisurUIWidgetFactory.getButton("S_DESELECTALL",
				OisurUIWidgetFactory.BUTTON_RIGHTMOST);

		m_UnselectAllBtn.addActionListener(this);

		// This panel holds only Select All and Deselect All and is returned by getButtonPanel.
		m_pButtons = new LWContainer();
		m_pButtons.setLayout(new EqualRowLayout(5));
		m_pButtons.add(m_SelectAllBtn);
		m_SelectAllBtn.setLeftmost(true);
		m_pButtons.add(m_UnselectAllBtn);

		add("South", m_pButtons);

	}
	
	/**
	 * Builds the units in grid row order, components then patches, so selection index i maps to
	 * element i here. A null list counts as empty.
	 */
	private void getAllInstallUnits() {
		int cSize = 0;
		int pSize = 0;
		m_oAllInstallUnits = new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
		if(m_oComponents != null) {
			cSize = m_oComponents.size();
		}		
		if(m_oPatches != null) {
			pSize = m_oPatches.size();
		}
		try{
			for (int i = 0; i < cSize; i++) {
				m_oAllInstallUnits.addElement(m_oComponents.elementAt(i));
			}		
			for (int i = 0; i < pSize; i++) {
				m_oAllInstallUnits.addElement(m_oPatches.elementAt(i));
			}		
		} catch (OiscuCannotAddException e) {
			OiscuDebug.log("error in adding all installunits!!"+e.getMessage());
		}		
	}

	/**
	 * Returns a OiscuUniqueVector of the selected install units.
	 * 
	 * @return OiscuUniqueVector
	 */
	public OiscuUniqueVector getSelectedComponents() {
		// Without a data source, this returns an empty vector, or the one kept from an earlier
		// call.
		if (ds == null) {
			if(m_oSelectedComps == null) {
				m_oSelectedComps = new OiscuUniqueVector(
					"oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
			}
			return m_oSelectedComps;		
		}
		Boolean selection[] = ds.getSelections();
		if(m_oSelectedComps == null) {
			m_oSelectedComps = new OiscuUniqueVector(
					"oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
		} else {
			// The same vector instance is reused and cleared on each call, so an earlier returned
			// result changes too.
			m_oSelectedComps.removeAllElements();
		}		
		getAllInstallUnits();
		if (selection != null) {
			int isize = selection.length;
			for (int i = 0; i < isize; i++) {
				// Depends on getAllInstallUnits using the same row order as the data source.
				if (selection[i]) {
					try {
						m_oSelectedComps
								.addElement(m_oAllInstallUnits.elementAt(i));
					} catch (OiscuCannotAddException e) {
						OiscuDebug.log("error in retrieving selected component!!"+e.getMessage());
					}
				}
			}
		}		
		return m_oSelectedComps;
	}

	
	/**
	 * Handles the button events generated by the Select All and Deselect All
	 * buttons.
	 * @param e ActionEvent
	 */

	public void actionPerformed(ActionEvent e) {
		OisuaCursorManager.getCursorManager();
		
		// Only the Select All and Deselect All buttons change the selection here; other sources do
		// nothing.
		if (e.getSource() == m_SelectAllBtn) {
			ds.selectAll(true);
		}
		if (e.getSource() == m_UnselectAllBtn) {
			ds.selectAll(false);
		}

	}

}
