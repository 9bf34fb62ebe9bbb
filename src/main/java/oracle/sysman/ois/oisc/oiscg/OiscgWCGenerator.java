/*
 * Generates flow scripts for a component by walking its dialog flow and passing each dialog,
 * calculation and condition block to the dialog or condition generator, together with the class
 * name of the block that follows it. Dialogs and calculations are handled in flow order as they
 * are met. Conditions are collected during the walk and handled afterwards, because each one needs
 * separate successors for its true and false branches. Each look-ahead consumes the shared
 * iterator, so the iterator is rebuilt at the current block after every look-ahead. The buffered
 * script text is then written to the writer, followed by fixed closing methods from both
 * generators.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuFlowItem;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

class OiscgWCGenerator
{
    String                    m_sLocation;
    /**
     * Component of the current getFlowScripts call; the one-argument getBlockClassName reads it.
     */
    private OiscsInstallComponent m_oComponent;
    private String[]              m_saFileNames;
    private static int            runningCount = 0;
    private OiscgWCDialogGenerator m_oWCDialogGenerator;
    private OiscgWCConditionGenerator m_oWCConditionGenerator;
    public static final String DLG_FILE  = "CompDialogs.java";
    public static final String CONDITION_FILE = "CompConditions.java";
    /**
     * These three fields hold the first dialog, calculation and condition met by getFlowScripts.
     * Each is assigned only while null, so later calls on the same instance keep the earliest
     * values.
     */
    private OiscfDialogWrapper   m_oFirstDialog = null;
    private OiscfCalculation   m_oFirstCalculation = null;
    private OiscfConditionWrapper   m_oFirstCondition = null;

    /**
     * Both sub-generators share the given stager. getFlowScripts calls them for each block and
     * then for the closing methods.
     */
    public OiscgWCGenerator(OiscgStager oStager)
    {
        m_oWCDialogGenerator = new OiscgWCDialogGenerator(oStager);
        m_oWCConditionGenerator = new OiscgWCConditionGenerator(oStager);
    }
    
    OiscgWCConditionGenerator getWCConditionGenerator()
    { 
        return m_oWCConditionGenerator; }
        
    OiscgWCDialogGenerator getWCDialogGenerator() 
    { 
        return m_oWCDialogGenerator; }
    
    private String getBlockClassName( OiscfIBlock block )
    {
        return getBlockClassName( m_oComponent, block );
    }
    
    /**
     * Builds the name that generated code uses for a block: a prefix for the block kind plus its
     * ID, so a dialog with ID 3 gives "Dialog3". Any other kind gives the empty string, which
     * callers also use when there is no next block.
     */
    public static String getBlockClassName( 
                            OiscsInstallComponent comp, OiscfIBlock block )
    {
        String name = new String();
        
        if ( block instanceof OiscfDialogWrapper )
        {
            OiscfDialogWrapper o = (OiscfDialogWrapper)block;
            name = "Dialog" + o.getID();
        }
        
        else if ( block instanceof OiscfCalculation )
        {
            OiscfCalculation o = (OiscfCalculation)block;
            name = "Calculation" + o.getID();
        }
        
        else if ( block instanceof OiscfConditionWrapper )
        {
            OiscfConditionWrapper o = (OiscfConditionWrapper)block;
            name = "Condition" + o.getID();
        }
        return name;
    }
    
        
    /**
     Get the dialogs and the functions for them.
     @param oComponent  Component that has the dialogs and functions.
    */
    public void getFlowScripts (OiscsInstallComponent oComponent, BufferedWriter fp) throws java.io.IOException, OiscuTextException
    {
        
        StringBuffer sCode = new StringBuffer("");
        String  sLocation = "";

        m_oComponent = oComponent;

        // When the flow is null, no block scripts are produced, but the closing methods are still
        // written.
        OiscuFlow oFlow = oComponent.getFlowManager().getDialogs();
        
        Vector<OiscfDialogWrapper> oDialogs = new Vector<OiscfDialogWrapper>();
        
        int i = 0;
        
        // conditions
        Vector conditionBlocks = new Vector();

        if ( oFlow != null)
        {
          OiscuIterator oi = new OiscuIterator(oFlow);
          OiscfIBlock block;
      
          for ( block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
          {
            // check block type
            if ( block.getBlockType() == 2 )
            {
                // Block type 2 is handled as a dialog, 5 as a calculation and 0 as a condition.
                // Every other type, including comments, is passed over.
                OiscfDialogWrapper odw = (OiscfDialogWrapper) block;
                
                if ( m_oFirstDialog == null ) m_oFirstDialog = odw;
                
                // look ahead to the next real block, then reposition the iterator
                block = findNextBlock( oi );
                // findNextBlock moved oi past the successor. Rebuilding the iterator at odw makes
                // the loop's next getNextBlock return the block right after this dialog, so blocks
                // skipped by the look-ahead, such as those inside an else branch, are still
                // visited.
                oi = recoverBackTo( oFlow, odw );
        
            
                String  nextDialog ;
                if ( block == null )
                    nextDialog = "";
                else
                    nextDialog = getBlockClassName(block);
                
                sCode.append( m_oWCDialogGenerator.generateScripts(oComponent, odw, sLocation, nextDialog, fp));
        
                i++;
            }
            else if ( block.getBlockType() == 5 )
            {
                OiscfCalculation odw = (OiscfCalculation) block;
                
                if ( m_oFirstCalculation == null ) m_oFirstCalculation = odw;
                
                // look ahead to the next real block, then reposition the iterator
                block = findNextBlock( oi );
                oi = recoverBackTo( oFlow, odw );
        
                String nextDialog;
                if ( block == null )
                    nextDialog = "";
                else
                    nextDialog = getBlockClassName(block);
                
                // Calculations are scripted by the condition generator through its
                // single-successor overload.
                sCode.append( m_oWCConditionGenerator.generateScripts(oComponent, odw, sLocation, nextDialog, fp));
        
                i++;
            }
            else if ( block.getBlockType() == 0 )
            {
                OiscfConditionWrapper ocw = (OiscfConditionWrapper) block;
                if ( m_oFirstCondition == null ) m_oFirstCondition = ocw; 
                
                // Resolved after the walk, because a condition needs both a true and a false
                // successor, which come from the flow's branch lookup rather than from the
                // iterator.
                conditionBlocks.addElement(ocw);
                i++;
            } 
          }
          
	  // handle conditions
	  int size = conditionBlocks.size();
	  for ( int j = 0; j < size; j++ )
          {
	      block = (OiscfIBlock) conditionBlocks.elementAt(j);
              // Either successor may be null, which gives an empty name.
              OiscfIBlock oTrueNextBlock = findNextBlock( oFlow, block, true);
              OiscfIBlock oFalseNextBlock = findNextBlock( oFlow, block, false);
          
              String sTruenextDialog;
              String sFalsenextDialog;

              if ( oTrueNextBlock == null ) sTruenextDialog="";
              else sTruenextDialog = getBlockClassName(oTrueNextBlock);
             
              if ( oFalseNextBlock == null ) sFalsenextDialog="";
              else sFalsenextDialog = getBlockClassName(oFalseNextBlock);
              
              if (OiscuDebug.s_debug)
              { 
                  OiscuDebug.log( "True side is : " + sTruenextDialog );
                  OiscuDebug.log( "False side is : " + sFalsenextDialog );
              }
                  
              sCode.append( m_oWCConditionGenerator.generateScripts(oComponent, 
                       (OiscfConditionWrapper) block, sLocation, sTruenextDialog, sFalsenextDialog, fp));
          }
        
        }
        
        // Writes everything buffered from the per-block calls and then clears the buffer. Each
        // later section is appended, written and cleared the same way, so the writer receives the
        // sections in this fixed order.
        fp.write( sCode.toString(), 0,  sCode.length());
        sCode.delete( 0,  sCode.length() );
    
        // getNext            
        sCode.append( m_oWCDialogGenerator.getGetNextMethod( ));
        fp.write( sCode.toString(), 0,  sCode.length());
        sCode.delete( 0,  sCode.length() );
        
        sCode.append( m_oWCDialogGenerator.getInitChainElements( oComponent ));
        fp.write( sCode.toString(), 0,  sCode.length());
        sCode.delete( 0,  sCode.length() );
        
        sCode.append( m_oWCDialogGenerator.getInitializeDialogMethod ( ));
        fp.write( sCode.toString(), 0,  sCode.length());
        sCode.delete( 0,  sCode.length() );
        
        sCode.append( m_oWCConditionGenerator.getDoCalcMethod( ));
        fp.write( sCode.toString(), 0,  sCode.length());
        sCode.delete( 0,  sCode.length() );
        
        sCode.append( m_oWCConditionGenerator.getGetNextMethod( ));
        fp.write( sCode.toString(), 0,  sCode.length());
        sCode.delete( 0,  sCode.length() );
        
        
        return;
    }

    /**
     * Returns the next non-comment block at nesting level 0, or null. An else block raises the
     * level and a marker block lowers it, so anything between them is skipped. For example, the
     * sequence else, DialogA, marker, DialogB yields DialogB. Leaves oi advanced past the block it
     * returns.
     */
    private OiscfIBlock findNextBlock( OiscuIterator oi )
    {   
        int nLevel = 0;
    
        OiscfIBlock o = oi.getNextBlock();
        if ( o == null ) return null;
        
        while ( o != null )
        {
            if ( o instanceof OiscuElseBlock )
            {
                ++nLevel;
            }
            else if ( o instanceof OiscuMarkerBlock )
            {
                // The guard keeps the level from going below zero.
                if ( nLevel > 0) --nLevel;
            }
            else if ( nLevel == 0 && !(o instanceof OiscfCommentBlock))
            {
                    return o;
            }
            
            o = oi.getNextBlock();
        } // end while
        
        return null;
    }

    
    /**
     * Scans the flow items after the condition's FALSE_END item. It skips type 13 blocks, and it
     * skips condition items unless the item is a TRUE_BEGIN, so a following condition counts only
     * where it starts. Returns null when FALSE_END is the last item or nothing qualifies, and
     * throws when the condition has no FALSE_END item.
     */
    private OiscfIBlock getBlockAfterCondition
        (OiscuFlow oFlow, OiscfIBlock block, boolean bType ) 
            throws OiscuTextException 
    {    
        OiscfIBlock blk = null;
        int iIndex = oFlow.findBlock(block, OiscuFlowItem.FALSE_END);    

        if (iIndex == -1)
          {
             throw new OiscuTextException("S_BLOCK_DOESNOTEXIST");
          }

        if ( oFlow.size() > (iIndex + 1) )
        {
            // ++iIndex starts the scan at the item after FALSE_END.
            for (int i = ++iIndex; i < oFlow.size(); i++)
            {
                OiscuFlowItem oTmpItem = oFlow.getItemAt(i);
                OiscfIBlock oTmpBlock = oTmpItem.getBlock();
                if (    oTmpBlock.getBlockType() != 13
                
                        && 
                        (       oTmpBlock.getBlockType() != 0
                                || oTmpItem.getType() == OiscuFlowItem.TRUE_BEGIN
                        )
                   ) 
                {
                    return oTmpBlock;
                }
            }
        } 
        else 
        {
            // At end of list
            blk = null;
        }    
        return blk;
    }   
    /**
     * Gets the condition's successor on the true branch (bType true) or the false branch, stepping
     * over comment blocks through the absolute next flow items. Reaching an item of the same
     * condition, matched by name, defers to getBlockAfterCondition. Another condition is returned
     * only at its TRUE_BEGIN item; any other item of it gives null. A block that is neither a
     * comment nor a condition is returned as it is.
     */
    private OiscfIBlock findNextBlock( OiscuFlow oFlow, OiscfIBlock   block, boolean bType) throws OiscuTextException 
    {
        OiscfIBlock   blk = oFlow.getNextBlock( block, bType ); 
        OiscuFlowItem   flowBlk;
        
        while ( blk instanceof OiscfCommentBlock && blk != null )
        {
            flowBlk = oFlow.getAbsoluteNextFlowItem(blk);
            if (flowBlk == null)
            {
                return null;
            }
            else
            {
                blk = flowBlk.getBlock();
                if ( blk != null && blk.getBlockType() == 0 ) 
                {   
                    if (blk.getBlockName().equals(block.getBlockName())) 
                    {
                        return getBlockAfterCondition( oFlow, blk, bType ); 
                    }
                    else 
                    {
                        if (flowBlk.getType() == OiscuFlowItem.TRUE_BEGIN) 
                        {
                            return blk;
                        } 
                        else 
                        {
                            blk = null;
                        }
                    }
                }
            }
        }

        return blk;
    } // end findNextBlock

    /**
     * Returns a fresh iterator advanced until it has returned o, matched by identity, so that its
     * next getNextBlock yields the block after o. If o is not in the flow, the iterator is run to
     * its end.
     */
    private OiscuIterator recoverBackTo( OiscuFlow oFlow, OiscfIBlock o)
    {
        OiscuIterator oi = new OiscuIterator( oFlow );
        for ( OiscfIBlock block = oi.getFirstBlock(); 
              block != o && block != null; 
              block = oi.getNextBlock()) { }
        return oi;
    }

    /**
     Get the class name for whether this block is a dialog, 
     condition or calculation wrapper.
    */
    private String getClassName ( OiscfIBlock block )
    {
        String sClassName = null;
        
        if ( block instanceof OiscfDialogWrapper )
        {
            OiscfDialogWrapper oDlgWrapper = (OiscfDialogWrapper) block;
            sClassName = oDlgWrapper.getClassName();
        }
        else if ( block instanceof OiscfConditionWrapper )
        {
            OiscfConditionWrapper oWrapper = (OiscfConditionWrapper) block;
            sClassName = oWrapper.getClassName();
        }
        else
        {
            // Any block that is neither a dialog nor a condition wrapper is cast to a calculation,
            // so any other block type throws ClassCastException.
            OiscfCalculation oWrapper = (OiscfCalculation) block;
            sClassName = oWrapper.getClassName();
        }
        return sClassName;
    }
    

}
