package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatformGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

/**
 * Shuttle panel for picking platforms, showing the available and the
 * selected platforms as trees of platform groups.
 */

public class OisurPlatformShuttle extends OisurDetailPanel
{

	private LWLabel	m_labelAllPlatforms;
	private LWLabel	m_labelSelectedPlatforms;

	private DTree	m_TreeAllPlatforms;
	private DTree	m_TreeSelectedPlatforms;

	private OisurPlatformGroupPicker	m_AllPlatPicker;
	private OisurPlatformGroupPicker	m_SelectedPlatPicker;

	private Shuttle				m_shuttle;
	private OiscsInstallComponent		m_oComponent;
	private Frame				m_oFrame;

	private int[]				m_AllPlatforms = null;
	
	private	int[]				m_DefaultSelPlatforms = null;

	private OiscuUniqueVector 	m_SelectedPlatformsVector;

	/**
	 * Constructor
	 * 
	 * Only the platforms in piAllPlats will be shown in the "All Platforms"
	 * side of the picker; if piAllPlats is null, no platforms are shown.
	 * 
	 * The platforms in piDefaultPlats will be shown in the "Selected platforms"
	 * side of the picker; if piDefaultPlats is null, none are selected.
	 *
	 * @param Frame the frame instance for this shuttle
	 * @param int[] piAllPlats Array fo all the platforms
	 * @param int[] piDefaultPlats Array of all the default selected platforms
	 */
	public OisurPlatformShuttle(Frame f, int[] piAllPlats, int[] piDefaultPlats)
	{
		setLayout(new BorderLayout());
		// Elements are Integer objects. Additions that throw OiscuCannotAddException are caught
		// and skipped by every caller in this class.
		m_SelectedPlatformsVector = new OiscuUniqueVector("java.lang.Integer");

		m_shuttle = new Shuttle();

		// Both trees and pickers must exist before the cross-wiring below, because getToPicker and
		// getFromPicker return the pickers these builders install.
		_buildShuttleFromDTree(m_shuttle);
		_buildShuttleToDTree(m_shuttle);

		((OisurPlatformGroupPicker) m_shuttle.getToPicker())
			.setFromItemTree(m_TreeAllPlatforms);
		((OisurPlatformGroupPicker) m_shuttle.getFromPicker())
			.setFromItemTree(m_TreeSelectedPlatforms);

		m_shuttle.setHorizontalLayout(true);
		m_shuttle.setMode(0);
		m_shuttle.setReorderingAllowed(false);
		m_shuttle.setMoveAllAllowed(true);
		add(BorderLayout.CENTER, m_shuttle);
		validate();
		repaint();

		// Must be set before setObject, because setObject reaches validateFields, which creates an
		// alert on this frame.
		m_oFrame = f;
		
		// Runs last because initControls reads both trees built above.
		setObject(piAllPlats, piDefaultPlats);
	}

	/**
	 * Constructor
	 * 
	 * Creates the shuttle with no available and no selected platforms.
	 *
	 * @param Frame the frame instance for this shuttle
	 */
	public OisurPlatformShuttle(Frame f)
	{
		this(f, null, null);
	}
	
