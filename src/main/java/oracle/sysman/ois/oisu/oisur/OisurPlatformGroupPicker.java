/*
 * Moves platforms and platform groups picked in a source tree (m_oFromTree) into the display tree,
 * keeping the tree nodes and the OiscsPlatformGroup model objects they hold in step. insertOneItem
 * works out the picked node's parent and, for nested items, its top-level group, then calls
 * insertOneGroupItem. That method finds or creates the matching target group nodes and moves the
 * platform or group from the source model to the target model. copyAllElements merges one group's
 * members into an existing target group, and addElementsToDTree builds tree nodes for a group's
 * contents without touching the model. When the source group ends up with no platforms and no
 * groups, insertOneItem prunes its node, and an emptied parent, from the source tree.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Component;

import oracle.ewt.dTree.DTree;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatformGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;

public class
OisurPlatformGroupPicker
    extends OisurBaseDTreePicker
{
    /**
     * Builds a picker whose display area is null.
     */
    public OisurPlatformGroupPicker(final DTree displayTree)
    {
        this(displayTree, null);
    }

    /**
     * displayTree becomes the target tree whose root insertOneGroupItem searches and extends;
     * displayArea may be null.
     */
    public OisurPlatformGroupPicker(final DTree displayTree,
                                    final Component displayArea)
    {
        // Rejecting null here lets later code call _tree.getRoot() without a check.
        if (null == displayTree)
        {
            throw new IllegalArgumentException();
        }

        _tree = displayTree;
        _display = displayArea;
    }

    /**
     * this function does all the work of adding an element to a platform group
     * and will handle adding an element to new and existing platform groups.
     * platforms are added as direct children of their group node, platform
     * groups are added as nested group nodes.
     * when the source group becomes empty it is removed from the from tree.
     */
    void insertOneItem( final OisurDTreeObjectChild itemPicked)
    {
        OisurDTreeObjectParent ImmediateParent=null;
        OisurDTreeObjectParent topParent=null;

        // For a picked group node, ImmediateParent is the group it sits in and topParent the group
        // above that.
        if( itemPicked instanceof OisurDTreeObjectParent)
        {
            ImmediateParent = ((OisurDTreeObjectParent) itemPicked.getDataParent());
            // The source root never counts as a group: for a group two levels down topParent is
            // its grandparent, and for one a level higher topParent ends as null.
            if((null != ImmediateParent)&& (ImmediateParent!= m_oFromTree.getRoot()))
            {
               topParent = ((OisurDTreeObjectParent)ImmediateParent.getDataParent());
               if(topParent == m_oFromTree.getRoot())
                  topParent= null;
            }
            else
            {
                // A top-level group picked whole serves as its own ImmediateParent, which
                // insertOneGroupItem detects by identity to move the entire group.
                ImmediateParent= ((OisurDTreeObjectParent) itemPicked);
                topParent= null;
            }
        }
        else
        {
            // A platform's grandparent becomes topParent unless it is missing or the source root,
            // so a platform in a top-level group gets null and one in a nested group gets the
            // top-level group.
            ImmediateParent = ((OisurDTreeObjectParent) itemPicked.getDataParent());
            topParent = ((OisurDTreeObjectParent)ImmediateParent.getDataParent());

            if( null==topParent || (topParent== m_oFromTree.getRoot()))
                topParent= null;
        }

        // Missing group data is only logged, and only when debugging is on; processing continues.
        if (ImmediateParent.getData() == null && OiscuDebug.s_debug) OiscuDebug.log(new Throwable());

            //insert the item into the tree if it is not available..
        final boolean lAllRemoved=insertOneGroupItem(itemPicked,ImmediateParent,topParent);

        //now, if we have an entry for an entire PlatformGroup ..
        //we remove it from the from tree..
        if (lAllRemoved && ((itemPicked instanceof OisurDTreeObjectParent) == false || itemPicked != ImmediateParent) )
        {
            // Pruning is skipped when the picked item is the whole top-level group itself;
            // otherwise the emptied ImmediateParent is removed from its parent node, or from the
            // source root when it has none.
            OisurDTreeObjectParent lParent = (OisurDTreeObjectParent)ImmediateParent.getDataParent();
            if (lParent == null && m_oFromTree != null)
                lParent = (OisurDTreeObjectParent )m_oFromTree.getRoot();
            removeItemFromTheFromTree(lParent, ImmediateParent);

            // Pruning reaches one level higher: moving the last platform of nested group B inside
            // group A removes B from A, and if A then has zero items, A is removed from the root.
            if( lParent != (OisurDTreeObjectParent)m_oFromTree.getRoot() && lParent.getItemCount() == 0)    {
                removeItemFromTheFromTree((OisurDTreeObjectParent)m_oFromTree.getRoot(), lParent);
            }
        }
   }

    /**
     * Removes only the first child of root that equals item; nothing happens when root is null or
     * item is not a direct child, and returning right after removal stops the loop from reading
     * shifted indexes.
     */
    private void removeItemFromTheFromTree(OisurDTreeObjectParent root, OisurDTreeObjectParent item)
    {
        if(root !=null)
        {
            for(int i=0;i<root.getItemCount();i++)
            {
                OisurDTreeObjectChild topNode=(OisurDTreeObjectChild)root.getItem(i);
                if(topNode.equals(item))
                {
                    root.removeItems(i,1);
                    return;
                }
            }
        }
    }

    /**
     * This routine inserts an item into the group "for tree"
     */
    private boolean insertOneGroupItem(final OisurDTreeObjectChild itemPicked,
                                       final OisurDTreeObjectChild ImmediateParent,
                                       final OisurDTreeObjectChild topLevelParent)
    {
        // Set once the source group the item came from holds no platforms and no groups;
        // insertOneItem uses it to prune the source tree.
        boolean bAllRemoved = false;
        OiscsPlatformGroup toGroup = null;

        final OisurDTreeObjectParent root = (OisurDTreeObjectParent) _tree.getRoot();
        OisurDTreeObjectParent compatibleTopLevelNode = null;

        OisurDTreeObjectParent    compatibleParentNode = null;
        OisurDTreeObjectParent    TopGroupNode =(OisurDTreeObjectParent) topLevelParent;

       // Target top-level groups are matched against the outermost source group: topLevelParent
       // for nested items, otherwise ImmediateParent.
       if(topLevelParent==null ) TopGroupNode =(OisurDTreeObjectParent)ImmediateParent;

        //go through all the top level parents.
        for (int i = 0; i < root.getItemCount(); i++)
        {
            //each top level node is of type parent
            final OisurDTreeObjectParent topNode = (OisurDTreeObjectParent) root.getItem(i);
            // The first compatible top-level node wins; what counts as compatible is decided by
            // isCompatible.
            if (topNode.isCompatible(TopGroupNode))
            {
                compatibleTopLevelNode = topNode;
                break;
            }
        }

        OiscsPlatformGroup fromGroup=null;
        boolean bToGroupExists = false;

            // fromGroup starts as the model of the outermost source group; the nested branches
            // below switch it to ImmediateParent's group before moving anything.
            if (TopGroupNode.getData() instanceof OiscsPlatformGroup)
                fromGroup = (OiscsPlatformGroup) TopGroupNode.getData();

            if (compatibleTopLevelNode != null)
            {
                final Object compatibleTopLevelNodeData = compatibleTopLevelNode.getData();
                if (compatibleTopLevelNode instanceof OisurDTreeObjectParent )
                {
                    // Records that the target group existed before this call, which the
                    // whole-group branch uses to decide whether to empty the source group.
                    bToGroupExists = true;
                    toGroup = (OiscsPlatformGroup) compatibleTopLevelNodeData;
                }
            }

        //are we entering a group?
        if(ImmediateParent != itemPicked)
        {
            // No matching target group yet: create one that mirrors the source group's ID and is
            // emptied with removeAll.
            if (toGroup == null)
            {
                if (topLevelParent == null)
                {
                    if (ImmediateParent instanceof OisurDTreeObjectParent) // a platform type node
                    {
                        toGroup = new OiscsPlatformGroup(fromGroup.getPlatformGroupID());
                        toGroup.removeAll();
                        compatibleTopLevelNode = new OisurDTreeObjectParent(root, (Object) toGroup, null);
                        root.addItem((OisurDTreeObjectChild) compatibleTopLevelNode, -1);
                    }
                }
                else
                {
                    //create a new top level to group holding the new nested to group
                    final OiscsPlatformGroup FirsttoGroup = new OiscsPlatformGroup(fromGroup.getPlatformGroupID());
                    FirsttoGroup.removeAll();

                    compatibleTopLevelNode = new OisurDTreeObjectParent(root, (Object) FirsttoGroup, null);
                    root.addItem((OisurDTreeObjectChild) compatibleTopLevelNode, -1);

                    // For a nested platform two target groups are built: a top-level one mirroring
                    // topLevelParent's group and, inside it, one mirroring ImmediateParent's
                    // group, registered with AddPlatformGroup so model and tree nest the same way.
                    fromGroup =  (OiscsPlatformGroup)(ImmediateParent.getData());
                    toGroup = new OiscsPlatformGroup(fromGroup.getPlatformGroupID());
                    toGroup.removeAll();

                    final OisurDTreeObjectParent newParent = new OisurDTreeObjectParent(compatibleTopLevelNode, (Object) toGroup, null);
                    compatibleTopLevelNode.addItem((OisurDTreeObjectChild) newParent, -1);
                    FirsttoGroup.AddPlatformGroup(toGroup);
                    compatibleParentNode = newParent;

                    //add platforms to the newly created subtree...
                    final OiscsPlatform lPlat = (OiscsPlatform)itemPicked.getData();
                    // The platform is moved here; since toGroup then holds it, the FindPlatform
                    // check in the next block does not return -1 and the platform is not added
                    // twice.
                    if (-1 == toGroup.FindPlatform(lPlat))
                    {
                        final OisurDTreeObjectChild child = new OisurDTreeObjectChild(compatibleParentNode, (Object) lPlat, null);
                            compatibleParentNode.addItem(child, -1);

                            toGroup.AddPlatform(lPlat);
                            fromGroup.RemovePlatform(lPlat);

                            // The source group counts as emptied only when both its platform and
                            // group counts are zero.
                            if (fromGroup.getPlatCount() == 0 && fromGroup.getGroupCount() == 0)
                                bAllRemoved = true;
                    }
                }
            }

            /**
             * this block is for the within group single-item add case
             */
            if (toGroup != null && itemPicked.getData() instanceof OiscsPlatform)
            {
                final OiscsPlatform lPlat = (OiscsPlatform)itemPicked.getData();
                // FindPlatform returns -1 when the platform is absent, so picking a platform the
                // target already holds changes nothing.
                if (-1 == toGroup.FindPlatform(lPlat))
                {
                    OisurDTreeObjectChild child = new OisurDTreeObjectChild(compatibleTopLevelNode, (Object) lPlat, null);
                    if(topLevelParent!=null) //the picked platform sits in a nested group
                    {
                        OisurDTreeObjectParent newParent=null;
                        compatibleParentNode = null;
                        final OisurDTreeObjectParent SearchRoot = compatibleTopLevelNode;

                        // Looks among the target top-level node's children for a nested group
                        // compatible with the platform's source group, so two platforms from the
                        // same nested group land under one node.
                        for (int i = 0; i < SearchRoot.getItemCount(); i++)
                        {
                             final OisurDTreeObjectChild topNode = (OisurDTreeObjectChild) SearchRoot.getItem(i);
                            if (topNode.isCompatible(ImmediateParent))
                            {
                                newParent = (OisurDTreeObjectParent) topNode;
                                compatibleParentNode = newParent;
                                break;
                            }
                        }

                        // None found: create the nested target group, attach it to the top-level
                        // model group, and make it toGroup so the platform is added at the nested
                        // level.
                        if(compatibleParentNode == null)
                        {
                            fromGroup = (OiscsPlatformGroup) (ImmediateParent.getData());
                            final  OiscsPlatformGroup newGroup = new OiscsPlatformGroup(fromGroup.getPlatformGroupID());
                            newGroup.removeAll();
                            newParent = new OisurDTreeObjectParent(SearchRoot, (Object) newGroup, null);
                            SearchRoot.addItem(newParent, -1);
                            toGroup.AddPlatformGroup(newGroup);
                            toGroup = newGroup;
                            compatibleParentNode = newParent;
                        }
                        else
                        {
                            // Reusing an existing nested node: both the target and the source
                            // model switch to the nested level before the move.
                            toGroup = (OiscsPlatformGroup) (compatibleParentNode.getData());
                            fromGroup = (OiscsPlatformGroup) (ImmediateParent.getData());
                        }

                        // Replaces the child built for the top-level node with one parented to the
                        // nested node.
                        child = new OisurDTreeObjectChild(compatibleParentNode, (Object) lPlat, null);
                        compatibleParentNode.addItem(child, -1);
                    }
                    else
                    {
                        // A platform from a top-level group goes straight under the matching
                        // target top-level node.
                        compatibleTopLevelNode.addItem(child, -1);
                    }

                    // The model move follows the tree change: add to the target group, then remove
                    // from the source group.
                    toGroup.AddPlatform(lPlat);
                    fromGroup.RemovePlatform(lPlat);

                    if (fromGroup.getPlatCount() == 0 && fromGroup.getGroupCount() == 0)
                        bAllRemoved = true;
                }
            }

             if (toGroup != null && itemPicked.getData() instanceof OiscsPlatformGroup)
            {
                final OiscsPlatformGroup lPlatGroup = (OiscsPlatformGroup)itemPicked.getData();
                // A result other than -1 means the target already holds this group, so its members
                // are merged into the existing node.
                if (-1 != toGroup.FindPlatformGroup(lPlatGroup))
                {
                    OisurDTreeObjectParent lToGroupNode = null;
                    for (int i = 0; i < compatibleTopLevelNode.getItemCount(); i++)
                    {
                        final OisurDTreeObjectChild lTmpNode = (OisurDTreeObjectChild)compatibleTopLevelNode.getItem(i);
                        // Only the first compatible child is used; if none is found, nothing is
                        // merged or removed.
                        if (lTmpNode.isCompatible(itemPicked))
                        {
                            lToGroupNode = (OisurDTreeObjectParent)lTmpNode;
                            break;
                        }
                    }

                    if (null != lToGroupNode)
                    {
                        //already exists in the to group...
                        //append all items of this group onto the existing one, and then
                        //remove it from the from group
                        copyAllElements(lToGroupNode, lPlatGroup, (OiscsPlatformGroup)lToGroupNode.getData());
                        // After merging, the picked group is emptied and detached from its source
                        // group.
                        lPlatGroup.removeAll();
                        fromGroup.RemovePlatformGroup(lPlatGroup);
                        if (fromGroup.getPlatCount() == 0 && fromGroup.getGroupCount() == 0)
                        {
                            bAllRemoved = true;
                        }
                    }
                }
                else //group does not exist in the to group, so, merge in
                {
                    // The picked group object itself, not a new one, becomes the target member,
                    // and addElementsToDTree builds nodes for its current contents.
                    OisurDTreeObjectChild child = new OisurDTreeObjectParent(compatibleTopLevelNode, (Object) lPlatGroup, null);
                    compatibleTopLevelNode.addItem(child, -1);
                    toGroup.AddPlatformGroup(lPlatGroup);
                    if (-1 == toGroup.FindPlatformGroup(lPlatGroup))
                    {
                    }

                    addElementsToDTree((OisurDTreeObjectParent) child, lPlatGroup);
                    fromGroup.RemovePlatformGroup(lPlatGroup);

                    if (fromGroup.getPlatCount() == 0 && fromGroup.getGroupCount() == 0)
                        bAllRemoved = true;
                }
            }
        }
        else if(ImmediateParent== itemPicked)
        {
            // Whole top-level group picked: with no target match, the source group object itself
            // becomes the new target top-level group and the flag is set at once; otherwise its
            // members are merged into the existing target group.
            if (toGroup == null)
            {
                   TopGroupNode.getData();
                if (TopGroupNode instanceof OisurDTreeObjectParent) // a platform type node
                {
                    toGroup = fromGroup;
                    compatibleTopLevelNode = new OisurDTreeObjectParent(root, (Object) toGroup, null);
                    root.addItem((OisurDTreeObjectChild) compatibleTopLevelNode, -1);
                    bAllRemoved=true;
                }

                // Builds the full subtree of the group's platforms and nested groups under the
                // target node.
                addElementsToDTree(compatibleTopLevelNode,
                                   fromGroup);
            }
            else
                copyAllElements(compatibleTopLevelNode,
                                 fromGroup,
                                 toGroup);

            // The source group is emptied only when the target group existed before; the check
            // after removeAll sets the flag when no members are left.
            if(bToGroupExists)
            {
                fromGroup.removeAll();
                if (fromGroup.getPlatCount() == 0 && fromGroup.getGroupCount() == 0)
                        bAllRemoved = true;
            }
        }
        return bAllRemoved;
    }



    /**
     * Merges fromGr into toGr and grNode recursively: missing platforms and groups are added to
     * both model and tree, while a group already present is merged level by level, so a target
     * group holding P1 gains only P2 from a source group holding P1 and P2.
     */
    private void copyAllElements (final OisurDTreeObjectParent grNode, final OiscsPlatformGroup fromGr,
                                  final OiscsPlatformGroup toGr)
    {
        for (int i=0; i < fromGr.getPlatCount(); i++)
        {
            final OiscsPlatform lNewPlat = fromGr.getPlatform(i);
            if (-1 == toGr.FindPlatform(lNewPlat))
            {
                toGr.AddPlatform(lNewPlat);
                final OisurDTreeObjectChild child = new OisurDTreeObjectChild(grNode, (Object) lNewPlat, null);
                grNode.addItem(child, -1);
            }
        }

        for (int i=0; i < fromGr.getGroupCount(); i++)
        {
            final OiscsPlatformGroup lNewGroup = fromGr.getPlatformGroup(i);
            if (-1 == toGr.FindPlatformGroup(lNewGroup))
            {
                    // An absent group is added as the same object, and its whole subtree is built
                    // under the new node.
                    toGr.AddPlatformGroup(lNewGroup);
                    OisurDTreeObjectChild child = new OisurDTreeObjectParent(grNode, (Object) lNewGroup, null);
                    grNode.addItem(child, -1);
                    addElementsToDTree((OisurDTreeObjectParent) child, lNewGroup);
            }
            else //need to merge
            {
                    //find the matching group node in the to tree to pair up with...
                    for(int j=0;j<grNode.getItemCount();j++)
                    {
                        // Group nodes are paired by equal platform group ID; every matching child
                        // is merged, since the loop does not stop at the first match.
                        if(grNode.getItem(j) instanceof OisurDTreeObjectParent)
                        {
                            final OisurDTreeObjectParent topNode=(OisurDTreeObjectParent)grNode.getItem(j);
                            final OiscsPlatformGroup lNewToGroup = (OiscsPlatformGroup)topNode.getData();
                            if ( lNewToGroup.getPlatformGroupID() == lNewGroup.getPlatformGroupID())
                            {
                                copyAllElements(topNode, lNewGroup, lNewToGroup);
                            }
                        }
                    }
            }
        }
    }

    /**
     * Only creates tree nodes for the group's current members, platforms first and then each
     * nested group depth-first; the model is left untouched, so callers add the group to the
     * target model themselves.
     */
    private void addElementsToDTree (final OisurDTreeObjectParent grNode, final OiscsPlatformGroup piGroup)
    {
        //platform addition.
        for (int i=0; i < piGroup.getPlatCount(); i++)
        {
            final OisurDTreeObjectChild child = new OisurDTreeObjectChild(grNode, piGroup.getPlatform(i), null);
            grNode.addItem(child, -1);
        }

        //platform group addition.
        for (int i=0; i < piGroup.getGroupCount(); i++)
        {
            OisurDTreeObjectChild child =
                new OisurDTreeObjectParent(grNode, (Object)piGroup.getPlatformGroup(i), null);
            grNode.addItem(child, -1);
            // Recursion gives each nested group its own node with its members below it, however
            // deep the nesting goes.
            addElementsToDTree((OisurDTreeObjectParent)child, piGroup.getPlatformGroup(i));
        }
    }
}
