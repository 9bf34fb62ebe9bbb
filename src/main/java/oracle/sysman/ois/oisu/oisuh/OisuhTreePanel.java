package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Locale;

import oracle.ewt.EwtContainer;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatformGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectParent;

/**
 * OisuhTreePanel provides the UI elements for viewing the 
 * summary of a patch node. It contains a description label on the North
 * and a tree of properties, platforms and languages in the Center.
 */
public class OisuhTreePanel extends EwtContainer implements OisuaIRefreshable
{
	//intant variables holding the other UI elements.
	private Frame m_oFrame;
	private LWTextArea m_oExternalName;
	private ScrollBox m_oScrollBox;
	private DTree m_Tree;
	DTreeSimpleParent m_Properties;
	DTreeSimpleParent m_Platforms;
	DTreeSimpleParent m_Languages;
	private OisurDTreeObjectParent DTreeObjParent;
	private OiscsPatch m_oPatch;

	/**
	 * OisuhTreePanel Constructor
	 * <p>
	 * @param parent Parent of this panel
	 */
	public OisuhTreePanel( Frame parent )
	{
		int i = 0;
		m_oFrame = parent;
		init();
	}

	/**
	 * Called to layout and initialize the components on the Panel
	 */
	private void init()
	{
		setLayout( new BorderLayout() );

		DTreeSimpleRoot root = new DTreeSimpleRoot();
		m_Tree = new DTree( root );

		// Add a button decoration
		DTreeButtonDecoration buttons = new DTreeButtonDecoration();

		// Add a line decoration.
		DTreeLineDecoration lines = new DTreeLineDecoration();

		// Stack the buttons and the lines together into one decoration.
		DTreeStackingDecoration stack = new DTreeStackingDecoration( lines, buttons );
		m_Tree.setDecoration( stack );

		// Wrap the tree with a ScrollBox.
		ScrollBox sbTree = new ScrollBox( m_Tree, 0, 0 );
		// Scroll steps are set from the tree, using the shared horizontal unit increment.
		OisuaUIHelper.setScrollIncrements( sbTree, m_Tree, OisuaUIHelper.HORIZONTAL_UNIT_INCR );

		m_Properties = new DTreeSimpleParent( OisruUIResourceLoader.getString( "S_PROPERTIES" ), null );
		m_Platforms = new DTreeSimpleParent( OisruUIResourceLoader.getString( "S_WORKING_PLATFORMS" ), null );
		m_Languages = new DTreeSimpleParent( OisruUIResourceLoader.getString( "S_PATCH_LANGUAGES" ), null );

		// Add the three parent nodes to the root.
		root.addItem( m_Properties );
		root.addItem( m_Platforms );
		root.addItem( m_Languages );
		add( "Center", sbTree );

		// patch summary
		String m_sDescText = OisruUIResourceLoader.getString( "S_PATCH_WIZ_PATCH_SUMMARY" );
		MultiLineLabel m_descLabel = new MultiLineLabel( WordWrapper.getTextWrapper(), m_sDescText );
		add( "North", m_descLabel );
	}

	/**
	 * Sets the patch for this detail panel
	 * <p>
	 * @param oPatch Patch to be set in this panel
	 */
	public void setObject( OiscsPatch oPatch )
	{
		m_oPatch = oPatch;
		initTree();
	}

	/**
	 * Initializes the tree that holds the properties,platforms,
	 * and the languages
	 */
	private void initTree()
	{
		initPropertiesTree();
		initPlatformsTree();
		initLanguagesTree();

	}

