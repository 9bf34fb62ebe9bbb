package oracle.sysman.ois.oisu.oisuf;

import java.util.BitSet;
import java.util.EventObject;

/**
 * OisufArrowSelectionEvent class:
 *
 * Defines the properties object which is to be selected
 */
public class OisufArrowSelectionEvent extends EventObject
{  
    /**
     * constructor:
     *
     * @param source Source of the event
     * @param block Block which the arrow corresponds
     * @param commID The command ID of the selection
     * @param side  The option to be selected, eg, NEXT, TRUE or FALSE
     * @param nPhaseID PhaseID of the phase/loop under consideration
     */
    public OisufArrowSelectionEvent(Object source, 
                                    Object block,
                                    BitSet commID,
                                    String phaseName,
                                    int side, 
                                    int nPhaseID) {
    super(source);
    initConstructor(block, commID, phaseName, side, nPhaseID);
    }
    
    /**
     * Another constructor:
     * Since no option is specified NEXT option is assumed to be selected.
     *
     * @param source Source of the event
     * @param block Block which the arrow corresponds
     * @param commID The command ID of the selection
     * @param nPhaseID PhaseID of the phase/loop under consideration
     */
    public OisufArrowSelectionEvent(Object source, 
                                    Object block, 
                                    BitSet commID,
                                    String phaseName, 
                                    int nPhaseID) {
      super(source);
      // NEXT is passed as the side when none is given.
      initConstructor(block, commID, phaseName, OisufArrowSelectionEvent.NEXT, nPhaseID);
    } 
      
    public OisufArrowSelectionEvent(Object source, 
                                    Object block, 
                                    BitSet commID,
                                    String phaseName,
                                    int side, 
                                    int nPhaseID, String sourcePhase) {
      super(source);
      // This is set before initConstructor runs. The other constructors leave the source phase
      // name null.
      m_sSourcePhaseName = sourcePhase;
      initConstructor(block, commID, phaseName, side, nPhaseID);
    }
    
    private void initConstructor(Object block,
                                BitSet commID,
                                String phaseName,
                                int side, 
                                int nPhaseID)
    {
      m_oBlock = block;
      // The side is stored as given, without checking it against NEXT, TRUE or FALSE.
      m_side = side;
      m_sPhaseName = phaseName;
      // The BitSet is stored by reference, so later changes to it by the caller show through
      // getArrowSelectionCommand.
      m_oCommandID = commID;
      m_nPhaseID = nPhaseID;
    }
    
    /**
     * getPhaseName:
     *
     * @return The name of the phase selected
     */
    public String  getPhaseName() {
      return m_sPhaseName;
    }
    
    /**
     * getArrowSelectionCommand:
     *
     * @return The id which defines the selection option of the arrow
     */
    public BitSet  getArrowSelectionCommand() {
      return m_oCommandID;
    }
    
    /**
     * getArrowSelectedBlock:
     *
     * @return The block which the selected arrow corresponds to
     */
    public Object  getArrowSelectedBlock() {
      return m_oBlock;
    }
    
    /**
     * getSide:
     *
     * @return The option of the arrow to be selected, eg, NEXT, TRUE or FALSE
     */
    public int  getSide() {
      return m_side;
    }
    
    /**
     * getPhaseID:
     * @return The ID associated to the phase which is represented by the flow line
     */
    public int getPhaseID() {
      return m_nPhaseID;
    }
    
    /**
     * getSourcePhaseName:
     * @return The name of the phase the flow line exits from
     */
    public String getSourcePhaseName() {
      return m_sSourcePhaseName;
    }
    
    public String toString() {
      return "";
    }
    
    public boolean equals(Object oOtherObject) {
      if (this == oOtherObject)
        return true;
      
      if (!(oOtherObject instanceof OisufArrowSelectionEvent))
        return false;
      
      OisufArrowSelectionEvent oOtherOisArrowSelectionEvent = (OisufArrowSelectionEvent)oOtherObject;
      
      if (toString() == oOtherOisArrowSelectionEvent.toString())
        return true;
      
      return false;
    }
    
    private Object m_oBlock; //block the arrow leaves
    private int m_side = 0;
    private String m_sPhaseName; //phase selected
    private BitSet m_oCommandID;//the command ID selected
    private int m_nPhaseID;
    /**
     * These are the values expected for side, as returned by getSide.
     */
    public static final int NEXT = 0;
    public static final int TRUE = 1;
    public static final int FALSE = 2;
    private String m_sSourcePhaseName; //phase origin
}
