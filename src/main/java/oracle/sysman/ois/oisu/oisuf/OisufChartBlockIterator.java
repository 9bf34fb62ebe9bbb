/*
 * Walks a flowchart depth first from its start block, each call to getNextBlock returning the
 * current block and then advancing. At a condition block the down side is walked first; its end
 * block is reached twice, once from each side, and a stack tells the two arrivals apart.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.util.Stack;

class OisufChartBlockIterator

{
  public OisufChartBlockIterator(OisufStartBlock oFlowStartBlock)
  {
    m_start = oFlowStartBlock;
    m_currBlock = m_start;
  }

  public void reset()
  {
    m_currBlock = m_start;
  }

  public OisufChartBlock getNextBlock()
  {
    // A stop block is returned on every later call, which is how callers can detect the end.
    if (m_currBlock instanceof OisufStopBlock)
    {
      return m_currBlock;
    }

    OisufChartBlock retBlock = m_currBlock;

    if (m_currBlock instanceof oracle.sysman.ois.oisu.oisuf.OisufCondBlock)
    {
      m_stack.push(m_currBlock);
      m_currBlock = ((OisufCondBlock) m_currBlock).getDownSide();
    }

    else if (m_currBlock instanceof oracle.sysman.ois.oisu.oisuf.OisufCondEndBlock)
    {
      // On the first arrival the stack top is the condition block, which is swapped for this end
      // block before walking the right side. On the second arrival the end block is on top, so it
      // is popped and the walk continues after it.
      if (m_stack.peek() == m_currBlock)
      {
        m_stack.pop();
        m_currBlock = m_currBlock.getNext();
      }

      else
      {
        m_stack.pop();
        m_stack.push(m_currBlock);
        m_currBlock = ((OisufCondEndBlock) m_currBlock).getParentCondBlock()
            .getRightSide();
      }
    }

    else
    {
      m_currBlock = m_currBlock.getNext();
    }

    return retBlock;
  }

  private OisufChartBlock m_start;
  private OisufChartBlock m_currBlock;
  private Stack m_stack = new Stack();
}