	/**
	 * Add a ShuttleListener to the shuttle component
	 *
	 * @param piListener ShuttleListener instance
	 */
	public void addShuttleListener(ShuttleListener piListener)
	{
		m_shuttle.addShuttleListener(piListener);
	}

	
	/**
	 * Remove a ShuttleListener to the shuttle component
	 *
	 * @param piListener ShuttleListener instance
	 */	
	public void removeShuttleListener(ShuttleListener piListener)
	{
		m_shuttle.removeShuttleListener(piListener);
	}

	
	/**
	 * Passes the data governing the shuttle control into the panel
	 * A null passed-in parameter is treated as an empty array - no platforms
	 * available, or no platforms selected (respectively).
	 * 
	 * @param int[] piAllPlats The platforms that will be displayed in the 'available' side of the picker
	 * @param int[] piDefaultPlats The platforms that will be displayed in the 'selected' side of the picker
	 */
	public void setObject(int[] piAllPlats, int[] piDefaultPlats)
	{		
		// The arrays are copied element by element, so later changes to the caller's arrays do not
		// affect the shuttle. After this method neither field is null.
		if(piAllPlats != null)
		{
			int lAllPlatLen = piAllPlats.length;
			m_AllPlatforms = new int[lAllPlatLen];
			
			for (int i = 0; i < lAllPlatLen; i++)
				m_AllPlatforms[i] = piAllPlats[i];
		}
		else
			m_AllPlatforms = new int[0];
	
		if(piDefaultPlats != null)
		{
			int lDefPlatLen = piDefaultPlats.length;
			m_DefaultSelPlatforms = new int[lDefPlatLen];
			
			for (int i = 0; i < lDefPlatLen; i++)
				m_DefaultSelPlatforms[i] = piDefaultPlats[i];	
		}
		else
			m_DefaultSelPlatforms = new int[0];
		
		// Both trees are cleared and rebuilt on every call.
		initControls();
	}

