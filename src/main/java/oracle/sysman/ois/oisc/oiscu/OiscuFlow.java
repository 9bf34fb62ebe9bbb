package oracle.sysman.ois.oisc.oiscu;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/**
 * Class represents flow between action blocks.
 * OiscuFlow Design:
 * An OiscuFlow contains a Vector of OiscuFlowItems (where each item represents an
 * OiscfIBlock (Interface type) + its position in the Condition Block (if present)).
 * The method normalize (in this class) converts any data of pure code from OiscuTextBlocks
 * to OiscfCalculation blocks.
 *
 * A normal block occupies one item of type 0. A condition block occupies
 * three items of types 1, 2 and 3; the blocks of its first branch lie
 * between the items of type 1 and 2, those of its second branch between
 * the items of type 2 and 3.
 *
 * This class supports in-sequence movement of blocks within a flow as well
 * as creating, modifying, and insert of CalculationBlocks.
 */
public class OiscuFlow
implements Serializable, OiscpIEditable, OiscsICopiable, Cloneable
{

    private Vector m_vBlockList;                            // the list of blocks in this OiscuFlow

    private int         m_nNextID;                            // counter used to dispense unique ID's to blocks

  	/**
  	 * Keep this value unchanged so flows serialized earlier can still be read.
  	 */
  	static final long   serialVersionUID = 2207589034019930398L;

    /**
     * Default Constructor.
     *
     */
    public OiscuFlow()
    {
        m_vBlockList = new Vector(2, 2);                      // to start off with
        m_nNextID = 0;
    }

    /**
     * Inserts a block after the specified block.
     *
     * @param oBlockToAdd The block to be inserted.
     * @param bConditionBlock Whether or not this is a condition block or not.
     * @param oPrevBlock The block after which the given block is to be added.
     * @exception OiscuTextException thrown if the block alaredy exists or the previous block doesn't exist in the flow.
     */
    public void insertBlock(
        OiscfIBlock oBlockToAdd, boolean bConditionBlock, OiscfIBlock oPrevBlock)
        throws
            OiscuTextException
    {
        if (isBlockPresent(oBlockToAdd))
            throw new OiscuTextException("S_BLOCK_ALREADY_EXIST");

        /* if the prev block parm is null then add at top of list */
        if (oPrevBlock == null)
        {
            if (bConditionBlock)
            {
                // Each insert at the same index pushes the earlier ones down. Inserting 3, then 2,
                // then 1 leaves the items in order 1, 2, 3 with both branches empty.
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.FALSE_END, bConditionBlock),
                    0);
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.FALSE_BEGIN, bConditionBlock), 0);
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.TRUE_BEGIN, bConditionBlock), 0);
            } else
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.NORMAL, bConditionBlock), 0);
            // The ID is set only once the block is in the list. The counter never goes down, so
            // IDs stay unique in this flow even after removals.
            oBlockToAdd.setID(m_nNextID++);
        } else
        {
            if (!isBlockPresent(oPrevBlock))
                throw new OiscuTextException("S_PREVIOUS_BLOCK_NOTEXIST");
            else
            {
                // block exists
                OiscuFlowItem oPrevItem = getBlockItem(oPrevBlock);
                int insertPos = 0;
                // For a condition block the anchor is its type-3 item. The new block then follows
                // the whole condition rather than landing inside its first branch.
                if (oPrevItem.isConditionItem())
                    insertPos = findBlock(oPrevBlock, OiscuFlowItem.FALSE_END);
                else
                    insertPos = indexOf(oPrevBlock);
                if (bConditionBlock)
                {

                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(
                            oBlockToAdd,
                            OiscuFlowItem.FALSE_END,
                            bConditionBlock),
                        insertPos + 1);
                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.FALSE_BEGIN, bConditionBlock),
                        insertPos + 1);
                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(
                            oBlockToAdd,
                            OiscuFlowItem.TRUE_BEGIN,
                            bConditionBlock),
                        insertPos + 1);
                } else
                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.NORMAL, bConditionBlock),
                        insertPos + 1);
                oBlockToAdd.setID(m_nNextID++);
            }
        }
    }

    /**
     * Inserts a block at the start of the given branch of the specified condition block.
     *
     * @param oBlockToAdd The block to be inserted.
     * @param bConditionBlock Whether or not this is a condition block or not.
     * @param oPrevBlock The condition block into whose branch the given block is to be added.
     * @param branch The side of the branch of the condition block.
     * @exception OiscuTextException thrown if the block alaredy exists, the previous block doesn't exist in the flow or is not a condition block.
     */
    public void insertBlock(
        OiscfIBlock oBlockToAdd, boolean bConditionBlock, OiscfIBlock oPrevBlock, boolean branch)
        throws
            OiscuTextException
    {
        if (isBlockPresent(oBlockToAdd))
            throw new OiscuTextException("S_BLOCK_ALREADY_EXIST");

        /* if the prev block parm is null then add at top of list */
        if (oPrevBlock == null)
        {
            if (bConditionBlock)
            {
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.FALSE_END, bConditionBlock),
                    0);
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.FALSE_BEGIN, bConditionBlock), 0);
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.TRUE_BEGIN, bConditionBlock), 0);
            } else
                m_vBlockList.insertElementAt(
                    new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.NORMAL, bConditionBlock), 0);
            oBlockToAdd.setID(m_nNextID++);
        } else
        {
            if (!isBlockPresent(oPrevBlock))
                throw new OiscuTextException("S_PREVIOUS_BLOCK_NOTEXIST");
            else
            {
                // block exists
                OiscuFlowItem oPrevItem = getBlockItem(oPrevBlock);
                int insertPos = 0;
                if (!oPrevItem.isConditionItem()) 
                	throw new OiscuTextException("S_NOTCONDITON_BLOCK");
                // Inserting directly after the type-1 or type-2 item puts the block at the start
                // of the first or second branch.
                if (branch)
                    insertPos = findBlock(oPrevBlock, OiscuFlowItem.TRUE_BEGIN);
                else
                    insertPos = findBlock(oPrevBlock, OiscuFlowItem.FALSE_BEGIN);
                if (bConditionBlock)
                {

                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(
                            oBlockToAdd,
                            OiscuFlowItem.FALSE_END,
                            bConditionBlock),
                        insertPos + 1);
                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.FALSE_BEGIN, bConditionBlock),
                        insertPos + 1);
                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(
                            oBlockToAdd,
                            OiscuFlowItem.TRUE_BEGIN,
                            bConditionBlock),
                        insertPos + 1);
                } else
                    m_vBlockList.insertElementAt(
                        new OiscuFlowItem(oBlockToAdd, OiscuFlowItem.NORMAL, bConditionBlock),
                        insertPos + 1);
                oBlockToAdd.setID(m_nNextID++);
            }
        }
    }

    /**
     * Moves all OiscuFlowItems from starting Vector index to the
     * positition specified (as the 'to' index).
     * @param nStrIndex Stating index of items to move.
     * @param iNumItemsToMove The no. of items to move.
     * @param iToMoveIndex The target position index of where to move the items to.
     *
     * @exception OiscuTextException thrown if wrong indexes are specified.
     */
    private void moveFlowItemsTo(int nStrIndex, int iNumItemsToMove, int iToMoveIndex)
        throws
            OiscuTextException
    {
        // A target inside the moved range is rejected. This also stops a condition block from
        // being moved into one of its own branches, since those items lie within the range.
        if ((iToMoveIndex >= nStrIndex) && (iToMoveIndex <= (nStrIndex + iNumItemsToMove - 1)))
            throw new OiscuTextException("S_BLOCK_INVALID_MOVE");

        Object block;
        boolean bMoveRightToLeft = false;

        // Set when the target lies after the items. Each pass removes the first remaining item at
        // nStrIndex. That removal shifts the target left by one, so inserting at iToMoveIndex puts
        // the item just after the target and behind those already moved. With [A,B,C,D,E], moving
        // 2 items from 0 to after index 3 gives [C,D,A,B,E].
        if (iToMoveIndex > nStrIndex)
            bMoveRightToLeft = true;

        for (int i = 0; i < iNumItemsToMove; i++)
        {
            if (bMoveRightToLeft)
            {
                block = m_vBlockList.elementAt(nStrIndex);
                m_vBlockList.removeElementAt(nStrIndex);
                m_vBlockList.insertElementAt(block, iToMoveIndex);
            } else
            {
                // Here the target lies before the items. After each remove and insert, the next
                // item to move is back at nStrIndex + i. With [A,B,C,D,E], moving 2 items from 3
                // to after index 0 gives [A,D,E,B,C]. A target of -1 puts them at the front.
                block = m_vBlockList.elementAt(nStrIndex + i);
                m_vBlockList.removeElementAt(nStrIndex + i);
                m_vBlockList.insertElementAt(block, iToMoveIndex + i + 1);
            }
        }
    }

    /**
     * Moves a block after the specified block.
     *
     * @param oBlockToMove The block to be moved.
     * @param bConditionBlock Whether or not this is a condition block or not.
     * @param oPrevBlock The block after which the given block is to be added.
     * @exception OiscuTextException thrown if the block cannot be moved or inserted.
     */
    public void moveBlock(OiscfIBlock oBlockToMove, boolean bConditionBlock, OiscfIBlock oPrevBlock)
        throws
            OiscuTextException
    {
        OiscuFlowItem oItemToMove = getBlockItem(oBlockToMove);
        int iNumItemsToMove = 1, strIndex = 0, iToMoveIndex = 0;
        if (oItemToMove != null)
        {
            // block exists
            //get the index of the start flow item
            if (oItemToMove.isConditionItem())
            {
                // in case of condition block, find all Condition items and
                // move all corresponding items
                strIndex = findBlock(oBlockToMove, OiscuFlowItem.TRUE_BEGIN);
                // A condition block moves as one unit, from its type-1 to its type-3 item
                // including both branches. A condition with one block per branch is 5 items.
                int endIndex = findBlock(oBlockToMove, OiscuFlowItem.FALSE_END);
                iNumItemsToMove = endIndex - strIndex + 1;
            } else
            {
                strIndex = indexOf(oBlockToMove);
            }

            // find the target position index
            if (oPrevBlock == null)
            {
                // -1 makes moveFlowItemsTo insert from index 0, so the block moves to the top of
                // the list.
                iToMoveIndex = -1;
            } else
            {
                OiscuFlowItem oPrevItem = getBlockItem(oPrevBlock);
                // For a condition target the anchor is its type-3 item, so the moved block follows
                // the whole condition.
                if (oPrevItem.isConditionItem())
                    iToMoveIndex = findBlock(oPrevBlock, OiscuFlowItem.FALSE_END);
                else
                    iToMoveIndex = indexOf(oPrevBlock);
            }

            moveFlowItemsTo(strIndex, iNumItemsToMove, iToMoveIndex);
        } else
        {
            // block doesn't exists, add it
            insertBlock(oBlockToMove, bConditionBlock, oPrevBlock);
        }
    }

    /**
     * Tells whether the specified condition block contains no action blocks.
     * @param oBlockToRemove The condition block to check.
     * @return False if an OiscfActionWrapper lies within the condition block.
     */
    public boolean canAddConditionBlocksToIVWPhase(OiscfIBlock oBlockToRemove)
        throws
            OiscuTextException
    {
        boolean canAdd = true;

        Vector vDeleteBlocks = new Vector();

        OiscuFlowItem oItemToAdd = getBlockItem(oBlockToRemove);

        // in case of condition block, find all Condition items and
        // check all corresponding items
        int strIndex = findBlock(oBlockToRemove, OiscuFlowItem.TRUE_BEGIN);
        int endIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_END);
        int iNumItemsToDel = endIndex - strIndex + 1;

        // The range includes the condition's own markers and every item of nested conditions. A
        // wrapper anywhere in either branch makes the result false. strIndex advances rather than
        // i.
        for (int i = 0; i < iNumItemsToDel; i++)
        {
            Object flowBlock = m_vBlockList.elementAt(strIndex);
            if (((OiscuFlowItem) flowBlock).getBlock() instanceof OiscfActionWrapper)
            {
                canAdd = false;
                break;
            }
            strIndex++;
        }

        return canAdd;
    }

    /**
     * Tells whether the specified condition block contains no dialog blocks.
     * @param oBlockToRemove The condition block to check.
     * @return False if an OiscfDialogWrapper lies within the condition block.
     */
    public boolean canAddConditionBlocksToPhase(OiscfIBlock oBlockToRemove)
        throws
            OiscuTextException
    {
        boolean canAdd = true;

        Vector vDeleteBlocks = new Vector();

        OiscuFlowItem oItemToAdd = getBlockItem(oBlockToRemove);

        // in case of condition block, find all Condition items and
        // check all corresponding items
        int strIndex = findBlock(oBlockToRemove, OiscuFlowItem.TRUE_BEGIN);
        int endIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_END);
        int iNumItemsToDel = endIndex - strIndex + 1;

        for (int i = 0; i < iNumItemsToDel; i++)
        {
            Object flowBlock = m_vBlockList.elementAt(strIndex);
            if (((OiscuFlowItem) flowBlock).getBlock() instanceof OiscfDialogWrapper)
            {
                canAdd = false;
                break;
            }
            strIndex++;
        }

        return canAdd;
    }

    /**
     * Removes the block specified along with any other block items that have a
     * similar id.
     *
     * @param oBlockToRemove The block to be deleted.
     * @return The removed flow items of a condition block, otherwise an empty Vector.
     * @exception OiscuTextException thrown if the block to be deleted does not exist in the flow.
     */
    public Vector deleteConditionBlocks(OiscfIBlock oBlockToRemove, String sPhase)
        throws
            OiscuTextException
    {
                    
    	Vector condBlocks = new Vector();
    	
        if (!isBlockPresent(oBlockToRemove))
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        OiscuFlowItem oItemToRemove = getBlockItem(oBlockToRemove);

        if (oItemToRemove.isConditionItem())
        {
            // in case of condition block, find all Condition items and
            // remove all corresponding items
            int strIndex = findBlock(oBlockToRemove, OiscuFlowItem.TRUE_BEGIN);
            int endIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_END);
            int iNumItemsToDel = endIndex - strIndex + 1;

            for (int i = 0; i < iNumItemsToDel; i++)
            {
                // Items are collected in list order with the markers included. Reinserting the
                // returned Vector in that order through addConditionBlocks restores the whole
                // condition.
                condBlocks.add(m_vBlockList.elementAt(strIndex));
                m_vBlockList.removeElementAt(strIndex);
            }
        } else
            m_vBlockList.removeElement(oItemToRemove);
            
        return condBlocks;
    }

    /**
     * Inserts the given flow items after the specified block.
     *
     */
    public void addConditionBlocks(Vector conditionBlocks, OiscfIBlock currentBlock)
    {
        int size = conditionBlocks.size();
        int startIndex;
        if (currentBlock == null)
        {
            startIndex = 0;
        } 
        else 
        {
            // indexOf returns the block's first item, which for a condition block is its type-1
            // item, so the items land at the start of its first branch. For a block not in the
            // flow it gives -1, and the items go to the front.
            startIndex = indexOf(currentBlock) + 1;
        }

        for (int i = 0; i < size; i++) {
            Object block = conditionBlocks.elementAt(i);
            m_vBlockList.insertElementAt(block, startIndex + i);
        }
    }


	/**
     * Inserts the given flow items at the start of the given branch of the specified block.
     *
     */
    public void addConditionBlocks(Vector conditionBlocks, OiscfIBlock currentBlock, boolean bSide)
    {
        int size = conditionBlocks.size();
        int startIndex;
        if (currentBlock == null)
        {
            startIndex = 0;
        } 
        else 
        {
            // When currentBlock is not a condition block, no item of type 1 or 2 matches. -1 comes
            // back and the items go to the front of the list.
            startIndex = indexOf(currentBlock, bSide) + 1;
        }

        for (int i = 0; i < size; i++) {
            Object block = conditionBlocks.elementAt(i);
            m_vBlockList.insertElementAt(block, startIndex + i);
        }
    }
    
    /**
     * Returns index of the specified block in the blocks list.
     *
     * @param oBlock the block to find.
     * @param bSide the side of the condition block.
     *
     * @return int index of the block.
     */
    private int indexOf(OiscfIBlock oBlock, boolean bSide)
    {
        int iNumItems, iListSize, iSide;
        if (bSide)
            iSide = 1;
        else
            iSide = 2;

        iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);

            if (oBlock.equals(oFlowItem.getBlock()) && (oFlowItem.getType() == iSide))
                return i;
        }
        return -1;
    }
    /**
     * Moves a block to the start of the given branch of the specified condition block.
     *
     * @param oBlockToMove The block to be moved.
     * @param bConditionBlock Whether or not this is a condition block or not.
     * @param oPrevBlock The condition block into whose branch the given block is to be moved.
     * @param branch The side of the branch.
     * @exception OiscuTextException thrown if the block cannot be moved or inserted.
     */
    public void moveBlock(OiscfIBlock oBlockToMove, boolean bConditionBlock, OiscfIBlock oPrevBlock, boolean branch)
        throws
            OiscuTextException
    {
        OiscuFlowItem oItemToMove = getBlockItem(oBlockToMove);
        int iNumItemsToMove = 1, strIndex = 0, iToMoveIndex = 0;
        if (oItemToMove != null)
        {
            // block exists
            //get the index of the start flow item
            if (oItemToMove.isConditionItem())
            {
                // in case of condition block, find all Condition items and
                // move all corresponding items
                strIndex = findBlock(oBlockToMove, OiscuFlowItem.TRUE_BEGIN);
                int endIndex = findBlock(oBlockToMove, OiscuFlowItem.FALSE_END);
                iNumItemsToMove = endIndex - strIndex + 1;
            } else
            {
                strIndex = indexOf(oBlockToMove);
            }

            // find the target position index
            if (oPrevBlock == null)
            {
                iToMoveIndex = -1;
            } else
            {
                OiscuFlowItem oPrevItem = getBlockItem(oPrevBlock);
                if (!oPrevItem.isConditionItem()) 
                	throw new OiscuTextException("S_NOTCONDITON_BLOCK");
                // The target is the type-1 or type-2 marker, so the moved items go to the start of
                // that branch.
                if (branch)
                    iToMoveIndex = findBlock(oPrevBlock, OiscuFlowItem.TRUE_BEGIN);
                else
                    iToMoveIndex = findBlock(oPrevBlock, OiscuFlowItem.FALSE_BEGIN);
            }

            moveFlowItemsTo(strIndex, iNumItemsToMove, iToMoveIndex);
        } else
        {
            // block doesn't exists, add it
            insertBlock(oBlockToMove, bConditionBlock, oPrevBlock, branch);
        }
    }

    /**
     * Returns the last block in this dialog flow.
     * @return The last block in this flow.
     */
    public OiscfIBlock getLastBlock()
    {
        if ((m_vBlockList == null) || (m_vBlockList.size() == 0))
            return null;

        // When a condition block ends the flow, the last item is its type-3 item, so the condition
        // block itself is returned.
        return getItemAt(m_vBlockList.size() - 1).getBlock();
    }

    /**
     * Finds the index of specified block.
     *
     * @param oBlockToFind the block to find
     * @param type the position.
     *
     * @return int index of block or -1 if block not found.
     */
    public int findBlock(OiscfIBlock oBlockToFind, int type)
    {
        int iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);

            // Matches by equals and by exact item type. Gives -1 for a block not in the flow, or
            // for a normal block asked for type 1, 2 or 3.
            if (oBlockToFind.equals(oFlowItem.getBlock()) && (oFlowItem.getType() == type))
                return i;
        }
        return -1;
    }

    /**
     * Get the OiscuFlowItem at specified index.
     *
     * @param index index of OiscuFlowItem.
     *
     * @return OiscuFlowItem at specified index.
     */
    public OiscuFlowItem getItemAt(int index)
    {
        return (OiscuFlowItem) m_vBlockList.elementAt(index);
    }

    /**
     * Tells whether this block is present in the flow.
     *
     * @param oBlock The block to check.
     * @return True if the block  is present in this flow.
     */
    public boolean isBlockPresent(OiscfIBlock oBlock)
    {
        boolean bRetVal = false;

        int iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);

            // Matches by reference, whereas indexOf, getBlockItem and findBlock use equals. A
            // block that is equal but not the same object counts as absent here and as present
            // there.
            if (oBlock == oFlowItem.getBlock())
                return true;
        }
        return bRetVal;

    }

    /**
     * Returns index of the specified block in the blocks list.
     *
     * @param oBlock the block to find.
     *
     * @return int index of the block.
     */
    private int indexOf(OiscfIBlock oBlock)
    {
        int iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);

            if (oBlock.equals(oFlowItem.getBlock()))
                return i;
        }
        return -1;
    }

    /**
     * Returns OiscuFlowItem of the specified block in the blocks list.
     *
     * @param oBlock the block to find.
     *
     * @return OiscuFlowItem of the block.
     */
    private OiscuFlowItem getBlockItem(OiscfIBlock oBlock)
    {
        int iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);

            // Returns the block's first item, which for a condition block is its type-1 item; null
            // when no item holds the block.
            if (oBlock.equals(oFlowItem.getBlock()))
                return oFlowItem;
        }
        return null;
    }

    /**
     * Returns the next flow item in the blocks list of the specified flow item.
     * 
     * @param oBlock the specified block.
     * @return The next flow item, or null if the block is the last one.
     * @throws OiscuTextException thrown if the block does not exist in the flow.
     */
    public OiscuFlowItem getAbsoluteNextFlowItem(OiscfIBlock oBlock) throws OiscuTextException
    {
        OiscuFlowItem oItem;
        int iIndex = 0;

        if (!isBlockPresent(oBlock)) {
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");
        }

        iIndex = indexOf(oBlock);

        // Points at the item after the block's first item. For a condition block that is the first
        // block of its first branch, or its own type-2 item when that branch is empty.
        iIndex++;
        //Prerequisite: Ensure that this block is not the last block.
        if (m_vBlockList.size() == iIndex)
            return null;

        oItem = (OiscuFlowItem) m_vBlockList.elementAt(iIndex);

        if (m_vBlockList.size() == iIndex)
        {
            return null;
        } else {

            return oItem;
        }
    }
    /**
     * Removes the block specified.
     *
     * @param oBlockToRemove The block to be deleted.
     * @exception OiscuTextException thrown if the block to be deleted does not exist in the flow.
     */
    public void removeBlock(OiscfIBlock oBlockToRemove)
        throws
            OiscuTextException
    {
        /* check if Block present */
        if (!isBlockPresent(oBlockToRemove))
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        OiscuFlowItem oItemToRemove = getBlockItem(oBlockToRemove);

        if (oItemToRemove.isConditionItem())
        {
            // in case of condition block, find all Condition items and
            // remove all corresponding items
            int strIndex = findBlock(oBlockToRemove, OiscuFlowItem.TRUE_BEGIN);
            int endIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_END);
            int iNumItemsToDel = endIndex - strIndex + 1;

            for (int i = 0; i < iNumItemsToDel; i++)
            {
                m_vBlockList.removeElementAt(strIndex);
            }
        } else
            m_vBlockList.removeElement(oItemToRemove);
    }

    /**
     * Removes all items of the specified branch of the condition block.
     *
     * @param oBlockToRemove The condition block whose branch is to be emptied.
     * @param branch The side of the branch.
     * @exception OiscuTextException thrown if the block does not exist in the flow.
     */
    public void removeBlock(OiscfIBlock oBlockToRemove, boolean branch)
        throws
            OiscuTextException
    {
        /* check if Block present */
        if (!isBlockPresent(oBlockToRemove))
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        int strIndex, endIndex;

        if (branch)
        {
            strIndex = findBlock(oBlockToRemove, OiscuFlowItem.TRUE_BEGIN);
            endIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_BEGIN);
        } else
        {
            strIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_BEGIN);
            endIndex = findBlock(oBlockToRemove, OiscuFlowItem.FALSE_END);
        }

        // Only the items strictly between the two markers are removed; the markers stay. With the
        // type-1 item at 4 and the type-2 item at 7, two items are removed at index 5. An empty
        // branch gives 0.
        int iNumItemsToDel = endIndex - strIndex - 1;

        strIndex = strIndex + 1; // skip the condition's own item

        for (int i = 0; i < iNumItemsToDel; i++)
        {
            m_vBlockList.removeElementAt(strIndex);
        }
    }

    /**
     * Gets all the blocks in the specified ConditionBlock
     * in the flow.
     *
     * @return Vector of all blocks in the specified condition block.
     * @param oCond the OiscfConditionWrapper containing the required blocks.
     * @exception OiscuTextException thrown if the condition does not exist.
     */
    public Vector getBlocksInCondition(OiscfConditionWrapper oCond)
        throws
            OiscuTextException
    {
        Vector vBlocks = null;

        if (!isBlockPresent(oCond))
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        int startIndex = findBlock(oCond, OiscuFlowItem.TRUE_BEGIN);
        int endIndex = findBlock(oCond, OiscuFlowItem.FALSE_END);

        vBlocks = new Vector(endIndex - startIndex + 1);
        // Runs from the type-1 item up to, but not including, the type-3 item. The condition
        // itself is therefore returned twice, for its type-1 and type-2 items, and a nested
        // condition once per marker in range.
        for (int i = startIndex; i < endIndex; i++) {
            OiscuFlowItem ofi = (OiscuFlowItem) m_vBlockList.elementAt(i);
            vBlocks.addElement(ofi.getBlock());
        }

        return vBlocks;
    }
    /**
     * Gets the first block in the flow.
     *
     * @return The first block, or null if the flow is empty.
     */
    public OiscfIBlock getFirstBlock()
    {
        if (m_vBlockList.size() == 0)
            return null;
        else
        {
            OiscuFlowItem oItem = (OiscuFlowItem) m_vBlockList.firstElement();
            if (oItem != null)
                return oItem.getBlock();
            else {
                return null;
            }
        }
    }

    /**
     * Gets the next block in the blocks list of the specified block.
     * 
     * @param oBlock the specified block.
     * @return The next block, or null if the block is the last one.
     * @throws OiscuTextException thrown if the block does not exist in the flow.
     */
    public OiscfIBlock getAbsoluteNextBlock(OiscfIBlock oBlock) throws OiscuTextException
    {
        OiscuFlowItem oItem;
        int iIndex = 0;

        if (!isBlockPresent(oBlock)) {
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");
        }

        iIndex = indexOf(oBlock);

        iIndex++;
        //Prerequisite: Ensure that this block is not the last block.
        if (m_vBlockList.size() == iIndex)
            return null;

        oItem = (OiscuFlowItem) m_vBlockList.elementAt(iIndex);

        if (m_vBlockList.size() == iIndex)
        {
            return null;
        }

        return ((OiscuFlowItem) m_vBlockList.elementAt(iIndex)).getBlock();
    }
    /**
     * Gets the next block of the specified block.
     *
     * @param oBlock the OiscfIBlock.
     * @return The next block.
     * @exception OiscuTextException thrown if the block does not exist in the flow.
     */
    public OiscfIBlock getNextBlock(OiscfIBlock oBlock)
        throws
            OiscuTextException
    {
    	OiscuFlowItem oItem;
        int iIndex = 0;

        if (!isBlockPresent(oBlock))
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        iIndex = indexOf(oBlock);

        iIndex++;
        //Prerequisite: Ensure that this block is not the last block.
        if (m_vBlockList.size() == iIndex)
            return null;
        
        oItem = (OiscuFlowItem) m_vBlockList.elementAt(iIndex);
        
        // Skips exactly one marker item. After the last block of a first branch that is the type-2
        // item; after the last block of a second branch it is the type-3 item. The item then
        // reached may itself be a marker, in which case its condition block is returned.
        if (oItem.getType() == OiscuFlowItem.FALSE_BEGIN ||
        		oItem.getType() == OiscuFlowItem.FALSE_END)
        	iIndex++;
        
        if (m_vBlockList.size() == iIndex)
            return null;
        
        return ((OiscuFlowItem) m_vBlockList.elementAt(iIndex)).getBlock();
    }

    /**
     * Walks over all items in the blocks list.
     * 
     */
    public void getAllBlocks()
    {
        int nSize = m_vBlockList.size();
        for (int i = 0; i < nSize; i++)
        {
            OiscuFlowItem ofi = (OiscuFlowItem) m_vBlockList.elementAt(i);
        }
    }

    /**
     * Gets the next block in the condition block's branch of the specified block.
     *
     * @param oBlock the specified block.
     * @param branch the condition's branch
     *
     * @return The next block.
     * @exception OiscuTextException thrown if the block does not exist in the flow.
     */
    public OiscfIBlock getNextBlock(OiscfIBlock oBlock, boolean branch)
        throws
            OiscuTextException
    {

        if (!isBlockPresent(oBlock))
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        int iIndex = -1;
        OiscuFlowItem oItem;
        if (branch)
        {
            iIndex = findBlock(oBlock, OiscuFlowItem.TRUE_BEGIN);
        } else
        {
            iIndex = findBlock(oBlock, OiscuFlowItem.FALSE_BEGIN);
        }

        if (iIndex == -1)
            throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

        iIndex++;
        //Prerequisite: Ensure that this block is not the last block.
        if (m_vBlockList.size() == iIndex)
            return null;

        oItem = (OiscuFlowItem) m_vBlockList.elementAt(iIndex);

        // The next item belongs to oBlock only when the chosen branch is empty: type-1 followed by
        // type-2, or type-2 followed by type-3.
        if (oItem.getBlock() == oBlock)
        {
            // the branch is empty, continue after the condition block
            iIndex = findBlock(oBlock, OiscuFlowItem.FALSE_END);
            if (iIndex == -1)
                throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");

            iIndex++;
            OiscuFlowItem oFI;
            // Steps over markers that close enclosing conditions. A type-2 item ends the first
            // branch of an enclosing condition, so that condition's second branch is skipped by
            // jumping past its type-3 item. A type-3 item is simply stepped over. The walk stops
            // at the first item of type 0 or 1.
            while ((m_vBlockList.size()) > iIndex)
            {
                oFI = (OiscuFlowItem) m_vBlockList.elementAt(iIndex);
                if (oFI.getType() == OiscuFlowItem.FALSE_BEGIN)
                {
                    iIndex = findBlock(oFI.getBlock(), OiscuFlowItem.FALSE_END);
                    iIndex++;
                } else if (oFI.getType() == OiscuFlowItem.FALSE_END)
                    iIndex++;
                else
                    break;
            }


            if (m_vBlockList.size() == iIndex)
                return null;
        }

        oItem = (OiscuFlowItem) m_vBlockList.elementAt(iIndex);

        return oItem.getBlock();
    }

    /**
     * Removes all blocks from the dialog flow.
     */
    public synchronized void removeAllBlocks()
    {
        // m_nNextID is not reset, so blocks inserted later get IDs above all earlier ones.
        m_vBlockList.removeAllElements();
    }

    /**
     * Get a block from this OiscuFlow given its name.
     * @param sBlockName The name of the required OiscfIBlock.
     *
     * @return The requested OiscfIBlock.
     */
    public synchronized OiscfIBlock getBlock(String sBlockName)
    {
        int iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);

            // Names are compared with toString of each block, and the first match wins. For a
            // condition block that is its type-1 item. A null name throws NullPointerException
            // when the list is not empty.
            if (sBlockName.equals(oFlowItem.getBlock().toString()))
                return oFlowItem.getBlock();
        }
        return null;
    }

    /**
     * Returns the number of chlidren items of the OiscuFlow.
     * @return int The number of OiscuFlowItems in the OiscuFlow
     */
    public synchronized int size()
    {
        return m_vBlockList.size();
    }

    /**
     * Returns the number of items of the OiscuFlow, not counting the
     * items of type 2 and 3 of condition blocks.
     * @return int The number of counted OiscuFlowItems in the OiscuFlow
     */
    public int getFlowSize()
    {
        int iNumItems, iVectSize;

        iNumItems = 0;
        iVectSize = m_vBlockList.size();

        for (int i = 0; i < iVectSize; i++)
        {
            OiscuFlowItem oItem = (OiscuFlowItem) m_vBlockList.elementAt(i);
            // Counting only items of type 0 and 1 counts each block once. A normal block plus a
            // condition holding one block per branch is 6 items but a flow size of 4.
            if (oItem.getType() == OiscuFlowItem.FALSE_BEGIN || 
            		oItem.getType() == OiscuFlowItem.FALSE_END)
                continue;
            iNumItems++;
        }
        return iNumItems;
    }

    /**
     * Returns a String description of the OiscuFlow.
     *
     * @return A description of this OiscuFlow.
     */
    public String toString()
    {
        return "OiscuFlow";
    }

    /**
     * Replaces a block given another.
     *
     * @param oBlockToReplace Block to replace.
     * @param oReplacementBlock Block to replace with.
     */
    public void replaceBlock(OiscfIBlock oBlockToReplace, OiscfIBlock oReplacementBlock)
    {
        int iNumItems, iVectSize;

        iNumItems = 0;
        iVectSize = m_vBlockList.size();

        for (int i = 0; i < iVectSize; i++)
        {
            OiscuFlowItem oItem = (OiscuFlowItem) m_vBlockList.elementAt(i);
            // Only the first item holding this block is changed. For a condition block that is its
            // type-1 item; its type-2 and type-3 items keep the old block.
            if (oItem.getBlock() == oBlockToReplace)
            {
                oItem.setBlock(null);
                oItem.setBlock(oReplacementBlock);
                return;
            }
        }
    }

    /**
     * Creates a copy of an OiscuFlow.
     * @return A copy of this OiscuFlow.
     */
    public synchronized Object clone()
    {
        Vector vBlockList = new Vector(2, 2);
        OiscuFlowItem oFlowItem;
        int iFlowSize = m_vBlockList.size();
        for (int i = 0; i < iFlowSize; i++)
        {
            oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);
            OiscuFlowItem clonedItem = (OiscuFlowItem) oFlowItem.clone();
            vBlockList.addElement(clonedItem);
        }

        OiscuFlow oClonedFlow = new OiscuFlow();

        oClonedFlow.m_vBlockList = vBlockList;
        // The copy continues the same ID counter, so blocks inserted into it get IDs not yet used
        // in this flow.
        oClonedFlow.m_nNextID = this.m_nNextID;

        return oClonedFlow;

    }

    /**
     * Creates a copy of the object that uses the given components rather than
     * those of the old data.
     *
     * @param oComp The new component.
     * @param vNameTables The name tables.
     * @param vMLs The MessageLogs
     * @param oThreadStatus the threadStatus to look for interruption
     * @exception OiscmAbortException thrown if an interruption is received
     * @return A new object which is a deep copy of this object.
     */
    public OiscsICopiable createCopy(
        OiscsInstallComponent oComp,
        Vector vNameTables,
        Vector vMLs,
        OiscmThreadStatus oThreadStatus)
        throws
            OiscmAbortException
    {
        // Interruption is checked before starting and after each item, so a long copy can end in
        // OiscmAbortException.
        oThreadStatus.canContinue();

        OiscsICopiable oFlowItem;
        Vector vBlockList = new Vector(2,2);

        int iFlowSize = m_vBlockList.size();
        for (int i = 0; i < iFlowSize; i++) {
            oFlowItem = (OiscsICopiable) m_vBlockList.elementAt(i);

            OiscsICopiable copiedItem = oFlowItem.createCopy(oComp, vNameTables, vMLs, oThreadStatus);
            oThreadStatus.canContinue();

            vBlockList.addElement(copiedItem);
        }

        OiscuFlow oFlowCopy = new OiscuFlow();

        // set values
        oFlowCopy.m_vBlockList = vBlockList;
        oFlowCopy.m_nNextID = this.m_nNextID;

        return oFlowCopy;

    }

    /**
     * Converts code blocks (OiscuTextblocks of code-block type) to
     * OiscfCalculation blocks. A run of consecutive code blocks results in
     * one OiscfCalculation block.
     * 
     * @param oComp
     */
    public OiscuFlow normalize(OiscsInstallComponent oComp) {
        if (m_vBlockList == null)
            return this;

        int iBlkCnt;

            iBlkCnt = m_vBlockList.size();


            int iCntr = 0;
            OiscuFlowItem oFI = null;
            OiscuFlowItem oFlowItem;
            OiscuTextBlock oTB;
            OiscfIBlock oBlk;
            OiscfCalculation oCalc = null;
            OiscuFlow oFlow = null;
            int iStartBlk = -1, iEndBlk;
            StringBuffer sCalcData = null;

            while (iCntr < m_vBlockList.size()) {
                oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(iCntr);
                oBlk = oFlowItem.getBlock();
                if (!(oBlk instanceof OiscuTextBlock) && oCalc == null) {
                    iCntr++;
                    continue;
                }
                oTB = (oBlk instanceof OiscuTextBlock) ? (OiscuTextBlock) oBlk : null;
                if (oTB != null && oTB.isCodeBlockItem()) {
                    // code block found
                    if (oCalc == null) {
                        oCalc = new OiscfCalculation();
                        oCalc.setComponent(oComp);
                        oCalc.setDefaultValues();    // creates the default Name etc.
                        oFlow = new OiscuFlow();
                        sCalcData = new StringBuffer("");
                        // insert the new calculation block ahead of the code blocks
                        oFI = new OiscuFlowItem(oCalc, OiscuFlowItem.NORMAL, false);
                        m_vBlockList.insertElementAt(oFI, iCntr);
                        // The calculation's item takes the place of the first code block. iCntr is
                        // stepped past it so it points at that code block again, and iStartBlk
                        // marks where the run to remove begins.
                        iCntr++;
                        iStartBlk = iCntr;
                    }
                    sCalcData.append(oTB.getTextData());
                    // The code block's own flow item joins the calculation's flow. It is taken out
                    // of this list once the run ends.
                    oFlow.m_vBlockList.addElement(oFlowItem);
                } else {
                    // reset the values
                    if (oCalc != null) {
                        // complete the calculation block with the collected code blocks
                        oCalc.setFlow(oFlow);
                        oCalc.setTextData(sCalcData.toString());
                        iEndBlk = iCntr;
                        // Counts the items from the run's start up to the current item. With [T,
                        // Calc, C1, C2, U] and iStartBlk 2, reaching U at index 4 gives 2. After
                        // removing two items at index 2, iCntr points at U again, so the type
                        // check below and the final increment apply to U.
                        iBlkCnt = iEndBlk - iStartBlk;
                        iCntr = iStartBlk;
                        iStartBlk = -1;
                        sCalcData = null;
                        oFlow = null;
                        oCalc = null;
                        // since the calculation block now holds them,
                        // delete all the OiscuTextBlocks of code type from the OiscuFlow
                        for (; iBlkCnt > 0; iBlkCnt--)
                            m_vBlockList.removeElementAt(iCntr);
                    }
                    // A text block of type 5 is taken as an OiscfCalculation. If its code
                    // definition is incomplete, the code blocks that follow are added to its
                    // existing text and flow instead of starting a new calculation. Their removal
                    // starts right after it.
                    if (oTB != null && oTB.getBlockType() == 5) {
                        // an incomplete calculation block collects the code blocks that follow it
                        oCalc = (OiscfCalculation) oTB;
                        if (oCalc.isCodeBlockDefnComplete()) {
                            oCalc = null;
                        } else {
                            sCalcData = new StringBuffer(oCalc.getTextData());
                            oFlow = oCalc.getFlow();
                            iStartBlk = iCntr + 1;
                        }
                    }
                }
                iCntr++;
            }
            if (oCalc != null) {
                // complete the calculation block with the code blocks that end the flow
                oCalc.setFlow(oFlow);
                oCalc.setTextData(sCalcData.toString());
                for (iBlkCnt = m_vBlockList.size() - iStartBlk; iBlkCnt > 0; iBlkCnt--)
                    m_vBlockList.removeElementAt(iStartBlk);
            }
        return this;
    }

	/**
     * Gets a block that given type from the dialog flow.
     *
     * @param oBlockToFind the block to find
     * @param type the position.
     *
     * @return the block, or null if block not found.
     */
    public OiscfIBlock getBlock(OiscfIBlock oBlockToFind, int type)
    {
        int iListSize = m_vBlockList.size();
        for (int i = 0; i < iListSize; i++)
        {
            OiscuFlowItem oFlowItem = (OiscuFlowItem) m_vBlockList.elementAt(i);
            OiscfIBlock block = oFlowItem.getBlock();
			// Returns the block stored in the flow, which may be a different object that equals
			// oBlockToFind.
			if (oBlockToFind.equals(block) && (oFlowItem.getType() == type))
                return block;
		}
        return null;
    }    

}