	/**
	 * Initializes the tree item that holds the patch properties
	 */
	private void initPropertiesTree()
	{

		// Each section is cleared before anything else, so repeated setObject calls do not pile up
		// children. With a null patch, the three headings stay but are empty.
		m_Properties.removeItems( 0, m_Properties.getItemCount() );

		if( m_oPatch == null )
			return;

		String cmpName = m_oPatch.getCompProperties().getInternalName();
		String patchName = m_oPatch.getDisplayName();
		String cmpversion = m_oPatch.getBaseProperties().getVersionObject().getVersionString();
		String patchversion = m_oPatch.getVersion();

		// Children are added in a fixed order: patch name, patch version, component name,
		// component version. Each is shown as "label - value".
		m_Properties.addItem( new DTreeSimpleChild( OisruUIResourceLoader.getString( "S_PATCH_NAME" ) + " - " + patchName, null ) );
		m_Properties.addItem( new DTreeSimpleChild( OisruUIResourceLoader.getString( "S_PATCH_VERSION" ) + " - " + patchversion, null ) );
		m_Properties.addItem( new DTreeSimpleChild( OisruUIResourceLoader.getString( "S_COMPONENT_NAME" ) + " - " + cmpName, null ) );
		m_Properties.addItem( new DTreeSimpleChild( OisruUIResourceLoader.getString( "S_COMPONENT_VERSION" ) + " - " + cmpversion, null ) );

		m_Properties.setExpanded( true );

	}

	/**
	 * Initializes the tree that holds the selected platforms
	 */
	private void initPlatformsTree()
	{
		// Cleared first, for the same reason as the properties section.
		m_Platforms.removeItems( 0, m_Platforms.getItemCount() );

		if( m_oPatch == null )
			return;

		OiscsPlatformGroup[] grps = OiscsPlatformGroup.getPlatformsGroups( m_oPatch.getPlatforms() );
		// With no groups, the method returns before setExpanded, so the heading's expanded state
		// is left unchanged.
		if( grps == null || grps.length == 0 )
			return;

		for( int i = 0; i < grps.length; i++ ) {
			addPlatformItem( m_Platforms, grps[ i ] );
		}

		m_Platforms.setExpanded( true );
	}

	/**
	 * Recursively generates the tree and subtree for the platforms selected
	 * @param grandParent DTreeSimpleParent object represeting the root/parent
	 * @param grp OiscsPlatformGroup represting the group and subgroups
	 */
	private void addPlatformItem( DTreeSimpleParent grandParent,
			OiscsPlatformGroup grp )
	{

		// Subgroups are added before the group's own platforms, so nested groups are listed above
		// the leaf platforms. Every level is expanded.
		DTreeSimpleParent parent = new DTreeSimpleParent( grp.getDisplayName(), null );
		grandParent.addItem( parent );

		int nGrps = grp.getGroupCount();
		for( int i = 0; i < nGrps; i++ ) {
			addPlatformItem( parent, grp.getPlatformGroup( i ) );
		}

		int nPlats = grp.getPlatCount();
		for( int i = 0; i < nPlats; i++ ) {
			parent.addItem( new DTreeSimpleChild( grp.getPlatform( i ).getDisplayName(), null ) );
		}

		parent.setExpanded( true );
	}

	/**
	 * Initializes the tree item that holds the selected languages
	 */
	private void initLanguagesTree()
	{
		// Cleared first, for the same reason as the properties section.
		m_Languages.removeItems( 0, m_Languages.getItemCount() );

		if( m_oPatch == null )
			return;

		OiscuUniqueVector oSelectedLanguages = m_oPatch.getLanguages();
		// A null language list leaves the heading empty and its expanded state unchanged. Each
		// element is cast to Locale.
		if( oSelectedLanguages != null ) {
			int nSize = oSelectedLanguages.size();
			for( int i = 0; i < nSize; i++ ) {
				String sLang = OiscuLocale.getDisplayName( (Locale)oSelectedLanguages.elementAt( i ) );
				m_Languages.addItem( new DTreeSimpleChild( sLang, null ) );
			}
			m_Languages.setExpanded( true );
		}

	}

	/**
	 * Implementation of the interface OisuaIRefreshable; does nothing.
	 */
	public void refresh()
	{
	}

}