	/**
	 * Builds the tree showing the available platforms
	 *
	 * @param Shuttle the shuttle instance for this panel
	 */
	private void _buildShuttleFromDTree(Shuttle shuttle)
	{
		m_TreeAllPlatforms = new DTree(new OisurDTreeObjectRoot());
		m_TreeAllPlatforms.setSelection(new DTreeMultipleSelection());
		DTreeButtonDecoration buttons = new DTreeButtonDecoration();
		DTreeLineDecoration lines = new DTreeLineDecoration();
		DTreeStackingDecoration stack = new DTreeStackingDecoration(lines, buttons);
		m_TreeAllPlatforms.setDecoration(stack);

		ScrollBox fromScrollBox = new ScrollBox(m_TreeAllPlatforms, 0, 0);
		OisuaUIHelper.setScrollIncrements(fromScrollBox, m_TreeAllPlatforms, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
		m_AllPlatPicker = new OisurPlatformGroupPicker(m_TreeAllPlatforms, fromScrollBox);
		shuttle.setFromPicker(m_AllPlatPicker);
		String sMsg = OisruUIResourceLoader.getString("S_COMP_PLATFORM_ALL");
		m_labelAllPlatforms = new LWLabel(sMsg);
		shuttle.setFromHeader(m_labelAllPlatforms);
	}

	/**
	 * Builds the tree showing the currently selected platforms
	 *
	 * @param Shuttle the shuttle instance for this panel
	 */
	private void _buildShuttleToDTree(Shuttle shuttle)
	{
		m_TreeSelectedPlatforms = new DTree(new OisurDTreeObjectRoot());
		m_TreeSelectedPlatforms.setSelection(new DTreeMultipleSelection());
		DTreeButtonDecoration buttons = new DTreeButtonDecoration();
		DTreeLineDecoration lines = new DTreeLineDecoration();
		DTreeStackingDecoration stack = new DTreeStackingDecoration(lines, buttons);
		m_TreeSelectedPlatforms.setDecoration(stack);

		ScrollBox toScrollBox =	new ScrollBox(m_TreeSelectedPlatforms, 0, 0);
		OisuaUIHelper.setScrollIncrements(toScrollBox, m_TreeSelectedPlatforms, OisuaUIHelper.HORIZONTAL_UNIT_INCR);
		m_SelectedPlatPicker= new OisurPlatformGroupPicker(m_TreeSelectedPlatforms, toScrollBox);
		shuttle.setToPicker(m_SelectedPlatPicker);
		String sMsg = OisruUIResourceLoader.getString("S_COMP_PLATFORM_SELECTED");
		m_labelSelectedPlatforms = new LWLabel(sMsg);
		shuttle.setToHeader(m_labelSelectedPlatforms);
	}

	/**
	 * Add a subtree for a platform group to a parent node.
	 *
	 * @param tree The Shuttle tree
	 * @param piPlatgroupObj PlatformGroup instance to be added to the tree
	 * @param parent The parent node for which this node will be added as
	 * a child node.
	 */
	private void addGroupToDTree(	OisurDTreeObjectParent tree,
					OiscsPlatformGroup piPlatgroupObj,
					OisurDTreeObjectChild parent)
	{
		// A group with no platforms and no subgroups gets no node at all.
		int lPlatCount = piPlatgroupObj.getPlatCount();
		
		int lGroupCount = piPlatgroupObj.getGroupCount();
		//Checking count for GIant Group to display nothing under it if doesn't have any children
		if(0 == lPlatCount && 0 == lGroupCount)
			return;

		// Create a group node in the tree
		OisurDTreeObjectParent grNode =
			new OisurDTreeObjectParent(	parent, 
							piPlatgroupObj,
							null/*icon*/);
							
		//Make Sure you don't Add the same tree twice
		for (int i = 0; i < tree.getItemCount(); i++) 
		{
			if (((OisurDTreeObjectChild) tree.getItem(i)).getData() instanceof OiscsPlatformGroup) 
			{
				// Any item whose data is a platform group is taken to be a parent node; this file
				// builds group items only as OisurDTreeObjectParent.
				OiscsPlatformGroup lPlatGroup	= (OiscsPlatformGroup)((OisurDTreeObjectParent) tree.getItem(i)).getData();
				if (lPlatGroup.getPlatformGroupID() == piPlatgroupObj.getPlatformGroupID())
					return;
			}
		}
		tree.addItem(grNode, -1);

		
		// Add all platforms (as children of the group) to tree
		for (int i = 0; i < lPlatCount; i++)
		{
			OiscsPlatform lPlatformObj = piPlatgroupObj.getPlatform(i);
			// Null platforms are skipped, so a group can show fewer children than getPlatCount.
			if (lPlatformObj!=null)
			{
				OisurDTreeObjectChild child = new OisurDTreeObjectChild(grNode, lPlatformObj, null);
				grNode.addItem(child, -1);
			}
		}
		// Add the Groups (compound) as children of the group to tree - recursive call
		for (int i = 0; i < lGroupCount; i++)
		{
			OiscsPlatformGroup lPlatformGroupObj = piPlatgroupObj.getPlatformGroup(i);
			// The new group node serves as both the container and the parent, so the duplicate
			// check for subgroups runs among their siblings.
			addGroupToDTree(grNode, lPlatformGroupObj, grNode /*parent*/);
		}
		// This expands the node the group was added to, not the new group node.
		tree.setExpanded(true);
	}

	/**
	 * Moves a platform from an available group into the matching selected group.
	 * 
	 * a) if the platform is directly in piFromGroup, it is added to piToGroup
	 *    and removed from piFromGroup.
	 * 
	 * b) for every subgroup of piFromGroup that contains the platform, the matching
	 *    subgroup of piToGroup is looked up (or created and added) and the move is
	 *    repeated recursively on that pair of subgroups.
	 * 
	 * c) if a subgroup became empty by the move, it is removed from piFromGroup.
	 * 
	 * @param piPlatform the platform we found that matched a group in available the list
	 * @param piFromGroup the available group we matched the platform to
	 * @param piToGroup the selected group that will contain the added element. If null a new platform group is created for it
	 * @return true if piFromGroup is null or has no platforms and no groups left.
	 */
	private boolean MovePlatformToSelectedGroup(int piPlatform, OiscsPlatformGroup piFromGroup, OiscsPlatformGroup piToGroup)
	{
		int index							= -1;        
		boolean lFromGroupEmpty 			= false;
		OiscsPlatformGroup lInnerToGroup	= null;
		OiscsPlatformGroup lInnerFromGroup	= null;

		if(piFromGroup == null)
			return true;

		if(piToGroup == null) // create a new platform group with the inheriting conditions.
		{   
			// The constructor may fill the group with inherited children. removeAll leaves it
			// empty, so it holds only what gets moved into it.
			piToGroup = new OiscsPlatformGroup(piFromGroup.getPlatformGroupID());
			piToGroup.removeAll();	// discard all inheriting children
		}

		// see if the client passed a platform that matches any PLATFORMS in the available group (step a)
		if (-1 != piFromGroup.FindPlatform(new OiscsPlatform(piPlatform)))
		{
			piToGroup.AddPlatform(new OiscsPlatform(piPlatform));

			if(piFromGroup != null)
				piFromGroup.RemovePlatform(new OiscsPlatform(piPlatform));

		}

		//see if the client passed a platform that matches any GROUPS in the available group (step b)
		for (int i = 0 ; i < piFromGroup.getGroupCount(); i++)
		{
			lInnerToGroup = null;
			lInnerFromGroup = piFromGroup.getPlatformGroup(i);

			if(OiscsPlatform.isPlatInGroup(lInnerFromGroup.getPlatformGroupID(), piPlatform))
			{
				// it was found in the group, even if it is not explicitly stated
				// look for matching group in the piToGroup
				if(lInnerToGroup == null)  // if it is not already set
				{
					// Reusing an existing selected subgroup keeps one selected subgroup per
					// available subgroup when several platforms of the same group are moved.
					if((index = piToGroup.FindPlatformGroup(lInnerFromGroup)) == -1)
					{
						// create a new group and add it to the passed-in group:
						lInnerToGroup = new OiscsPlatformGroup(lInnerFromGroup.getPlatformGroupID());
						lInnerToGroup.removeAll(); // remove inheriting children
						piToGroup.AddPlatformGroup(lInnerToGroup); // add in the temporary selected group
					}
					else	// reuse the existing selected group
						lInnerToGroup = piToGroup.getPlatformGroup(index);
				}

				boolean lIsFromGroupNull = false;
				lIsFromGroupNull = MovePlatformToSelectedGroup(piPlatform, lInnerFromGroup, lInnerToGroup);
				// Clear it if the subgroup became empty (step c), else don't disturb
				if (lIsFromGroupNull)
					piFromGroup.RemovePlatformGroup(lInnerToGroup);

			}

		}//end for

		// An empty available group is reported to the caller, which drops it.
		if (piFromGroup.getPlatCount() == 0 && piFromGroup.getGroupCount() == 0) 
			lFromGroupEmpty = true;

		return lFromGroupEmpty;

	}

	/**
	 * Set up the shuttle fields. The platforms passed in as available are put
	 * on the "All Platforms" side of the shuttle and the default selected
	 * platforms are moved to the "Selected platforms" side.
	 */
	public void initControls()
	{
		((OisurDTreeObjectParent) m_TreeAllPlatforms.getRoot()).removeAll();
		((OisurDTreeObjectParent) m_TreeSelectedPlatforms.getRoot()).removeAll();

		 // get the platform groups described in the tree
		int[] lPlatGroups = OiscsPlatform.getTLPlatGroups();

		// lFromGroup and lSelectedGroup run parallel to lPlatGroups: index i always refers to the
		// same top-level group in all three. A selected entry stays null until a default platform
		// falls in that group.
		int lGroupCount	= lPlatGroups.length;

		OiscsPlatformGroup[] lFromGroup		= new OiscsPlatformGroup[lGroupCount]; // to hold the available groups
		OiscsPlatformGroup[] lSelectedGroup	= new OiscsPlatformGroup[lGroupCount]; // to hold the selected groups

		for (int i = 0; i < lGroupCount; i++)
		{
			int lGroupID = lPlatGroups[i];
			// Non-inheriting, so the group starts empty and is filled only from m_AllPlatforms.
			lFromGroup[i] = new OiscsPlatformGroup(lGroupID, false); 	// Set non-inheriting
		}

		if (m_AllPlatforms != null)
		{
			/*
			 *  Insert each platform in the available list into its group 
			 */
			for (int i = 0; i < lGroupCount; i++) // for all platform groups described in the tree
			{
				for (int j = 0; j < m_AllPlatforms.length; j++) // go through each platform in the available list
				{
					// A platform is added to every top-level group for which isPlatInGroup is
					// true, not just the first one.
					if (OiscsPlatform.isPlatInGroup(lPlatGroups[i], m_AllPlatforms[j])) // if that group has this platform
					{
						if(lFromGroup[i] == null)
							lFromGroup[i] = new OiscsPlatformGroup(lPlatGroups[i], false); // set to not inheriting

						// since each platform is only in one group in the tree, then make a complete (recursive) copy of it.
						lFromGroup[i].AddPlatformRecursive(new OiscsPlatform(m_AllPlatforms[j]));
					}
				}
			}
		}
		
		
		if (m_DefaultSelPlatforms != null)
		{
			/*
			 *  Insert each platform in the defaultSel list into its group
			 */
			for (int i = 0; i < lGroupCount; i++) // for all platform groups described in the tree
			{
				for (int j = 0; j < m_DefaultSelPlatforms.length; j++) // go through each platform in the default selected list
				{
					if (OiscsPlatform.isPlatInGroup(lPlatGroups[i], m_DefaultSelPlatforms[j])) // if that group has this platform
					{	
						if(lSelectedGroup[i] == null)
						{
							lSelectedGroup[i] = new OiscsPlatformGroup(lPlatGroups[i]);
							lSelectedGroup[i].removeAll(); // set to not inheriting
						}
						
						boolean lIsFromGroupNull = false;
						// Once an available group has been emptied and set to null, later default
						// platforms of the same group reach MovePlatformToSelectedGroup with a
						// null source. It returns true at once without adding anything to the
						// selected group.
						lIsFromGroupNull = MovePlatformToSelectedGroup(m_DefaultSelPlatforms[j], lFromGroup[i], lSelectedGroup[i]);
						// Clear it if the available group has no more children
						if (lIsFromGroupNull)
							lFromGroup[i] = null;
					}
				}
			}
		}

		/* 
		 * Add each platform group to the top level of the shuttle.
		 */
		for (int i = 0; i < lGroupCount; i++) // for each platform grp we made
		{

			// Groups emptied by the moves above, or holding no platform at any depth, get no tree
			// node.
			if ((lFromGroup[i] != null) && (lFromGroup[i].getPlatCountRecursive() > 0)) // not inheriting, but recursive (these will be empty anyway)
			{
				addGroupToDTree(((OisurDTreeObjectParent) m_TreeAllPlatforms.getRoot()),
										lFromGroup[i],
										null); // no parent element yet
			}
			
			if ((lSelectedGroup[i] != null) && (lSelectedGroup[i].getPlatCountRecursive() > 0)) 
			{
				addGroupToDTree(((OisurDTreeObjectParent) m_TreeSelectedPlatforms.getRoot()),
										lSelectedGroup[i], 
										null); // no parent element yet
			}
			
		}//end for

		// Brings m_SelectedPlatformsVector and m_DefaultSelPlatforms in line with what the
		// selected tree now holds. This also runs validateFields, which may show an error alert.
		setSelectedPlatforms(getSelectedPlatforms());
	}

	/**
	 * Set the platforms indicated in the passed in array as the selected
	 * platforms.
	 * The selected platfroms array should always be unique
	 *
	 * @param int [] piPlatforms Array of selcted platforms
	 */
	public void setSelectedPlatforms(int [] piPlatforms)
	{
		// The result is not checked. An invalid group shows the alert, but the selection is still
		// stored.
		validateFields();
		
		// An unchanged list leaves both the vector and m_DefaultSelPlatforms untouched.
		if(false == isSelectedPlatformsListChanged(piPlatforms))
			return;

		m_SelectedPlatformsVector.removeAllElements();

		for(int j = 0; j < piPlatforms.length; j++) 
			try {
				m_SelectedPlatformsVector.addElement(new Integer(piPlatforms[j]));
				}
				catch (OiscuCannotAddException e) {/* elements that cannot be added are skipped */
				}

		
		// Rebuilt from the unique vector, so it holds each platform once in the order first seen.
		// The next initControls uses it as the default selection.
		m_DefaultSelPlatforms = null;
		m_DefaultSelPlatforms = new int[m_SelectedPlatformsVector.size()];
		for(int i = 0; i < m_SelectedPlatformsVector.size(); i++)
			m_DefaultSelPlatforms[i] = ((Integer)m_SelectedPlatformsVector.elementAt(i)).intValue();

	}
	
	
	/**
	 * Get an array containing the selected platforms
	 * The selected platforms array should always be unique.
	 * The selected platforms are the union of the leaf elements in the SelectedPlatformsGroups
	 *
	 * @return int[] The array containing all the Leaves
	 */
	public int [] getSelectedPlatforms()
	{
		OiscuUniqueVector lSelectedVector = new OiscuUniqueVector("java.lang.Integer"); // Used to get only unique values.
		
		// Only top-level nodes are read. addGroupToDTree puts nothing but group nodes there, and
		// getALLPlatforms supplies the nested platforms.
		OisurDTreeObjectRoot lRoot = 	(OisurDTreeObjectRoot)m_TreeSelectedPlatforms.getRoot();
		for (int i = 0; i < lRoot.getItemCount(); i++)
		{
			OisurDTreeObjectParent lParent = 	(OisurDTreeObjectParent)lRoot.getItem(i);
			OiscsPlatformGroup lGrpNode	= 	(OiscsPlatformGroup)lParent.getData();
			int [] lPlatforms 			= 	lGrpNode.getALLPlatforms();
			for(int j = 0; j < lPlatforms.length;j++)
			try {
				
				// A platform reached through two groups is counted only once.
				lSelectedVector.addElement(new Integer(lPlatforms[j]));
			}
			catch (OiscuCannotAddException e) {/* in case of non unique elements. Not important */
			}
		}
		
		int [] nPlatforms = new int[lSelectedVector.size()];
		for(int i = 0; i < lSelectedVector.size(); i++)
			nPlatforms[i] = ((Integer)lSelectedVector.elementAt(i)).intValue();
			
		return nPlatforms;
	}	
	
	/**
	 * returns Selected Plat Vector containg unique elements
	 */
	public Vector getSelectedVector()
	{
		return m_SelectedPlatformsVector.toVector();
	}
	/**
	 * Enable or disable the fields on this panel
	 * When disabling the controls, all nodes are expanded and the scroll boxes stay enabled.
	 * 
	 * @param bEnable enable/disable control boolean value
	 */
	public void enableControls(boolean bEnable)
	{
		m_shuttle.setEnabled(bEnable);
		m_TreeSelectedPlatforms.setEnabled(bEnable);
		m_TreeAllPlatforms.setEnabled(bEnable);

		// When disabled, every node is expanded so all content is visible. The scroll boxes are
		// re-enabled after the trees are disabled, so the content can still be scrolled.
		if(!bEnable)
		{
			//expand all the nodes
			expandTree();

			Component comp = m_AllPlatPicker.getComponent();
			if (comp instanceof ScrollBox)
			{//make the scroll bar enable.
				((ScrollBox) comp).setEnabled(true);

			}
			comp = m_SelectedPlatPicker.getComponent();
			if (comp instanceof ScrollBox)
			{//make the scroll bar enable.
				((ScrollBox) comp).setEnabled(true);
			}
		}
	}//end enableControls

	/**
	 * Expand all nodes in Available Platform list and selected Platform list
	 */
	public void expandTree()
	{
		expandTree((OisurDTreeObjectParent) m_TreeAllPlatforms.getRoot());
		expandTree((OisurDTreeObjectParent) m_TreeSelectedPlatforms.getRoot());
		
	}

	/**
	 * Returns 0 if valid and -1 if invalid.
	 */
	public int validateFields()
	{
		// Only top-level selected groups are checked. The first invalid one shows a single alert
		// and ends the check.
		OisurDTreeObjectRoot lRoot = 	(OisurDTreeObjectRoot)m_TreeSelectedPlatforms.getRoot();
		// check the groups in the selected list
		for (int i = 0; i < lRoot.getItemCount(); i++)
		{
			OisurDTreeObjectParent lParent					= 	(OisurDTreeObjectParent)lRoot.getItem(i);
			OiscsPlatformGroup lGrpNode 		= 	(OiscsPlatformGroup)lParent.getData();

			if(!lGrpNode.IsValid())
			{

				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(	OisrbResourceLoader.getString("S_PLATFORM_RANGE"),
								OisruUIResourceLoader.getString("S_ERROR"),
								0,
								1);
				return -1;
			}
		}
		return 0;

	}
	
	/**
	 * Checks if the passed platforms differ from the current selection. 
	 * 
	 * @param int nPlatforms[]
	 * @return boolean
	 */
	public boolean isSelectedPlatformsListChanged(int nPlatforms[])
	{
		boolean bChanged = false;
		// The comparison uses the vector's order, which is the order in which platforms were first
		// added.
		int lCompPlatformsCount = m_SelectedPlatformsVector.size();
		int lCompPlatformArray[] = new int[lCompPlatformsCount];
		for(int i=0;i<lCompPlatformsCount;i++)
			lCompPlatformArray[i] = ((Integer)m_SelectedPlatformsVector.elementAt(i)).intValue();
		
		bChanged = !OiscuHelper.equalIntArrays(nPlatforms, lCompPlatformArray);
		return bChanged;
	}
	
	/**
	 * @param int nPlatforms[]
	 * @return int (1 if for warning, 2 if nothing is selected)
	 */
	public int comparePlatformsListForWarningIssue(int nPlatforms[])
	{
		int bChanged = 0;
		int lCompPlatformsCount = m_SelectedPlatformsVector.size();
		// Example: with 3 platforms stored and 2 passed, the result is 1. An empty stored
		// selection always yields 2. Same-sized lists with different platforms yield 0. A null
		// array throws NullPointerException.
		if(lCompPlatformsCount > nPlatforms.length)
			bChanged = 1;
		if(lCompPlatformsCount == 0)
			bChanged = 2;
		return bChanged;
	}	


	// Recursive method for expanding all nodes
	private void expandTree(OisurDTreeObjectParent tree)
	{
		tree.setExpanded(true);
		for (int i = 0; i < tree.getItemCount(); i++)
		{
			// The method descends only into items holding a platform group; platform leaves have
			// no children.
			if (((OisurDTreeObjectChild) tree.getItem(i)).getData() instanceof OiscsPlatformGroup)
			{
				OisurDTreeObjectParent lParent = 	(OisurDTreeObjectParent) tree.getItem(i);
				expandTree(lParent);
			}
		}
	}

	/**
	 * Main.
	 */
	public static void main(String[] args)
	{
		// created for its side effects only
		new OiscsInstallComponent(".");
		Frame f = new Frame();
		OiscsPlatformGroup newgroup = new OiscsPlatformGroup(-3);
		int[] comparray = newgroup.getALLPlatforms();
		
		// All known platforms are available, and the platforms of group -3 are preselected.
		OisurPlatformShuttle p = new OisurPlatformShuttle(f, OiscsPlatform.getPlatforms(), comparray);
		f.add(p);
		f.setSize(300, 300);
		f.show();

		// test the enableControls
		p.enableControls(false);
		p.enableControls(true);
		

	}
}
