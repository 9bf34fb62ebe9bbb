/*
 * Moves files and file groups from a source tree into the target DTree. Each one is merged into a
 * compatible top-level group node when the target has one; otherwise a new group node is created.
 * insertOneItem finds the item's top-level group and hands it to insertOneGroupItem, which updates
 * both the OiscsFileGroup data objects and the tree nodes. When a moved file empties its source
 * group, insertOneItem then removes that group's node from the source tree. _tree, _display and
 * m_oFromTree are not declared here and come from OisurBaseDTreePicker.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Component;

import oracle.ewt.dTree.DTree;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OisurFileGroupPicker extends OisurBaseDTreePicker  
{
    /**
     * Create a new OisurFileGroupPicker.
     *
     *@param tree the DTree that is the data source
     */
    public OisurFileGroupPicker(DTree tree) 
    {
        this(tree, null);
    }
    
    /**
     * Create a new OisurFileGroupPicker.
     *
     *@param tree    the DTree that is the data source
     *@param display the component that should be used for display
     * purposes.  Use <code>null</code> to display <code>this</code>.
     */
    public OisurFileGroupPicker(DTree tree, Component display) 
    {
        // A null tree is rejected here because every insert starts from _tree.getRoot().
        if (tree == null)
            throw new IllegalArgumentException();
        
        _tree = tree;
        _display = display;
    }

    void insertOneItem(OisurDTreeObjectChild newItem)
    {
        OisurDTreeObjectParent topParent = null;
        
        // A group node is its own top-level parent; a file node's top-level parent is its data
        // parent, which the cast requires to be a group node.
        if (newItem instanceof OisurDTreeObjectParent) 
        {
            topParent = (OisurDTreeObjectParent)newItem;
        }
        else
        {
            topParent = (OisurDTreeObjectParent)newItem.getDataParent();
        }
        
        // A group node without data is only reported when debugging is on; the insert still goes
        // ahead.
        if (topParent.getData() == null && OiscuDebug.s_debug)
        {
            OiscuDebug.print(new Throwable());
        }

        // True means the source group was emptied by moving a file, or its contents were taken
        // over by the target tree.
        boolean bRemove = insertOneGroupItem(newItem, topParent);
        if (bRemove)
        {
            // Only a moved file leads to the source group's node being dropped here; when a whole
            // group was inserted, its source node is left to other code.
            if (!(newItem instanceof OisurDTreeObjectParent))
            {
                OisurDTreeObjectParent lParent = (OisurDTreeObjectParent)
                    (topParent.getDataParent());

                // A group with no parent sits directly under the source tree's root, so that root
                // is searched instead; nothing is removed when no source tree is set.
                if (lParent == null)
                {
                    if (m_oFromTree != null)
                    {
                        removeItemFromTheFromTree(
                            (OisurDTreeObjectParent)m_oFromTree.getRoot(), 
                            topParent);
                    }
                }
                else
                {
                    removeItemFromTheFromTree(lParent, topParent);
                }

            }
        }
    }

    /**
     * Removes the first direct child of root that equals item. Only one level is searched, and a
     * null root or no match changes nothing.
     */
    private void removeItemFromTheFromTree(
        OisurDTreeObjectParent root, OisurDTreeObjectParent item)
    {
        if (root == null)
        {
            return;
        }
        OisurDTreeObjectParent topNode;
        for (int i = 0; i < root.getItemCount(); i++)
        {
            topNode = (OisurDTreeObjectParent)(root.getItem(i));
            if (topNode.equals(item))
            {
                // Returns at once because removing the child shifts the indices of the rest.
                root.removeItems(i, 1);
                return;
            }
        }
    }

    /**
     * @return true only if the object has to be removed
     */
    private boolean insertOneGroupItem(
        OisurDTreeObjectChild newItem, 
        OisurDTreeObjectChild topLevelParent)
    {
        // Result flag: set when the source group ends up empty after a file move, when a group is
        // added whole, or when an existing target group absorbs the source group's files.
        boolean bAllRemoved = false;
        OiscsFileGroup toGroup = null;
        OisurDTreeObjectParent root =
                (OisurDTreeObjectParent)(_tree.getRoot());
        OisurDTreeObjectParent compatibleTopLevelNode = null;

        OisurDTreeObjectParent topNode;
        // The first top-level node that isCompatible accepts becomes the target; later compatible
        // nodes are ignored.
        for (int i = 0; i < root.getItemCount(); i++) 
        {
            topNode = (OisurDTreeObjectParent)(root.getItem(i));
            if (topNode.isCompatible(topLevelParent)) 
            {
                compatibleTopLevelNode = topNode;
                break;
            }
        }

        OiscsFileGroup fromGroup = null;
        boolean bToGroupExists = false;

        if (topLevelParent.getData() instanceof OiscsFileGroup) 
        {
            fromGroup = (OiscsFileGroup)topLevelParent.getData();
        }

        Object compatibleTopLevelNodeData = null;
        if (compatibleTopLevelNode != null) 
        {
            compatibleTopLevelNodeData = compatibleTopLevelNode.getData();
            if (compatibleTopLevelNode instanceof OisurDTreeObjectParent)
            {
                // Records that a compatible target node exists even when its data is not a file
                // group; the group branch relies on this when deciding whether to empty fromGroup.
                bToGroupExists = true;
                if (compatibleTopLevelNodeData instanceof OiscsFileGroup)
                {
                    toGroup = (OiscsFileGroup)compatibleTopLevelNodeData;
                }
            }
        }

        // Only a file node differs from its top-level parent; a group passed in is its own
        // top-level parent.
        if (topLevelParent != newItem) //file
        {
            if (toGroup == null)
            { //if there is no such group create
                compatibleTopLevelNodeData = topLevelParent.getData();
                if (compatibleTopLevelNodeData instanceof OiscsFileGroup) //Just to make sure
                {
                    // The new target group takes the source group's name and attributes and is
                    // appended as the last top-level node.
                    toGroup = new OiscsFileGroup(fromGroup.getName());
                    
                    toGroup.setAttributesFrom(fromGroup);
                    
                    compatibleTopLevelNode = new OisurDTreeObjectParent(root, toGroup, null);
                    root.addItem(compatibleTopLevelNode, -1);    
                }
            }

            if (toGroup != null) //if there is such group add the object 
            {
                if (newItem.getData() instanceof OiscsFile)
                {
                    OiscsFile file = (OiscsFile)newItem.getData();
                    OisurDTreeObjectChild child;
                    // The tree node is appended only after the file has been added to toGroup and
                    // removed from fromGroup, so any of the caught exceptions leaves the target
                    // tree without the new node.
                    try
                    {
                        child = new OisurDTreeObjectChild(compatibleTopLevelNode, file, null);
                        toGroup.addFile(file);
                        fromGroup.removeFile(file);
                        compatibleTopLevelNode.addItem(child, -1);

                        // Moving the last file out of the source group tells insertOneItem to drop
                        // that group's node from the source tree.
                        if (fromGroup.count() == 0)
                        {
                            bAllRemoved = true;
                        }
                    }
                    catch (OiscuCannotAddException excep)
                    {
                        OiscuDebug.log("Cannot add " + file);
                    }
                    catch (OiscuCantModifyObjectExcpn excep)
                    {
                        OiscuDebug.log("Cannot modify " + file);
                    }
                    catch (OiscuNoSuchObjectException e) {
                        OiscuDebug.log( "Can't [REM] find file " + file + " to remove" );
                    }
                }
            }
        }
        else //group
        {
            // Group branch: with no compatible target group, the source group object itself is
            // placed in the target tree.
            if (toGroup == null)
            { //if there is no such group create
                topLevelParent.getData(); 
                if (topLevelParent instanceof OisurDTreeObjectParent)
                {
                    //Add the group to the DTree
                    toGroup = fromGroup;
                    // Because toGroup is fromGroup here, the removeAll step below is skipped and
                    // the shared group keeps its files.
                    compatibleTopLevelNode = new OisurDTreeObjectParent(root, toGroup, null);
                    root.addItem(compatibleTopLevelNode, -1);  

                    bAllRemoved = true;
                }
            }
            else
            {
                // Merges into the existing group; copyAllFiles skips any file the target group
                // refuses.
                copyAllFiles(fromGroup, toGroup);
                //fromGroup will be emptied later!!!!!!
            }

            //now go through the original group object (fromGroup) and create nodes
            //as children of toGroup
            addElementsToDTree(compatibleTopLevelNode, fromGroup); 

            // fromGroup is emptied only after addElementsToDTree has read its files; done the
            // other way round, no child nodes would be created. This happens only when an existing
            // target group distinct from the source took the files.
            if (bToGroupExists && toGroup != fromGroup) 
            {
                try
                {
                    fromGroup.removeAll();
                    bAllRemoved = true;
                }
                catch (OiscuCantModifyObjectExcpn excep)
                {
                    OiscuDebug.log("Cannot modify " + excep);
                }
            }
        }

        return bAllRemoved;
    }
    
    /**
     * A file that cannot be added (toGr already holds one with its name and destination) is
     * skipped, and the files after it are still copied.
     */
    private void copyAllFiles(OiscsFileGroup fromGr, OiscsFileGroup toGr)
    {
        // The vector size is read once, and the files are offered to toGr in fromGr's order.
        OiscuUniqueVector files = fromGr.getFiles();
        int nSize = files.size();
        
        for (int i = 0; i < nSize; i++) 
        {
            try 
            {
                toGr.addFile((OiscsFile)files.elementAt(i));
            }
            catch (OiscuCannotAddException excep)
            {
                OiscuDebug.log("Cannot add " + excep);
            }
        }
    }
    
    /**
     * Appends one child node per file under grNode, in the group's order; each entry must be an
     * OiscfIVisible for the cast to succeed.
     */
    private void addElementsToDTree(OisurDTreeObjectParent grNode, OiscsFileGroup group)
    {
        OiscuUniqueVector files = group.getFiles();
        
        OisurDTreeObjectChild child;
        int nSize = files.size();
        
        for (int i = 0; i < nSize; i++) 
        {
            child = new OisurDTreeObjectChild(grNode, (OiscfIVisible)files.elementAt(i), null);    
            grNode.addItem(child, -1);
        }
    }
    
}
