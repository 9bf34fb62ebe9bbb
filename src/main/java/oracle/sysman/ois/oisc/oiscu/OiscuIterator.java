/*
 * Turns the items of an OiscuFlow into blocks on demand, keeping one cursor into the flow. A
 * false-branch begin or end item yields a new OiscuElseBlock or OiscuMarkerBlock on every call,
 * while any other item yields its stored block.
 */
package oracle.sysman.ois.oisc.oiscu;

import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;

/**
 * Walks the blocks of a flow in order, one block for each item: a condition block at its first
 * item, an else block where its false branch begins and a marker block where it ends. A null
 * flow has no blocks.
 */
public class OiscuIterator
{
   /** The flow walked. */
   private OiscuFlow m_oFlow;

   /** The index of the next item to look at. */
   private int m_iNext;

   /**
    * Constructs an iterator over a flow.
    * @param oFlow the flow, or null
    */
   public OiscuIterator(OiscuFlow oFlow)
   {
      m_oFlow = oFlow;
      m_iNext = 0;
   }

   /**
    * Goes back to the start of the flow and returns its first block.
    * @return the first block, or null if the flow is empty
    */
   public OiscfIBlock getFirstBlock()
   {
      // Resetting the cursor lets the same iterator walk the flow again.
      m_iNext = 0;
      return getNextBlock();
   }

   /**
    * Returns the next block of the flow.
    * @return the next block, or null at the end of the flow
    */
   public OiscfIBlock getNextBlock()
   {
      if (m_oFlow == null)
         return null;
      if (m_iNext >= m_oFlow.size())
         return null;
      // The cursor advances before the item type is checked, so every item, the branch markers
      // included, is consumed exactly once.
      OiscuFlowItem oItem = m_oFlow.getItemAt(m_iNext++);
      if (oItem.getType() == OiscuFlowItem.FALSE_BEGIN)
      {
         OiscuElseBlock oElse = new OiscuElseBlock();
         // The else block copies the loop flag of the condition that owns the item. The cast
         // requires a FALSE_BEGIN item to hold an OiscfConditionWrapper.
         oElse.setLoopBlock(((OiscfConditionWrapper) oItem.getBlock()).isLoopBlock());
         return oElse;
      }
      if (oItem.getType() == OiscuFlowItem.FALSE_END)
         return new OiscuMarkerBlock();
      return oItem.getBlock();
   }
}
