package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatformGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

/**
**************************************************************************
* This class is used to display the properties for a component patch.
* Displayed are the component name, internal name, version and platforms
* (read only)
*/
public class OisuhCompPropertiesPanel extends OisurDetailPanel
{
    /**
     * Each caption label is paired with the value label declared below it, in the same order.
     */
    private LWLabel                 m_compExtNameLabel;
    private LWLabel                 m_compIntNameLabel;
    private LWLabel                 m_compVersionLabel;

    private LWLabel                 m_compPlatformLabel;

    private LWLabel                 m_compExtName;
    private LWLabel                 m_compIntName;
    private LWLabel                 m_compVersion;

    private DTree                                    m_compPlatforms;
    private DTreeSimpleParent                        m_PlatTreeItem;

    /**
     * Either an OiscmCmpPatchGroup or an OiscsPatchInfo. Any other type, or null, leaves the
     * controls untouched.
     */
    private Object                  m_oObject;

   private Frame                   m_oFrame;

   /**
   **************************************************************************
   * Object constructor. This sets up the panel controls.
   *
   */
   public OisuhCompPropertiesPanel( Frame f )
   {
      m_oFrame = f;
      // createControls ends by calling initControls. That call returns at once because m_oObject
      // is still null.
      createControls();
   }

   /**
   **************************************************************************
   * Create the controls which display the patch properties. Values
   * are obtained from the patch object itself.
   */
   private void createControls()
    {
       // Create the controls
      m_compExtNameLabel = new LWLabel(OisruUIResourceLoader.getString("S_PATCH_NAME_RHS_TITLE"));
      m_compIntNameLabel = new LWLabel(OisruUIResourceLoader.getString("S_COMP_INAME_RHS_TITLE"));
      m_compVersionLabel = new LWLabel(OisruUIResourceLoader.getString("S_COMP_VERSION_RHS_TITLE"));

      // Uses the same resource key as the root item of the platform tree, so the caption and the
      // root item show the same text.
      m_compPlatformLabel = new LWLabel(OisruUIResourceLoader.getString("S_COMP_PLATFORM_TTITLE"));

      m_compExtName = new LWLabel();
      m_compIntName = new LWLabel();
      m_compVersion = new LWLabel();

      ScrollBox sbTree = createPlatformTree();

      EwtContainer middlePnl = new EwtContainer();
      EwtContainer topPnl = new EwtContainer();
      EwtContainer bottomPnl = new EwtContainer();

      // Setup top panel with the name and version labels
      // and the platform panel below it
      topPnl = new EwtContainer();
      EwtContainer platPnl = new EwtContainer();

      // Three rows of caption/value pairs with 7 pixel gaps. GridLayout fills row by row, so each
      // caption must be added directly before its value.
      topPnl.setLayout(new GridLayout(3,2,7,7));
      platPnl.setLayout(new BorderLayout(5,5));

      // Add the controls
      topPnl.add(m_compExtNameLabel);
      topPnl.add(m_compExtName);
      topPnl.add(m_compIntNameLabel);
      topPnl.add(m_compIntName);
      topPnl.add(m_compVersionLabel);
      topPnl.add(m_compVersion);

      // Add padding
      FixedBorderPainter    topmargin = new FixedBorderPainter( 10, 10, 10, 10 );
      topPnl.setBorderPainter( topmargin );

      platPnl.add("North", m_compPlatformLabel);
      platPnl.add("Center", sbTree);

      // Add the panels to the main
      this.setLayout(new BorderLayout(5,5));
      this.add("North",topPnl);
      this.add("Center",platPnl);

      // Add padding
      FixedBorderPainter    margin = new FixedBorderPainter( 10, 10, 10, 10 );
      setBorderPainter( margin );

      initControls();
    } // end createControls()

    /**
    **************************************************************************
    * This method creates the tree which displays the platforms of the
    * component.
    * @return ScrollBox which wraps the tree
    */
   private ScrollBox createPlatformTree()
   {
      // Create the root

      DTreeSimpleRoot     root = new DTreeSimpleRoot();
      m_compPlatforms = new DTree( root );

      // Decorate the tree with expand buttons and connecting lines
      DTreeButtonDecoration buttons = new DTreeButtonDecoration();  // First strip
      DTreeLineDecoration   lines   = new DTreeLineDecoration();    // Second strip
      DTreeStackingDecoration stack = new DTreeStackingDecoration( lines, buttons);
      m_compPlatforms.setDecoration( stack );

      // Encompass tree with scrollbox
      ScrollBox   sbTree = new ScrollBox( m_compPlatforms, 0, 0 );

      // Set scrolling increments fpr vertical and horz directions
      OisuaUIHelper.setScrollIncrements( sbTree,
                                        m_compPlatforms,
                                        OisuaUIHelper.HORIZONTAL_UNIT_INCR );

      // Create the only root treeitem
      m_PlatTreeItem = new DTreeSimpleParent(OisruUIResourceLoader.getString("S_COMP_PLATFORM_TTITLE"),null);
      // This single parent item stays for the life of the panel. initPlatformTree only removes and
      // re-adds its children.
      root.addItem( m_PlatTreeItem );

      // Return new panel
      return( sbTree );
   }

    /**
     **************************************************************************
     * This routine simply fills in the controls with values obtained from the
     * patch object itself. The enable member is not set here but should
     * agree with what is set here.
     */
    public void initControls()
    {
       OiiiCompInstallID compID = null;
       // When no object is set, the labels keep whatever text they had before.
       if (m_oObject == null)
          return;

       if (m_oObject instanceof OiscmCmpPatchGroup)
       {
          m_compExtName.setText(((OiscmCmpPatchGroup)m_oObject).getDisplayName());
          compID = ((OiscmCmpPatchGroup)m_oObject).getCmpID();
       } // end-if
       else if (m_oObject instanceof OiscsPatchInfo)
       {
          m_compExtName.setText(((OiscsPatchInfo)m_oObject).getDisplayName());
          compID = ((OiscsPatchInfo)m_oObject).getInstallID();
       } // end-else if
       else
          return;

       // If compID is null, only the display name is updated. The internal name, version and
       // platform tree keep their previous values.
       if (compID == null)
          return;

       // Populate the content
       m_compIntName.setText(compID.getName());
       // getVersion() must return non-null; the result is converted with toString().
       m_compVersion.setText(compID.getVersion().toString());

       initPlatformTree();

    } // end initControls()

    /**
     **************************************************************************
     * The controls in this panel are read only, so nothing is enabled or
     * disabled here.
     */
   public void enableControls(boolean bFlag)
   {
   } // end enableControls()


   private void initPlatformTree()
   {
      // Cleared first so repeated setObject calls do not accumulate platforms. This also runs when
      // the object is null or of an unsupported type.
      m_PlatTreeItem.removeItems(0, m_PlatTreeItem.getItemCount());

      if (m_oObject == null)
         return;

      OiiiCompInstallID compID = null;
       if (m_oObject instanceof OiscmCmpPatchGroup)
          compID = ((OiscmCmpPatchGroup)m_oObject).getCmpID();
       else if (m_oObject instanceof OiscsPatchInfo)
          compID = ((OiscsPatchInfo)m_oObject).getInstallID();
       else
          return;

       try
       {
          // compID is not checked here. The only caller, initControls, returns before this point
          // when compID is null.
          int[] aPlats = OiscuHelper.vectorToIntArr(compID.getPlatforms());
          OiscsPlatformGroup[] grps = OiscsPlatformGroup.getPlatformsGroups(aPlats);
          // With no groups, the root item is left empty and is not expanded.
          if (grps == null || grps.length == 0)
             return;

          for (int i=0; i<grps.length; i++)
          {
             addPlatformItem(m_PlatTreeItem, grps[i]);
          }

          m_PlatTreeItem.setExpanded(true);
       }
       catch (OiscuTextException e)
       {
          // The exception is only printed. The tree keeps any items added before it was thrown.
          e.printStackTrace();
       }
    }

    /**
     * Recursive. Nested groups are added before the group's own platforms. For example, a group
     * with one subgroup and two platforms gets the subgroup node first, then two leaves.
     */
    private void addPlatformItem(DTreeSimpleParent grandParent, OiscsPlatformGroup grp)
    {
       DTreeSimpleParent parent = new DTreeSimpleParent(grp.getDisplayName(), null);
       grandParent.addItem(parent);

       int nGrps = grp.getGroupCount();
       for (int i=0; i<nGrps; i++)
          addPlatformItem(parent, grp.getPlatformGroup(i));

       int nPlats = grp.getPlatCount();
       for(int i=0; i<nPlats; i++)
          parent.addItem (new DTreeSimpleChild(grp.getPlatform(i).getDisplayName(), null));

       // Every group node is expanded, so the whole platform hierarchy is visible without user
       // action.
       parent.setExpanded(true);
    }

    public void setObject( Object obj )
   {
      // Replaces the shown object and refills the controls immediately.
      m_oObject = obj;
      initControls();
   }
}
